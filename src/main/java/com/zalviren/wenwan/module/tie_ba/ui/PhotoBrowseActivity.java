/*
 * Full-screen pager of images: the URL list comes from the "imgs" string-list extra and the
 * starting page from the "index" extra (default 0), and both are handed to an ImagePagerAdapter on
 * the HackyViewPager.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.tie_ba.adapter.ImagePagerAdapter;
import com.zalviren.wenwan.weiget.HackyViewPager;

import java.util.List;

public class PhotoBrowseActivity extends AppBaseActivity {
    @BindView(R.id.hack_view_pager)
    HackyViewPager hackViewPager;

    private int curPosition = 0;
    private List<String> imageUrls = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void initData() {

        // Extras are read only when the intent has a bundle; otherwise imageUrls stays null and
        // curPosition stays 0, and that null list is what the adapter receives.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            curPosition = getIntent().getIntExtra("index", 0);
            imageUrls = getIntent().getStringArrayListExtra("imgs");
        }
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(PhotoBrowseActivity.this, imageUrls);
        hackViewPager.setAdapter(mAdapter);
        hackViewPager.setCurrentItem(curPosition);

    }


}
