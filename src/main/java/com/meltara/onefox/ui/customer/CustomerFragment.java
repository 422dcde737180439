/*
 * Shows a shop's members filtered by member grade, with a horizontal strip of grades above an
 * alphabetical customer list and a letter side bar for jumping within it. initView builds both
 * lists, registers a receiver for shop and member update broadcasts, and asks CustomerPresenter
 * for the grade list. setvipLevelList then prepends an all-members entry with id 0 and requests
 * that grade's members, which arrive in setvipList. Tapping a grade repeats the member request
 * with its id, which is kept in levelId. The header title and shop image come from AppRequestInfo
 * and are refreshed on resume and when the shop broadcast arrives.
 */
package com.meltara.onefox.ui.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpFragment;
import com.meltara.onefox.ui.customer.CustomerDetail.CustomerDetailAcitivity;
import com.meltara.onefox.ui.customer.SeachCustomer.SeachCustomerActivity;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;
import com.meltara.onefox.ui.customer.customerIntegral.CustomerIntegralActivity;
import com.meltara.onefox.ui.customer.discount_rules.DiscountRulesActivity;
import com.meltara.onefox.ui.customer.memberGrade.MemberGradeActivity;
import com.meltara.onefox.widget.SideLetterBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both adapters and as the presenter's view, so every result and
 * every tap lands in this one instance.
 */
public class CustomerFragment extends MvpFragment<CustomerPresenter> implements CustomerAdapter.OnItemClickListener, CustomerView, MemberGradeAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.btn_search_clean_input)
    Button btnSearchCleanInput;
    @BindView(R.id.membership_grade)
    RelativeLayout membershipGrade;
    @BindView(R.id.point_management)
    RelativeLayout pointManagement;
    @BindView(R.id.discount_rules)
    RelativeLayout discountRules;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;
    @BindView(R.id.customerList)
    RecyclerView customerList;
    @BindView(R.id.sideBar)
    SideLetterBar sideBar;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    Unbinder unbinder;
    private static final String INDEX_STRING_TOP = "↑";
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Reused for every navigation; each click handler replaces it before starting the activity.
     */
    private Intent intent;
    /**
     * Filled from the arguments in onCreate; both stay empty strings when the fragment has no
     * arguments.
     */
    private String mParam1 = "";
    private String mParam2 = "";
    private SuspensionDecoration mDecoration;
    private CustomerAdapter customerAdapter;
    /**
     * Layout manager of the customer list; the side bar jump and setvipList both scroll through
     * it, so it must be the one set on customerList.
     */
    private LinearLayoutManager mManager;
    private List<Customer> brands = new ArrayList<>();
    AppBarLayout appbar;
    private MemberGradeAdapter memberGradeAdapter;
    /**
     * Grades shown in the strip, including the all-members entry at index 0; stays null until the
     * first setvipLevelList.
     */
    private List<MemberGrade> gradeData;
    /**
     * Screen width in pixels, read in initView and handed to every MemberGradeAdapter.setData
     * call.
     */
    private int width = 0;
    /**
     * Id of the selected grade, sent to getvipList; 0 is the all-members entry.
     */
    private int levelId = 0;
    public CustomerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CustomerFragment.
     */
    public static CustomerFragment newInstance(String param1, String param2) {
        CustomerFragment fragment = new CustomerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key missing from the bundle makes getString return null, replacing the empty default.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a shop name or image changed elsewhere shows up when the user
        // returns.
        tvTitle.setText("" + AppRequestInfo.shopName);
        shopIamge.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles the three actions added to the filter in initView; any other action falls through
     * the switch with no effect.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.foxcoat.shopnameorimage":

                    tvTitle.setText("" + AppRequestInfo.shopName);
                    shopIamge.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadImageSetDEFULT(getActivity(), AppRequestInfo.shopImg, shopIamge, R.mipmap.foxcode_default);
                    break;
                case "com.foxcoat.updata": //会员升级修改
                   // Reloading the grades also reloads the members, because setvipLevelList
                   // selects the all-members entry and requests its list, so a grade chosen
                   // earlier is reset.
                   mvpPresenter.getvipLevelList();
                    break;
                case "com.foxcoat.updatacustomer": //会员升级修改
                    // Same reload as for the upgrade action above.
                    mvpPresenter.getvipLevelList();
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mBroadcastReceiver);
        // Clears every bound view, so presenter results that arrive after this point find null
        // fields.
        unbinder.unbind();
    }


    @Override
    public void loginTokenFailure() {
        // Reached when either presenter request replies with code 2; the base class method handles
        // the new login.
        againLogin();
    }


    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter(this);
    }


    @Override
    protected void initView(View view) {


        // Hides the header's first image; the shop image takes its place in onResume.
        imageView1.setVisibility(View.GONE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.foxcoat.shopnameorimage");
        intentFilter.addAction("com.foxcoat.updata");
        intentFilter.addAction("com.foxcoat.updatacustomer");
        // Registered on the activity, not the fragment; onDestroyView unregisters it, as each new
        // view registers it again here.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
        // The right header slot shows the add-customer icon as its background.
        tvRight.setBackgroundResource(R.mipmap.add_customer);
        mManager = new LinearLayoutManager(getActivity());
        customerList.setLayoutManager(mManager);
        customerAdapter = new CustomerAdapter(getActivity());
        customerList.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(this);
        tvEmpty.setText(getActivity().getResources().getString(R.string.empty_customer_staement));
        imgEmpty.setImageResource(R.mipmap.ic_empty1);

        // Letter taps from the side bar become jumps in the customer list through the adapter's
        // section lookup.
        sideBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                UiUtils.loge("总布局高度 =  "+(allLayout.getHeight() - ConfigureUtil.fdip2px(getActivity(), 86))+"    listView高度=="+customerList.getHeight());
                // Jumps only when the list is taller than allLayout minus 86 converted by fdip2px:
                // with allLayout at 1800 px and 86 giving 258 px, the limit is 1542 px, so a 1600
                // px list scrolls and a 1200 px list ignores the letter.
                if (allLayout.getHeight() - ConfigureUtil.fdip2px(getActivity(), 86) < customerList.getHeight()) {        //·数据充满屏幕就有滚动
                    if (!TextUtils.isEmpty(letter) && customerAdapter.getItemCount() > 0) {
                        // Looks up the first character of the touched letter in the adapter; -1
                        // means no customer falls under it.
                        int position = customerAdapter.getPositionForSection(letter.charAt(0));
                        if (position != -1) {
                            customerList.scrollToPosition(position);
                            // The offset of 0 places that customer at the top; stacking from the
                            // end is then switched on, and only setvipList turns it off again.
                            mManager.scrollToPositionWithOffset(position, 0);
                            mManager.setStackFromEnd(true);
                        }
                    }
                }
            }
        });

        // Starts the chain that fills both lists: grades first, then the members of the
        // all-members entry.
        mvpPresenter.getvipLevelList();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels;
        // A separate local manager for the horizontal grade strip; the field mManager keeps
        // serving the customer list.
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grideList.setLayoutManager(mManager);
        memberGradeAdapter = new MemberGradeAdapter(getActivity());
        grideList.setAdapter(memberGradeAdapter);
        memberGradeAdapter.setOnItemClickListener(this);

    }


    @Override
    protected int getContentResId() {
        return R.layout.fragment_customer;
    }

    /**
     * Left empty, so loading and message calls from CustomerPresenter have no visible effect in
     * this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }


    /**
     * Both search_bar and edit_search open the same search screen.
     */
    @OnClick({R.id.relactiveRegistered, R.id.search_bar, R.id.edit_search, R.id.point_management, R.id.discount_rules, R.id.membership_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                intent = new Intent(getActivity(), AddCustomerActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.search_bar:
                intent = new Intent(getActivity(), SeachCustomerActivity.class);
                intent.setAction("");

                startActivity(intent);
                break;
            case R.id.edit_search:
                intent = new Intent(getActivity(), SeachCustomerActivity.class);
                intent.setAction("");
                startActivity(intent);
                break;
            case R.id.point_management:
                intent = new Intent(getActivity(), CustomerIntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.discount_rules:
                intent = new Intent(getActivity(), DiscountRulesActivity.class);
                startActivity(intent);
                break;
            case R.id.membership_grade:
                intent = new Intent(getActivity(), MemberGradeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMemberGradeItemClick(MemberGrade grade) {
        // Marks only entries whose id matches as selected and clears the rest, so tapping grade 3
        // deselects the all-members entry with id 0.
        for (int i = 0; i < gradeData.size(); i++) {
            if (grade.getId() == gradeData.get(i).getId()) {
                gradeData.get(i).setSelected(true);
            } else {
                gradeData.get(i).setSelected(false);
            }
        }
        memberGradeAdapter.setData(gradeData, false, width);
        levelId = grade.getId();
        // Members of the tapped grade replace the list through setvipList.
        mvpPresenter.getvipList(AppRequestInfo.shopId,levelId);
    }

    @Override
    public void onMemberItemClick(Customer customer) {
        intent = new Intent(getActivity(), CustomerDetailAcitivity.class);
        // The detail screen receives the customer id under the key vipId.
        intent.putExtra("vipId",customer.getId());
        startActivity(intent);

    }


    @Override
    public void setvipLevelList(List<MemberGrade> list) {

        // Synthetic first entry with id 0, already selected, so the strip opens on all members.
        MemberGrade selectedGrade = new MemberGrade();
        selectedGrade.setId(0);
        selectedGrade.setName("全部会员");
        selectedGrade.setSelected(true);
        // Inserted into the list received from the presenter, which then becomes gradeData.
        list.add(0,selectedGrade);
        this.gradeData = list;
        memberGradeAdapter.setData(list, false, width);
        // After the insert the list has at least one entry, so the members for id 0 are always
        // requested.
        if(list.size()>0){
            levelId = list.get(0).getId();
            mvpPresenter.getvipList(AppRequestInfo.shopId,levelId);
        }
    }

    @Override
    public void setvipList(List<Customer> list) {
        // Each new member list starts at the top with stacking from the end turned off, undoing
        // any side bar jump.
        customerList.scrollToPosition(0);
        mManager.scrollToPositionWithOffset(0, 0);
        mManager.setStackFromEnd(false);
        customerAdapter.setData(list, false);
        // An empty list swaps the side bar for the empty-state layout whose text and image were
        // set in initView.
        if(list.size()>0){
            liEmpty.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);
        }else{
            liEmpty.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);
        }
    }

}
