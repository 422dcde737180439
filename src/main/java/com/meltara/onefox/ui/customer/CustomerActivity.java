/*
 * Shows a list of members to pick from and returns the chosen one to the caller as the "data"
 * extra with result code 65531. On each resume the presenter is asked for the grade list and for
 * members of AppRequestInfo.shopId with grade id 0. Its callbacks setvipLevelList and setvipList
 * fill the horizontal grade strip and the vertical member list. Tapping a grade selects it and
 * reloads members for that grade's id, and the side letter bar jumps the member list to the first
 * entry under a letter. A search screen opened for result can also supply the pick, which is
 * passed straight through.
 */
package com.meltara.onefox.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.customer.SeachCustomer.SeachCustomerActivity;
import com.meltara.onefox.ui.customer.addCustomer.AddCustomerActivity;
import com.meltara.onefox.widget.SideLetterBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

/**
 * Acts as the presenter's view and as the click listener of both adapters, so item taps from
 * either list arrive here.
 */
public class CustomerActivity extends MvpActivity<CustomerPresenter> implements CustomerAdapter.OnItemClickListener, CustomerView, MemberGradeAdapter.OnItemClickListener {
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
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.btn_search_clean_input)
    Button btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;
    /**
     * Layout manager of customerList, kept in a field so the letter bar and setvipList can change
     * the scroll position and the stack direction.
     */
    private LinearLayoutManager mManager;
    @BindView(R.id.customerList)
    RecyclerView customerList;

    @BindView(R.id.sideBar)
    SideLetterBar sideBar;
    private CustomerAdapter customerAdapter;
    private static final String INDEX_STRING_TOP = "↑";
    /**
     * Reused for every outgoing or result Intent; each use replaces the one before.
     */
    private Intent intent;
    /**
     * Holds the list given to setvipLevelList, including the added entry with id 0 at index 0.
     */
    private List<MemberGrade> gradeData;
    private MemberGradeAdapter memberGradeAdapter;
    /**
     * Screen width in pixels, read in initViews and passed to MemberGradeAdapter.setData each time
     * the grades are redrawn.
     */
    private int width = 0;
    private SuspensionDecoration mDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so returning from AddCustomerActivity reloads the
        // lists and resets the filter to grade id 0.
        mvpPresenter.getvipLevelList();
        mvpPresenter.getvipList(AppRequestInfo.shopId, 0);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.choose_member));
        tvRight.setBackgroundResource(R.mipmap.add_customer);

        mManager = new LinearLayoutManager(this);
        customerList.setLayoutManager(mManager);
        customerAdapter = new CustomerAdapter(this);
        customerList.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grideList.setLayoutManager(manager);
        memberGradeAdapter = new MemberGradeAdapter(this);
        grideList.setAdapter(memberGradeAdapter);
        memberGradeAdapter.setOnItemClickListener(this);

        sideBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {//A-Z
                // The jump runs only if allLayout's height minus the fdip2px result is below
                // customerList's height. For example, with allLayout at 1000, fdip2px giving 258
                // and customerList at 800, 742 < 800, so the jump runs.
                if (allLayout.getHeight() - ConfigureUtil.fdip2px(CustomerActivity.this, 86) < customerList.getHeight()) {
                    if (!TextUtils.isEmpty(letter) && customerAdapter.getItemCount()>0) {
                        // The char code of letter's first character is matched against each
                        // entry's upper-cased first character, so "B" finds the first entry whose
                        // getCharactor starts with b or B; -1 means there is no such entry.
                        int position = customerAdapter.getPositionForSection(letter.charAt(0));
                        if (position != -1) {
                            customerList.scrollToPosition(position);
                            // Offset 0 puts the found entry at the top instead of merely bringing
                            // it into view; setvipList turns stack-from-end off again on the next
                            // load.
                            mManager.scrollToPositionWithOffset(position, 0);
                            mManager.setStackFromEnd(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * 选择会员
     */
    @Override
    public void onMemberItemClick(Customer customer) {
        intent = new Intent();
        intent.putExtra("data", customer);
        // The caller receives the chosen Customer under "data"; putExtra accepts it only because
        // Customer is Serializable or Parcelable.
        setResult(65531, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Sets result code 65531 with an Intent that carries no extras.
        intent = new Intent();
        setResult(65531, intent);
        super.onDestroy();
    }

    /**
     * 点击会员等级 筛选信息
     */
    @Override
    public void onMemberGradeItemClick(MemberGrade memberGrade) {
        // Every grade whose id equals the tapped one's is marked selected and all others are
        // cleared, so the strip shows a single selection when ids are distinct.
        for (int x = 0; x < gradeData.size(); x++) {
            if (memberGrade.getId() == gradeData.get(x).getId()) {
                gradeData.get(x).setSelected(true);
            } else {
                gradeData.get(x).setSelected(false);
            }
        }
        memberGradeAdapter.setData(gradeData, false, width);
        // Reloads members for the tapped grade's id; the entry with id 0 repeats the request that
        // onResume makes.
        mvpPresenter.getvipList(AppRequestInfo.shopId, memberGrade.getId());
    }

    /**
     * 事件监听
     */
    @OnClick({R.id.relativeBack, R.id.search_bar, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                intent = new Intent(this, AddCustomerActivity.class);
                // AddCustomerActivity receives type 0 and is started without a result; the list
                // refreshes through onResume on return.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.relativeBack:
                finish();
                break;
            case R.id.search_bar:
                intent = new Intent(this, SeachCustomerActivity.class);
                intent.setAction("选择会员");
                // Request code 65532 links the search screen's reply to onActivityResult.
                startActivityForResult(intent, 65532);
                break;
        }
    }

    /**
     * 传递会员信息给上个 activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the search request with result 65533 is handled. Its Intent is forwarded
        // unchanged under 65531, so the caller sees the same code as after a direct tap.
        if (requestCode == 65532 && resultCode == 65533) {
            setResult(65531, data);
            finish();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMgs(String mgs) {

    }

    /**
     * 会员等级
     */
    @Override
    public void setvipLevelList(List<MemberGrade> body) {
        // Prepends an entry with id 0, preselected, to match the grade id 0 that onResume
        // requests. body is modified in place, so the list the presenter passes must support add.
        MemberGrade memberGrade = new MemberGrade();
        memberGrade.setId(0);
        memberGrade.setName("全部会员");
        memberGrade.setSelected(true);
        body.add(0, memberGrade);
        this.gradeData = body;
        memberGradeAdapter.setData(body, false, width);
    }

    /**
     * 会员信息列表
     */
    @Override
    public void setvipList(List<Customer> body) {
        // Scrolls back to the top and clears the stack-from-end set by the letter bar before
        // replacing the data, so a new filter does not open at the old letter's position.
        customerList.scrollToPosition(0);
        mManager.scrollToPositionWithOffset(0, 0);
        mManager.setStackFromEnd(false);
        customerAdapter.setData(body, false);
    }
}
