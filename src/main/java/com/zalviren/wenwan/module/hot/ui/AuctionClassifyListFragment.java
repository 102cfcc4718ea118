/*
 * Paged list of auction goods for one category, inside a pull-to-refresh layout. newInstance
 * stores the type, index and category id as fragment arguments, and initView reads them back.
 * initView then sets up the refresh header and footer and starts a refresh. A refresh resets page
 * to 0, and a load-more raises it; both call loadData. loadData posts the category query and
 * parses the "datas" array of the reply. It replaces the adapter contents on page 0 and appends
 * them on later pages. Tapping an item needs a valid login token: with one it opens the goods
 * detail screen, and without one it opens the login screen.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.hot.adapter.AuctionListAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionListBean;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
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

public class AuctionClassifyListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private int type;
    private AuctionListAdapter mAdapter;
    /**
     * Zero-based page counter sent as curpage; 0 means a full refresh.
     */
    private int page = 0;
    private String gcId;
    private int position;

    /**
     * The values go into the arguments bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static Fragment newInstance(int type, int position, String gcId) {
        AuctionClassifyListFragment fragment = new AuctionClassifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putString("gcId", gcId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delicate_classify_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        gcId = getArguments().getString("gcId");
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AuctionListAdapter(getContext(), type);
        recyclerview.setAdapter(mAdapter);
        // The lambda's position is the tapped adapter row, not the field.
        mAdapter.setOnItemClickListener(position -> {
            if (!ValidateUtils.isValidate(UserHelper.getCurrentToken())){
                startActivity(LoginActivity.class);
            }else {
                Intent intent = new Intent(getActivityContext(), AuctionGoodsDetailActivity.class);
                intent.putExtra("gcId", mAdapter.getItem(position).getGcid());
                intent.putExtra("live_screet", mAdapter.getItem(position).getLive_screet());
                intent.putExtra("fare_increase", mAdapter.getItem(position).getFare_increase());
                // For type 2 the detail screen always gets end_time "0"; any other type passes the
                // item's own end time.
                if (type == 2) {
                    intent.putExtra("end_time", "0");
                } else {
                    intent.putExtra("end_time", mAdapter.getItem(position).getEnd_time());
                }
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The "page" key carries the fixed page size of 15, and "curpage" carries the counter.
        params.put("page", "15");
        params.put("curpage", "" + page);
        params.put("gc_id", gcId);
        // type 1 sends an empty string; any other type asks for "history".
        params.put("type", type == 1 ? "" : "history");
        NetworkManager.INSTANCE.post("?act=goods&op=gc_goods", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Called before page can change below, so it stops the indicator for the request
                // that just finished: the header on page 0, the footer otherwise.
                finishLoading();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                List<AuctionListBean> list = GsonUtils.jsonToBeanList(datas, new TypeToken<List<AuctionListBean>>() {
                }.getType());
                // A page that comes back empty undoes the increment. For example, load-more from
                // page 1 asks for page 2, and an empty reply puts page back to 1, so the next
                // load-more asks for page 2 again.
                if (ValidateUtils.isValidate(list)) {
                    if (page == 0)
                        mAdapter.clear();
                    mAdapter.addAll(list);
                } else if (page > 0) {
                    --page;
                }
            }

            @Override
            public void onError(String errorMessage) {
                finishLoading();
                // A failed request rolls the counter back in the same way; page 0 is never
                // decremented, so it cannot go negative.
                if (page > 0)
                    --page;
            }
        });
    }

    private void initRefresh() {
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.mipmap.refresh_arrow);
        // Looks up the header's text view to shrink its label to 14.
        TextView tv = sinaRefreshView.findViewById(R.id.tv);
        tv.setTextSize(14);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadMoreBottomView loadMoreBottomView = new LoadMoreBottomView(getContext());
        refreshLayout.setBottomView(loadMoreBottomView);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                // A refresh always restarts from the first page, which makes loadData clear the
                // adapter.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                ++page;
                loadData();
            }
        });
    }

    private void finishLoading() {
        if (refreshLayout != null) {
            // refreshLayout is null once unbind has run in onDestroyView, so a reply that arrives
            // after the view is gone skips this step.
            if (page == 0) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the view it searches is created there.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null check in finishLoading relies on.
        unbinder.unbind();
    }

}
