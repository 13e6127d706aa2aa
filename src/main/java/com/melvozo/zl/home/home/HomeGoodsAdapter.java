/*
 * Binds each GoodsBean.DataBean into an item_list_home_goods row, filling in the image, name,
 * prices, discount, sold progress and commission text. The commission text depends on the user
 * level, which is read once when the adapter is built. showTop and showTag decide the rank label,
 * the tag and the free-sheet badge. The countdown for time-limited goods is set when the timer
 * view attaches to the window.
 */
package com.melvozo.zl.home.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.GoodsBean;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean, BaseViewHolder> {
    /**
     * Read once from user_level (default 1) in the constructor, so a level change needs a new
     * adapter.
     */
    private int level;
    /**
     * Turns on the TOP labels and also hides the free-sheet badge.
     */
    private boolean showTop;
    private boolean showTag;


    public HomeGoodsAdapter(@Nullable List<GoodsBean.DataBean> data, boolean showTop, boolean showTag) {
        super(R.layout.item_list_home_goods, data);
        this.showTop = showTop;
        this.showTag = showTag;
        level = (int) SPUtils.get("user_level", 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean item) {
        Glide.with(mContext).load(item.getProduct_pic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(5), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_banner)
                .error(R.mipmap.default_banner)
                .into((ImageView) helper.getView(R.id.iv_goods));

        helper.addOnClickListener(R.id.rl_share);

        // The label uses the row's adapter position and is visible only for positions 0 to 3 when
        // showTop is set; position 2 shows "TOP 2".
        helper.setText(R.id.tv_top, "TOP " + helper.getAdapterPosition());
        helper.setVisible(R.id.tv_top, helper.getAdapterPosition() <= 3 && showTop);

        // A distance of 0 shows only the region; otherwise, for example, a distance of 3.5 appends
        // "3.5KM".
        helper.setText(R.id.tv_location, item.getRegion() + " " + (item.getDistance() == 0 ? "" : item.getDistance() + "KM"))
                .setText(R.id.tv_goods_name, "【" + item.getMerchant_name() + "】" + item.getProduct_name())
                .setText(R.id.tv_price, "¥" + UIhelper.effectiveDouble(item.getTemp_price() + ""))
                .setText(R.id.tv_market_price, "¥" + UIhelper.effectiveDouble(item.getPrice_market() + ""))
                .setText(R.id.tv_discount, UIhelper.formatDouble1((item.getTemp_price() * 10.0) / item.getPrice_market()) + "折")
                .setText(R.id.tv_pb_hint, "已抢" + item.getProduct_sold() + "份");
        TextView marketPrice = helper.getView(R.id.tv_market_price);
        marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden only when both the region and the distance are absent.
        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0) {
            helper.setVisible(R.id.tv_location, false);
        } else {
            helper.setVisible(R.id.tv_location, true);
        }
        ((ProgressBar) helper.getView(R.id.pb)).setProgress(item.getProduct_totalnum() == 0 ? 0 : item.getProduct_sold() * 100 / item.getProduct_totalnum());
        String zigou = item.getTemp_commission().getZigou();
        String fenxiang = item.getTemp_commission().getFenxiang();

        // Level 1 shows a buy label, level 2 a zigou-to-fenxiang range, and every other level
        // zigou alone.
        if (level == 1) {
            helper.setText(R.id.tv_commission, "立即抢购");
        } else if (level == 2) {
            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou) + "-" + UIhelper.effectiveDouble(fenxiang));

        } else {
            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou));
        }

        helper.setVisible(R.id.tv_sold_out, item.getSold_out() != 0);


        TextView tvTag = helper.getView(R.id.tv_tag);
        if (showTag) {
            // Product type 2 takes precedence over is_set when choosing the tag.
            if (item.getProduct_type() == 2) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg22);
                tvTag.setText("卡券");
            } else {
                if (item.getIs_set() == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg21);
                    tvTag.setText("特惠");
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }


        // Shown only when the item is not sold out, product_returnall is 1, and rank labels are
        // off.
        helper.setVisible(R.id.tv_free_sheet, item.getSold_out() == 0 && item.getProduct_returnall() == 1 && !showTop);

        // 限时商品的倒计时
        LinearLayout timeLayout = helper.getView(R.id.root_timer);
        TextView timeHint = helper.getView(R.id.tv_timer_hint);
        CountdownView timer = helper.getView(R.id.timer);
        // Seconds since the epoch, compared with the item's start and end times.
        int currTime = (int) (System.currentTimeMillis() / 1000);
        int sTime = item.getProduct_starttime();
        int eTime = item.getProduct_endtime();
        // The countdown is set each time the row attaches, but currTime was taken at bind time, so
        // the remaining time is measured from the bind.
        UIhelper.bindOnAttach(timer, new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (item.getProduct_timelimit() == 1) {/**限时的*/
                    // Before the start, the view counts down to sTime in orange.
                    if (currTime < sTime) {
                        timeLayout.setVisibility(View.VISIBLE);
                        timeHint.setText("距开始：");
                        timeHint.setTextColor(mContext.getResources().getColor(R.color.new_orange));
                        timer.setVisibility(View.VISIBLE);
                        timer.start((sTime - currTime) * 1000L);
                        timer.dynamicShow(new DynamicConfig.Builder()
                                .setSuffixTextColor(mContext.getResources().getColor(R.color.new_orange))
                                .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(mContext.getResources().getColor(R.color.new_orange)))
                                .build());
                    }
                    // While running, the layout is hidden when more than 172800 seconds remain
                    // (for example 200000), but the timer is still started.
                    if (currTime > sTime && currTime < eTime) {
                        if (eTime - currTime>172800){
                            timeLayout.setVisibility(View.GONE);
                        }else {
                            timeLayout.setVisibility(View.VISIBLE);
                        }
                        timeHint.setText("距结束：");
                        timeHint.setTextColor(mContext.getResources().getColor(R.color.black));
                        timer.setVisibility(View.VISIBLE);
                        timer.start((eTime - currTime) * 1000L);
                        timer.dynamicShow(new DynamicConfig.Builder()
                                .setSuffixTextColor(mContext.getResources().getColor(R.color.black))
                                .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(mContext.getResources().getColor(R.color.black)))
                                .build());
                    }
                    // Past the end, the layout shows the sold-out text and hides the timer. When
                    // currTime equals sTime or eTime exactly, no branch runs and the layout keeps
                    // whatever state it had before.
                    if (currTime > eTime) {
                        timeLayout.setVisibility(View.VISIBLE);
                        timeHint.setText("已售罄");
                        timer.setVisibility(View.GONE);
                    }
                } else {/**不限时*/
                    // Goods without a time limit never show the countdown row.
                    timeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }
}
