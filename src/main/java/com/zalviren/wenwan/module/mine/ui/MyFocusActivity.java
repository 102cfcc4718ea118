/*
 * Loads the member's followed list from the user_concerns list endpoint and shows it in a vertical
 * RecyclerView. initView hides the content and shows progress. Both callbacks in initData reveal
 * the content again and close the progress, whether the request succeeds or fails. The back icon
 * only finishes the activity.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.MyFocusAdapter;
import com.zalviren.wenwan.module.mine.bean.MyFocusItemBean;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

public class MyFocusActivity extends AppBaseActivity {
    @BindView(R.id.my_focus_root_view)
    LinearLayout rootView;
    @BindView(R.id.my_focus_recycler)
    RecyclerView recycler;
    /**
     * Created in initView and filled by initData, so initView must run before initData.
     */
    private MyFocusAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_foucus;
    }

    @Override
    public void initView() {

        rootView.setVisibility(View.GONE);
        showProgress("加载中...");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        adapter = new MyFocusAdapter(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {

        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.post("?act=user_concerns&op=list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                LogCatUtil.e("devlog", "focus:" + response);

                // Here the whole datas value is parsed as the list, unlike the favourites screen,
                // which reads a field inside datas.
                String json = GsonUtils.getStringFromJSON(response, "datas");
                List<MyFocusItemBean> focusBeanList = GsonUtils.jsonToBeanList(json,
                        new TypeToken<List<MyFocusItemBean>>() {
                        }.getType());

                // The adapter is not cleared first, so each call to initData appends the returned
                // items to whatever the adapter already holds.
                adapter.addAll(focusBeanList);
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
            }

            @Override
            public void onError(String errorMessage) {
                // On failure the content is shown with no message and the list keeps its earlier
                // contents.
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
            }
        });


    }

    @OnClick({R.id.my_focus_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_focus_back_icon:
                finish();

                break;
        }
    }
}
