/*
 * Shows one paged list of information entries inside a pull-to-refresh layout, for the column and
 * type given to instance(). Pull-down resets page to 0 and calls getList, and pull-up increments
 * page and calls getList while loadMore is true. getList posts the arguments and page to the list
 * endpoint, and its callback stops both refresh indicators before replacing or extending the
 * adapter's items. The fields page and loadMore are the state that the refresh listener and the
 * network callback share.
 */
package com.zalviren.wenwan.module.home.ui;

import android.content.Context;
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
import com.zalviren.wenwan.module.home.adapter.InformationOutlineAdapter;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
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

public class OutlineViewpagerFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    Context mContext;
    @BindView(R.id.twinking_rl)
    TwinklingRefreshLayout twinkingRl;
    InformationOutlineAdapter adapter;
    /**
     * Zero-based page sent with each request; a response for page 0 replaces the list instead of
     * appending to it.
     */
    int page=0;
    int page_size=  10;
    /**
     * Set by the last response: true after a non-empty page and false after an empty one, which
     * turns later pull-ups into a toast.
     */
    boolean loadMore=true;
    @Override
    protected int getLayoutId() {
     return R.layout.fragment_outline_viewpager;
    }
    /**
     * Stores the column and type as fragment arguments so getList can read them back even after
     * the fragment is recreated; the key "colomunID" must match the one read in getList.
     */
    public static Fragment instance(int position, String columnID, int type){
        OutlineViewpagerFragment fragment = new OutlineViewpagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("type",  type);
        args.putString("colomunID", columnID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=  super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder= ButterKnife.bind(this,rootView);
        mContext=getContext();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置样式刷新显示的位置
        SinaRefreshView header = new SinaRefreshView(getContext());
        TextView textView = header.findViewById(R.id.tv);
        textView.setTextSize(14);
        //设置下拉刷新
        twinkingRl.setHeaderView(header);
        //设置上拉刷新
        LoadMoreBottomView bottom=new LoadMoreBottomView(getContext());
        twinkingRl.setBottomView(bottom);
        //设置可以自动刷新
        twinkingRl.startRefresh();
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter=new InformationOutlineAdapter(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        twinkingRl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                handler.postDelayed(() -> {
                    // Reset before loading so the response clears the old items instead of
                    // appending to them.
                    page=0;
                    getList();

                }, 0);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                handler.postDelayed(() -> {
                    // false means the last page came back empty, so the footer is closed without a
                    // request.
                    if(loadMore) {
                        page ++ ;
                        getList();
                    }else {
                        twinkingRl.finishLoadmore();
                        ToastUtil.showToast(mContext,"没有更多数据");
                    }
                }, 0);
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound view fields to null, which is why the network
        // callbacks check twinkingRl before using it.
        unbinder.unbind();
    }

    /**
     * 获取咨询列表
     */
    final void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        // Values come from the arguments written by instance(), and concatenating with "" turns
        // each into a string.
        params.put("category_id",  "" +getArguments().get("type") );
        params.put("column_id",  "" +getArguments().get("colomunID") );
        // For example, after two successful pull-ups page is 2 and the request carries page=2 with
        // page_size=10.
        params.put("page",  "" +page );
        params.put("page_size",  "" +page_size );

        NetworkManager.INSTANCE.post("?act=information&op=list", params , new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Both indicators are closed, whichever of refresh or load-more started this
                // request.
                if (twinkingRl!=null)
                    twinkingRl.finishRefreshing();
                if (twinkingRl != null)
                    twinkingRl.finishLoadmore();
                // The entry list is read from the "datas" field of the response JSON.
                String res = GsonUtils.getStringFromJSON(response, "datas");
                List<InformationListBean> infoList = GsonUtils.jsonToBeanList(res, new TypeToken<List<InformationListBean>>() {
                }.getType());
                // Page 0 replaces the list and later pages append to it. A null or empty list
                // marks the end: loadMore turns off and the items already shown stay in place.
                if (ValidateUtils.isValidate(infoList)) {
                    if (page == 0)
                        adapter.clear();
                    adapter.addAll(infoList);
                    loadMore=true;
                }else {
                    loadMore=false;
                }

            }

            @Override
            public void onError(String errorMessage) {
                if (twinkingRl!=null) twinkingRl.finishRefreshing();
                if (twinkingRl!=null) twinkingRl.finishLoadmore();
                // The failed page is asked for again by the next load-more.
                page--;
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }
}
