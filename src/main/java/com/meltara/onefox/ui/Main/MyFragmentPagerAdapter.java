/*
 * Supplies ViewPager pages from a list of tab records holding a fragment class, a title and
 * arguments. addTab appends a record and notifies the pager. getItem creates a new fragment from
 * the stored class name and arguments, and getPageTitle returns the stored title. The default page
 * destruction of FragmentStatePagerAdapter is kept, so pages that leave the retained range are
 * removed and rebuilt later from their saved state.
 */
package com.meltara.onefox.ui.Main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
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

    public MyFragmentPagerAdapter(FragmentActivity activity, ViewPager pager, FragmentManager fm) {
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
        // constructor.
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).tab;
    }
}
