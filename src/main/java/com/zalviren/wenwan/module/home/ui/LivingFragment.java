/*
 * Shows the current live broadcasts from the liveBroadcast endpoint in a vertical list with
 * pull-down refresh. initView builds the refresh header and footer, installs the adapter and calls
 * startRefresh. The listener from initListener posts LoadData through the inherited handler with
 * no delay, and LoadData's answer clears the adapter and refills it. Pulling up loads nothing and
 * only closes the footer. Views are bound in onCreateView and unbound in onDestroyView, and the
 * callbacks test the refresh layout for null before closing it.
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
import com.zalviren.wenwan.module.home.adapter.LivingAdapter;
import com.zalviren.wenwan.module.home.bean.LivingBean;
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

public class LivingFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinking_rl)
    TwinklingRefreshLayout twinkingRl;
    Unbinder unbinder;
    /**
     * Created in initView and filled only by LoadData; it is not a bound view, so unbinding leaves
     * it in place.
     */
    LivingAdapter livingAdapter;


    /**
     * Stores the tab index under the key position; no code in this class reads it back.
     */
    public static Fragment instance(int i) {
        Fragment fragment = new LivingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living;
    }

    @Override
    protected void initView() {
        super.initView();
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        // The header's label is found by R.id.tv and set to 14 scaled pixels.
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
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(livingAdapter = new LivingAdapter(getContext()));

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
                // A 0 ms delay still runs LoadData later from the handler's queue, after this
                // callback returns, rather than inside it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadData();

                    }
                }, 0);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // No further page exists here: the footer is closed from the queue without any
                // request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        twinkingRl.finishLoadmore();
                    }
                }, 0);

            }
        });
    }


    private void LoadData() {
        // A new empty map is sent on each refresh; this screen adds no parameters.
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.post("?act=live&op=liveBroadcast", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The answer can arrive after the view was unbound, which nulls this field, so the
                // test keeps finishRefreshing from hitting null.
                if (twinkingRl != null) {
                    twinkingRl.finishRefreshing();
                }
                // Reads the liveBroadcast value under datas as a JSON string and parses it into
                // beans; the TypeToken keeps the generic element type at runtime.
                String result = GsonUtils.getStringFromJSON(response, "datas", "liveBroadcast");
                List<LivingBean> livingBeans = GsonUtils.jsonToBeanList(result, new TypeToken<List<LivingBean>>() {
                }.getType());

               // Clearing comes before the validity test, so an answer without usable rows leaves
               // the list empty, whereas LivingAdvanceFragment keeps its old rows in that case.
               livingAdapter.clear();
               if (ValidateUtils.isValidate(livingBeans))
               livingAdapter.addAll(livingBeans);
            }

            @Override
            public void onError(String errorMessage) {
                // An error closes the header only; the rows from the last answer remain.
                if (twinkingRl!=null) {
                    twinkingRl.finishRefreshing();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the view; initView uses the bound fields,
        // so it depends on running after this.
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
