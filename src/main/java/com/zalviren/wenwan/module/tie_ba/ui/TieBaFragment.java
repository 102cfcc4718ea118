/*
 * Builds a tab screen from server categories. initData posts an empty request to the category list
 * endpoint and parses the "datas" array into TieBaCategoryBean items. It then builds a
 * TieBaPageAdapter over them on the child fragment manager and links the tab strip to the pager.
 * The publish icon opens the login screen when no token is stored, otherwise the publish screen.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaPageAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaCategoryBean;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

public class TieBaFragment extends BaseFragment {
    @BindView(R.id.tie_ba_tab_layout)
    TabLayout tieBaTabLayout;
    @BindView(R.id.tie_ba_view_pager)
    ViewPager tieBaViewPager;

    private String[] titles = {"海黄", "沉香", "紫砂", "翡翠"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tie_ba;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.post("?act=dynamic&op=category_list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // An answer that comes after the view is gone (the screen was left) changes nothing.
                if (getView() == null) {
                    return;
                }
                // The categories sit under "datas" as a JSON array, one pager page per entry.
                String result = GsonUtils.getStringFromJSON(response, "datas");
                List<TieBaCategoryBean> categoryBeanList = GsonUtils.jsonToBeanList(result, new TypeToken<List<TieBaCategoryBean>>() {
                }.getType());
                //加载viewpager
                TieBaPageAdapter adapter=new TieBaPageAdapter(getChildFragmentManager(),categoryBeanList);
                // The adapter uses the child fragment manager so the page fragments belong to this
                // fragment; setupWithViewPager then makes one tab per page.
                tieBaViewPager.setAdapter(adapter);
                tieBaTabLayout.setupWithViewPager(tieBaViewPager);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @OnClick({R.id.tie_ba_publish_img})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tie_ba_publish_img:
                // Posting needs a login: with no stored token the login screen opens instead.
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(TieBaPublishActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
