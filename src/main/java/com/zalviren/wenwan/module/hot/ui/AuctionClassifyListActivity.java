/*
 * Screen that shows one swipeable page per category, with a tab strip above the pages. It rebuilds
 * the category list from a JSON string passed in the launching Intent. init reads every Intent
 * extra and parses that list, and initView then uses the list to build the pager adapter, so init
 * must run first. Each page is an AuctionClassifyListFragment built from the screen's type, the
 * page index and the category's gc_id. The tab strip takes its labels from the category names.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.hot.bean.ClassListBean;
import com.zjw.base.utils.GsonUtils;

import java.util.List;

public class AuctionClassifyListActivity extends AppBaseActivity {

    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.hot_view_pager)
    ViewPager hotViewPager;
    private String[] titles = new String[]{"海黄","沉香","紫砂" , "翡翠"};
    private String classList;
    private List<ClassListBean> mClassList;
    private int type;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delicate_classify_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Index of the tab to open first; it is 0 when the extra is absent.
        position = getIntent().getIntExtra("position",0);
        classList = getIntent().getStringExtra("classList");
        // type defaults to 1, which selects the first title below; any other value selects the
        // history title and is also passed to every page.
        type = getIntent().getIntExtra("type", 1);
        mClassList = GsonUtils.jsonToBeanList(classList, new TypeToken<List<ClassListBean>>() {
        }.getType());
    }

    @Override
    public void initView() {
        title_tv.setText(type == 1 ? "精品热拍" : "拍卖历史");
        // The limit equals the number of categories, so with 4 categories all 4 page fragments
        // stay alive and are not rebuilt when the user swipes between them.
        hotViewPager.setOffscreenPageLimit(mClassList.size());
        hotViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // This position parameter is the page index and hides the field of the same name.
                return AuctionClassifyListFragment.newInstance(type, position,mClassList.get(position).getGc_id());
            }

            @Override
            public int getCount() {
                return mClassList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mClassList.get(position).getGc_name();
            }
        });
        // The tab strip reads its labels from getPageTitle, so the adapter must be set before this
        // call.
        hotTabLayout.setupWithViewPager(hotViewPager);
        // Runs after the tabs are linked, so the tab strip and the pager both show the page that
        // was asked for.
        hotViewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
