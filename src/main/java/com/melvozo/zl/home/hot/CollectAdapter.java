/*
 * Binds the rows of the user's collected-goods list and keeps a check state on each item for
 * picking goods for a combined poster. Two flags set from outside, showCheck and enableSwipe,
 * change how every row is drawn, so their setters redraw the whole list. Checks live on the items
 * as isSelect (1 selected, 2 not), and toggleCheck, clearCheck and getSelectGoods read or write
 * that field while keeping the tvNum label in step. Each row also shows a commission line chosen
 * by the cached user level. Time-limited goods also get a countdown, worked out when the row is
 * attached to the window.
 */
package com.melvozo.zl.home.hot;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CollectAdapter extends BaseQuickAdapter<GoodsBean.DataBean, BaseViewHolder> {
    /**
     * When true, every row shows its checkbox. The host reads it through isShow to tell whether
     * picking has already begun.
     */
    private boolean showCheck;
    /**
     * Applied to each row's SwipeMenuLayout in convert. The fragment sets it false while in pick
     * mode.
     */
    private boolean enableSwipe;
    /**
     * Cached from "user_level" (default 1) at construction; it picks the commission format in
     * convert.
     */
    private int level;
  /**
   * Counter label, rewritten on each check change as "selected/9".
   */
  private TextView tvNum;

    public CollectAdapter(@Nullable List<GoodsBean.DataBean> data, TextView tvNum) {
        super(R.layout.item_list_quality_goods, data);
        this.tvNum=tvNum;
        enableSwipe = true;//默认可滑动删除
        level = (int) SPUtils.get("user_level", 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean item) {
        helper.getView(R.id.cb_check).setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // isSelect 1 means checked, and any other value, including the 2 written by clearCheck,
        // leaves the box unchecked. It is set on every bind because rows are recycled.
        helper.setChecked(R.id.cb_check, item.getIsSelect()==1);

        ((SwipeMenuLayout) helper.getView(R.id.swipe_menu)).setSwipeEnable(enableSwipe);
        // The delete button and the row root are reported as child clicks to the listener that the
        // host sets.
        helper.addOnClickListener(R.id.btn_delete).addOnClickListener(R.id.root_list_collect);


        String zigou = item.getTemp_commission().getZigou();
        String fenxiang = item.getTemp_commission().getFenxiang();

        // Level 1 shows a blank line and level 2 shows "返¥zigou～fenxiang". Any other level shows
        // "返¥zigou".
        if (level == 1) {
            helper.setText(R.id.index_list_item_youhui, "");
        } else if (level == 2) {
            helper.setText(R.id.index_list_item_youhui, "返¥" + zigou + "～" + fenxiang);
        } else {
            helper.setText(R.id.index_list_item_youhui, "返¥" + zigou);
        }

        helper.setText(R.id.index_list_item_title, "【" + item.getMerchant_name() + "】" + " " + item.getProduct_name())
                .setText(R.id.index_list_item_jiage, "¥" + item.getTemp_price())
                .setTypeface(R.id.index_list_item_jiage, UIhelper.getFont(App.content))
                .setText(R.id.index_list_item_xiaoliang, "已售" + item.getProduct_sold())
                .setTypeface(R.id.index_list_item_xiaoliang, UIhelper.getFont(App.content))
                .setText(R.id.index_list_item_location, item.getRegion())
                .setText(R.id.index_list_item_juli, item.getDistance() == 0 ? "" : "" + item.getDistance() + "KM")
                .setTypeface(R.id.index_list_item_youhui, UIhelper.getFont(App.content));

        // The whole location row is hidden only when the region is empty and the distance is 0 at
        // the same time.
        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0) {
            helper.setVisible(R.id.ll_location, false);
        } else {
            helper.setVisible(R.id.ll_location, true);
        }

        LinearLayout timeLayout = helper.getView(R.id.timeview);
        TextView timeHint = helper.getView(R.id.tv_timer_hint);
        CountdownView timer = helper.getView(R.id.timer);
        // The timer state is worked out inside the attach callback, using the clock at the moment
        // the view is attached rather than when convert ran.
        UIhelper.bindOnAttach(timer, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Current time in whole seconds since the epoch, compared directly against the
                // item's start and end times.
                int nowDate = (int) (System.currentTimeMillis() / 1000);
                if (item.getProduct_timelimit() == 1) {
                    if (nowDate < item.getProduct_starttime()) {
                        timeLayout.setVisibility(View.VISIBLE);
                        timeHint.setText("距开始：");
                        timeHint.setTextColor(Color.parseColor("#FA482A"));
                        timer.setVisibility(View.VISIBLE);
                        // Seconds remaining times 1000L gives milliseconds as a long, so the
                        // multiplication can't overflow int. For example, a start 90 s ahead gives
                        // start(90000).
                        timer.start((item.getProduct_starttime() - nowDate) * 1000L);
                    }
                    // Between start and end, the countdown runs to the end time and the hint is
                    // shown in a different colour.
                    if (nowDate > item.getProduct_starttime() && nowDate < item.getProduct_endtime()) {
                        timeLayout.setVisibility(View.VISIBLE);
                        timeHint.setText("距结束：");
                        timeHint.setTextColor(Color.parseColor("#E1B872"));
                        timer.setVisibility(View.VISIBLE);
                        timer.start((item.getProduct_endtime() - nowDate) * 1000L);
                    }
                    // Once the end time has passed, the hint text replaces the countdown and the
                    // timer is hidden.
                    if (nowDate > item.getProduct_endtime()) {
                        timeLayout.setVisibility(View.VISIBLE);
                        timeHint.setText("已售罄");
                        timer.setVisibility(View.GONE);
                    }
                } else {
                    // Goods whose product_timelimit is not 1 hide the whole timer block.
                    timeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        ImageView view3 = helper.getView(R.id.index_list_item_image);
        Glide.with(App.content)
                .load(item.getProduct_pic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundedCornersTransformation(App.content, UIhelper.dp2px(5), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into(view3);

    }

    /**
     * Redraws all rows so that each SwipeMenuLayout picks up the new flag in convert.
     */
    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        notifyDataSetChanged();
    }

    /**
     * Shows or hides every checkbox by redrawing; the isSelect values are not changed.
     */
    public void toggleShow(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    public boolean isShow() {
        return showCheck;
    }

    /**
     * 反选每项
     * @param position
     */
    public void toggleCheck(int position) {
        // Turns 1 into 2 and any other value into 1, so an item with an unset value becomes
        // selected.
        mData.get(position).setIsSelect(mData.get(position).getIsSelect()==1?2:1);
        notifyDataSetChanged();
        // Three checked items give "3/9". The nine-item cap is enforced by CollectFragment, not
        // here.
        tvNum.setText(getSelectGoods().size()+"/9");
    }
    /**
     * 清空
     */
    public void clearCheck(){
        // Marks every item unselected (2) and resets the counter, whatever it showed before.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsSelect(2);
        }
        notifyDataSetChanged();
        tvNum.setText("0/9");
    }


    /**
     * Builds a fresh list on each call, in list order, holding the items with isSelect 1. Each
     * call walks all of mData.
     */
    public List<GoodsBean.DataBean> getSelectGoods(){
      List<GoodsBean.DataBean> list=new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getIsSelect()==1){
                list.add(mData.get(i));
            }
        }
        return list;
    }
}
