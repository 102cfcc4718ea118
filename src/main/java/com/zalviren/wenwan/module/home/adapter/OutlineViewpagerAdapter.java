/*
 * Supplies one OutlineViewpagerFragment per tab, built from the tab's position, its column id and
 * a type that every tab shares. titles gives both the page count and the tab labels but is never
 * passed to the fragments. columnID must have at least as many entries as titles.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.wenwan.module.home.ui.OutlineViewpagerFragment;

import java.util.List;

public class OutlineViewpagerAdapter extends FragmentPagerAdapter {
    List<String> titles;
    List<String> columnID;
    int type;
    public OutlineViewpagerAdapter(FragmentManager fm, List<String> titles,List<String> columnID,int type) {
        super(fm);
        this.titles=titles;
        this.type=type;
        this.columnID=columnID;
    }

    @Override
    public Fragment getItem(int position) {
        return OutlineViewpagerFragment.instance(position,columnID.get(position),type);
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
