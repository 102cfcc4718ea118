/*
 * Shows information articles in a ViewPager whose tabs are the categories returned by the server.
 * initView styles the SlidingTabLayout, creates the titles, pageid and params containers, and
 * calls getClassifyItem. getClassifyItem requests the category list, and only its success callback
 * builds the pager adapter from the two lists and links the tab layout to the pager. Until that
 * response arrives, the pager has no adapter.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.adapter.InformationViewPagerAdapter;
import com.zalviren.wenwan.module.home.bean.InformationBean;
import com.zalviren.wenwan.utils.ViewUtil;
import com.lzy.okgo.OkGo;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationActivity extends AppBaseActivity {

    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.bar_rll)
    RelativeLayout barRll;
    @BindView(R.id.home_tab_layout)
    SlidingTabLayout homeTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    List<String> titles;

    int currentID;
    HashMap<String, String> params;
    /**
     * Filled in step with titles, so index i holds the id of the category whose name is at titles
     * index i.
     */
    List<String> pageid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        homeTabLayout.setIndicatorColor(getResources().getColor(R.color.indicator));
        homeTabLayout.setTextUnselectColor(getResources().getColor(R.color.mine_text_alpha_color));
        homeTabLayout.setTextSelectColor(getResources().getColor(R.color.white));
        homeTabLayout.setIndicatorWidthEqualTitle(true);
        homeTabLayout.setTextsize(15);
        //初始化Tablayout标签
        titles = new ArrayList<>();
        pageid = new ArrayList<>();
        params = new HashMap<>();
        //获取分类的item
        getClassifyItem();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @OnClick(R.id.share_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_iv:
                finish();
                break;
        }
    }

    //获取分类标签
    public void getClassifyItem() {
        // params is reused between calls, so it is emptied before the type field is set.
        params.clear();
        params.put("type", "0");
        NetworkManager.INSTANCE.post("?act=information&op=category_list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The whole datas value of the response is parsed as the array of categories.
                final String itemlist = GsonUtils.getStringFromJSON(response, "datas");
                List<InformationBean> itemBean = GsonUtils.jsonToBeanList(itemlist, new TypeToken<List<InformationBean>>() {
                }.getType());
                if (ValidateUtils.isValidate(itemBean)) {
                    for (InformationBean item : itemBean) {
                        titles.add(item.getName());
                        pageid.add(item.getId());
                    }
                } else {
                    // With no categories, four blank titles are shown while pageid stays empty, so
                    // the two lists then differ in size.
                    titles.add(" ");
                    titles.add(" ");
                    titles.add(" ");
                    titles.add(" ");
                }
                currentID = 0;
                homeTabLayout.setTabPadding(ViewUtil.dp2px(OkGo.getContext(), 3));
                InformationViewPagerAdapter informationViewPagerAdapter = new InformationViewPagerAdapter(getSupportFragmentManager(), titles, pageid);
                viewpager.setAdapter(informationViewPagerAdapter);
                // setViewPager comes after setAdapter because the tab layout builds its tabs from
                // the pager's adapter.
                homeTabLayout.setViewPager(viewpager);
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating their fragments while swiping.
                viewpager.setOffscreenPageLimit(3);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
