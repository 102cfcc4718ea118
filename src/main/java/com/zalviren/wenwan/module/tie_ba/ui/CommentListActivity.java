/*
 * Shows one comment's header (avatar, name, time and text) from the launching intent, pages
 * through its replies from the server into a list, and lets the user post a reply. The adapter
 * built in initView must exist before initListener registers the reply-click listener on it, and
 * before any list response fills it. The page field is shared by pull-to-refresh, load-more, a
 * successful reply and the response handlers, and decides whether a response replaces or extends
 * the list. A reply click stores the post and comment ids that sendReply later posts, and opens
 * the keyboard, which the layout listener turns into a visible send bar.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.im.chatim.util.DateUtil;
import com.zjw.base.utils.InputMethodUtils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.tie_ba.adapter.InnerCommentListAdapter;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaDetailCommentAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.CommentItemBean;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zalviren.wenwan.utils.ViewUtil;
import com.zalviren.wenwan.weiget.CalculateHeightRecyclerView;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.zalviren.wenwan.weiget.MyLinearLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论列表
 */

public class CommentListActivity extends AppBaseActivity {
    @BindView(R.id.comment_list_recycler)
    CalculateHeightRecyclerView recycler;
    /**
     * Created in initView and filled by each list response.
     */
    private TieBaDetailCommentAdapter adapter;
    @BindView(R.id.comment_list_head_img)
    ImageView commentListHeadImg;
    @BindView(R.id.comment_list_title)
    TextView commentListTitle;
    @BindView(R.id.comment_list_name)
    TextView commentListName;
    @BindView(R.id.comment_list_time)
    TextView commentListTime;
    @BindView(R.id.comment_list_content)
    TextView commentListContent;
    @BindView(R.id.comment_list_root_view)
    RelativeLayout rootView;
    /**
     * Comment id from the intent, sent as reply_id when listing its replies.
     */
    private String id;
    private String head_img;
    private String name;
    private String time;
    private String content;
    /**
     * Set by the reply-click listener and read by sendReply.
     */
    private String other_tie_ba_id;//其它的帖吧id
    private String reply_id;//回复评论的id
    @BindView(R.id.comment_list_comment_edt)
    EditText commentEdt;
    @BindView(R.id.comment_list_send_layout)
    LinearLayout sendLayout;
    /**
     * Zero-based page index; 0 means the next response replaces the list instead of appending.
     */
    int page;
    @BindView(R.id.comment_list_refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The content stays hidden behind the progress dialog until the first list response makes
        // it visible.
        showProgress("加载中...");
        rootView.setVisibility(View.GONE);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        head_img = intent.getStringExtra("head_img");
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");
        content = intent.getStringExtra("content");
        // With no avatar URL the default head_icon drawable is shown, still cropped to a circle.
        if (TextUtils.isEmpty(head_img)) {
            GlideHelper.INSTANCE.loadCircleImage(commentListHeadImg, R.drawable.head_icon);
        } else {
            GlideHelper.INSTANCE.loadCircleImage(commentListHeadImg, head_img);
        }
        commentListName.setText(name);
        // The intent's time is in seconds and is passed on as milliseconds, e.g. "90" becomes
        // 90000.
        commentListTime.setText(DateUtil.postTime(Long.parseLong(time) * 1000));
        commentListContent.setText(content);
        // Runs on every layout pass. When the window's root is more than 200dp taller than
        // rootView, the soft keyboard is taken to be open and the send bar shows; otherwise the
        // bar hides.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, with a 1920px root and a 1100px rootView the difference is 820; if
                // 200dp converts to 600px, the keyboard counts as shown.
                int heightDiff = rootView.getRootView()
                        .getHeight() - rootView.getHeight();
                boolean keyboardShown = heightDiff > ViewUtil.dp2px(CommentListActivity.this, 200);
                if (keyboardShown) {
                    sendLayout.setVisibility(View.VISIBLE);
                } else {
                    sendLayout.setVisibility(View.GONE);
                    // Closing the keyboard discards any unsent text.
                    commentEdt.setText("");
                }
            }
        });
    }

    @Override
    public void initView() {
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        // The label with id tv inside the refresh header is looked up only to set its size to 14.
        TextView textView = (TextView) headerView.findViewById(R.id.tv);
        textView.setTextSize(14);
        refreshLayout.setHeaderView(headerView);
        LoadMoreBottomView bottomView = new LoadMoreBottomView(this);
        refreshLayout.setBottomView(bottomView);
        recycler.setLayoutManager(new MyLinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setNestedScrollingEnabled(false);
        adapter = new TieBaDetailCommentAdapter(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //获取评论详情
        getDetailComment();
    }

    @Override
    public void initListener() {
        //评论回复 点击
        adapter.setOnReplyClickListener(new TieBaDetailCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(InnerCommentListAdapter adapter, CommentItemBean itemBean, String tieBaId, String replyCommentId, int position) {
                // The ids are kept for sendReply. Focusing the field and opening the keyboard
                // makes the layout listener show the send bar.
                other_tie_ba_id = tieBaId;
                reply_id = replyCommentId;
                commentEdt.requestFocus();
                commentEdt.setSelection(0);
                InputMethodUtils.showSoftInput(CommentListActivity.this);
            }
        });
        //添加监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // page is reset only when the delayed task runs, so the reset and the reload
                // happen together 500 ms after the pull.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getDetailComment();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pages are zero-based with 10 items each. The next page number is set before the
                // request goes out, and onError steps it back.
                page++;
                getDetailComment();
            }
        });
    }

    /**
     * 获取评论列表
     */
    final void getDetailComment() {
        // Success and error both end the refresh and load-more spinners, hide the progress dialog
        // and reveal the content, so the first load's hidden state always clears.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("page_size", 10 + "");
        params.put("reply_id", id);
        NetworkManager.INSTANCE.post("?act=dynamic&op=comment_list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("devtag", "评论列表:" + response);
                // Both finish calls run whichever gesture started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Page 0 replaces the list (first load, pull refresh, after a reply); later pages
                // append.
                if (page == 0) {
                    adapter.clear();
                }
                String datas = GsonUtils.getStringFromJSON(response, "datas");
                List<CommentItemBean> commentItemBeanList = GsonUtils.jsonToBeanList(datas, new TypeToken<List<CommentItemBean>>() {
                }.getType());
                // The title uses the size of this response's list, e.g. "10条评论" for a full page.
                commentListTitle.setText(commentItemBeanList.size() + "条评论");
                adapter.addAll(commentItemBeanList);
                hideProgress();
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The check keeps page from going negative; a failed load of page 2 leaves page at
                // 1 for the next try.
                if (page > 0) {
                    page--;
                }
                hideProgress();
                rootView.setVisibility(View.VISIBLE);
                ToastUtil.showToast(CommentListActivity.this, errorMessage);
            }
        });
    }


    @OnClick({R.id.comment_list_back_icon, R.id.comment_list_send})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the two ids in the @OnClick list reach this switch through the binding;
        // super.onClick still sees every click.
        switch (v.getId()) {
            case R.id.comment_list_back_icon://返回
                finish();
                break;
            case R.id.comment_list_send://发送回复
                sendReply();
                break;
        }
    }

    /**
     * 回复评论
     */
    private void sendReply() {
        // Trimming makes whitespace-only input count as empty, so nothing is sent.
        String replyContent = commentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtil.showToast(this, "请输入回复内容");
            return;
        }
        showProgress("发送中...");
        HashMap<String, String> params = new HashMap<>();
        // Both ids come from the most recent reply click.
        params.put("id", other_tie_ba_id);
        params.put("reply_comment_id", reply_id);
        params.put("content", replyContent);
        LogCatUtil.e("devtag", "回复params:" + params);
        NetworkManager.INSTANCE.post("?act=dynamic&op=add_comment", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                int code = GsonUtils.getIntFromJSON(response, "code");
                // Only code 200 counts as success. Any other code hides the dialog and shows the
                // server's message, leaving the keyboard as it is.
                if (code == 200) {
                    // This tells other screens to reload their post lists. The list below reloads
                    // from the first page.
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    hideProgress();
                    InputMethodUtils.hideSoftInput(CommentListActivity.this);
                    page = 0;
                    getDetailComment();
                    ToastUtil.showToast(CommentListActivity.this, "回复成功");
                } else {
                    hideProgress();
                    ToastUtil.showToast(CommentListActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On a network failure the typed text and the keyboard stay, so the same reply can
                // be sent again.
                ToastUtil.showToast(CommentListActivity.this, "回复失败，请检查网络");
                hideProgress();
            }
        });
    }

}
