/*
 * onCreate reads the extras, loads every photo, attaches the pager and draws the labels. photoList
 * has to be loaded before the adapter is attached and the page is set, because the page count
 * comes from it. photoList holds every photo; mPhotoList holds the chosen ones, starts as the list
 * passed in, and is changed here and sent back. After every page change and every toggle,
 * showState redraws the title, the done text and the choose text.
 */
package com.meltara.onefox.ui.choosePhoto.photolook;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;
import com.meltara.onefox.widget.ViewPagerFixed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages through the gallery photos full screen, starting at the tile tapped in ChoosePhotoActivity
 * (the extra "bundle" holds its grid "position", "maxNum" and the chosen photos "mPhotoList").
 * The photos are read from the image store in the grid's order (oldest first). Choose adds the
 * shown photo to the chosen ones or drops it. Done returns the chosen photos with result 29, back
 * with result 30.
 */
public class PhotoLookActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPagerFixed viewpager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.imageView1)
    TextView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.choose_image)
    TextView chooseImage;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Holds every image, oldest first, so a pager index matches a grid index.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    /**
     * The chosen photos in the order they were chosen. They are matched by path, never by object.
     */
    private List<PhotoBean> mPhotoList = new ArrayList<>();
    /**
     * The most photos that may be chosen at once.
     */
    private int maxNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_look);
        // The caller must put the "bundle" extra. A missing position or maxNum reads as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int position = bundle.getInt("position");
        maxNum = bundle.getInt("maxNum");
        // The list read here replaces the empty one, and it is the list edited and returned by
        // back.
        mPhotoList = (List<PhotoBean>) bundle.getSerializable("mPhotoList");
        loadPhotos();
        viewpager.setAdapter(new PhotoPagerAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showState(position);
            }
        });
        // showState is called directly for the starting page, because no page-selected event comes
        // when the start is page 0.
        viewpager.setCurrentItem(position);
        showState(position);
    }

    /**
     * Reads every image of the store, newest first, then turns the list round as the grid does.
     */
    private void loadPhotos() {
        // Photos are sorted newest first by DATE_TAKEN, so photos taken at 1, 2 and 3 are read as
        // 3, 2, 1.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, "", null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // With no cursor the list stays empty, so the pager has no pages and the title is blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhotoBean photo = new PhotoBean();
                photo.setPhotoId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                photo.setPhotoPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                photoList.add(photo);
            }
            cursor.close();
        }
        // Reversing turns 3, 2, 1 back into 1, 2, 3. A grid position points to the same photo only
        // because both lists share this order.
        Collections.reverse(photoList);
    }

    /**
     * The index of the photo with this path among the chosen ones, or -1.
     */
    private int chosenIndex(PhotoBean photo) {
        // Paths are compared because the chosen beans arrive by serialization as separate objects,
        // so the same photo is never the same instance.
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (mPhotoList.get(i).getPhotoPath().equals(photo.getPhotoPath())) {
                return i;
            }
        }
        return -1;
    }

    private void showState(int position) {
        // For example, position 4 of 120 photos shows "5/120".
        tvTitle.setText(photoList.size() == 0 ? "" : (position + 1) + "/" + photoList.size());
        // The string is filled with the chosen count and maxNum, for example 2 and 9.
        tvRight.setText(String.format(getResources().getString(R.string.cls_photo_look_done), mPhotoList.size(), maxNum));
        // The range check comes first, so get is never called on an empty list.
        boolean chosen = position < photoList.size() && chosenIndex(photoList.get(position)) >= 0;
        chooseImage.setText(chosen ? R.string.cls_photo_look_chosen : R.string.cls_photo_look_choose);
    }

    @OnClick({R.id.relactiveRegistered, R.id.relativeBack, R.id.choose_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relactiveRegistered:
                back(29);
                break;
            case R.id.relativeBack:
                back(30);
                break;
            case R.id.choose_image:
                int position = viewpager.getCurrentItem();
                // With no photos, the current item 0 is not below the size 0, so nothing happens.
                if (position >= photoList.size()) {
                    break;
                }
                int index = chosenIndex(photoList.get(position));
                // A chosen photo is always removed, even at the limit. An unchosen one is refused
                // once maxNum is reached: with maxNum 9 and 9 chosen, adding shows the toast while
                // removing still works.
                if (index >= 0) {
                    mPhotoList.remove(index);
                } else if (mPhotoList.size() >= maxNum) {
                    toastShow(String.format(getResources().getString(R.string.cls_photo_max), maxNum));
                } else {
                    mPhotoList.add(photoList.get(position));
                }
                // Redraws the count and the button text after the change.
                showState(position);
                break;
        }
    }

    /**
     * Both results carry the list as edited so far; only the code tells done (29) from back (30).
     */
    private void back(int resultCode) {
        Intent intent = new Intent();
        // putExtra takes a Serializable, so the List is cast to one.
        intent.putExtra("mPhotoList", (Serializable) mPhotoList);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Builds a fresh ImageView for each page when the pager asks for it, and destroyItem takes it
     * away again.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's key object is its view, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoLookActivity.this);
            // FIT_CENTER shows the whole photo inside the page without cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadUtil.loadImageDefule(PhotoLookActivity.this, "file://" + photoList.get(position).getPhotoPath(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
