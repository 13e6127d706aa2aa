/*
 * Runs a partner sign-up form: the user types contact details, picks a province, city and county
 * in a three-tab address selector, then submits everything in one network request. District rows
 * come from a local database, one level at a time, keyed by level number and parent id. The rows
 * are copied into three City lists that the selector's item and tab callbacks share. Picking a
 * province resets the city and county state. Picking a county writes the combined address into the
 * address field. Submit checks the required fields first, and on a 200 response shows a
 * confirmation dialog that leads to the main screen.
 */
package com.melvozo.zl.home.enter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.City;
import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yiguo.adressselectorlib.AddressSelector;

import java.util.ArrayList;
import java.util.List;

public class EnterChannelActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_resource)
    EditText etResource;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.addr_selector)
    AddressSelector mAddressSelector;

    /**
     * Created in setView before the first province query, so every later query depends on setView
     * having run.
     */
    private DistrictDaoUtil mDistrictDaoUtil;

    /**
     * One list per selector tab (province, city, county). setDatas appends to them without
     * duplicates, and the item callback clears the city and county lists before refilling them.
     */
    private ArrayList<City> mProvinceList = new ArrayList<>();
    private ArrayList<City> mCities = new ArrayList<>();
    private ArrayList<City> mCounties = new ArrayList<>();
    /**
     * -1 means nothing chosen or the "skip" placeholder was chosen, which is also the placeholder
     * City id.
     */
    private long mProvinceId = -1, mCityId = -1, mCountyId = -1;
    /**
     * Empty names add nothing to the concatenated address, so a skipped city or county simply
     * disappears from the displayed text.
     */
    private String mProvince = "", mCity = "", mCounty = "";

    /**
     * Trimmed copies of the form fields, refreshed on every submit tap.
     */
    private String mAddress, mName, mResource, mPhone, mWeixin, mCompany, mRemark;

    @Override
    protected int setLayout() {
        return R.layout.activity_enter_channel;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setView() {
        title.setText("渠道合作");
        mDistrictDaoUtil = new DistrictDaoUtil(App.content);

        // Provinces are stored at level 1 with parent id -1, so this fills mProvinceList before
        // initAddrSelector hands it to the selector.
        setDatas(queryByLayerAndPrtId((short) 1, -1), 1);
        initAddrSelector();

        // Focusing one of these text fields hides the address picker so it does not cover the
        // keyboard input.
        etResource.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etWeixin.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_address, R.id.btn_submit})
    public void onClick(View v) {
        // Drops the tap when ClickFilter reports it as too soon after the previous one, so one
        // press cannot send the form twice.
        if (!ClickFilter.filter()) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_address:
                mAddressSelector.setVisibility(View.VISIBLE);
                // Hides the keyboard so the selector, which is shown just above, is not covered by
                // it.
                hideSoftInput();
                break;
            case R.id.btn_submit:
                mAddress = tvAddress.getText().toString().trim();
                mName = etName.getText().toString().trim();
                mResource = etResource.getText().toString().trim();
                mPhone = etPhone.getText().toString().trim();
                mRemark = etRemark.getText().toString().trim();
                mWeixin = etWeixin.getText().toString().trim();
                mCompany = etCompany.getText().toString().trim();

                // Checks run in on-screen order and stop at the first empty field with a toast.
                // Company and remark are optional and may be sent empty.
                if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }

                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showShortToast("请输入联系电话！");
                    return;
                }

                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtil.showShortToast("请选择城市！");
                    return;
                }

                if (TextUtils.isEmpty(mResource)) {
                    ToastUtil.showShortToast("请填写现有C端资源！");
                    return;
                }

                if (TextUtils.isEmpty(mWeixin)) {
                    ToastUtil.showShortToast("请输入微信号！");
                    return;
                }

                // Joins the parts with slashes, keeping empty parts. For example, province "A",
                // city "B" and a skipped county make the field show "AB" and send "A/B//AB".
                String address = mProvince + "/" + mCity + "/" + mCounty + "/" + mAddress;
                // Kept as a named reference because inside the nested dialog listener, "this"
                // would be the listener, not the activity.
                EnterChannelActivity activity = this;
                Connector.userLeague(this, token, "4", "", "","",
                        mPhone, mName, mWeixin, address, "", "", mRemark, mCompany, mResource,
                        result -> {
                            LogUtil.d("提交结果:" + result);
                            Basebean basebean = new Gson().fromJson(result, Basebean.class);
                            // The dialog appears only for code 200. Any other code shows the
                            // server's message instead.
                            if (basebean.getCode() == 200) {
                                CustomDialog.showDialog(activity,
                                        "请保持联系畅通,我们的工作人员会及时联系您沟通相关细节事项、请耐心等待!", false, new CustomDialog.IDialogListener() {
                                    @Override
                                    public void dialogCancelListener(Dialog dialog, View view) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void dialogOKListener(Dialog dialog, View view) {
                                        dialog.dismiss();
                                        // Leaves the form only after the user confirms. Cancelling
                                        // just closes the dialog and keeps the activity open.
                                        toClass(activity, MainActivity.class);
                                    }
                                });
                            } else {
                                ToastUtil.showShortToast(basebean.getMessage());
                            }
                        });
                break;
        }
    }

    /**
     * Uses three tabs. The item callback's position is the tab index: 0 province, 1 city, 2
     * county. Each pick loads the next level and shows it.
     */
    private void initAddrSelector() {
        mAddressSelector.setTabAmount(3);
        mAddressSelector.setCities(mProvinceList);
        mAddressSelector.setOnItemClickListener((selector, item, position) -> {
            switch (position) {
                case 0:
                    mCities.clear();
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        // Matches by name, not id, and reads the province id from the list to
                        // query its cities.
                        if (mProvinceList.get(i).getCityName().equals(item.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 2, mProvinceList.get(i).getId()), 2);//查询省下市级数据并加载
                            mProvinceId = mProvinceList.get(i).getId();
                        }
                    }
                    // A province with no city rows still gets one "skip" entry (id -1), so the
                    // second tab is never empty and the user can go on.
                    if (mCities.size() == 0) {//手动填充，表示此城市不选。
                        City placeholder = new City();
                        placeholder.setName("暂不选择");
                        placeholder.setId(-1L);
                        mCities.add(placeholder);
                    }

                    // Choosing a new province invalidates any earlier city and county choice, so
                    // their names, ids and the shown address are cleared.
                    mProvince = item.getCityName();
                    mCity = "";
                    mCounty = "";
                    mCityId = -1;
                    mCountyId = -1;
                    tvAddress.setText("");
                    selector.setCities(mCities);
                    break;
                case 1:
                    mCounties.clear();
                    for (int i = 0; i < mCities.size(); i++) {
                        // If the skip placeholder was picked, it matches itself with id -1. The
                        // county query then uses parent -1 at level 3, and mCityId becomes -1,
                        // which blanks mCity below.
                        if (mCities.get(i).getCityName().equals(item.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 3, mCities.get(i).getId()), 3);//查询市下区县数据并加载
                            mCityId = mCities.get(i).getId();
                        }
                    }

                    if (mCityId != -1) {
                        mCity = item.getCityName();
                    } else {
                        mCity = "";
                    }

                    // Same "skip" fill as for cities, so the county tab always has at least one
                    // entry.
                    if (mCounties.size() == 0) {//手动填充，表示此区县不选。
                        City placeholder = new City();
                        placeholder.setName("暂不选择");
                        placeholder.setId(-1L);
                        mCounties.add(placeholder);
                    }
                    selector.setCities(mCounties);
                    break;
                case 2:
                    for (int i = 0; i < mCounties.size(); i++) {
                        // Only the id is looked up here. No deeper level is loaded, because the
                        // county is the last tab.
                        if (mCounties.get(i).getCityName().equals(item.getCityName())) {
                            mCountyId = mCounties.get(i).getId();
                        }
                    }

                    if (mCountyId != -1) {
                        mCounty = item.getCityName();
                    } else {
                        mCounty = "";
                    }
                    // The displayed address has no separators. Because this field is non-empty
                    // only after a county-tab pick, the submit check for a chosen city needs this
                    // step.
                    tvAddress.setText(mProvince + mCity + mCounty);
                    mAddressSelector.setVisibility(View.GONE);
                    break;
            }
        });
        // Tapping back to an earlier tab shows that level's stored list again, without querying
        // the database.
        mAddressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(mProvinceList);
                        break;
                    case 1:
                        selector.setCities(mCities);
                        break;
                    case 2:
                        selector.setCities(mCounties);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });

    }

    /**
     * Converts database rows to City entries for the list chosen by layerNum (1, 2 or 3). Any
     * other value converts the rows but stores nothing. Rows whose id is already in the target
     * list are skipped.
     */
    private void setDatas(List<DistrictDao> districtDaos, int layerNum) {
        for (int i = 0; i < districtDaos.size(); i++) {
            City city = new City();
            city.setId(districtDaos.get(i).getDtctId());
            city.setName(districtDaos.get(i).getDtctNm());
            if (layerNum == 1) {
                if (!filter(mProvinceList, city.getId())) {
                    mProvinceList.add(city);
                }
            } else if (layerNum == 2) {
                if (!filter(mCities, city.getId())) {
                    mCities.add(city);
                }
            } else if (layerNum == 3) {
                if (!filter(mCounties, city.getId())) {
                    mCounties.add(city);
                }
            }
        }
    }

    /**
     * Linear scan that returns true when any entry has this id. It is run once per added row, so
     * filling a list costs time proportional to its size squared.
     */
    private boolean filter(List<City> data, long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                return true;
            }
        }
        return false;
    }

    private List<DistrictDao> queryByLayerAndPrtId(short layerNum, long prtId) {
        // The level and parent id are passed as bound parameters, converted to strings, rather
        // than pasted into the SQL text.
        String where = "where LAYER_NUM = ? and PRT_DTCT_ID = ?";
        String[] params = new String[]{layerNum + "", prtId + ""};
        // Returns a fresh ArrayList holding the query's results, so callers get a list of their
        // own.
        List<DistrictDao> bos = new ArrayList<>();
        bos.addAll(mDistrictDaoUtil.queryDistrictDaoByNativeSql(where, params));
        return bos;
    }



    @Override
    public void onBackPressed() {
        // When the picker is open, back closes it and leaves the form. Only a second back press
        // finishes the activity.
        if (mAddressSelector.getVisibility() == View.VISIBLE) {
            mAddressSelector.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
