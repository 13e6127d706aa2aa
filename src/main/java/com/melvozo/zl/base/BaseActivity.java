/*
 * Base for screens that supply a layout, view setup and data loading, while the base joins each
 * screen to AppManager, ButterKnife and EventBus and undoes each in onDestroy. User fields come
 * from SPUtils. The helpers start screens, show toasts and open or close the soft keyboard.
 */
package com.melvozo.zl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.rwf.AppManager;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：onCreate 里依次 setContentView(setLayout())、绑定控件、getIntentData()、setView()、setData()。
 * token、lat、lng 在创建页面时从 SPUtils 读取，收到 EventBus 消息时再读一次。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    /**
     * 用户 token，MainActivity 拿到用户信息后存为 "user_token"
     */
    protected String token;
    protected String lat;
    protected String lng;
    /**
     * 数字字体
     */
    protected Typeface typeface;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Read before setView and setData so subclass code sees the saved token and location.
        readUserData();
        typeface = UIhelper.getFont(this);
        AppManager.getAppManager().addActivity(this);

        setContentView(setLayout());
        // Binding must follow setContentView, since the fields are found in the inflated layout.
        unbinder = ButterKnife.bind(this);
        // EventBus rejects a class with no @Subscribe method; onEventRefresh below gives every
        // subclass one.
        EventBus.getDefault().register(this);

        getIntentData();
        setView();
        setData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check and reset keep unbind from running twice, which throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    private void readUserData() {
        // The second argument is the default passed for an unsaved key.
        token = (String) SPUtils.get("user_token", "");
        lat = (String) SPUtils.get("lat", "");
        lng = (String) SPUtils.get("lng", "");
    }

    protected abstract int setLayout();

    protected void getIntentData() {
    }

    protected abstract void setView();

    protected abstract void setData();

    /**
     * EventBus 消息，子类重写后按 what 处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Message message) {
        // Any posted Message reloads the three fields; an override that skips super keeps the old
        // values.
        readUserData();
    }

    protected void toClass(Context context, Class<?> clazz) {
        toClass(context, clazz, null);
    }

    protected void toClass(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs this flag on
            // Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    protected void showToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    protected void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = getCurrentFocus();
        if (view == null) {
            // With nothing focused the decor view's window token is used, which still closes the
            // keyboard for this window.
            view = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
