/*
 * Shows the storage home tab: the shop name and image in the header, a total in-stock count, and a
 * list of per-category statistics whose rows open that category. onResume refreshes the header
 * from the static AppRequestInfo fields and calls StoragePresenter.searchSkuCount. The StorageView
 * callback setstorageData fills StorageStatisticsAdapter and the count label. A broadcast receiver
 * is registered in initView and unregistered in onDestroyView; it repaints the header when the
 * shop name or image changes. Header buttons, and a popup opened from the top-right plus icon,
 * start the search, SKU management, RFID or QR stock-in, billing, new-customer and stock-take
 * screens.
 */
package com.meltara.onefox.ui.Storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpFragment;
import com.meltara.onefox.ui.HomePage.Bill.BillActivity;
import com.meltara.onefox.ui.HomePage.TakeStock.TakeStockStagingActivity;
import com.meltara.onefox.ui.Storage.PutStorage.RFID.RFIDPutStorageActivity;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.classify.ClothesClassifyActivity;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StorageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StorageFragment extends MvpFragment<StoragePresenter> implements StorageView, StorageStatisticsAdapter.OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Together with ARG_PARAM1, these are the Bundle keys that newInstance writes and onCreate
     * reads back.
     */
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_scan)
    TextView btnScan;
    @BindView(R.id.btn_rfid)
    TextView btnRfid;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_top_back)
    TextView btnTopBack;
    @BindView(R.id.img_suk)
    ImageView imgSuk;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.re_suk_manage)
    RelativeLayout reSukManage;
    @BindView(R.id.re_top)
    LinearLayout reTop;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * These stay empty strings when the fragment has no arguments. If arguments exist but lack a
     * key, Bundle.getString replaces the default with null.
     */
    private String mParam1 = "";
    private String mParam2 = "";
    /**
     * The Application instance, cast in initView; the header itself reads the static shopName and
     * shopImg fields instead.
     */
    private AppRequestInfo appRequestInfo;
    /**
     * Shared by toBill, the popup listener and onItemClick, each of which overwrites it before
     * starting an activity.
     */
    private Intent intent;
    private StorageStatisticsAdapter adapter;

    /**
     * Acts only on the "com.foxcoat.shopnameorimage" action, repainting the title and image from
     * the current static AppRequestInfo values; any other action matches no case and does nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.foxcoat.shopnameorimage":
                    tvTitle.setText(AppRequestInfo.shopName + "");
                    shopIamge.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
                    break;
            }

        }
    };

    /**
     * The system recreates fragments through this empty constructor, so input must arrive through
     * the newInstance arguments Bundle rather than through constructor parameters.
     */
    public StorageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static StorageFragment newInstance(String param1, String param2) {
        StorageFragment fragment = new StorageFragment();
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the tab comes back, so header changes and new SKU counts appear even
        // without a broadcast.
        tvTitle.setText(AppRequestInfo.shopName + "");
        shopIamge.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
        mvpPresenter.searchSkuCount();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        // Requires the host's application object to be AppRequestInfo; any other class makes this
        // cast throw ClassCastException.
        appRequestInfo = (AppRequestInfo) getActivity().getApplication();
        //注册广播
        IntentFilter filter = new IntentFilter();
        // This registration is paired with the unregisterReceiver call in onDestroyView.
        filter.addAction("com.foxcoat.shopnameorimage");
        getActivity().registerReceiver(mBroadcastReceiver, filter);

        //右上角加号
        tvRight.setBackgroundResource(R.mipmap.home_add);
        // The plus icon is set as the background, and wrap-content sizing lets the drawable's own
        // size set the button size rather than the size the layout gave it.
        RelativeLayout.LayoutParams relativeParams = ((RelativeLayout.LayoutParams) tvRight.getLayoutParams());
        relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        relativeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tvRight.setLayoutParams(relativeParams);
        // The fragment registers itself as the item listener, so a row tap reaches onItemClick.
        adapter = new StorageStatisticsAdapter(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected StoragePresenter createPresenter() {
        return new StoragePresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registerReceiver call in initView; unbind then clears the bound views so
        // they do not outlive this view.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.relativeBack, R.id.btn_rfid, R.id.search_bar, R.id.re_suk_manage, R.id.edit_search, R.id.relactiveRegistered, R.id.btn_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search bar and the search field both open SKUsearchActivity, with the same
            // custom transition applied right after startActivity.
            case R.id.search_bar:
                startActivity(new Intent(getActivity(), SKUsearchActivity.class));
                getActivity().overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            // This header button also opens SKU search, but passes type 1 and uses no custom
            // transition.
            case R.id.relativeBack:  //搜索SKU
                Intent intent = new Intent(getActivity(), SKUsearchActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.re_suk_manage: //SKU管理
                startActivity(new Intent(getActivity(), ChooseBuyLableActivity.class));
                break;
            case R.id.edit_search:
                startActivity(new Intent(getActivity(), SKUsearchActivity.class));
                getActivity().overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.relactiveRegistered:
                showMorePopuWindow();
                break;
            // The RFID and scan buttons open the same stock-in activity and differ only in the
            // intent action, "rfid" or "qr".
            case R.id.btn_rfid:
                Intent intentRFID = new Intent(getActivity(), RFIDPutStorageActivity.class);
                intentRFID.setAction("rfid");
                startActivity(intentRFID);
                break;
            case R.id.btn_scan:
                Intent intentQr = new Intent(getActivity(), RFIDPutStorageActivity.class);
                intentQr.setAction("qr");
                this.startActivity(intentQr);
                break;
        }
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * 跳转单据
     * + 开单 9527001
     */
    private void toBill(int action) {
        // The action code travels as the "action" extra; the popup's open-order entry passes
        // 9527001.
        intent = new Intent(getActivity(), BillActivity.class);
        intent.putExtra("action", action);
        startActivity(intent);
    }

    /**
     * Handles the four entries of the popup built in showMorePopuWindow, each entry id leading to
     * one screen.
     */
    View.OnClickListener myclickListenter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.open_order:
                    toBill(9527001);
                    break;
                case R.id.new_member:
                    intent = new Intent(getActivity(), AddCustomerActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case R.id.put_in_storage:  //进入RFID入库页面
                    // Same destination and action as the header's RFID button.
                    intent = new Intent(getActivity(), RFIDPutStorageActivity.class);
                    intent.setAction("rfid");
                    startActivity(intent);
                    break;
                case R.id.take_stock:
                    intent = new Intent(getActivity(), TakeStockStagingActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };


    /**
     * 显示更多POPUWINDOW
     */
    private void showMorePopuWindow() {
        // A new layout and PopupWindow are built on every tap, so no popup state carries over from
        // one opening to the next.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_home, null);

        LinearLayout open_order = (LinearLayout) layout.findViewById(R.id.open_order);
        LinearLayout new_member = (LinearLayout) layout.findViewById(R.id.new_member);
        LinearLayout put_in_storage = (LinearLayout) layout.findViewById(R.id.put_in_storage);
        LinearLayout take_stock = (LinearLayout) layout.findViewById(R.id.take_stock);

        open_order.setOnClickListener(myclickListenter);
        new_member.setOnClickListener(myclickListenter);
        put_in_storage.setOnClickListener(myclickListenter);
        take_stock.setOnClickListener(myclickListenter);

        final PopupWindow mPopupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fully transparent background, combined with outside touch, lets a tap outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Anchors the popup below the header, shifted 20 pixels upward so it overlaps the header's
        // bottom edge.
        mPopupWindow.showAsDropDown(headTop, 0, -20);
    }

    @Override
    protected int getContentResId() {
        // Supplies fragment_storage to MvpFragment as this tab's layout.
        return R.layout.fragment_storage;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }


    @Override
    public void setstorageData(List<StatisticsClasses> data) {
        // The total comes from the entry named "全部", and the loop stops at the first match; if no
        // such entry exists the label shows 0. For example, an entry "全部" with 120 goods and a
        // category with 40 shows "在库数：120件".
        int totalInStock = 0;
        for (StatisticsClasses statisticsClasses : data) {
            if ("全部".equals(statisticsClasses.getName())) {
                totalInStock = statisticsClasses.getGoodCount();
                break;
            }
        }
        adapter.setData(data, false);
        tvCount.setText("在库数：" + totalInStock + "件");
    }

    @Override
    public void onItemClick(StatisticsClasses statisticsClasses) {
        // Opens the tapped category, passing its name as the screen title and its id as
        // "CategoryId".
        intent = new Intent(getActivity(), ClothesClassifyActivity.class);
        intent.putExtra("title", statisticsClasses.getName());
        intent.putExtra("CategoryId", statisticsClasses.getId());
        startActivity(intent);
    }
}
