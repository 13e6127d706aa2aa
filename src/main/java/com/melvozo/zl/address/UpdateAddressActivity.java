/*
 * Lets the user add or change a delivery address: a name, a phone number, a province/city/county
 * region picked from a local district table, and a street address. An incoming addressId of -1
 * selects add mode; any other value selects edit mode, where the stored address is fetched and its
 * fields and region codes fill the form. The region picker walks three levels. Picking a province
 * loads its cities, picking a city loads its counties, and each pick updates the shared ids and
 * names that save later sends. Saving checks the four inputs, posts them to the server, and on
 * success broadcasts an event and closes.
 */
package com.melvozo.zl.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.base.App;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.data.AddressDetailBean;
import com.melvozo.zl.data.Basebean;
import com.melvozo.zl.greendao.daoUtil.DistrictDaoUtil;
import com.melvozo.zl.order.ConfirmPayActivity;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.ValidatorUtils;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.CustomToast;
import com.yiguo.adressselectorlib.AddressSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加或编辑收货地址
 */
public class UpdateAddressActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.tel)
    EditText tel;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.dizhi)
    EditText dizhi;
    @BindView(R.id.save)
    RelativeLayout save;
    private DistrictDaoUtil mDistrictDaoUtil;
    /**
     * Backing lists for the selector's three tabs. Cities are rebuilt each time a province is
     * picked, and counties each time a city is picked.
     */
    private ArrayList<City> mProvinceList = new ArrayList<>();
    private ArrayList<City> mCities = new ArrayList<>();
    private ArrayList<City> mCounties = new ArrayList<>();
    /**
     * Selected region ids, where -1 means nothing is chosen at that level. The value is sent as
     * the string "-1" on save.
     */
    private long mProvinceId = -1;
    private long mCityId = -1;
    private long mCountyId = -1;
    /**
     * Names of the picked levels, joined without separators to form the region text shown in diqu.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mCounty = "";
    @BindView(R.id.addr_selector)
    AddressSelector mAddressSelector;
    /**
     * Stays -1 when the launching Intent has no addressId extra, which is what puts the screen in
     * add mode.
     */
    private int mAddressId = -1;
    private int type = 1; //1添加地址，2编辑地址
    private AddressDetailBean.DataBean mAddressData;

    @Override
    protected void getIntentData() {
        mAddressId = getIntent().getIntExtra("addressId", -1);
        if (mAddressId == -1) {
            type = 1;
        } else {
            type = 2;
        }
        mDistrictDaoUtil = new DistrictDaoUtil(App.content);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_update_address;
    }

    @Override
    protected void setView() {
        title.setText("编辑收货地址");
        /** 加载省级 的方法*/
        setDatas(queryByLayerAndPrtId((short) 1, -1L), 1);
        /** 加载地址 选择器布局的方法*/
        initAddrSelector();

        /**只能输入汉字,英文，数字*/
        InputFilter inputFilter = new InputFilter() {
            //自定义过滤规则
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // No forbidden character was found. The input is accepted (null keeps it as typed)
                // while the field's current text, with spaces removed, has at most 11 characters;
                // otherwise it is dropped. The length checked is the content before this edit.
                if (!matcher.find()) {
                    //已有内容超过11个字符时不再接受输入
                    if (name.getText().toString().trim().replaceAll(" ", "")
                            .length() <= 11) {
                        return null;
                    }
                    return "";
                } else {
                    // Returning "" discards the whole inserted chunk, so a paste with one bad
                    // character is rejected entirely.
                    CustomToast.showToast(UpdateAddressActivity.this, "只能输入汉字,英文，数字");
                    return "";
                }
            }
        };
        //对输入框过滤
        name.setFilters(new InputFilter[]{inputFilter});
        // Focusing any of the three text fields hides the region selector.
        name.setOnFocusChangeListener((v, hasFocus) -> {
            //获得焦点
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        // Tapping the region text opens the selector and hides the soft keyboard.
        diqu.setOnClickListener(v -> {
            mAddressSelector.setVisibility(View.VISIBLE);
            hideSoftInput();
        });
        tel.setOnFocusChangeListener((v, hasFocus) -> {
            //获得焦点
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
        dizhi.setOnFocusChangeListener((v, hasFocus) -> {
            //获得焦点
            if (hasFocus) {
                mAddressSelector.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setData() {
        getAddressDetail();
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        // When ClickFilter.filter() returns false, this click is ignored.
        if (!ClickFilter.filter())
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // The name has every space removed, not just the ends trimmed, which matches the
                // length check in the input filter.
                String addrName = name.getText().toString().trim().replaceAll(" ", "");
                String addrTel = tel.getText().toString().trim();
                String dist = diqu.getText().toString().trim();
                String addrDetail = dizhi.getText().toString().trim();
                if (TextUtils.isEmpty(addrName)) {
                    ToastUtil.showShortToast("请输入收货人姓名");
                    return;
                }
                if (!ValidatorUtils.isMobile(addrTel)) {
                    ToastUtil.showShortToast("请输入正确的电话号码");
                    return;
                }
                // The region is checked by its displayed text, not by its ids; in edit mode that
                // text comes from the server's ssq value.
                if (TextUtils.isEmpty(dist)) {
                    ToastUtil.showShortToast("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(addrDetail)) {
                    ToastUtil.showShortToast("请输入详细地址");
                    return;
                }
                // Sends whatever ids are currently selected. In edit mode these are the server's
                // codes unless the user picked a new region.
                addAndEdit(addrName, addrTel, mProvinceId, mCityId, mCountyId, addrDetail);
                break;
        }
    }

    /**
     * 添加或编辑地址
     */
    private void addAndEdit(String addrName, String addrTel, long provinceId, long cityId, long countyId, String addrDetail) {
        // Add mode sends an empty id; edit mode sends the number as text, e.g. mAddressId 57
        // becomes "57".
        String addressId = "";
        if (type == 2) {
            addressId = mAddressId + "";
        }
        Connector.AddAddress(this, token, addressId, addrName, addrTel, provinceId + "", cityId + "", countyId + "", addrDetail, response -> {
            LogUtil.d("添加/修改地址：" + response);
            Basebean bean = new Gson().fromJson(response, Basebean.class);
            // Only code 200 counts as success; any other code shows the server message and leaves
            // the form open for another try.
            if (bean.getCode() == 200) {
                ToastUtil.showShortToast(bean.getMessage());
                // A pooled Message with what = 20190114 is posted on the default EventBus for
                // subscribers that match on that code.
                Message event = Message.obtain();
                event.what = 20190114;
                EventBus.getDefault().post(event);
                setResult(Activity.RESULT_OK, new Intent(UpdateAddressActivity.this, ConfirmPayActivity.class));
                finish();
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region selector, and only leaves the screen when the selector
        // is already hidden.
        if (mAddressSelector.getVisibility() == View.VISIBLE) {
            mAddressSelector.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * 方法：初始化地址选择器的方法
     */
    private void initAddrSelector() {
        // Three tabs (province, city, county). The position passed to the item listener below is
        // the index of the tab the item was picked on.
        mAddressSelector.setTabAmount(3);
        mAddressSelector.setCities(mProvinceList);
        mAddressSelector.setOnItemClickListener((selector, city, position) -> {
            switch (position) {
                case 0:
                    mCities.clear();

                    for (int i = 0; i < mProvinceList.size(); i++) {
                        // The picked item is matched by name rather than id, so its id is found by
                        // scanning the province list for an equal name.
                        long id = Long.parseLong(mProvinceList.get(i).getId() + "");
                        String nm = mProvinceList.get(i).getCityName();
                        if (nm.equals(city.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 2, id), 2);
                            mProvinceId = mProvinceList.get(i).getId();
                        }
                    }
                    // A province with no cities gets one "暂不选择" entry with id -1. Picking it on
                    // tab 1 leaves mCityId at -1 and mCity at "".
                    if (mCities.size() == 0) {
                        City city2 = new City();
                        city2.setName("暂不选择");
                        city2.setId(-1);
                        mCities.add(city2);
                    }
                    mProvince = city.getCityName();
                    // Clears the lower levels so that a city or county from an earlier province is
                    // not saved with the new one.
                    mCityId = -1;
                    mCountyId = -1;
                    mCity = "";
                    mCounty = "";
                    diqu.setText(mProvince);
                    selector.setCities(mCities);
                    break;
                case 1:
                    mCounties.clear();
                    for (int i = 0; i < mCities.size(); i++) {
                        long id = mCities.get(i).getId();
                        String nm = mCities.get(i).getCityName();
                        if (nm.equals(city.getCityName())) {
                            setDatas(queryByLayerAndPrtId((short) 3, id), 3);
                            mCityId = mCities.get(i).getId();
                        }
                    }

                    // Example: picking the "暂不选择" entry matches its id -1, so mCityId stays -1 and
                    // mCity becomes "".
                    if (mCityId != -1) {
                        mCity = city.getCityName();
                    } else {
                        mCity = "";
                    }
                    // The same placeholder is added when the chosen city has no counties.
                    if (mCounties.size() == 0) {
                        City city2 = new City();
                        city2.setName("暂不选择");
                        city2.setId(-1);
                        mCounties.add(city2);
                    }
                    selector.setCities(mCounties);
                    break;
                // A county pick completes the region and closes the selector. If both lower levels
                // were "暂不选择", the text is just the province name.
                case 2:
                    for (int i = 0; i < mCounties.size(); i++) {
                        String nm = mCounties.get(i).getCityName();
                        if (nm.equals(city.getCityName())) {
                            mCountyId = mCounties.get(i).getId();
                        }
                    }
                    if (mCountyId != -1) {
                        mCounty = city.getCityName();
                    } else {
                        mCounty = "";
                    }
                    diqu.setText(mProvince + mCity + mCounty);
                    mAddressSelector.setVisibility(View.GONE);
                    break;
            }
        });

        // Switching tabs shows the cached list for that level without querying the table again.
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
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * 方法：设置省，市，区县 的数据集合的方法
     *
     * @param layer 层级：1省，2市，3区县
     */
    private void setDatas(List<DistrictDao> dists, int layer) {
        // Turns district rows into City items for the list of the given layer, skipping any id
        // already in that list.
        for (int i = 0; i < dists.size(); i++) {
            City city = new City();
            city.setId(dists.get(i).getDtctId());
            city.setName(dists.get(i).getDtctNm());
            if (layer == 1) {
                if (!filter(mProvinceList, city.getId())) {
                    mProvinceList.add(city);
                }
            } else if (layer == 2) {
                if (!filter(mCities, city.getId())) {
                    mCities.add(city);
                }
            } else if (layer == 3) {
                if (!filter(mCounties, city.getId())) {
                    mCounties.add(city);
                }
            }
        }
    }

    /**
     * 方法：过滤重复数据的方法
     */
    private boolean filter(List<City> cities, long id) {
        // Linear scan by id; returns true on the first match.
        for (int i = 0; i < cities.size(); i++) {
            long c = cities.get(i).getId();
            if (c == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 方法：通过层级和父级查询数据的方法
     */
    private List<DistrictDao> queryByLayerAndPrtId(short layer, long id) {
        // Both values are bound as strings; for provinces the parent id is -1.
        String[] params = {"" + layer, "" + id};
        List<DistrictDao> list = new ArrayList<>();
        // The results are copied into a new list, so callers get an ArrayList they can change.
        list.addAll(mDistrictDaoUtil.queryDistrictDaoByNativeSql("where LAYER_NUM = ? and PRT_DTCT_ID = ?", params));
        return list;
    }

    /**
     * 获取地址详情
     */
    private void getAddressDetail() {
        // Add mode has no stored address to fetch.
        if (mAddressId == -1) {
            return;
        }
        Connector.getAddressDetail(this, token, mAddressId, response -> {
            LogUtil.d("地址详情：" + response);
            AddressDetailBean bean = new Gson().fromJson(response, AddressDetailBean.class);
            if (bean.getCode() == 200) {
                mAddressData = bean.getData();
                if (type == 2) {
                    name.setText(mAddressData.getContact());
                    tel.setText(mAddressData.getMobile());
                    diqu.setText(mAddressData.getSsq());
                    dizhi.setText(mAddressData.getAddress());
                    // Stored codes become the selected ids, so saving without re-picking keeps the
                    // original region. The city and county lists stay empty until a province is
                    // picked again.
                    mProvinceId = mAddressData.getProvince_code();
                    mCityId = mAddressData.getCity_code();
                    mCountyId = mAddressData.getArea_code();
                }
            }
        });
    }
}
