/*
 * Supplies one fragment per tab to a ViewPager, taking the titles and page ids from two parallel
 * lists. The title list alone sets the page count, so pageid must hold at least as many entries,
 * or getItem throws IndexOutOfBoundsException.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.wenwan.module.home.ui.InformationFragment;
import com.zalviren.wenwan.module.home.ui.InformationIntroduceFragment;

import java.util.List;

public class InformationViewPagerAdapter extends FragmentPagerAdapter {
    List<String> titles;
    List<String> pageid;
    public InformationViewPagerAdapter(FragmentManager fm, List<String> titles,List<String> pageid) {
        super(fm);
        this.titles=titles;
        this.pageid=pageid;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position){
            // Only position 3, the fourth tab, gets the introduce fragment. Every other position,
            // including any past 3, gets the plain information fragment, and both receive the same
            // position, title and page id.
            case 3:
                fragment= InformationIntroduceFragment.instance(position,titles.get(position),pageid.get(position));
                break;
                default:
                    fragment= InformationFragment.instance(position,titles.get(position),pageid.get(position));
                    break;
        }
        return fragment;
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
