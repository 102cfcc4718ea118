/*
 * Shows one category's goods in a two-column grid and loads them from the server page by page. The
 * category id comes from the "type" argument set by instance, and getList posts it together with
 * the page size and curpage. Pull-to-refresh resets to the first page, and load-more advances a
 * page only while the last response returned goods. Each response either replaces the list (first
 * page) or appends to it. Because answers can arrive after onDestroyView has unbound the views,
 * both callbacks check twinkingRl for null before they touch it.
 */
package com.zalviren.wenwan.module.mall.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.bean.SubTitleBean;
import com.zalviren.wenwan.module.mall.adapter.SubFragmentAdapter;
import com.zalviren.wenwan.utils.ToastUtil;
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

public class SubFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinking_rl)
    TwinklingRefreshLayout twinkingRl;
    /**
     * Set in onCreateView and used in onDestroyView, which clears the bound views in the middle of
     * the fragment's life.
     */
    Unbinder unbinder;
    Context mContext;

    /**
     * curpage is 1-based and page is the page size sent to the server. A refresh resets curpage to
     * 1, and a failed request takes one off.
     */
    int curpage = 1;
    int page = 10;
    /**
     * Records whether the last successful response had goods; while it is false, load-more only
     * stops the spinner and shows a toast.
     */
    boolean loadMore = true;
    SubFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subfragment;
    }

    /**
     * Stores "position" and "type" in the arguments; getList later reads "type" as the category
     * id.
     */
    public static Fragment instance(int position, String type) {
        SubFragment subFragment = new SubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("type", type);
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = getContext();
        // The refresh header's label text is set to 14 before the header is installed, and the
        // custom bottom view shows the load-more state.
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        TextView tv = (TextView) headerView.findViewById(R.id.tv);
        tv.setTextSize(14);
        twinkingRl.setHeaderView(headerView);
        LoadMoreBottomView loadMoreBottomView = new LoadMoreBottomView(getContext());
        twinkingRl.setBottomView(loadMoreBottomView);
        recyclerView.setVerticalScrollBarEnabled(false);
        // A two-column grid; the adapter is kept in a field so getList can clear it and append to
        // it.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter = new SubFragmentAdapter(getContext()));
        //请求数据
        getList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each callback posts its work with a zero delay, so the paging change and the request run
        // after the refresh callback returns.
        twinkingRl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(() -> {
                    curpage = 1;
                    getList();
                }, 0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(() -> {
                    // For example, with curpage 2 and loadMore true, a load-more asks for page 3;
                    // if page 2 came back empty, no request is sent.
                    if (loadMore) {
                        curpage++;
                        getList();
                    } else {
                        twinkingRl.finishLoadmore();
                        ToastUtil.showToast(mContext, "没有更多数据");
                    }
                }, 0);
            }
        });
    }

    final void getList() {
        showProgress("请稍后");
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        // If "type" is missing, get returns null and the string concatenation sends the text
        // "null" as gc_id.
        params.put("gc_id", getArguments().get("type") + "");
        params.put("page", page + "");
        params.put("curpage", curpage + "");
        NetworkManager.INSTANCE.post("?act=shop&op=theme_detail", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                // The answer is dropped when the view was unbound before it arrived.
                if (twinkingRl == null) return;
                // Both spinners are stopped because the same callback serves a refresh and a
                // load-more.
                twinkingRl.finishRefreshing();
                twinkingRl.finishLoadmore();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                List<SubTitleBean> list = GsonUtils.jsonToBeanList(datas, "good", new
                        TypeToken<List<SubTitleBean>>() {
                        }.getType());
                // An invalid or empty page marks the end of the data and leaves the adapter
                // unchanged.
                if (ValidateUtils.isValidate(list)) {
                    // On the first page the old items are cleared, so a refresh replaces the grid,
                    // while later pages are appended; after a refresh the next ten items replace
                    // everything shown.
                    if (curpage == 1)
                        adapter.clear();
                    adapter.addAll(list);
                    loadMore = true;
                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                if (twinkingRl != null)
                    twinkingRl.finishRefreshing();
                if (twinkingRl != null)
                    twinkingRl.finishLoadmore();
                // The failed page is asked for again by the next load-more.
                curpage--;
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated by the base class first, so binding has to run after
        // super.onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check
        // twinkingRl.
        unbinder.unbind();
    }
}
