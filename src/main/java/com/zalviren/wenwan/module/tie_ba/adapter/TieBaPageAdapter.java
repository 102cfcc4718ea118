/*
 * Supplies one TieBaPagerFragment per category to a view pager, each built from that category's
 * id, and uses the category name as the page title. Page count and order follow the list passed to
 * the constructor.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalviren.wenwan.module.tie_ba.bean.TieBaCategoryBean;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaPagerFragment;

import java.util.List;

public class TieBaPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so its size at call time sets the page count.
     */
    List<TieBaCategoryBean> categoryBeanList;

    public TieBaPageAdapter(FragmentManager fm, List<TieBaCategoryBean> categoryBeanList) {
        super(fm);
        this.categoryBeanList = categoryBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment yet.
        return TieBaPagerFragment.instance(categoryBeanList.get(position).getId());
    }

    @Override
    public int getCount() {
        return categoryBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryBeanList.get(position).getName();
    }
}
