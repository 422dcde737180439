/*
 * Lets the user pick a clothing category path up to five levels deep and returns it to the calling
 * screen. num holds the level the next grid tap fills. A normal pick shows that level's row,
 * stores the Category in the row's tag and asks the presenter for its children, and the grid is
 * refilled through setCategorys. The row tags are the whole selection state: they are read to
 * reload lists, to add a custom category under the current parent, and on save to build the joined
 * path.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ChoiceClothCategoryActivity extends MvpActivity<ChoiceClothCategoryPresenter>
        implements ChoiceClothCategoryView, ChoiceClothCategoryAdapter.OnItemClickListener {
    @BindView(R.id.imageView1)
    ImageView imageView1;//返回图片
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.seachLayout)
    LinearLayout seachLayout;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;


    private ChoiceClothCategoryAdapter adapter;

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;


    @BindView(R.id.re_one)
    RelativeLayout reOne;
    @BindView(R.id.re_two)
    RelativeLayout reTwo;
    @BindView(R.id.re_three)
    RelativeLayout reThree;
    @BindView(R.id.re_four)
    RelativeLayout reFour;
    @BindView(R.id.re_five)
    RelativeLayout reFive;

    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btn_pdelete_one)
    TextView btnPdeleteOne;
    @BindView(R.id.btn_pdelete_two)
    TextView btnPdeleteTwo;
    @BindView(R.id.btn_pdelete_three)
    TextView btnPdeleteThree;
    @BindView(R.id.btn_pdelete_four)
    TextView btnPdeleteFour;
    @BindView(R.id.btn_pdelete_five)
    TextView btnPdeleteFive;
    /**
     * Level the next grid tap fills, from 1 to 5. It goes up after a normal pick on levels one to
     * four and is set back when a row is cleared. It never passes 5, because a level-five pick
     * does not raise it.
     */
    private int num = 1;
    /**
     * Screen width in pixels, read once in onCreate and handed to the adapter.
     */
    private int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_clothcategory);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.clothe_type_choice);
        tvRight.setText(R.string.save);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // The category grid shows four items per row.
        recyclerList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ChoiceClothCategoryAdapter(this, width);
        recyclerList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the grid for the level that num says the next tap fills: the root categories
        // at level one, else the children of the row above.
        if (1 == num) {
            mvpPresenter.getCategorys();
        } else {
            setCustomerAdd();
        }
    }


    @Override
    protected ChoiceClothCategoryPresenter createPresenter() {
        return new ChoiceClothCategoryPresenter(this);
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

    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }


    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.btn_pdelete_one_lay, R.id.btn_pdelete_two_lay, R.id.btn_pdelete_three_lay, R.id.btn_pdelete_four_lay, R.id.btn_pdelete_five_lay})
    public void onViewClicked(View view) {
        // Stays null unless a row tag is read, and the save case uses that to tell whether
        // anything was picked.
        Category category = null;
        switch (view.getId()) {
            //返回
            case R.id.relativeBack:
                finish();
                break;

            // Clearing a level resets it and every deeper level, tags included, and reloads the
            // list that level is picked from.
            case R.id.btn_pdelete_one_lay:
                // Clearing level one leaves no parent, so the root categories are fetched instead
                // of children.
                num = 1;
                reOne.setVisibility(View.GONE);
                reTwo.setVisibility(View.GONE);
                reThree.setVisibility(View.GONE);
                reFour.setVisibility(View.GONE);
                reFive.setVisibility(View.GONE);
                reOne.setTag(null);
                reTwo.setTag(null);
                reThree.setTag(null);
                reFour.setTag(null);
                reFive.setTag(null);
                mvpPresenter.getCategorys();
                break;

            case R.id.btn_pdelete_two_lay:

                num = 2;
                reTwo.setVisibility(View.GONE);
                reThree.setVisibility(View.GONE);
                reFour.setVisibility(View.GONE);
                reFive.setVisibility(View.GONE);

                // Level two's options are the children of the level-one pick, so the reload is
                // keyed on reOne's tag.
                category = (Category) reOne.getTag();
                mvpPresenter.getCategory(category.getId());
                reTwo.setTag(null);
                reThree.setTag(null);
                reFour.setTag(null);
                reFive.setTag(null);
                break;

            // Same as the level-two clear one step down: num returns to 3 and the list is rebuilt
            // from reTwo's Category.
            case R.id.btn_pdelete_three_lay:

                reThree.setVisibility(View.GONE);
                reFour.setVisibility(View.GONE);
                reFive.setVisibility(View.GONE);

                num = 3;
                category = (Category) reTwo.getTag();
                mvpPresenter.getCategory(category.getId());
                reThree.setTag(null);
                reFour.setTag(null);
                reFive.setTag(null);
                break;

            case R.id.btn_pdelete_four_lay:
                reFour.setVisibility(View.GONE);
                reFive.setVisibility(View.GONE);
                num = 4;
                category = (Category) reThree.getTag();
                mvpPresenter.getCategory(category.getId());
                reFour.setTag(null);
                reFive.setTag(null);
                break;

            case R.id.btn_pdelete_five_lay:

                reFive.setVisibility(View.GONE);
                num = 5;
                category = (Category) reFour.getTag();
                mvpPresenter.getCategory(category.getId());
                reFive.setTag(null);
                break;
            //保存
            case R.id.relactiveRegistered:
                // sb joins the titles with ">" and sb2 joins the ids with ",". For example, picks
                // Women (id 3), Tops (id 12) and Shirts (id 40) give "Women>Tops>Shirts" and
                // "3,12,40".
                StringBuffer sb = new StringBuffer();
                StringBuffer sb2 = new StringBuffer();

                if (reOne.getTag() != null) {
                    category = (Category) reOne.getTag();
                    sb.append(category.getTitle());
                    sb2.append(category.getId());
                }
                if (reTwo.getTag() != null) {
                    category = (Category) reTwo.getTag();
                    sb.append(">" + category.getTitle());
                    sb2.append("," + category.getId());
                }
                if (reThree.getTag() != null) {
                    category = (Category) reThree.getTag();
                    sb.append(">" + category.getTitle());
                    sb2.append("," + category.getId());
                }
                if (reFour.getTag() != null) {
                    category = (Category) reFour.getTag();
                    sb.append(">" + category.getTitle());
                    sb2.append("," + category.getId());
                }
                if (reFive.getTag() != null) {
                    category = (Category) reFive.getTag();
                    sb.append(">" + category.getTitle());
                    sb2.append("," + category.getId());
                }
                // category now holds the deepest set row's object, so the result keeps that row's
                // id but carries the whole path in its title and ids. It is the same object stored
                // in the row tag, so the tag's title is overwritten as well. With no row set it is
                // still null, and a prompt is shown.
                if (category != null) {
                    category.setTitle(sb.toString());
                    category.setIds(sb2.toString());
                    UiUtils.loge("最终选择的是:" + sb.toString() + "  id=" + category.getId());
                    // The launching intent is reused as the result data, so its original extras
                    // are returned along with Category.
                    Intent intent = getIntent();
                    intent.putExtra("Category", category);
                    // The result code is RESULT_CLOTHE_TYPE rather than RESULT_OK, so the caller
                    // must check for that value.
                    setResult(Constant.RESULT_CLOTHE_TYPE, intent);
                    finish();

                } else {
                    toastShow("请选择类目");
                }
                break;
        }
    }

    @Override
    public void setCategorys(List<Category> list) {
        // Hands the list to the adapter. Every grid fill in this screen passes the same false
        // flag.
        adapter.setData(list, false);
    }

    /**
     * Reloads the list for the current level from the row above it. For example, with num 3 it
     * fetches the children of reTwo's Category. With num 1 it does nothing, which is why onResume
     * fetches the roots itself in that case.
     */
    @Override
    public void setCustomerAdd() {

        if (2 == num) {
            Category ca1 = (Category) reOne.getTag();
            mvpPresenter.getCategory(ca1.getId());
        } else if (3 == num) {
            Category ca2 = (Category) reTwo.getTag();
            mvpPresenter.getCategory(ca2.getId());
        } else if (4 == num) {
            Category ca3 = (Category) reThree.getTag();
            mvpPresenter.getCategory(ca3.getId());
        } else if (5 == num) {
            Category ca4 = (Category) reFour.getTag();
            mvpPresenter.getCategory(ca4.getId());
        }

    }

    /**
     * A tap fills the row for level num. At level one the pick is always taken. At levels two to
     * five, a Category with typeState 1 is not selected; it opens an input dialog instead, and the
     * typed name goes to getCustomerAdd with the parent row's id, leaving num unchanged.
     */
    @Override
    public void onItemClick(final Category category) {
        switch (num) {
            case 1:
                reOne.setVisibility(View.VISIBLE);
                tvOne.setText(category.getTitle());
                reOne.setTag(category);
                // num is raised before the children are requested, so a later onResume reload
                // already targets the next level.
                num++;
                mvpPresenter.getCategory(category.getId());
                break;

            case 2:

                if (1 == category.getTypeState()) {
                    customProjectType(getResources().getString(R.string.clothe_type_title), new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String data, String str) {
                            Category ca = (Category) reOne.getTag();
                            mvpPresenter.getCustomerAdd(ca.getId(), str);
                            UiUtils.loge("添加后的服装类目名称:" + str);
                        }
                    });
                } else {
                    reTwo.setVisibility(View.VISIBLE);
                    tvTwo.setText(category.getTitle());
                    reTwo.setTag(category);
                    num++;
                    mvpPresenter.getCategory(category.getId());
                }
                break;
            case 3:


                if (1 == category.getTypeState()) {
                    customProjectType(getResources().getString(R.string.clothe_type_title), new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String data, String str) {
                            Category ca = (Category) reTwo.getTag();
                            mvpPresenter.getCustomerAdd(ca.getId(), str);
                            UiUtils.loge("添加后的服装类目名称:" + str);
                        }
                    });
                } else {
                    reThree.setVisibility(View.VISIBLE);
                    tvThree.setText(category.getTitle());
                    num++;
                    reThree.setTag(category);
                    mvpPresenter.getCategory(category.getId());
                }
                break;
            case 4:


                if (1 == category.getTypeState()) {
                    customProjectType(getResources().getString(R.string.clothe_type_title), new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String data, String str) {
                            Category ca = (Category) reThree.getTag();
                            mvpPresenter.getCustomerAdd(ca.getId(), str);
                            UiUtils.loge("添加后的服装类目名称:" + str);
                        }
                    });
                } else {
                    reFour.setVisibility(View.VISIBLE);
                    tvFour.setText(category.getTitle());
                    num++;
                    reFour.setTag(category);
                    mvpPresenter.getCategory(category.getId());
                }
                break;
            case 5:

                if (1 == category.getTypeState()) {
                    customProjectType(getResources().getString(R.string.clothe_type_title), new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String data, String str) {
                            Category ca = (Category) reFour.getTag();
                            mvpPresenter.getCustomerAdd(ca.getId(), str);
                            UiUtils.loge("添加后的服装类目名称:" + str);
                        }
                    });
                } else {
                    // Level five is the last one: the pick is shown, num stays 5, no children are
                    // fetched and the grid is emptied.
                    reFive.setVisibility(View.VISIBLE);
                    tvFive.setText(category.getTitle());
                    reFive.setTag(category);

                    List<Category> list = new ArrayList<Category>();
                    adapter.setData(list, false);
                }

                break;
        }

    }
}
