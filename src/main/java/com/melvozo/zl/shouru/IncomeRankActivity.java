/*
 * Shows the signed-in user's income ranking on a single screen. setData calls getRank, which sends
 * the user's token through Connector.inComeRank300 and parses the JSON reply with Gson into a
 * TopRankBean. On a 200 code the reply's data is kept in mRankBean and initUI copies it into the
 * bound views; any other code shows the reply's message as a toast. The level value picks the
 * background, the level badge and the accent colours, and the back button closes the screen.
 */
package com.melvozo.zl.shouru;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.TopRankBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.UIhelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class IncomeRankActivity extends BaseActivity {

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
     * Holds the data part of the last successful reply; it stays null until getRank gets a 200
     * code, and initUI reads it, so initUI must run only after it is set.
     */
    private TopRankBean.DataBean mRankBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_income_rank;
    }

    @Override
    protected void setView() {
        title.setText("我的成绩");
        // One shared font from UIhelper is applied to the views that show numbers and rankings.
        Typeface typeface = UIhelper.getFont(this);
        tvRankNum1.setTypeface(typeface);
        tvCommission.setTypeface(typeface);
        tvCurrRank.setTypeface(typeface);
        tvLastRank.setTypeface(typeface);
        tvCompare.setTypeface(typeface);
    }

    @Override
    protected void setData() {
        // Loading starts here; the views keep their layout defaults until the reply arrives and
        // initUI fills them.
        getRank();
    }

    private void initUI() {
        Glide.with(this).load(mRankBean.getAvatar()).into(civHead);
        tvUserName.setText(mRankBean.getNickname());
        // A top value of 0 means no rank, so "--" is shown in both rank views; for example, top 7
        // gives "7" here and "7位" in the line below.
        tvRankNum1.setText(mRankBean.getTop() == 0 ? "--" : mRankBean.getTop() + "");
        tvRankNum2.setText("当前排名：" + (mRankBean.getTop() == 0 ? "--" : mRankBean.getTop() + "位"));
        // The arrow shows up for a positive bianhua and down for any other value; the check below
        // then clears it when bianhua is 0 or there is no rank. For example, bianhua -2 with top 5
        // shows the down icon, and bianhua 3 with top 0 shows none.
        tvRankNum2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, mRankBean.getBianhua() > 0 ? R.mipmap.icon_rank_up : R.mipmap.icon_rank_down, 0);
        if (mRankBean.getBianhua() == 0 || mRankBean.getTop() == 0) {
            tvRankNum2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Empty or null strings from the server are replaced with placeholder text, so these views
        // never stay blank.
        tvRefreshTime.setText("最后一次更新时间：" + (TextUtils.isEmpty(mRankBean.getAddtime()) ? "暂无" : mRankBean.getAddtime()));
        tvCommission.setText(mRankBean.getCommission_benyue());
        tvCurrRank.setText(TextUtils.isEmpty(mRankBean.getBenyue_paiming()) ? "暂未进入排名" : mRankBean.getBenyue_paiming());
        tvLastRank.setText(TextUtils.isEmpty(mRankBean.getShangyue_paiming()) ? "暂未进入排名" : mRankBean.getShangyue_paiming());
        tvCompare.setText(TextUtils.isEmpty(mRankBean.getChaju()) ? "暂无" : mRankBean.getChaju());
        // Only levels 2 to 5 restyle the screen; any other level keeps the layout's default
        // background, badge and colours. Each case sets the same views, so a new level must set
        // all of them too.
        switch (mRankBean.getLevel()) {
            case 2:
                ivBg.setBackgroundResource(R.mipmap.img_bg_rank_2);
                tvLevelName.setText("超级会员");
                tvLevelName.setBackgroundResource(R.drawable.shape_rank_level_2);
                tvRankNum1.setTextColor(Color.parseColor("#A9874B"));
                tvCommission.setTextColor(getResources().getColor(R.color.rank_level_2));
                tvCurrRank.setTextColor(getResources().getColor(R.color.rank_level_2));
                tvLastRank.setTextColor(getResources().getColor(R.color.rank_level_2));
                tvCompare.setTextColor(getResources().getColor(R.color.rank_level_2));
                break;
            case 3:
                ivBg.setBackgroundResource(R.mipmap.img_bg_rank_3);
                tvLevelName.setText("分享达人");
                tvLevelName.setBackgroundResource(R.drawable.shape_rank_level_3);
                tvRankNum1.setTextColor(Color.parseColor("#868686"));
                tvCommission.setTextColor(getResources().getColor(R.color.rank_level_3));
                tvCurrRank.setTextColor(getResources().getColor(R.color.rank_level_3));
                tvLastRank.setTextColor(getResources().getColor(R.color.rank_level_3));
                tvCompare.setTextColor(getResources().getColor(R.color.rank_level_3));
                break;
            case 4:
                ivBg.setBackgroundResource(R.mipmap.img_bg_rank_4);
                tvLevelName.setText("运营达人");
                tvLevelName.setBackgroundResource(R.drawable.shape_rank_4);
                tvRankNum1.setTextColor(Color.parseColor("#D49B04"));
                tvCommission.setTextColor(getResources().getColor(R.color.rank_level_4));
                tvCurrRank.setTextColor(getResources().getColor(R.color.rank_level_4));
                tvLastRank.setTextColor(getResources().getColor(R.color.rank_level_4));
                tvCompare.setTextColor(getResources().getColor(R.color.rank_level_4));
                break;
            case 5:
                ivBg.setBackgroundResource(R.mipmap.img_bg_rank_5);
                tvLevelName.setText("玩主");
                tvLevelName.setBackgroundResource(R.drawable.shape_rank_5);
                tvRankNum1.setTextColor(Color.parseColor("#100B84"));
                tvCommission.setTextColor(getResources().getColor(R.color.rank_level_5));
                tvCurrRank.setTextColor(getResources().getColor(R.color.rank_level_5));
                tvLastRank.setTextColor(getResources().getColor(R.color.rank_level_5));
                tvCompare.setTextColor(getResources().getColor(R.color.rank_level_5));
                break;
        }
    }

    private void getRank() {
        // The token field is not declared in this class; the callback gets the raw response
        // string, which is logged before it is parsed.
        Connector.inComeRank300(this, token, s -> {
            LogUtil.d("排名数据：" + s);
            TopRankBean topRankBean = new Gson().fromJson(s, TopRankBean.class);
            // Only code 200 updates mRankBean; on any other code the earlier data and views stay
            // as they were.
            if (topRankBean.getCode() == 200) {
                mRankBean = topRankBean.getData();
                initUI();
            } else {
                ToastUtil.showShortToast(topRankBean.getMessage());
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back button is wired to this handler, and it ends the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
