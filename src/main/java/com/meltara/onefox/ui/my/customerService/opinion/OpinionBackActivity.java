/*
 * Runs the feedback screen: the user picks one feedback type from a list loaded from the server,
 * writes content, enters a phone number or email, attaches photos and submits. The presenter
 * fetches the types on create and answers through the OpinionBackView callbacks. Photos live in
 * mPhotoList, where an entry of phtoType 1 is the "add" tile that is appended only while fewer
 * than five entries exist. On submit, input is validated and the tile is removed. If any photo
 * lacks a server url, every photo is re-saved to a temp folder and uploaded, and uploadImage
 * collects the urls into pics until savaPro can send the JSON and the comma-joined urls.
 */
package com.meltara.onefox.ui.my.customerService.opinion;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.FileUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.runtimepermissions.PermissionsManager;
import com.meltara.onefox.runtimepermissions.PermissionsResultAction;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.AddRimPhotoAdapter;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户意见反馈
 */

public class OpinionBackActivity extends MvpActivity<OpinionBackPresenter> implements OpinionBackView, AddRimPhotoAdapter.OnPhotoItemClickListener, OpinionTypeAdapter.OnItemClickListener {

    /**
     * The six view fields below are filled by the generated binding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.photoList)
    RecyclerView photoList;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.tvRight)
    TextView tvRight;

    //反馈类型集合
    private List<OptionBackType> data;
    private OpinionTypeAdapter opinionTypeAdapter;

    /**
     * Shows mPhotoList, including the add tile, as a five-column grid.
     */
    private AddRimPhotoAdapter addRimPhotoAdapter;
    private final int REQUEST_CODE_CAMERA = 1000;
    /**
     * Passed to GalleryFinal.openCamera; the result callback does not look at the request code.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private Intent intent;
    /**
     * Server urls indexed like mPhotoList; created only in updataImages, so savaPro sees null when
     * no upload has run.
     */
    private String[] pics;
    /**
     * Requested together in every mode of requestPermissions.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Local photos (phtoType 0 with a path) plus the trailing add tile; replaced wholesale by the
     * list returned from ChoosePhotoActivity.
     */
    private List<PhotoBean> mPhotoList = new ArrayList<PhotoBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_back);
        ButterKnife.bind(this);

        tvRight.setText(""+getResources().getString(R.string.opinion_submit));


        // Mode 1 matches neither branch in onGranted, so this only prompts for the permissions up
        // front.
        requestPermissions(1);

        // Clears the temp image folder left from an earlier visit; a failure is only printed and
        // the screen still opens.
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTitle.setText(R.string.opinionSevice_title);

        grideList.setLayoutManager(new GridLayoutManager(this, 3));
        opinionTypeAdapter = new OpinionTypeAdapter(this);
        grideList.setAdapter(opinionTypeAdapter);
        opinionTypeAdapter.setOnItemClickListener(this);
        // Asynchronous; the list arrives later through getBackType(bean), which fills the
        // three-column grid.
        mvpPresenter.getBackType();


        WindowManager m = getWindowManager();
        // Screen width in pixels is handed to the photo adapter along with the five-column grid.
        int widthSize = m.getDefaultDisplay().getWidth();
        photoList.setLayoutManager(new GridLayoutManager(this, 5));
        addRimPhotoAdapter = new AddRimPhotoAdapter(this, widthSize);
        photoList.setAdapter(addRimPhotoAdapter);
        addRimPhotoAdapter.setOnPhotoItemClickListener(this);
        // Seeds the list with only the add tile, so the grid starts with a single tile.
        PhotoBean photoBean = new PhotoBean();
        photoBean.setPhtoType(1);
        mPhotoList.add(photoBean);
        addRimPhotoAdapter.setData(mPhotoList, false);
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
        // The presenter calls this when a response carries code 2.
        againLogin();
    }

    @Override
    public void getBackType(BaseData<List<OptionBackType>> bean) {
        // Keeps the server objects so later taps can flag one of them as selected.
        this.data = bean.getContent();
        opinionTypeAdapter.setData(data, false);
    }

    @Override
    public void saveOk(BaseData bean) {
        // Shows the server message, then closes the screen.
        toastShow("" + bean.getMsg());
        finish();
    }

    /**
     * 图片上传完成回调
     *
     * @param pathSb 服务器图片地址
     * @param pos    对应的位置
     */
    @Override
    public void uploadImage(String pathSb, int pos) {
        // Submission waits until every PhotoBean has its server url; each upload callback rechecks
        // this, and only when none is empty does savaPro send the feedback.
        pics[pos] = pathSb;
        // pos is the index captured in updataImages, so it addresses the same entry in pics and in
        // mPhotoList.
        mPhotoList.get(pos).setUrl(pathSb);
        boolean isEnd = true;
        for (PhotoBean s : mPhotoList) {
            if (StringUtils.isEmpty(s.getUrl())) {
                isEnd = false;
                break;
            }
        }

        // savaPro does nothing while isEnd is false, so only the last upload to finish sends the
        // feedback.
        savaPro(isEnd);
    }

    /**
     * 向服务器提交反馈
     *
     * @param isEnd
     */
    private void savaPro(boolean isEnd) {
        if (isEnd) {
            // Queued on the handler, which was created with the activity on the main thread, so
            // the progress dialog from submit closes after this callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });

            //获取提交内容
            String st = editContent.getText().toString();

            //意见类型标签 + 提交的状态
            JSONObject jsonObjectData = new JSONObject();
            try {
                // id and contact were set by onViewClicked before any path reaches here.
                jsonObjectData.put("feedbackTypeId", id);
                jsonObjectData.put("shopId", AppRequestInfo.shopId);
                jsonObjectData.put("UserInfoId", AppRequestInfo.empid);
                jsonObjectData.put("content", "" + st);
                jsonObjectData.put("contact", contact);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //拼接图片名称字符串
            String sd = "";
            // Example: pics {"a","b"} builds "a,b,", which the trim below turns into "a,b"; with
            // pics null the url string stays empty.
            if (this.pics != null && this.pics.length > 0) {
                StringBuffer sb = new StringBuffer();
                for (String s : pics) {
                    sb.append(s + ",");
                }
                sd = sb.toString();
            }

            //去掉最后一个逗号
            if (!StringUtils.isEmpty(sd)) {
                sd = sd.substring(0, sd.length() - 1);
            }

            // The presenter shows loading and posts; on code 0 saveOk closes the activity.
            mvpPresenter.sendBackType(jsonObjectData.toString(), sd);
        }

    }

    @Override
    protected OpinionBackPresenter createPresenter() {
        return new OpinionBackPresenter(this);
    }


    /**
     * Receives clicks on the back and submit containers through the generated binding.
     */
    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered: //提交反馈
                // If several types were flagged, the last one in the list wins; an id of 0 is
                // treated as no selection.
                int postion = 0;
                if (data != null) {
                    for (OptionBackType s : data) {
                        if (s.isSelected()) {
                            postion = s.getId();
                        }
                    }
                }
                id = postion;

                if (id == 0) {
                    toastShow("请选择反馈类型");
                    return;
                }

                //获取联系方式
                contact = editPhone.getText().toString();
                if (contact.length() == 0) {
                    toastShow("请输入您的联系方式，以便我们解决问题后及时与您联系！");
                    return;
                }
                // A contact containing "@" is checked as an email, anything else as a phone
                // number.
                if (contact.indexOf("@") == -1) {//不为邮箱，验证电话是否正确
                    if (!UiUtils.validatePhoneNumber(contact)) {
                        toastShow("请你输入正确格式的手机号码");
                        return;
                    }
                } else {
                    if (!UiUtils.isEmail(contact)) {
                        toastShow("请你输入正确格式的邮箱");
                        return;
                    }
                }

                //去掉添加图片按钮
                for (int i = 0; i < mPhotoList.size(); i++) {
                    if (1 == mPhotoList.get(i).getPhtoType()) {
                        mPhotoList.remove(i);
                    }
                }

                //判断是否需要上传
                boolean isEnd = true;
                for (PhotoBean s : mPhotoList) {
                    if (StringUtils.isEmpty(s.getUrl())) {
                        isEnd = false;
                        break;
                    }
                }
                if (isEnd) {
                    savaPro(isEnd);
                } else {
                    try {
                        //网络请求dialog
                        showProgress();
                        //动态权限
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
                    } catch (Exception e) {
                        toastShow("检查权限是否开启");
                    }
                }
                break;
        }
    }

    /**
     * Id of the chosen feedback type, with 0 meaning none.
     */
    private int id = 0;
    private String contact = "";
    private ArrayList<String> listUrls = new ArrayList<String>();

    /**
     * Created on the main thread with the activity, and used to queue dialog changes and upload
     * calls there.
     */
    Handler handler = new Handler();

    //反馈图片上传
    private void updataImages() {
        FileUtil.deleteFolderFile();
        FileUtil.checkDir(Constant.imageSavaPath);
        // pics is sized to the list here; uploadImage fills each slot with its photo's url.
        pics = new String[mPhotoList.size()];
        for (int i = 0; i < mPhotoList.size(); i++) {
            //只上传已选择的图片
            if (mPhotoList.get(i).getPhtoType() == 0) {
                // Takes the text after the last "/": "/x/y/IMG_1.jpg" gives "IMG_1.jpg", saved as
                // imageSavaPath + "foxcoat_IMG_1.jpg"; a path with no slash is used whole, since
                // -1 + 1 is 0.
                String phtoName = mPhotoList.get(i).getPhotoPath().substring(mPhotoList.get(i).getPhotoPath().lastIndexOf("/") + 1, mPhotoList.get(i).getPhotoPath().length());
                File file = FileUtil.saveBitmapFile(FileUtil.amendRotatePhoto(mPhotoList.get(i).getPhotoPath(), this), Constant.imageSavaPath + "foxcoat_" + phtoName);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // The captured index travels through the presenter back to uploadImage, which
                // fills pics at that slot.
                final int finalI = i;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mvpPresenter.uploadImage(body, finalI);
                    }
                };
                // Each upload call is queued to run on the main thread after the loop ends.
                handler.post(runnable);
            } else {
                mPhotoList.remove(i);
            }
        }
    }

    /**
     * 反馈类型的点击事件
     *
     * @param gmBean
     */
    @Override
    public void onUserDeviceItemClick(OptionBackType gmBean) {
        for (int i = 0; i < data.size(); i++) {
            if (gmBean.getId() == data.get(i).getId()) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        opinionTypeAdapter.setData(data, false);
    }

    @TargetApi(23)
    private void requestPermissions(final int mtype) {
        PermissionsManager.getInstance().requestParsManifestPermissionsIfNecessary(this, permissions, new PermissionsResultAction() {

            @Override
            public void onGranted() {
                if (2 == mtype) {
                    intent = new Intent(OpinionBackActivity.this, ChoosePhotoActivity.class);
                    intent.putExtra("mPhotoList", (Serializable) mPhotoList);
                    intent.putExtra("maxNum", 5);
                    startActivityForResult(intent, 26);
                } else if (3 == mtype) {
                    updataImages();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (26 == requestCode && 27 == resultCode) {
            mPhotoList = (List<PhotoBean>) data.getSerializableExtra("mPhotoList");
            refreshShopPic();
        } else if (24 == requestCode && 25 == resultCode) {
            mPhotoList = (List<PhotoBean>) data.getSerializableExtra("mPhotoList");
            refreshShopPic();
        }
    }


    /**
     * Camera options for GalleryFinal: editing, rotation, preview and a forced 700x700 non-square
     * crop, with up to 8 for multi-select.
     */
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

    /**
     * 调用系统相册和相机回调
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                //通知媒体库扫描新图片
                Uri data = Uri.fromFile(new File(resultList.get(0).getPhotoPath()));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(data);
                sendBroadcast(intent);
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoPath(resultList.get(0).getPhotoPath());
                mPhotoList.add(photoBean);
                //刷新图片集合
                refreshShopPic();
            }
        }

        // Camera failures are ignored and the list is left as it was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };


    /**
     * Moves the add tile to the end while under five entries; example: [p1, tile] plus a new p2 is
     * [p1, tile, p2], size 3, which becomes [p1, p2] and then [p1, p2, tile].
     */
    private void refreshShopPic() {
        // A null list is left alone and the adapter is not refreshed.
        if (mPhotoList != null) {
            if (mPhotoList.size() < 5) {
                if (mPhotoList.size() > 0) {
                    for (int i = 0; i < mPhotoList.size(); i++) {
                        if (1 == mPhotoList.get(i).getPhtoType()) {
                            mPhotoList.remove(i);
                        }
                    }
                }
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhtoType(1);
                mPhotoList.add(photoBean);
            }
            addRimPhotoAdapter.setData(mPhotoList, false);
        }
    }

    /**
     * Example: [p1, p2, tile] with pos 0 becomes [p2, tile], then [p2], then [p2, tile]; an empty
     * list still gets the tile back, so the grid is never blank.
     */
    @Override
    public void onDeletePhontoClick(PhotoBean gmBean, int pos) {
        mPhotoList.remove(pos);
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (1 == mPhotoList.get(i).getPhtoType()) {
                mPhotoList.remove(i);
            }
        }
        if (mPhotoList.size() > 0) {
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

    /**
     * The tile is stripped first, so the list handed to ChoosePhotoActivity or extended by the
     * camera callback holds only photos; refreshShopPic re-adds it afterwards.
     */
    @Override
    public void onLookPhontoClick(PhotoBean gmBean, int pos) {
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (1 == mPhotoList.get(i).getPhtoType()) {
                mPhotoList.remove(i);
            }
        }

        if (1 == gmBean.getPhtoType()) {
            // Opens the chooser from showChoosePhoto only when the tapped item is the add tile.
            showChoosePhoto(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.chooseGallery: //从相册选择
                            requestPermissions(2);
                            break;
                        case R.id.choosePhoto: //从相机拍照
                            GalleryFinal.openCamera(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            FileUtil.deleteFolderFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
