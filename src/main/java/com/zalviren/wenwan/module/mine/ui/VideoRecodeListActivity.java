/*
 * Shows the current member's live trailer list in a RecyclerView with pull-to-refresh and no
 * load-more. `initData` posts the member id, clears the adapter and refills it from
 * `datas.trailer_list`. A pull triggers `initData` again after 500 ms through `handler`. Tapping
 * an item opens a web detail page built from the stored token and the item's goods id. The
 * activity also works with the shared NiceVideoPlayer: it sets the window to fullscreen in
 * landscape, releases the player in `onStop`, and lets the player handle back presses first.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.mine.adapter.LiveVideoListAdapter;
import com.zalviren.wenwan.module.mine.bean.LiveVideoListItemBean;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

public class VideoRecodeListActivity extends AppBaseActivity{
    @BindView(R.id.live_video_recycler)
    RecyclerView liveVideoRecycler;
    @BindView(R.id.live_video_twink_refresh)
    TwinklingRefreshLayout refreshLayout;
    private String[] titles=new String[]{"直播列表"};
    private LiveVideoListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recode_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Customises the pull header: a custom arrow icon, and text size 14 on the header's `tv`
        // child.
        SinaRefreshView headerView=new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        TextView textView=(TextView) headerView.findViewById(R.id.tv);
        textView.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        // Load-more is switched off, which matches the empty `onLoadMore` below.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void initView() {
        liveVideoRecycler.setLayoutManager(new LinearLayoutManager(this));
        liveVideoRecycler.setVerticalScrollBarEnabled(false);
        liveVideoRecycler.setAdapter(adapter=new LiveVideoListAdapter(this));
        adapter.setOnItemClickListener(position -> {
            // The page URL is `baseWebUrl` plus `postbar/saleDetail.html`, with `key` set to the
            // current token and `goods_id` taken from the tapped adapter item.
            WebViewActivity.startActivity(mContext,Apis.baseWebUrl+"postbar/saleDetail.html?key="+UserHelper.getCurrentToken()+"&goods_id="+adapter.getItem(position).getGoods_id());
        });
    }

    @Override
    public void initData() {
        HashMap<String,String> params=new HashMap<>();
        // Needs stored user info, since `getMember_id` is called on whatever
        // `UserHelper.getUserInfo()` returns.
        params.put("member_id",UserHelper.getUserInfo().getMember_id());
        NetworkManager.INSTANCE.post("?act=live&op=live_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Refreshing is finished on both success and error, so the pull header never stays
                // spinning.
                refreshLayout.finishRefreshing();
                LogCatUtil.e("devuser","直播列表res："+response);
                // The adapter is cleared before adding, so a refresh replaces the list instead of
                // appending duplicates.
                adapter.clear();
                String json=GsonUtils.getStringFromJSON(response,"datas","trailer_list");
                List<LiveVideoListItemBean> videoBeanList=GsonUtils.jsonToBeanList(json,new TypeToken<List<LiveVideoListItemBean>>(){}.getType());
                adapter.addAll(videoBeanList);
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishRefreshing();
                ToastUtil.showToast(VideoRecodeListActivity.this, errorMessage);
            }
        });
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // `handler` comes from the base activity. The reload runs 500 ms after the pull.
                handler.postDelayed(() -> initData(), 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    @OnClick({R.id.video_list_back_icon})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.video_list_back_icon:
                this.finish();
                break;
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 竖屏时退出全屏，横屏时全屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player whenever the activity stops being visible, so playback does
        // not continue behind other screens.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first. Only when it returns false does the
        // activity handle back normally and close.
        if (!NiceVideoPlayerManager.instance().onBackPressd()){
            super.onBackPressed();
        }
    }
}
