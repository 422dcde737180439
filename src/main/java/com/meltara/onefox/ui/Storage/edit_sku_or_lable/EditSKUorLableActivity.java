/*
 * Edits one product record held in a Lable object: its name, sale and cost price, style, clothing
 * category, color, size, statistics category and up to five photos. With an "id" extra the
 * presenter loads the stored record, which returns through setSKUinfo and initBean; without one, a
 * fresh Lable is filled in. Category, color, size and photo choices come back from other screens
 * through onActivityResult and are copied into lable. Saving uploads each local photo through the
 * presenter, and each result comes back through uploadImage(url, index). Once every photo has a
 * URL, the record is sent as an edit or a new save. lable, mPhotoList and the getSize snapshot are
 * shared by all these steps.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.FileUtil;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.runtimepermissions.PermissionsManager;
import com.meltara.onefox.runtimepermissions.PermissionsResultAction;
import com.meltara.onefox.ui.HomePage.productInfo.Picture;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.StatisticsAdapter;
import com.meltara.onefox.ui.Storage.StatisticsClasses;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category.Category;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category.ChoiceClothCategoryActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color.ChoiceClothColorActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color.ColorType;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.size.CSize;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.size.SizeActivity;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.widget.NOEmojiEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the presenter's view and as the listener for both grids. The photo grid shows
 * mPhotoList, which ends with an "add" placeholder entry (phtoType 1) while there are fewer than
 * five entries. The statistics grid reports the chosen category through onItemClick.
 */
public class EditSKUorLableActivity extends MvpActivity<EditSKUorLablePresenter> implements AddRimPhotoAdapter.OnPhotoItemClickListener, EditSKUorLableView, StatisticsAdapter.OnItemClickListener {
    @BindView(R.id.tv_pro_classes)
    TextView tvProClasses;
    @BindView(R.id.tv_clothe_type)
    TextView tvClotheType;
    @BindView(R.id.tv_pro_color)
    TextView tvProColor;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.tv_pro_style)
    TextView tvProStyle;
    @BindView(R.id.list_classes)
    RecyclerView listClasses;
    @BindView(R.id.recyList)
    RecyclerView recyList;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btn_pro_classes_delete)
    TextView btnProClassesDelete;
    @BindView(R.id.btn_all_delete)
    TextView btnAllDelete;
    @BindView(R.id.top_pro_classes)
    TextView topProClasses;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.cretate_time)
    TextView cretateTime;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cretate_time_title)
    TextView cretateTimeTitle;
    @BindView(R.id.re_clothes_classes)
    RelativeLayout reClothesClasses;
    @BindView(R.id.re_clothes_type)
    RelativeLayout reClothesType;
    @BindView(R.id.re_clothes_color)
    RelativeLayout reClothesColor;
    @BindView(R.id.re_clothes_size)
    RelativeLayout reClothesSize;
    @BindView(R.id.re_clothes_stlye)
    RelativeLayout reClothesStlye;
    @BindView(R.id.tv_sale_price)
    TextView tv_sale_price;

    @BindView(R.id.tv_prime_cost)
    TextView tvPrimeCost;
    @BindView(R.id.edit_name)
    NOEmojiEditText editName;


    @BindView(R.id.imageLayout)
    RelativeLayout imageLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The app asks for this whole set at once on every request, whichever action triggered it.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * Screen width in pixels, read once in onCreate and passed to both grid adapters.
     */
    private int width = 0;
    private AddRimPhotoAdapter addRimPhotoAdapter;
    /**
     * Holds real photos (phtoType 0 from the server, or local paths) plus at most the trailing
     * placeholder. The save path removes placeholders before it checks or uploads, because the
     * upload index maps straight into this list.
     */
    private List<PhotoBean> mPhotoList = new ArrayList<>();
    private StatisticsAdapter adapter;
    /**
     * Starts empty for a new record and is replaced by the server copy in setSKUinfo when editing.
     * Every picker and text field writes into this one object.
     */
    private Lable lable = new Lable();
    private Intent intent;
    /**
     * Snapshot "typeId/statistics_category_id" taken when the size screen opens or a record loads.
     * For example, opening size with type 3 and category 7 stores "3/7". Save compares it with the
     * current pair.
     */
    private String getSize = "";
    /**
     * Id of the record to edit; null or empty means create mode.
     */
    private String id = "";

    private final int REQUEST_CODE_CAMERA = 1000;

    /**
     * Passed as the request code to GalleryFinal.openCamera. The result arrives in
     * mOnHanlderResultCallback, not in onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * 图片选择功能配置
     */
    FunctionConfig functionConfig = new FunctionConfig.Builder()
            .setMutiSelectMaxSize(8)
            .setEnableCamera(true)
            .setEnableEdit(false)
            .setEnableCrop(false)
            .setCropWidth(700)
            .setCropHeight(700)
            .setEnableRotate(true)
            .setCropSquare(false)
            .setForceCrop(true)
            .setEnablePreview(true)
            .build();


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_sku_or_lable);
        ButterKnife.bind(this);
        // Type 1 only asks for the permissions up front, so later gallery and upload actions are
        // less likely to be held up by a prompt.
        requestPermissions(1);

        try {
            // Failures in this startup cleanup are only logged, so the screen still opens.
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cretateTime.setText("" + TimeUtil.getStringDate());
        //得到屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getWidth on the default display is the older Display API; the value sizes the grid cells
        // in both adapters.
        width = wm.getDefaultDisplay().getWidth();
        //RecyclerView设置管理器
        recyList.setLayoutManager(new GridLayoutManager(this, 5));
        //创建适配器
        addRimPhotoAdapter = new AddRimPhotoAdapter(this, width);
        //RecyclerView设置适配器
        recyList.setAdapter(addRimPhotoAdapter);
        //给每个item设置点击事件
        addRimPhotoAdapter.setOnPhotoItemClickListener(this);


        // Read before initData and the branch below, which rely on it to choose between loading a
        // record and starting fresh.
        id = getIntent().getStringExtra("id");

        listClasses.setLayoutManager(new GridLayoutManager(this, 4));
        //创建适配器
        adapter = new StatisticsAdapter(this, width);
        //RecyclerView设置适配器
        listClasses.setAdapter(adapter);
        //给每个item设置点击事件
        adapter.setOnItemClickListener(this);
        //初始化数据
        initData();
        initViews();
        // Edit mode asks the presenter for the record, and the views are filled later in
        // setSKUinfo. Create mode fills the snapshot and price labels from the new Lable right
        // away.
        if (!StringUtils.isEmpty(id)) {
            mvpPresenter.getSKUinfo(id, "");
            cretateTimeTitle.setText("修改时间");
        } else {
            cretateTimeTitle.setText("创建时间");
            // Records the starting pair so save can tell whether category or type changed after a
            // size was picked.
            getSize = (lable.getTypeId()) + "/" + (lable.getStatistics_category_id());
            tv_sale_price.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
            tvPrimeCost.setText("￥" + UiUtils.getTwoDecimal(lable.getIn_prive()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the name into lable on every edit, so save always reads the current text
                // without touching the view.
                lable.setName(s.toString() + "");
            }
        });
    }

    /**
     * Seeds the photo grid with a single placeholder so an empty record still shows the add tile.
     * It also starts the class list load, which returns through setAllClasses.
     */
    private void initData() {
        PhotoBean bean = new PhotoBean();
        bean.setPhtoType(1);
        mPhotoList.add(bean);
        addRimPhotoAdapter.setData(mPhotoList, false);
        // The caller must pass a "from" extra; equals is called on it directly, and it decides
        // only the title and the back icon.
        if (getIntent().getStringExtra("from").equals("标签")) {
            tvTitle.setText(getResources().getString(R.string.edit_lable));
            imageView1.setImageResource(R.mipmap.ic_back);
        } else {
            tvTitle.setText(getResources().getString(R.string.sku_info));
            imageView1.setImageResource(R.mipmap.ic_back2);
        }


        mvpPresenter.getAllClasses();
    }


    @Override
    protected EditSKUorLablePresenter createPresenter() {
        return new EditSKUorLablePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the photo chooser arrive as a replacement list. Only code 26 is started in
        // this class, through requestPermissions(2). The returned list replaces mPhotoList
        // outright, and refreshShopPic then rebuilds the placeholder.
        if (24 == requestCode && 25 == resultCode || 26 == requestCode && 27 == resultCode) {
            //从相册选择返回
            mPhotoList = (List<PhotoBean>) data.getSerializableExtra("mPhotoList");
            refreshShopPic();
        }

        // The category result updates the title, the id and the id path (getIds) on lable. The
        // size screen later receives the id and the path.
        if (requestCode == Constant.REQUEST_CLOTHE_TYPE && resultCode == Constant.RESULT_CLOTHE_TYPE) {
            Category category = (Category) data.getSerializableExtra("Category");
            UiUtils.loge("返回的服装类目是：" + category.getTitle() + category.getIds());
            lable.setType(category.getTitle());
            lable.setTypeId(category.getId());
            lable.setTypeids(category.getIds());
            tvClotheType.setText(category.getTitle());
        }
        // Color and size are matched on result code alone, whatever request code started them.
        if (resultCode == Constant.RESULT_CLOTHE_COLOR) {
            ColorType color = (ColorType) data.getSerializableExtra("color");
            UiUtils.loge("返回的颜色是：" + color.getName());
            lable.setColor(color.getName());
            lable.setColorId(color.getId());
            tvProColor.setText(color.getName());
        }
        // A null size is ignored, so the previous size stays on lable and on screen.
        if (resultCode == Constant.RESULT_CLOTHE_SIZE) {
            CSize size = (CSize) data.getSerializableExtra("size");

            if (size != null) {
                UiUtils.loge("返回的尺寸id是：" + size.getId() + "   " + size.getTitle());
                lable.setSize(size.getTitle());
                lable.setSizeid(size.getId());
                lable.setSizeids(size.getIds());
                tvProSize.setText(size.getTitle());
            }

        }
    }

    /**
     * 刷新商品图片
     */
    private void refreshShopPic() {
        // Non-empty list: shows the photo area and, when fewer than five entries remain, drops
        // placeholders and appends one fresh one. For example, four photos returned become four
        // photos plus the add tile. With five or more entries no add tile is shown.
        if (mPhotoList != null && !mPhotoList.isEmpty() && mPhotoList.size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            if (mPhotoList.size() < 5) {
                if (mPhotoList.size() > 0) {
                    for (int i = 0; i < mPhotoList.size(); i++) {
                        if (1 == mPhotoList.get(i).getPhtoType()) {
                            mPhotoList.remove(i);
                        }
                    }
                }
                PhotoBean bean = new PhotoBean();
                bean.setPhtoType(1);
                bean.setPhotoId(0);
                mPhotoList.add(bean);
            }
            // Any non-empty list also recolors the right-hand header text.
            addRimPhotoAdapter.setData(mPhotoList, false);
            tvRight.setTextColor(getResources().getColor(R.color.ws_de875f));
            return;
        }
        // An empty list still gets the add tile so the user can pick again. A null result leaves
        // the grid unchanged.
        if (mPhotoList != null) {
            PhotoBean bean = new PhotoBean();
            bean.setPhtoType(1);
            mPhotoList.add(bean);
            addRimPhotoAdapter.setData(mPhotoList, false);
        }
    }

    @Override
    public void onDeletePhontoClick(PhotoBean bean, int position) {
        // Removes the tapped entry first, then strips placeholders. The list is rebuilt with one
        // add tile only when fewer than five entries remain. For example, deleting one of five
        // photos leaves four and brings the add tile back.
        mPhotoList.remove(position);
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (1 == mPhotoList.get(i).getPhtoType()) {
                mPhotoList.remove(i);
            }
        }
        // The photo area stays visible while entries remain. An emptied list falls to the else
        // branch and gets a lone placeholder.
        if (mPhotoList.size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            if (mPhotoList.size() < 5) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhtoType(1);
                mPhotoList.add(photoBean);
            }
        } else {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setPhtoType(1);
            mPhotoList.add(photoBean);
        }
        addRimPhotoAdapter.setData(mPhotoList, false);

    }

    @Override
    public void onLookPhontoClick(PhotoBean bean, int position) {
        //清除添加图
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (1 == mPhotoList.get(i).getPhtoType()) {
                mPhotoList.remove(i);
            }
        }
        // Placeholders are stripped above before this test, for any tile tapped. Only a tap on the
        // add tile opens the gallery or camera choice.
        if (1 == bean.getPhtoType()) {
            showChoosePhoto(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.chooseGallery:
                            //点击相册
                            requestPermissions(2);
                            break;
                        case R.id.choosePhoto:
                            //点击拍照;
                            GalleryFinal.openCamera(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                            break;
                    }
                }
            });
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first result is used. A media-scan broadcast for the file makes the new
                // picture visible to the system gallery.
                Uri uri = Uri.fromFile(new File(resultList.get(0).getPhotoPath()));
                Intent inte = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                inte.setData(uri);
                EditSKUorLableActivity.this.sendBroadcast(inte);
                PhotoBean photo = new PhotoBean();
                photo.setPhotoPath(resultList.get(0).getPhotoPath());
                // The new entry carries a local path and no URL, so the next save uploads it.
                // refreshShopPic then puts the add tile back when the count allows.
                mPhotoList.add(photo);
                refreshShopPic();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Together with FAST_CLICK_DELAY_TIME, this drops repeat save taps. For example, taps at 1000
     * ms and 1300 ms differ by 300, which is under 500, so the second tap is ignored.
     */
    private long lastClickTime = 0;//点击时间
    private static final int FAST_CLICK_DELAY_TIME = 500;//快速点击的间隔的时间,单位为ms
    /**
     * Created on the thread that builds the activity. Posted work runs there after the current
     * click handling returns.
     */
    Handler handler = new Handler();

    /**
     * All three permissions are checked together, and mtype picks the follow-up inside the granted
     * callback.
     */
    @TargetApi(23)
    private void requestPermissions(final int mtype) {
        // mtype selects what runs once permission is granted. 1 does nothing beyond asking at
        // startup, 2 opens the photo chooser with a limit of 5, and 3 uploads local images. A
        // denial of 3 hides the progress that the save showed.
        PermissionsManager.getInstance().requestParsManifestPermissionsIfNecessary(this, permissions,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                        if (1 == mtype) {

                        } else if (2 == mtype) {
                            intent = new Intent(EditSKUorLableActivity.this, ChoosePhotoActivity.class);
                            intent.putExtra("mPhotoList", (Serializable) mPhotoList);
                            intent.putExtra("maxNum", 5);
                            startActivityForResult(intent, 26);
                        } else if (3 == mtype) {
                            upLoadImage();
                        }

                    }

                    @Override
                    public void onDenied(String permission) {
                        if (3 == mtype) {
                            hideProgress();
                        }
                    }
                });
    }

    @OnClick({R.id.re_clothes_type, R.id.btn_pro_classes_delete_layout, R.id.relativeBack, R.id.re_clothes_size,
            R.id.btn_all_delete, R.id.btn_save, R.id.re_clothes_color, R.id.tv_pro_style,
            R.id.salePriceLay, R.id.re_in_price
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing resets the list to a single placeholder. Already-uploaded URLs are
            // discarded with their entries.
            case R.id.btn_all_delete:
                //清空图片

                if (mPhotoList.size() > 0) {
                    mPhotoList.clear();
                    PhotoBean bean = new PhotoBean();
                    bean.setPhtoType(1);
                    mPhotoList.add(bean);
                }
                addRimPhotoAdapter.setData(mPhotoList, false);
                break;
            // Resets the statistics category to 0 and shows the grid again, so the size picker
            // refuses to open until a new category is chosen.
            case R.id.btn_pro_classes_delete_layout:
                //删除统计类别
                reClothesClasses.setVisibility(View.GONE);
                listClasses.setVisibility(View.VISIBLE);
                lable.setStatistics_category_id(0);
                break;
            case R.id.relativeBack:
                //返回

                finish();
                break;
            case R.id.btn_save:
                //保存
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();


                UiUtils.loge("保存按钮点击----");
                FileUtil.deleteFolderFile();
                // This check applies only when a size is set. If type or category changed since
                // the size screen opened (snapshot "3/7", now "4/7"), save stops and asks for a
                // new size. A snapshot of "0/0" skips the check.
                if (!StringUtils.isEmpty(lable.getSize())) {
                    String now = (lable.getTypeId()) + "/" + (lable.getStatistics_category_id());
                    if (!getSize.equals("0/0") && !now.equals(getSize)) {
                        toastShow("你重新选择了服装类目或者统计类别，请重新选择尺码！");
                        return;
                    }
                }
                // Placeholders are removed before validation and upload, so every remaining index
                // is a real photo. That lets uploadImage's index address mPhotoList directly.
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (1 == mPhotoList.get(i).getPhtoType()) {
                        mPhotoList.remove(i);
                    }
                }
                //判断是否合适
                if (!mvpPresenter.CheckData(lable)) return;


                // Clears the picture list so upLoadImage can add one entry per file it sends.
                if (lable.getPics().size() > 0) {
                    lable.getPics().clear();
                }
                //检查图片是否都已经上传了
                boolean success = true;
                // A photo counts as uploaded once its URL is non-empty. Server images loaded in
                // initBean already have one, so only newly added local files block this.
                for (PhotoBean photo : mPhotoList) {
                    if (com.meltara.onefox.Utils.StringUtils.isEmpty(photo.getUrl())) {
                        success = false;
                        break;
                    }
                }
                // When everything is uploaded, the record is sent straight away. cleanMapOK is
                // queued on the handler, so it runs after the edit or save call returns.
                if (success) {
                    //如果都已经上传了，那么上传信息
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mvpPresenter.cleanMapOK();
                        }
                    });
                    // A non-zero skuId means the record already exists and is edited; zero means a
                    // new save.
                    if (lable.getSkuId() != 0) {
                        mvpPresenter.edit(lable, mPhotoList);
                    } else {
                        mvpPresenter.save(lable, mPhotoList);
                    }
                } else {
                    // Otherwise cleanMap runs now, and 500 ms later a type-3 permission request
                    // leads to upLoadImage. The save then finishes through the uploadImage
                    // callback once the last URL arrives.
                    mvpPresenter.cleanMap();
                    //先上传图片
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                requestPermissions(3);
                            } catch (Exception e) {
                                toastShow("检查权限是否开启");
                            }
                        }
                    }, 500);
                }
                break;
            // The dialog opens with the current style text, and the returned text is written to
            // both the label and lable.
            case R.id.tv_pro_style:
                //商品款式
                editTextDialog(getResources().getString(R.string.pro_style), tvProStyle.getText().toString(), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String content) {
                        tvProStyle.setText(content);
                        lable.setStyle(content);
                    }
                });


                break;

            // The category screen's result is handled in onActivityResult under
            // REQUEST_CLOTHE_TYPE / RESULT_CLOTHE_TYPE.
            case R.id.re_clothes_type:
                //服装类目
                Intent intent1 = new Intent(this, ChoiceClothCategoryActivity.class);
                startActivityForResult(intent1, Constant.REQUEST_CLOTHE_TYPE);
                break;
            case R.id.re_clothes_color:
                //颜色
                Intent intent2 = new Intent(this, ChoiceClothColorActivity.class);
                startActivityForResult(intent2, Constant.REQUEST_CLOTHE_COLOR);
                break;

            // The "￥" prefix is stripped so the dialog edits only the number. An empty reply
            // leaves both the label and lable unchanged.
            case R.id.salePriceLay:
                //输入售价
                editRulesPriceDialog(getResources().getString(R.string.sale_price), tv_sale_price.getText().toString().replace("￥", ""), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String content) {
                        if (!StringUtils.isEmpty(content)) {
                            tv_sale_price.setText(content);
                            // The label then shows the raw number without the "￥" prefix.
                            // Double.parseDouble assumes the dialog returns numeric text.
                            Double price = Double.parseDouble(content);
                            lable.setPrice(price);
                        }
                    }
                });

                break;
            // Same flow as the sale price, but the value goes to lable's cost field.
            case R.id.re_in_price:
                //输入成本价
                editRulesPriceDialog(getResources().getString(R.string.prime_cost), tvPrimeCost.getText().toString().replace("￥", ""), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String content) {
                        if (!StringUtils.isEmpty(content)) {
                            tvPrimeCost.setText(content);
                            Double price = Double.parseDouble(content);
                            lable.setIn_prive(price);
                        }
                    }
                });

                break;
            // Sizes depend on both the clothing category and the statistics category, so both must
            // be positive. A value of 0 or less shows a prompt and opens nothing.
            case R.id.re_clothes_size:
                //尺寸
                //先判断是否选择类目与种类
                if (lable.getTypeId() <= 0) {
                    toastShow("请先选择服装类目");
                    return;
                }
                if (lable.getStatistics_category_id() <= 0) {
                    toastShow("请先选择统计类别");
                    return;
                }
                Intent intent = new Intent(this, SizeActivity.class);
                UiUtils.log("服装类目:" + lable.getTypeids());
                intent.putExtra("sizeType", lable.getStatistics_category_id());
                intent.putExtra("clothesCategoryId", lable.getTypeId());
                intent.putExtra("clothesTotalId", "" + lable.getTypeids());

                // The snapshot is taken as the size screen opens. Save later compares it with the
                // current pair to catch a change of type or category after a size was chosen.
                getSize = (lable.getTypeId()) + "/" + (lable.getStatistics_category_id());


                startActivityForResult(intent, Constant.REQUEST_CLOTHE_SIZE);
                break;

        }
    }

    /**
     * Sends only entries with phtoType 0 whose path lacks "http". Each file is re-saved after
     * orientation correction and posted as a multipart "file" part, tagged with its list index so
     * the reply can find its entry.
     */
    private void upLoadImage() {
        //检查目录
        try {
            // The target folder for the re-saved copies must exist before saveBitmapFile writes to
            // it.
            FileUtil.checkDir(Constant.imageSavaPath);
            for (int i = 0; i < mPhotoList.size(); i++) {
                // The file name is the text after the last '/'. For example "/sdcard/DCIM/a.jpg"
                // gives "a.jpg", and the copy is written as imageSavaPath + "foxcoat_a.jpg".
                if (mPhotoList.get(i).getPhtoType() == 0 && !mPhotoList.get(i).getPhotoPath().contains("http")) {
                    //如果不是URL，则以文件上传
                    String onlyName = mPhotoList.get(i).getPhotoPath().substring(mPhotoList.get(i).getPhotoPath().lastIndexOf("/") + 1, mPhotoList.get(i).getPhotoPath().length());
                    //调整方向
                    Bitmap compressedPhoto = FileUtil.amendRotatePhoto(mPhotoList.get(i).getPhotoPath(), this);
                    //重新保存了一次
                    File compressFile = FileUtil.saveBitmapFile(compressedPhoto, Constant.imageSavaPath + "foxcoat_" + onlyName);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressFile.getName(), requestFile);
                    // One empty Picture is added per file sent, so lable's picture count matches
                    // the number of uploads started.
                    lable.getPics().add(new Picture());
                    // The index i must still point at this entry when the reply arrives, so
                    // mPhotoList must not be reordered while uploads are in flight.
                    mvpPresenter.uploadImage(body, i);

                }
            }

        } catch (Exception e) {
            // Any failure in directory checks, decoding or saving ends the loop with this prompt.
            // Uploads already queued keep going.
            toastShow("检查权限是否开启");
        }


    }

    /**
     * Marks the chosen class in the grid and stores both its id and name on lable. The size picker
     * and the save check read that id.
     */
    @Override
    public void onItemClick(StatisticsClasses classes) {
        adapter.upData(classes.getId());
        tvProClasses.setText(classes.getName());
        lable.setStatistics_category_id(classes.getId());
        lable.setStatistics_category(classes.getName());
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
    public void showMgs(String show) {
        toastShow(show);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void setAllClasses(List<StatisticsClasses> lit) {
        // Drops the entry named "全部" so only concrete classes can be chosen for a record.
        for (int i = 0; i < lit.size(); i++) {
            if ("全部".equals(lit.get(i).getName())) {
                lit.remove(i);
            }
        }
        adapter.setData(lit, false);
    }

    /**
     * Called once per finished upload with the index passed to the presenter. The record is sent
     * only on the call that leaves no photo without a URL, so earlier replies just store their
     * URL.
     */
    @Override
    public void uploadImage(String url, int index) {

        //然后设置下URL
        mPhotoList.get(index).setUrl(url);
        boolean success = true;
        for (PhotoBean photo : mPhotoList) {
            if (com.meltara.onefox.Utils.StringUtils.isEmpty(photo.getUrl())) {
                success = false;
                break;
            }
        }
        // Same send step as the save button: queue cleanMapOK, then edit or save depending on
        // skuId.
        if (success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mvpPresenter.cleanMapOK();
                }
            });
            if (lable.getSkuId() != 0) {
                mvpPresenter.edit(lable, mPhotoList);
            } else {
                mvpPresenter.save(lable, mPhotoList);
            }
        }
    }

    /**
     * Replaces the working Lable with the server copy. The server field names are copied into the
     * fields the pickers and save use, so an unchanged record saves with the values it loaded.
     */
    @Override
    public void setSKUinfo(Lable lable) {
        this.lable = lable;
        this.lable.setType(this.lable.getClothesCategoryName());
        this.lable.setTypeId(this.lable.getClothes_category_id());
        this.lable.setSize(this.lable.getSku_size());
        this.lable.setPrice(this.lable.getSelling_price());
        this.lable.setStyle(this.lable.getSku_style());

        //设置数据
        initBean(this.lable);
    }

    @Override
    public void editOK(BaseData data) {
        // Only code 0 closes the screen with a success toast. Any other code leaves the screen
        // open with no message.
        if (data.getCode() == 0) {

            toastShow("编辑成功");
            finish();
        }
    }

    /**
     * Fills every field from the loaded record, using an empty string for missing text. Prices are
     * shown as "￥" plus two decimals.
     */
    private void initBean(Lable lable) {
        if (!StringUtils.isEmpty(lable.getName())) {
            editName.setText(lable.getName());
        }
        tv_sale_price.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
        tvPrimeCost.setText("￥" + UiUtils.getTwoDecimal(lable.getIn_prive()));
        tvProStyle.setText(com.meltara.onefox.Utils.StringUtils.isEmpty(lable.getSku_style()) ? "" : lable.getSku_style());
        tvClotheType.setText(com.meltara.onefox.Utils.StringUtils.isEmpty(lable.getClothesCategoryName()) ? "" : lable.getClothesCategoryName());
        tvProColor.setText(com.meltara.onefox.Utils.StringUtils.isEmpty(lable.getSku_color()) ? "" : lable.getSku_color());
        tvProSize.setText(com.meltara.onefox.Utils.StringUtils.isEmpty(lable.getSku_size()) ? "" : lable.getSku_size());

        // Highlights the record's statistics category in the grid, which is how the chosen class
        // appears in edit mode.
        adapter.upData(lable.getStatistics_category_id());

        // Snapshot of the loaded pair. Changing type or category after loading, while a size is
        // set, blocks save until a size is picked again.
        getSize = (lable.getTypeId()) + "/" + (lable.getStatistics_category_id());

        if (mPhotoList.size() > 0) {
           mPhotoList.clear();
        }
        // Server images get both path and URL. The upload loop skips them and the all-uploaded
        // check counts them as done.
        for (Picture pic : lable.getImgList()) {
            PhotoBean bean = new PhotoBean();
            bean.setPhtoType(0);
            bean.setPhotoPath(pic.getUrl());
            bean.setUrl(pic.getUrl());
            mPhotoList.add(bean);
        }

        // Adds the add tile when fewer than five images were loaded.
        if (mPhotoList.size() < 5) {
            PhotoBean bean = new PhotoBean();
            bean.setPhtoType(1);
            mPhotoList.add(bean);
        }
        addRimPhotoAdapter.setData(mPhotoList, false);

    }

    /**
     * Success shows the added message and closes. A non-zero code shows the server's message and
     * keeps the screen open for another try.
     */
    @Override
    public void saveOK(BaseData data) {
        if (data.getCode() == 0) {
            toastShow(R.string.addOK);
            finish();
        } else {
            toastShow(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same cleanup as at startup, with failures only logged so that closing the screen is
        // not interrupted.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
