/*
 * Lists the user's bank cards from the BankList request and, in choose mode, returns the tapped
 * card to the caller. getIntentData reads the mode and the marked card id before setView builds
 * the adapter. setData later refills the shared mData list when the reply has code 200. The
 * adapter reads isChoose and mBankId on each bind to decide where the tick shows.
 */
package com.melvozo.zl.bank;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.BankBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.UIhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡。"choose" 为 true 时是选卡模式（提现页 requestCode 1009）：点一张卡就把它作为 "bankBean" 返回，
 * "bankId" 标出当前已选的卡。
 */
public class IDBankActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private boolean isChoose;
    /**
     * -1 when the caller passes no "bankId".
     */
    private int mBankId;
    /**
     * The same list object is given to the adapter and refilled in setData.
     */
    private List<BankBean.DataBean> mData = new ArrayList<>();
    private BankAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_id_bank;
    }

    @Override
    protected void getIntentData() {
        isChoose = getIntent().getBooleanExtra("choose", false);
        mBankId = getIntent().getIntExtra("bankId", -1);
    }

    @Override
    protected void setView() {
        title.setText(isChoose ? "选择银行卡" : "我的银行卡");
        back.setOnClickListener(v -> finish());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter(mData);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // When ClickFilter.filter() returns false the tap is dropped before any result is set.
            if (!ClickFilter.filter()) return;
            // 只有选卡模式下点击才返回结果
            if (isChoose) {
                Intent intent = new Intent();
                intent.putExtra("bankBean", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recycler.setAdapter(adapter);
        UIhelper.setEmptyView(this, adapter, "暂无银行卡");
    }

    @Override
    protected void setData() {
        // token was read from SPUtils by BaseActivity before setData runs.
        Connector.BankList(this, token, result -> {
            LogUtil.d("银行卡列表：" + result);
            BankBean bean = new Gson().fromJson(result, BankBean.class);
            // Any other code leaves the list as it was, so the empty view stays if nothing has
            // loaded.
            if (bean.getCode() == 200) {
                mData.clear();
                mData.addAll(bean.getData());
                // setNewData gets the list the adapter was built with, now cleared and refilled.
                adapter.setNewData(mData);
            }
        });
    }

    class BankAdapter extends BaseQuickAdapter<BankBean.DataBean, BaseViewHolder> {

        BankAdapter(List<BankBean.DataBean> data) {
            super(R.layout.item_id_bank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBean.DataBean item) {
            helper.setText(R.id.tv_bank_name, item.getName())
                    .setText(R.id.tv_bank_number, item.getNumber());
            // The tick shows only in choose mode and only on the row whose ub_id equals mBankId;
            // with "bankId" 7 the row with ub_id 7 is ticked, and when browsing no row is ticked.
            helper.setVisible(R.id.iv_bank_select, isChoose && item.getUb_id() == mBankId);
            Glide.with(mContext)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.default_banner)
                    .error(R.mipmap.default_banner)
                    .into((ImageView) helper.getView(R.id.iv_bank_icon));
        }
    }
}
