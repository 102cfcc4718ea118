/*
 * Lists the current user's live trailers. initView sets up a vertical RecyclerView with its
 * adapter and a click handler that opens PublishLiveActivity for the tapped item's goods id and
 * name. initData posts the member id to live_trailer and replaces the adapter contents with the
 * parsed datas.trailer_list; its callback uses the adapter assigned in initView.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.living.ui.PublishLiveActivity;
import com.zalviren.wenwan.module.mine.adapter.LiveVideoListAdapter;
import com.zalviren.wenwan.module.mine.bean.LiveVideoListItemBean;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 当前用户的直播预告列表
 */
public class LiveVideoListFragment extends BaseFragment {
    @BindView(R.id.live_video_recycler)
    RecyclerView liveVideoRecycler;
    /**
     * Assigned in initView and used both by the click handler and by the network callback.
     */
    private LiveVideoListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_video_list;
    }

    @Override
    protected void initView() {
        liveVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        liveVideoRecycler.setVerticalScrollBarEnabled(false);
        liveVideoRecycler.setAdapter(adapter=new LiveVideoListAdapter(getContext()));
        // The item is read from the adapter at click time, so it matches whatever list is
        // currently shown.
        adapter.setOnItemClickListener(position -> {
            LiveVideoListItemBean itemBean = adapter.getItem(position);
            PublishLiveActivity.startActivity(getActivity(),itemBean.getGoods_id(),itemBean.getGoods_name());
        });
    }

    @Override
    protected void initData() {
        HashMap<String ,String> params=new HashMap<>();
        params.put("member_id", UserHelper.getUserInfo().getMember_id());
        NetworkManager.INSTANCE.post("?act=live&op=live_trailer", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("gaohua","res："+response);
                // Clearing before addAll makes each load replace the list instead of appending
                // duplicates.
                adapter.clear();
                String videoListStr=GsonUtils.getStringFromJSON(response,"datas","trailer_list");
                // The anonymous TypeToken keeps the generic List<LiveVideoListItemBean> type,
                // which Gson needs to build beans rather than plain maps.
                List<LiveVideoListItemBean> videoBeanList=GsonUtils.jsonToBeanList(videoListStr,new TypeToken<List<LiveVideoListItemBean>>(){}.getType());
                adapter.addAll(videoBeanList);
            }

            // Failures are ignored, and the list keeps its previous contents, empty on the first
            // load.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
