/*
 * Shows the child categories of one goods category as tabs over a ViewPager. The parent id, the
 * child id to open first and the title come from the Intent extras. getSubTheme fetches the
 * children once from initView, fills two matching lists of names and ids, and only then gives the
 * pager its adapter and selects the requested tab.
 */
package com.zalviren.wenwan.module.mall.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mall.adapter.SubThemeAdapter;
import com.zalviren.wenwan.module.mall.bean.SubThemeBean;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubThemeActivity extends AppBaseActivity {
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read from the Intent extras "type", "ID" and "SecondID" in initView; typeName becomes the
     * title only when ValidateUtils accepts it.
     */
    String typeName;
    String mID;
    String mSecondID;
    /**
     * titles and gcID run in parallel: the name at index i belongs to the id at index i, and both
     * are handed to the adapter together.
     */
    List<String> titles;
    List<String> gcID;
    SubThemeAdapter subThemeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_theme;
    }

    @Override
    public void initView() {
        super.initView();
        typeName = getIntent().getStringExtra("type");
        mID = getIntent().getStringExtra("ID");
        mSecondID = getIntent().getStringExtra("SecondID");
        if (ValidateUtils.isValidate(typeName)) {
            titleTv.setText(typeName);
        }
        titles = new ArrayList<>();
        gcID = new ArrayList<>();
        getSubTheme();
        // The pager has no adapter yet at this point; it is set in the response callback of the
        // request started above.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * The view bound as share_iv closes the activity.
     */
    @OnClick(R.id.share_iv)
    public void onViewClicked() {
        finish();
    }

    public void getSubTheme() {
        showProgress("加载中");
        HashMap<String, String> params = new HashMap<>();
        params.put("gc_id", mID);
        NetworkManager.INSTANCE.post("?act=goods_class&op=get_child_all", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                List<SubThemeBean> nameList = GsonUtils.jsonToBeanList(datas, new TypeToken<List<SubThemeBean>>() {
                }.getType());
                // On an invalid or empty list the pager keeps no adapter and nothing is shown;
                // errors only show a toast.
                if (ValidateUtils.isValidate(nameList)) {
                    for (SubThemeBean bean : nameList) {
                        titles.add(bean.getGc_name());
                        gcID.add(bean.getGc_id());
                    }
                    // The last child whose id equals mSecondID wins; with no match, or a null
                    // mSecondID, the first tab is shown. For example, if the third child matches,
                    // page 2 is selected.
                    int currentPos = 0;
                    for (int i = 0; i < nameList.size(); i++) {
                        if (nameList.get(i).getGc_id().equals(mSecondID)) {
                            currentPos = i;
                        }
                    }
                    // Keeps up to two pages on each side of the current one alive while the user
                    // swipes.
                    viewpager.setOffscreenPageLimit(2);
                    viewpager.setAdapter(subThemeAdapter = new SubThemeAdapter(getSupportFragmentManager(), titles, gcID));
                    viewpager.setCurrentItem(currentPos);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                showToast(errorMessage);
            }
        });
    }
}
