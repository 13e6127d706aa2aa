/*
 * Runs the search entry screen. It loads hot-search terms from the server into a two-column grid,
 * requests keyword hints from the server as the user types, and shows up to ten saved history
 * terms as tags. A term chosen by the keyboard action, the search button, a hot item or a hint
 * item is first saved through SrchDaoUtil and then opened in SearchResultActivity by startSearch.
 * Tapping a history tag opens its term without saving it again. getHistory is rerun in onResume
 * and after the clear-history dialog is confirmed, so the tags track what SrchDaoUtil holds.
 */
package com.melvozo.zl.home.search;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.HotSearchBean;
import com.melvozo.zl.data.SearchHintBean;
import com.melvozo.zl.data.SrchHistoryBean;
import com.melvozo.zl.greendao.daoUtil.SrchDaoUtil;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.his_layout)
    TagFlowLayout hisLayout;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_hint)
    RecyclerView rvHint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * When mTitle is non-empty it becomes the field's hint, and the hint is what gets searched
     * when the field is empty. The two location codes are read from SPUtils with "" as the default
     * and are sent with the hot-search request.
     */
    private String mCityCode, mAreaCode, mTitle = "";
    /**
     * Replaced on each getHistory call and capped at ten entries; the tag click listener indexes
     * into it by tag position.
     */
    private List<SrchHistoryBean> mHistoryBeans = new ArrayList<>();
    private List<HotSearchBean.DataBean> mHotSearchData = new ArrayList<>();
    /**
     * One list reused across hint replies: each accepted reply clears it and refills it before the
     * hint adapter is rebuilt.
     */
    private List<SearchHintBean.DataBean> mSearchHintData = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void getIntentData() {
        mTitle = getIntent().getStringExtra("title");
        mCityCode = (String) SPUtils.get("location_city_code", "");
        mAreaCode = (String) SPUtils.get("location_district_code", "");

        // The history inserts, reads and deletes made by the handlers in this class all go through
        // SrchDaoUtil, which is initialised here.
        SrchDaoUtil.getmInstance().init();
    }

    @Override
    protected void setView() {
        if (!TextUtils.isEmpty(mTitle)) {
            etSearch.setHint(mTitle);
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty: the clear button
                // and hint list are hidden and no request is sent. Any other change sends a new
                // hint request, and getHintWords discards replies that no longer match the field.
                String str = etSearch.getText().toString().trim();
                ivX.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(str)) {//清空文本，隐藏提示列表
                    rvHint.setVisibility(View.GONE);
                } else {//show tip list
                    getHintWords(str);
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Every space is removed, not just the outer ones, so "red shoe" is searched as
            // "redshoe". When nothing is left, the hint is searched instead, and when the hint is
            // also empty nothing happens.
            String str = etSearch.getText().toString().replaceAll(" ", "");
            String hint = etSearch.getHint().toString();
            if (TextUtils.isEmpty(str)) {
                if (!TextUtils.isEmpty(hint)) {
                    SrchDaoUtil.insert(new SrchHistoryBean(null, hint));
                    startSearch(hint);
                }
            } else {
                SrchDaoUtil.insert(new SrchHistoryBean(null, str));
                startSearch(str);
            }
            // Returning false reports that the action was not consumed, so the editor's default
            // handling of the action still runs.
            return false;
        });
    }

    @Override
    protected void setData() {
        // On code 200 the hot list is replaced and the grid is built. Any other code shows the
        // server's message and leaves the grid as it was.
        Connector.hotSearch(this, token, mCityCode, mAreaCode, result -> {
            LogUtil.e("热搜：" + result);
            HotSearchBean hotSearchBean = new Gson().fromJson(result, HotSearchBean.class);
            if (hotSearchBean.getCode() == 200) {
                mHotSearchData = hotSearchBean.getData();
                initHotRv();
            } else {
                ToastUtil.showShortToast(hotSearchBean.getMessage());
            }
        });
    }

    private void initHotRv() {
        rvHot.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<HotSearchBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<HotSearchBean.DataBean, BaseViewHolder>(R.layout.item_list_hot_search, mHotSearchData) {
            @Override
            protected void convert(final BaseViewHolder helper, HotSearchBean.DataBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // The divider is shown only when the layout position is even. Positions 0, 2 and 4
                // (the left column of the two-span grid) show it, and positions 1 and 3 do not.
                helper.setVisible(R.id.view_divider, (helper.getLayoutPosition() & 1) != 1);
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // When ClickFilter.filter() returns false the tap is ignored, so a quick second tap
            // does not open a second result screen.
            if (!ClickFilter.filter())
                return;
            HotSearchBean.DataBean bean = adapter.getItem(position);
            SrchDaoUtil.insert(new SrchHistoryBean(null, bean.getTitle()));
            startSearch(bean.getTitle());
        });
        rvHot.setAdapter(adapter);
    }

    //获取提示关键词
    private void getHintWords(String str) {
        Connector.searchHintUrl(this, token, str, new Connector.MyCallback() {
            @Override
            public void MyResult(String json) {
                LogUtil.e("关键字提醒：" + json);
                // Replies can arrive out of order. Example: the user types "ap" and then "app";
                // when the reply for "ap" arrives, the field reads "app", so that reply is dropped
                // and cannot overwrite the newer hints.
                if (!str.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                SearchHintBean searchHintBean = new Gson().fromJson(json, SearchHintBean.class);
                if (searchHintBean.getCode() == 200) {
                    List<SearchHintBean.DataBean> data = searchHintBean.getData();
                    // An empty result only hides the list. The previous items stay in
                    // mSearchHintData until the next non-empty reply replaces them.
                    if (data.size() == 0) {
                        rvHint.setVisibility(View.GONE);
                    } else {
                        rvHint.setVisibility(View.VISIBLE);
                        mSearchHintData.clear();
                        mSearchHintData.addAll(data);
                        // initHintRv sets a new layout manager and adapter on each accepted reply,
                        // rather than notifying an existing adapter.
                        initHintRv();
                    }
                } else {
                    ToastUtil.showShortToast(searchHintBean.getMessage());
                }
            }
        });
    }

    private void initHintRv() {
        rvHint.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<SearchHintBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<SearchHintBean.DataBean, BaseViewHolder>(R.layout.item_list_search_hint, mSearchHintData) {
            @Override
            protected void convert(final BaseViewHolder helper, SearchHintBean.DataBean item) {
                helper.setText(R.id.title, item.getKeyword());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter())
                return;
            SearchHintBean.DataBean bean = adapter.getItem(position);
            SrchDaoUtil.insert(new SrchHistoryBean(null, bean.getKeyword()));
            startSearch(bean.getKeyword());
        });
        rvHint.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.iv_x, R.id.iv_delete})
    public void onClick(View view) {
        // The four bound views share this debounce gate, so a rejected tap does nothing for any of
        // them.
        if (!ClickFilter.filter())
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Same rules as the keyboard action: all spaces are stripped, an empty result
                // falls back to the hint, and an empty hint searches nothing.
                String str = etSearch.getText().toString().replaceAll(" ", "");
                String hint = etSearch.getHint().toString();
                if (TextUtils.isEmpty(str)) {
                    if (!TextUtils.isEmpty(hint)) {
                        SrchDaoUtil.insert(new SrchHistoryBean(null, hint));
                        startSearch(hint);
                    }
                } else {
                    SrchDaoUtil.insert(new SrchHistoryBean(null, str));
                    startSearch(str);
                }
                break;
            case R.id.iv_x:
                etSearch.setText("");
                break;
            case R.id.iv_delete:
                CustomDialog.showDialog(SearchActivity.this, "确认清除历史记录吗？", true, new CustomDialog.IDialogListener() {
                    @Override
                    public void dialogCancelListener(Dialog dialog_select, View v) {
                        dialog_select.dismiss();
                    }

                    @Override
                    public void dialogOKListener(Dialog dialog_select, View v) {
                        dialog_select.dismiss();
                        // After everything is deleted, getHistory reads an empty list, which swaps
                        // the tags for the empty view.
                        SrchDaoUtil.deleteAll();
                        getHistory();
                    }
                });
                break;
        }
    }

    //显示历史记录
    private void getHistory() {
        // If the list is empty, the empty view is shown instead of the tags. Otherwise the tags
        // and their click listener are rebuilt from the current list.
        mHistoryBeans = SrchDaoUtil.getAll();
        if (mHistoryBeans.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            hisLayout.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            hisLayout.setVisibility(View.VISIBLE);
            if (mHistoryBeans.size() > 10) {
                // The list is capped at ten entries. Example: fifteen stored terms leave the first
                // ten in the order getAll returned them, and tag positions 0 to 9 map straight
                // onto this list.
                mHistoryBeans = mHistoryBeans.subList(0, 10);
            }
            hisLayout.setAdapter(new TagAdapter<SrchHistoryBean>(mHistoryBeans) {
                @Override
                public View getView(FlowLayout parent, int position, SrchHistoryBean bean) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_list_word, hisLayout, false);
                    tv.setText(bean.getSrchStr());
                    return tv;
                }
            });
            hisLayout.setOnTagClickListener((view, position, parent) -> {
                if (!ClickFilter.filter())
                    return true;
                LogUtil.d("点击历史记录：" + mHistoryBeans.get(position).getSrchStr());
                // setText fires the text watcher, so a hint request is also sent for this term
                // while the result screen opens.
                etSearch.setText(mHistoryBeans.get(position).getSrchStr());
                startSearch(mHistoryBeans.get(position).getSrchStr());
                // Returning true marks the tag click as handled, including when the debounce gate
                // rejects it.
                return true;
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistory();
        // Puts the cursor after any existing text, so typing continues at the end of the term.
        etSearch.setSelection(etSearch.getText().length());//文字的长度
        //延迟显示键盘
        etSearch.postDelayed(() -> showSoftInput(etSearch), 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, including when a result screen is
        // opened over it.
        hideSoftInput();
    }

    /**
     * Only opens the result screen and does not save the term, so each caller that should record
     * history inserts it first. type is always 0 from here.
     */
    private void startSearch(String str) {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("goodsName", str);
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
