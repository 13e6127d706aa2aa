/*
 * Runs a merchant sign-up form with four parts: a category spinner filled from the server, a
 * three-level province/city/district picker read from the local district table, free-text contact
 * fields, and a submit that posts everything through Connector.userLeague. setView builds the
 * picker's first level and wires the focus listeners, setData fetches the categories, and onClick
 * validates the form and sends it. The picker state lives in three City lists plus matching id and
 * name fields. Each level is rebuilt from the database when the level above is chosen, and the
 * chosen names are reused to build the submitted address.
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
import com.melvozo.zl.data.FirstCategoryBean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.widget.CustomDialog;
import com.yiguo.adressselectorlib.AddressSelector;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class EnterShopActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.addr_selector)
    AddressSelector mAddressSelector;

    /**
     * Created in setView before the first query; every district lookup goes through it.
     */
    private DistrictDaoUtil mDistrictDaoUtil;
    /**
     * Only checked for emptiness at submit; the address actually sent is rebuilt from mProvince,
     * mCity and mCounty.
     */
    private String mAddressPCD;
    private String mAddress;
    private String mName;
    private String mPhone;
    private String mWeiXin;
    private String mRemark;
    /**
     * Server categories in spinner order, so a spinner position indexes straight into this list;
     * null until setData's response arrives.
     */
    private List<FirstCategoryBean.DataBean> mCateData;

    @Override
    protected void setView() {
        title.setText("商户入驻");
        mDistrictDaoUtil = new DistrictDaoUtil(App.content);

        // Provinces are the level-1 rows whose parent id is -1. They seed mProvinceList before
        // initAddrSelector hands that list to the selector.
        List<DistrictDao> daos = queryByLayerAndPrtId((short) 1, -1L);
        setDatas(daos, 1);
        initAddrSelector();

        // Each text field hides the picker when it gains focus, so the panel does not stay over
        // the form while the user types.
        etAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etWeixin.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });

    }


    @Override
    protected void setData() {
        // Requests categories with the arguments 2 and -1. On code 200 the list is stored and the
        // spinner filled; otherwise the server message is toasted and mCateId stays -1, which
        // blocks submit.
        Connector.homeCategory(this, 2, -1, response -> {
            LogUtil.d("行业数据:" + response);
            FirstCategoryBean firstCategoryBean = new Gson().fromJson(response, FirstCategoryBean.class);
            if (firstCategoryBean.getCode() == 200) {
               mCateData = firstCategoryBean.getData();
                initSpinner();
            } else {
                ToastUtil.showShortToast(firstCategoryBean.getMessage());
            }

        });
    }

    private void initSpinner() {
        // Returns early when no data came back. Otherwise the first category's id is preset below,
        // so a user who never opens the spinner still submits a category.
        if(mCateData == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mCateData.size(); i++) {
            list.add(mCateData.get(i).getCate_name());
        }
        spinner.attachDataSource(list);
        mCateId = mCateData.get(0).getCate_id();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in mCateData because the name list was built in
                // the same order.
                mCateId = mCateData.get(position).getCate_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        spinner.setSelectedIndex(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_enter_shop;
    }

    @OnClick({R.id.back, R.id.tv_address, R.id.btn_submit})
    public void onClick(View view) {
        // Returns without acting whenever ClickFilter.filter() is false.
        if (!ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_address:

                // Opens the picker and hides the keyboard so the keyboard does not cover the
                // panel.
                mAddressSelector.setVisibility(View.VISIBLE);
                hideSoftInput();

                break;
            case R.id.btn_submit:
                // Every field is read and trimmed before validation, so whitespace-only input
                // counts as empty.
                mAddressPCD = tvAddress.getText().toString().trim();
                mAddress = etAddress.getText().toString().trim();
                mName = etName.getText().toString().trim();
                mPhone = etPhone.getText().toString().trim();
                mWeiXin = etWeixin.getText().toString().trim();
                mRemark = etRemark.getText().toString().trim();
                // Checks run in form order and stop at the first failure with a toast; the remark
                // is the only optional field.
                if(mCateId == -1) {
                    ToastUtil.showShortToast("请选择行业！");
                    return;
                }

                if (TextUtils.isEmpty(mAddressPCD)) {
                    ToastUtil.showShortToast("请选择城市！");
                    return;
                }
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtil.showShortToast("请输入详细店铺地址！");
                    return;
                }
                if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShortToast("请输入联系人！");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showShortToast("请输入联系电话！");
                    return;
                }
                if (TextUtils.isEmpty(mWeiXin)) {
                    ToastUtil.showShortToast("请输入微信号！");
                    return;
                }

                // Joined with slashes. For example, province P, city C, a skipped county and
                // street S give P/C//S, because a skipped level leaves an empty segment.
                String addr = mProvince + "/" + mCity + "/" + mCounty+"/"+mAddress;
                // Only the category, phone, name, WeChat id, address and remark carry form values;
                // the other arguments are a fixed "1" or empty strings. token is not declared in
                // this class.
                Connector.userLeague(
                        this,
                        token,
                        "1",
                        "", "",
                        mCateId + "",
                        mPhone,
                        mName,
                        mWeiXin,
                        addr,
                        "",
                        "",
                        mRemark,
                        "",
                        "", new Connector.MyCallback() {
                            @Override
                            public void MyResult(String response) {
                                LogUtil.d("提交结果:" + response);
                                Basebean basebean = new Gson().fromJson(response, Basebean.class);
                                // On code 200 a dialog confirms the request, and only its OK
                                // button moves on to MainActivity; cancel just closes it. Any
                                // other code toasts the server message and leaves the form filled.
                                if (basebean.getCode() == 200) {
                                    CustomDialog.showDialog(EnterShopActivity.this, "请保持联系畅通,我们的工作人员会及时联系您沟通相关细节事项、请耐心等待!", false, new CustomDialog.IDialogListener() {
                                        @Override
                                        public void dialogCancelListener(Dialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void dialogOKListener(Dialog dialog, View view) {
                                            dialog.dismiss();
                                            toClass(EnterShopActivity.this,MainActivity.class);
                                         }
                                    });
                                } else {
                                    ToastUtil.showShortToast(basebean.getMessage());
                                }
                            }
                        }
                );
                break;
        }
    }
    /**
     * Picker lists for the three levels. Each one is the data the selector shows for that tab, so
     * onTabSelected can switch back to a level without querying again.
     */
    private ArrayList<City> mProvinceList = new ArrayList<>();
    private ArrayList<City> mCities = new ArrayList<>();
    private ArrayList<City> mCounties = new ArrayList<>();

    /**
     * -1 means nothing is chosen; it is also the id of the skip placeholder.
     */
    private long mProvinceId = -1L;
    private long mCityId = -1L;
    private long mCountyId = -1L;
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    /**
     * Stays -1 until categories load, and submit refuses while it is -1.
     */
    private int mCateId = -1;
    /**
     * Sets up a three-tab selector that starts on provinces. The item listener treats position as
     * the tab level: a choice at one level loads and shows the next level's list, and a choice at
     * the last level writes the result into tvAddress.
     */
    private void initAddrSelector() {
        mAddressSelector.setTabAmount(3);
        mAddressSelector.setCities(mProvinceList);
        mAddressSelector.setOnItemClickListener((selector, city, position) -> {
            switch (position) {
                case 0:
                    // Clearing first makes the new province's cities replace the old ones instead
                    // of merging with them.
                    mCities.clear();
                    // Matches the tapped item back to the list by name to get its id, then loads
                    // the level-2 rows under that id.
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        if (!mProvinceList.get(i).getCityName().equals(city.getCityName())) {
                            continue;
                        }
                        List<DistrictDao> districtDaos = queryByLayerAndPrtId((short) 2, mProvinceList.get(i).getId());
                        setDatas(districtDaos, 2);
                        mProvinceId = mProvinceList.get(i).getId();
                    }
                    // no cities found: offer a "skip" entry with id -1
                    if (mCities.size() == 0) {
                        City placeholder = new City();
                        placeholder.setName("暂不选择");
                        placeholder.setId(-1L);
                        mCities.add(placeholder);
                    }
                    // Choosing a province discards any earlier city and county names and blanks
                    // tvAddress, so submit fails until the whole chain is picked again.
                    mProvince = city.getCityName();
                    mCity = "";
                    mCounty = "";
                    tvAddress.setText("");
                    selector.setCities(mCities);
                    break;
                case 1:
                    // Same pattern one level down: the counties of the tapped city replace the
                    // previous list.
                    mCounties.clear();
                    for (int i = 0; i < mCities.size(); i++) {
                        if (!mCities.get(i).getCityName().equals(city.getCityName())) {
                            continue;
                        }
                        List<DistrictDao> districtDaos = queryByLayerAndPrtId((short) 3, mCities.get(i).getId());
                        setDatas(districtDaos, 3);
                        mCityId = mCities.get(i).getId();
                    }
                    // Picking the placeholder sets mCityId to -1, so the city name is left empty
                    // instead of recording the skip label.
                    if (mCityId != -1) {
                        mCity = city.getCityName();
                    } else {
                        mCity = "";
                    }
                    // A city with no districts gets the same skip entry, so the third tab always
                    // has an entry to choose.
                    if (mCounties.size() == 0) {
                        City placeholder = new City();
                        placeholder.setName("暂不选择");
                        placeholder.setId(-1L);
                        mCounties.add(placeholder);
                    }
                    selector.setCities(mCounties);
                    break;
                case 2:
                    // Only resolves the id here, because there is no deeper level to load.
                    for (int i = 0; i < mCounties.size(); i++) {
                        if (!mCounties.get(i).getCityName().equals(city.getCityName())) {
                            continue;
                        }
                        mCountyId = mCounties.get(i).getId();
                    }
                    if (mCountyId != -1) {
                        mCounty = city.getCityName();
                    } else {
                        mCounty = "";
                    }

                    // Names are joined without separators for display, e.g. P + C + D, and a
                    // skipped level adds nothing. Hiding the panel ends the pick.
                    tvAddress.setText(mProvince + mCity + mCounty);
                    mAddressSelector.setVisibility(View.GONE);
                    break;
            }
        });

        mAddressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Revisiting a tab only shows that level's stored list; nothing is reloaded or
                // reset.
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
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });

    }

    /**
     * Wraps each row as a City with its id and name and appends it to the list chosen by letter: 1
     * for provinces, 2 for cities, 3 for counties, and any other value adds nothing. Rows whose id
     * is already in the target list are skipped, so a repeated query for the same parent adds no
     * duplicates.
     */
    private void setDatas(List<DistrictDao> data, int letter) {
        for (int i = 0; i < data.size(); i++) {
            City item = new City();
            item.setId(data.get(i).getDtctId());
            item.setName(data.get(i).getDtctNm());
            if (letter == 1) {
                if (!filter(mProvinceList, item.getId())) {
                    mProvinceList.add(item);
                }
            } else if (letter == 2) {
                if (!filter(mCities, item.getId())) {
                    mCities.add(item);
                }
            } else if (letter == 3) {
                if (!filter(mCounties, item.getId())) {
                    mCounties.add(item);
                }
            }

        }
    }

    /**
     * Linear search by id; true means the id is already in the list.
     */
    private boolean filter(List<City> list, long cityId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == cityId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Fetches the rows of one level under one parent with bound parameters; for example, layer 2
     * with a province id yields that province's cities. The result is copied into a new list
     * before it is returned.
     */
    private List<DistrictDao> queryByLayerAndPrtId(short layerNum, long prtId) {
        String[] args = new String[2];
        args[0] = layerNum + "";
        args[1] = prtId + "";
        List<DistrictDao> where = new ArrayList<>();
        where.addAll(mDistrictDaoUtil.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", args));
        return where;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; only a second press leaves the screen.
        if (mAddressSelector.getVisibility() == View.VISIBLE) {
            mAddressSelector.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
