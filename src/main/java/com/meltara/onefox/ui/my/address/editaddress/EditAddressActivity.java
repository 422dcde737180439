/*
 * Shows a form for a delivery address in add mode (type 0) or edit mode (any other type) and sends
 * it to the presenter as a JSON request body. On every resume the presenter fetches the province
 * tree. getProvinces then flattens that tree into the three lists the picker needs and sets
 * isLoaded, which lets the city field open the picker. Picking a row writes the three region ids
 * and a label into fields. Submitting first copies the typed text into name, phone, region and
 * address through verifyAccount, then builds the body from those fields; any successful add, edit
 * or delete closes the screen.
 */
package com.meltara.onefox.ui.my.address.editaddress;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.address.Address;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pickerlib.szwtzl.com.selectorlib.pickerview.OptionsPickerView;

//添加地址 编辑地址
public class EditAddressActivity extends MvpActivity<EditAddressPresenter> implements EditAddressView {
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
    @BindView(R.id.addressName)
    EditText addressName;
    @BindView(R.id.addressPhone)
    TextView addressPhone;
    @BindView(R.id.addressCity)
    TextView addressCity;
    @BindView(R.id.proviceBack)
    ImageView proviceBack;
    @BindView(R.id.chooseProvice)
    RelativeLayout chooseProvice;
    @BindView(R.id.detailAddress)
    EditText detailAddress;
    @BindView(R.id.buttonName)
    TextView buttonName;
    @BindView(R.id.chooseDefull)
    CheckBox chooseDefull;
    @BindView(R.id.submitButton)
    RelativeLayout submitButton;

    /**
     * Read from the "type" intent extra in onCreate; any value other than 0 takes the edit
     * branches in initView and onViewClicked.
     */
    private int type = 0;//默认是0  添加地址  1是修改地址
    /**
     * Sent only when adding. It starts at 1 to match the box that initView checks, and the box's
     * listener then keeps it at 1 or 0.
     */
    private int isDefault = 1;//默认地址参数
    //省市区 id
    private int provinceId = 0;//省份id
    private int cityId = 0;//城市id
    private int areaId = 0;//区id

    /**
     * Id of the address being edited, taken from the "addressBean" extra. The edit body and the
     * delete request both use it, and it stays 0 in add mode.
     */
    private int addressId = 0;

    /**
     * verifyAccount fills these from the form just before a body is built, so they hold the text
     * as of the last submit attempt, not live input.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    /**
     * Only tested for emptiness; the request sends the three ids instead of this label.
     */
    private String region = "";

    private Address addressBean;
    private OptionsPickerView pvOptions;
    /**
     * Set once getProvinces has built the lists; until then a tap on the city field shows a toast
     * instead of the picker.
     */
    private boolean isLoaded = false;
    /**
     * Parallel picker lists: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in province i, so the picker's three
     * indexes map straight into all three lists.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();


    @Override
    protected EditAddressPresenter createPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding needs the layout already set, and type must be read before initView, which
        // branches on it.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the region tree on every resume; the result arrives later through getProvinces.
        mvpPresenter.getProvinces();
    }

    private void initView() {
        // Checked before the listener is attached, so no change event fires and isDefault keeps
        // its initial 1.
        chooseDefull.setChecked(true);
        tvRight.setText(R.string.save);
        if (type == 0) {
            tvTitle.setText(R.string.addNewAddress);
            buttonName.setText(R.string.defull_Address);
            buttonName.setTextColor(getResources().getColor(R.color.fox_333));
        } else {
            tvTitle.setText(R.string.edit_Address);
            buttonName.setText(R.string.delete_Address);
            buttonName.setTextColor(getResources().getColor(R.color.fox_FF3F57));
            chooseDefull.setVisibility(View.GONE);
            // Edit mode expects the address as a Serializable extra. If it is absent, the form
            // stays empty and addressId stays 0.
            Address bean = (Address) getIntent().getSerializableExtra("addressBean");
            if (null != bean) {
                addressId = bean.getAddressId();
                addressName.setText(bean.getUserName() + "");
                addressPhone.setText(bean.getPhone() + "");
                String city = "";
                // City names equal to 县, 市辖县 or 市辖区 are left out of the label. For example,
                // province P, city 市辖区 and area A show "P A", while a real city C shows "P CA",
                // since no space follows the city.
                if (!"县".equals(bean.getCityName()) &&
                        !"市辖县".equals(bean.getCityName()) &&
                        !"市辖区".equals(bean.getCityName())) {
                    city = bean.getCityName();
                }
                addressCity.setText(bean.getProvinceName() + " " + city + bean.getAreaName());
                detailAddress.setText(bean.getAddress());
                // Keeps the saved ids, so an edit submitted without reopening the picker resends
                // the same region.
                provinceId = bean.getProvinceId();
                cityId = bean.getCityId();
                areaId = bean.getAreaId();
            }
        }
        //是否为默认地址
        chooseDefull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                    UiUtils.loge("选中");
                } else {
                    isDefault = 0;
                    UiUtils.loge("取消选中");
                }
            }
        });


        // Created once here; onKeyDown relies on it being non-null when it checks whether the
        // picker is showing.
        pvOptions = new OptionsPickerView<>(this, R.id.carhsureshow);


    }

    @Override
    public void loginTokenFailure() {
        // The presenter calls this on result code 2, and it hands off to againLogin from the base
        // activity.
        againLogin();
    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    //地址操作成功 回调
    @Override
    public void successAddress(BaseData bean) {
        // Any successful add, edit or delete ends the screen; the returned data is not read.
        finish();
    }

    //获取省市区信息
    @Override
    public void getProvinces(ArrayList<ProvinceBean> provinces) {
        // The province list is stored as given. The loops below build, for each province in order,
        // its city list and a matching list of area lists.
        options1Items = provinces;
        options2Items.clear();
        options3Items.clear();

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<CityBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaBean>> regionList = new ArrayList<>();//该市的地区列表（第三级）

            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                CityBean cityBean = options1Items.get(i).getCityList().get(j);
                cityList.add(cityBean);

                ArrayList<AreaBean> regions = new ArrayList<>();
                // A city with a null or empty area list still gets one AreaBean built with no
                // arguments. This way the third picker column always has a row, and the index
                // lookups in onOptionsSelect stay in range.
                if (options1Items.get(i).getCityList().get(j).getArea() == null || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                    regions.add(new AreaBean());
                } else {
                    for (int k = 0; k < options1Items.get(i).getCityList().get(j).getArea().size(); k++) {
                        regions.add(options1Items.get(i).getCityList().get(j).getArea().get(k));
                    }
                }
                regionList.add(regions);
            }

            options2Items.add(cityList);
            options3Items.add(regionList);
        }
        // Set only after all three lists are built, so the picker never opens on part of the data.
        isLoaded = true;
    }

    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.addressCity, R.id.proviceBack, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressCity://选择省市区
                if (isLoaded) {
                    // The three lists are passed together so the picker can show the cities and
                    // areas of whichever province and city are selected.
                    pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                    pvOptions.setTitle("选择城市");
                    pvOptions.setCyclic(false, false, false);
                    // Resets the selection to the first province and city each time the picker
                    // opens, rather than to the current address.
                    pvOptions.setSelectOptions(0, 0);
                    pvOptions.show();
                } else {
                    toastShow("数据暂未解析成功，请等待。。。");
                }
                // Registered on every tap, whether or not the picker was shown. Each selection
                // overwrites the label and all three ids together.
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        UiUtils.loge("省 " + options1Items.get(options1).getName() + "---id==" + options1Items.get(options1).getId());
                        UiUtils.loge("市 " + options2Items.get(options1).get(option2).getName() + "---id==" + options2Items.get(options1).get(option2).getId());
                        UiUtils.loge("区 " + options3Items.get(options1).get(option2).get(options3).getName() + "---id==" + options3Items.get(options1).get(option2).get(options3).getId());
                        String cityName = "";
                        // Same city-name rule as in initView, so a picked region and a loaded one
                        // produce the same label.
                        if (!"县".equals(options2Items.get(options1).get(option2).getName()) &&
                                !"市辖县".equals(options2Items.get(options1).get(option2).getName()) &&
                                !"市辖区".equals(options2Items.get(options1).get(option2).getName())) {
                            cityName = options2Items.get(options1).get(option2).getName();
                        }
                        addressCity.setText(options1Items.get(options1).getName() + " " + cityName + options3Items.get(options1).get(option2).get(options3).getName());
                        //省市区id
                        provinceId = options1Items.get(options1).getId();
                        cityId = options2Items.get(options1).get(option2).getId();
                        areaId = options3Items.get(options1).get(option2).get(options3).getId();
                    }
                });
                break;
            case R.id.relactiveRegistered://提交添加地址或者编辑修改地址
                // verifyAccount both validates the form and copies it into the fields the JSON
                // reads, so it must run before the body is built.
                if (verifyAccount()) {
                    if (type == 0) {
                        // The add body carries isDefault but no addressId; the edit body below is
                        // the reverse.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("userName", name);
                            json.put("phone", phone);
                            json.put("provinceId", provinceId);
                            json.put("cityId", cityId);
                            json.put("areaId", areaId);
                            json.put("address", address);
                            json.put("isDefault", isDefault);
                        } catch (Exception e) {
                        }
                        //将json内容转为requestBody
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , json.toString());
                        // The presenter posts the body and calls successAddress, loginTokenFailure
                        // or showMgs depending on the result code.
                        mvpPresenter.addAddress(body);
                    } else {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("addressId", addressId);
                            json.put("userName", name);
                            json.put("phone", phone);
                            json.put("provinceId", provinceId);
                            json.put("cityId", cityId);
                            json.put("areaId", areaId);
                            json.put("address", address);
                        } catch (Exception e) {
                        }
                        //将json内容转为requestBody
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , json.toString());
                        mvpPresenter.editAddress(body);
                    }
                }
                break;
            case R.id.relativeBack://返回
                finish();
                break;
            case R.id.submitButton://删除地址
                if (type == 0) {
                    break;
                }
                // Asks for confirmation first. Only a click on the view with id queding sends the
                // delete, with addressId converted to text.
                showWarning(EditAddressActivity.this, getResources().getString(R.string.delete_address), getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.queding:
                                mvpPresenter.deleteAddress(addressId + "");
                                break;
                        }
                    }
                });
                break;
        }
    }

    //验证收货信息是否填写完整
    private boolean verifyAccount() {
        // Checks run in form order and stop at the first empty field, so only one toast shows per
        // attempt. Fields after that one keep their previous values.
        name = addressName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            toastShow("请填写收货人 姓名");
            return false;
        }
        phone = addressPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            toastShow("请填写收货人联系电话");
            return false;
        }
        // Only the picker or an edited address sets this label, so an empty label means no region
        // was chosen.
        region = addressCity.getText().toString();
        if (StringUtils.isEmpty(region)) {
            toastShow("请选择收货人所在地区");
            return false;
        }
        address = detailAddress.getText().toString();
        if (StringUtils.isEmpty(address)) {
            toastShow("请填写收货人详细地址");
            return false;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int kerCode, KeyEvent event) {
        // Back first closes an open picker and consumes the key. Only when the picker is hidden
        // does the key reach the default handling, which leaves the screen.
        if (kerCode == KeyEvent.KEYCODE_BACK) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
                return true;
            }
        }
        return super.onKeyDown(kerCode, event);

    }

}
