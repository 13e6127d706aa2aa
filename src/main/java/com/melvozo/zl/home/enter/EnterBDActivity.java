/*
 * Collects a partner application: name, phone, a province/city/county picked from a local district
 * table, business area, WeChat id and an optional remark, then posts them with
 * Connector.userLeague. setView loads the top-level districts, wires the AddressSelector and shows
 * a job prompt. The selector's item listener fills mCities and mCounties one level at a time
 * through queryByLayerAndPrtId and setDatas, and writes the picked names into mProvince, mCity,
 * mCounty and tvAddress. onClick checks the fields, builds a slash-joined address from those names
 * and the label text, and on a 200 response shows a dialog that moves on to MainActivity.
 */
package com.melvozo.zl.home.enter;

import android.annotation.SuppressLint;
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

public class EnterBDActivity extends BaseActivity {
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

    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_remark)
    EditText etRemark;


    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Three-tab picker; it is hidden when any text field gains focus, after a county is picked, or
     * on back, and shown by tapping tvAddress.
     */
    @BindView(R.id.addr_selector)
    AddressSelector mAddressSelector;
    /**
     * Backing lists for the three selector tabs; the selector is handed these same instances, so
     * clearing and refilling them is what changes what a tab shows.
     */
    private ArrayList<City> mProvinceList = new ArrayList<City>();
    private ArrayList<City> mCities = new ArrayList<City>();
    private ArrayList<City> mCounties = new ArrayList<City>();

    private DistrictDaoUtil mDistrictDaoUtil;

    /**
     * Ids of the current picks, with -1 meaning nothing picked or the placeholder entry; mCityId
     * and mCountyId decide whether the picked name is kept.
     */
    private long mProvinceId = -1;
    private long mCityId = -1;
    private long mCountyId = -1;

    /**
     * Names of the current picks; they start empty so a level that is not picked adds nothing to
     * the label or the submitted address.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";

    /**
     * Field values captured on submit, after trimming.
     */
    private String mAddress;
    private String mName;
    private String mArea;
    private String mPhone;
    private String mRemark;
    private String mWeixin;

    @Override
    protected int setLayout() {
        return R.layout.activity_enter_bd;
    }

    @Override
    protected void setData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setView() {
        title.setText("产品合伙人");
        // The DAO helper must exist before the first query below.
        mDistrictDaoUtil = new DistrictDaoUtil(App.content);
        // Layer 1 with parent -1 loads the top-level rows into mProvinceList; this runs before
        // initAddrSelector so the first tab already has entries when the list is handed over.
        setDatas(queryByLayerAndPrtId((short) 1, -1), 1);
        initAddrSelector();
        // Each text field hides the selector when it gains focus, so the picker and the keyboard
        // are not open at the same time.
        etArea.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etWeixin.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        // Shows a job-description prompt; both buttons only dismiss it.
        CustomDialog.showDialog(this,"B端销售岗位：自主开发跟进吃喝玩乐住行周边游及快递产品商家，联系kp(商家负责人)，通过电话/微信/面谈等形式与商家沟通好可以在乐玩联盟上架的套餐，并完成合同签署工作，教会商家使用商家核销系统。", "岗位提示", false, new CustomDialog.IDialogListener() {
            @Override
            public void dialogCancelListener(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void dialogOKListener(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Single handler for the back icon, the address label and the submit button.
     */
    @OnClick({R.id.back, R.id.btn_submit,R.id.tv_address})
    public void onClick(View view) {
        // ClickFilter gates repeated taps; when it returns false the click is dropped entirely.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.tv_address: {
                // Showing the picker also hides the soft keyboard so it does not cover the tabs.
                mAddressSelector.setVisibility(View.VISIBLE);
                hideSoftInput();
                break;
            }
            case R.id.btn_submit: {
                // Reads and trims all six fields before checking them, so input made only of
                // spaces counts as empty.
                mAddress = tvAddress.getText().toString().trim();
                mName = etName.getText().toString().trim();
                mArea = etArea.getText().toString().trim();
                mPhone = etPhone.getText().toString().trim();
                mRemark = etRemark.getText().toString().trim();
                mWeixin = etWeixin.getText().toString().trim();
                // Checks run in the order name, phone, address, area, WeChat id, and only the
                // first failure is reported as a toast; the remark may be empty.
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
                if (TextUtils.isEmpty(mArea)) {
                    ToastUtil.showShortToast("请输入所在商圈！");
                    return;
                }
                if (TextUtils.isEmpty(mWeixin)) {
                    ToastUtil.showShortToast("请输入微信号！");
                    return;
                }

                // mAddress is the label text, which is itself the three names joined together, so
                // picking A, then B, then no county sends "A/B//AB".
                final String real_addr = mProvince + "/" + mCity + "/" + mCounty + "/" + mAddress;
                // Keeps a reference to the activity for use inside the anonymous dialog listener,
                // where this would mean the listener.
                final EnterBDActivity that = this;
                // Passes "2" as the first value after the token and empty strings in the other
                // unfilled positions; the lambda receives the raw response text.
                Connector.userLeague(this, token, "2", "", "", "", mPhone, mName, mWeixin, real_addr, mArea, "", mRemark, "", "", result -> {
                    LogUtil.d("提交结果:" + result);
                    // The response is parsed as Basebean; only code 200 counts as success, and any
                    // other code shows the server's message as a toast.
                    Basebean basebean = new Gson().fromJson(result, Basebean.class);
                    if (basebean.getCode() == 200) {



                        // On success only the OK button leaves for MainActivity; cancelling just
                        // closes the dialog and stays on the form.
                        CustomDialog.showDialog(that, "请保持联系畅通,我们的工作人员会及时联系您沟通相关细节事项、请耐心等待!", false, new CustomDialog.IDialogListener() {
                            @Override
                            public void dialogCancelListener(Dialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void dialogOKListener(Dialog dialog, View view) {
                                dialog.dismiss();
                                that.toClass(that, MainActivity.class);
                            }
                        });


                    } else {
                        ToastUtil.showShortToast(basebean.getMessage());

                    }
                });


                break;

            }
        }
    }

    /**
     * Wires the three-level picker: an item click on one tab loads the next level's children, and
     * the tab-selected listener swaps in the list already loaded for that tab.
     */
    private void initAddrSelector() {

        mAddressSelector.setTabAmount(3);//设置Tab个数
        mAddressSelector.setCities(mProvinceList);
        mAddressSelector.setOnItemClickListener((selector, city, position) -> {
            switch (position) {
                case 0: {

                    // Province tab: clears the city list, finds the clicked entry by name to get
                    // its id, then loads that province's layer-2 children.
                    mCities.clear();
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (mProvinceList.get(i).getCityName().equals(city.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 2, mProvinceList.get(i).getId()), 2);
                            mProvinceId = mProvinceList.get(i).getId();
                        }
                    }
                    // With no children, a single placeholder with id -1 is offered so the user can
                    // still move on to the next tab.
                    if(mCities.size()==0){
                        City city1 = new City();
                        city1.setName("暂不选择");
                        city1.setId(-1L);
                        mCities.add(city1);
                    }
                    // A new province resets city, county and the label, so the label stays empty
                    // until a county-tab pick completes the choice.
                    mProvince = city.getCityName();
                    mCity = "";
                    mCounty = "";
                    tvAddress.setText("");
                    selector.setCities(mCities);
                    break;
                }
                case 1: {

                    // City tab: same pattern one level down; mCityId becomes -1 when the
                    // placeholder is picked, which leaves mCity empty.
                    mCounties.clear();
                    for (int i = 0; i < mCities.size(); i++) {
                        if (mCities.get(i).getCityName().equals(city.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 3, mCities.get(i).getId()), 3);
                            mCityId = mCities.get(i).getId();
                        }
                    }
                    if(mCityId!=-1){
                        mCity = city.getCityName();
                    }else {
                        mCity="";
                    }

                    if(mCounties.size()==0){
                        City city1 = new City();
                        city1.setName("暂不选择");
                        city1.setId(-1L);
                        mCounties.add(city1);
                    }
                    selector.setCities(mCounties);
                    break;
                }
                case 2: {

                    // County tab: only records the id; no further level is loaded.
                    for (int i = 0; i < mCounties.size(); i++) {
                        if (mCounties.get(i).getCityName().equals(city.getCityName())) {
                            mCountyId = mCounties.get(i).getId();
                        }
                    }
                    if(mCountyId!=-1){
                        mCounty = city.getCityName();
                    }else {
                        mCounty = "";
                    }
                    // Writes the joined names with no separator, e.g. A + B + "" gives "AB", and
                    // closes the picker; this label text is what submit treats as the chosen city.
                    tvAddress.setText(mProvince+mCity+mCounty);
                    mAddressSelector.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }


        });
        mAddressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Revisiting a tab just shows the list already filled for it again; nothing is
                // queried here.
                switch (tab.getIndex()) {
                    case 0: {
                        selector.setCities(mProvinceList);
                        break;
                    }
                    case 1: {
                        selector.setCities(mCities);

                        break;
                    }
                    case 2: {
                        selector.setCities(mCounties);
                        break;
                    }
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
     * Converts DistrictDao rows to City entries and appends them to the list for the given layer
     * (1, 2 or 3; any other value adds nothing), skipping any id already present so duplicate rows
     * appear once.
     */
    private void setDatas(List<DistrictDao> list, int layer) {

        for (int i = 0; i < list.size(); i++) {
            City city = new City();

            city.setId(list.get(i).getDtctId());
            city.setName(list.get(i).getDtctNm());
            if (layer == 1) {
                if (!filter(mProvinceList, city.getId())) {
                    mProvinceList.add(city);
                }
            } else {
                if (layer == 2) {
                    if (!filter(mCities, city.getId())) {
                        mCities.add(city);
                    }
                } else {
                    if (layer == 3) {
                        if (!filter(mCounties, city.getId())) {
                            mCounties.add(city);
                        }
                    }
                }
            }
        }
    }


    /**
     * Linear scan that returns true when an entry with the same id is already in the list.
     */
    private boolean filter(List<City> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the districts of one layer under one parent id; both values go to the native where
     * clause as strings, e.g. layer 2 and parent 11 become {"2", "11"}, and the result is copied
     * into a new list.
     */
    private List<DistrictDao> queryByLayerAndPrtId(short layer_num, long prt_id) {
        String[] args = {layer_num + "", prt_id + ""};
        List<DistrictDao> list = new ArrayList<>();
        list.addAll(mDistrictDaoUtil.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", args));
        return list;
    }
    /**
     * Back first closes an open picker; only a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(mAddressSelector.getVisibility() == View.VISIBLE){
            mAddressSelector.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
}
