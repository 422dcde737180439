/*
 * Lets the user pick up to maxNum images from the device's external image store in a four-column
 * grid, starting from the selection passed in "mPhotoList". getData reads the store on a worker
 * thread into photoBeanList, then posts message 1 to the handler. On the main thread the handler
 * marks the photos that are already chosen, creates the adapter and scrolls to the end. Tapping a
 * tile opens PhotoLookActivity for preview with request 28, and tapping its mark toggles the
 * selection and renumbers the order tags. back() returns the final selection with result code 27.
 */
package com.meltara.onefox.ui.choosePhoto;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.utils.ILogger;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.ui.choosePhoto.photolook.PhotoLookActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class ChoosePhotoActivity extends BaseActivity implements ChoosePhotoAdapter.OnMallsItemClickListener {

    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    private ChoosePhotoAdapter mAdapter;

    @BindView(R.id.textChoose)
    TextView textChoose;
    @BindView(R.id.allChoose)
    TextView allChoose;

    /**
     * Every scanned photo, in grid order. The worker thread fills it, and the main thread reads it
     * only after message 1 arrives.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    /**
     * Selected photos in the order they were picked; an entry's index plus one is the tag number
     * shown on its tile.
     */
    private List<PhotoBean> mPhotoList = new ArrayList<>();
    private int width = 0;
    /**
     * Upper bound on mPhotoList's size, enforced when a photo is toggled on; 0 when the extra is
     * missing, which blocks every selection.
     */
    private int maxNum = 0;

    private GridLayoutManager gridLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosephoto);
        ButterKnife.bind(this);

        // The caller must supply this list, because the handler and the toggle code call size() on
        // it.
        mPhotoList = (List<PhotoBean>) getIntent().getSerializableExtra("mPhotoList");
        maxNum = getIntent().getIntExtra("maxNum",0);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, handed to the adapter when it is created.
        width = wm.getDefaultDisplay().getWidth();
        gridLayoutManager = new GridLayoutManager(this,4);
        recyclerList.setLayoutManager(gridLayoutManager);
        // Displayed next to textChoose as the limit, for example "3" then "/9".
        allChoose.setText("/"+maxNum);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {

                    // 需要的结果返回数据列表
                    String[] projection = new String[]{
                            MediaStore.Images.Media._ID,//id，专辑，名字，路径是缩略图的必需字段
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN,//日期
                            MediaStore.Images.Media.ORIENTATION,//旋转角度
                            MediaStore.Images.Media.DATA};

                    // The empty selection string and null arguments select every image, newest
                    // first by DATE_TAKEN.
                    cursor = MediaStore.Images.Media.query(getContentResolver(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            "",
                            null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC");

                    if (cursor != null) {
                        //名字
                        int nameCol = cursor.getColumnIndex(
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                        //专辑
                        int bucketCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);

                        // Each row gives a photo's MediaStore id and file path; the selection
                        // flags and tag numbers are filled in later on the main thread.
                        while (cursor.moveToNext()) {
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            String imagePath = cursor.getString(dataIndex);
                            PhotoBean photo = new PhotoBean();
                            photo.setPhotoId(imageId);
                            photo.setPhotoPath(imagePath);
                            photoBeanList.add(photo);
                        }
                    }
                } catch (Exception e) {
                    ILogger.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Sent after the finally block, so the main thread is notified even when the scan
                // fails, and the grid setup runs there.
                handler.sendEmptyMessage(1);
            }
        });
        thread.start();
    }

    /**
     * The right header area returns the selection through back(), while the back area finishes
     * without setting a result.
     */
    @OnClick({R.id.relactiveRegistered,R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                back();
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(PhotoBean photoBean, int positions) {
        Intent intent = new Intent(ChoosePhotoActivity.this, PhotoLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position",positions);
        bundle.putInt("maxNum",maxNum);
        bundle.putSerializable("mPhotoList", (Serializable) mPhotoList);
        intent.putExtra("bundle",bundle);
        startActivityForResult(intent, 28);
    }

    @Override
    public void onDeleteClickListener(PhotoBean photoBean, int positions) {
        // chooseType 0 means unselected and 1 means selected. Selecting is refused once mPhotoList
        // already holds maxNum photos.
        if (photoBean.getChooseType() == 0) {
            if (mPhotoList.size()>=maxNum){
                toastShow("最多可选择"+maxNum+"张图片");
            }else {
                mPhotoList.add(photoBean);
                photoBeanList.get(positions).setChooseType(1);
            }

        } else {
            photoBeanList.get(positions).setChooseType(0);
            // Deselection matches photos by id, which is why ids are copied into mPhotoList
            // whenever entries are matched by path.
            for (int i = 0; i <mPhotoList.size(); i++) {
                if (photoBean.getPhotoId() == mPhotoList.get(i).getPhotoId()) {
                    mPhotoList.remove(i);
                }
            }
        }
        // Tags are renumbered from positions in mPhotoList; for example, removing the first of
        // three selected photos turns tags 2 and 3 into 1 and 2.
        for (int j = 0; j < photoBeanList.size(); j++) {
            for (int f = 0; f < mPhotoList.size(); f++) {
                if (photoBeanList.get(j).getPhotoId()==mPhotoList.get(f).getPhotoId()){
                    photoBeanList.get(j).setTagNum(f+1);
                }
            }
        }
        textChoose.setText("" + mPhotoList.size());
        // mAdapter exists here because this callback is registered only after the handler creates
        // the adapter.
        mAdapter.setData(photoBeanList, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 29 means the preview confirmed a selection, which is returned to the caller right
        // away.
        if (28 == requestCode && 29 == resultCode) {//返回带数据
            mPhotoList = (List<PhotoBean>) data.getSerializableExtra("mPhotoList");
            back();
        } else if (28 == requestCode && 30 == resultCode) {
            mPhotoList = (List<PhotoBean>) data.getSerializableExtra("mPhotoList");
            for (int i = 0; i < photoBeanList.size(); i++) {
                photoBeanList.get(i).setChooseType(0);
            }
            for (int j = 0; j < photoBeanList.size(); j++) {
                for (int f = 0; f < mPhotoList.size(); f++) {
                    if (photoBeanList.get(j).getPhotoPath().equals(mPhotoList.get(f).getPhotoPath())) {
                        photoBeanList.get(j).setChooseType(1);
                        photoBeanList.get(j).setTagNum(f+1);
                        // The grid's id is copied into the returned entry so later toggles, which
                        // compare ids, find it.
                        mPhotoList.get(f).setPhotoId(photoBeanList.get(j).getPhotoId());
                    }
                }
            }
            mAdapter.setData(photoBeanList, false);
        }
    }

    /**
     * The caller receives the selection under result code 27, and it may be empty.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("mPhotoList", (Serializable) mPhotoList);
        setResult(27, intent);
        finish();
    }

    //图片扫描完成后刷新列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (photoBeanList != null && photoBeanList.size() > 0) {
                        // The query sorted newest first, so reversing puts the newest photos at
                        // the end, which the scroll below brings into view.
                        Collections.reverse(photoBeanList);//倒序
                        for (int j = 0; j < photoBeanList.size(); j++) {
                            for (int f = 0; f < mPhotoList.size(); f++) {
                                // The incoming selection is matched by path because its entries'
                                // ids may not be set yet; the ids are copied over here.
                                if (photoBeanList.get(j).getPhotoPath().equals(mPhotoList.get(f).getPhotoPath())) {
                                    photoBeanList.get(j).setChooseType(1);
                                    photoBeanList.get(j).setTagNum(f+1);
                                    mPhotoList.get(f).setPhotoId(photoBeanList.get(j).getPhotoId());
                                }
                            }
                        }
                        textChoose.setText("" + mPhotoList.size());
                        mAdapter = new ChoosePhotoAdapter(ChoosePhotoActivity.this,width);
                        recyclerList.setAdapter(new SlideInBottomAnimationAdapter(mAdapter));
                        mAdapter.setData(photoBeanList, false);
                        mAdapter.setOnMallsItemClickListener(ChoosePhotoActivity.this);
                        // These are the adapter positions of the visible rows' first and last
                        // items, used to choose how to reach the last item.
                        int first = gridLayoutManager.findFirstVisibleItemPosition();//显示出来的第一个条目的position
                        int last = gridLayoutManager.findLastVisibleItemPosition();//显示出来的最后一个条目的position

                        // If the last item is at or above the first visible position, scroll
                        // straight to it.
                        if ((photoBeanList.size() - 1) <= first) {//要显示的position在当前显示的第一个之上
                            recyclerList.scrollToPosition(photoBeanList.size() - 1);// 直接滚动到要移动的条目的位置
                        } else if ((photoBeanList.size() - 1) <= last) {//要显示的position在当前显示的第一个之下
                            // getChildAt indexes only visible children, so the child index is the
                            // position minus first; for example, with first 4 and the last item at
                            // 10, child 6 is measured.
                            int top = recyclerList.getChildAt(photoBeanList.size() - 1 - first).getTop();//滚动到要移动的条目的位置
                            recyclerList.scrollBy(0, top);
                        } else {//要显示的position在当前不可见的地方，就必须先显示否则会有bug
                            recyclerList.scrollToPosition(photoBeanList.size() - 1);//这里很重要不能直接，应该再显示后再移动
                        }
                    }

                    break;
            }
        }
    };


}
