/*
 * Lets the user pick a province, city and district from a three-column cascade loaded from the
 * server, or tap a hot city, and returns the choice to the caller as the "city" extra with
 * RESULT_OK. setView wires the static views, and setData starts the open-city and hot-city
 * requests. The open-city reply feeds setProvinceData, which calls setCityData, which calls
 * setDistrictData. Each of these rebuilds its column's adapter and defaults its selection to the
 * first entry. On the first load the saved district code preselects matching entries at each
 * level, and mDistrict is what the confirm button returns.
 */
package com.melvozo.zl.home.choosecity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melvozo.zl.R;
import com.melvozo.zl.address.DistrictDao;
import com.melvozo.zl.base.BaseActivity;
import com.melvozo.zl.base.MainActivity;
import com.melvozo.zl.data.HotCityBean;
import com.melvozo.zl.data.OpenCityBean;
import com.melvozo.zl.utils.LogUtil;
import com.melvozo.zl.utils.ToastUtil;
import com.melvozo.zl.utils.net.Connector;
import com.melvozo.zl.utils.rwf.ClickFilter;
import com.melvozo.zl.utils.rwf.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description：选择城市
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.rv_district)
    RecyclerView rvDistrict;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;

    /**
     * Current selection at each level: set to the first entry whenever that level's list is
     * rebuilt, then replaced by item clicks.
     */
    private OpenCityBean.DataBean mProvince;
    private OpenCityBean.DataBean.ChildrenBeanX mCity;
    private OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean mDistrict;

    /**
     * Saved district code, or empty if none was stored; setProvinceData only tries to match when
     * it has at least 4 characters, which keeps the substring calls at the city level in range.
     */
    String areaCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void setView() {
        areaCode = (String) SPUtils.get("choose_district_code", "");

        rvHot.setLayoutManager(new GridLayoutManager(this, 3));
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvDistrict.setLayoutManager(new LinearLayoutManager(this));

        // The GPS label shows the saved district name only while the stored location status is
        // true.
        boolean status = (boolean) SPUtils.get("location_status", false);
        if (status) {
            String district = (String) SPUtils.get("location_district_name", "");
            tvGps.setText("当前GPS定位：" + district);
        } else {
            tvGps.setText("未获取定位权限");
        }
        back.setOnClickListener(view -> {
            finish();
        });

        tvSure.setOnClickListener(view -> {
            // Taps are ignored whenever ClickFilter.filter() returns false.
            if (!ClickFilter.filter()) return;
            // mDistrict stays null until a district list has been loaded, so this guards a confirm
            // pressed before the open-city reply arrives.
            if (mDistrict == null) {
                ToastUtil.showShortToast("请选择区县！");
                return;
            }
            // setResult hands this intent back to the activity that started this one; its
            // MainActivity component is not used to launch anything.
            Intent intent = new Intent(this, MainActivity.class);
            // The bean must be Serializable or Parcelable for putExtra to take it.
            intent.putExtra("city", mDistrict);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * True until the saved code has been applied once; it decides whether the lists restore the
     * saved selection or reset to their first entries.
     */
    private boolean isFirst = true;

    @Override
    protected void setData() {
        // Both requests report back through their own callbacks; neither depends on the other's
        // result.
        getOpenCity();
        getHotCity();
    }

    /**
     * Expects a non-empty list, because the first province becomes the default selection; tapping
     * a province rebuilds the city column and, through it, the district column.
     */
    private void setProvinceData(List<OpenCityBean.DataBean> provinces) {
        mProvince = provinces.get(0);
        provinceAdapter = new ProvinceAdapter(provinces);
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            provinceAdapter.setCheck(position);
            mProvince = provinceAdapter.getCheckItem();
            setCityData(provinceAdapter.getCheckItem().getChildren());
        });
        rvProvince.setAdapter(provinceAdapter);

        boolean matched = false;
        // For example, areaCode "110105" looks for the province whose value is "110000".
        if (isFirst && areaCode.length() >= 4) {
            for (int i = 0; i < provinces.size(); i++) {
                if ((provinces.get(i).getValue() + "").equals(areaCode.substring(0, 2) + "0000")) {
                    provinceAdapter.setCheck(i);
                    rvProvince.scrollToPosition(i);
                    setCityData(provinceAdapter.getItem(i).getChildren());
                    matched = true;
                }
            }
        }
        if (!matched) {
            // After the first load, or when no province matches the saved code, city and district
            // reset to their first entries.
            isFirst = false;
            setCityData(provinceAdapter.getItem(0).getChildren());
        }
    }

    private void setCityData(List<OpenCityBean.DataBean.ChildrenBeanX> citys) {
        mCity = citys.get(0);
        cityAdapter = new CityAdapter(citys);
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            cityAdapter.setCheck(position);
            mCity = cityAdapter.getCheckItem();
            setDistrictData(mCity.getChildren());
        });
        rvCity.setAdapter(cityAdapter);

        // isFirst can only still be true here when a province matched the saved code, so areaCode
        // is known to have at least 4 characters.
        if (isFirst) {
            for (int i = 0; i < citys.size(); i++) {
                // For example, "110105" looks for the city whose value is "110100"; if no city
                // matches, the district column is not filled and isFirst stays true.
                if ((citys.get(i).getValue() + "").equals(areaCode.substring(0, 4) + "00")) {
                    cityAdapter.setCheck(i);
                    rvCity.scrollToPosition(i);
                    setDistrictData(cityAdapter.getItem(i).getChildren());
                }
            }
        } else {
            setDistrictData(cityAdapter.getItem(0).getChildren());
        }
    }

    private void setDistrictData(List<OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean> districts) {
        // Defaulting to the first district lets confirm succeed without a tap; an empty list would
        // throw here.
        mDistrict = districts.get(0);
        districtAdapter = new DistrictAdapter(districts);
        districtAdapter.setOnItemClickListener((adapter, view, position) -> {
            districtAdapter.setCheck(position);
            // Confirm is enabled once a district has been tapped.
            tvSure.setEnabled(true);
            mDistrict = districtAdapter.getCheckItem();
        });
        rvDistrict.setAdapter(districtAdapter);

        if (isFirst) {
            for (int i = 0; i < districts.size(); i++) {
                // The full saved code must equal the district value; if nothing matches, the first
                // district stays selected.
                if ((districts.get(i).getValue() + "").equals(areaCode)) {
                    mDistrict = districts.get(i);
                    districtAdapter.setCheck(i);
                    rvDistrict.scrollToPosition(i);
                }
            }
            // Clearing the flag makes the restore one-shot, so later province or city taps reset
            // the columns below them to their first entries.
            isFirst = false;
        } else {
            // The first row is highlighted to match the default mDistrict set above.
            districtAdapter.setCheck(0);
        }
    }

    private void getHotCity() {
        Connector.hotCityData(this, token, 1, data -> {
            LogUtil.d("热门城市：", data);
            HotCityBean bean = new Gson().fromJson(data, HotCityBean.class);
            // A code of 200 means success; any other code shows the server's message and leaves
            // the hot list empty.
            if (bean.getCode() == 200) {
                initHotRv(bean.getData().getPopular());
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void getOpenCity() {
        Connector.openCityData(this, token, data -> {
            LogUtil.d("开通城市：", data);
            OpenCityBean bean = new Gson().fromJson(data, OpenCityBean.class);
            if (bean.getCode() == 200) {
                setProvinceData(bean.getData());
            } else {
                ToastUtil.showShortToast(bean.getMessage());
            }
        });
    }

    private void initHotRv(List<HotCityBean.DataBean.PopularBean> popular) {
        List<DistrictDao> cityList = new ArrayList<>();
        // Flattens the children of every popular group into one list, keeping the order of the
        // groups and of the children within them.
        for (HotCityBean.DataBean.PopularBean data : popular) {
            for (int j = 0; j < data.getChildren().size(); j++) {
                HotCityBean.DataBean.PopularBean.ChildrenBean children = data.getChildren().get(j);

                DistrictDao districtDao = new DistrictDao();
                districtDao.setDtctNm(children.getText());
                districtDao.setDtctId(children.getValue());
                districtDao.setPrtDtctId(children.getProvincecode());
                cityList.add(districtDao);
            }
        }
        BaseQuickAdapter adapter = new BaseQuickAdapter<DistrictDao, BaseViewHolder>(R.layout.item_list_hot_city, cityList) {
            @Override
            protected void convert(BaseViewHolder helper, DistrictDao item) {
                helper.setText(R.id.tv_list_hot, item.getDtctNm());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DistrictDao bean = (DistrictDao) adapter.getItem(position);
            LogUtil.d("点击：" + bean.getDtctNm());

            // A hot city returns at once with a bean that holds only its value and text, skipping
            // the three-column selection.
            OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean data = new OpenCityBean.DataBean.ChildrenBeanX.ChildrenBean();
            data.setValue((int) bean.getDtctId());
            data.setText(bean.getDtctNm());

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("city", data);
            setResult(RESULT_OK, intent);
            finish();
        });
        rvHot.setAdapter(adapter);
    }
}
