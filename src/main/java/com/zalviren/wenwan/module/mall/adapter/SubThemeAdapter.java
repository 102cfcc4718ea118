/*
 * Pages one SubFragment per entry, pairing the title at each index with the gc id at the same
 * index. getCount follows titles, so gcID must be at least as long, or getItem throws
 * IndexOutOfBoundsException.
 */
package com.zalviren.wenwan.module.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.wenwan.module.mall.ui.SubFragment;

import java.util.List;

/**
 * The tabs of SubThemeActivity: one SubFragment per child category, titled by its name.
 */
public class SubThemeAdapter extends FragmentPagerAdapter {
    List<String> titles;
    List<String> gcID;

    public SubThemeAdapter(FragmentManager fm, List<String> titles, List<String> gcID) {
        super(fm);
        this.titles = titles;
        this.gcID = gcID;
    }

    @Override
    public Fragment getItem(int position) {
        // The position and its id go to SubFragment.instance. The pager calls this only when no
        // fragment exists yet for that index.
        return SubFragment.instance(position, gcID.get(position));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
