/*
 * Screen for creating a member (when the launching intent's "type" extra is 0) or viewing and
 * editing an existing one (any other value, used as the member id). The presenter loads the level
 * list and, in edit mode, the member's details, and the callbacks fill the text views and keep the
 * chosen level id and avatar path in fields. Field taps open input dialogs whose results mark the
 * form as changed through editType, which decides whether leaving asks to save. A picked photo is
 * shown, rewritten under the image save directory and uploaded as a multipart part, and the
 * returned path is sent as the avatar when savaData posts the form as JSON.
 */
package com.meltara.onefox.ui.customer.addCustomer;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.runtimepermissions.PermissionsManager;
import com.meltara.onefox.runtimepermissions.PermissionsResultAction;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.ui.customer.Customer;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActivity extends MvpActivity<AddCustomerPresenter> implements AddCustomerView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.userImage)
    ImageView userImage;
    @BindView(R.id.editName)
    TextView editName;
    @BindView(R.id.editGrade)
    TextView editGrade;
    @BindView(R.id.editPhone)
    TextView editPhone;
    @BindView(R.id.editEmail)
    TextView editEmail;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private Intent intent;
    /**
     * Only element 0 of this list is ever read, both for the preview and for the upload; the
     * camera callback clears it before adding one photo, and the picker result replaces it.
     */
    private ArrayList<PhotoBean> mPhotoList = new ArrayList<>();
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * 0 means a new member; any other value is copied into vipId and treated as the member's id in
     * edit mode.
     */
    private int type = 0;
    /**
     * Sent as "id" by savaData. It stays 0 for a new member until saveCistomer stores the id it is
     * given, and later saves then send that id.
     */
    private int vipId=0;
    /**
     * Reference values for change detection: the loaded member in edit mode, or in create mode a
     * fresh Customer holding only the first level's id.
     */
    Customer bean;
    /**
     * Level id sent by savaData, kept as a string. It is seeded from the first level in create
     * mode or from the member's level in edit mode, then replaced by the level dialog.
     */
    private String vipLevelId="";
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @Override
    protected AddCustomerPresenter createPresenter() {
        return new AddCustomerPresenter(this);
    }

    private List<MemberGrade> ListMember = new ArrayList<>();

    /**
     * Avatar path sent as "vipAvatar"; it stays empty for a new member until an upload completes.
     */
    private String customerImage="";

    /**
     * Set once any field or the avatar changes. When true, back shows the save prompt and onResume
     * stops reloading details, so the edits are not overwritten.
     */
    private boolean editType = false;
    /**
     * Becomes 1 once a local photo is shown, so later detail loads keep the picked image and its
     * uploaded path instead of the server avatar.
     */
    private int backType=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        // Mode 1 does nothing once permission is granted; the call only asks for storage, audio
        // and camera up front.
        requestPermissions(1);
        tvRight.setText(getResources().getString(R.string.save));
        try {
            // Clears the shared temporary image folder before this screen writes any upload file;
            // failures are only logged.
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 查询会员等级列表
        mvpPresenter.getvipLevelList();
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvTitle.setText(R.string.new_member);
            // Shows the name label with a red required-field marker, in create mode only.
            nameText.setText(Html.fromHtml("<font color='#333333'>"+"姓名"+"</font>"+"<small><font color='#333333' >"+"（"+"</font></small>"+"<small><font color='#E01B30'>"+"*必填"+"</font></small>"+"<small><font color='#333333'>"+"）"+"</font></small>"));
        } else {
            // In edit mode the type extra doubles as the member id.
            vipId = type;
            tvTitle.setText(R.string.member_info);
           // 查询会员详情
            mvpPresenter.getCustomerDeatail(vipId);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are reloaded on every resume in edit mode until something is changed, so on first
        // start they are requested twice: once here and once in onCreate.
        if (this.type!=0 && !editType){
            mvpPresenter.getCustomerDeatail(vipId);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void saveCistomer(NewCustomer data) {
        vipId = data.getVipId();
    }

    @Override
    public void updataOK(BaseData baseData) {
        // Code 0 counts as success and closes the screen. Any other code shows the server message
        // and keeps the form open.
        if (baseData.getCode() ==0){
            toastShow(R.string.updataOK);
            finish();
        }else {
            showMgs(baseData.getMsg());
        }

    }

    @Override
    public void uploadImage(String path) {
        // The uploaded path replaces the avatar to be saved and counts as an unsaved change.
        this.customerImage = path;
        this.editType =true;
    }

    @Override
    public void deleteVIP() {
        finish();
    }

    @Override
    public void setvipLevelList(List<MemberGrade> list) {
        if (ListMember.size()>0) ListMember.clear();
        // In create mode the first level becomes the default. For example, levels [A(id 3), B(id
        // 5)] give vipLevelId "3", the label A, and a bean whose level id is 3, so choosing 3
        // again is not a change.
        if (this.type ==0){
            if (list.size()>0){
                bean = new Customer();
                bean.setVipLevelId(list.get(0).getId());
                this.vipLevelId = list.get(0).getId()+"";
                editGrade.setText(list.get(0).getName());
            }
        }

        // Keeps the received list itself; the level dialog is given this list.
        ListMember  =list;
    }

    @Override
    public void customerDeatail(BaseData<Customer> loginBeanBaseData) {
        bean = loginBeanBaseData.getContent();
        editName.setText(StringUtils.isEmpty(bean.getName()) ? "":bean.getName());
        editGrade.setText(StringUtils.isEmpty(bean.getLevelName()) ? "":bean.getLevelName());
        editPhone.setText(StringUtils.isEmpty(bean.getPhone()) ? "":bean.getPhone());
        editEmail.setText(StringUtils.isEmpty(bean.getEmail()) ? "":bean.getEmail());
        // Skipped once a photo has been picked, so a reload on resume doesn't replace the local
        // preview.
        if (backType==0){
            ImageLoadUtil.loadImageSetDEFULT(this, bean.getVipAvatar(), userImage, R.mipmap.foxcode_default);
        }
        // Seeds the level id that savaData sends when the user doesn't pick another level.
        this.vipLevelId = bean.getVipLevelId()+"";
        // savaData sends customerImage back as "vipAvatar", so it starts as the member's own avatar.
        if (backType==0){
            customerImage = bean.getVipAvatar();
        }
    }

    @OnClick({R.id.relativeBack,R.id.chooseImageLay, R.id.editName, R.id.editGrade, R.id.editPhone,  R.id.editEmail, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                savaData();
                break;
            case R.id.relativeBack:
                // Both branches behave the same: unsaved changes open the save prompt, otherwise
                // the screen closes.
                if (type!=0){
                    if (editType){
                        back_edit_show();
                    }else {
                        finish();
                    }
                }else {
                    if (editType){
                        back_edit_show();
                    }else {
                        finish();
                    }
                }

                break;
            case R.id.chooseImageLay:
                openCream();
                break;
            case R.id.editName:
                editCustomer(1,editName.getText().toString(), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String str) {
                        // Empty input is ignored, so the field keeps its text. In edit mode only a
                        // value that differs from the loaded name counts as a change; in create
                        // mode any entry does.
                        if (!StringUtils.isEmpty(str)){
                            if (AddCustomerActivity.this.type!=0){
                                if (!str.equals(bean.getName())){
                                    editType = true;
                                }
                            }else {
                                editType = true;
                            }
                            editName.setText(str);
                        }
                    }
                });
                break;
            case R.id.editGrade:
                editCustomerLevel(this.vipLevelId+"",ListMember,new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String str) {
                        editGrade.setText(type);
                        vipLevelId = str;
                        // The comparison is done on strings. For example, a loaded level 5 becomes
                        // "5", so reselecting "5" doesn't set editType.
                        if (!(bean.getVipLevelId()+"").equals(str)){
                            editType = true;
                        }

                    }
                });
                break;
            case R.id.editPhone:
                editCustomer(2,editPhone.getText().toString(), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String str) {
                        if (!StringUtils.isEmpty(str)){
                            if (AddCustomerActivity.this.type!=0){
                                if (!str.equals(bean.getPhone())){
                                    editType = true;
                                }
                            }else {
                                editType = true;
                            }
                            editPhone.setText(str);
                        }
                    }
                });
                break;
            case R.id.editEmail:
                editCustomer(3,editEmail.getText().toString(), new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String type, String str) {
                        if (!StringUtils.isEmpty(str)){
                            if (AddCustomerActivity.this.type!=0){
                                if (!str.equals(bean.getEmail())){
                                    editType = true;
                                }
                            }else {
                                editType = true;
                            }
                            editEmail.setText(str);
                        }
                    }
                });
                break;

        }
    }

    public void savaData() {
        // Name is the only required field; phone and email are sent even when empty.
        if (StringUtils.isEmpty(editName.getText().toString())){
            toastShow("会员姓名是必填信息，请填写完整");
            return;
        }
        String name = editName.getText().toString();
        String phone = editPhone.getText().toString();
        String email = editEmail.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", AppRequestInfo.shopId);
            jsonObject.put("id", vipId);
            jsonObject.put("vipAvatar", this.customerImage);
            jsonObject.put("name", name);
            jsonObject.put("vipLevelId",vipLevelId);
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mvpPresenter.saveCustomer(jsonObject.toString());
    }

    private void back_edit_show() {

        // The confirm button saves through savaData, and the cancel button closes the screen
        // without saving.
        showWarning(AddCustomerActivity.this,getResources().getString(R.string.delete_custmer), getResources().getString(R.string.save), getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.queding:
                        savaData();
                        break;
                    case R.id.quxiao:
                        finish();
                        break;
                }
            }
        });

    }

    /**
     * Uses only the first returned photo, which replaces mPhotoList and starts the preview and
     * upload.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (mPhotoList.size() > 0) {
                    mPhotoList.clear();
                }
                PhotoBean bean = new PhotoBean();
                bean.setPhotoPath(resultList.get(0).getPhotoPath());
                mPhotoList.add(bean);
                upLoadimage();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    private void openCream() {
        showChoosePhoto(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt on every tap: it forces a crop to 700 by 700 and allows editing,
                // rotation and preview.
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(8)
                        .setEnableCamera(true)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setCropWidth(700)
                        .setCropHeight(700)
                        .setEnableRotate(true)
                        .setCropSquare(false)
                        .setForceCrop(true)
                        .setEnablePreview(true)
                        .build();
                switch (view.getId()) {

                    case R.id.choosePhoto: //拍照
                        // The captured photo comes back through mOnHanlderResultCallback.
                        GalleryFinal.openCamera(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        break;
                    case R.id.chooseGallery: //相册
                        // The in-app picker opens only after permissions are granted, through mode
                        // 2.
                        requestPermissions(2);
                        break;
                }

            }
        });
    }

    @TargetApi(23)
    private void requestPermissions(final int mtype) {
        PermissionsManager.getInstance().requestParsManifestPermissionsIfNecessary(AddCustomerActivity.this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (1 == mtype) {

                } else if (2 == mtype) {//相册
                    Intent intent = new Intent(AddCustomerActivity.this, ChoosePhotoActivity.class);
                    intent.putExtra("mPhotoList", mPhotoList);
                    intent.putExtra("maxNum", 1);
                    startActivityForResult(intent, 26);
                } else if (3 == mtype) {//上传头像
                    // Emptying the folder first leaves only the new file in it.
                    FileUtil.deleteFolderFile();
                    FileUtil.checkDir(Constant.imageSavaPath);
                    // The file name is the text after the last '/', so /sdcard/DCIM/a.jpg gives
                    // a.jpg, which is then saved with a fixed prefix.
                    String name = mPhotoList.get(0).getPhotoPath().substring(mPhotoList.get(0).getPhotoPath().lastIndexOf("/") + 1, mPhotoList.get(0).getPhotoPath().length());
                    // The photo is reloaded with its rotation corrected before it is written to
                    // the new file.
                    Bitmap bitmap = FileUtil.amendRotatePhoto(mPhotoList.get(0).getPhotoPath(), AddCustomerActivity.this);
                    File file = FileUtil.saveBitmapFile(bitmap, Constant.imageSavaPath + "foxcoat_" + name);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The server receives the image as a form part named "file", carrying the
                    // saved file's name.
                    MultipartBody.Part part1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    mvpPresenter.uploadImage(part1);
                }

            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts result 25 for request 24 or result 27 for request 26, and the returned list
        // replaces mPhotoList.
        if ((24 == requestCode && 25 == resultCode) || (26 == requestCode && 27 == resultCode)) {
            if (mPhotoList.size() > 0) {
                mPhotoList.clear();
            }
            mPhotoList = (ArrayList<PhotoBean>) data.getSerializableExtra("mPhotoList");
            upLoadimage();
        }
    }

    private void upLoadimage() {
        // A null or empty list does nothing, so backType keeps its value.
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            backType=1;
            ImageLoadUtil.loadImageCircle(this, "file://" + mPhotoList.get(0).getPhotoPath(), userImage);
            FileUtil.bitmapToBase64(mPhotoList.get(0).getPhotoPath());
            try {
                // Any exception thrown while this runs is logged, and a toast asks the user to
                // check permissions.
                requestPermissions(3);
            } catch (Exception e) {
                e.printStackTrace();
                toastShow("检查权限是否开启");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the on-screen back button. super is not called for this
        // key, so the default handling in onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type!=0){
                if (editType){
                    back_edit_show();
                }else {
                    finish();
                }
            }else {
                if (editType){
                    back_edit_show();
                }else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The broadcast is sent on every destroy, saved or not, so listeners can refresh their
        // member data. Then the temporary folder is cleared and errors are ignored.
        Intent intent = new Intent();
        intent.setAction("com.foxcoat.updatacustomer");
        sendBroadcast(intent);
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
        }
    }
}
