/*
 * Supplies pages to a ViewPager from a list of tab records, each holding a fragment class, a title
 * and an argument bundle. Callers add tabs with addTab, which appends a record and tells the pager
 * the data changed. getItem then builds a new fragment from the stored class name and arguments,
 * and getPageTitle reads the stored title. Pages that move off screen are not torn down, so
 * fragments that were already created stay attached.
 */
package com.meltara.onefox.ui.Main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentNoRefreshPagerAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private final ViewPager mViewPager;
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();


    static final class TabInfo {
        private final Class<?> clazz;
        private final String tab;
        private final Bundle args;

        TabInfo(Class<?> _class, String _tag, Bundle _args) {
            clazz = _class;
            tab = _tag;
            args = _args;
        }
    }

    public FragmentNoRefreshPagerAdapter(FragmentActivity activity, ViewPager pager, FragmentManager fm) {
        super(fm);
        mContext = activity;
        mViewPager = pager;
    }

    public void addTab( String tag,
                       Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(clss, tag, args);
        mTabs.add(info);
        // Without this notification the pager keeps its old count and does not show the new tab.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // The fragment is created by class name, so the class needs a public no-argument
        // constructor. The stored bundle, which may be null, becomes the fragment's arguments.
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).tab;
    }

    // 不销毁页面，切换时不重新创建
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
