/*
 * Loads a list of teaching articles from the server into a pull-to-refresh list, and takes the
 * page title from the first entry of a category list. initView builds the refresh header and the
 * RecyclerView with its adapter. initData asks for the title and the first page of articles. The
 * refresh listener set in initListener reloads the same list 500 ms after a pull. Each successful
 * list response replaces the adapter's contents, and success and error both close the refresh
 * header.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.adapter.TeachingAdapter;
import com.zalviren.wenwan.module.home.bean.InformationBean;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zalviren.wenwan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.List;

public class TeachingRoomActivity extends AppBaseActivity {

    @BindView(R.id.bar_rll)
    RelativeLayout barRll;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.twinking_rl)
    TwinklingRefreshLayout twinkingRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sent as the page and page_size parameters of every list request. Nothing in this class
     * changes either value, so each request asks for page 0 with 10 items.
     */
    int page = 0;
    int page_size = 10;
    /**
     * Set to true when the last list response held at least one item, and to false otherwise.
     */
    boolean loadMore = true;

    TeachingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teching_rm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Builds the pull-down header with the refresh arrow icon and status text at 14
        // (setTextSize with a single float argument uses sp units).
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = headerView.findViewById(R.id.tv);
        tv.setTextSize(14);
        twinkingRl.setHeaderView(headerView);
        // Puts the header into its refreshing state as soon as the view is built.
        twinkingRl.startRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        // With nested scrolling off, the RecyclerView does not pass nested scroll events up to its
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is kept in a field because the callback in initTeachingData clears and
        // refills it.
        recyclerView.setAdapter(adapter = new TeachingAdapter(mContext));
    }

    @Override
    public void initData() {
        super.initData();
        getCurrentTitle();
        initTeachingData();
    }

    /**
     * Posts type 1 to the category list endpoint and shows the name of the first returned entry as
     * the title. If the list is empty or cannot be parsed, or the request fails, the title is left
     * as it was.
     */
    private void getCurrentTitle(){
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("type", "1");

        NetworkManager.INSTANCE.post("?act=information&op=category_list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The list sits under the "datas" key of the response JSON and is pulled out
                // before being mapped to beans.
                String result = GsonUtils.getStringFromJSON(response,"datas");
                List<InformationBean> nameList = GsonUtils.jsonToBeanList(result, new TypeToken<List<InformationBean>>() {}.getType());
                if (ValidateUtils.isValidate(nameList)) {
                    titleTv.setText(nameList.get(0).getName());
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        twinkingRl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms, then reloads. The header stays in its refreshing state until onOk
                // or onError in initTeachingData closes it.
                handler.postDelayed(() -> initTeachingData(),500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms this only closes the load-more indicator. No request is sent and
                // the list is not changed.
                handler.postDelayed(() -> {
                    twinkingRl.finishLoadmore();
                },500);
            }
        });
    }

    /**
     * Requests the current page of category 5 with the configured page size. On success it
     * replaces the whole adapter content with the returned list. An empty or unparseable list
     * leaves the rows already shown in place and only clears loadMore.
     */
    final void initTeachingData(){
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("category_id", "5");
        params.put("page", page + "");
        params.put("page_size", page_size + "");

        NetworkManager.INSTANCE.post("?act=information&op=list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The header is closed before the response is parsed, so it stops spinning
                // whichever branch follows.
                if (twinkingRl != null) {
                    twinkingRl.finishRefreshing();
                }

                String res = GsonUtils.getStringFromJSON(response, "datas");
                List<InformationListBean> infoList = GsonUtils.jsonToBeanList(res, new TypeToken<List<InformationListBean>>() {
                }.getType());

                if (ValidateUtils.isValidate(infoList)) {
                    // Clearing before adding means a refresh replaces rows and never appends: 10
                    // rows shown plus 10 returned still gives 10 rows.
                    adapter.clear();
                    adapter.addAll(infoList);
                    loadMore = true;
                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (twinkingRl != null) {
                    twinkingRl.finishRefreshing();
                }
                // Shows the error message passed in by the network layer as a toast.
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }


    /**
     * Tapping the view bound to share_iv finishes the activity.
     */
    @OnClick(R.id.share_iv)
    public void onViewClicked() {
        finish();
    }
}
