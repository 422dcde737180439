/*
 * Walks the user through up to four dependent size lists (norm, body type, height, waistline) in a
 * four-column grid and returns the combined choice. The presenter fetches each list and calls back
 * into setNorms, setBodilys, setHeights or setWaistlines, which set type so onItemClick knows
 * which level a tapped item belongs to. Each chosen CSize is kept as the tag of its row view, and
 * the next request is built from that tag's ids. A deeper level is therefore loaded only after its
 * parent is tagged. Delete buttons clear a level and every level below it, and save joins the
 * tagged choices into one result.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.size;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

import java.util.List;

public class SizeActivity extends MvpActivity<SizePresenter> implements SizeAdapter.OnPhotoItemClickListener, SizeView {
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
    @BindView(R.id.top_pro_classes)
    TextView topProClasses;
    @BindView(R.id.tv_size_norm)
    TextView tvSizeNorm;
    @BindView(R.id.btn_delete_size_norm)
    TextView btnDeleteSizeNorm;
    @BindView(R.id.re_norm)
    RelativeLayout reNorm;
    @BindView(R.id.top_tv_bodily)
    TextView topTvBodily;
    @BindView(R.id.tv_bodily)
    TextView tvBodily;
    @BindView(R.id.btn_delete_bodily)
    TextView btnDeleteBodily;
    @BindView(R.id.re_bodily)
    RelativeLayout reBodily;
    @BindView(R.id.top_body_height)
    TextView topBodyHeight;
    @BindView(R.id.tv_body_height)
    TextView tvBodyHeight;
    @BindView(R.id.btn_delete_body_height)
    TextView btnDeleteBodyHeight;
    @BindView(R.id.re_body_height)
    RelativeLayout reBodyHeight;
    @BindView(R.id.top_waistline)
    TextView topWaistline;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.btn_delete_waistline)
    TextView btnDeleteWaistline;
    @BindView(R.id.re_waistline)
    RelativeLayout reWaistline;
    @BindView(R.id.list_title)
    TextView listTitle;
    @BindView(R.id.list_classes)
    RecyclerView listClasses;
    @BindView(R.id.re_big)
    RelativeLayout reBig;

    /**
     * Passed unchanged to every presenter call; it is read from the "sizeType" extra and defaults
     * to 1.
     */
    private int sizeType = 1;
    private int width;
    private String clothesTotalId = "";
    private int clothesCategoryId = 0;

    // 1.尺码列表，2.体型列表，3.身高列表 4.腰围列表
    private int type = 1;

    /**
     * Created once in onCreate; each set* callback replaces its contents, and onItemClick may
     * clear it before the next list arrives.
     */
    SizeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // Display width in pixels, read once here and handed to SizeAdapter's constructor.
        width = wm.getDefaultDisplay().getWidth();

        listClasses.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SizeAdapter(this,width);
        listClasses.setAdapter(adapter);
        adapter.setOnPhotoItemClickListener(this);

        tvTitle.setText(getResources().getString(R.string.clothes_size));
        tvRight.setText(getResources().getString(R.string.save));


        // Both int extras fall back to 1 when absent. clothesTotalId has no fallback, so
        // getStringExtra can replace the field's empty-string start value with null.
        sizeType = getIntent().getIntExtra("sizeType", 1);
        clothesCategoryId = getIntent().getIntExtra("clothesCategoryId", 1);
        clothesTotalId = getIntent().getStringExtra("clothesTotalId");
        // Starts the chain at level 1; the result arrives in setNorms, which sets type to 1.
        mvpPresenter.getNorms(sizeType, clothesTotalId);

    }

    @Override
    protected SizePresenter createPresenter() {
        return new SizePresenter(this);
    }
    /**
     * Becomes true once setBodilys or setWaistlines has run, and deleting the norm row sets it
     * back to false; save is refused while it is false.
     */
    private boolean isLastList = false;
    /**
     * Handles back, save and the four delete buttons. Each delete hides and untags its own row and
     * every deeper row, then re-requests that level's list from the parent's tag. The visible rows
     * therefore always form an unbroken run starting at norm.
     */
    @OnClick({R.id.relativeBack, R.id.relactiveRegistered, R.id.btn_delete_size_norm_lay, R.id.btn_delete_bodily_lay, R.id.btn_delete_body_height_lay, R.id.btn_delete_waistline_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_size_norm_lay:
                reNorm.setVisibility(View.GONE);
                reBodily.setVisibility(View.GONE);
                reBodyHeight.setVisibility(View.GONE);
                reWaistline.setVisibility(View.GONE);

                // Clearing the norm empties every level, so the chain restarts from the norm list.
                isLastList = false;
                mvpPresenter.getNorms(sizeType, clothesTotalId);

                reNorm.setTag(null);
                reBodily.setTag(null);
                reBodyHeight.setTag(null);
                reWaistline.setTag(null);
                break;
            case R.id.btn_delete_bodily_lay:
                reBodily.setVisibility(View.GONE);
                reBodyHeight.setVisibility(View.GONE);
                reWaistline.setVisibility(View.GONE);

                reBodily.setTag(null);
                reBodyHeight.setTag(null);
                reWaistline.setTag(null);

                // Requests the body-type list with the norm's id, the same call onItemClick makes
                // at level 1; it is skipped when no norm is tagged or its id is 0.
                CSize sizeB = (CSize) reNorm.getTag();
                if (sizeB != null && sizeB.getId() != 0) {
                    mvpPresenter.getBodilys(0, sizeB.getId(), clothesTotalId, sizeType);
                }
                break;
            case R.id.btn_delete_body_height_lay:
                reBodyHeight.setVisibility(View.GONE);
                reWaistline.setVisibility(View.GONE);

                reBodyHeight.setTag(null);
                reWaistline.setTag(null);

                // Rebuilds the height list from the body type that stays selected, using its id
                // and size definition id.
                CSize sizeBH = (CSize) reBodily.getTag();
                mvpPresenter.getHeights(sizeBH.getId(), sizeBH.getSize_definition_id(), clothesTotalId, sizeType);
                break;
            case R.id.btn_delete_waistline_lay:
                reWaistline.setVisibility(View.GONE);
                reWaistline.setTag(null);
                // Likewise rebuilds the waistline list from the tagged height.
                CSize sizeW = (CSize) reBodyHeight.getTag();
                mvpPresenter.getWaistlines(sizeW.getId(), sizeW.getSize_definition_id(), clothesTotalId, sizeType);
                break;


            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                if(isLastList) {// 判断是否选择到最后一个

                    // The choices are read from the row tags in fixed order: norm, body type,
                    // height, waistline.
                    CSize normSize = (CSize) reNorm.getTag();
                    CSize bodilySize = (CSize) reBodily.getTag();
                    CSize heightSize = (CSize) reBodyHeight.getTag();
                    CSize wServiceSize = (CSize) reWaistline.getTag();


                    // Ends up as the deepest non-null tagged CSize, and that object is what gets
                    // returned.
                    CSize sizeDest = null;

                    // ids joins the chosen ids with commas and sizeName joins their titles with
                    // hyphens; norm 3 "L" plus body type 7 "A" gives "3,7" and "L-A".
                    StringBuffer ids = new StringBuffer();
                    StringBuffer sizeName = new StringBuffer();

                    if (normSize != null) {
                        sizeDest = normSize;

                        ids.append(sizeDest.getId());
                        sizeName.append(sizeDest.getTitle());

                    }

                    if (bodilySize != null) {
                        sizeDest = bodilySize;
                        ids.append("," + sizeDest.getId());
                        sizeName.append("-" + sizeDest.getTitle());
                    }

                    if (heightSize != null) {
                        sizeDest = heightSize;
                        ids.append("," + sizeDest.getId());
                        sizeName.append("-" + sizeDest.getTitle());
                    }

                    if (wServiceSize != null) {
                        sizeDest = wServiceSize;
                        ids.append("," + sizeDest.getId());
                        sizeName.append("-" + sizeDest.getTitle());
                    }

                    // The combined ids and name are written onto the deepest choice itself, so
                    // that tagged CSize is changed in place and carries the whole path back to the
                    // caller.
                    if(sizeDest!=null) {
                        sizeDest.setIds(ids.toString());
                        sizeDest.setTitle(sizeName.toString());
                    }
                    // 返回数据

                    Intent intent = getIntent();
                    // The result travels on the intent that started this activity, under the
                    // "size" key; it holds null when no row is tagged.
                    intent.putExtra("size", sizeDest);

                    // Constant.RESULT_CLOTHE_SIZE is passed here as the result code.
                    setResult(Constant.RESULT_CLOTHE_SIZE, intent);

                    finish();
                }else{
                    toastShow("请选择正确的尺码");
                }
                break;
            default:
                break;

        }
    }




    /**
     * Interprets a tapped item by type, the level last loaded. A normal item is shown in its row,
     * stored as that row's tag and used to request the next level. An item whose typeState is 1
     * instead opens a name prompt and posts a custom entry for the current level.
     */
    @Override
    public void onItemClick(CSize bean) {


        listTitle.setText("");

        // For a normal pick the grid is emptied at once, so old-level items are gone while the
        // next list loads. A custom-entry tap leaves the list in place behind the prompt.
        if (1 != bean.getTypeState()) {
            adapter.clear();
        }


        switch (type) {
            case 1:

                reNorm.setVisibility(View.VISIBLE);
                tvSizeNorm.setText(bean.getTitle());
                // Level 1 does not check typeState; the norm's id seeds the body-type request.
                mvpPresenter.getBodilys(0, bean.getId(), clothesTotalId, sizeType);

                reNorm.setTag(bean);
                break;
            case 2:
                // title-自定义体型-1
                if (1 == bean.getTypeState()) {
                    listTitle.setText("体型");
                    customProjectType("自定义体型", new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String tip, String inputName) {
                            UiUtils.loge("自定义体型名称:" + inputName);
                            CSize sizeDest = (CSize) reNorm.getTag();

                            // Posts the typed name with the norm's id, 0 and code 2, the same
                            // number as this type. On success setCustomerAddSize reloads the
                            // body-type list so the new entry shows.
                            mvpPresenter.getCustomerAdd(clothesCategoryId,sizeType, sizeDest.getId(), 0, 2, inputName);

                        }
                    });
                } else {
                    reBodily.setVisibility(View.VISIBLE);
                    tvBodily.setText(bean.getTitle());
                    mvpPresenter.getHeights(bean.getId(), bean.getSize_definition_id(), clothesTotalId, sizeType);

                    reBodily.setTag(bean);
                }
                break;
            case 3:


                // title-自定义身高(cm)-3

                if (1 == bean.getTypeState()) {

                    listTitle.setText("号/身高（cm）");
                    customProjectType("自定义身高", new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String tip, String inputName) {
                            CSize sizeDest = (CSize) reNorm.getTag();
                            CSize sizeDest1 = (CSize) reBodily.getTag();
                            // A custom height is posted with the norm's id, the chosen body type's
                            // id and code 3.
                            mvpPresenter.getCustomerAdd(clothesCategoryId,sizeType, sizeDest.getId(), sizeDest1.getId(), 3, inputName);
                            UiUtils.loge("自定义身高名称:" + inputName);
                        }
                    });
                } else {
                    reBodyHeight.setVisibility(View.VISIBLE);
                    tvBodyHeight.setText(bean.getTitle());
                    mvpPresenter.getWaistlines(bean.getId(), bean.getSize_definition_id(), clothesTotalId, sizeType);

                    reBodyHeight.setTag(bean);
                }
                break;
            case 4:

                // title-自定义腰围-4

                if (1 == bean.getTypeState()) {

                    listTitle.setText("型/胸围（cm）");
                    customProjectType("自定义腰围", new BaseActivity.InputStrCallBack() {
                        @Override
                        public void backStr(String tip, String inputName) {
                            CSize sizeDest = (CSize) reNorm.getTag();
                            CSize sizeDest1 = (CSize) reBodyHeight.getTag();
                            // A custom waistline is posted with the norm's id, the chosen height's
                            // id and code 4.
                            mvpPresenter.getCustomerAdd(clothesCategoryId,sizeType, sizeDest.getId(), sizeDest1.getId(), 4, inputName);
                            UiUtils.loge("自定义腰围名称:" + inputName);
                        }
                    });
                } else {

                    reWaistline.setVisibility(View.VISIBLE);
                    tvWaistline.setText(bean.getTitle());
                    // Waistline is the last level, so after this pick the grid and its heading are
                    // hidden and only save remains.
                    listClasses.setVisibility(View.GONE);
                    listTitle.setVisibility(View.GONE);

                    reWaistline.setTag(bean);

                }
                break;


            default:
                break;
        }

    }

    /**
     * Shows the norm list and resets type to 1; it runs both at start-up and after the norm row is
     * deleted.
     */
    @Override
    public void setNorms(List<CSize> list) {

        adapter.setData(list,false);
        listTitle.setText(getResources().getString(R.string.size_norm));
        listClasses.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);

        type = 1;
    }

    /**
     * Runs after a custom entry is added and reloads the current level from its parent's tag,
     * using the same requests as onItemClick. At type 1 nothing is reloaded.
     */
    @Override
    public void setCustomerAddSize() {
        if(2==type){
            CSize sizeDest = (CSize) reNorm.getTag();
            mvpPresenter.getBodilys(0, sizeDest.getId(), clothesTotalId, sizeType);
        }else if(3==type){
            CSize sizeDest1 = (CSize) reBodily.getTag();
            mvpPresenter.getHeights(sizeDest1.getId(), sizeDest1.getSize_definition_id(), clothesTotalId, sizeType);
        }else if(4==type){
            CSize sizeDest1 = (CSize) reBodyHeight.getTag();
            mvpPresenter.getWaistlines(sizeDest1.getId(), sizeDest1.getSize_definition_id(), clothesTotalId, sizeType);
        }
    }

    /**
     * Shows the body-type list, with its title on both the list heading and the body-type row.
     * Setting isLastList here allows saving even before a body type is picked.
     */
    @Override
    public void setBodilys(BaseSize bodilys) {
        listTitle.setText(""+bodilys.getTitle());
        topTvBodily.setText(""+bodilys.getTitle());
        listClasses.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);

        type=2;
        adapter.setData(bodilys.getList(),false);
        isLastList = true;

    }

    /**
     * Shows the height list with its title in both the heading and the height row; isLastList
     * keeps whatever value it already had.
     */
    @Override
    public void setHeights(BaseSize heights) {
        listClasses.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);


        listClasses.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);


        type=3;
        adapter.setData(heights.getList(),false);

        listTitle.setText(""+heights.getTitle());
        topBodyHeight.setText(""+heights.getTitle());

    }

    /**
     * Shows the final list, sets type to 4 and allows saving.
     */
    @Override
    public void setWaistlines(BaseSize waistlines) {
        listTitle.setText(""+waistlines.getTitle());
        topWaistline.setText(""+waistlines.getTitle());

        listClasses.setVisibility(View.VISIBLE);
        listTitle.setVisibility(View.VISIBLE);


        type = 4;
        isLastList = true;

        adapter.setData(waistlines.getList(),false);

    }

    /**
     * An expired login token hands over to againLogin in the base activity.
     */
    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    /**
     * Messages and loading start and end from the presenter are ignored here.
     */
    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
