/*
 * Shows a paged, pull-to-refresh list of activities for one city, split into an in-progress tab
 * and an ended tab. getActivityList is the one fetch path, and it is triggered by the first load,
 * pull-to-refresh, a tab change, a city picked in ChooseCityActivity, and load-more. Its callback
 * merges results into mData and calls initRV, which builds the adapter the first time and only
 * refreshes it afterwards. The page, activityStatus, mCityCode and mData fields are shared across
 * these paths, and every reset path sets page to 1 before fetching. Tapping an in-progress item
 * opens WebActivity at a page chosen by the item type.
 */
package com.melvozo.zl.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.ActivityBean;
import com.melvozo.zl.data.MyCusTab;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.home.web.WebActivity;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.net.NetInterface;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActivitiesActivity extends BaseActivity {

    /**
     * The city picker is started with this code, and onActivityResult only handles results that
     * carry it.
     */
    private static final int REQUEST_CODE_FOR_CITY = 1001;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private String mCityName, mCityCode;
    private View headerView;
    private TextView tvCity;
    private LinearLayout layoutCity;
    private CommonTabLayout tabLayout;
    /**
     * 1 means the in-progress tab and 2 the ended tab. The value is sent with each request and
     * also decides the item badge and the click behaviour.
     */
    private int activityStatus = 1;
    private BaseQuickAdapter<ActivityBean.DataBean, BaseViewHolder> adapter;
    /**
     * The next page to request. It goes back to 1 on refresh, tab change or city change, and goes
     * up only after a full page arrives.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, and page-1 responses clear it before adding new
     * items.
     */
    private List<ActivityBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_activities;
    }

    @Override
    protected void getIntentData() {
        // Both values default to an empty string when no location is saved, and the header then
        // shows "未定位".
        mCityName = (String) SPUtils.get("location_city_name", "");
        mCityCode = (String) SPUtils.get("location_city_code", "");
    }

    @Override
    protected void setView() {
        // The header has to exist before the first response, because initRV attaches headerView
        // when it creates the adapter.
        getHead();
        title.setText("乐玩活动");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        swipe.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response clear mData and stop the refresh spinner.
            page = 1;
            getActivityList();
        });

    }

    @Override
    protected void setData() {
        getActivityList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FOR_CITY && resultCode == RESULT_OK) {
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean city = (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) data.getSerializableExtra("city");
            mCityName = city.getText();
            // Keeps the first four characters of the value and appends "00". For example, 440305
            // becomes "440300". The value needs at least four characters, or substring throws.
            mCityCode = (city.getValue() + "").substring(0, 4) + "00";
            LogUtil.d("选择地址返回：" + mCityName + mCityCode);
            tvCity.setText(mCityName);
            // The list restarts at page 1 for the new city, and any response still arriving for
            // the old city is dropped in getActivityList.
            page = 1;
            getActivityList();
        }
    }

    /**
     * Builds the header with the city selector and the two status tabs. The header is added to the
     * list later, in initRV.
     */
    private void getHead() {
        headerView = getLayoutInflater().inflate(R.layout.layout_activity_head, null);
        tvCity = headerView.findViewById(R.id.tv_city);
        layoutCity = headerView.findViewById(R.id.layout_city);
        tabLayout = headerView.findViewById(R.id.commonTabLayout);
        layoutCity.setOnClickListener(view -> {
            Intent intent = new Intent(ActivitiesActivity.this, ChooseCityActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FOR_CITY);
        });
        tvCity.setText(TextUtils.isEmpty(mCityName) ? "未定位" : mCityName);

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new MyCusTab("活动进行中", 0, 0));
        tabList.add(new MyCusTab("活动已结束", 0, 0));

        tabLayout.setTabData(tabList);

        // Tab 0 matches the initial activityStatus of 1, so the first fetch and the selected tab
        // agree.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both cases empty the displayed list before fetching. The old rows are not bound
                // again under the new status, which would show the wrong badge.
                switch (position) {
                    case 0:
                        adapter.setNewData(new ArrayList<>());
                        activityStatus = 1;
                        page = 1;
                        getActivityList();
                        break;
                    case 1:
                        adapter.setNewData(new ArrayList<>());
                        activityStatus = 2;
                        page = 1;
                        getActivityList();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }


    /**
     * The first call creates the adapter, load-more and header. Later calls either replace the
     * data (page 1) or notify the adapter of the appended items. page has not yet been increased
     * when this runs, so it still holds the page just loaded.
     */
    private void initRV() {
        //设置适配器
        if ((this.adapter == null)) {
            this.adapter = new BaseQuickAdapter<ActivityBean.DataBean, BaseViewHolder>(R.layout.item_list_activity, mData) {

                @Override
                protected void convert(BaseViewHolder helper, ActivityBean.DataBean item) {
                    // convert reads the current activityStatus field at bind time, not a status
                    // stored with each item.
                    if (activityStatus == 1) {
                        helper.getView(R.id.iv_end).setVisibility(View.GONE);
                        helper.getView(R.id.iv_go).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_end).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_go).setVisibility(View.GONE);
                    }
                    // An endtime of 0 hides the label. Other values are treated as seconds and
                    // multiplied by 1000L, so 1,000 becomes 1,000,000 ms before formatting.
                    if (item.getEndtime() == 0) {
                        helper.getView(R.id.tv_end_time).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_end_time).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_end_time, DateUtils.stampToDate3(item.getEndtime() * 1000L) + "结束");
                    }

                    // Loads the thumbnail with a 5 dp radius on the left corners, and the default
                    // banner is used both while loading and on error.
                    Glide.with(ActivitiesActivity.this).load(item.getThumb()).placeholder(R.mipmap.default_banner)
                            .error(R.mipmap.default_banner)
                            .bitmapTransform(new RoundedCornersTransformation(ActivitiesActivity.this, UIhelper.dp2px(5), 0, RoundedCornersTransformation.CornerType.LEFT))
                            .into((ImageView) helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_content, item.getTitle());
                }
            };
            this.adapter.setOnItemClickListener((adapter1, view, position) -> {
                // A click is ignored whenever ClickFilter.filter() returns false.
                if (!ClickFilter.filter()) {
                    return;
                }
                // Items on the ended tab only show a toast and never open a page.
                if (activityStatus == 2) {
                    ToastUtil.showShortToast("亲 你来迟啦!活动已结束! 下次记得早点来哦~");
                } else {
                    ActivityBean.DataBean bean = adapter.getItem(position);

                    Intent intent = new Intent(ActivitiesActivity.this, WebActivity.class);

                    // The type picks the page. The intent URL adds type=android and the token,
                    // while the URL stored on the bean leaves them out. Type 4 also appends the
                    // item's a_id to both URLs. A type outside 1 to 9 starts WebActivity with no
                    // "url" extra and an unchanged bean.
                    switch (bean.getType()) {
                        case 1:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/newPersonAlone.html?type=android&token=" + token);
                            bean.setHead("【会员有免单】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/newPersonAlone.html");
                            break;
                        case 2:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/moneyIncentive.html?type=android&token=" + token);
                            bean.setHead("【瓜分百万元】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/moneyIncentive.html");
                            break;
                        case 3:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html?type=android&token=" + token);
                            bean.setHead("【升级做老板】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/cultivateTeam.html");
                            break;
                        case 4:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/productSold.html?type=android&token=" + token + "&product_id=" + bean.getA_id());
                            bean.setHead("【英雄拿大奖】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/productSold.html?product_id=" + bean.getA_id());
                            break;
                        case 5:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteNewPerson.html?type=android&token=" + token);
                            bean.setHead("【新人有奖励】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteNewPerson.html");
                            break;
                        case 6:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteMakeMoney.html?type=android&token=" + token);
                            bean.setHead("【拉新赚大钱】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/inviteMakeMoney.html");
                            break;
                        case 7:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/rankWealthy.html?type=android&token=" + token);
                            bean.setHead("【排名还有钱】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/rankWealthy.html");
                            break;
                        case 8:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/weekRank.html?type=android&token=" + token);
                            bean.setHead("【每周排名奖】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/weekRank.html");
                            break;
                        case 9:
                            intent.putExtra("url", NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/teamAward.html?type=android&token=" + token);
                            bean.setHead("【运营团队奖】");
                            bean.setUrl(NetInterface.getInstance().mainurl + "wechat_html/page/lewanActivity/teamAward.html");
                            break;
                    }
                    // The bean is passed with the head and URL set above.
                    intent.putExtra("activityBean", bean);

                    startActivity(intent);
                }
            });
            this.adapter.setEnableLoadMore(true);
            // Load-more calls getActivityList with the current page, which was already increased
            // after the last full page.
            this.adapter.setOnLoadMoreListener(() -> getActivityList(), recycler);
            this.adapter.addHeaderView(headerView);
            recycler.setAdapter(this.adapter);
            // When the first page does not fill the screen, load-more is switched off instead of
            // firing straight away.
            this.adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (page == 1) {
                this.adapter.setNewData(mData);
            } else {
                this.adapter.notifyDataSetChanged();
            }
            this.adapter.loadMoreComplete();
        }

    }

    private void getActivityList() {
        // The status and city are captured when the request is sent, so the callback can compare
        // them with the current values.
        final int requestedStatus = activityStatus;
        final String requestedCity = mCityCode;
        Connector.getActivities(this, token, mCityCode, activityStatus, page, result -> {
            LogUtil.d("活动列表：" + result);
            // A response is dropped when the tab or the city changed while it was in flight, so it
            // cannot overwrite the newer list. The page number is not compared.
            if (requestedStatus != activityStatus || !TextUtils.equals(requestedCity, mCityCode)) {
                return;
            }
            ActivityBean bean = new Gson().fromJson(result, ActivityBean.class);
            if (bean.getCode() == 200) {
                if (bean.getCode() == 200) {
                    // A page-1 response replaces the list. Later pages are appended after the
                    // existing items.
                    if (page == 1) {
                        mData.clear();
                        swipe.setRefreshing(false);
                    }
                    mData.addAll(bean.getData());
                    initRV();
                    // Fewer than 10 items ends load-more and leaves page unchanged. For example,
                    // 10 items move page from 1 to 2, while 7 items call loadMoreEnd.
                    if (bean.getData().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                    }
                }
            } else {
                // A non-200 code shows the server message and stops the spinner. loadMoreFail is
                // called only when the adapter exists, and it is null until the first successful
                // response.
                ToastUtil.showShortToast(bean.getMessage());
                swipe.setRefreshing(false);
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

}
