/*
 * Shows one category's posts as a paged list with pull-to-refresh and load-more. The page counter
 * is shared state: pull-down refresh and the two EventBus events reset it to 0, load-more raises
 * it, and initData posts it with the category id. The reply handler clears the adapter when page
 * is 0, then appends the parsed items, each with its comma-separated pic field split into an image
 * list. Tapping an item opens its detail screen, or the login screen when no token is stored.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaPagerRecyclerAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaItemBean;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.module.tie_ba.event.TieBaPublishFinishEvent;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 贴吧分页
 */

public class TieBaPagerFragment extends BaseFragment {

    @BindView(R.id.fragment_tie_ba_pager_recycler)
    RecyclerView recycler;
    @BindView(R.id.fragment_tie_ba_refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    private EventBus bus;

    private TieBaPagerRecyclerAdapter adapter;
    private String category_id;
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * Stores the category id in the arguments bundle, where init reads it back; a fragment built
     * without this factory has no arguments bundle, so init would fail on getArguments().
     */
    public static TieBaPagerFragment instance(String category_id){
        TieBaPagerFragment f = new TieBaPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tie_ba_pager;
    }

    /**
     * Either event restarts from page 0, so the reply replaces the list instead of appending to
     * it.
     */
    @Subscribe()
    public void onEventMainThread(TieBaPublishFinishEvent e){
        page = 0;
        initData();
    }
    @Subscribe()
    public void onEventMainThread(RefreshTieBaListEvent e){
        page = 0;
        initData();
    }

    /**
     * Page number sent with each request, starting at 0; it changes before the request and onError
     * steps it back, so it tracks the last page asked for.
     */
    int page =0;

    @Override
    protected void init() {
        page = 0;
        bus = EventBus.getDefault();
        // EventBus throws when a subscriber it already holds is registered again, so this check
        // lets init run more than once without an exception.
        if(!bus.isRegistered(this)){
            bus.register(this);
        }
        category_id = (String) getArguments().get("category_id");
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = (TextView) header.findViewById(R.id.tv);
        tv.setTextSize(14);
        refreshLayout.setHeaderView(header);
        final LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        refreshLayout.setBottomView(bottomView);
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setVerticalScrollBarEnabled(false);
        adapter = new TieBaPagerRecyclerAdapter(getContext(),false);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Requests ten items of the current page for this fragment's category, e.g. page=2 and
        // page_size=10 on the second load-more after a refresh.
        HashMap<String,String> params = new HashMap<>();
        params.put("page",""+page);
        params.put("page_size","10");
        params.put("category_id",category_id);
        NetworkManager.INSTANCE.post("?act=dynamic&op=list", params, new NetworkManager.OnRequestCallBack() {


                    @Override
                    public void onOk(String response) {
                        hideProgress();
                        // The view fields are nulled when the bindings are cleared, so a reply
                        // that arrives after that skips all list work; hideProgress still runs
                        // first.
                        if(refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                            // Page 0 means a refresh or an event reset, so old items are dropped
                            // before the new ones are added.
                            if(page == 0){
                                adapter.clear();
                            }
                            String dataJson = GsonUtils.getStringFromJSON(response,"datas");
                            List<TieBaItemBean> beanList = GsonUtils.jsonToBeanList(dataJson, new TypeToken<List<TieBaItemBean>>() {}.getType());

                            for (int i = 0; i < beanList.size() ; i ++ ){
                                ArrayList<String> imageList = new ArrayList<>();
                                TieBaItemBean bean = beanList.get(i);
                                String pics = bean.getPic();
                                // Splits pic on commas, e.g. "a.jpg,b.jpg" gives two entries; an
                                // empty or null pic leaves the item's image list empty.
                                for (int j = 0 ; !TextUtils.isEmpty(pics) && j < pics.split(",").length ; j ++ ) {
                                    imageList.add(pics.split(",")[j]);
                                }
                                bean.setImageList(imageList);
                            }
                            adapter.addAll(beanList);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; at page 0 nothing is undone.
                        if (page > 0) {
                            page--;
                        }
                        if(refreshLayout != null) {
                            // Stops whichever indicator is running, so a failed request does not
                            // leave the header or footer spinning.
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms, then restarts at page 0 and requests, which makes the reply
                // replace the list.
                handler.postDelayed(() -> {
                    page = 0;
                    initData();
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advance before requesting, so the request fetches the next page and onOk appends
                // it; onError steps it back.
                page++;
                initData();
            }
        });
        adapter.setOnItemClickListener(position -> {
        // Without a stored token the user is sent to log in and the detail screen is not opened.
        if(TextUtils.isEmpty(UserHelper.getCurrentToken())){
            startActivity(LoginActivity.class);
            }else{
                // Clears the flag before opening the detail screen, which receives the tapped
                // item's id; position indexes the adapter's full data list.
                Settings.setBoolean("is_go_to_detail_from_space", false);
                Intent intent = new Intent(getContext(),TieBaDetailActivity.class);
                intent.putExtra("tie_ba_id",adapter.getAllData().get(position).getId());
                startActivity(intent);
            }

        });
    }

    @Override
    public void onDestroy() {
        // bus stays null if init never ran, and then unregistering is skipped.
        if(bus != null){
            bus.unregister(this);
        }
        super.onDestroy();
    }
}
