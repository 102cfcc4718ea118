/*
 * Hosts three titled tabs over a ViewPager, whose pages come from LivingMoreAdapter built on the
 * title list. The caller picks the starting tab by putting a tab index under the CURRENTITEM
 * extra. initView builds the titles, styles the tab strip, wires adapter, pager and tabs together,
 * then moves to the requested page. The back image closes the screen.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.adapter.LivingMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with tabs over a ViewPager. The tab to open first can be chosen with the CURRENTITEM
 * int extra.
 */
public class LivingMoreActivity extends AppBaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.ring_iv)
    ImageView ringIv;
    @BindView(R.id.home_tab_layout)
    SlidingTabLayout homeTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Extra key for the starting tab index; values 0, 1 and 2 follow the order in which initView
     * adds the titles.
     */
    public static final String CURRENTITEM="CURRENTITEM";
    List<String> titles;
    LivingMoreAdapter livingMoreAdapter;
    int mCurrentItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        titles = new ArrayList<>();
        titles.add("现场直播");
        titles.add("直播预告");
        titles.add("直播回顾");
        homeTabLayout.setIndicatorColor(getResources().getColor(R.color.indicator));
        homeTabLayout.setTextUnselectColor(getResources().getColor(R.color.mine_text_alpha_color));
        homeTabLayout.setTextSelectColor(getResources().getColor(R.color.white));
        homeTabLayout.setIndicatorWidthEqualTitle(true);
        homeTabLayout.setTabSpaceEqual(true);
        homeTabLayout.setTextsize(15);
        // The adapter gets the same title list, so tab labels and pages follow its order.
        livingMoreAdapter=new LivingMoreAdapter(getSupportFragmentManager(),titles);
        viewpager.setAdapter(livingMoreAdapter);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
        homeTabLayout.setViewPager(viewpager);
        // A limit of 2 on each side of the current page covers all three pages, so none is torn
        // down when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        // -1 is returned when the extra is absent, and the pager then stays on its first page; for
        // example, passing 2 opens the third tab.
        mCurrentItem=getIntent().getIntExtra(CURRENTITEM,-1);
            if(mCurrentItem!=-1){
                viewpager.setCurrentItem(mCurrentItem);
            }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back_iv, R.id.ring_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
