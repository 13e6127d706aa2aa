/*
 * Shows the home screen: rotating search hints, a city label, and a tab pager of category pages.
 * Hints load as soon as data setup runs. Categories load only once a location result, a fallback
 * area or a failure is settled. The first time onHiddenChanged reports hidden, location permission
 * is requested. A fix or the fixed fallback area is then written to SPUtils, an EventBus message
 * with what 20190115 is posted, and getCategory fills mCateData and builds the tabs. A city chosen
 * in ChooseCityActivity rewrites only the choose_ keys, and onDestroy releases the hint timer and
 * the location client.
 */
package com.melvozo.zl.home.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.FirstCategoryBean;
import com.melvozo.zl.data.HomeHintBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.home.search.SearchActivity;
import com.melvozo.zl.notice.NoticeActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.message_spot)
    View messageSpot;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Matched in onActivityResult so that only the city picker's result is read.
     */
    private int REQUEST_CODE_FOR_CITY = 1001;
    /**
     * Tab entries in display order, rebuilt by each successful getCategory: two local entries
     * first, then the server's categories.
     */
    private List<FirstCategoryBean.DataBean> mCateData = new ArrayList<>();
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = new MyAMapLocationListener();
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Ensures the permission request and location start happen at most once per fragment instance.
     */
    private boolean isFirstShow = true;
    /**
     * Longitude and latitude of the last successful fix, as strings; also stored under the lng and
     * lat keys.
     */
    private String mlng;
    private String mlat;


    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView() {


    }






    /**
     * Only the hints start here; categories wait for the location outcome, so the tabs are built
     * with area codes already stored.
     */
    @Override
    protected void setData() {

        //获取热词
        getHint();

    }

    /**
     * Builds one title and one page per mCateData entry at the same index, and the tab layout
     * pairs them by position. For example, if the server returns two categories, there are four
     * tabs: 爆品 gets a MixboxFragment, 卡券 gets CouponListFragment(0), and the other two get their
     * cate_id.
     */
    private void initTab() {
        // Keeps up to 20 neighbouring pages alive, so switching tabs does not recreate their
        // fragments.
        pager.setOffscreenPageLimit(20);
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] tab = new String[mCateData.size()];

        for (int i = 0; i < mCateData.size(); i++) {
            tab[i] = mCateData.get(i).getCate_name();
            // Pages are chosen by display name, so the two local entries added in getCategory map
            // to their special pages.
            if (mCateData.get(i).getCate_name().equals("爆品")) {
                fragments.add(new MixboxFragment());
            } else if (mCateData.get(i).getCate_name().equals("卡券")) {
                fragments.add(CouponListFragment.getInstance(0));
            } else {
                fragments.add(CouponListFragment.getInstance(mCateData.get(i).getCate_id()));
            }
        }
        tabLayout.setViewPager(pager, tab, mActivity, fragments);

        // expressPos ends as the index of the last tab named 佳品, or keeps its previous value (0 at
        // first) when there is none.
        for (int i = 0; i < mCateData.size(); i++) {
            if (mCateData.get(i).getCate_name().equals("佳品")) {
                expressPos = i;
            }
        }
    }

    /**
     * Tab index selected when the event 1910291536 arrives in onEventRefresh.
     */
    public int expressPos;

    @OnClick({R.id.tv_city, R.id.tv_search, R.id.notice})
    public void onClick(View view) {
        // A click is dropped whenever ClickFilter.filter() returns false.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(getContext(), ChooseCityActivity.class), REQUEST_CODE_FOR_CITY);
                break;
            case R.id.tv_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // Sends the hint currently shown by the hint timer as the title extra; the extra
                // is left out when the trimmed hint is empty.
                String trim = tvSearch.getHint().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    intent.putExtra("title", trim);
                }
                startActivity(intent);
                break;
            case R.id.notice:
                toClass(getActivity(), NoticeActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The permission flow runs on the first call with hidden set to true, not on the first
        // show.
        if (hidden && isFirstShow) {
            AndPermission.with(mContext)
                    .runtime()
                    .permission(
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION"
                    )
                    .onGranted(permissions -> {
                        // Records the permission outcome under location_status.
                        SPUtils.put("location_status", true);
                        getPositioning();
                    })
                    .onDenied(data -> {
                        SPUtils.put("location_status", false);
                        LogUtil.d("定位权限申请失败");
                        useFixedArea();
                    })
                    .start();
            // Set right after start(), before the asynchronous result, so a later hide cannot
            // issue a second request.
            isFirstShow = false;
        }
        LogUtil.d("hiddenChangeIndex：" + hidden);
    }


    /**
     * Without a location (permission denied or a failed fix), stores fixed coordinates and codes in
     * the location_ and choose_ keys so later reads find values. It then posts the same message and
     * loads categories as a successful fix would.
     */
    private void useFixedArea() {
        SPUtils.put("lat", "30.620282");
        SPUtils.put("lng", "104.089803");
        SPUtils.put("location_district_code", "510104");
        SPUtils.put("location_city_code", "510100");
        SPUtils.put("choose_province_code", "510000");
        SPUtils.put("choose_city_name", "锦江区");
        SPUtils.put("choose_city_code", "510100");
        SPUtils.put("choose_district_code", "510104");
        // Carries the same what value that postEvent(20190115) uses after a fix or a city choice.
        Message message = Message.obtain();
        message.what = 20190115;
        EventBus.getDefault().post(message);
        tvCity.setText("锦江区");
        getCategory();
    }

    /**
     * Requests a single high-accuracy fix with address lookup; the result arrives in
     * MyAMapLocationListener.onLocationChanged.
     */
    public void getPositioning() {

        mLocationClient = new AMapLocationClient(getActivity());
        //声明定位回调监听器
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocationLatest(false);
        //true表示只定位一次
        mLocationOption.setOnceLocation(true);
        //获取一次定位地址
        mLocationOption.setNeedAddress(true);
        //是否使用模拟位置
        mLocationOption.setMockEnable(true);
        //间隔时间
        mLocationOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 声明AMapLocationListener监听定位回调
     */
    class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location does nothing at all, so neither categories nor the fallback area are
            // loaded in that case.
            if (location != null) {
                // Only error code 0 uses the fix. A failed fix stores the same fixed values as a
                // denied permission and then loads categories.
                if (location.getErrorCode() == 0) {
                    LogUtil.d("定位回调成功");
                    tvCity.setText(location.getDistrict());
                    mlng = location.getLongitude() + "";
                    mlat = location.getLatitude() + "";
                    String code = location.getAdCode();
                    // Derives parent codes from the six-digit ad code by padding with zeros. For
                    // example, 510104 gives province 510000 and city 510100. This needs a code of
                    // at least four characters.
                    SPUtils.put("location_province_code", code.substring(0, 2) + "0000");
                    SPUtils.put("location_city_code", code.substring(0, 4) + "00");
                    SPUtils.put("location_city_name", location.getCity());
                    SPUtils.put("choose_province_code", code.substring(0, 2) + "0000");
                    SPUtils.put("choose_city_name", location.getDistrict());
                    SPUtils.put("choose_city_code", code.substring(0, 4) + "00");
                    SPUtils.put("choose_district_code", code);
                    SPUtils.put("location_district_name", location.getDistrict());
                    SPUtils.put("location_district_code", code);
                    // The coordinates are saved as strings built by concatenation with "".
                    SPUtils.put("lat", mlat);
                    SPUtils.put("lng", mlng);
                    postEvent(20190115);
                    LogUtil.d("区域code：" + code + "城市code：" + location.getCityCode() + "lat：" + location.getLatitude() + "lng：" + location.getLongitude());

                    // Categories load before the server is told about the location; the two
                    // requests are independent.
                    getCategory();

                    // Reports province code, city code, coordinates and address with the token;
                    // only a non-200 reply is shown, as a toast.
                    Connector.refreshLocation(getContext(), token, code.substring(0, 2) + "0000", code.substring(0, 4) + "00", mlng, mlat, location.getAddress(), response -> {
                        Basebean bean = new Gson().fromJson(response, Basebean.class);
                        if (bean.getCode() != 200)
                            ToastUtil.showShortToast(bean.getMessage());
                    });
                } else {
                    useFixedArea();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other request code, leaves the stored codes and the label
        // unchanged.
        if (requestCode == REQUEST_CODE_FOR_CITY && resultCode == Activity.RESULT_OK) {
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean bean = (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) data.getSerializableExtra("city");
            // Only the choose_ keys change; the location_ keys and lat/lng still hold the fix or
            // the fallback values. For example, a value of 510104 stores 510000, 510100 and
            // 510104.
            SPUtils.put("choose_province_code", ("" + bean.getValue()).substring(0, 2) + "0000");
            SPUtils.put("choose_city_code", ("" + bean.getValue()).substring(0, 4) + "00");
            SPUtils.put("choose_district_code", ("" + bean.getValue()));
            SPUtils.put("choose_city_name", bean.getText());
            tvCity.setText(bean.getText());
            postEvent(20190115);
        }
    }

    /**
     * On code 200 this replaces mCateData and rebuilds the tabs; otherwise it only toasts the
     * message. Each call rebuilds the tabs from scratch.
     */
    private void getCategory() {
        Connector.homeCategory(getActivity(), 1, -1, response -> {
            LogUtil.e("首页分类数据：" + response);
            FirstCategoryBean bean = new Gson().fromJson(response, FirstCategoryBean.class);
            if (bean.getCode() == 200) {
                // Cleared first so that repeated loads do not duplicate tabs.
                mCateData.clear();

                FirstCategoryBean.DataBean dataBean = new FirstCategoryBean.DataBean();
                dataBean.setCate_name("爆品");
                FirstCategoryBean.DataBean dataBean2 = new FirstCategoryBean.DataBean();
                dataBean2.setCate_name("卡券");
                mCateData.add(dataBean);
                mCateData.add(dataBean2);
                mCateData.addAll(bean.getData());
                initTab();
            } else {
                showToast(bean.getMessage());
            }
        });
    }

    /**
     * Index of the next hint to show; it is advanced only on the UI thread, inside the timer task.
     */
    int currPos = 0;
    List<HomeHintBean.DataBean> mHintBean = new ArrayList<>();
    private Timer mHintTimer;

    /**
     * On a non-empty 200 reply, appends the hints and starts a Timer that fires now and then every
     * 3000 ms. Each tick shows the hint at currPos and advances it, wrapping at size. For example,
     * with three hints the order is 0, 1, 2, 0.
     */
    private void getHint() {
        Connector.homeHintSearch(getContext(), response -> {
            LogUtil.e("热词：" + response);
            HomeHintBean bean = new Gson().fromJson(response, HomeHintBean.class);
            if (bean.getCode() == 200) {
                // With no hints, no timer is created and the search box keeps its layout hint.
                if (bean.getData().size() == 0) {
                    return;
                }
                mHintBean.addAll(bean.getData());
                // The size is captured once, when the timer is created.
                int size = mHintBean.size();


                mHintTimer = new Timer();
                mHintTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Checked again inside the UI block, because currPos is advanced there
                        // after this background check has run.
                        if (currPos >= size) {
                            currPos = 0;
                        }
                        // While detached the tick is skipped, but the timer keeps running until
                        // onDestroy cancels it.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // tvSearch becomes null once the view bindings are cleared.
                                if (tvSearch != null) {
                                    if (currPos >= size) {
                                        currPos = 0;
                                    }
                                    if (mHintBean.get(currPos) != null) {
                                        tvSearch.setHint(mHintBean.get(currPos).getName());
                                        currPos++;
                                    }
                                }
                            });
                        }
                    }
                }, new Date(), 3000);
            }
        });
    }

    /**
     * The timer and the location client are released before super.onDestroy(), which stops hint
     * ticks and location callbacks.
     */
    @Override
    public void onDestroy() {
        if (mHintTimer != null) {
            mHintTimer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEventRefresh(Message message) {
        super.onEventRefresh(message);
        // Switches to the tab index that initTab recorded for 佳品.
        if (message.what == 1910291536) {
            tabLayout.setCurrentTab(expressPos);
        }
        // Reloads the label from choose_city_name and re-posts 20190115, so the same refresh
        // follows as after a local city choice.
        if (message.what == 20191015) {
            tvCity.setText((String) SPUtils.get("choose_city_name", ""));
            postEvent(20190115);
        }
    }
}
