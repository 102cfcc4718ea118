/*
 * Shows past auction goods in a pull-to-refresh list whose header holds four category tiles. A
 * refresh posts one request, and its reply supplies both the category list, which fills the header
 * tiles, and the goods list, which replaces the rows. The reply can arrive before or after the
 * header is bound, so the tiles are filled from whichever side comes second: onBindView calls
 * updateTopMenu when classes are already loaded, and updateTopMenu retries on a timer while the
 * tiles are not yet bound. Tapping a tile opens the category screen, and tapping a row opens the
 * goods detail screen, or login first when no token is stored.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.adapter.AuctionHistoryAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionHistoryBean;
import com.zalviren.wenwan.module.hot.bean.ClassListBean;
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

public class AuctionHistoryFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    private AuctionHistoryAdapter mAdapter;
    /**
     * Header tiles in menu1 to menu4 order, filled only in the header's onBindView; tile index i
     * matches class index i in mClassList and the position sent on a tile click.
     */
    List<RelativeLayout> topLayouts = new ArrayList<>();
    private List<ClassListBean> mClassList;
    /**
     * Raw JSON text of the class list from the last reply, forwarded unparsed as the classList
     * extra when a tile is tapped.
     */
    private String class_list;
    int menuErrorCount = 0;// 界面布局完成后，才更新菜单

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_history;
    }

    @Override
    protected void initView() {
        // initRefresh sets the listener and initRecyclerView creates mAdapter before startRefresh,
        // so the first loadData finds both in place.
        initRefresh();
        initRecyclerView();
        refreshLayout.startRefresh();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters; success and failure both stop the refresh spinner, and a failure
        // leaves the current rows and tiles as they were.
        NetworkManager.INSTANCE.post("?act=auction_homes&op=getAuction_log", params, new NetworkManager
                .OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                finishLoading();
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                // Kept in a field as well as parsed, because tile clicks forward this same JSON
                // string.
                class_list = GsonUtils.getStringFromJSON(datas, "class_list");
                String live_list = GsonUtils.getStringFromJSON(datas, "goods_list");

                mClassList = GsonUtils.jsonToBeanList(class_list, new TypeToken<List<ClassListBean>>() {
                }.getType());
                List<AuctionHistoryBean> liveList = GsonUtils.jsonToBeanList(live_list, new TypeToken<List<AuctionHistoryBean>>() {
                }.getType());

                // The menu may run before the header has been bound. In that case updateTopMenu
                // schedules its own retries, and the header fills the tiles when it binds.
                updateTopMenu();
                updateList(liveList);
            }

            @Override
            public void onError(String errorMessage) {
                finishLoading();
            }
        });
    }

    private void updateList(List<AuctionHistoryBean> liveList) {
        // An empty or invalid goods list leaves the old rows in place instead of clearing them.
        if (ValidateUtils.isValidate(liveList)) {
            mAdapter.clear();
            mAdapter.addAll(liveList);
        }
    }

    /**
     * Fills the four tiles from the first four classes and ignores any extra classes; tiles past
     * the end of the list are blanked, so with two classes tiles 0 and 1 get an image and a name
     * while tiles 2 and 3 lose both.
     */
    private void updateTopMenu() {
        if (ValidateUtils.isValidate(mClassList) && topLayouts.size() > 0) {
            for (int i = 0; i < 4; i++) {
                if (i < mClassList.size()) {
                    ClassListBean bean = mClassList.get(i);
                    RelativeLayout topLayout = topLayouts.get(i);
                    // Each tile must have its ImageView as child 0 and its TextView as child 1, or
                    // these casts throw ClassCastException.
                    ImageView iv = (ImageView) topLayout.getChildAt(0);
                    TextView tv = (TextView) topLayout.getChildAt(1);
                    PicassoUtil.load(getContext(), bean.getClass_img_big(), iv);
                    tv.setText("︻" + bean.getGc_name() + "︼");
                } else {
                    RelativeLayout topLayout = topLayouts.get(i);
                    ImageView iv = (ImageView) topLayout.getChildAt(0);
                    TextView tv = (TextView) topLayout.getChildAt(1);
                    iv.setImageResource(0);
                    tv.setText("");

                }
            }
        } else {
            // When classes or tiles are missing, the method retries every 500 ms. The counter
            // rises only after each retried call returns, so starting from zero, a first failure
            // is followed by at most five delayed retries before this check stops them.
            if (menuErrorCount > 3){
                return;
            }
            new Handler().postDelayed(() -> {
                updateTopMenu();
                menuErrorCount++;
            }, 500);

        }
    }

    private void finishLoading() {
        // ButterKnife's unbind nulls the bound views, so a reply that arrives after onDestroyView
        // finds refreshLayout null and skips it.
        if (refreshLayout != null)
            refreshLayout.finishRefreshing();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AuctionHistoryAdapter(getContext());

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.delicate_header, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // Cleared first so that a repeated bind of the header rebuilds the list at four
                // tiles instead of appending more.
                topLayouts.clear();
                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu1));
                setClickListener(topLayouts.get(0), 0);

                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu2));
                setClickListener(topLayouts.get(1), 1);

                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu3));
                setClickListener(topLayouts.get(2), 2);

                topLayouts.add((RelativeLayout) headerView.findViewById(R.id.menu4));
                setClickListener(topLayouts.get(3), 3);
                // Classes that loaded before the header was bound fill the tiles now.
                if (ValidateUtils.isValidate(mClassList))
                    updateTopMenu();
            }
        });

        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            // With no stored token, the user is sent to login instead of the detail screen.
            if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                startActivity(LoginActivity.class);
            } else {
                AuctionHistoryBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivityContext(), AuctionGoodsDetailActivity.class);
                intent.putExtra("gcId", item.getGoods_id());
                intent.putExtra("live_screet", item.getLive_screet());
                // Rows from this list always send end_time as the literal "0".
                intent.putExtra("end_time", "0");
                startActivity(intent);
            }
        });
    }


    /**
     * Until a class list has loaded, a tap only shows a toast.
     */
    private void setClickListener(RelativeLayout layout, int i) {
        layout.setOnClickListener(v -> {

            if (!ValidateUtils.isValidate(mClassList)){
                ToastUtil.showToast(getActivity(), "数据暂时不可用，请稍后再试");
                return;
            }
            // Each case requires more than i classes, so with three classes a tap on tile 3
            // returns silently while tiles 0 to 2 open the category screen.
            switch (i) {
                case 0:
                    if (mClassList.size() < 1) return;
                    break;
                case 1:
                    if (mClassList.size() < 2) return;

                    break;
                case 2:
                    if (mClassList.size() < 3) return;

                    break;
                case 3:
                    if (mClassList.size() < 4) return;
                    break;
            }
            Intent intent = new Intent(getActivityContext(), AuctionClassifyListActivity.class);
            // The category screen receives the tapped index, the raw class JSON and type 2.
            intent.putExtra("position", i);
            intent.putExtra("classList", class_list);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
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

                loadData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returns, and keeps the unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
