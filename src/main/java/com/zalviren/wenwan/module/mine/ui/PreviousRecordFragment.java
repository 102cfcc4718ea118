/*
 * Shows a vertical list of past review records fetched from the server. initView builds the
 * RecyclerView and its adapter, initData posts an empty form to the review_list operation and
 * appends the parsed items, and initListener attaches an item-click handler to that same adapter,
 * so the adapter must exist before initListener runs.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.adapter.PreviousRecordAdapter;
import com.zalviren.wenwan.module.mine.bean.PreviousRecordItemBean;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

public class PreviousRecordFragment extends BaseFragment {

    @BindView(R.id.previous_record_recycler)
    RecyclerView recycler;
    /**
     * Created in initView and used by both the network callback and the click listener, so it is
     * non-null only once initView has run.
     */
    private PreviousRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previous_record;
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setAdapter(adapter = new PreviousRecordAdapter(getContext()));
    }

    @Override
    protected void initData() {
        NetworkManager.INSTANCE.post("?act=live&op=review_list", new HashMap<String, String>(), new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String body) {
                LogCatUtil.e("jdoe", "res:" + body);
                // The reply can arrive after the binding has set recycler to null; the response is
                // then dropped instead of touching a detached list.
                if (recycler != null) {
                    // The records sit under datas.review_list; addAll appends, so each successful
                    // initData call adds its items after any already shown.
                    String json = GsonUtils.getStringFromJSON(body, "datas", "review_list");
                    List<PreviousRecordItemBean> recordItemBeanList = GsonUtils.jsonToBeanList(json, new TypeToken<List<PreviousRecordItemBean>>() {
                    }.getType());
                    adapter.addAll(recordItemBeanList);
                }
            }

            // A failed request leaves the list as it was and shows no message.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PreviousRecordItemBean bean = adapter.getAllData().get(position);
            }
        });
    }
}
