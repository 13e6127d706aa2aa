/*
 * Shows income details in four tabs and keeps a selected month shared with other code. setView
 * builds three CommissionFragment instances (types 1 to 3) and one CashFragment and links them to
 * the tab strip and pager. It also sets sChoosetime to the start of the current month. The month
 * picker on ll_time updates the label and sChoosetime and posts a Message on the default EventBus,
 * so subscribers can reload for the new month.
 */
package com.melvozo.zl.shouru;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.flyco.tablayout.SlidingTabLayout;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.shouru.fragment.CashFragment;
import com.melvozo.zl.shouru.fragment.CommissionFragment;
import com.melvozo.zl.utils.DateUtils;
import com.melvozo.zl.utils.rwf.ClickFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ShouRuActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shouru_tab)
    SlidingTabLayout shouruTab;
    @BindView(R.id.shouru_viewpager)
    ViewPager shouruViewpager;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The titles pair with fragmentList by position, so the two must stay in the same order and
     * length.
     */
    private String[] titleList = new String[]{"佣金明细", "奖励明细", "合伙人明细", "现金明细"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Public and static, so it can be read without a reference to this activity; it holds the
     * timestamp from DateUtils for the first day of the chosen month at midnight.
     */
    public static int sChoosetime;

    @Override
    protected int setLayout() {
        return R.layout.activity_shou_ru;
    }

    @Override
    protected void setView() {
        title.setText("收入明细");

        fragmentList.add(CommissionFragment.getInstance(1));
        fragmentList.add(CommissionFragment.getInstance(2));
        fragmentList.add(CommissionFragment.getInstance(3));
        fragmentList.add(new CashFragment());

        shouruTab.setViewPager(shouruViewpager, titleList, this, fragmentList);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to get the month number in the pattern and
        // the label.
        int month = calendar.get(Calendar.MONTH) + 1;
        sChoosetime = DateUtils.dateToTimeStamp("yyyy年MM月dd日 HH时mm分ss秒", year + "年" + month + "月1日 00时00分00秒");
        tvTime.setText(year + "年" + month + "月");
    }

    @Override
    protected void setData() {
    }

    @OnClick({R.id.back, R.id.ll_time})
    public void onViewClicked(View view) {
        // The handler returns early when ClickFilter.filter() gives false, on top of the binding's
        // own debounce.
        if (!ClickFilter.filter()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_time:
                // The picker's callback formats the chosen date as year and month, then adds day 1
                // and midnight so that it matches the pattern used in setView.
                TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                    String timeDate = format.format(date);
                    tvTime.setText(timeDate);
                    sChoosetime = DateUtils.dateToTimeStamp("yyyy年MM月dd日 HH时mm分ss秒", timeDate + "1日 00时00分00秒");
                    Message message = Message.obtain();
                    // Subscribers tell this message apart by its what value; arg1 carries the new
                    // sChoosetime.
                    message.what = 20190125;
                    message.arg1 = sChoosetime;
                    EventBus.getDefault().post(message);
                }).setType(new boolean[]{true, true, false, false, false, false});
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                Calendar minD = Calendar.getInstance();
                // The month argument here is zero-based, unlike the month number in the label
                // above.
                minD.set(2018, 11, 1);
                Calendar maxD = Calendar.getInstance();
                // month - 1 turns the month number back into Calendar's zero-based form, so the
                // latest choice and the starting selection are the current month.
                maxD.set(year, month - 1, 1);
                builder.setDate(maxD);
                builder.setRangDate(minD, maxD);
                builder.build().show();
                break;
        }
    }
}
