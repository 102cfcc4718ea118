/*
 * Shows a vertical list of upcoming live broadcasts, fetched from the live_trailer endpoint and
 * refreshed by pulling down. initView sets up the refresh header, the footer and the adapter, then
 * calls startRefresh. The listener from initListener waits 500 ms on the inherited handler and
 * then calls LoadData, which posts the request and, on success, replaces the adapter rows. Views
 * are bound in onCreateView and unbound in onDestroyView, so the bound fields are null afterwards
 * and the network callbacks test the refresh layout before touching it. Pulling up never loads
 * more rows; it only closes the footer.
 */
package com.zalviren.wenwan.module.home.ui;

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
import com.zalviren.wenwan.module.home.adapter.LivingAdvanceAdapter;
import com.zalviren.wenwan.module.home.bean.LivingAdvanceBean;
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

public class LivingAdvanceFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinking_rl)
    TwinklingRefreshLayout twinkingRl;
    Unbinder unbinder;
    /**
     * Created in initView and filled only by LoadData; it is not a bound view, so unbinding leaves
     * it in place.
     */
    LivingAdvanceAdapter livingAdvanceAdapter;



    /**
     * Stores the tab index under the key position in the argument bundle; no code in this class
     * reads it back.
     */
    public static Fragment instance(int i) {
        Fragment fragment = new LivingAdvanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living_advance;
    }

    @Override
    protected void initView() {
        super.initView();
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        // The header's label is found by R.id.tv and set to 14, which setTextSize with one
        // argument treats as scaled pixels.
        TextView textView = header.findViewById(R.id.tv);
        textView.setTextSize(14);
        twinkingRl.setHeaderView(header);
        LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        twinkingRl.setBottomView(bottomView);
        // LoadData is reached only through onRefresh, so the first load of the list relies on this
        // call reaching the refresh listener.
        twinkingRl.startRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setVerticalScrollBarEnabled(false);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(livingAdvanceAdapter = new LivingAdvanceAdapter(getContext()));

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        twinkingRl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // LoadData runs 500 ms later on the inherited handler; LoadData, not this
                // callback, ends the refresh.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadData();

                    }
                },500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // No further page exists here: after 500 ms the footer is simply closed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        twinkingRl.finishLoadmore();
                    }
                },500);

            }
        });
    }

    private void LoadData() {
                    // A new empty map is sent on each refresh; this screen adds no parameters.
                    HashMap<String,String> params =new HashMap<>();
        NetworkManager.INSTANCE.post("?act=live&op=live_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The answer can arrive after the view was unbound, and unbinding nulls this
                // field, so the test keeps it from being dereferenced.
                if (twinkingRl!=null){
                    twinkingRl.finishRefreshing();
                }
                // Takes the trailer_list value nested under datas as a JSON string, then parses it
                // into beans; the TypeToken keeps the generic element type at runtime.
                String str = GsonUtils.getStringFromJSON(response, "datas", "trailer_list");
                List<LivingAdvanceBean> list = GsonUtils.jsonToBeanList(str, new TypeToken<List<LivingAdvanceBean>>() {
                }.getType());

                // Rows are replaced only when the list passes isValidate; otherwise the rows from
                // the previous answer stay on screen.
                if (ValidateUtils.isValidate(list)){
                    livingAdvanceAdapter.clear();
                    livingAdvanceAdapter.addAll(list);

                }
            }

            @Override
            public void onError(String errorMessage) {
                // An error only closes the header; the existing rows are kept and nothing is shown
                // to the user.
                if (twinkingRl!=null) {
                    twinkingRl.finishRefreshing();

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the inflated view; initView uses the bound
        // fields, so it depends on running after this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the null tests in LoadData's callbacks
        // rely on that.
        unbinder.unbind();
    }
}
