/*
 * Fetches the user's leader ranking from the server and fills a results screen with it. setView
 * sets the fixed parts: the title, the back button and a custom font on the numeric fields.
 * setData starts the request. Its callback parses the JSON into LeaderRankBean and, on code 200,
 * stores the data in mRankBean and calls initUI. initUI reads only mRankBean, so it can run only
 * after a successful response. It styles the screen by ownerstatus: 1 and 2 each pick a
 * background, a badge, a text colour and which of the two large rank views is shown.
 */
package com.melvozo.zl.plot;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.LeaderRankBean;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlotLeaderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_rank_num_1)
    TextView tvRankNum1;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_rank_num_2)
    TextView tvRankNum2;
    @BindView(R.id.tv_rank_num_3)
    TextView tvRankNum3;
    @BindView(R.id.tv_refresh_time)
    TextView tvRefreshTime;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_curr_rank)
    TextView tvCurrRank;
    @BindView(R.id.tv_last_rank)
    TextView tvLastRank;
    @BindView(R.id.tv_compare)
    TextView tvCompare;

    /**
     * Null until the first successful response and set only by the network callback; initUI
     * dereferences it without a check.
     */
    private LeaderRankBean.DataBean mRankBean;

    @Override
    protected void setView() {
        title.setText("\u6211\u7684\u6210\u7ee9");
        back.setOnClickListener(v -> finish());
        // One font instance is shared by all five numeric views set below.
        Typeface font = UIhelper.getFont(this);
        tvRankNum1.setTypeface(font);
        tvCommission.setTypeface(font);
        tvCurrRank.setTypeface(font);
        tvLastRank.setTypeface(font);
        tvCompare.setTypeface(font);
    }

    @Override
    protected void setData() {
        getLeaderRank();
    }

    private void initUI() {
        // Glide loads the avatar asynchronously into the circular image view.
        Glide.with(this).load(mRankBean.getAvatar()).into(civHead);
        tvUserName.setText(mRankBean.getNickname());
        // An empty ranking shows "--". Otherwise a fixed suffix is appended to the ranking string,
        // and the result follows a fixed prefix.
        tvRankNum2.setText("\u5f53\u524d\u6392\u540d\uff1a" + (TextUtils.isEmpty(mRankBean.getThismonthranking()) ? "--" : mRankBean.getThismonthranking() + "\u4f4d"));
        // getRanking chooses the trailing icon. A value of 1 clears all compound drawables, 2 and
        // 3 each set a different end icon, and any other value leaves the drawables the view
        // already has.
        if (mRankBean.getRanking() == 1) {
            tvRankNum2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (mRankBean.getRanking() == 2) {
            tvRankNum2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_rank_up, 0);
        } else if (mRankBean.getRanking() == 3) {
            tvRankNum2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_rank_down, 0);
        }
        // addtime is multiplied by 1000 before formatting, so it is read as seconds and turned
        // into milliseconds; for example 1234 becomes 1234000L. The long literal makes the product
        // a long, which avoids int overflow. An addtime of 0 shows a fixed placeholder instead.
        tvRefreshTime.setText("\u6700\u540e\u4e00\u6b21\u66f4\u65b0\u65f6\u95f4\uff1a" + (mRankBean.getAddtime() == 0 ? "\u6682\u65e0" : DateUtils.stampToDate4(mRankBean.getAddtime() * 1000L)));
        tvCommission.setText(mRankBean.getCommission());
        tvCurrRank.setText(TextUtils.isEmpty(mRankBean.getThismonthranking()) ? "\u6682\u672a\u8fdb\u5165\u6392\u540d" : mRankBean.getThismonthranking() + "\u4f4d");
        tvLastRank.setText(TextUtils.isEmpty(mRankBean.getLastmonthranking()) ? "\u6682\u672a\u8fdb\u5165\u6392\u540d" : mRankBean.getLastmonthranking() + "\u4f4d");
        // A non-empty percentage gets a fixed prefix; an empty one is replaced by a placeholder.
        tvCompare.setText(TextUtils.isEmpty(mRankBean.getPercentage()) ? "\u6682\u65e0" : "\u76f8\u5dee" + mRankBean.getPercentage());
        // An ownerstatus other than 1 or 2 leaves the background, badge, colours and both large
        // rank views as the layout defines them.
        switch (mRankBean.getOwnerstatus()) {
            case 1:
                ivBg.setBackgroundResource(R.mipmap.img_plot_bg_1);
                tvLevelName.setText("\u5b9e\u4e60\u76df\u4e3b");
                tvLevelName.setBackgroundResource(R.drawable.shape_plot_level_1);
                tvRankNum1.setText(TextUtils.isEmpty(mRankBean.getThismonthranking()) ? "--" : mRankBean.getThismonthranking() + "");
                tvRankNum1.setTextColor(Color.parseColor("#D99F02"));
                // Level 1 shows tvRankNum1 and hides tvRankNum3, and level 2 does the reverse, so
                // only one large rank view is visible.
                tvRankNum1.setVisibility(View.VISIBLE);
                tvRankNum3.setVisibility(View.GONE);
                tvCommission.setTextColor(getResources().getColor(R.color.plot_rank_level_1));
                tvCurrRank.setTextColor(getResources().getColor(R.color.plot_rank_level_1));
                tvLastRank.setTextColor(getResources().getColor(R.color.plot_rank_level_1));
                tvCompare.setTextColor(getResources().getColor(R.color.plot_rank_level_1));
                break;
            case 2:
                ivBg.setBackgroundResource(R.mipmap.img_plot_bg_2);
                tvLevelName.setText("\u4e50\u73a9\u76df\u4e3b");
                tvLevelName.setBackgroundResource(R.drawable.shape_plot_level_2);
                tvRankNum3.setText(TextUtils.isEmpty(mRankBean.getThismonthranking()) ? "--" : mRankBean.getThismonthranking() + "");
                tvRankNum3.setTextColor(Color.parseColor("#D99F02"));
                tvRankNum1.setVisibility(View.GONE);
                tvRankNum3.setVisibility(View.VISIBLE);
                tvCommission.setTextColor(getResources().getColor(R.color.plot_rank_level_2));
                tvCurrRank.setTextColor(getResources().getColor(R.color.plot_rank_level_2));
                tvLastRank.setTextColor(getResources().getColor(R.color.plot_rank_level_2));
                tvCompare.setTextColor(getResources().getColor(R.color.plot_rank_level_2));
                break;
        }
    }

    private void getLeaderRank() {
        // token comes from BaseActivity. The callback receives the raw response body as a string.
        Connector.getLeaderRank(this, token, s -> {
            LogUtil.d("\u6211\u7684\u6210\u7ee9\uff1a" + s);
            // Parsing happens inside the callback without a catch, so malformed JSON makes Gson
            // throw JsonSyntaxException from here.
            LeaderRankBean bean = new Gson().fromJson(s, LeaderRankBean.class);
            // Only code 200 updates the screen. Any other code shows the server's message as a
            // toast and keeps whatever values are already displayed.
            if (bean.getCode() == 200) {
                mRankBean = bean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_plot_leader;
    }
}
