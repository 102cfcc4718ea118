/*
 * Sets up the main screen: five fragments sit in a ViewPager, and the children of a bottom bar act
 * as its tabs. Tapping a bar child jumps without animation to the page at the same index. Every
 * page change, whether from a tap or a swipe, recolors the bar through selectTab, which is also
 * called once for page 0 at startup. The bar's child order must match the fragment list, and any
 * bar child beyond the fifth would select a page that does not exist.
 */
package com.zalviren.wenwan.module.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.ui.HomeFragment;
import com.zalviren.wenwan.module.hot.ui.DelicateHotFragment;
import com.zalviren.wenwan.module.mall.ui.MallFragment;
import com.zalviren.wenwan.module.mine.ui.MineFragment;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaFragment;
import com.zjw.base.UI.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The five main tabs in a ViewPager under a bottom bar: home, hot auctions, mall, forum, mine.
 */
public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_view_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        List<Fragment> tabs = Arrays.asList(new HomeFragment(), new DelicateHotFragment(), new MallFragment(),
                new TieBaFragment(), new MineFragment());
        // Keeps the other four pages alive so switching tabs does not recreate their views; a
        // limit of size minus one, which is 4, covers every page from any position.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances each time. FragmentPagerAdapter calls this only when
                // its manager has no fragment for the position yet.
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            int position = i;
            // position copies i because the lambda needs an effectively final value; false turns
            // off the scroll animation.
            tabBar.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        // onPageSelected is not fired for the starting page, so the first tab is highlighted by
        // hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Every bar child must be a TextView, or this cast throws ClassCastException.
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.tab_normal));
        }
    }
}
