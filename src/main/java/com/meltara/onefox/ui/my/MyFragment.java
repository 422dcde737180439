/*
 * Shows the shop header and a menu of shop-management screens, loading the shop's details through
 * MyPresenter and opening the matching activity when a row is clicked. On every resume it asks the
 * presenter for the shop of the current AppRequestInfo employee and shop ids. A successful reply
 * reaches setShopInfo, which fills the header, writes the new name and logo back into
 * AppRequestInfo and broadcasts the name-or-image action. A receiver registered on the host
 * activity from onCreate until onDestroy handles that action by redrawing the logo from
 * AppRequestInfo, and handles the second, update action by starting a fresh load.
 */
package com.meltara.onefox.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpFragment;
import com.meltara.onefox.ui.ShopInfo.ShopInfo;
import com.meltara.onefox.ui.ShopInfo.ShopInfoActivity;
import com.meltara.onefox.ui.my.address.AddressActivity;
import com.meltara.onefox.ui.my.customerService.CustomerServiceActivity;
import com.meltara.onefox.ui.my.employees.EmployeesActivity;
import com.meltara.onefox.ui.my.hardware.HardwareActivity;
import com.meltara.onefox.ui.my.setting.SettingActivity;

/*
 * “我”的界面
 * */

public class MyFragment extends MvpFragment<MyPresenter> implements MyView {
    /**
     * Holds the bindings made in onCreateView, which onDestroyView releases so the fragment keeps
     * no references to the views of a destroyed layout.
     */
    Unbinder unbinder;
    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopDescribe)
    TextView shopDescribe;
    @BindView(R.id.shopEdit)
    TextView shopEdit;
    @BindView(R.id.useImage)
    ImageView useImage;
    @BindView(R.id.userManagementBack)
    ImageView userManagementBack;
    @BindView(R.id.userManagement)
    RelativeLayout userManagement;
    @BindView(R.id.addressImage)
    ImageView addressImage;
    @BindView(R.id.addressManagementBack)
    ImageView addressManagementBack;
    @BindView(R.id.addressManagement)
    RelativeLayout addressManagement;
    @BindView(R.id.hardwareImage)
    ImageView hardwareImage;
    @BindView(R.id.hardwareManagementBack)
    ImageView hardwareManagementBack;
    @BindView(R.id.hardwareManagement)
    RelativeLayout hardwareManagement;
    @BindView(R.id.customerServiceImage)
    ImageView customerServiceImage;
    @BindView(R.id.customerServiceBack)
    ImageView customerServiceBack;
    @BindView(R.id.customerService)
    RelativeLayout customerService;
    @BindView(R.id.mySettingImage)
    ImageView mySettingImage;
    @BindView(R.id.mySettingBack)
    ImageView mySettingBack;
    @BindView(R.id.mySetting)
    RelativeLayout mySetting;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These start as empty strings, and onCreate overwrites them only when arguments exist.
     * Bundle.getString returns null for a missing key, so they can still end up null.
     */
    private String mParam1 = "";
    private String mParam2 = "";
    /**
     * Every branch of onViewClicked reuses this field, and each click replaces it with a new
     * Intent before starting the activity.
     */
    private Intent intent;


    public MyFragment() {

    }

    /**
     * Both strings go into the arguments Bundle rather than into fields, so they survive the
     * system re-creating the fragment through the no-argument constructor.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // One filter carries both actions, so a single receiver handles them. Because it is
        // registered on the host activity, it stays active from here until onDestroy, not only
        // while the view exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.foxcoat.shopnameorimage");
        intentFilter.addAction("com.foxcoat.updata");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the screens this fragment opens appear when
        // the user returns. Each id is turned into a string by appending an empty string.
        mvpPresenter.loadShopInfo(AppRequestInfo.empid + "", AppRequestInfo.shopId + "");
        // User type 2 gets the look label and every other type gets the edit label. Both still
        // open the same ShopInfoActivity on click.
        if (2 != AppRequestInfo.userType) {
            shopEdit.setText(getActivity().getResources().getString(R.string.edit));
        } else {
            shopEdit.setText(getActivity().getResources().getString(R.string.look));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners that ButterKnife set up in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration made in onCreate on
        // the same activity.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void loginTokenFailure() {
        // The presenter calls this when the server answers with code 2. againLogin is inherited
        // from the base fragment chain.
        againLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind finds each @BindView id in the inflated layout and wires onViewClicked
        // to the six clickable views.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.shopEdit, R.id.userManagement, R.id.addressManagement, R.id.hardwareManagement, R.id.customerService, R.id.mySetting})
    public void onViewClicked(View view) {
        // Each branch opens one screen. shopEdit passes shopType 1 and addressManagement passes
        // type 0 as extras, while the other rows start their activity with no extras.
        switch (view.getId()) {
            case R.id.shopEdit:
                intent = new Intent(getActivity(), ShopInfoActivity.class);
                intent.putExtra("shopType", 1);
                startActivity(intent);

                break;
            case R.id.userManagement:
                intent = new Intent(getActivity(), EmployeesActivity.class);
                startActivity(intent);
                break;
            case R.id.addressManagement:
                intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.hardwareManagement:
                intent = new Intent(getActivity(), HardwareActivity.class);
                startActivity(intent);
                break;
            case R.id.customerService:
                intent = new Intent(getActivity(), CustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.mySetting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setShopInfo(BaseData<ShopInfo> baseData) {
        // Reached only for a response with code 0, and the content is passed straight on.
        upDataShopInfo(baseData.getContent());
    }

    private void upDataShopInfo(ShopInfo shopInfo) {
        // Loads the logo into shopImage, with a default mipmap resource given to the helper.
        ImageLoadUtil.loadImageSetDEFULT(getActivity(), shopInfo.getShopLogo(), shopImage, R.mipmap.foxcode_default);

        // Values that StringUtils.isEmpty reports as empty are shown as empty text, replacing
        // whatever the header showed before.
        shopName.setText(StringUtils.isEmpty(shopInfo.getShopName()) ? "" : shopInfo.getShopName());
        shopDescribe.setText(StringUtils.isEmpty(shopInfo.getPs()) ? "" : shopInfo.getPs());
        AppRequestInfo.shopName = shopInfo.getShopName();//存下最新的店铺名称
        AppRequestInfo.shopImg = shopInfo.getShopLogo();//存下最新的店铺头像
        // Announces the new name and logo. This fragment's own receiver also gets the broadcast
        // and reloads the logo from AppRequestInfo.shopImg, which was set just above.
        Intent intent = new Intent();
        intent.setAction("com.foxcoat.shopnameorimage");
        getActivity().sendBroadcast(intent);//广播
    }

    /**
     * onReceive runs on the main thread, so it can update views and call the presenter directly.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.foxcoat.shopnameorimage":
                    ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopImage, R.mipmap.foxcode_default);
                    break;
                case "com.foxcoat.updata":
                    // Makes the same request as onResume, which lets other screens trigger a
                    // refresh by broadcasting the update action.
                    mvpPresenter.loadShopInfo(AppRequestInfo.empid + "", AppRequestInfo.shopId + "");
                    break;
            }
        }
    };
}
