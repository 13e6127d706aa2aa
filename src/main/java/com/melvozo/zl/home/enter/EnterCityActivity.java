/*
 * Collects a join application (contact name, phone, WeChat ID, remark, two region choices and two
 * spinner picks), checks it and sends it with Connector.userLeague. setView loads the top layer of
 * districts from the local database into mProvinceList and wires up the AddressSelector. The
 * selector's item callbacks then fill mCities and mCounties from the database one layer at a time.
 * The last callback writes a slash-joined region string into mAddress or mIntentAddress, depending
 * on which text view opened the selector. The submit branch of onClick reads those strings and the
 * spinner codes, so both regions must be picked through the selector before the checks pass.
 */
package com.melvozo.zl.home.enter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yiguo.adressselectorlib.AddressSelector;
import com.yiguo.adressselectorlib.CityInterface;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class EnterCityActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_intention_address)
    TextView tvIntentionAddress;
    @BindView(R.id.spinner_experience)
    NiceSpinner spinnerExperience;
    @BindView(R.id.spinner_money)
    NiceSpinner spinnerMoney;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //我是一二三级省市区
    private ArrayList<City> mProvinceList = new ArrayList<>();
    /**
     * City and county lists are cleared and refilled each time a province or city is picked, and
     * the tab listener shows them again unchanged when the user steps back to a tab.
     */
    private ArrayList<City> mCities = new ArrayList<>();
    private ArrayList<City> mCounties = new ArrayList<>();

    /**
     * Ids of the picked entries; -1 means nothing is set yet or the placeholder entry was picked.
     */
    private long mProvinceId = -1;
    private long mCityId = -1;
    private long mCountyId = -1;

    /**
     * Names of the picked levels; an empty string stands for a level left unchosen, so the joined
     * address still keeps both slashes.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";

    /**
     * Codes sent for experience and amount: the spinner position plus one, so the first entry is
     * 1; -1 means unset, and the submit checks reject that value.
     */
    private int joininmanage = -1;
    private int joinintype = -1;
    @BindView(R.id.addr_selector)
    AddressSelector mAddressSelector;
    /**
     * 1 when the selector was opened from tv_address, 2 when it was opened from
     * tv_intention_address; the county callback uses it to choose which field to fill.
     */
    private int addressType = -1;
    private String mName;
    private String mPhone;
    private String mWeixin;
    private String mRemark;
    private String mAddress;
    private String mIntentAddress;

    private DistrictDaoUtil mDistrictDaoUtil;

    @Override
    protected void setData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_enter_city;
    }

    @Override
    protected void  setView() {
        title.setText("城市加盟");
        // The helper must exist before the province query, because queryByLayerAndPrtId reads it.
        // The province list must be filled before initAddrSelector gives it to the selector as the
        // first tab.
        mDistrictDaoUtil = new DistrictDaoUtil(App.content);
        setDatas(queryByLayerAndPrtId((short) 1, -1), 1);
        initAddrSelector();

        EnterCityActivity activity = this;

        // Focusing any of the four text fields hides the selector panel.
        etWeixin.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activity.mAddressSelector.setVisibility(View.GONE);
            }
        });
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activity.mAddressSelector.setVisibility(View.GONE);
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activity.mAddressSelector.setVisibility(View.GONE);
            }
        });
        etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activity.mAddressSelector.setVisibility(View.GONE);
            }
        });

        // Amount choices; through the listener below, positions 0, 1 and 2 become joinintype 1, 2
        // and 3.
        List<String> dataset = new ArrayList<>();
        dataset.add("5万");
        dataset.add("5-10万");
        dataset.add("10万");
        spinnerMoney.attachDataSource(dataset);
        // Preset so the code matches the first entry even before any selection callback runs.
        joinintype = 1;
        spinnerMoney.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                joinintype = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerMoney.setSelectedIndex(0);
        List<String> dataset1 = new ArrayList<>();
        dataset1.add("有管理经验");
        dataset1.add("无管理经验");
        spinnerExperience.attachDataSource(dataset1);
        // Same preset for experience: position 0 becomes 1 and position 1 becomes 2.
        joininmanage = 1;
        spinnerExperience.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                joininmanage = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerExperience.setSelectedIndex(0);

    }

    @OnClick({R.id.back, R.id.tv_address, R.id.tv_intention_address, R.id.btn_submit})
    public void onClick(View view) {
        // Every branch, including back and submit, is skipped when ClickFilter.filter() returns
        // false.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_address:
                // Records which field the selector will fill, then shows the selector and hides
                // the keyboard.
                addressType = 1;
                mAddressSelector.setVisibility(View.VISIBLE);
                hideSoftInput();
                break;
            case R.id.tv_intention_address:
                addressType = 2;
                mAddressSelector.setVisibility(View.VISIBLE);
                hideSoftInput();
                break;
            case R.id.btn_submit:
                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                mName = etName.getText().toString().trim();
                mPhone = etPhone.getText().toString().trim();
                mWeixin = etWeixin.getText().toString().trim();
                mRemark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showShortToast("请输入联系电话！");
                    return;
                }
                // Only the county-level callback in initAddrSelector sets mAddress and
                // mIntentAddress, so both selector flows must reach the third tab.
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtil.showShortToast("请选择城市！");
                    return;
                }
                if (TextUtils.isEmpty(mIntentAddress)) {
                    ToastUtil.showShortToast("请选择意向加盟城市！");
                    return;
                }
                if (TextUtils.isEmpty(mWeixin)) {
                    ToastUtil.showShortToast("请输入微信号！");
                    return;
                }
                if (joininmanage == -1) {
                    ToastUtil.showShortToast("请选择是否有管理经验！");
                    return;
                }
                if (joinintype == -1) {
                    ToastUtil.showShortToast("请选择预计投入金额！");
                    return;
                }
                EnterCityActivity activity = this;
                // Sends the fixed "3" and empty strings in the unnamed slots along with the form
                // values. The callback parses the reply as Basebean and treats code 200 as
                // success.
                Connector.userLeague(this, token, "3", joinintype + "", joininmanage + "", "", mPhone, mName, mWeixin, mAddress, "", mIntentAddress, mRemark, "", "", response1 -> {
                    Basebean basebean = new Gson().fromJson(response1, Basebean.class);
                    if (basebean.getCode() == 200) {
                        // Only the dialog's OK button goes on to MainActivity; cancel just closes
                        // the dialog and leaves the form on screen.
                        CustomDialog.showDialog(activity, "请保持联系畅通,我们的工作人员会及时联系您沟通相关细节事项、请耐心等待!", false, new CustomDialog.IDialogListener() {
                            @Override
                            public void dialogCancelListener(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void dialogOKListener(Dialog dialog, View view) {
                                dialog.dismiss();
                                activity.toClass(activity, MainActivity.class);
                            }
                        });
                    } else {
                        ToastUtil.showShortToast(basebean.getMessage());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sets up a three-tab selector whose first tab shows mProvinceList, which setView fills before
     * this call.
     */
    private void initAddrSelector() {
        mAddressSelector.setTabAmount(3);  //设置tab数量
        mAddressSelector.setCities(mProvinceList); //显示第一级地址数据
        EnterCityActivity activity = this;
        mAddressSelector.setOnItemClickListener(new AddressSelector.OnItemClickListener() {
            @Override
            public void onAddressItemClick(AddressSelector addressSelector, CityInterface city, int tabPosition) {
                // tabPosition is the tab that the clicked item belongs to: 0 for province, 1 for
                // city, 2 for county.
                switch (tabPosition) {
                    // 点击省份的回调
                    case 0:
                        // Finds the clicked province by name in mProvinceList, then queries layer
                        // 2 using that entry's id as the parent; the id comes from the list entry,
                        // not from the clicked item.
                        activity.mCities.clear();
                        for (int n = 0; n < activity.mProvinceList.size(); n++) {
                            if (activity.mProvinceList.get(n).getCityName().equals(city.getCityName())) {
                                activity.setDatas(activity.queryByLayerAndPrtId((short) 2, activity.mProvinceList.get(n).getId()), 2);
                                activity.mProvinceId = activity.mProvinceList.get(n).getId();
                            }
                        }
                        // A province with no layer-2 rows still gets one placeholder entry with id
                        // -1, so the selector has an item to pick on the next tab.
                        if (activity.mCities.size() == 0) {
                            City city1 = new City();
                            city1.setName("暂不选择");
                            city1.setId(-1);
                            activity.mCities.add(city1);
                        }
                        activity.mProvince = city.getCityName();
                        addressSelector.setCities(activity.mCities);
                        break;
                    // 点击城市的回调
                    case 1:
                        activity.mCounties.clear();
                        for (int n = 0; n < activity.mCities.size(); n++) {
                            if (activity.mCities.get(n).getCityName().equals(city.getCityName())) {
                                activity.setDatas(activity.queryByLayerAndPrtId((short) 3, activity.mCities.get(n).getId()), 3);
                                activity.mCityId = activity.mCities.get(n).getId();
                            }
                        }
                        // Picking the placeholder matches its own entry and sets mCityId to -1, so
                        // mCity becomes "". If the layer-3 query for parent -1 also returns
                        // nothing, the county placeholder follows, and a province named A ends up
                        // stored as "A//".
                        if (activity.mCityId != -1) {
                            activity.mCity = city.getCityName();
                        } else {
                            activity.mCity = "";
                        }
                        if (activity.mCounties.size() == 0) {
                            City city1 = new City();
                            city1.setName("暂不选择");
                            city1.setId(-1);
                            activity.mCounties.add(city1);
                        }
                        addressSelector.setCities(activity.mCounties);
                        break;
                    //点击区县的回调
                    case 2:
                        // Finds the clicked county by name; the placeholder gives -1, which clears
                        // mCounty below.
                        for (int n = 0; n < activity.mCounties.size(); n++) {
                            if (activity.mCounties.get(n).getCityName().equals(city.getCityName())) {
                                activity.mCountyId = activity.mCounties.get(n).getId();
                            }
                        }
                        if (activity.mCountyId != -1) {
                            activity.mCounty = city.getCityName();
                        } else {
                            activity.mCounty = "";
                        }
                        // Only this last tab writes a result. The stored form joins the three
                        // names with slashes, while the shown text joins them directly; for
                        // example, A, B and C give "A/B/C" and "ABC".
                        if (activity.addressType == 1) {
                            activity.mAddress = activity.mProvince + "/" + activity.mCity + "/" + activity.mCounty;
                            activity.tvAddress.setText(activity.mProvince + activity.mCity + activity.mCounty);
                        } else {
                            activity.mIntentAddress = activity.mProvince + "/" + activity.mCity + "/" + activity.mCounty;
                            activity.tvIntentionAddress.setText(activity.mProvince + activity.mCity + activity.mCounty);
                        }
                        activity.mAddressSelector.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Stepping back to an earlier tab shows the list already held for it again, without a new
        // database query.
        mAddressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    // 点击省份的条目回调
                    case 0:
                        addressSelector.setCities(activity.mProvinceList);
                        break;
                    // 点击城市的条目回调
                    case 1:
                        addressSelector.setCities(activity.mCities);
                        break;
                    // 点击区县的条目回调
                    case 2:
                        addressSelector.setCities(activity.mCounties);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Turns district rows into City entries and appends them to the list chosen by i (1 provinces,
     * 2 cities, 3 counties), skipping any id already present; any other i adds nothing.
     */
    private void setDatas(List<DistrictDao> list, int i) {
        for (int n = 0; n < list.size(); n++) {
            City city = new City();
            city.setId(list.get(n).getDtctId());
            city.setName(list.get(n).getDtctNm());
            if (i == 1) {
                if (!filter(mProvinceList, city.getId())) {
                    mProvinceList.add(city);
                }
            } else if (i == 2) {
                if (!filter(mCities, city.getId())) {
                    mCities.add(city);
                }
            } else if (i == 3) {
                if (!filter(mCounties, city.getId())) {
                    mCounties.add(city);
                }
            }
        }
    }

    /**
     * Linear scan that returns true as soon as an entry with this id is found.
     */
    private boolean filter(List<City> list, long id) {
        boolean flag = false;
        for (int m = 0; m < list.size(); m++) {
            if (list.get(m).getId() == id) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Selects rows at the given layer whose parent id equals prtId, with both values bound as
     * string arguments to the where clause, and returns them in a new list.
     */
    private List<DistrictDao> queryByLayerAndPrtId(short layerNum, long prtId) {
        String[] parkId = {layerNum + "", prtId + ""};
        String where = "where LAYER_NUM = ? and PRT_DTCT_ID = ?";
        List<DistrictDao> districtList = new ArrayList<>();
        districtList.addAll(mDistrictDaoUtil.queryDistrictDaoByNativeSql(where, parkId));
        return districtList;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open selector; only a press made while it is hidden leaves the
        // screen.
        if (mAddressSelector.getVisibility() == View.VISIBLE) {
            mAddressSelector.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
