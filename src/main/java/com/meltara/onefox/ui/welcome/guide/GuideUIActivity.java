/*
 * Shows four intro pages in a ViewPager, with one indicator dot per page, and opens LoginActivity
 * when the user is done. The pages are inflated once into list, which the inner adapter serves by
 * position. onPageSelected repaints the dots from dotViewsList in the same order. There are three
 * ways out: the skip area, the experience button on the fourth page, or a drag on the last page
 * that ends without the pager settling.
 */
package com.meltara.onefox.ui.welcome.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltara.onefox.R;
import com.meltara.onefox.ui.Login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideUIActivity extends SmartActivity implements ViewPager.OnPageChangeListener {
    Context context;

    private ViewPager mViewPager;
    /**
     * Page views in display order; the adapter and the dot loop both take their size from it.
     */
    private List<View> list = new ArrayList<View>();
    // ---------------引导页小点
    private LayoutInflater mLayoutInflater;
    private ImageView point1;
    private ImageView point2;
    private ImageView point3;
    private ImageView point4;
    private List<ImageView> dotViewsList = new ArrayList<ImageView>();
    private TextView experience;
    private AwesomePagerAdapter awesomeAdapter;
    /**
     * Tracks whether the pager settled since the last drag began; when it is false, an idle state
     * on the last page leaves.
     */
    private boolean flag;
    private View View1;
    private View View2;
    private View View3;
    private View View4;
    /**
     * 引导页跳过按钮
     */
    private RelativeLayout re_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏设置，隐藏窗口所有装饰
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_ui);
        // Base context used to build the dot ImageViews.
        context = getBaseContext();
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        mLayoutInflater = LayoutInflater.from(this);
        mViewPager = (ViewPager) getView(R.id.vp_guide);

        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        re_pass=(RelativeLayout) findViewById(R.id.re_pass);
        // Clears any dots already in the layout so the loop below adds exactly one per page.
        dotLayout.removeAllViews();
        View1 = mLayoutInflater.inflate(R.layout.loading_one, null);
        View2 = mLayoutInflater.inflate(R.layout.loading_two, null);
        View3 = mLayoutInflater.inflate(R.layout.loading_three, null);
        View4 = mLayoutInflater.inflate(R.layout.loading_fore, null);
        // The experience button is inside the fourth page's own layout, so it is looked up there
        // rather than in the activity.
        experience = (TextView) View4.findViewById(R.id.experience);

        list.add(View1);
        list.add(View2);
        list.add(View3);
        list.add(View4);

      re_pass.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent intent=new Intent(GuideUIActivity.this, LoginActivity.class);

              startActivity(intent);
              finish();
          }
      });

        experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GuideUIActivity.this, LoginActivity.class);

                startActivity(intent);
                finish();
            }
        });

        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(context);
            // Sizes and margins here are in pixels: 12 x 12 dots, 22 px apart, with 4 px above and
            // below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 4;
            params.topMargin = 4;
            params.rightMargin = 22;
            params.width = 12;
            params.height = 12;
            // The first dot starts highlighted to match page 0, which is shown before any
            // onPageSelected call.
            if (i == 0) {
                iv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.point_y));
            } else {
                iv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.point_n));
            }
            dotLayout.addView(iv, params);
            dotViewsList.add(iv);
        }


        awesomeAdapter = new AwesomePagerAdapter();
        mViewPager.setAdapter(awesomeAdapter);
        mViewPager.setOnPageChangeListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Serves the views inflated in initView: each one is added to the pager when needed and
     * removed when destroyed, and isViewFromObject matches a view to its page by identity.
     */
    private class AwesomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(list.get(position), 0);
            return list.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {


        }
    }


    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State values follow ViewPager: 0 idle, 1 dragging, 2 settling. Dragging past the last
        // page gives 1 then 0 with flag false, so the activity leaves; reaching the last page by a
        // swipe goes 1, 2, 0 and leaves flag true, so the user stays.
        switch (state) {
            case 0:
                if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !flag) {
                    try {
                        // Blocks the main thread for 200 ms before the login screen starts.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(GuideUIActivity.this, LoginActivity.class));
                    finish();
                }
                // Set after any idle state so that a later idle without a new drag does not leave.
                flag = true;
                break;
            case 1:
                flag = false;
                break;
            case 2:
                flag = true;
                break;
        }

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // Highlights only the dot at position and resets the rest, so exactly one dot stays
        // highlighted.
        for (int i = 0; i < dotViewsList.size(); i++) {
            if (i == position) {
                dotViewsList.get(position).setBackgroundDrawable(getResources().getDrawable(R.mipmap.point_y));
            } else {
                dotViewsList.get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.point_n));
            }
        }

    }

}
