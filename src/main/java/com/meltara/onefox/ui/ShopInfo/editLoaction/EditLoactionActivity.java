/*
 * Lets the shop owner change the shop's region and detailed address. The form is prefilled from a
 * ShopInfo passed in the intent, and the presenter is asked for the province list on every resume.
 * getProvinces turns that list into three parallel nested lists for a three-column picker. Picking
 * a region writes the label into the area view and records three ids; save checks the form and
 * sends those ids with the typed address. The picker opens only after isLoaded has been set.
 */
package com.meltara.onefox.ui.ShopInfo.editLoaction;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.ShopInfo.ShopInfo;
import com.meltara.onefox.ui.my.address.editaddress.AreaBean;
import com.meltara.onefox.ui.my.address.editaddress.CityBean;
import com.meltara.onefox.ui.my.address.editaddress.ProvinceBean;
import com.meltara.onefox.widget.NOEmojiEditText;

import java.util.ArrayList;

import pickerlib.szwtzl.com.selectorlib.pickerview.OptionsPickerView;

/**
 * 修改店铺定位信息
 */
public class EditLoactionActivity extends MvpActivity<EditLoactionPresenter> implements EditLoactionView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.title_area)
    TextView titleArea;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.title_street)
    TextView titleStreet;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.location)
    NOEmojiEditText location;
    private OptionsPickerView pvOptions;
    private ShopInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_loaction);
        ButterKnife.bind(this);
        info = (ShopInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            area.setText(info.getArea() + "");
            location.setText(info.getAddress() + "");
            // Seeding the ids from the existing shop means a save without reopening the picker
            // sends the current region ids; the picker listener overwrites them.
            provinceId = info.getProvinceId();
            cityId = info.getCityId();
            areaId = info.getAreaId();
        }

        initViews();
    }

    @Override
    protected EditLoactionPresenter createPresenter() {
        return new EditLoactionPresenter(this);
    }

    private void initViews() {
        tvTitle.setText(R.string.location);
        tvRight.setText(R.string.save);
        //地区选择器
        pvOptions = new OptionsPickerView(EditLoactionActivity.this, R.id.edit_location);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the province list is fetched again after returning to the
        // screen, while isLoaded keeps its earlier value.
        mvpPresenter.getProvinces();
    }

    @OnClick({R.id.area, R.id.relactiveRegistered, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area:
                if (isLoaded) {
                    // The lists are indexed in step: options2Items.get(p) holds the cities of
                    // province p and options3Items.get(p).get(c) the districts of city c, which
                    // getProvinces builds together.
                    pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                    pvOptions.setTitle(getResources().getString(R.string.select_area));
                    pvOptions.setCyclic(false, false, false);
                    pvOptions.setSelectOptions(0, 0);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            //返回的分别是三个级别的选中位置
                            String province = options1Items.get(options1).getName();
                            String city = options2Items.get(options1).get(option2).getName();
                            String district = options3Items.get(options1).get(option2).get(options3).getName();
                            // A city named one of these three is dropped from the label, so
                            // province P, such a city and district D give "P D"; any other city C
                            // gives "P CD", with no space between city and district.
                            if ("县".equals(city) || "市辖县".equals(city) || "市辖区".equals(city)) {
                                city = "";
                            } else {
                                city = options2Items.get(options1).get(option2).getName();
                            }
                            area.setText(province + " " + city + district);

                            // Ids become strings by appending "", the same form onCreate copies
                            // from ShopInfo and the presenter sends.
                            provinceId = options1Items.get(options1).getId() + "";
                            cityId = options2Items.get(options1).get(option2).getId() + "";
                            areaId = options3Items.get(options1).get(option2).get(options3).getId() + "";
                        }
                    });
                    pvOptions.show();
                } else {
                    toastShow("数据暂未解析成功，请等待。。。");
                }
                break;
            case R.id.relactiveRegistered:
                // verifyAccount also stores the typed text in the address field, so it must run
                // before this call reads that field.
                if (verifyAccount()) {
                    mvpPresenter.setShopAddress(provinceId, cityId, areaId, address);
                }
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    private boolean verifyAccount() {
        //入驻省市区
        provice = area.getText().toString();
        // Checks the label written by the picker or onCreate, not the stored ids.
        if (StringUtils.isEmpty(provice)) {
            toastShow("请选择省市区");
            return false;
        }
        //收货详细地址
        address = location.getText().toString();
        if (StringUtils.isEmpty(address)) {
            toastShow("请填写收货人详细地址");
            return false;
        }

        if (provice.equals(StrP)) {
            toastShow("省市区未修改，无法保存！");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker is showing, back closes only the picker and consumes the key; otherwise
        // the activity handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean isLoaded = false;
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();

    @Override
    public void getProvinces(ArrayList<ProvinceBean> data) {
        // Keeps the passed list itself as the first level, while the two lower levels are cleared
        // and rebuilt so they match it index for index.
        options1Items = data;
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < data.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < data.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(data.get(i).getCityList().get(c));//添加城市
                ArrayList<AreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city whose area list is null or empty gets one blank AreaBean, so each city
                // has at least one district entry; for a province whose two cities have areas a,
                // b, c and none, options3Items gains [[a, b, c], [blank]].
                if ((data.get(i).getCityList().get(c)).getArea() != null &&
                        (data.get(i).getCityList().get(c)).getArea().size() != 0) {
                    City_AreaList.addAll((data.get(i).getCityList().get(c)).getArea());
                } else {
                    City_AreaList.add(new AreaBean());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Set only after all three levels are built.
        isLoaded = true;
    }

    private String provice = "";//省市区
    private String address = "";//详细地址

    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";

    private String StrP = "";
    private String StrA = "";

    @Override
    public void setShopAddressOK(BaseData info) {
        // Shows the success text and closes the screen; the returned BaseData is not read.
        toastShow(R.string.updataOK);
        finish();
    }
}
