/*
 * Shows one forum post whose id arrives as the "tie_ba_id" intent extra. initData starts two
 * independent requests: one fills the author, time, text, counts, like icon and either an image
 * pager or a video player, and the other pages the post's comments into a list inside a
 * ScrollView. The page field holds comment paging state: pull-to-refresh resets it to 0 and
 * load-more advances it. One text box serves two send modes chosen by isReply: a top-level
 * comment, which reloads the first page, or a reply to a comment row, whose target the adapter's
 * reply callback stores in fields that sendReply later reads. Successful like, unlike, comment and
 * reply requests post RefreshTieBaListEvent on the default EventBus.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.im.chatim.util.DateUtil;
import com.zjw.base.utils.InputMethodUtils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.ShareHelper;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.module.tie_ba.adapter.InnerCommentListAdapter;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaDetailBannerAdapter;
import com.zalviren.wenwan.module.tie_ba.adapter.TieBaDetailCommentAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.CommentItemBean;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaItemBean;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zalviren.wenwan.utils.ViewUtil;
import com.zalviren.wenwan.weiget.CalculateHeightRecyclerView;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.zalviren.wenwan.weiget.MyLinearLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖吧详情
 */
public class TieBaDetailActivity extends AppBaseActivity {
    @BindView(R.id.tie_ba_detail_head_img)
    ImageView tieBaDetailHeadImg;
    @BindView(R.id.tie_ba_detail_name)
    TextView detailNameTv;
    @BindView(R.id.tie_ba_detail_time)
    TextView detailTimeTv;
    @BindView(R.id.tie_ba_detail_content)
    TextView detailContentTv;
    @BindView(R.id.tie_ba_detail_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tie_ba_detail_share_count)
    TextView shareCountTv;
    @BindView(R.id.tie_ba_detail_like_count)
    TextView likeCountTv;
    @BindView(R.id.tie_ba_detail_comment_count)
    TextView commentCountTv;
    @BindView(R.id.tie_ba_detail_like_img)
    ImageView likeImg;
    @BindView(R.id.tie_ba_detail_comment_recycler)
    CalculateHeightRecyclerView recycler;
    @BindView(R.id.tie_ba_detail_comment_edt)
    EditText commentEdt;
    @BindView(R.id.tie_ba_detail_video_view)
    NiceVideoPlayer videoView;
    @BindView(R.id.tie_ba_detail_root_view)
    RelativeLayout rootView;
    @BindView(R.id.tie_ba_detail_all_count)
    TextView allCountTv;
    @BindView(R.id.tie_ba_detail_cur_select)
    TextView curSelectTv;
    @BindView(R.id.tie_ba_detail_refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tie_ba_detail_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tie_ba_detail_top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tie_ba_detail_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tie_ba_detail_banner_layout)
    FrameLayout bannerLayout;
    @BindView(R.id.send_layout)
    LinearLayout sendLayout;

    /**
     * Banner image URLs, filled by getDetailData from the comma-separated pic string; only parts
     * starting with "http" are kept.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Post id taken from the intent; sent as "id" by the detail, comment-list and top-level
     * comment requests. getStringExtra returns null when the extra is absent, which replaces this
     * "" default.
     */
    private String tie_ba_id = "";
    /**
     * Zero-based comment page sent with each list request of 10 items; refresh sets it to 0,
     * load-more increments it, and a failed load steps it back.
     */
    int page=0;
    private TieBaDetailCommentAdapter commentAdapter;
    /**
     * Inner reply adapter of the row whose reply button was last tapped, stored by the reply
     * callback.
     */
    private InnerCommentListAdapter innerCommentListAdapter;

    /**
     * Set to true by a row's reply button and to false by the bottom comment button; the send
     * button uses it to choose sendReply or sendComment.
     */
    private boolean isReply;
    /**
     * Id passed by the reply callback, sent as "id" by sendReply.
     */
    private String other_tie_ba_id;
    /**
     * Comment id passed by the reply callback, sent as "reply_comment_id" by sendReply.
     */
    private String reply_id;
    private int replyPosition;
    /**
     * Parsed post, set when the detail request returns code 200 and null until then; share and
     * like read it, and like and comment successes update its counts in place.
     */
    private TieBaItemBean tieBaDetailBean;
    /**
     * Comment row being replied to; a successful sendReply appends the new reply to it and raises
     * its comment_count.
     */
    private CommentItemBean commentItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tie_ba_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tie_ba_id = getIntent().getStringExtra("tie_ba_id");

        // Custom pull-to-refresh header with its own arrow, plus the load-more footer used by the
        // comment list.
        SinaRefreshView header = new SinaRefreshView(this);
        header.setArrowResource(R.mipmap.refresh_arrow);
        ((TextView) header.findViewById(R.id.tv)).setTextSize(14);  // 设置下拉刷新,上拉加载文字大小
        refreshLayout.setHeaderView(header);
        LoadMoreBottomView bottomView = new LoadMoreBottomView(this);
        refreshLayout.setBottomView(bottomView);
    }

    @Override
    public void initView() {
        // All content stays hidden behind the progress dialog until getDetailData succeeds, and
        // the banner stays hidden until the pictures are known.
        showProgress("加载中...");
        rootView.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
        recycler.setLayoutManager(new MyLinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        // Nested scrolling is turned off because the list sits inside scrollView and moves with
        // it.
        recycler.setNestedScrollingEnabled(false);
        commentAdapter = new TieBaDetailCommentAdapter(this);
        recycler.setAdapter(commentAdapter);

        // Runs on every layout pass, so the two bars follow the keyboard each time it opens or
        // closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Window height minus content-root height grows by the keyboard height when the
                // keyboard shrinks the content. For example, if 200 dp is 600 px, a 1920 px window
                // with a 1100 px root gives 820 and shows the send bar.
                int heightDiff = rootView.getRootView().getHeight()
                        - rootView.getHeight();
                if (heightDiff > ViewUtil.dp2px(TieBaDetailActivity.this, 200)) { // if more than 200 dp, it's probably a keyboard...
                    sendLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.GONE);
                    // Closing the keyboard discards any unsent text, so the box is empty when it
                    // is opened again.
                    commentEdt.setText("");
                }
            }
        });
    }

    @Override
    public void initData() {
        // The two requests do not wait for each other, so comments may appear before the post
        // details.
        getDetailData();
        getDetailComment();
    }

    private void getDetailData() {
        HashMap<String, String> params = new HashMap<>();
        // Of the requests in this class, only this one sends the user token as "key".
        params.put("key", UserHelper.getCurrentToken());
        params.put("id", tie_ba_id);
        String url = "?act=dynamic&op=detail";
        NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // A refusal (e.g. the post was deleted) carries no post: it ends as onError does.
                if (GsonUtils.getIntFromJSON(response, "code") != 200) {
                    onError(GsonUtils.getStringFromJSON(response, "datas", "error"));
                    return;
                }
                // The post object sits under "datas", and every view below is filled from it.
                String json = GsonUtils.getStringFromJSON(response, "datas");
                tieBaDetailBean = GsonUtils.jsonToBean(json, TieBaItemBean.class);

                // An empty head picture falls back to the bundled default icon; both are cropped
                // to a circle.
                if (TextUtils.isEmpty(tieBaDetailBean.getHead_pic())) {
                    GlideHelper.INSTANCE.loadCircleImage(tieBaDetailHeadImg, R.drawable.head_icon);
                } else {
                    GlideHelper.INSTANCE.loadCircleImage(tieBaDetailHeadImg, tieBaDetailBean.getHead_pic());
                }

                detailNameTv.setText(tieBaDetailBean.getName());
                // create_time is scaled from seconds to milliseconds before formatting, so
                // 1500000000 becomes 1500000000000.
                detailTimeTv.setText(DateUtil.postTime(Long.parseLong(tieBaDetailBean.getCreate_time()) * 1000));
                detailContentTv.setText(tieBaDetailBean.getDescription());
                shareCountTv.setText(tieBaDetailBean.getShare_count());
                likeCountTv.setText(tieBaDetailBean.getLike_count());
                commentCountTv.setText(tieBaDetailBean.getComment_count());

                if (tieBaDetailBean.getHas_count() == 0) {  //0是没点赞
                    likeImg.setImageResource(R.drawable.tie_ba_detail_like);
                } else {
                    likeImg.setImageResource(R.drawable.tie_ba_detail_like_selected);
                }

                // Pictures take precedence: when pic is non-empty the video player is hidden even
                // if a video is set.
                String pics = tieBaDetailBean.getPic();
                if (!TextUtils.isEmpty(pics)) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    // Example: pic "http1,x,http2" splits into three parts, x lacks the http
                    // prefix and is dropped, and the counter shows 2.
                    for (int i = 0; i < pics.split(",").length; i++) {
                        if (pics.split(",")[i].startsWith("http")) {
                            imageList.add(pics.split(",")[i]);
                        }
                    }
                    // Total count shown beside curSelectTv; the page listener sets that label to
                    // position + 1.
                    allCountTv.setText("" + imageList.size());
                    // The pager gets an adapter only when at least one part passed the filter.
                    if (imageList.size() > 0) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        TieBaDetailBannerAdapter bannerAdapter = new TieBaDetailBannerAdapter(TieBaDetailActivity.this, imageList);
                        viewPager.setAdapter(bannerAdapter);
                    }
                } else {
                    bannerLayout.setVisibility(View.GONE);
                    // The player is shown when either a video URL or a thumbnail is present.
                    if (TextUtils.isEmpty(tieBaDetailBean.getVideo_pic()) && TextUtils.isEmpty(tieBaDetailBean.getVideo())) {
                        videoView.setVisibility(View.GONE);
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setPlayerType(111); // 设置播放器类型
                        videoView.setUp(tieBaDetailBean.getVideo(), null);
                        TxVideoPlayerController controller = new TxVideoPlayerController(TieBaDetailActivity.this);
                        controller.setLenght(98000);
                        // The thumbnail is loaded into the controller's cover image, which is
                        // shown before playback.
                        GlideHelper.INSTANCE.loadVideoThumbImage(controller.imageView(), tieBaDetailBean.getVideo_pic());
                        videoView.setController(controller);
                    }
                }
                // rootView stays hidden from initView until the detail has loaded. onError leaves
                // it hidden, as there is no post to show, and hides the progress dialog.
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(TieBaDetailActivity.this, errorMessage);
            }
        });
    }

    /**
     * Loads one page of top-level comments (reply_id "0"). Page 0 replaces the list and later
     * pages append to it, and both outcomes stop the refresh and load-more animations.
     */
    final void getDetailComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tie_ba_id);
        // The page index is sent as its decimal string, with a fixed page size of 10.
        params.put("page", page+"");
        params.put("page_size", "10");
        params.put("reply_id", "0");

        LogCatUtil.e("gaohua","comment--params:"+params);
        String url = "?act=dynamic&op=comment_list";
        NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                LogCatUtil.e("gaohua","reply:"+response);
                // Both finish calls run, whichever gesture started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Because only page 0 clears the list, a refresh or a reload after posting
                // replaces it, while load-more appends.
                if (page == 0) {
                    commentAdapter.clear();
                }
                String json = GsonUtils.getStringFromJSON(response, "datas");
                List<CommentItemBean> commentItemBeanList = GsonUtils.jsonToBeanList(json, new TypeToken<List<CommentItemBean>>() {
                }.getType());
                commentAdapter.addAll(commentItemBeanList);
            }

            @Override
            public void onError(String errorMessage) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the increment from a failed load-more, so the next load-more asks for the
                // same page again; page never drops below 0.
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    @Override
    public void initListener() {
        // A row's reply button records the comment, its inner adapter and the ids that the next
        // send targets, then focuses the box and opens the keyboard, and the layout listener shows
        // the send bar.
        commentAdapter.setOnReplyClickListener(new TieBaDetailCommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(InnerCommentListAdapter innerAdapter, CommentItemBean data, String id, String reply_comment_id, int position) {
                innerCommentListAdapter = innerAdapter;
                commentItemBean = data;
                other_tie_ba_id = id;
                reply_id = reply_comment_id;
                replyPosition = position;
                isReply = true;
                commentEdt.requestFocus();
                commentEdt.setSelection(0);
                InputMethodUtils.showSoftInput(TieBaDetailActivity.this);
            }
        });


        // Keeps the current-picture counter in step with the pager; position is zero-based, so 1
        // is added.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curSelectTv.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh reloads only the comments, not the post details, after a 500 ms delay
                // on the inherited handler.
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
                // page is advanced before the request. A failed load-more steps it back.
                page++;
                getDetailComment();
            }
        });
    }

    @Override
    @OnClick({R.id.tie_ba_detail_back_icon,R.id.tie_ba_detail_share_layout, R.id.tie_ba_detail_like_layout, R.id.tie_ba_detail_comment_layout, R.id.tie_ba_detail_send, R.id.tie_ba_detail_friend_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tie_ba_detail_back_icon:
                finish();
                break;
            case R.id.tie_ba_detail_share_layout:
                // Share and like read tieBaDetailBean, so they rely on a detail load that has
                // succeeded.
                startShare(tieBaDetailBean);
                break;
            case R.id.tie_ba_detail_like_layout:
                // has_count sets the toggle direction, and each handler flips it on success so the
                // next tap does the opposite.
                if (tieBaDetailBean.getHas_count() == 0) {// 0是没点赞
                    startClickLike();
                } else {
                    cancelClickLike();
                }
                break;
            case R.id.tie_ba_detail_comment_layout:
                // Turns off reply mode, so the next send posts a top-level comment on this post.
                isReply = false;
                commentEdt.requestFocus();
                commentEdt.setSelection(0);
                InputMethodUtils.showSoftInput(TieBaDetailActivity.this);
                break;
            case R.id.tie_ba_detail_send:
                // isReply keeps its value after a send, so a later send goes to the same target
                // until another button changes it.
                if (isReply) {
                    sendReply();
                } else {
                    sendComment();
                }
                break;
        }
    }

    /**
     * Posts the trimmed box text as a reply to the comment recorded by the reply callback. On code
     * 200 it updates that comment in memory instead of reloading: comment_count rises by one and a
     * reply holding only the content and the user's name is appended. Empty or whitespace-only
     * text only shows a toast.
     */
    private void sendReply() {
        final String replyContent = commentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtil.showToast(this, "请输入回复内容");
        } else {
            showProgress("发送中...");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", other_tie_ba_id);
            params.put("reply_comment_id", reply_id);
            params.put("content", replyContent);

            LogCatUtil.e("gaohua","回复params:"+params);

            String url = "?act=dynamic&op=add_comment";
            NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                        EventBus.getDefault().post(new RefreshTieBaListEvent());
                        hideProgress();
                        // Hiding the keyboard lets the layout listener clear the box; on failure
                        // the keyboard stays open and the text is kept.
                        InputMethodUtils.hideSoftInput(TieBaDetailActivity.this);
                        List<CommentItemBean.ReturnBean> replyBeanList = commentItemBean.getReturnX();
                        // comment_count is stored as a string, so "4" becomes "5".
                        int new_count = Integer.parseInt(commentItemBean.getComment_count()) + 1;
                        commentItemBean.setComment_count("" + new_count);

                        CommentItemBean.ReturnBean returnBean = new CommentItemBean.ReturnBean();
                        returnBean.setContent(replyContent);
                        returnBean.setName(UserHelper.getUserInfo().getMember_name());
                        replyBeanList.add(returnBean);

                        // The extended list is set back on the bean, then every row is redrawn.
                        commentItemBean.setReturnX(replyBeanList);
                        commentAdapter.notifyDataSetChanged();

                        ToastUtil.showToast(TieBaDetailActivity.this, "回复成功");
                    } else {
                        hideProgress();
                        ToastUtil.showToast(TieBaDetailActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtil.showToast(TieBaDetailActivity.this, "回复失败，请检查网络");
                    hideProgress();
                }
            });
        }
    }

    /**
     * Posts a top-level comment on this post. On code 200 it raises the post's comment counter by
     * one, reloads the first comment page, which replaces the list, and scrolls to the top.
     */
    private void sendComment() {
        final String commentContent = commentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.showToast(this, "请输入评论内容");
        } else {
            showProgress("发送中...");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", tie_ba_id);
            params.put("content", commentContent);
            String url = "?act=dynamic&op=add_comment";
            NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                        EventBus.getDefault().post(new RefreshTieBaListEvent());
                        hideProgress();
                        InputMethodUtils.hideSoftInput(TieBaDetailActivity.this);
                        // Example: comment_count "7" becomes "8" in both the bean and the label.
                        tieBaDetailBean.setComment_count("" + (Integer.parseInt(tieBaDetailBean.getComment_count()) + 1));
                        commentCountTv.setText(tieBaDetailBean.getComment_count());
                        // Resetting page makes getDetailComment clear the list and refill it from
                        // the first page instead of appending.
                        page=0;
                        getDetailComment();
                        scrollView.smoothScrollTo(0, 0);
                        ToastUtil.showToast(TieBaDetailActivity.this, "评论成功");
                    } else {
                        hideProgress();
                        ToastUtil.showToast(TieBaDetailActivity.this, GsonUtils.getStringFromJSON(response, "datas", "error"));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtil.showToast(TieBaDetailActivity.this, "评论失败，请检查网络");
                    hideProgress();
                }
            });
        }
    }

    /**
     * Removes the like through delete_action with the same target_type and type values that
     * startClickLike sends. On code 200 it lowers the count by one and sets has_count to 0; any
     * other code only hides the progress, with no message.
     */
    private void cancelClickLike() {
        showProgress("取消点赞中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tieBaDetailBean.getId());
        params.put("target_type", "1");
        params.put("type", "2");
        String url = "?act=dynamic&op=delete_action";
        NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    // Example: like_count "12" becomes 11 in both the label and the bean, so the
                    // next toggle starts from 11.
                    int likeCount = Integer.parseInt(tieBaDetailBean.getLike_count()) - 1;
                    likeCountTv.setText("" + likeCount);
                    tieBaDetailBean.setLike_count("" + likeCount);
                    tieBaDetailBean.setHas_count(0);
                    likeImg.setImageResource(R.drawable.tie_ba_detail_like);
                    hideProgress();
                } else {
                    hideProgress();
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(TieBaDetailActivity.this, "取消点赞失败，请检查网络！");
            }
        });
    }

    /**
     * Adds a like through add_action. On code 200 it raises the count by one and sets has_count to
     * 1; any other code only hides the progress, with no message.
     */
    private void startClickLike() {
        showProgress("点赞中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", tieBaDetailBean.getId());
        params.put("target_type", "1");
        params.put("type", "2");
        String url = "?act=dynamic&op=add_action";
        NetworkManager.INSTANCE.post(url, params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    likeImg.setImageResource(R.drawable.tie_ba_detail_like_selected);
                    // Example: like_count "12" becomes 13 in both the label and the bean.
                    int likeCount = Integer.parseInt(tieBaDetailBean.getLike_count()) + 1;
                    likeCountTv.setText("" + likeCount);
                    tieBaDetailBean.setLike_count("" + likeCount);
                    tieBaDetailBean.setHas_count(1);
                    hideProgress();
                } else {
                    hideProgress();
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(TieBaDetailActivity.this, "点赞失败，请检查网络！");
            }
        });
    }
    /**
     * Builds the share payload from the post and opens the share sheet. The picture is the first
     * entry of pic, or else the video thumbnail when a video or thumbnail exists, or else none.
     * The link is Apis.shareUrl followed by the post id, and the text falls back to two spaces
     * when there is no description.
     */
    private void startShare(TieBaItemBean data) {
        final ShareBean shareBean = new ShareBean();
        if(TextUtils.isEmpty(data.getPic())){
            if(!TextUtils.isEmpty(data.getVideo()) || !TextUtils.isEmpty(data.getVideo_pic())){
                shareBean.setPic(data.getVideo_pic());
            }
        }else {
            // Example: pic "a,b,c" shares "a"; the http filter used for the banner is not applied
            // here.
            String imgUrl = data.getPic().split(",")[0];
            shareBean.setPic(imgUrl);
        }
        shareBean.setTitle(data.getName());
        shareBean.setUrl(Apis.shareUrl + data.getId());
        if (!TextUtils.isEmpty(data.getDescription())) {
            shareBean.setText(data.getDescription());
        } else {
            shareBean.setText("  " );
        }
        DialogUtil.showShareBottomDialog(this, new DialogUtil.ShareBottomDialogImpl() {
            @Override
            public void onWeChatShare(Dialog dialog) {
                // Each of the four dialog callbacks passes the same shareBean to its ShareHelper
                // method, then dismisses the dialog.
                ShareHelper.INSTANCE.shareToWeChat(TieBaDetailActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onWeChatFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChatFriend(TieBaDetailActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQ(TieBaDetailActivity.this, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQFriend(TieBaDetailActivity.this, shareBean);
                dialog.dismiss();
            }
        });
    }


    /**
     * 播放大与小切换
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape adds the fullscreen window flag and portrait clears it; any other orientation
        // leaves the flags unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 停止播放
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the current player each time the activity stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it consumed the back press, the activity is not
        // finished.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
