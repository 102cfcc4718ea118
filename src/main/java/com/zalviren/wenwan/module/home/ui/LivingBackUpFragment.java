/*
 * Shows a list of replays beneath four column tiles. initData posts two requests: getColumn fills
 * the tiles' stacked two-character labels and images from column_list, and getList fills the list
 * from review_list. The refresh layout drives getList: pulling down resets page to 0, and pulling
 * up raises page when the last answer held rows, or else closes the footer with a toast. Tapping a
 * tile opens InformationOutlineActivity with that tile's column index and this fragment's
 * arguments. Callbacks test a bound view before using it, because onDestroyView unbinds and nulls
 * those fields.
 */
package com.zalviren.wenwan.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.InformationListAdapter;
import com.zalviren.wenwan.module.home.bean.ColumnBean;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zalviren.wenwan.utils.PicassoUtil;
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

public class LivingBackUpFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.hh_iv)
    ImageView hhIv;
    @BindView(R.id.tag_hh)
    TextView tagHh;
    @BindView(R.id.cx_iv)
    ImageView cxIv;
    @BindView(R.id.tag_cx)
    TextView tagCx;
    @BindView(R.id.zs_iv)
    ImageView zsIv;
    @BindView(R.id.tag_zs)
    TextView tagZs;
    @BindView(R.id.fc_iv)
    ImageView fcIv;
    @BindView(R.id.tag_fc)
    TextView tagFc;
    @BindView(R.id.home_refresh_layout)
    TwinklingRefreshLayout homeRefreshLayout;


    Unbinder unbinder;
    /**
     * Set in onCreateView and used for toasts and image loads in network callbacks, which can run
     * after the view is gone.
     */
    Context mContext;
    /**
     * One map is shared by getColumn and getList, and each clears it before posting. It is created
     * in initView, so initData must run after initView or the clear call would hit null.
     */
    HashMap<String, String> params;
    Intent g2OutlineIntent;

    InformationListAdapter adapter;
    /**
     * Reset to 0 by a pull-down and raised by one on each pull-up that finds loadMore true.
     */
    int page = 0;
    int page_size = 10;
    /**
     * Starts true, so the first pull-up always sends a request. After that, each getList answer
     * sets it: true when rows came back, false when the list failed isValidate.
     */
    boolean loadMore = true;
    List<InformationListBean> listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living_backup;

    }

    public static Fragment instance(int i) {
        Fragment fragment = new LivingBackUpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        params = new HashMap<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter = new InformationListAdapter(getContext()));
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView textView = header.findViewById(R.id.tv);
        textView.setTextSize(14);
        homeRefreshLayout.setHeaderView(header);
        LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        homeRefreshLayout.setBottomView(bottomView);
        // startRefresh shows the header; getList's answer closes it again with finishRefreshing.
        homeRefreshLayout.startRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out here without waiting for the refresh listener; their answers may
        // arrive in either order, since each one updates different views.
        getColumn();
        getList();

    }


    @Override
    protected void initListener() {
        super.initListener();
        homeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A pull-down starts again from the first page, and getList then replaces
                        // the adapter rows.
                        page = 0;
                        getList();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable fires 500 ms after the pull, when the view may already be
                        // unbound.
                        if (homeRefreshLayout == null) return;
                        // When the last answer failed isValidate, no request is sent: the footer
                        // is closed and a no-more-data toast appears instead.
                        if (loadMore) {
                            page = page + 1;
                            getList();
                        } else {
                            homeRefreshLayout.finishLoadmore();
                            ToastUtil.showToast(mContext, "没有更多数据");
                        }

                    }
                }, 500);

            }
        });


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each tile passes its column index as a string: hh_iv gives 0, cx_iv 1, zs_iv 2 and fc_iv 3,
     * the same order in which getColumn reads the columns.
     */
    @OnClick({R.id.hh_iv, R.id.cx_iv, R.id.zs_iv, R.id.fc_iv})
    public void onViewClicked(View view) {
        // A new intent is built on every click, so extras from an earlier tap do not carry over.
        g2OutlineIntent = new Intent(getContext(), InformationOutlineActivity.class);
        switch (view.getId()) {
            case R.id.hh_iv:
                g2OutlineIntent.putExtra("column_id", "0");
                break;
            case R.id.cx_iv:
                g2OutlineIntent.putExtra("column_id", "1");
                break;
            case R.id.zs_iv:
                g2OutlineIntent.putExtra("column_id", "2");
                break;
            case R.id.fc_iv:
                g2OutlineIntent.putExtra("column_id", "3");
                break;
        }
        // title is read as a String from the arguments; instance stores only position, so this
        // extra is null unless the caller's arguments also carry title.
        g2OutlineIntent.putExtra("type", getArguments().getString("title"));
        // Appending an empty string turns the boxed int into text; for example, instance(2) gives
        // category_id "2".
        g2OutlineIntent.putExtra("category_id", getArguments().get("position")+"");
        startActivity(g2OutlineIntent);

    }

    private void getList() {


        params.clear();

        NetworkManager.INSTANCE.post("?act=live&op=review_list", params, new NetworkManager.OnRequestCallBack() {

            @Override
            public void onOk(String response) {
                // The answer is dropped when the view was unbound before it arrived.
                if (homeRefreshLayout == null) return;
                // Both indicators are closed because this answer may come from either a pull-down
                // or a pull-up.
                homeRefreshLayout.finishRefreshing();
                homeRefreshLayout.finishLoadmore();
                String str = GsonUtils.getStringFromJSON(response, "datas");
                List<InformationListBean> listBean = GsonUtils.jsonToBeanList(str, new TypeToken<List<InformationListBean>>() {
                }.getType());
                if (ValidateUtils.isValidate(listBean)) {
                    // Each answer replaces the whole list rather than appending to it, whatever
                    // the page.
                    adapter.clear();
                    adapter.addAll(listBean);
                    loadMore = true;
                } else {
                    loadMore = false;
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (homeRefreshLayout == null) return;
                homeRefreshLayout.finishRefreshing();
                homeRefreshLayout.finishLoadmore();
                // An error closes both indicators and shows the message, and loadMore keeps its
                // previous value.
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }




    /**
     * Expects at least four columns under datas, read by index 0 to 3. Each name needs two or more
     * characters. Fewer items leave the tiles as they are, and a shorter name makes substring throw.
     */
    public void getColumn() {
        params.clear();
        NetworkManager.INSTANCE.post("?act=information&op=column_list", params, new NetworkManager.OnRequestCallBack() {

            @Override
            public void onOk(String result) {
                // The whole raw answer is written to the error log before any check.
                Log.e("-devlog", "response:" + result);
                // tagHh stands in for all eight tile views: they are bound and unbound together,
                // so one null test covers them all.
                if (tagHh == null) return;
                String response = GsonUtils.getStringFromJSON(result, "datas");
                List<ColumnBean> columnBeans = GsonUtils.jsonToBeanList(response, new TypeToken<List<ColumnBean>>() {
                }.getType());
                if (ValidateUtils.isValidate(columnBeans) && columnBeans.size() >= 4){
                    ColumnBean hhColumnBean = columnBeans.get(0);
                    ColumnBean cxColumnBean = columnBeans.get(1);
                    ColumnBean zsColumnBean = columnBeans.get(2);
                    ColumnBean fcColumnBean = columnBeans.get(3);
                    // Stacks the opening bracket, the first character, the second character and
                    // the closing bracket on four lines; a three-character name such as ABC shows
                    // A and B and drops C.
                    tagHh.setText("︻\n" + hhColumnBean.getName().substring(0, 1) + "\n" + hhColumnBean.getName().substring(1, 2) + "\n︼");

                    PicassoUtil.load(mContext, hhColumnBean.getPic(), hhIv);

                    tagCx.setText("︻\n" + cxColumnBean.getName().substring(0, 1) + "\n" + cxColumnBean.getName().substring(1, 2) + "\n︼");
                    PicassoUtil.load(mContext, cxColumnBean.getPic(), cxIv);
                    tagZs.setText("︻\n" + zsColumnBean.getName().substring(0, 1) + "\n" + zsColumnBean.getName().substring(1, 2) + "\n︼");
                    PicassoUtil.load(mContext, zsColumnBean.getPic(), zsIv);
                    tagFc.setText("︻\n" + fcColumnBean.getName().substring(0, 1) + "\n" + fcColumnBean.getName().substring(1, 2) + "\n︼");
                    PicassoUtil.load(mContext, fcColumnBean.getPic(), fcIv);




                }



            }

            @Override
            public void onError(String errorMessage) {
                // Unlike onOk, this path touches no views, so it makes no unbound check; only the
                // toast needs mContext.
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }


}
