/*
 * Shows a three-page, non-looping image intro on first launch and otherwise goes straight to
 * MainActivity. An enter image appears only on the last page. Tapping it opens MainActivity,
 * closes this screen and stores a flag in Settings so later launches skip the intro.
 */
package com.zalviren.wenwan.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.main.adapter.WelcomeAdapter;
import com.zjw.base.utils.Settings;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
      @BindView(R.id.welcome_banner)
      ConvenientBanner welcomeBanner;
      @BindView(R.id.welcome_into_app_img)
      ImageView welcomeIntoAppImg;
      /**
       * Drawable ids for the banner pages, filled once in initView.
       */
      private List<Integer> localImageList = new ArrayList<>();

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The intro shows until its enter image is tapped once; later starts go to the tabs.
            if (!Settings.getBoolean("is_have_welcome", true)) {
                  startActivity(new Intent(this, MainActivity.class));
                  finish();
                  return;
            }
            // Layout and binding happen only on the intro path, after the redirect check, so the
            // early return never touches the bound fields.
            setContentView(R.layout.activity_welcome);
            ButterKnife.bind(this);
            initView();
            initListener();
      }

      public void initView() {
            localImageList.add(R.drawable.welcome_01);
            localImageList.add(R.drawable.welcome_02);
            localImageList.add(R.drawable.welcome_03);
            initBanner(localImageList);
      }

      private void initBanner(List<Integer> localImageList) {
            // setPages hands the id list to the banner, which uses a WelcomeAdapter for its pages;
            // with looping off, the last page stays last and swiping cannot wrap back to the
            // first.
            welcomeBanner.setPages(new CBViewHolderCreator<WelcomeAdapter>() {
                  @Override
                  public WelcomeAdapter createHolder() {
                        return new WelcomeAdapter();
                  }
            }, localImageList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setCanLoop(false);
            welcomeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                  @Override
                  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                  }

                  @Override
                  public void onPageSelected(int position) {
                        // Index 2 is the third and last of the three images added in initView;
                        // adding or removing an image requires changing this number too.
                        if (position == 2) {
                              welcomeIntoAppImg.setVisibility(View.VISIBLE);
                        } else {
                              // Swiping back from the last page hides the enter image again.
                              welcomeIntoAppImg.setVisibility(View.GONE);
                        }
                  }

                  @Override
                  public void onPageScrollStateChanged(int state) {

                  }
            });
      }

      private void initListener() {
            welcomeIntoAppImg.setOnClickListener(view -> {
                  Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                  startActivity(intent);
                  finish();
                  // The flag is written after finish(); from then on it is false, so the check in
                  // onCreate redirects immediately on every later start.
                  Settings.setBoolean("is_have_welcome", false);
            });
      }
}
