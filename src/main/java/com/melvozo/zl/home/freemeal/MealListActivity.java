/*
 * Shows a paged list of meal offers for the city stored in preferences, with pull-to-refresh and
 * load-more. getMealList requests the current page for the saved city code, and its callback
 * appends results to mData and calls initRV. initRV builds the adapter and listeners on the first
 * successful response and only refreshes it afterwards. The page counter is shared state: refresh
 * and a city change reset it to 1, and each full page of 10 advances it. Choosing a city in
 * ChooseCityActivity saves codes derived from the picked district, posts an EventBus message and
 * reloads page 1.
 */
package com.melvozo.zl.home.freemeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.MealListBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.home.choosecity.ChooseCityActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MealListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Request code for ChooseCityActivity; onActivityResult checks for this same value.
     */
    private int REQUEST_BARGAIN_CITY = 1015;
    /**
     * The one list shown by the adapter; it is passed in by reference, so it is cleared and
     * appended in place rather than replaced.
     */
    private List<MealListBean.DataBean> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    private MealListAdapter adapter;
    private String code;

    @Override
    protected void getIntentData() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mead_list;
    }

    @Override
    protected void setView() {
        title.setText("霸王餐");
        back.setOnClickListener(view -> finish());
        // Shows the saved city name, or an empty label when none has been chosen yet.
        tvCity.setText((String) SPUtils.get("choose_city_name", ""));
        tvCity.setOnClickListener(view -> startActivityForResult(new Intent(mActivity, ChooseCityActivity.class), REQUEST_BARGAIN_CITY));
    }

    @Override
    protected void setData() {
        getMealList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BARGAIN_CITY && resultCode == Activity.RESULT_OK) {
            // Jumps back to the top because the list is about to be replaced by page 1 of the new
            // city.
            rvList.scrollToPosition(0);
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean bean = (OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean) data.getSerializableExtra("city");
            // Derives codes from the district value: for 110105 the province is "110000", the city
            // "110100" and the district "110105"; a value with fewer than four digits makes
            // substring throw.
            SPUtils.put("choose_province_code", (bean.getValue() + "").substring(0, 2) + "0000");
            SPUtils.put("choose_city_code", (bean.getValue() + "").substring(0, 4) + "00");
            SPUtils.put("choose_district_code", bean.getValue() + "");
            SPUtils.put("choose_city_name", bean.getText());
            tvCity.setText(bean.getText());
            // Reset before the reload so the request asks for page 1 and any response still
            // pending for an older page is discarded.
            page = 1;
            Message message = Message.obtain();
            // notifies other screens that the chosen city changed
            message.what = 20191015;
            EventBus.getDefault().post(message);
            getMealList();
        }
    }


    private void initRV() {
        // adapter stays null until the first successful response, so the layout manager, refresh
        // listener, click and load-more listeners and the empty view are set up exactly once.
        if (adapter == null) {
            rvList.setLayoutManager(new LinearLayoutManager(this));
            swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
            swipe.setOnRefreshListener(() -> {
                page = 1;
                getMealList();
            });
            adapter = new MealListAdapter(mData);
            adapter.setEnableLoadMore(true);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // When ClickFilter.filter() returns false the tap is ignored.
                if (!ClickFilter.filter()) return;
                MealListBean.DataBean bean = MealListActivity.this.adapter.getItem(position);
                Intent intent;
                // A prizedraw value of 1 opens the lottery detail screen; every other value opens
                // the rob detail screen.
                if(bean.getPrizedraw()==1){
                    intent=new Intent(this, LottoMealDetailActivity.class);
                }else {
                    intent=new Intent(this, RobMealDetailActivity.class);
                }
                intent.putExtra("gid", bean.getGid());
                startActivity(intent);
            });
            adapter.setOnLoadMoreListener(() -> getMealList(), rvList);
            rvList.setAdapter(adapter);
            UIhelper.setEmptyView(this, adapter, "暂无数据");
        } else {
            // On page 1, setNewData is handed the same list that was cleared and refilled; later
            // pages only notify, since mData was appended in place.
            if (page == 1) {
                adapter.setNewData(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreComplete();
        }
    }

    private void getMealList() {
        code = (String) SPUtils.get("choose_city_code", "");
        // Captures the page this request is for, so the callback can compare it with page after a
        // refresh or city change.
        final int reqPage = page;
        Connector.mealList(this, page, code, s -> {
            LogUtil.e("霸王列表：" + s);
            // A response for a page that is no longer the current one is stale and is ignored.
            if (reqPage != page) return;
            MealListBean bean = new Gson().fromJson(s, MealListBean.class);
            if (bean.getCode() == 200) {
                // A page-1 response replaces the list and stops the refresh spinner; later pages
                // append.
                if (page == 1) {
                    mData.clear();
                    swipe.setRefreshing(false);
                }
                mData.addAll(bean.getData());
                initRV();
                // Fewer than 10 items marks the last page: 7 items ends load-more, while 10 items
                // moves page from 1 to 2.
                if (bean.getData().size() < 10) adapter.loadMoreEnd();
                else page++;
            } else {
                ToastUtil.showShortToast(bean.getMessage());
                swipe.setRefreshing(false);
                // adapter is still null when the very first request fails, so the load-more state
                // is only touched once it exists.
                if (adapter != null) adapter.loadMoreFail();
            }

        });
    }
}
