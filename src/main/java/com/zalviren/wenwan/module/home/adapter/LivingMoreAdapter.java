/*
 * Builds each tab's fragment from its position and takes the tab count and labels from the given
 * title list, so the list's size decides how many tabs exist.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.wenwan.module.home.ui.LivingAdvanceFragment;
import com.zalviren.wenwan.module.home.ui.LivingBackUpFragment;
import com.zalviren.wenwan.module.home.ui.LivingFragment;

import java.util.List;

/**
 * The tabs of LivingMoreActivity, one page per title: live now, trailers, replays.
 */
public class LivingMoreAdapter extends FragmentPagerAdapter {
    List<String> titles;

    public LivingMoreAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets LivingFragment and 1 gets LivingAdvanceFragment; every later position
        // gets LivingBackUpFragment, so a fourth title would add a second LivingBackUpFragment
        // tab. Each fragment is handed its own position.
        switch (position) {
            case 0:
                return LivingFragment.instance(position);
            case 1:
                return LivingAdvanceFragment.instance(position);
            default:
                return LivingBackUpFragment.instance(position);
        }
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
