/*
 * Base for fragments that supply a layout, view setup and data loading. The base binds views,
 * reads user fields and joins EventBus in onCreateView, then leaves EventBus and unbinds in
 * onDestroyView, so the pair repeats each time the view is rebuilt. postEvent lets a fragment
 * broadcast a bare what code to every registered subscriber.
 */
package com.melvozo.zl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.rwf.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有 Fragment 的基类：onCreateView 里加载 setLayout()、绑定控件，然后 setView()、setData()。
 * 视图存在期间注册 EventBus；token、lat、lng 在创建视图时从 SPUtils 读取，收到 EventBus 消息时再读一次。
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected Context mContext;
    protected String token;
    protected String lat;
    protected String lng;

    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // requireActivity throws if there is no host, which cannot happen once super.onAttach has
        // run.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        readUserData();
        // Registering an object twice throws in EventBus, so the check guards a view rebuilt while
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setView();
        setData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, stops events reaching a fragment whose bound views
        // are gone.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void readUserData() {
        token = (String) SPUtils.get("user_token", "");
        lat = (String) SPUtils.get("lat", "");
        lng = (String) SPUtils.get("lng", "");
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    /**
     * EventBus 消息，子类重写后按 what 处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Message message) {
        // As in BaseActivity, any Message reloads token, lat and lng; overrides need super for
        // that.
        readUserData();
    }

    /**
     * 发送一条只带 what 的消息
     */
    protected void postEvent(int what) {
        Message message = new Message();
        message.what = what;
        // Delivered on the main thread to each registered page, including this fragment, which
        // also rereads its user fields.
        EventBus.getDefault().post(message);
    }

    protected void toClass(Context context, Class<?> clazz) {
        toClass(context, clazz, null);
    }

    protected void toClass(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // Needed by Android when the context is not an Activity.
        if (!(context instanceof Activity)) {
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
}
