/*
 * Lets a user apply to lead a residential community: it takes a location from stored preferences
 * or from a three-level picker, finds the community by live search, from saved history or by
 * typing it in, and posts the applicant's name, phone and introduction. Typing into etPlot drives
 * plotSearch, whose response switches between the search list, the empty-result panel and the
 * history list. Choosing an entry fills mPlotBean and shows layoutInfo. districtCode is shared
 * state: it is written at start and by the picker, and read by every search and by applyLeader.
 * The picker's lists come from the getPlotCity response, so changing location works only after
 * that request succeeds.
 */
package com.melvozo.zl.plot;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.City;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.data.HotCityBean;
import com.melvozo.zl.data.PlotBean;
import com.melvozo.zl.data.PlotHistoryBean;
import com.melvozo.zl.greendao.daoUtil.PlotDaoUtil;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.CustomToast;
import com.melvozo.zl.utils.rwf.SPUtils;
import com.melvozo.zl.utils.rwf.UIhelper;
import com.yiguo.adressselectorlib.AddressSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 申请盟主页
 */
public class ApplyMasterActivity extends BaseActivity {

    private static final int REQUEST_CODE_FOR_CITY = 1001;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.change_location)
    TextView changeLocation;
    @BindView(R.id.et_plot)
    EditText etPlot;
    @BindView(R.id.tv_add_plot)
    TextView tvAddPlot;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_dashed)
    View dashed;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.layout_list_root)
    LinearLayout layoutListRoot;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.layout_empty_plot)
    LinearLayout layoutEmptyPlot;
    @BindView(R.id.tv_empty_plot_name)
    TextView tvEmptyPlotName;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.address_picker)
    AddressSelector addressPicker;

    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Rows currently shown in rvHistory; replaced on every getHistory call.
     */
    private List<PlotHistoryBean> mHistoryBeans;
    /**
     * city and district only build the initial location label; the picker later updates
     * districtCode and the label but never these two.
     */
    private String city;
    private String district;
    /**
     * District code used by plotSearch and applyLeader; it starts as the stored value, empty when
     * nothing is stored, and is overwritten when a third-tab entry is picked.
     */
    private String districtCode;
    /**
     * Cleared only while etPlot is being set from a picked entry; while false the input filter
     * accepts anything and plotSearch returns at once.
     */
    private boolean shouldSearch = true;
    /**
     * Community to apply for: set by a search or history pick, or by tv_add_plot with id -1;
     * submit does nothing while it is null.
     */
    private PlotBean.DataBean mPlotBean;
    private List<HotCityBean.DataBean.ListBean> mPlotCity = new ArrayList<>();//所有热门城市
    //当前地址列表
    private City mProvince;
    /**
     * Last entries picked on each picker tab; mProvince and mCity are read when the third tab is
     * chosen.
     */
    private City mCity;
    private City mDistrict;
    /**
     * Lists backing the three picker tabs; each is cleared and refilled when the tab above it is
     * tapped, and onTabSelected shows them again unchanged.
     */
    private ArrayList<City> mProvinceList = new ArrayList<>();
    private ArrayList<City> mCityList = new ArrayList<>();
    private ArrayList<City> mDistrictList = new ArrayList<>();
    /**
     * Indexes of the chosen province and city, used to reach back into mPlotCity for child lists;
     * the province index lines up because mProvinceList is built in mPlotCity order.
     */
    private int provincePos;
    private int cityPos;

    @Override
    protected int setLayout() {
        return R.layout.activity_apply_master;
    }

    @Override
    protected void getIntentData() {
        // SPUtils.get returns Object, hence the casts; the default "" leaves districtCode too
        // short for applyLeader, which then asks the user to pick an area.
        districtCode = (String) SPUtils.get("location_district_code", "");
        city = (String) SPUtils.get("location_city_name", "");
        district = (String) SPUtils.get("location_district_name", "");
        //初始化历史记录数据库
        PlotDaoUtil.getInstance().init();
        //获取历史记录
        getHistory();
    }

    @Override
    protected void setView() {
        //初始化
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        dashed.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        title.setText("申请盟主");
        // Relies on getIntentData having filled city and district; with nothing stored, only the
        // prefix is shown.
        tvLocation.setText("当前：" + city + district);
        //限制特殊字符
        InputFilter inputFilter = new InputFilter() {
            // 要过滤掉的正则表达式
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            // charSequence is the text being inserted and spanned is the field's current content;
            // the same instance is installed on etIntroduce, etPlot and etName, so the character
            // rule applies to all three.
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // A single character outside letters, digits, CJK ideographs and underscore
                // rejects the whole insertion. A pasted string with one space is dropped entirely.
                // A community name written into etPlot from a pick is kept as it is.
                if (!shouldSearch) {
                    return null;
                }
                // A deletion has an empty source, which never matches, so deleting is not blocked
                // by the character check.
                Matcher matcher = pattern.matcher(charSequence);
                if (!matcher.find()) {
                    // Returning "" drops the insertion and returning null keeps it. Once the
                    // current etPlot text, minus spaces, is over 15 characters, further valid
                    // input into etPlot is refused.
                    if (spanned == etPlot.getText() && etPlot.getText().toString().trim().replaceAll(" ", "").length() > 15) {
                        return "";
                    }
                } else {
                    // Shown once per rejected insertion, so every rejected keystroke raises its
                    // own toast.
                    CustomToast.showToast(ApplyMasterActivity.this, "只能输入汉字、英文、数字");
                    return "";
                }
                return null;
            }
        };
        etIntroduce.setFilters(new InputFilter[]{inputFilter});
        etPlot.setFilters(new InputFilter[]{inputFilter});
        // Runs for user typing and for setText alike; after a pick, plotSearch returns early
        // because shouldSearch is false at that moment.
        etPlot.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String plotName = etPlot.getText().toString().trim();
                // Whitespace-only text counts as empty and brings back the history list instead of
                // searching.
                if (TextUtils.isEmpty(plotName)) {
                    layoutListRoot.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.VISIBLE);
                    layoutEmptyPlot.setVisibility(View.GONE);
                    layoutInfo.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.GONE);
                } else {
                    // One request per text change, using districtCode as it stands, so a later
                    // picker change affects only later searches.
                    plotSearch(districtCode, plotName);
                }
            }
        });
        etName.setFilters(new InputFilter[]{inputFilter});
        // The name and phone watchers compute the same rule, since a change in either field can
        // make the form valid: a non-empty trimmed name plus a phone that ValidatorUtils.isMobile
        // accepts.
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && ValidatorUtils.isMobile(phone)) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
        etPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // Warns only at exactly 11 characters, so partial numbers raise no toast while
                // typing; the button stays disabled until the number is accepted.
                if (phone.length()==11 && !ValidatorUtils.isMobile(phone)) {
                    CustomToast.showToast(ApplyMasterActivity.this,"请输入正确手机号码");
                }
                if (!TextUtils.isEmpty(name) && ValidatorUtils.isMobile(phone)) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void setData() {
        // Loads the hot-city tree that feeds the address picker; until it succeeds the picker has
        // no entries.
        getPlotCity();
    }

    @Override
    public void onBackPressed() {
        // Only the picker's visibility changes here; layoutInfo, hidden when the picker opened,
        // keeps its state.
        if (addressPicker.getVisibility() == View.VISIBLE) {
            addressPicker.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    @OnClick({R.id.back, R.id.btn_submit, R.id.change_location, R.id.tv_add_plot, R.id.tv_delete})
    public void onClick(View view) {
        // A false result from ClickFilter.filter drops the click for all five views.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                // The watchers enable the button regardless of mPlotBean, so a tap before any
                // community is chosen does nothing.
                if (mPlotBean == null) {
                    return;
                }
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String introduce = etIntroduce.getText().toString().trim();
                // The id is the server id for a search pick, the stored id for a history pick, or
                // -1 for a typed name.
                applyLeader(mPlotBean.getCommunity_name(), mPlotBean.getCommunity_id(), name, phone, introduce);
                break;
            case R.id.change_location:
                hideSoftInput();
                layoutInfo.setVisibility(View.GONE);
                addressPicker.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add_plot:
                hideSoftInput();
                etPlot.setSelection(etPlot.getText().length());
                String plotName = etPlot.getText().toString().trim();
                layoutEmptyPlot.setVisibility(View.GONE);
                layoutListRoot.setVisibility(View.GONE);
                layoutInfo.setVisibility(View.VISIBLE);
                if (mPlotBean == null) {
                    mPlotBean = new PlotBean.DataBean();
                }
                // Id -1 is sent for a typed community. If a search pick came earlier, that object
                // is reused, so this also changes the item held by the search adapter.
                mPlotBean.setCommunity_id(-1);
                mPlotBean.setCommunity_name(plotName);
                break;
            case R.id.tv_delete:
                // Deleting every row and then calling getHistory rebuilds rvHistory from the
                // now-empty table.
                PlotDaoUtil.deleteAll();
                getHistory();
                CustomToast.showToast(this, "历史记录已清除");
                break;
        }
    }

    /**
     * Builds a fresh adapter for each non-empty search response, so the list shows only the latest
     * results.
     */
    private void initRvSearch(List<PlotBean.DataBean> dataBeans) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<PlotBean.DataBean, BaseViewHolder>(R.layout.item_search_plot, dataBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PlotBean.DataBean item) {
                helper.setText(R.id.tv_plot_name, item.getCommunity_name());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) {
                return;
            }
            hideSoftInput();
            PlotBean.DataBean dataBean = (PlotBean.DataBean) adapter.getItem(position);
            // mPlotBean now refers to the adapter's own item object, not a copy.
            mPlotBean = dataBean;
            //保存到数据库,历史记录
            PlotDaoUtil.insert(new PlotHistoryBean(null, dataBean.getCommunity_id(), dataBean.getCommunity_name()));
            getHistory();

            // setText runs the TextWatcher and input filter synchronously, so clearing the flag
            // first keeps the picked name from starting a search or being filtered; it is restored
            // right after.
            shouldSearch = false;
            etPlot.setText(dataBean.getCommunity_name());
            // Moves the caret to the end so further typing appends.
            etPlot.setSelection(etPlot.getText().length());
            layoutEmptyPlot.setVisibility(View.GONE);
            layoutListRoot.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            shouldSearch = true;
        });
        UIhelper.setEmptyView(this, adapter, "未搜索到小区");
        rvSearch.setAdapter(adapter);
    }

    /**
     * Re-reads every stored row and builds a new adapter; called at start, after each pick and
     * after clearing.
     */
    private void getHistory() {
        mHistoryBeans = PlotDaoUtil.getAll();
        BaseQuickAdapter adapter = new BaseQuickAdapter<PlotHistoryBean, BaseViewHolder>(R.layout.item_search_plot, mHistoryBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PlotHistoryBean item) {
                helper.setText(R.id.tv_plot_name, item.getPlotName());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!ClickFilter.filter()) {
                return;
            }
            hideSoftInput();
            PlotHistoryBean dataBean = (PlotHistoryBean) adapter.getItem(position);
            //再次保存到历史记录
            PlotDaoUtil.insert(new PlotHistoryBean(null, dataBean.getPlotId(), dataBean.getPlotName()));
            getHistory();

            //转化类型
            PlotBean.DataBean dataBean2 = new PlotBean.DataBean();
            dataBean2.setCommunity_name(dataBean.getPlotName());
            dataBean2.setCommunity_id(dataBean.getPlotId());
            mPlotBean = dataBean2;

            shouldSearch = false;
            etPlot.setText(dataBean.getPlotName());
            etPlot.setSelection(etPlot.getText().length());
            layoutEmptyPlot.setVisibility(View.GONE);
            layoutListRoot.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            shouldSearch = true;
        });
        UIhelper.setEmptyView(this, adapter, "暂无历史记录");
        rvHistory.setAdapter(adapter);
    }

    /**
     * Must run after mPlotCity is filled; each province City takes the entry's text and value.
     */
    private void initAddress() {
        mProvinceList.clear();
        for (int i = 0; i < mPlotCity.size(); i++) {
            City city = new City();
            city.setName(mPlotCity.get(i).getText());
            city.setCode(mPlotCity.get(i).getValue());
            mProvinceList.add(city);
        }
        addressPicker.setTabAmount(3);
        // 初始化第一级省列表
        addressPicker.setCities(mProvinceList);
        // position is the tab index of the tap; the lambda's city parameter is the tapped entry
        // and hides the field of the same name.
        addressPicker.setOnItemClickListener((addressSelector, city, position) -> {
            switch (position) {
                case 0:
                    //先选省级城市，点击事件
                    mCityList.clear();
                    // Matching is by name and does not stop at the first hit, so with repeated
                    // names the last match sets provincePos and the children of every match are
                    // appended.
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (mProvinceList.get(i).getCityName().equals(city.getCityName())) {
                            provincePos = i;
                            mProvince = mProvinceList.get(i);
                            //添加第二级列表数据，对应市
                            for (int j = 0; j < mPlotCity.get(i).getChildren().size(); j++) {
                                HotCityBean.DataBean.ListBean.ChildrenBeanXX cityItem = mPlotCity.get(i).getChildren().get(j);
                                City cityBean = new City();
                                cityBean.setCode(cityItem.getValue());
                                cityBean.setName(cityItem.getText());
                                mCityList.add(cityBean);
                            }
                        }
                    }
                    // Only the city tab is rebuilt here; mDistrictList keeps any earlier contents
                    // until a city is tapped.
                    addressSelector.setCities(mCityList);
                    break;
                case 1:
                    mDistrictList.clear();
                    for (int i = 0; i < mCityList.size(); i++) {
                        if (mCityList.get(i).getCityName().equals(city.getCityName())) {
                            cityPos = i;//市city所在的position
                            mCity = mCityList.get(i);
                            //有可能没有第三级
                            if (mPlotCity.get(provincePos).getChildren().get(cityPos).getChildren() != null
                                    && mPlotCity.get(provincePos).getChildren().get(cityPos).getChildren().size() != 0) {
                                //添加第三级列表区县
                                for (int j = 0; j < mPlotCity.get(provincePos).getChildren().get(cityPos).getChildren().size(); j++) {
                                    HotCityBean.DataBean.ListBean.ChildrenBeanXX.ChildrenBeanX districtItem = mPlotCity.get(provincePos).getChildren().get(cityPos).getChildren().get(j);
                                    City cityBean = new City();
                                    cityBean.setCode(districtItem.getValue());
                                    cityBean.setName(districtItem.getText());
                                    mDistrictList.add(cityBean);
                                }
                            } else {//没有第三级，添加第二级
                                // With no districts, the city itself becomes the only third-tab
                                // entry, with the same code and name, which is why case 2 later
                                // compares the two names.
                                City cityBean = new City();
                                cityBean.setCode(mCity.getCode());
                                cityBean.setName(mCity.getCityName());
                                mDistrictList.add(cityBean);
                            }
                        }
                    }
                    addressSelector.setCities(mDistrictList);
                    break;
                case 2:
                    for (int i = 0; i < mDistrictList.size(); i++) {
                        if (mDistrictList.get(i).getCityName().equals(city.getCityName())) {
                            mDistrict = mDistrictList.get(i);
                        }
                    }
                    LogUtil.d("选择地区：" + mProvince.getCityName() + mProvince.getCode() + mCity.getCityName() + mCity.getCode() + mDistrict.getCityName() + mDistrict.getCode());

                    //三个都标示好了  赋值地区
                    districtCode = mDistrict.getCode() + "";
                    //区县不为空，显示区县，区县没有显示市（包含直辖市）。
                    if (mCity.getCityName().equals(mDistrict.getCityName())) {
                        // For that single fallback entry the names match, so a city X with no
                        // districts shows "当前：X" instead of "当前：XX".
                        tvLocation.setText("当前：" + mDistrict.getCityName());
                    } else {
                        tvLocation.setText("当前：" + mCity.getCityName() + mDistrict.getCityName());
                    }

                    // Only districtCode and the label change; results already on screen stay until
                    // etPlot changes again.
                    addressPicker.setVisibility(View.GONE);
                    break;
            }
        });
        // Tapping an earlier tab shows its saved list again without clearing later ones; a new tap
        // in that tab then rebuilds the next list.
        addressPicker.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        addressPicker.setCities(mProvinceList);
                        break;
                    case 1:
                        addressPicker.setCities(mCityList);
                        break;
                    case 2:
                        addressPicker.setCities(mDistrictList);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });

    }

    private void applyLeader(String communityName, int communityId, String name, String phone, String introduce) {
        //例如：区县码：440303；城市code：440300
        if (districtCode == null || districtCode.length() < 4) {
            // Codes shorter than 4 characters, including the empty default, stop here before any
            // request.
            CustomToast.showToast(this, "请选择所在地区");
            return;
        }
        // Only the first four characters are kept, so a four-character code 4403 also yields
        // 440300.
        String cityCode = districtCode.substring(0, 4) + "00";
        LogUtil.d("cityCode:" + cityCode + "districtCode:" + districtCode);
        // token is not set here; the callback parses the body as Basebean and only code 200 leads
        // to the success dialog.
        Connector.applyLeader(this, token, cityCode, districtCode, communityName, communityId, name, phone, introduce, response -> {
            LogUtil.d("申请小区盟主：" + response);
            Basebean bean = new Gson().fromJson(response, Basebean.class);
            if (bean.getCode() == 200) {
                showHint(communityName);
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    /**
     * The parameter hides the field of the same name; the flag check means a programmatic setText
     * never sends a request.
     */
    private void plotSearch(String districtCode, String word) {
        if (!shouldSearch) {
            return;
        }
        Connector.plotSearch(this, token, districtCode, word, response -> {
            LogUtil.d("搜索结果：" + response);
            PlotBean bean = new Gson().fromJson(response, PlotBean.class);
            if (bean.getCode() == 200) {
                // With zero results, the empty panel is shown with the searched word and both
                // lists are hidden.
                if (bean.getData().size() == 0) {
                    tvEmptyPlotName.setText(word);
                    layoutListRoot.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.GONE);
                    layoutEmptyPlot.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);
                    layoutInfo.setVisibility(View.GONE);
                } else {
                    layoutListRoot.setVisibility(View.VISIBLE);
                    layoutSearch.setVisibility(View.VISIBLE);
                    layoutEmptyPlot.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.GONE);
                    layoutInfo.setVisibility(View.GONE);
                    initRvSearch(bean.getData());
                }
            } else {
                // Any other code leaves the panels as they were and shows the server message.
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void getPlotCity() {
        Connector.hotCityData(this, token, 2, response -> {
            LogUtil.d("热门城市：", response);
            HotCityBean bean = new Gson().fromJson(response, HotCityBean.class);
            if (bean.getCode() == 200) {
                // Replaces the list wholesale, then rebuilds the picker's first tab from it.
                mPlotCity = bean.getData().getList();
                initAddress();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void showHint(String plotName) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_withdraw_success, null);
        TextView tvHead = dialogView.findViewById(R.id.tv_head);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        Button btnSure = dialogView.findViewById(R.id.btn_sure);

        tvHead.setText("提交成功");
        tvContent.setText("您申请成为" + plotName + "的小区盟主，申请资料已提交至示例平台后台审核，我们将第一时间通过客服联系您！请保持手机畅通！");
        btnSure.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // Outside taps are ignored, and the key listener returns true for BACK, consuming it, so
        // btnSure is the only way out; it also finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Empty before and after callbacks, so each watcher above overrides only onTextChanged.
     */
    private abstract class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
