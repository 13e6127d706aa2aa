/*
 * Renders a vertical list of themed plates; each row shows the plate's title and intro, and a
 * horizontal inner RecyclerView over that plate's product list. The plate's type picks one of five
 * item layouts, and a fresh inner adapter is built each time a row is bound. The user level, read
 * once from SPUtils in the constructor, decides whether and how commission text appears in product
 * cells. Product taps pass through ClickFilter and open DetailsActivity with the product id; in
 * type 5 banner cells only an item whose position is 1 opens CashReleaseActivity.
 */
package com.melvozo.zl.home.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvozo.zl.R;
import com.melvozo.zl.data.MixboxPlateBean;
import com.melvozo.zl.details.DetailsActivity;
import com.melvozo.zl.sendmoney.CashReleaseActivity;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MixboxPlateAdapter extends BaseQuickAdapter<MixboxPlateBean.DataBean, BaseViewHolder> {

    /**
     * Used as the context for the DetailsActivity intents that product taps start.
     */
    private Activity mActivity;
    /**
     * Read once with a default of 1, so a level saved later is not seen until a new adapter is
     * built. The stored value must be an Integer for the cast to succeed. Level 1 hides
     * commission, 2 shows a range, and any other value shows a single amount.
     */
    private int level;

    public MixboxPlateAdapter(List<MixboxPlateBean.DataBean> data, Activity activity) {
        // Every outer row uses the same layout; only the inner list's item layout changes by type.
        super(R.layout.item_mixbox_plate_normal, data);
        mActivity = activity;
        level = (int) SPUtils.get("user_level", 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean item) {
        // Concatenating with "" turns the value into a String, so a null name or intro shows as
        // the text null.
        helper.setText(R.id.tv_title, item.getTheme_name() + "")
                .setText(R.id.tv_desc, item.getTheme_intro() + "");

        RecyclerView rv_list = helper.getView(R.id.rv_list1);
        // Set on every bind so a recycled row that last held a type 4 grid returns to a single
        // horizontal line; case 4 replaces it again below.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Registering tv_more sends its clicks to the outer adapter's child-click listener. The
        // button is hidden only for type 5 plates.
        helper.addOnClickListener(R.id.tv_more);
        helper.setVisible(R.id.tv_more, item.getType() != 5);
        // Types 1 and 6 share the first layout. A type outside 1–6 sets no adapter, so a recycled
        // row keeps whatever inner adapter it had before.
        switch (item.getType()) {
            case 1:
            case 6:
                // The inner convert's parameters shadow the outer helper and item, so inside it
                // item is one product, not the plate.
                BaseQuickAdapter adapter1 = new BaseQuickAdapter<MixboxPlateBean.DataBean.ProductListBean, BaseViewHolder>
                        (R.layout.item_list_plate1, item.getProduct_list()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean.ProductListBean item) {
                        // Corners are rounded by 2 dp on all sides, and the same placeholder shows
                        // while loading and when loading fails.
                        Glide.with(mContext).load(item.getProduct_heme_pic() + "")
                                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dip2px(2), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.mipmap.img_placeholder_banner_home)
                                .error(R.mipmap.img_placeholder_banner_home)
                                .into((ImageView) helper.getView(R.id.iv_goods));
                        // Joins region and distance with a space, and distance 0 adds nothing:
                        // region "A" with distance 3 gives "A 3KM", with distance 0 gives "A ".
                        // The discount is temp price × 10 / market price; for example 45 and 60
                        // give 7.5 before formatDouble1. Because this is double division, a market
                        // price of 0 yields Infinity or NaN rather than an exception.
                        helper.setText(R.id.tv_location, item.getRegion() + " " + (item.getDistance() == 0 ? "" : item.getDistance() + "KM"))
                                .setText(R.id.tv_sale_count, "已抢：" + item.getProduct_sold())
                                .setText(R.id.tv_goods_name, "【" + item.getMerchant_name() + "】" + item.getProduct_name())
                                .setText(R.id.tv_price, "¥" + UIhelper.effectiveDouble(item.getTemp_price() + ""))
                                .setText(R.id.tv_market_price, "¥" + UIhelper.effectiveDouble(item.getPrice_market() + ""))
                                .setText(R.id.tv_discount, UIhelper.formatDouble1(item.getTemp_price() * 10.0 / item.getPrice_market()) + "折");

                        TextView tv_market_price = helper.getView(R.id.tv_market_price);
                        // ORs the strike-through flag into the existing paint flags, so other
                        // flags survive and repeated binds leave it set.
                        tv_market_price.getPaint().setFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // The location and its divider are hidden only when the region is empty
                        // and the distance is 0. The else branch restores both, because a recycled
                        // cell may have hidden them.
                        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0) {
                            helper.getView(R.id.tv_location).setVisibility(View.GONE);
                            helper.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                            helper.getView(R.id.line).setVisibility(View.VISIBLE);
                        }

                        TextView tv_tag = helper.getView(R.id.tv_tag);
                        // Product type 2 takes precedence: it shows the bg22 tag even when is_set
                        // is 1. Otherwise is_set 1 shows the bg21 tag, and any other value hides
                        // the tag.
                        if (item.getProduct_type() == 2) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setBackgroundResource(R.drawable.bg22);
                            tv_tag.setText("卡券");
                        } else {
                            if (item.getIs_set() == 1) {
                                tv_tag.setVisibility(View.VISIBLE);
                                tv_tag.setBackgroundResource(R.drawable.bg21);
                                tv_tag.setText("特惠");
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                        }

                        // getTemp_commission must not be null, or binding this cell throws. Both
                        // amounts are strings that are formatted by effectiveDouble below.
                        String zigou = item.getTemp_commission().getZigou();
                        String tuanzhang = item.getTemp_commission().getFenxiang();

                        TextView tv_commission = helper.getView(R.id.tv_commission);
                        // Level 2 shows both amounts as a range after 返¥, zigou first, then
                        // tuanzhang, joined by "-". Any level other than 1 or 2 shows only zigou.
                        if (level == 1) {
                            tv_commission.setVisibility(View.GONE);
                        } else if (level == 2) {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou) + "-" + UIhelper.effectiveDouble(tuanzhang));
                        } else {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou));
                        }
                    }
                };
                // When ClickFilter.filter returns false the tap is dropped. Otherwise the tapped
                // product's id goes to DetailsActivity as a String extra named "id".
                adapter1.setOnItemClickListener((adapter, view, position) -> {
                    if (!ClickFilter.filter()) return;
                    MixboxPlateBean.DataBean.ProductListBean productListBean = (MixboxPlateBean.DataBean.ProductListBean) adapter.getItem(position);
                    Intent intent = new Intent(mActivity, DetailsActivity.class);
                    intent.putExtra("id", "" + productListBean.getProduct_id());
                    mActivity.startActivity(intent);
                });
                rv_list.setAdapter(adapter1);
                break;
            case 2:
                // Like types 1 and 6, but with no location or sales-count lines and 4 dp corners,
                // plus a countdown per product.
                BaseQuickAdapter adapter2 = new BaseQuickAdapter<MixboxPlateBean.DataBean.ProductListBean, BaseViewHolder>
                        (R.layout.item_list_plate2, item.getProduct_list()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean.ProductListBean item) {
                        Glide.with(mContext).load(item.getProduct_heme_pic() + "")
                                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(4), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.mipmap.img_placeholder_banner_home)
                                .error(R.mipmap.img_placeholder_banner_home)
                                .into((ImageView) helper.getView(R.id.iv_goods));
                        helper.setText(R.id.tv_goods_name, "【" + item.getMerchant_name() + "】" + item.getProduct_name())
                                .setText(R.id.tv_price, "¥" + UIhelper.effectiveDouble(item.getTemp_price() + ""))
                                .setText(R.id.tv_market_price, "¥" + UIhelper.effectiveDouble(item.getPrice_market() + ""))
                                .setText(R.id.tv_discount, UIhelper.formatDouble1(item.getTemp_price() * 10.0 / item.getPrice_market()) + "折");

                        TextView tv_market_price = helper.getView(R.id.tv_market_price);
                        tv_market_price.getPaint().setFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        TextView tv_tag = helper.getView(R.id.tv_tag);
                        if (item.getProduct_type() == 2) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setBackgroundResource(R.drawable.bg22);
                            tv_tag.setText("卡券");
                        } else {
                            if (item.getIs_set() == 1) {
                                tv_tag.setVisibility(View.VISIBLE);
                                tv_tag.setBackgroundResource(R.drawable.bg21);
                                tv_tag.setText("特惠");
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                        }

                        String zigou = item.getTemp_commission().getZigou();
                        String tuanzhang = item.getTemp_commission().getFenxiang();

                        TextView tv_commission = helper.getView(R.id.tv_commission);
                        if (level == 1) {
                            tv_commission.setVisibility(View.GONE);
                        } else if (level == 2) {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou) + "-" + UIhelper.effectiveDouble(tuanzhang));
                        } else {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou));
                        }

                        final CountdownView timer = helper.getView(R.id.timer);
                        //等View被添加到RecyclerView之后启动倒计时
                        UIhelper.bindOnAttach(timer, new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                // product_endtime is in seconds and is scaled to epoch
                                // milliseconds, then measured from the current time. Example: an
                                // end time of 1,000,000 s is 1,000,000,000 ms; at 999,940,000 ms
                                // now, the timer starts with 60,000 ms. An end time already past
                                // gives a negative duration.
                                long millisInFuture = item.getProduct_endtime() * 1000L;
                                long curTime = System.currentTimeMillis();
                                timer.start(millisInFuture - curTime);
                            }

                            // Nothing is stopped on detach, so the timer is left as it was when
                            // the cell leaves the window.
                            @Override
                            public void onViewDetachedFromWindow(View v) {
                            }
                        });
                    }
                };
                // Same filtered tap handling as types 1 and 6: the product id goes to
                // DetailsActivity.
                adapter2.setOnItemClickListener((adapter, view, position) -> {
                    if (!ClickFilter.filter()) return;
                    MixboxPlateBean.DataBean.ProductListBean productListBean = (MixboxPlateBean.DataBean.ProductListBean) adapter.getItem(position);
                    Intent intent = new Intent(mActivity, DetailsActivity.class);
                    intent.putExtra("id", "" + productListBean.getProduct_id());
                    mActivity.startActivity(intent);
                });
                rv_list.setAdapter(adapter2);
                break;
            case 3:
                // Like type 2 but without the tag, location or countdown: image, name, prices,
                // discount and commission only.
                BaseQuickAdapter adapter3 = new BaseQuickAdapter<MixboxPlateBean.DataBean.ProductListBean, BaseViewHolder>
                        (R.layout.item_list_plate3, item.getProduct_list()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean.ProductListBean item) {
                        Glide.with(mContext).load(item.getProduct_heme_pic() + "")
                                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(4), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.mipmap.img_placeholder_banner_home)
                                .error(R.mipmap.img_placeholder_banner_home)
                                .into((ImageView) helper.getView(R.id.iv_goods));
                        helper.setText(R.id.tv_goods_name, "【" + item.getMerchant_name() + "】" + item.getProduct_name())
                                .setText(R.id.tv_price, "¥" + UIhelper.effectiveDouble(item.getTemp_price() + ""))
                                .setText(R.id.tv_market_price, "¥" + UIhelper.effectiveDouble(item.getPrice_market() + ""))
                                .setText(R.id.tv_discount, UIhelper.formatDouble1(item.getTemp_price() * 10.0 / item.getPrice_market()) + "折");

                        TextView tv_market_price = helper.getView(R.id.tv_market_price);
                        tv_market_price.getPaint().setFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        String zigou = item.getTemp_commission().getZigou();
                        String tuanzhang = item.getTemp_commission().getFenxiang();

                        TextView tv_commission = helper.getView(R.id.tv_commission);
                        if (level == 1) {
                            tv_commission.setVisibility(View.GONE);
                        } else if (level == 2) {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou) + "-" + UIhelper.effectiveDouble(tuanzhang));
                        } else {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou));
                        }
                    }
                };
                // Same filtered tap handling into DetailsActivity as the other product plates.
                adapter3.setOnItemClickListener((adapter, view, position) -> {
                    if (!ClickFilter.filter()) return;
                    MixboxPlateBean.DataBean.ProductListBean productListBean = (MixboxPlateBean.DataBean.ProductListBean) adapter.getItem(position);
                    Intent intent = new Intent(mActivity, DetailsActivity.class);
                    intent.putExtra("id", "" + productListBean.getProduct_id());
                    mActivity.startActivity(intent);
                });
                rv_list.setAdapter(adapter3);

                break;
            case 4:
                // product_list must not be null, because size() is called on it before any adapter
                // exists.
                List<MixboxPlateBean.DataBean.ProductListBean> product_list = item.getProduct_list();
                int row = 1;
                // One row for fewer than 4 products, two rows for 4 or more. The horizontal grid
                // fills column by column, so 5 products in 2 rows take 3 columns and 3 products
                // take 3 columns in a single row.
                if (product_list.size() >= 4) row = 2;
                rv_list.setLayoutManager(new GridLayoutManager(mContext, row, GridLayoutManager.HORIZONTAL, false));
                BaseQuickAdapter adapter4 = new BaseQuickAdapter<MixboxPlateBean.DataBean.ProductListBean, BaseViewHolder>
                        (R.layout.item_list_plate4, product_list) {

                    @Override
                    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean.ProductListBean item) {
                        // The same cell content as types 1 and 6, with 2 dp corners, laid out in
                        // the grid chosen above.
                        Glide.with(mContext).load(item.getProduct_heme_pic() + "")
                                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(2), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.mipmap.img_placeholder_banner_home)
                                .error(R.mipmap.img_placeholder_banner_home)
                                .into((ImageView) helper.getView(R.id.iv_goods));
                        helper.setText(R.id.tv_location, item.getRegion() + " " + (item.getDistance() == 0 ? "" : item.getDistance() + "KM"))
                                .setText(R.id.tv_sale_count, "已抢：" + item.getProduct_sold())
                                .setText(R.id.tv_goods_name, "【" + item.getMerchant_name() + "】" + item.getProduct_name())
                                .setText(R.id.tv_price, "¥" + UIhelper.effectiveDouble(item.getTemp_price() + ""))
                                .setText(R.id.tv_market_price, "¥" + UIhelper.effectiveDouble(item.getPrice_market() + ""))
                                .setText(R.id.tv_discount, UIhelper.formatDouble1(item.getTemp_price() * 10.0 / item.getPrice_market()) + "折");

                        TextView tv_market_price = helper.getView(R.id.tv_market_price);
                        tv_market_price.getPaint().setFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        // As in types 1 and 6, the location and its divider hide only when the
                        // region is empty and the distance is 0, and are shown again otherwise.
                        if (TextUtils.isEmpty(item.getRegion()) && item.getDistance() == 0) {
                            helper.getView(R.id.tv_location).setVisibility(View.GONE);
                            helper.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                            helper.getView(R.id.line).setVisibility(View.VISIBLE);
                        }

                        String zigou = item.getTemp_commission().getZigou();
                        String tuanzhang = item.getTemp_commission().getFenxiang();

                        TextView tv_commission = helper.getView(R.id.tv_commission);
                        if (level == 1) {
                            tv_commission.setVisibility(View.GONE);
                        } else if (level == 2) {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou) + "-" + UIhelper.effectiveDouble(tuanzhang));
                        } else {
                            tv_commission.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_commission, "返¥" + UIhelper.effectiveDouble(zigou));
                        }

                        TextView tv_tag = helper.getView(R.id.tv_tag);
                        if (item.getProduct_type() == 2) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setBackgroundResource(R.drawable.bg22);
                            tv_tag.setText("卡券");
                        } else {
                            if (item.getIs_set() == 1) {
                                tv_tag.setVisibility(View.VISIBLE);
                                tv_tag.setBackgroundResource(R.drawable.bg21);
                                tv_tag.setText("特惠");
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                // Same filtered tap handling into DetailsActivity as the other product plates.
                adapter4.setOnItemClickListener((adapter, view, position) -> {
                    if (!ClickFilter.filter()) return;
                    MixboxPlateBean.DataBean.ProductListBean productListBean = (MixboxPlateBean.DataBean.ProductListBean) adapter.getItem(position);
                    Intent intent = new Intent(mActivity, DetailsActivity.class);
                    intent.putExtra("id", "" + productListBean.getProduct_id());
                    mActivity.startActivity(intent);
                });
                rv_list.setAdapter(adapter4);
                break;
            case 5:
                // Banner-only cells: the image comes from getPic instead of the product picture,
                // with 5 dp corners, into the view with id iv. No text is set.
                BaseQuickAdapter adapter5 = new BaseQuickAdapter<MixboxPlateBean.DataBean.ProductListBean, BaseViewHolder>
                        (R.layout.item_list_plate5, item.getProduct_list()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MixboxPlateBean.DataBean.ProductListBean item) {
                        // Uses the same placeholder image for loading and for errors as the
                        // product plates.
                        Glide.with(mContext).load(item.getPic() + "")
                                .bitmapTransform(new RoundedCornersTransformation(mContext, UIhelper.dp2px(5), 0,
                                        RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.mipmap.img_placeholder_banner_home)
                                .error(R.mipmap.img_placeholder_banner_home)
                                .into((ImageView) helper.getView(R.id.iv));
                    }
                };
                adapter5.setOnItemClickListener((adapter, view, position) -> {
                    if (!ClickFilter.filter()) return;
                    MixboxPlateBean.DataBean.ProductListBean productListBean = (MixboxPlateBean.DataBean.ProductListBean) adapter.getItem(position);
                    // Only an item whose position is 1 does anything: it opens CashReleaseActivity
                    // through the adapter's own mContext instead of mActivity. Taps on other items
                    // pass the filter and are ignored.
                    if (productListBean.getPosition() == 1) {
                        Intent intent = new Intent(mContext, CashReleaseActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // As in the other cases, this replaces any inner adapter left on a recycled row.
                rv_list.setAdapter(adapter5);
                break;
        }
    }
}
