/*
 * Shows the user's collected goods in a paged, pull-to-refresh list and lets the user remove items
 * or pick three to nine of them for a combined poster. getCollectGoods fetches one page at a time,
 * appends it to the shared mData list and passes control to initRV. initRV builds the
 * CollectAdapter on the first successful load and only refreshes it afterwards. The poster button
 * takes two presses: the first enters pick mode and shows checkboxes, and the second sends the
 * selected product ids and opens PosterShareActivity with the returned data. The cancel button
 * leaves pick mode and clears the checks, and some EventBus message codes reload from page 1.
 */
package com.melvozo.zl.home.hot;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseFragment;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.data.ProductPosterUrlBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.home.index.PosterShareActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_start_poster)
    TextView tvStartPoster;
    @BindView(R.id.tv_manage_poster)
    TextView tvManagePoster;
    @BindView(R.id.tv_cancel_poster)
    TextView tvCancelPoster;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;

    /**
     * Backing list shared by reference with the adapter. Page 1 results clear it, and later pages
     * append to it.
     */
    private List<GoodsBean.DataBean> mData=new ArrayList<>();
    private CollectAdapter mAdapter;
    /**
     * Next page to request. Refresh and reload events reset it to 1, and it moves forward only
     * after a full page of 10 arrives.
     */
    private int page=1;
    /**
     * True between the first poster-button press and a cancel; it changes what a row tap does.
     */
    private boolean isPickMode;//是否是选择模式
    private int level;


    @Override
    protected void setView() {
        // Level 1 gets a different banner image from all other levels.
        level = (int) SPUtils.get("user_level", 1);
        if (level == 1) {
            ivBanner.setImageResource(R.mipmap.img_bg_collect_normal);
        } else {
            ivBanner.setImageResource(R.mipmap.img_bg_collect);
        }

        //刷新
        swipe.setColorSchemeColors(getResources().getColor(R.color.main_orange));
        // Pull-to-refresh restarts paging at page 1, and the spinner is turned off once the
        // request has been issued.
        swipe.setOnRefreshListener(() -> {
            page = 1;
            getCollectGoods();
            swipe.setRefreshing(false);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setData() {
        getCollectGoods();
    }

    private void initRV(){
        // The adapter is created once, on the first successful page. That is where the child-click
        // and load-more listeners, the empty view and the tvSelectNum label are wired in.
        if (mAdapter==null){
            mAdapter=new CollectAdapter(mData,tvSelectNum);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
                GoodsBean.DataBean item = mAdapter.getItem(i);
                switch (view.getId()){
                    case R.id.root_list_collect:
                        if (isPickMode){
                            // With 9 already selected, a tap can only deselect an item; tapping an
                            // unselected item shows a toast instead.
                            if (mAdapter.getSelectGoods().size()==9){
                                if (item.getIsSelect()==1){
                                    mAdapter.toggleCheck(i);
                                }else {
                                    ToastUtil.showShortToast("最多选择9款商品！");
                                }
                            }else {
                                mAdapter.toggleCheck(i);
                            }
                        }else {
                            // Outside pick mode, a tap opens the detail screen and passes the
                            // product id as the string extra "id".
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            intent.putExtra("id", item.getProduct_id() + "");
                            startActivity(intent);
                        }

                        break;
                    case R.id.btn_delete:
                        // The delete request is sent and the Message with what 201907162 is posted
                        // at once, before the server answers. The row itself is removed only on
                        // success inside cancelCollect.
                        cancelCollect(item.getProduct_id(), i);
                        Message message = Message.obtain();
                        message.what = 201907162;
                        EventBus.getDefault().post(message);
                        break;
                }
            });
            // Load-more reuses page, which getCollectGoods has already moved past the last full
            // page.
            mAdapter.setOnLoadMoreListener(() -> getCollectGoods(), recycler);
            recycler.setAdapter(mAdapter);
            UIhelper.setEmptyView(getActivity(), mAdapter, "暂无收藏商品");
        }else {
            // Page 1 replaces the adapter's data with mData. Later pages were appended to the
            // shared list in place, so a plain notify follows.
            if (page==1){
                mAdapter.setNewData(mData);
            }else {
                mAdapter.notifyDataSetChanged();
            }
            // Ends the load-more spinner for this page; loadMoreEnd in getCollectGoods may follow
            // for a short page.
            mAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.tv_start_poster, R.id.tv_manage_poster, R.id.tv_cancel_poster})
    public void onClick(View v) {
        // When ClickFilter.filter returns false, the click is dropped.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_start_poster://开始制作海报
                isPickMode=true;
                mAdapter.setEnableSwipe(false);
                // isShow tells the second press from the first: if the checkboxes are already
                // visible, the selection is submitted.
                if (mAdapter.isShow()) {
                    // Fewer than three picks stop here with a toast. The upper bound of nine is
                    // checked in the row tap handler.
                    if (mAdapter.getSelectGoods().size()<3){
                        ToastUtil.showShortToast("请至少选择三款商品");
                        return;
                    }
                    List<GoodsBean.DataBean> selectGoods = mAdapter.getSelectGoods();
                   if (selectGoods.size()==0)return;
                   String produc_id="";
                    for (int i = 0; i < selectGoods.size(); i++) {
                        produc_id+=selectGoods.get(i).getProduct_id()+",";
                    }

                    // The loop leaves a trailing comma: ids 12, 34 and 56 build "12,34,56," and
                    // the substring cuts it to "12,34,56".
                    produc_id=produc_id.substring(0,produc_id.length()-1);

                    // On code 200, the returned data list is passed as the Serializable extra
                    // "goodsList". Otherwise the server message is shown and pick mode stays on.
                    Connector.productPosterList(getContext(), token,produc_id, json -> {
                        LogUtil.e("组合海报列表："+json);
                        ProductPosterUrlBean urlBean=new Gson().fromJson(json,ProductPosterUrlBean.class);
                        if (urlBean.getCode()==200){
                            Intent intent = new Intent(getActivity(), PosterShareActivity.class);
                            intent.putExtra("goodsList", (Serializable) urlBean.getData());
                            startActivity(intent);
                        }else {
                            ToastUtil.showShortToast(urlBean.getMessage());
                        }
                    });
                } else {
                    // The first press only reveals the checkboxes, the counter and the cancel
                    // button, and relabels the start button.
                    mAdapter.toggleShow(true);
                    tvSelectNum.setVisibility(View.VISIBLE);

                    tvStartPoster.setSelected(true);
                    tvStartPoster.setText("生成集合海报");
                    tvCancelPoster.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_manage_poster://海报管理
                break;
            case R.id.tv_cancel_poster://取消(全选消除选中状态)
                // Reverses every change made on entering pick mode: the flag, swipe, the checks,
                // checkbox visibility and the button labels.
                isPickMode=false;
                mAdapter.setEnableSwipe(true);
                mAdapter.clearCheck();

                mAdapter.toggleShow(false);
                tvSelectNum.setVisibility(View.GONE);
                tvStartPoster.setText("制作集合海报");
                tvStartPoster.setSelected(false);
                tvCancelPoster.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取收藏列表
     */
    private void getCollectGoods(){
        // requestPage records the page this request was for. If a refresh or an event resets page
        // before the reply arrives, the reply is dropped. For example, if page 3 is in flight and
        // the user pulls to refresh, the page-3 result is ignored.
        final int requestPage = page;
        Connector.getCollectGoods(getContext(), token, lng, lat, page, result -> {
            if (requestPage != page) return;
            GoodsBean goodsBean = new Gson().fromJson(result, GoodsBean.class);
            if (goodsBean.getCode() == 200) {
                if (goodsBean.getCode() == 200) {
                    // A first page clears the existing rows and resets the selection counter to
                    // "0/9" before the new rows are appended.
                    if (page==1){
                        tvSelectNum.setText("0/9");
                        mData.clear();
                        swipe.setRefreshing(false);
                    }
                    mData.addAll(goodsBean.getData());
                    initRV();
                    // A page with fewer than 10 items is treated as the last. For example, 10
                    // items move page to 2, and a following page of 4 items ends loading with page
                    // left at 2.
                    if (goodsBean.getData().size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        page++;
                    }
                }
            } else {
                ToastUtil.showShortToast(goodsBean.getMessage());
            }
        });
    }

    /**
     * 取消收藏
     * @param id
     */
    private void cancelCollect(int id, int position) {
        // Server code 200 removes the matching row; in either case the server's message is shown.
        Connector.cancelCollectGoods(getActivity(), token, id, result -> {
            LogUtil.d("取消收藏：" + result);
            Basebean basebean = new Gson().fromJson(result, Basebean.class);
            if (basebean.getCode() == 200) {
                // Removes the row holding this product where it stands now, once the server confirms.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getProduct_id() == id) {
                        mAdapter.remove(i);
                        break;
                    }
                }
                ToastUtil.showShortToast(basebean.getMessage());
            } else {
                ToastUtil.showShortToast(basebean.getMessage());
            }
        });
    }

    @Override
    public void onEventRefresh(Message event) {
        super.onEventRefresh(event);
        // Only codes 201907161 and 201907163 reload from page 1; the 201907162 that this fragment
        // posts on delete is not among them.
        if (event.what == 201907161 || event.what == 201907163) {
            page = 1;
            getCollectGoods();

        }
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_collect;
    }

}
