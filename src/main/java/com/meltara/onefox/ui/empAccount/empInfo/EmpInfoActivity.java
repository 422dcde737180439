/*
 * Shows one employee's details, lets a permitted user edit them, and replaces the employee's
 * photo. onResume asks the presenter to load the record for empId, and LoadEmpOK fills the views.
 * Text fields are edited in separate screens opened from onViewClicked. A new photo goes camera or
 * gallery → mPhotoList → upLoadimage → requestPermissions(3), which saves a rotated copy and
 * uploads it. The presenter answers through uploadImage(String), which stores the path and calls
 * setLoadImage, and lodeImage then reloads. When AppRequestInfo.userType is 2, editing, submitting
 * and cancellation are disabled.
 */
package com.meltara.onefox.ui.empAccount.empInfo;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.meltara.onefox.ui.ShopInfo.edit_email.EditEmailActivity;
import com.meltara.onefox.ui.ShopInfo.edit_phone.EditPhoneActivity;
import com.meltara.onefox.ui.ShopInfo.edit_shopname.EditShopnameActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.ui.empAccount.empList.Emp;
import com.meltara.onefox.ui.empAccount.empList.EmpListActivity;
import com.meltara.onefox.ui.my.employees.LookEmployees.CancleEmployeesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 员工详情
 */
public class EmpInfoActivity extends MvpActivity<EmpInfoPresenter> implements EmpInfoView {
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
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.t_canLookPrice)
    TextView tCanLookPrice;
    @BindView(R.id.canLookPrice)
    CheckBox canLookPrice;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.emil)
    TextView emil;
    @BindView(R.id.edit_emil)
    TextView editEmil;
    @BindView(R.id.SubmitButton)
    TextView SubmitButton;
    @BindView(R.id.userLayout)
    RelativeLayout userLayout;
    /**
     * Reused by each click branch and by UpdataEmpInfoOK; only the most recent Intent is kept.
     */
    private Intent intent;

    //图片选择
    private ArrayList<PhotoBean> mPhotoList = new ArrayList<>();
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Read once from the "empId" extra in onCreate (0 if absent) and sent, as a string or an int
     * extra, to every presenter call and edit screen.
     */
    private int empId = 0;
    /**
     * Stays empty until the presenter reports an uploaded image; Submit sends this value, so it is
     * still empty if the photo was not changed.
     */
    private String imagePath = "";
    /**
     * Set to 1 just before an upload starts so the next onResume skips one reload; every click
     * resets it to 0.
     */
    private int backType = 0;//0--用户直接修改界面和图片 返回刷新数据   1---员工信息没有变化只更换图片后再返回不用刷新数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_info);
        ButterKnife.bind(this);
        // Mode 1 only requests the permissions up front; the gallery and upload paths request them
        // again when they need them.
        requestPermissions(1);
        // Clears the folder of saved photo copies before the screen is set up; any failure is only
        // logged, so the screen still opens.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
        empId = getIntent().getIntExtra("empId", 0);
        UiUtils.loge("员工详情的id：" + empId);
        // The cancellation label appears only when the launching Intent carries an action and
        // userType is not 2; the same two checks guard the relactiveRegistered click.
        if (getIntent().getAction() != null) {
            if (2 != AppRequestInfo.userType) {
                tvRight.setText(R.string.cancellation);
            } else {
                tvRight.setText("");
            }
        } else {
            tvRight.setText("");
        }

        // Removes the edit icons from the three text fields; their click handlers also ignore taps
        // for this user type.
        if (2 == AppRequestInfo.userType) {
            editName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            editPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            editEmil.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, such as coming back from an edit screen, except once after an
        // upload set backType to 1.
        if (0 == backType) {
            mvpPresenter.loadPerInfo(empId + "");
        } else {
            backType = 0;
        }
    }

    @Override
    protected EmpInfoPresenter createPresenter() {
        return new EmpInfoPresenter(this);
    }

    private void initViews() {
        boolean isCanLookPrice = canLookPrice.isChecked();


        tvTitle.setText(R.string.emp_info);
        userLayout.setVisibility(View.GONE);

        // Submit and the price checkbox are usable only when userType is not 2.
        if (2 != AppRequestInfo.userType) {
            SubmitButton.setVisibility(View.VISIBLE);
            canLookPrice.setClickable(true);
            canLookPrice.setEnabled(true);
        } else {
            SubmitButton.setVisibility(View.GONE);
            canLookPrice.setClickable(false);
            canLookPrice.setEnabled(false);
        }

    }

    @OnClick({R.id.SubmitButton, R.id.relactiveRegistered, R.id.img_pic, R.id.edit_name,
            R.id.edit_phone, R.id.edit_emil, R.id.relativeBack})
    public void onViewClicked(View view) {
        // Any click makes the next onResume reload the record.
        backType = 0;
        switch (view.getId()) {
            case R.id.SubmitButton:
                //提交
                if (2 != AppRequestInfo.userType) {
                    // Maps the checkbox to 1 when checked and 0 otherwise; uploadImage uses the
                    // same mapping.
                    int canlook = 1;
                    if (canLookPrice.isChecked()) {
                        canlook = 1;
                    } else {
                        canlook = 0;
                    }
                    mvpPresenter.setPerInfo(empId + "", imagePath, canlook);
                }
                break;
            case R.id.edit_emil:
                if (2 != AppRequestInfo.userType) {
                    //更新邮箱
                    intent = new Intent(this, EditEmailActivity.class);
                    // Each edit screen receives the employee id and type 1; name, phone and email
                    // all use the same extras.
                    intent.putExtra("id", empId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.edit_name:
                if (2 != AppRequestInfo.userType) {
                    //更新员工名称
                    intent = new Intent(this, EditShopnameActivity.class);
                    intent.putExtra("id", empId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.edit_phone:
                if (2 != AppRequestInfo.userType) {
                    //更新员工电话
                    intent = new Intent(this, EditPhoneActivity.class);
                    intent.putExtra("id", empId);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.img_pic:
                if (2 != AppRequestInfo.userType) {
                    //更新员工头像
                    openCream();
                }
                break;
            case R.id.relactiveRegistered:
                //注销
                if ((getIntent().getAction() != null) && (2 != AppRequestInfo.userType)) {
                    intent = new Intent(this, CancleEmployeesActivity.class);
                    intent.putExtra("empId", empId);
                    // Request code 1 pairs with result code 4 in onActivityResult, which closes
                    // this screen.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.relativeBack:
                //返回
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4 for request 1 finishes the activity. The result pairs 24/25 and 26/27 carry a
        // new photo list in the "mPhotoList" extra, which replaces the current list and goes to
        // upLoadimage.
        if ((1 == requestCode) && (4 == resultCode)) {
            finish();
        } else if (((24 == requestCode) && (25 == resultCode)) ||
                ((26 == requestCode) && (27 == resultCode))) {
            if (mPhotoList.size() > 0) {
                mPhotoList.clear();
            }
            // data is read without a null check, so these result codes must arrive with that
            // extra.
            mPhotoList = (ArrayList<PhotoBean>) data.getSerializableExtra("mPhotoList");
            upLoadimage();
        }
    }

    /**
     * 拍照、相册选择图片
     */
    private void openCream() {
        // Runs for whichever option the user taps in the chooser: the camera option goes straight
        // to GalleryFinal, while the gallery option first needs the permissions.
        showChoosePhoto(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 配置
                FunctionConfig config = new FunctionConfig.Builder()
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
                switch (v.getId()) {
                    case R.id.choosePhoto://立即拍照
                        //启动拍照
                        GalleryFinal.openCamera(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
                        break;
                    case R.id.chooseGallery://从相册中选择
                        // Mode 2 opens ChoosePhotoActivity for a single picture with request code
                        // 26.
                        requestPermissions(2);
                        break;
                }
            }
        });
    }


    /**
     * These three are always requested together; storage and camera are used by the photo save and
     * capture paths.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Receives the camera result. Only the first returned photo is used, and it follows the same
     * upload path as a gallery result; failures do nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (mPhotoList.size() > 0) {
                    mPhotoList.clear();
                }
                PhotoBean mphotoBean = new PhotoBean();
                mphotoBean.setPhotoPath(resultList.get(0).getPhotoPath());
                mPhotoList.add(mphotoBean);

                upLoadimage();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    //申请权限   mType:  1--正常申请权限   2--启动相册   3--处理并上传选中的图片
    @TargetApi(23)
    private void requestPermissions(final int mtype) {
        // The chosen action runs only after the permissions are granted; on denial nothing runs.
        PermissionsManager.getInstance().requestParsManifestPermissionsIfNecessary(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (1 == mtype) {
                    //仅申请权限
                } else if (2 == mtype) {
                    Intent intent = new Intent(EmpInfoActivity.this, ChoosePhotoActivity.class);
                    intent.putExtra("mPhotoList", mPhotoList);
                    intent.putExtra("maxNum", 1);
                    startActivityForResult(intent, 26);
                } else if (3 == mtype) {
                    // Mode 3 shows the local photo at once, then saves a rotation-corrected copy
                    // in Constant.imageSavaPath and uploads that copy.
                    FileUtil.deleteFolderFile();
                    ImageLoadUtil.loadImageSetDEFULT(EmpInfoActivity.this, "file://" + mPhotoList.get(0).getPhotoPath(), imgPic, R.mipmap.foxcode_default);
                    FileUtil.checkDir(Constant.imageSavaPath);
                    // Takes the text after the last '/'. For example, "/sdcard/DCIM/IMG_1.jpg"
                    // gives "IMG_1.jpg", which is saved as "foxcoat_IMG_1.jpg". With no '/',
                    // lastIndexOf returns -1, so the start is 0 and the whole path is kept.
                    String phototName = mPhotoList.get(0).getPhotoPath().substring((mPhotoList.get(0).getPhotoPath().lastIndexOf("/") + 1), mPhotoList.get(0).getPhotoPath().length());
                    File file = FileUtil.saveBitmapFile(FileUtil.amendRotatePhoto(mPhotoList.get(0).getPhotoPath(), EmpInfoActivity.this), Constant.imageSavaPath + "foxcoat_" + phototName);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The copy is sent as a multipart form part named "file" under its own file
                    // name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // Set before the upload so the next onResume does not reload the record over
                    // the photo just shown locally.
                    backType = 1;
                    mvpPresenter.uploadImage(part);
                }
            }

            @Override
            public void onDenied(String permission) {
            }
        });

    }

    //处理选中的图片并上传
    private void upLoadimage() {
        // A null or empty list means nothing was picked, so no upload starts.
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            try {
                // Exceptions thrown while this call runs are caught and shown as a toast asking
                // the user to check permissions.
                requestPermissions(3);
            } catch (Exception e) {
                e.printStackTrace();
                toastShow("检查权限是否开启");
            }
        }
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
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void showMgs(String msg) {

    }

    /**
     * Called by the presenter after the photo change is stored, to show the refreshed record.
     */
    @Override
    public void lodeImage() {
        mvpPresenter.loadPerInfo(empId + "");
    }

    @Override
    public void LoadEmpOK(BaseData<Emp> empBaseDate) {
        UiUtils.loge(empBaseDate.getContent().toString());
        Emp emp = empBaseDate.getContent();

        // Where StringUtils.isEmpty is true, the picture URL and text fields get "". A canLook of
        // 0 unchecks the box; any other value checks it.
        ImageLoadUtil.loadImageSetDEFULT(EmpInfoActivity.this, StringUtils.isEmpty(emp.getPic()) ? "" : emp.getPic(), imgPic, R.mipmap.foxcode_default);
        editName.setText(StringUtils.isEmpty(emp.getName()) ? "" : emp.getName());
        editPhone.setText(StringUtils.isEmpty(emp.getPhone()) ? "" : emp.getPhone());
        editEmil.setText(StringUtils.isEmpty(emp.getEmail()) ? "" : emp.getEmail());
        if (0 == emp.getCanLook()) {
            canLookPrice.setChecked(false);
        } else {
            canLookPrice.setChecked(true);
        }
    }

    /**
     * After a successful submit, opens the employee list and closes this screen.
     */
    @Override
    public void UpdataEmpInfoOK(BaseData empBaseDate) {
        intent = new Intent(this, EmpListActivity.class);
        startActivity(intent);
        toastShow(R.string.updataOK);
        finish();
    }

    /**
     * Called with the path of the uploaded photo. The path is kept for a later Submit and saved
     * right away with the current price-viewing flag.
     */
    @Override
    public void uploadImage(String imagePath) {
        this.imagePath = imagePath;
        int canlook = 1;
        if (canLookPrice.isChecked()) {
            canlook = 1;
        } else {
            canlook = 0;
        }
        mvpPresenter.setLoadImage(empId + "", imagePath, canlook);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the saved photo copies when the screen is destroyed; errors are only logged.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
