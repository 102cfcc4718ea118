/*
 * Lists the posts of the user whose id arrives in the "uid" extra, ten per request, with
 * pull-to-refresh and load-more. init shows a progress dialog, hides the content and installs the
 * refresh header and footer; initView attaches the adapter; initData posts a request for the
 * current page. The refresh listener sets page to 0 and load-more raises it, each re-running
 * initData after a delay. A page-0 response replaces the list, later pages are appended, and a
 * failure steps page back. Tapping an item opens its detail screen, or the login screen when no
 * token is stored.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaPagerRecyclerAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaItemBean;
import com.zalviren.wenwan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPublishActivity extends AppBaseActivity {
    @BindView(R.id.my_publish_publish_recycler)
    RecyclerView recycler;
    @BindView(R.id.my_publish_refresh_layout)
    TwinklingRefreshLayout publishRefreshLayout;
    @BindView(R.id.my_publish_root_view)
    LinearLayout rootView;

    private TieBaPagerRecyclerAdapter adapter;
    /**
     * Sent as re_uid on every list request; null when the starting intent has no "uid" extra.
     */
    private String uid;
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Page index sent with each request, starting at 0; the listeners and onError change it, and
     * onOk reads it to choose between replacing and appending.
     */
    int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showProgress("加载中...");
        // The content stays hidden behind the progress dialog until the first response makes it
        // visible.
        rootView.setVisibility(View.GONE);

        uid = getIntent().getStringExtra("uid");

        // Pull-down header: the library view gets this screen's arrow drawable and a 14sp label
        // before it is installed.
        SinaRefreshView header = new SinaRefreshView(this);
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = (TextView) header.findViewById(R.id.tv);
        tv.setTextSize(14);
        publishRefreshLayout.setHeaderView(header);

        LoadingView bottom = new LoadingView(this);
        publishRefreshLayout.setBottomView(bottom);

        imageList.clear();
        imageList.add("http://tupian.qqjay.com/u/2013/1127/19_222949_2.jpg");
        imageList.add("http://tupian.qqjay.com/u/2013/1127/19_222949_6.jpg");

    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        // The adapter holds every loaded item; onOk clears it for page 0 and appends to it
        // otherwise, and the item click looks ids up in it by position.
        adapter = new TieBaPagerRecyclerAdapter(this, true);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> params=new HashMap<>();
        params.put("re_uid",uid);
        params.put("page",page+"");
        params.put("page_size","10");
        NetworkManager.INSTANCE.post("?act=dynamic&op=list", params, new NetworkManager.OnRequestCallBack() {

            @Override
            public void onOk(String response) {
                hideProgress();
                // A null refresh layout means the bound views are gone, so a late response stops
                // here without touching them.
                if (publishRefreshLayout==null){
                    return;
                }
                rootView.setVisibility(View.VISIBLE);
                // One request serves both refresh and load-more, so both animations are ended
                // here.
                publishRefreshLayout.finishRefreshing();
                publishRefreshLayout.finishLoadmore();
                // Page 0 is the first load or a refresh, so old items are dropped instead of
                // appended to.
                if (page==0){
                    adapter.clear();
                }
                String result = GsonUtils.getStringFromJSON(response, "datas");
                List<TieBaItemBean> tieBaItemBeanList = GsonUtils.jsonToBeanList(result, new TypeToken<List<TieBaItemBean>>() {
                }.getType());
                for (int i=0;i<tieBaItemBeanList.size();i++){
                    TieBaItemBean itemBean=tieBaItemBeanList.get(i);
                    // Each post gets its own image list split from the comma-separated pic field:
                    // "a.jpg,b.jpg" yields two entries, while an empty or null pic yields an empty
                    // list because the loop condition fails at once.
                    ArrayList<String> imageList=new ArrayList<>();
                    String imgs=itemBean.getPic();
                    for (int j=0;!TextUtils.isEmpty(imgs)&&j<imgs.split(",").length;j++){
                        imageList.add(imgs.split(",")[j]);
                    }
                    itemBean.setImageList(imageList);
                }
                adapter.addAll(tieBaItemBeanList);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                // Undo load-more's increment so the next attempt asks for the same page: if page 2
                // fails, page returns to 1 and the next load-more requests 2 again; page 0 stays
                // 0.
                if (page > 0) {
                    page--;
                }
                if (publishRefreshLayout==null){
                    return;
                }
                rootView.setVisibility(View.VISIBLE);
                ToastUtil.showToast(MyPublishActivity.this, errorMessage);
                publishRefreshLayout.finishRefreshing();
                publishRefreshLayout.finishLoadmore();
            }

        });
    }

    @Override
    public void initListener() {
        publishRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(() -> {
                    page=0;
                    initData();
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(() -> {
                    // Page is advanced before the request and is rolled back in onError.
                    page++;
                    initData();
                }, 500);
            }
        });
        adapter.setOnItemClickListener(position -> {
            if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                startActivity(LoginActivity.class);
            } else {
                Settings.setBoolean("is_go_to_detail_from_space",true);
                Intent intent = new Intent(MyPublishActivity.this, TieBaDetailActivity.class);
                // The clicked position indexes adapter.getAllData() to find the post whose id is
                // passed under "tie_ba_id".
                intent.putExtra("tie_ba_id", adapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Back closes the screen; the publish image opens the publish screen with no token check here,
     * unlike the item click.
     */
    @OnClick({R.id.my_publish_back_icon, R.id.my_publish_publish_img})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.my_publish_back_icon:
                finish();
                break;
            case R.id.my_publish_publish_img:
                startActivity(TieBaPublishActivity.class);
                break;
            default:
                break;
        }
    }

}
