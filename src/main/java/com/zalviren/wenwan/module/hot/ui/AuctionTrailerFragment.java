/*
 * Shows upcoming auction goods in a pull-to-refresh list that loads page by page. Pulling down
 * resets page to 0 and pulling up increments it; both call loadData, which replaces the rows on
 * page 0 and appends them on later pages. The page counter is shared by the listener, the reply
 * callbacks and finishLoading, which uses it to choose which spinner to stop. Tapping a row opens
 * a web page for the goods, or login when no token is stored.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.hot.adapter.AuctionTrailerAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerBean;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionTrailerFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    private AuctionTrailerAdapter mAdapter;
    /**
     * Zero-based index of the last requested page. It is rolled back by one when a later page
     * fails or comes back empty.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_trailer;
    }

    @Override
    protected void initView() {
        initRefresh();
        initRecyclerView();
        refreshLayout.startRefresh();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The fixed value "15" goes under the key page, while the current index goes under
        // curpage.
        params.put("page", "15");
        params.put("curpage", page + "");

        NetworkManager.INSTANCE.post("?act=goods&op=goods_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // finishLoading runs before any rollback of page, so it still sees the page this
                // request asked for and stops the matching spinner.
                finishLoading();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                List<AuctionTrailerBean> list = GsonUtils.jsonToBeanList(datas, new TypeToken<List<AuctionTrailerBean>>() {
                }.getType());


                if (ValidateUtils.isValidate(list)) {
                    if (page == 0) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(list);
                } else {
                    // The rollback makes the next pull-up ask for the same index again: if page 2
                    // comes back empty, page returns to 1, and the next pull-up requests 2 once
                    // more.
                    if (page > 0) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                finishLoading();
                // A failed refresh keeps page at 0, and a failed load-more is rolled back the same
                // way as an empty one.
                if (page > 0) {
                    page--;
                }

            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AuctionTrailerAdapter(getContext());
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position ->
                {

                    if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The current token and the goods id are appended as the query parameters
                        // key and goods_id to the web base URL.
                        WebViewActivity.startActivity(getContext(), Apis.baseWebUrl + "postbar/saleDetail.html?key=" +
                                "" + UserHelper.getCurrentToken() + "&goods_id=" + mAdapter.getItem(position).getGoods_id());

                    }
                }
        );
    }


    private void initRefresh() {
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = (TextView) header.findViewById(R.id.tv);
        tv.setTextSize(14F);
        refreshLayout.setHeaderView(header);

        LoadMoreBottomView bottom = new LoadMoreBottomView(getContext());
        refreshLayout.setBottomView(bottom);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    private void finishLoading() {
        // page 0 marks a pull-down refresh, and any other value marks a load-more.
        if (refreshLayout != null)
            if (page == 0) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
