/*
 * Shows the user's saved addresses in a RecyclerView and lets them set a default, edit, delete or
 * add one. The activity is the view for AddressPresenter. onResume asks the presenter for the
 * list, and the presenter answers through getAddressSuccess, getDeleteAddress or
 * getDefAddressData, which either redraw the list or fetch it again. Row taps arrive from
 * AddressAdapter through OnItemClickListener and become presenter calls or EditAddressActivity
 * launches. The "type" intent extra is read once in onCreate and shared with the adapter; it
 * decides whether setting a default closes the screen.
 */
package com.meltara.onefox.ui.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.address.editaddress.EditAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends MvpActivity<AddressPresenter> implements AddressView, AddressAdapter.OnItemClickListener {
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
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.no_show)
    RelativeLayout noShow;
    @BindView(R.id.add_address)
    TextView addAddress;
    private List<Address> data = new ArrayList<>();
    private AddressAdapter addressAdapter;
    @BindView(R.id.add_addressLay)
    RelativeLayout addAddressLay;
    /**
     * Read from the launching intent's "type" extra, default 0. When it is 1, tapping a row can
     * set it as default, and a successful set closes the activity instead of refreshing the list.
     */
    private int type=0;
    private Intent intent;
    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView and come before initView, because initView uses the
        // bound views.
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("type",0);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.my_address_management);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same type, so each row shows the matching selector view.
        addressAdapter = new AddressAdapter(this,type);
        addressAdapter.setOnItemClickListener(this);
        list.setAdapter(addressAdapter);
        // The add-address bar is hidden only when AppRequestInfo.userType is 2, and the adapter
        // applies the same check to each row.
        if(2!=AppRequestInfo.userType) {
            addAddressLay.setVisibility(View.VISIBLE);
        }else{
            addAddressLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the front, for example after EditAddressActivity returns.
        mvpPresenter.getAddressData();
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

    @Override
    public void getAddressSuccess(List<Address> list) {
        // An empty result shows the no_show placeholder and hides the list. setData is still
        // called so old rows are cleared, because passing false replaces the rows rather than
        // appending.
        if (list.size() > 0) {
            noShow.setVisibility(View.GONE);
            this.list.setVisibility(View.VISIBLE);
        } else {
            noShow.setVisibility(View.VISIBLE);
            this.list.setVisibility(View.GONE);
        }
        addressAdapter.setData(list, false);
    }

    /**
     * Re-fetches the list.
     */
    @Override
    public void getDeleteAddress(BaseData data) {
        mvpPresenter.getAddressData();
    }

    @Override
    public void getDefAddressData(BaseData data) {
        // With type 1 a successful default change ends the screen; otherwise the list is fetched
        // again so the default marker moves to the new row.
        if(1==type){
            finish();
        }else {
            mvpPresenter.getAddressData();
        }
    }

    @Override
    public void onItemChooseClick(Address bean) {
        // A row already marked default (isDefault 1) sends no request.
        if(bean.getIsDefault()==0){
            mvpPresenter.setDefAddressData(bean.getAddressId()+"");
        }
    }

    @Override
    public void onItemEditClick(Address bean) {
        intent = new Intent( this, EditAddressActivity.class);
        // Sending type 1 with the address bean opens EditAddressActivity on this address; the add
        // button sends type 0 with no bean.
        intent.putExtra("type",1);
        intent.putExtra("addressBean",bean);
        startActivity(intent);
    }

    @Override
    public void onItemDeteleClick(Address bean) {
        showWarning(this, getResources().getString(R.string.delete_address),getResources().getString(R.string.submit),getResources().getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the view with id queding sends the delete request. A successful delete
                // leads to getDeleteAddress, which reloads the list.
                switch (v.getId()) {
                    case R.id.queding:
                        mvpPresenter.deleteAddress(bean.getAddressId()+"");
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(Address bean) {
        if(1==type) {
            if(bean.getIsDefault()==0){
                mvpPresenter.setDefAddressData(bean.getAddressId()+"");
            }
        }
    }

    @OnClick({R.id.relativeBack, R.id.add_addressLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.add_addressLay:
                intent = new Intent( this, EditAddressActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
        }
    }
}
