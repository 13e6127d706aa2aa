/*
 * Shows the two bargain lists, joinable groups and goods that can be grouped, in one
 * pull-to-refresh RecyclerView with a shared header holding a city picker, a one-image banner and
 * two tabs. The type field picks the list and page the next page. Tab clicks, pull-to-refresh and
 * city changes reset page to 1 and call getData, whose callback parses the reply, fills mGroupData
 * or mGoodsData and calls initRv to build or refresh the matching adapter. Both adapters reuse the
 * same header view, so it is detached from both before a tab switch and re-added by initRv.
 */
package com.melvozo.zl.home.bargain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.BargainGoodsBean;
import com.melvozo.zl.data.GroupListBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**拼团
 */
public class BargainHomeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_list)
    RecyclerView       rvList;
    /**
     * Inflated once in getHeader and shared by both adapters; a view can have only one parent,
     * hence the removeAllHeaderView calls on a tab switch.
     */
    private View                        header;
    private LinearLayout                llTab;
    private BargainGroupAdapter         groupAdapter;
    private BargainGoodsAdapter         goodsAdapter;
    private Banner                      banner;
    /**
     * 1 selects the group list and 2 the goods list; getData and initRv do nothing for any other
     * value.
     */
    private int                         type           = 1;
    /**
     * Next page to request; it advances only after a full page of 10 items arrives.
     */
    private int                         page           = 1;
    private int                         REQUEST_BARGAIN_CITY = 1015;
    private List<GroupListBean.DataBean>        mGroupData = new ArrayList<>();
    private List<BargainGoodsBean.DataBean> mGoodsData = new ArrayList<>();
    private TextView                     tvCity;
    /**
     * Set by a tab click so initRv re-adds the header and reattaches the adapter; cleared once
     * that is done.
     */
    private boolean                      isToggle;

    @Override
    protected void setView() {
        title.setText("拼砍");
        back.setOnClickListener(v -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        swipe.setColorSchemeColors(getResources().getColor(R.color.bargain_orange));
        // Pull-to-refresh reloads the current tab from the first page; the spinner stops when a
        // page-1 reply or an error reply arrives.
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
        // The header must exist before the first reply reaches initRv, which adds it to an
        // adapter.
        getHeader();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bargain_home;
    }

    @Override
    protected void setData() {
        getData();
    }

    private void getHeader() {
        // Inflated without a parent because an adapter attaches it later as a header view.
        header = getLayoutInflater().inflate(R.layout.header_bargain_home, null);
        tvCity = header.findViewById(R.id.tv_city);
        // Shows the city name last saved by onActivityResult, or empty text if none is stored.
        tvCity.setText((String) com.melvozo.zl.utils.rwf.SPUtils.get("choose_city_name",""));
        banner = header.findViewById(R.id.banner);
        llTab = header.findViewById(R.id.ll_tab);
        LinearLayout root_city = header.findViewById(R.id.root_city);
        //加入图片连接到轮播
        List list = new ArrayList();
        list.add(R.mipmap.img_bargain1);
        banner.setImages(list);
        // The banner list holds drawable resource ids, so the loader casts each path to int; any
        // other element type would throw.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setImageResource((int) path);

            }
        });
        banner.start();
        // The picker result comes back to onActivityResult under REQUEST_BARGAIN_CITY; a false
        // from ClickFilter.filter drops the tap.
        root_city.setOnClickListener(v -> {
            if(!ClickFilter.filter()) return;
            startActivityForResult(new Intent(BargainHomeActivity.this, ChooseCityActivity.class), REQUEST_BARGAIN_CITY);
        });
        for (int i = 0; i < llTab.getChildCount(); i++) {
            // Copied into an effectively final local so the lambda can capture the tab index.
            int finalI = i;
            llTab.getChildAt(i).setOnClickListener(v -> {
                isToggle = true;
                // The shared header is removed from both adapters before either list is shown, so
                // initRv can attach it again without it still having a parent.
                if (goodsAdapter != null){
                    goodsAdapter.removeAllHeaderView();
                }
                if (groupAdapter != null){
                    groupAdapter.removeAllHeaderView();
                }
                // Tab 0 maps to type 1 and every other tab to type 2; page restarts at 1 either
                // way.
                if (finalI == 0) {
                    type = 1;
                    page = 1;
                } else {
                    type = 2;
                    page = 1;
                }
                getData();
                setTabSelected(finalI);
            });
        }
        // Tab 0 starts selected, matching the initial type of 1.
        llTab.getChildAt(0).setSelected(true);
    }

    /**
     * Expects each tab to be a RelativeLayout whose first child is a LinearLayout of two views and
     * whose second child is an indicator; the chosen tab's views are selected and its indicator
     * shown, all others are unselected and gone. Any other layout shape throws ClassCastException.
     */
    private void setTabSelected(int i) {
        for (int j = 0; j < llTab.getChildCount(); j++) {
            RelativeLayout relativeLayout = (RelativeLayout) llTab.getChildAt(j);
            LinearLayout linearLayout = (LinearLayout) relativeLayout.getChildAt(0);
            linearLayout.getChildAt(0).setSelected(i == j);
            linearLayout.getChildAt(1).setSelected(i == j);
            relativeLayout.getChildAt(1).setVisibility(i == j ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called only from getData's callback, after the list for the current type has been updated.
     */
    private void initRv() {
        switch (type) {
            case 1:
                // First reply for this type: the adapter is built around mGroupData itself, so
                // later appends to that list show up through notifyDataSetChanged.
                if (groupAdapter == null) {
                    groupAdapter = new BargainGroupAdapter(mGroupData,1);
                    groupAdapter.addHeaderView(header);
                    groupAdapter.setEnableLoadMore(true);
                    // Load-more calls getData with page already advanced by the previous full
                    // reply.
                    groupAdapter.setOnLoadMoreListener(this::getData, rvList);
                    groupAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if(!ClickFilter.filter()) return;
                        GroupListBean.DataBean item = groupAdapter.getItem(position);
                        Intent intent = new Intent(this,BargainDetailActivity.class);
                        intent.putExtra("groupId",item.getGroup_id());
                        startActivity(intent);
                    });
                    rvList.setAdapter(groupAdapter);
                    UIhelper.setEmptyView(this, groupAdapter, "暂无数据");
                    // The header was just added, so the isToggle block below must not add it
                    // again.
                    isToggle = false;
                } else {
                    // Page 1 replaces the adapter data, which covers refresh, tab switch and city
                    // change; later pages were appended in place, so a plain refresh is enough.
                    if (page == 1){
                        groupAdapter.setNewData(mGroupData);
                    }else {
                        groupAdapter.notifyDataSetChanged();
                    }
                    groupAdapter.loadMoreComplete();
                }
                // After a tab switch the header was removed and the RecyclerView may still show
                // the other adapter, so both are restored here.
                if (isToggle){
                    groupAdapter.addHeaderView(header);
                    rvList.setAdapter(groupAdapter);
                    isToggle = false;
                }
                break;
            case 2:
                if (goodsAdapter == null) {
                    // Mirrors the group branch for the goods list; item taps pass pg_id under the
                    // key pgId to BargainGoodsActivity.
                    goodsAdapter = new BargainGoodsAdapter(mGoodsData);
                    goodsAdapter.addHeaderView(header);
                    goodsAdapter.setEnableLoadMore(true);
                    goodsAdapter.setOnLoadMoreListener(this::getData, rvList);
                    goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if(!ClickFilter.filter()) return;
                        BargainGoodsBean.DataBean item = goodsAdapter.getItem(position);
                        Intent intent = new Intent(this,BargainGoodsActivity.class);
                        intent.putExtra("pgId",item.getPg_id());
                        startActivity(intent);
                    });
                    rvList.setAdapter(goodsAdapter);
                    UIhelper.setEmptyView(this, goodsAdapter, "暂无数据");
                    isToggle = false;
                } else {
                    if (page == 1) {
                        goodsAdapter.setNewData(mGoodsData);
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    goodsAdapter.loadMoreComplete();
                }
                if (isToggle){
                    goodsAdapter.addHeaderView(header);
                    rvList.setAdapter(goodsAdapter);
                    isToggle = false;
                }
                break;
            default:
        }
    }

    private void getData() {
        // The type and page of this request are captured so the callback can tell whether the
        // reply still matches.
        final int reqType = type;
        final int reqPage = page;
        switch (type) {
            case 1:
                Connector.groupingList(this, token, page, lat, lng, result -> {
                    LogUtil.e("团ing列表："+result);
                    // A reply for a type or page that is no longer current is ignored.
                    if (type != reqType || page != reqPage) return;
                    GroupListBean groupListBean = new Gson().fromJson(result, GroupListBean.class);
                    // On any other code the message is toasted; the list and page are left
                    // unchanged.
                    if (groupListBean.getCode() == 200) {
                        // A first page discards the old items, so a refresh, tab switch or city
                        // change never mixes with earlier results.
                        if (page == 1){
                            mGroupData.clear();
                            swipe.setRefreshing(false);
                        }
                        mGroupData.addAll(groupListBean.getData());
                        initRv();
                        // A short page marks the end of the list and a full one advances page.
                        // Example: page 1 returns 10 items, page becomes 2 and the next load-more
                        // asks for page 2; if that returns 4, loadMoreEnd is called and page stays
                        // 2.
                        if (groupListBean.getData().size() < 10) {
                            groupAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        swipe.setRefreshing(false);
                        // After a failed tab switch initRv still restores the header and adapter;
                        // otherwise an existing adapter shows the load-more failure.
                        if (isToggle) {
                            initRv();
                        } else if (groupAdapter != null) {
                            groupAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(groupListBean.getMessage());
                    }
                });
                break;
            case 2://可拼团的商品
                // Same flow as case 1 for the goods list, including the stale-reply check, the
                // page-1 clear and the 10-item page size.
                Connector.bargainGoodsList(this, token, page, lat, lng, result -> {
                    LogUtil.e("可拼团的商品："+result);
                    if (type != reqType || page != reqPage) return;
                    BargainGoodsBean groupListBean = new Gson().fromJson(result, BargainGoodsBean.class);
                    if (groupListBean.getCode() == 200) {
                        if (page == 1){
                            swipe.setRefreshing(false);
                            mGoodsData.clear();
                        }
                        mGoodsData.addAll(groupListBean.getData());
                        initRv();
                        if (groupListBean.getData().size() < 10) {
                            goodsAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } else {
                        swipe.setRefreshing(false);
                        if (isToggle) {
                            initRv();
                        } else if (goodsAdapter != null) {
                            goodsAdapter.loadMoreFail();
                        }
                        ToastUtil.showShortToast(groupListBean.getMessage());
                    }
                });
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city picker result is handled, and a cancelled pick changes nothing.
        if (requestCode == REQUEST_BARGAIN_CITY){
            if (resultCode != Activity.RESULT_OK)return;
            rvList.scrollToPosition(0);
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean cityName = (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) data.getSerializableExtra("city");
            // Region codes are derived from the chosen value's digits: for 110105 the province
            // code is 110000, the city code 110100 and the district code the value itself. The
            // value must have at least four characters or substring throws.
            com.melvozo.zl.utils.rwf.SPUtils.put("choose_province_code", (cityName.getValue() + "").substring(0, 2) + "0000");
            com.melvozo.zl.utils.rwf.SPUtils.put("choose_city_code", (cityName.getValue() + "").substring(0,4) + "00");
            com.melvozo.zl.utils.rwf.SPUtils.put("choose_district_code",cityName.getValue()+"");
            com.melvozo.zl.utils.rwf.SPUtils.put("choose_city_name",cityName.getText());
            tvCity.setText(cityName.getText());
            // The current tab is refetched from page 1 for the new city, after the list was
            // scrolled back to the top.
            page = 1;
            Message msg = Message.obtain();
            // The change is posted on the default EventBus as a Message whose what field is the
            // only data it carries.
            msg.what = 20191015;
            //发送消息
            EventBus.getDefault().post(msg);
            getData();
        }
    }
}
