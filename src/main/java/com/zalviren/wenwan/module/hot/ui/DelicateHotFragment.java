/*
 * Shows the hot-auction tab: a pull-to-refresh list of goods under a header with four category
 * tiles, and a radio group that swaps this list for two sibling views. Each refresh calls
 * loadData, whose single POST returns both the category list and the goods list. The response
 * fills mClassList and class_list and replaces the adapter content. The header tiles are captured
 * into topLayouts only when the adapter binds the header, so updateTopMenu may run before they
 * exist and then retries on a timer. Tapping a tile or a goods row opens another screen with data
 * from the last response.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.adapter.DelicateHotAdapter;
import com.zalviren.wenwan.module.hot.bean.ClassListBean;
import com.zalviren.wenwan.module.hot.bean.HotListBean;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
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
import java.util.Map;

public class DelicateHotFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife's unbind clears the bound
     * view fields, which is why finishLoading null-checks refreshLayout for late callbacks.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * The four header tiles in menu1..menu4 order, so index i pairs with mClassList index i; empty
     * until the header is first bound.
     */
    List<RelativeLayout> topLayouts = new ArrayList<>();
    private List<ClassListBean> mClassList;
    /**
     * Raw JSON of the category array from the last response, handed unparsed to the classify
     * screen by the tile click listener.
     */
    private String class_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delicate_hot;
    }

    @Override
    protected void initView() {
        // initRefresh and initRecyclerView must run before startRefresh. The refresh listener is
        // what calls loadData, and its callback writes into mAdapter.
        initRefresh();
        initRecyclerView();
        refreshLayout.startRefresh();
        // The tab's three lists: hot goods, trailers and history
        ((RadioGroup) getView().findViewById(R.id.hot_tabs_rg)).setOnCheckedChangeListener((group, checkedId) -> {
            // Exactly one of the three containers stays visible, chosen by checkedId; hiding the
            // refresh layout hides the goods list inside it.
            refreshLayout.setVisibility(checkedId == R.id.hot_rb ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.trailer_fragment).setVisibility(checkedId == R.id.trailer_rb ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.history_fragment).setVisibility(checkedId == R.id.history_rb ? View.VISIBLE : View.GONE);
        });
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


    /**
     * Posts with an empty parameter map. Success and error both end the refresh spinner first, so
     * a failed request never leaves the pull stuck. On success the categories are stored before
     * updateTopMenu reads them.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        NetworkManager.INSTANCE.post("?act=auction_homes&op=index", map, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                finishLoading();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                // Kept as a string for setClickListener and also parsed into mClassList below.
                class_list = GsonUtils.getStringFromJSON(datas, "class_list");
                String live_list = GsonUtils.getStringFromJSON(datas, "goods_list");
                mClassList = GsonUtils.jsonToBeanList(class_list, new TypeToken<List<ClassListBean>>() {
                }.getType());
                List<HotListBean> liveList = GsonUtils.jsonToBeanList(live_list, new TypeToken<List<HotListBean>>() {
                }.getType());

                updateTopMenu();
                updateLiveList(liveList);
            }

            @Override
            public void onError(String errorMessage) {
                finishLoading();
            }
        });
    }

    /**
     * The list is replaced only when ValidateUtils accepts the new one; otherwise the previous
     * items stay on screen.
     */
    private void updateLiveList(List<HotListBean> liveList) {
        if (ValidateUtils.isValidate(liveList)) {
            mAdapter.clear();
            mAdapter.addAll(liveList);
        }
    }

    /**
     * Counts delayed retries of updateTopMenu over the fragment's whole life.
     */
    int menuErrorCount = 0;

    /**
     * Fills the four tiles from the first four categories and blanks any tile without one. With
     * two categories, tiles 0 and 1 get an image and a name, and tiles 2 and 3 are cleared. Each
     * tile's child 0 must be the ImageView and child 1 the TextView.
     */
    private void updateTopMenu() {
        if (ValidateUtils.isValidate(mClassList) && topLayouts.size() > 0) {
            // Fixed at 4 to match the four tiles onBindView adds; categories past the fourth are
            // not shown.
            for (int i = 0; i < 4; i++) {
                if (i < mClassList.size()) {
                    ClassListBean bean = mClassList.get(i);
                    RelativeLayout topLayout = topLayouts.get(i);
                    ImageView iv = (ImageView) topLayout.getChildAt(0);
                    TextView tv = (TextView) topLayout.getChildAt(1);
                    PicassoUtil.load(getContext(), bean.getClass_img_big(), iv);
                    tv.setText("︻" + bean.getGc_name() + "︼");
                } else {
                    RelativeLayout topLayout = topLayouts.get(i);
                    ImageView iv = (ImageView) topLayout.getChildAt(0);
                    TextView tv = (TextView) topLayout.getChildAt(1);
                    // Resource id 0 clears the image left by an earlier refresh that had more
                    // categories.
                    iv.setImageResource(0);
                    tv.setText("");
                }
            }
        } else {
            // Retry a limited number of times while the menu data or header views are not ready
            if (menuErrorCount > 3) {
                return;
            }
            // The counter grows only after the nested call, so from 0 the checks see 0, 0, 1, 2,
            // 3, 4. Four delayed retries post again, 500 ms apart, and the fifth stops. A retry
            // that finds data and tiles ready posts nothing more.
            new Handler().postDelayed(() -> {
                updateTopMenu();
                menuErrorCount++;
            }, 500);
        }
    }

    private void finishLoading() {
        if (refreshLayout != null)
            refreshLayout.finishRefreshing();
    }

    private DelicateHotAdapter mAdapter;

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DelicateHotAdapter(getContext());
        // The header is an extra item ahead of the goods rows. onBindView rebuilds topLayouts on
        // every header bind and clears it first, so it never holds more than four tiles.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.delicate_header, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                topLayouts.clear();
                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu1));
                setClickListener(topLayouts.get(0), 0);
                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu2));
                setClickListener(topLayouts.get(1), 1);
                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu3));
                setClickListener(topLayouts.get(2), 2);
                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu4));
                setClickListener(topLayouts.get(3), 3);
            }

        });
        recyclerview.setAdapter(mAdapter);


        // Opening goods detail needs a login token; without one the user is sent to LoginActivity.
        // The detail extras are read from the clicked item.
        mAdapter.setOnItemClickListener(position -> {
            if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                startActivity(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(getActivityContext(), AuctionGoodsDetailActivity.class);
            intent.putExtra("gcId", mAdapter.getItem(position).getGoods_id());
            intent.putExtra("live_screet", mAdapter.getItem(position).getLive_screet());
            intent.putExtra("fare_increase", mAdapter.getItem(position).getFare_increase());
            intent.putExtra("end_time", mAdapter.getItem(position).getEnd_time());
            startActivity(intent);
        });
    }

    /**
     * Each tile opens the classify screen at its own index only when a category exists there. Tile
     * i needs at least i+1 categories, so with three categories tile 3 does nothing. Before any
     * category data arrives, a toast is shown instead.
     */
    private void setClickListener(RelativeLayout layout, int i) {
        layout.setOnClickListener(v -> {
            if (!ValidateUtils.isValidate(mClassList)) {
                ToastUtil.showToast(getActivity(), "数据暂时不可用，请稍后再试");
                return;
            }
            switch (i) {
                case 0:
                    if (mClassList.size() < 1) {
                        return;
                    }
                    break;
                case 1:
                    if (mClassList.size() < 2) {
                        return;
                    }
                    break;
                case 2:
                    if (mClassList.size() < 3) {
                        return;
                    }
                    break;
                case 3:
                    if (mClassList.size() < 4) {
                        return;
                    }
                    break;
                default:
                    break;
            }
            Intent intent = new Intent(getActivityContext(), AuctionClassifyListActivity.class);
            intent.putExtra("position", i);
            intent.putExtra("classList", class_list);
            intent.putExtra("type", 1);
            startActivity(intent);

        });
    }

    private void initRefresh() {
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = (TextView) header.findViewById(R.id.tv);
        tv.setTextSize(14);
        refreshLayout.setHeaderView(header);

        LoadMoreBottomView bottom = new LoadMoreBottomView(getContext());
        refreshLayout.setBottomView(bottom);

        // Pull-down reloads everything through loadData; load-more is closed at once without
        // requesting more data.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }
}
