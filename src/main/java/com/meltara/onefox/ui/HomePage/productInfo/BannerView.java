/*
 * Auto-advancing image slideshow: setData copies a list of Picture entries, builds one ImageView
 * and one indicator dot per entry, and feeds the ImageViews to a ViewPager through an inner
 * adapter. A single-thread scheduler ticks every TIME_INTERVAL seconds and only posts to a
 * main-thread Handler. The Handler advances the shared currentItem and wraps to page 0 after the
 * last page. A page listener keeps the dots in step with the visible page and wraps a manual
 * overscroll past either end. Playback starts from setData or on attach to a window, and stops on
 * detach or on setCanPlay(false).
 */
package com.meltara.onefox.ui.HomePage.productInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltara.onefox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {
    private List<ImageView> imageViewsList;
    private List<View> dotViewsList;
    private ViewPager viewPager;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Seconds between automatic advances; a new value applies only from the next startPlay.
     */
    private int TIME_INTERVAL = 5;
    private boolean isAutoPlay = true;
    /**
     * Index of the page last selected. The page listener writes it and the Handler reads it to
     * compute the next page.
     */
    private int currentItem = 0;
    private List<Picture> banners = new ArrayList<>();
    private Context context;
    MyPagerAdapter myPagerAdapter;
    /**
     * Drawable resource ids for unselected and selected dots; dots already built pick up changed
     * ids only when a later page selection repaints them.
     */
    private int point_defult = R.mipmap.ic_banner_point_n;
    private int point_select = R.mipmap.ic_selected;
    /**
     * Dot size passed to LinearLayout.LayoutParams, read only when initUI builds the dots, so
     * setPointParams must come before setData to take effect.
     */
    private int pointWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private int pointHegth = WindowManager.LayoutParams.WRAP_CONTENT;
    private TextView text_name;

    public void setPointDrawable(int defult, int select) {
        point_defult = defult;
        point_select = select;

    }

    public void setTIME_INTERVAL(int time) {
        this.TIME_INTERVAL = time;
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Turning play off shuts down the running scheduler; turning it on starts nothing until the
     * next setData call or the next attach to a window.
     */
    public void setCanPlay(boolean canPlay) {
        this.isAutoPlay = canPlay;
        if (!isAutoPlay) {
            stopPlay();
        }

    }

    /**
     * First advance comes 1 second after start, then every TIME_INTERVAL seconds. Each call
     * shuts down any earlier executor and creates a new one.
     */
    private void startPlay() {
        stopPlay();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, TIME_INTERVAL, TimeUnit.SECONDS);
    }

    private void stopPlay() {
        if (scheduledExecutorService != null) {
            // shutdown stops later runs of the fixed-rate task; the field keeps the stopped
            // executor until startPlay replaces it.
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticking that onDetachedFromWindow stopped, provided data is present and
        // play is enabled.
        if (banners.size() > 0 && isAutoPlay) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the executor thread from running while the view is off the window.
        stopPlay();
        super.onDetachedFromWindow();
    }

    public void setData(List<Picture> list) {
        // The caller's list is copied into banners, so later changes to it don't affect the pages;
        // a null list makes addAll throw a NullPointerException.
        banners.clear();
        banners.addAll(list);
        // Fresh lists are needed because initUI appends to them; reusing the old ones would leave
        // the previous pages and dots in front of the new ones.
        imageViewsList = new ArrayList<>();
        dotViewsList = new ArrayList<>();
        initUI();
        // With an empty list no scheduler starts; one left running from an earlier call keeps
        // ticking, but the Handler ignores it because it needs more than one picture.
        if (banners.size() > 0 && isAutoPlay) {
            startPlay();
        }

    }

    public void setPointParams(int width, int height) {
        pointWidth = width;
        pointHegth = height;
    }

    /**
     * Inflates the slideshow layout into this view once and attaches it, then rebuilds one ImageView
     * and one dot per picture in banners order, so page index, picture index and dot index always
     * match.
     */
    private void initUI() {
        if (viewPager == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
        }
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        text_name = (TextView) findViewById(R.id.text_name);


        // Old dots leave the layout before new ones are added, so a setData with 3 pictures after
        // one with 5 shows 3 dots.
        dotLayout.removeAllViews();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewsList.add(imageView);
            ImageView dotView = new ImageView(context);
            // The dot matching the pager's current page starts selected; on the first call that is
            // page 0.
            dotView.setBackgroundResource(i == viewPager.getCurrentItem() ? point_select : point_defult);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointWidth, pointHegth);
            // Vertical margins are in pixels.
            params.bottomMargin = 10;
            params.topMargin = 10;
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
        }

        // The adapter is made once and later calls notify it. Because getItemPosition returns
        // POSITION_NONE, the pager then drops every page and recreates it from the new
        // imageViewsList.
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter();
            viewPager.setAdapter(myPagerAdapter);
        } else {
            myPagerAdapter.notifyDataSetChanged();
        }
        // setOnPageChangeListener holds a single listener, so each call replaces the previous one
        // rather than adding another.
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }


    /**
     * Keeps the dots in step with the page and wraps manual swipes that run past either end.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Separate from the outer field of the same name: true once the last scroll reached
         * settling, meaning the page actually changed.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // States follow ViewPager's constants: 1 is dragging, 2 is settling, 0 is idle.
            switch (state) {
                case 1:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换中
                    isAutoPlay = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // Idle after a drag that never settled means the user pulled past an edge
                    // without changing page. On the last page this jumps to page 0, and on page 0
                    // it jumps to the last page; with 4 pages, pulling forward on page 3 lands on
                    // page 0.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Storing the page here makes the next automatic tick continue from where a manual
            // swipe left off.
            currentItem = pos;
            text_name.setText("");

            // Every dot is repainted, so only the dot at pos shows point_select.
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == pos) {
                    dotViewsList.get(pos).setBackgroundResource(point_select);
                } else {
                    dotViewsList.get(i).setBackgroundResource(point_defult);
                }
            }
        }
    }

    /**
     * Serves the ImageViews prebuilt in imageViewsList by position; each page's key object is the
     * ImageView itself.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets instantiateItem add the same ImageView again later without it
            // still having a parent.
            container.removeView((View) object);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each position reuses the ImageView built in initUI; no view is created here.
            ImageView imageView = imageViewsList.get(position);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            Picture picture = banners.get(position);
            // A null entry loads an empty string instead of a url.
            String drawable = picture != null ? picture.getUrl() : "";
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // Glide fills the view asynchronously, so the page is added to the pager before the
            // image arrives.
            Glide.with(context).load(drawable).into(imageView);
            ((ViewPager) container).addView(imageViewsList.get(position));
            return imageViewsList.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // Counts imageViewsList, which initUI fills to the same size as banners.
            return imageViewsList.size();
        }

        @Override

        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Runs on the scheduler thread, so it only posts to the handler; the next index and the page
     * change are computed on the main thread.
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager) {
                handler.obtainMessage().sendToTarget();
            }
        }


    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the view,
     * normally the main thread, where page changes must be made.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A single picture has nothing to advance to. With 3 pictures and currentItem 2, (2 +
            // 1) % 3 gives 0, which wraps back to the first page.
            if (banners.size() > 1) {
                currentItem = (currentItem + 1) % imageViewsList.size();
                viewPager.setCurrentItem(currentItem);
            }
        }

    };
}
