/*
 * Hosts the app's four bottom tabs and, once the views exist, starts three network calls: an
 * update check, a province/city/district download, and a user profile fetch. The district download
 * is flattened and stored in a local table on a background thread. A successful profile fetch
 * saves user fields to SPUtils, may show a new-user cash dialog, and then looks in the clipboard
 * for a shared code that opens CashReleaseActivity. Launch extras select a tab and may open an
 * activity guide; they are read on setup and again on each restart, after onNewIntent has stored
 * the newer intent.
 */
package com.melvozo.zl.base;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.melvozo.zl.R;
import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.data.CityData;
import com.melvozo.zl.data.MyCusTab;
import com.melvozo.zl.data.UpdateApkBean;
import com.melvozo.zl.data.UserBean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.home.ActiveGuideActivity;
import com.melvozo.zl.home.center.CenterFragment;
import com.melvozo.zl.home.home.HomeFragment;
import com.melvozo.zl.home.hot.ShareFragment;
import com.melvozo.zl.home.mine.MineFragment;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.update.UpdateDialogActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.AppManager;
import com.melvozo.zl.utils.rwf.Base64utils;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    /**
     * Time in milliseconds of the back press that last showed the exit hint; a second press within
     * 2000 ms of it exits the app.
     */
    private long exitTime; // 记录退出时间
    /**
     * Tab index read from the latest intent's "intentPos" extra; -1 means the intent asked for no
     * tab.
     */
    private int intentPos = -1; // 需要处理的intent

    @Override
    protected void getIntentData() {
        // 定位刷新
        SPUtils.put("location_province_code", "");
        // Both codes are overwritten with an empty string, so values saved from an earlier launch
        // are not kept.
        SPUtils.put("location_city_code", "");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        initTabItem();
    }

    @Override
    protected void setData() {
        parseIntent();//处理intent
        // The update screen opens only when the server answers with code 200 and a version number
        // above this install's versionCode; for example num 12 against versionCode 11 opens it,
        // while num 11 does not.
        Connector.updateCheck(this, response -> {
            LogUtil.d("版本更新："+response);
            UpdateApkBean noticeBean= new Gson().fromJson(response,UpdateApkBean.class);
            if(noticeBean.getCode()==200&&noticeBean.getData().getNum()>getVersionCode()) {
                Intent updateDialog=new Intent(MainActivity.this,UpdateDialogActivity.class);
                updateDialog.putExtra("versionBean",noticeBean.getData());
                startActivity(updateDialog);
            }}
        );
        // The city tree is parsed and written on a separate thread inside saveInDb, so this
        // callback only logs and hands the raw JSON on.
        Connector.allCityData(this, token, response -> {
                    Log.d("城市列表", response);
                    //全省全市的信息保存到本地
                    saveInDb(response);
                }
        );

        getUerInfo();
    }

    @Override
    protected void onRestart() {
        // onNewIntent only stores the intent, so its extras take effect when the activity restarts
        // and this call reads them.
        super.onRestart();
        //处理intent
        parseIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getIntent() in parseIntent see the new extras instead
        // of the launch ones.
        setIntent(intent);
    }

    private void initTabItem() {
        // Titles and icons here pair by index with the fragments below, so both lists must keep
        // the same order and the same length of four.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        //添加条目标题和图标
        mTabEntities.add(new MyCusTab("首页", R.mipmap.index, R.mipmap.index1));
        mTabEntities.add(new MyCusTab("分享圈", R.mipmap.hot, R.mipmap.hot1));
        mTabEntities.add(new MyCusTab("预约中心", R.mipmap.time, R.mipmap.time1));
        mTabEntities.add(new MyCusTab("我的", R.mipmap.wode, R.mipmap.wode1));

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ShareFragment());
        fragments.add(new CenterFragment());
        fragments.add(new MineFragment());
        // The tab layout shows the selected fragment inside R.id.content.
        commonTabLayout.setTabData(mTabEntities, this, R.id.content, fragments);

        commonTabLayout.setCurrentTab(0);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every tab index applies the same status bar color, dark status icons and
                // fitsSystemWindows, so the bar looks the same after any switch.
                switch (position) {
                    case 0:
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.bar)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .init();
                        break;
                    case 1:
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.bar)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .init();
                        break;
                    case 2:
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.bar)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .init();
                        break;
                    case 3:
                        ImmersionBar.with(MainActivity.this)
                                .statusBarColor(R.color.bar)
                                .fitsSystemWindows(true)
                                .statusBarDarkFont(true)
                                .init();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 解析intent
     */
    private void parseIntent() {
        // The default of -1 covers both a missing extra and the blank intent set at the end of
        // this method.
        intentPos = getIntent().getIntExtra("intentPos", -1);
        LogUtil.d("intentPos:" + intentPos);
        if (intentPos == -1) return;
        // Only indexes 0 to 3 have a status bar branch, matching the four tabs.
        switch (intentPos) {
            case 0:
                ImmersionBar.with(MainActivity.this)
                        .statusBarColor(R.color.bar)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 1:
                ImmersionBar.with(MainActivity.this)
                        .statusBarColor(R.color.bar)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 2:
                ImmersionBar.with(MainActivity.this)
                        .statusBarColor(R.color.bar)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 3:
                ImmersionBar.with(MainActivity.this)
                        .statusBarColor(R.color.bar)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;
        }
        // Skips the tab switch if the bound view is not set.
        if (commonTabLayout != null) {
            commonTabLayout.setCurrentTab(intentPos);
        }
        int activityType = getIntent().getIntExtra("activityType", -1);
        // Only activity types 5, 6 and 7 open the guide screen, which receives the type as
        // "actType"; any other value, including the -1 default, is ignored.
        if (activityType == 5 || activityType == 6 || activityType == 7) {
            Intent intent = new Intent(this, ActiveGuideActivity.class);
            intent.putExtra("actType", activityType);
            startActivity(intent);
        }
        // Replacing the intent with an empty one consumes the extras, so a later onRestart reads
        // -1 and neither switches tabs nor reopens the guide.
        setIntent(new Intent());
    }

    /**
     * 存数据到本地，方便地址选择
     */
    private void saveInDb(String response) {
        // Parsing and the database writes run on a new thread, so they do not block the calling
        // thread.
        new Thread(() -> {
            List<CityData.DataBean> dataBeans = new Gson().fromJson(response, CityData.class).getData();
            // The parsed tree is also kept in memory on App before it is flattened.
            App.cityData = dataBeans;
            List<DistrictDao> allCityList = new ArrayList<>();
            // Flattens the tree into rows: provinces get layer 1 and parent -1, cities get layer 2
            // with the province's value as parent, and districts get layer 3 with the city's value
            // as parent. A province with 2 cities of 3 districts each gives 1 + 2 + 6 = 9 rows.
            for (CityData.DataBean provin : dataBeans) {
                DistrictDao provinDao = new DistrictDao();
                provinDao.setLayerNum(1);
                provinDao.setDtctId(provin.getValue());
                provinDao.setPrtDtctId(-1L);
                provinDao.setDtctNm(provin.getText());
                allCityList.add(provinDao);
                for (int i = 0; i < provin.getChildren().size(); i++) {
                    CityData.DataBean.ChildrenBeanX city2 = provin.getChildren().get(i);
                    DistrictDao cityDao = new DistrictDao();
                    cityDao.setLayerNum(2);
                    cityDao.setDtctId(city2.getValue());
                    cityDao.setPrtDtctId(provin.getValue());
                    cityDao.setDtctNm(city2.getText());
                    allCityList.add(cityDao);
                    // Only the third level is checked for null; a city without districts still
                    // gets its own row.
                    if (city2.getChildren() != null) {
                        for (int j = 0; j < city2.getChildren().size(); j++) {
                            CityData.DataBean.ChildrenBeanX.ChildrenBean city3 = city2.getChildren().get(j);
                            DistrictDao city3Dao = new DistrictDao();
                            city3Dao.setLayerNum(3);
                            city3Dao.setDtctId(city3.getValue());
                            city3Dao.setPrtDtctId(city2.getValue());
                            city3Dao.setDtctNm(city3.getText());
                            allCityList.add(city3Dao);
                        }
                    }
                }
            }
            Log.d("城市列表长度", "" + allCityList.size());
            DistrictDaoUtil districtDaoUtil = new DistrictDaoUtil(App.content);
            // The table has no key, so the saved tree is replaced rather than added to.
            districtDaoUtil.deleteAll();
            districtDaoUtil.insertDistrictList(allCityList);
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled and consumed; all other keys go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                // Example: a press at 10000 ms stores that time; another at 11500 ms (1500 ms
                // later) exits, while one at 12500 ms shows the hint again and starts a new
                // window.
                ToastUtil.showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取apk当前版本号
     */
    public int getVersionCode() {
        // Stays -1 when the package lookup fails, which makes any non-negative server version
        // count as newer in the update check.
        int versionCode = -1;
        try {
            versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onEventRefresh(Message message) {
        super.onEventRefresh(message);
        // One message code selects the fourth tab (index 3) after resetting the status bar; the
        // other finishes this activity. Both codes are matched exactly.
        if (message.what == 20190301) {
            ImmersionBar.with(MainActivity.this)
                    .statusBarColor(R.color.bar)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
            commonTabLayout.setCurrentTab(3);
        }
        if (message.what == 201903012) {
            finish();
        }
    }

    private void getUerInfo() {
        // On a code-200 reply the profile is cached in SPUtils, then the new-user dialog and the
        // shared-code check follow; any other code leaves everything unchanged.
        Connector.UserInfo(mContext, token, response -> {
            LogUtil.d("用户信息：" + response);
            UserBean mineBean = new Gson().fromJson(response, UserBean.class);
            if (mineBean.getCode() == 200) {
                UserBean.DataBean user = mineBean.getData();

                SPUtils.put("user_level", user.getLevel());
                // Concatenation turns a null token into the text "null" rather than storing null.
                SPUtils.put("user_token", "" + user.getToken());
                // A null or empty record code is saved as an empty string.
                SPUtils.put("user_record", TextUtils.isEmpty(user.getRecode()) ? "" : user.getRecode());
                SPUtils.put("img_head", user.getAvatar());
                SPUtils.put("user_name", user.getNickname());
                if (user.getNewpeople() == 1) {
                    showCashDialog();
                }
                // Runs for every successful profile load, whether or not the cash dialog was
                // shown.
                openSharedRedPaper();
            }
        });
    }

    /**
     * 好友分享的红包：复制的分享文字以 $Base64(recode|token)$ 结尾，读到后清空剪贴板（只用一次），
     * 带着 shareRecode、shareToken 打开现金大放送
     */
    private void openSharedRedPaper() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard or a first item without text gives null, which is matched as an empty
        // string and so finds nothing.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        // The pattern takes a Base64 run wrapped in dollar signs, with up to two trailing '='
        // pads; only the first match is decoded.
        Matcher matcher = Pattern.compile("\\$([A-Za-z0-9+/]+={0,2})\\$").matcher(text == null ? "" : text);
        String[] share;
        try {
            // Splitting with limit 2 keeps any further '|' inside the token; for decoded text
            // "R1|T1" the parts are "R1" and "T1". No match yields an empty array.
            share = matcher.find() ? Base64utils.decodeToString(matcher.group(1)).split("\\|", 2) : new String[0];
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 ends the check here without touching the clipboard.
            return;
        }
        // Decoded text without a '|' gives one part and is ignored.
        if (share.length < 2) {
            return;
        }
        // The clipboard is cleared only after a valid pair is found, so the next check finds
        // nothing.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        Intent intent = new Intent(mContext, CashReleaseActivity.class);
        intent.putExtra("shareRecode", share[0]);
        intent.putExtra("shareToken", share[1]);
        startActivity(intent);
    }

    private void showCashDialog() {
        AlertDialog alertDialog;
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Each button dismisses the dialog; the go button also opens CashReleaseActivity without
        // share extras.
        alertDialog = builder.create();
        View view = getLayoutInflater().inflate(R.layout.layout_cash_dialog_home, null);
        alertDialog.setView(view);
        view.findViewById(R.id.iv_x).setOnClickListener(v -> alertDialog.dismiss());
        view.findViewById(R.id.view_go).setOnClickListener(v -> {
            alertDialog.dismiss();
            startActivity(new Intent(mContext, CashReleaseActivity.class));
        });
        // Touches outside the dialog are ignored.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Window settings are applied after show(), when the dialog window has been created with
        // its default layout.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // An empty BitmapDrawable replaces the default dialog background, so only the inflated
        // layout is drawn.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is fixed at 273 dp converted to pixels; height follows the content.
        lp.width = UIhelper.dp2px(273);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
