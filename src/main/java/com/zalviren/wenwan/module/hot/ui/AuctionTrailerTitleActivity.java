/*
 * Shows one upcoming auction item in a header above a short list, with pull-to-refresh controls
 * that only animate. The item arrives as a Serializable AuctionTrailerBean under the intent extra
 * "data"; init reads it, and the header uses it when it binds. The list holds four default
 * AuctionTrailerTitleBean rows and makes no request, while refresh and load more both end after
 * two seconds.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.adapter.AuctionTrailerTitleListAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerBean;
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerTitleBean;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AuctionTrailerTitleActivity extends AppBaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private AuctionTrailerTitleListAdapter mAdapter;
    /**
     * Item shown in the header, set once in init and read only in onBindView.
     */
    private AuctionTrailerBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_trailer_title;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra leaves bean null, and the header bind below then throws
        // NullPointerException, so callers must always supply "data".
        bean = (AuctionTrailerBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AuctionTrailerTitleListAdapter(mContext);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(R.layout.auction_trailer_title_header, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                ImageView pic_iv = (ImageView) headerView.findViewById(R.id.pic_iv);
                TextView goodsTitle_tv = (TextView) headerView.findViewById(R.id.goodsTitle_tv);
                TextView startTime_tv = (TextView) headerView.findViewById(R.id.startTime_tv);

                PicassoUtil.load(mContext, bean.getGoods_image(), pic_iv);
                goodsTitle_tv.setText(bean.getGoods_name());
                if (bean.getStart_time() != null) {
                    // start_time must be a decimal string, or parseLong throws
                    // NumberFormatException.
                    long time = Long.parseLong(bean.getStart_time());
                    // start_time is read as seconds and multiplied by 1000 to get milliseconds, so
                    // "1700000000" becomes 1700000000000 before it is formatted as year.month.day
                    // hour:minute.
                    startTime_tv.setText(DateUtil.date("yyyy.MM.dd HH:mm", time * 1000));
                }
            }
        });

        recyclerview.setAdapter(mAdapter);
        // Four default-constructed rows are added once, and nothing replaces them later, since the
        // refresh listener never reloads.
        List<AuctionTrailerTitleBean> datas = new ArrayList<>();
        datas.add(new AuctionTrailerTitleBean());
        datas.add(new AuctionTrailerTitleBean());
        datas.add(new AuctionTrailerTitleBean());
        datas.add(new AuctionTrailerTitleBean());

        mAdapter.addAll(datas);

    }

    private void initRefresh() {
        SinaRefreshView header = new SinaRefreshView(mContext);
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView tv = (TextView) header.findViewById(R.id.tv);
        tv.setTextSize(14F);
        refreshLayout.setHeaderView(header);

        // Uses the library's own LoadingView as the footer, unlike the list fragments'
        // LoadMoreBottomView.
        LoadingView bottom = new LoadingView(mContext);
        refreshLayout.setBottomView(bottom);
        refreshLayout.startRefresh();

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Handler() uses the looper of the thread calling onRefresh, so finishRefreshing
                // runs on that thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load more ends the same way after 2000 ms, with no data added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back icon's @OnClick handler to this activity's views
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
