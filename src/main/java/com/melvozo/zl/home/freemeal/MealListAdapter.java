/*
 * Fills one row of the meal list from a MealListBean.DataBean: image, name, status, participant
 * count, type badge, price and a countdown. type 1 marks an offer still open, which gets a
 * selected status and a visible countdown. For other types the status text depends on prizedraw.
 * prizedraw 1 and 2 choose the lottery or rob badge and price wording.
 */
package com.melvozo.zl.home.freemeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.MealListBean;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MealListAdapter extends BaseQuickAdapter<MealListBean.DataBean, BaseViewHolder> {
    public MealListAdapter(@Nullable List<MealListBean.DataBean> data) {
        super(R.layout.item_list_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealListBean.DataBean item) {
        // Start and end times arrive in seconds and are scaled to milliseconds, e.g. 1000 becomes
        // 1,000,000. The current time is read once at bind, so the countdown length is measured
        // from bind time, not attach time.
        long cTime = System.currentTimeMillis();
        long sTime = item.getStarttime() * 1000L;
        long eTime = item.getEndtime() * 1000L;
        Glide.with(App.content).load(item.getProduct_pic())
                .bitmapTransform(new RoundedCornersTransformation(App.content, UIhelper.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into((ImageView) helper.getView(R.id.iv_banner));
        helper.setText(R.id.tv_goods_name, item.getProduct_name())
                .setText(R.id.tv_status, item.getType() == 1 ? "立即参与" : (item.getPrizedraw() == 1 ? "已开奖" : "已结束"))
                .setText(R.id.tv_count, "已有" + item.getNumber() + "人参与")
        ;
        // The selected state tracks the same type == 1 test as the status text, so the layout can
        // style open offers differently.
        helper.getView(R.id.tv_status).setSelected(item.getType() == 1);
        helper.getView(R.id.tv_hint).setVisibility(item.getType() == 1 ? View.GONE : View.VISIBLE);
        TextView typeView = helper.getView(R.id.tv_type);
        // Only prizedraw 1 and 2 set the badge, price and timer hint; any other value leaves those
        // views as the holder's earlier binding set them.
        switch (item.getPrizedraw()) {
            case 1:
                typeView.setSelected(true);
                typeView.setText("抽");
                helper.setText(R.id.tv_price, "0元抽.价值:¥" + (item.getPrice_market()))
                        .setText(R.id.timer_hint, "距开奖");
                break;
            case 2:
                typeView.setSelected(false);
                typeView.setText("抢");
                helper.setText(R.id.tv_price, "0元抢.价值:¥" + (item.getPrice_market()))
                        .setText(R.id.timer_hint, "距结束");
                break;
        }

        LinearLayout rootView = helper.getView(R.id.root_count_down);
        CountdownView timer = helper.getView(R.id.timer);
        rootView.setVisibility(item.getType()==1?View.VISIBLE:View.GONE);
        // The timer is started only from the attach callback.
        if (item.getType() == 1) {
            UIhelper.bindOnAttach(timer, new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Before the start, the timer counts down to sTime, e.g. 60,000 ms when the
                    // start is one minute away.
                    if (cTime < sTime) {
                        helper.setText(R.id.timer_hint, "距开始");
                        timer.start(sTime-cTime);
                    }
                    // Both comparisons are strict, so a bind exactly at sTime or at or after eTime
                    // starts no timer.
                    if (cTime > sTime && cTime < eTime) {
                        helper.setText(R.id.timer_hint, item.getPrizedraw() == 1 ? "距开奖" : "距结束");
                        timer.start(eTime-cTime);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        } else {
            // Rows that are not open pass null, so no timer is started for them.
            UIhelper.bindOnAttach(timer, null);
        }
    }
}
