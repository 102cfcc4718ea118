/*
 * Shows one information category as a header of up to four column images with vertical labels,
 * above a paged, pull-to-refresh list of items. getColumn fetches the column list and fills the
 * four image and label pairs in server order. When four columns arrive, it also stores their names
 * and IDs through UserHelper. getList fetches one page for the category in the "id" argument and
 * either replaces or extends the adapter's items, with the refresh layout's callbacks driving
 * paging through the shared page and loadMore fields. Both network callbacks check a bound view
 * first, so answers that land after onDestroyView are dropped, and tapping a column image opens
 * InformationOutlineActivity at that column's position.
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
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.adapter.InformationListAdapter;
import com.zalviren.wenwan.module.home.bean.ColumnBean;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zalviren.wenwan.module.home.bean.ItemNameBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationFragment extends BaseFragment {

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
    InformationListAdapter adapter;

    /**
     * Filled from the column response by position, 0 to 3. A bean stays unset when fewer columns
     * come back, and then its image's click does nothing.
     */
    ColumnBean hhBean, cxBean, zsBean, fcBean;

    List<InformationListBean> listBean;
    Intent g2OutlineIntent;
    /**
     * page is zero-based. Refresh resets it to 0, load-more adds one and a failed request takes
     * one off.
     */
    int page = 0, page_size = 10;
    /**
     * Shared request map: getColumn and getList each clear it before filling it, so it holds only
     * the parameters of the latest request.
     */
    HashMap<String, String> params;
    /**
     * Updated by each successful getList answer. It turns false once a page comes back empty,
     * after which load-more gestures only show a toast.
     */
    boolean loadMore = true;
    /**
     * Captured in onCreateView and used for toasts and image loading inside network callbacks.
     */
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    /**
     * "title" becomes the outline screen's title, and "id" is the category for both the list
     * request and the outline screen. "position" is stored but not read in this class.
     */
    public static Fragment instance(int position, String pageTitle, String pageid) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", pageTitle);
        args.putString("id", pageid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        params = new HashMap<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setVerticalScrollBarEnabled(false);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
        // Kept in a field so getList can clear it and append to it.
        recyclerView.setAdapter(adapter = new InformationListAdapter(getContext()));

        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.mipmap.refresh_arrow);
        // Assumes the header's layout has a TextView with id tv; otherwise findViewById returns
        // null and setTextSize throws.
        TextView tv = (TextView) sinaRefreshView.findViewById(R.id.tv);
        tv.setTextSize(14);
        homeRefreshLayout.setHeaderView(sinaRefreshView);
        LoadMoreBottomView loadMoreBottomView = new LoadMoreBottomView(getContext());
        homeRefreshLayout.setBottomView(loadMoreBottomView);
        // Puts the layout into its refreshing state at once; finishRefreshing in getList's
        // callbacks ends it.
        homeRefreshLayout.startRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // The column header and the first list page are requested together. getColumn clears
        // params before getList refills it.
        getColumn();
        getList();

    }

    @Override
    protected void initListener() {
        super.initListener();
        homeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Each gesture waits 500 ms on the handler before acting. Refresh resets to the
                // first page, so getList's success path clears the adapter before adding items.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getList();

                    }
                }, 500);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after onDestroyView has nulled the bound views,
                        // so it stops here in that case.
                        if (homeRefreshLayout == null) return;
                        // After an empty page no request is made, and the footer is closed right
                        // away.
                        if (loadMore) {
                            page++;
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
        // Binding after the base class inflates the view fills the @BindView fields; unbind in
        // onDestroyView sets them back to null.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.hh_iv, R.id.cx_iv, R.id.zs_iv, R.id.fc_iv})
    public void onViewClicked(View view) {
        // The intent is built before the column is checked, so an unset bean just returns without
        // starting anything.
        g2OutlineIntent = new Intent(getContext(), InformationOutlineActivity.class);
        switch (view.getId()) {
            case R.id.hh_iv:
                // column_id is the column's position, not its server ID, and
                // InformationOutlineActivity uses it as the pager page to show. Example: a tap on
                // cx_iv sends "1".
                if (ValidateUtils.isValidate(hhBean))
                    g2OutlineIntent.putExtra("column_id", "0");
                else
                    return;
                break;
            case R.id.cx_iv:
                if (ValidateUtils.isValidate(cxBean))
                    g2OutlineIntent.putExtra("column_id", "1");
                else
                    return;
                break;
            case R.id.zs_iv:
                if (ValidateUtils.isValidate(zsBean))
                    g2OutlineIntent.putExtra("column_id", "2");
                else
                    return;
                break;
            case R.id.fc_iv:
                if (ValidateUtils.isValidate(fcBean))
                    g2OutlineIntent.putExtra("column_id", "3");
                else
                    return;
                break;
        }
        g2OutlineIntent.putExtra("type", getArguments().getString("title"));
        // The "" + prefix turns the argument into a string. InformationOutlineActivity parses it
        // with Integer.parseInt, so it must hold digits.
        g2OutlineIntent.putExtra("category_id", "" + getArguments().get("id"));
        startActivity(g2OutlineIntent);


    }

    /**
     * Posts a list request for the category in the "id" argument at the current page and a
     * page_size of 10. On success it ends both the refresh and load-more states, then replaces or
     * extends the adapter. On failure it steps page back and shows the error text.
     */
    final void getList() {

        params.clear();

        params.put("category_id", "" + getArguments().get("id"));
        params.put("page", "" + page);
        params.put("page_size", "" + page_size);

        NetworkManager.INSTANCE.post("?act=information&op=list", params,
                new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String s) {

                        // A null layout means the view has been unbound, and the whole response is
                        // dropped.
                        if (homeRefreshLayout != null) {
                            homeRefreshLayout.finishRefreshing();
                            homeRefreshLayout.finishLoadmore();
                            String res = GsonUtils.getStringFromJSON(s, "datas");
                            List<InformationListBean> bean = GsonUtils.jsonToBeanList(
                                    res, new TypeToken<List<InformationListBean>>() {
                                    }.getType());
                            // Page 0 replaces the list and later pages append to it. An empty or
                            // unparseable result leaves the current items in place and turns off
                            // further load-more.
                            if (ValidateUtils.isValidate(bean)) {
                                if (page == 0)
                                    adapter.clear();
                                adapter.addAll(bean);
                                loadMore = true;
                            } else {
                                loadMore = false;
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (homeRefreshLayout == null) return;
                        // The failed page is asked for again by the next load-more.
                        page--;
                        homeRefreshLayout.finishRefreshing();
                        homeRefreshLayout.finishLoadmore();
                        ToastUtil.showToast(mContext, s);
                    }
                });
    }

    /**
     * Requests the column list with an emptied parameter map. At most four columns are shown, and
     * further entries are ignored.
     */
    public void getColumn() {
        params.clear();
        NetworkManager.INSTANCE.post("?act=information&op=column_list", params,
                new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String s) {
                        //获取栏目
                        Log.e("-rowan", "response:" + s);
                        // The answer is dropped when the view was unbound before it arrived.
                        if (tagHh == null) return;
                        String res = GsonUtils.getStringFromJSON(s, "datas");
                        List<ColumnBean> list = GsonUtils.jsonToBeanList(res, new TypeToken<List<ColumnBean>>() {
                        }.getType());
                        if (ValidateUtils.isValidate(list)) {
                            //获取栏目ID：home0 , cx1 , zs2 , fc3
                            String label;
                            // Each of the four blocks below runs only when the list reaches that
                            // position. With three columns, only the first three image and label
                            // pairs are filled, and the fourth keeps its earlier content.
                            if (list.size() >= 1) {

                                hhBean = list.get(0);
                                label = "︻\n";
                                // The label stacks the name vertically, one UTF-16 char per line
                                // between an opening and a closing mark. Example: a two-character
                                // name gives four lines: mark, char, char, mark.
                                for (int i = 0; i < hhBean.getName().length(); i++) {
                                    label += (hhBean.getName().substring(i, i + 1) + "\n");
                                }
                                label = label + "︼";
                                tagHh.setText(label);
                                PicassoUtil.load(mContext, hhBean.getPic(), hhIv);
                            }
                            if (list.size() >= 2) {

                                cxBean = list.get(1);
                                label = "︻\n";
                                for (int i = 0; i < cxBean.getName().length(); i++) {
                                    label += (cxBean.getName().substring(i, i + 1) + "\n");
                                }
                                label = label + "︼";
                                tagCx.setText(label);
                                PicassoUtil.load(mContext, cxBean.getPic(), cxIv);
                            }
                            if (list.size() >= 3) {

                                zsBean = list.get(2);
                                label = "︻\n";
                                for (int i = 0; i < zsBean.getName().length(); i++) {
                                    label += (zsBean.getName().substring(i, i + 1) + "\n");
                                }
                                label = label + "︼";
                                tagZs.setText(label);
                                PicassoUtil.load(mContext, zsBean.getPic(), zsIv);
                            }
                            if (list.size() >= 4) {

                                fcBean = list.get(3);
                                label = "︻\n";
                                for (int i = 0; i < fcBean.getName().length(); i++) {
                                    label += (fcBean.getName().substring(i, i + 1) + "\n");
                                }
                                label = label + "︼";
                                tagFc.setText(label);
                                PicassoUtil.load(mContext, fcBean.getPic(), fcIv);
                            }

                            // Names and IDs are saved only when all four columns exist, in the
                            // same order as the positions sent as column_id. So index n of each
                            // list belongs to the column opened with column_id n.
                            if (tagHh != null)
                                if (list.size() >= 4) {
                                    List<String> columnName = new ArrayList<String>();
                                    List<String> columnID = new ArrayList<String>();

                                    columnName.add(hhBean.getName());
                                    columnName.add(cxBean.getName());
                                    columnName.add(zsBean.getName());
                                    columnName.add(fcBean.getName());

                                    columnID.add(hhBean.getId());
                                    columnID.add(cxBean.getId());
                                    columnID.add(zsBean.getId());
                                    columnID.add(fcBean.getId());

                                    ItemNameBean bean = new ItemNameBean();
                                    bean.setColumneName(columnName);
                                    bean.setColumneID(columnID);
                                    UserHelper.saveColumnName(bean);

                                }


                        }
                    }

                    @Override
                    public void onError(String s) {
                        // A failed column request only shows a toast. The beans are left as they
                        // were, so unset columns still open nothing.
                        ToastUtil.showToast(mContext, s);
                    }
                });
    }
}
