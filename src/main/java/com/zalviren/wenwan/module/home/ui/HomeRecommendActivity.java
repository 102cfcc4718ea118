/*
 * Shows a pull-to-refresh, load-more list of recommended goods fetched page by page from the index
 * goods-list endpoint. initView styles the refresh header and footer and calls startRefresh, and
 * the listener set in initListener turns refresh and load-more gestures into a delayed
 * LoadHomeMore call after adjusting curpage. The callback of LoadHomeMore closes both indicators,
 * replaces or extends the adapter's items and sets loadMore, which decides whether the next
 * load-more gesture fetches a page or only reports that nothing is left.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.adapter.HomeTJAdapter;
import com.zalviren.wenwan.module.home.bean.HomeBean;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.List;

public class HomeRecommendActivity extends AppBaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinkling)
    TwinklingRefreshLayout twinkling;
    HomeTJAdapter tjAdapter;


    /**
     * "page" is sent unchanged as 10 on every request. Only curpage moves: it starts at 1, goes up
     * by one per load-more, down by one per failed request and returns to 1 on refresh.
     */
    int page = 10;
    int curpage = 1;
    /**
     * Set only by LoadHomeMore's callback: true after a page with items, false after an empty or
     * unparsable one. Because it starts false, a load-more gesture before the first successful
     * response only shows the toast.
     */
    boolean loadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        //设置刷新样式
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        TextView textView = (TextView) headerView.findViewById(R.id.tv);
        textView.setTextSize(14);
        //设置头部
        twinkling.setHeaderView(headerView);
        //设置底部刷新样式
        LoadMoreBottomView loadMoreBottomView = new LoadMoreBottomView(mContext);
        twinkling.setBottomView(loadMoreBottomView);
        // The request itself is made by the onRefresh listener registered in initListener, not
        // here.
        twinkling.startRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        // The adapter is kept in tjAdapter because LoadHomeMore's callback clears it and appends
        // to it.
        recyclerView.setAdapter(tjAdapter = new HomeTJAdapter(mContext));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        twinkling.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so the response handler clears the
                // old items before adding the new ones.
                curpage = 1;
                handler.postDelayed(() -> LoadHomeMore(), 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (loadMore) {
                    // Example: with curpage at 2, this gesture asks for page 3, and if that
                    // request fails onError puts curpage back to 2.
                    curpage = curpage + 1;
                    handler.postDelayed(() -> LoadHomeMore(), 500);
                } else {
                    showToast("没有更多了");
                    twinkling.finishLoadmore();
                }
            }
        });
    }

    final void LoadHomeMore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("curpage", "" + curpage);
        NetworkManager.INSTANCE.post("?act=index&op=get_goodlist", map, new NetworkManager.OnRequestCallBack() {


            @Override
            public void onOk(String response) {
                // Both indicators are closed on every response because the same method serves
                // refresh and load-more and the callback does not know which one started it.
                twinkling.finishRefreshing();
                twinkling.finishLoadmore();
                String goodlist = GsonUtils.getStringFromJSON(response, "datas", "good_goods_list");
                List<HomeBean.GoodListBean> goodListBeanList = GsonUtils.jsonToBeanList(goodlist, new TypeToken<List<HomeBean.GoodListBean>>() {
                }.getType());
                Log.e("marlow", "size" + (goodListBeanList == null ? 0 : goodListBeanList.size()));
                if (ValidateUtils.isValidate(goodListBeanList)) {
                    // Only the first page replaces the list; later pages are appended.
                    if (curpage == 1) {
                        tjAdapter.clear();
                    }
                    tjAdapter.addAll(goodListBeanList);
                    loadMore = true;
                } else {
                    // loadMore is cleared before startLoadMore, so a load-more started from here
                    // takes the else branch of onLoadMore, showing the toast and closing the
                    // footer instead of asking for another page.
                    loadMore = false;
                    twinkling.startLoadMore();
                }
                Log.e("marlow", "当前值 curpage=" + curpage);
            }

            @Override
            public void onError(String errorMessage) {
                twinkling.finishRefreshing();
                twinkling.finishLoadmore();
                // The failed page is asked for again by the next load-more.
                curpage = curpage - 1;
                showToast(errorMessage);
            }
        });
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
