/*
 * Shows the current shop's profile and lets the user replace the shop logo or open a separate
 * editor for each field. Each onResume asks the presenter to load the shop info, and the result
 * comes back through setShopInfo, which fills the views and caches the staff count. A logo change
 * runs through several steps: a camera or gallery pick fills mPhotoList, a permission check
 * follows, and the picked photo is re-saved and sent as a multipart upload. The URI returned to
 * uploadImage is then set as the logo, followed by a reload. shopType and AppRequestInfo.userType
 * decide which rows are visible and which clicks do anything.
 */
package com.meltara.onefox.ui.ShopInfo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.FileUtil;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.runtimepermissions.PermissionsManager;
import com.meltara.onefox.runtimepermissions.PermissionsResultAction;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.ShopInfo.editLoaction.EditLoactionActivity;
import com.meltara.onefox.ui.ShopInfo.edit_email.EditEmailActivity;
import com.meltara.onefox.ui.ShopInfo.edit_phone.EditPhoneActivity;
import com.meltara.onefox.ui.ShopInfo.edit_shopname.EditShopnameActivity;
import com.meltara.onefox.ui.ShopInfo.edit_signature.EditSignatureActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.ui.empAccount.empCreate.EmpCreateActivity;
import com.meltara.onefox.ui.empAccount.empList.EmpListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShopInfoActivity extends MvpActivity<ShopInfoPresenter> implements ShopInfoView {

    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.shopNameNext)
    ImageView shopNameNext;
    @BindView(R.id.edit_fox_name)
    TextView editFoxName;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.phoneNext)
    ImageView phoneNext;
    @BindView(R.id.edit_emil)
    TextView editEmil;
    @BindView(R.id.emailNext)
    ImageView emailNext;
    @BindView(R.id.edit_location)
    TextView editLocation;
    @BindView(R.id.shopAddressNext)
    ImageView shopAddressNext;
    @BindView(R.id.edit_signature)
    TextView editSignature;
    @BindView(R.id.edit_signature_Next)
    ImageView editSignatureNext;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.fox_name)
    TextView foxName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.emil)
    TextView emil;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.edit_create_staff)
    TextView editCreateStaff;
    @BindView(R.id.edit_create_Next)
    ImageView editCreateNext;
    @BindView(R.id.create_staff)
    TextView createStaff;
    @BindView(R.id.employessLayout)
    RelativeLayout employessLayout;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.userLayout)
    RelativeLayout userLayout;
    @BindView(R.id.userImageNext)
    ImageView userImageNext;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;

    /**
     * Holds the current pick, and only element 0 is ever shown or uploaded. It is also handed to
     * ChoosePhotoActivity as the existing selection.
     */
    private ArrayList<PhotoBean> mPhotoList = new ArrayList<>();//所选图片的

    private final int REQUEST_CODE_CAMERA = 1000;//照相
    /**
     * Passed as the request code to GalleryFinal.openCamera, but the result callback does not look
     * at the code.
     */
    private final int REQUEST_CODE_GALLERY = 1001;//图库

    /**
     * Read from the "shopType" intent extra and defaults to 0. A value of 1 hides the user, staff
     * and submit rows, and it also decides where the staff row leads.
     */
    private int shopType = 0;
    /**
     * Copied from each loaded ShopInfo. When shopType is 0, a value of 0 sends the staff row to
     * the create screen instead of the list.
     */
    private int staffCount = 0;

    /**
     * The last ShopInfo that was loaded, which is passed to the location editor. It stays null
     * until the first load returns.
     */
    ShopInfo info;

    /**
     * All three permissions are requested together before any gallery pick or upload goes ahead.
     */
    private String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);

        // Asks for permissions up front; mtype 1 has no branch in onGranted, so nothing else
        // happens once they are granted.
        requestPermissions(1);

        // Clears images saved by earlier uploads; a failure is only logged so the screen still
        // opens.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must be read before initView, because initView uses it to decide which views are
        // visible.
        shopType = getIntent().getIntExtra("shopType", 0);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate shows the updated values after returning from any
        // editor activity. The ids are turned into strings by concatenating them with "".
        mvpPresenter.loadShopInfo(AppRequestInfo.empid + "", AppRequestInfo.shopId + "");
    }

    private void initView() {
        tvTitle.setText(R.string.shop_info);
        // Example: shopType 1 hides the user, staff and submit rows and relabels the fox_name
        // caption.
        if (1 == shopType) {
            userLayout.setVisibility(View.GONE);
            employessLayout.setVisibility(View.GONE);
            SubmitButton.setVisibility(View.GONE);
            foxName.setText("店铺ID");
        }

        // userType 2 hides every edit arrow, matching the checks in onViewClicked that block those
        // edits.
        if(2 == AppRequestInfo.userType){
            shopNameNext.setVisibility(View.GONE);
            phoneNext.setVisibility(View.GONE);
            emailNext.setVisibility(View.GONE);
            editSignatureNext.setVisibility(View.GONE);
            shopAddressNext.setVisibility(View.GONE);
            userImageNext.setVisibility(View.GONE);
        }
    }

    @Override
    protected ShopInfoPresenter createPresenter() {
        return new ShopInfoPresenter(this);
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

    @OnClick({R.id.img_pic, R.id.edit_name, R.id.edit_fox_name, R.id.edit_phone, R.id.edit_emil, R.id.edit_user,
            R.id.edit_location, R.id.edit_signature, R.id.SubmitButton, R.id.edit_create_staff, R.id.relativeBack,
            R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        // edit_fox_name and edit_user do nothing. relactiveRegistered is listed in @OnClick but
        // has no case, so its clicks fall through with no effect.
        switch (view.getId()) {
            case R.id.img_pic:
                if(2 != AppRequestInfo.userType){
                    openCream();
                }
                break;
            case R.id.edit_name://edit_shopname
                if(2 != AppRequestInfo.userType){
                    Intent intent = new Intent(this, EditShopnameActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.edit_fox_name:
                break;
            case R.id.edit_phone://edit_phone
                if(2 != AppRequestInfo.userType){
                    Intent intent1 = new Intent(this, EditPhoneActivity.class);
                    intent1.putExtra("type", 0);
                    intent1.putExtra("id", AppRequestInfo.shopId);
                    startActivity(intent1);
                }
                break;
            case R.id.edit_emil://edit_emil
                if(2 != AppRequestInfo.userType){
                    Intent intent2 = new Intent(this, EditEmailActivity.class);
                    intent2.putExtra("type", 0);
                    intent2.putExtra("id", AppRequestInfo.shopId);
                    startActivity(intent2);
                }
                break;
            case R.id.edit_user:
                break;
            case R.id.edit_location://edit_location
                if(2 != AppRequestInfo.userType){
                    Intent intent3 = new Intent(this, EditLoactionActivity.class);
                    // Sends the cached info, which is still null if the row is tapped before the
                    // first load returns.
                    intent3.putExtra("info", info);
                    startActivity(intent3);
                }
                break;
            case R.id.edit_signature://edit_signature
                if(2 != AppRequestInfo.userType){
                    Intent intent4 = new Intent(this, EditSignatureActivity.class);
                    startActivity(intent4);
                }
                break;
            case R.id.SubmitButton:
                // Opens the main screen and finishes this one, so Back does not return here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.edit_create_staff:

                // Example: shopType 0 with staffCount 0 opens EmpCreateActivity, and shopType 0
                // with staffCount 3 opens EmpListActivity. Any other shopType always opens the
                // list.
                if(0 == shopType){
                    if(0 == staffCount){
                        Intent intent1 = new Intent(this, EmpCreateActivity.class);
                        startActivity(intent1);
                    }else{
                        Intent intent1 = new Intent(this, EmpListActivity.class);
                        startActivity(intent1);
                    }
                }else{
                    Intent intent1 = new Intent(this, EmpListActivity.class);
                    startActivity(intent1);
                }

                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    // 选择照片上传
    private void openCream() {
        showChoosePhoto(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config allows up to 8 picks with the camera on and editing and cropping off;
                // later steps still use only the first result.
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(8)//最多选择数量（多选模式有效）
                        .setEnableCamera(true)//打开相机
                        .setEnableEdit(false)//支持编辑图片
                        .setEnableCrop(false)//支持裁剪
                        .setCropWidth(700)//裁剪宽度
                        .setCropHeight(700)//裁剪高度
                        .setEnableRotate(true)//支持旋转
                        .setCropSquare(false)//是否裁剪正方
                        .setForceCrop(true)
                        .setEnablePreview(true)
                        .build();
                switch (v.getId()) {
                    case R.id.choosePhoto:
                        // The camera path calls GalleryFinal directly without a permission check,
                        // and its result arrives in mOnHanlderResultCallback.
                        GalleryFinal.openCamera(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        break;
                    case R.id.chooseGallery:
                        // The gallery path checks permissions first, and onGranted with mtype 2
                        // then opens ChoosePhotoActivity.
                        requestPermissions(2);
                        break;
                }
            }
        });
    }

    @TargetApi(23)
    private void requestPermissions(final int mtype) {
        PermissionsManager.getInstance().requestParsManifestPermissionsIfNecessary(this,
                permissions,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (2 == mtype) {
                            Intent intent = new Intent(ShopInfoActivity.this, ChoosePhotoActivity.class);
                            intent.putExtra("mPhotoList", mPhotoList);
                            // Limits the picker to one photo. Request code 26 matches the
                            // onActivityResult branch, which expects result code 27.
                            intent.putExtra("maxNum", 1);
                            startActivityForResult(intent, 26);
                        } else if (3 == mtype) {
                            // Empties the save folder and recreates it, so the file written below
                            // is the only one left in it.
                            FileUtil.deleteFolderFile();
                            FileUtil.checkDir(Constant.imageSavaPath);

                            // Keeps the text after the last '/'. Example: "/sdcard/DCIM/a.jpg"
                            // gives "a.jpg", which is saved as imageSavaPath + "foxcoat_a.jpg". A
                            // path with no '/' gets lastIndexOf -1, so the whole path is kept.
                            String filename = mPhotoList.get(0).getPhotoPath()
                                    .substring(mPhotoList.get(0).getPhotoPath().lastIndexOf("/") + 1, mPhotoList.get(0).getPhotoPath().length());
                            // The photo is read into a bitmap by FileUtil.amendRotatePhoto and
                            // written to a new file, and that copy is what gets uploaded, not the
                            // picked file.
                            Bitmap amendRotatePhoto = FileUtil.amendRotatePhoto(mPhotoList.get(0).getPhotoPath(), ShopInfoActivity.this);
                            File photoFile = FileUtil.saveBitmapFile(amendRotatePhoto, Constant.imageSavaPath + "foxcoat_" + filename);

                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                    photoFile);
                            // The form field is named "file" and uses the saved file's name. The
                            // presenter's uploadImage sends it, and the resulting URI comes back
                            // through this activity's uploadImage(String).
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", photoFile.getName(), requestBody);
                            mvpPresenter.uploadImage(body);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
    }

    // 选择照片
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list is ignored. Otherwise the previous selection is replaced by only the
            // first returned photo.
            if (resultList != null) {
                if (mPhotoList.size() > 0) {
                    mPhotoList.clear();
                }
                PhotoBean bean = new PhotoBean();
                bean.setPhotoPath(resultList.get(0).getPhotoPath());
                mPhotoList.add(bean);
                // Starts the same preview, permission and upload chain that the gallery path uses.
                upLoadimage();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts two request/result pairs, 24/25 and 26/27, and handles both the same way. This
        // class only starts request 26, and any other pair, including a cancel, is ignored.
        if (24 == requestCode && 25 == resultCode) {
            if (mPhotoList.size() > 0) {
                mPhotoList.clear();
            }
            // Replaces the field with the returned list, so the clear above only empties the old
            // list object.
            mPhotoList = (ArrayList<PhotoBean>) data.getSerializableExtra("mPhotoList");

            upLoadimage();
        }
        else if (26 == requestCode && 27 == resultCode) {
            if (mPhotoList.size() > 0) {
                mPhotoList.clear();
            }
            mPhotoList = (ArrayList<PhotoBean>) data.getSerializableExtra("mPhotoList");

            upLoadimage();
        }
    }

    private void upLoadimage() {
        // A null or empty list skips both the preview and the upload.
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            ImageLoadUtil.loadImageCircle(this, "file://" + mPhotoList.get(0).getPhotoPath(), imgPic);
            try {
                // mtype 3 runs the save and upload once permission is granted. An exception thrown
                // from here shows a toast asking the user to check the permissions.
                requestPermissions(3);
            } catch (Exception e) {
                e.printStackTrace();
                toastShow("检查权限是否开启");
            }
        }
    }

    @Override
    public void setShopInfo(BaseData<ShopInfo> infoBaseData) {
        UiUtils.loge(infoBaseData.getContent().toString());
        upDataShopInfo(infoBaseData.getContent());
    }

    @Override
    public void upataShopLogoOK(BaseData baseData) {
        toastShow(R.string.updataOK);
        // Reloads the shop info so the new logo is shown.
        mvpPresenter.loadShopInfo(AppRequestInfo.empid + "", AppRequestInfo.shopId + "");
    }

    @Override
    public void uploadImage(String uri) {
        // Second step of the logo change: the uploaded image's URI is set as the logo of the
        // current shopId.
        mvpPresenter.updataShopLogo(AppRequestInfo.shopId + "", uri);
    }

    private void upDataShopInfo(ShopInfo shopInfo) {
        // Cached for the location editor intent.
        this.info = shopInfo;

        // An empty logo is passed on as "" together with the default mipmap, so the loader can
        // fall back to the placeholder.
        ImageLoadUtil.loadImageSetDEFULT(this, StringUtils.isEmpty(shopInfo.getShopLogo()) ? "" : shopInfo.getShopLogo(), imgPic, R.mipmap.foxcode_default);

        editName.setText(StringUtils.isEmpty(shopInfo.getShopName()) ? "" : shopInfo.getShopName());
        editFoxName.setText(StringUtils.isEmpty(shopInfo.getYiFoxAccount()) ? "" : shopInfo.getYiFoxAccount());
        editUser.setText(StringUtils.isEmpty(shopInfo.getUserAccount()) ? "" : shopInfo.getUserAccount());
        editPhone.setText(StringUtils.isEmpty(shopInfo.getPhone()) ? "" : shopInfo.getPhone());
        editEmil.setText(StringUtils.isEmpty(shopInfo.getEmail()) ? "" : shopInfo.getEmail());
        // Area and address are joined with no separator. Example: area "X" and address "Y" display
        // as "XY", and an empty part simply drops out.
        editLocation.setText((StringUtils.isEmpty(shopInfo.getArea()) ? "" : shopInfo.getArea()) + (StringUtils.isEmpty(shopInfo.getAddress()) ? "" : shopInfo.getAddress()));
        editSignature.setText(StringUtils.isEmpty(shopInfo.getPs()) ? "" : shopInfo.getPs());

        // Cached so that the staff row click can choose between the create screen and the list.
        staffCount = shopInfo.getStaffCount();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the temporary saved images when the screen goes away. Errors are only logged, so
        // destruction still completes.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
