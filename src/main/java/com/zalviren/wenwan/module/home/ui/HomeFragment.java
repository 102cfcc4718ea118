/*
 * Runs the home screen: a pull-to-refresh layout holds a rotating banner, a card for the first
 * live session, up to three trailer entries and a paged list of recommended goods. The full home
 * load and the load-more call post to the same home endpoint with the shared page and curpage
 * fields; refresh resets page to 1 and reloads everything, while load-more raises page first and
 * appends only good_list, stepping page back when an answer is empty or fails. The home and
 * recommend callbacks return early once homeRefreshLayout is unbound. Taps open other screens or
 * the service chat, whose contact is cached in static Constants fields.
 */
package com.zalviren.wenwan.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.chat.ui.ServiceChatListActivity;
import com.zalviren.wenwan.module.home.adapter.BannerViewAdapter;
import com.zalviren.wenwan.module.home.adapter.HomeTJAdapter;
import com.zalviren.wenwan.module.home.adapter.HomeZbygAdapter;
import com.zalviren.wenwan.module.home.bean.HomeBean;
import com.zalviren.wenwan.module.living.ui.LiveSeeActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zalviren.wenwan.weiget.LoadMoreBottomView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.helper.BaseUserHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.search_tv)
    EditText searchTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.service_iv)
    ImageView serviceIv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.live_tv)
    ImageView liveTv;
    @BindView(R.id.living_content_tv)
    TextView livingContentTv;
    @BindView(R.id.living_tag_tv)
    TextView livingTagTv;
    @BindView(R.id.isLiving_rll)
    RelativeLayout isLivingRll;
    @BindView(R.id.zb_rv)
    RecyclerView zbRv;
    @BindView(R.id.teaching_tv)
    TextView teachingTv;
    @BindView(R.id.information_tv)
    TextView informationTv;
    @BindView(R.id.touch_more_tv)
    TextView touchMoreTv;
    @BindView(R.id.tj_rv)
    RecyclerView tjRv;
    @BindView(R.id.home_refresh_layout)
    TwinklingRefreshLayout homeRefreshLayout;
    @BindView(R.id.recommend_more_tv)
    TextView recommendMoreTv;
    @BindView(R.id.live_touch_more_tv)
    TextView liveTouchMoreTv;

    /**
     * tjAdapter feeds the recommended-goods list and zbygAdapter the trailer list; both are
     * created in initView and filled by the network callbacks.
     */
    HomeTJAdapter tjAdapter;
    HomeZbygAdapter zbygAdapter;

    Unbinder unbinder;
    /**
     * Page of recommended goods being asked for: it starts at 1, is set back to 1 by refresh, is
     * raised by load-more and is lowered again when that load returns nothing or fails. Both loads
     * send it and clear the goods list only when it is 1.
     */
    int page = 1;
    /**
     * Context captured in initView and used later by the network callbacks and the click handling.
     */
    Context mContext;
    /**
     * Sent as the curpage parameter with every home request; nothing here changes it, so each
     * request asks with 10.
     */
    int curpage = 10;
    boolean loadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        mContext = getContext();
        scrollView.setVerticalScrollBarEnabled(false);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.mipmap.refresh_arrow);
        ((TextView) sinaRefreshView.findViewById(R.id.tv)).setTextSize(14);
        homeRefreshLayout.setHeaderView(sinaRefreshView);
        LoadMoreBottomView loadMoreBottomView = new LoadMoreBottomView(getContext());
        homeRefreshLayout.setBottomView(loadMoreBottomView);

        // Puts the layout into its refreshing state at start; finishRefreshing in either
        // LoadHomeData callback ends it.
        homeRefreshLayout.startRefresh();


        tjRv.setLayoutManager(new LinearLayoutManager(getContext()));
        tjRv.setVerticalScrollBarEnabled(false);
        tjRv.setAdapter(tjAdapter = new HomeTJAdapter(getContext()));
        // Nested scrolling is turned off for this list, and for the trailer list below, so neither
        // takes part in a parent's nested scroll.
        tjRv.setNestedScrollingEnabled(false);


        zbRv.setLayoutManager(new LinearLayoutManager(getContext()));
        zbRv.setVerticalScrollBarEnabled(false);
        zbRv.setAdapter(zbygAdapter = new HomeZbygAdapter(getContext()));
        zbRv.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        LoadHomeData();
    }

    /**
     * Asks for the whole home page with the current page and curpage, then fills the banner, the
     * live card, the trailers and the goods list from datas. The refresh animation is ended
     * whether the answer succeeds or fails.
     */
    final void LoadHomeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("curpage", "" + curpage);

        NetworkManager.INSTANCE.post("?act=index&op=home", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The answer is dropped when the view was unbound before it arrived.
                if (homeRefreshLayout == null) return;
                homeRefreshLayout.finishRefreshing();

                // Only the datas object is parsed; when it yields no valid HomeBean the method
                // returns and every section keeps what it showed before.
                String result = GsonUtils.getStringFromJSON(response, "datas");
                HomeBean homeBean = GsonUtils.jsonToBean(result, HomeBean.class);
                if (!ValidateUtils.isValidate(homeBean)) {
                    return;
                }
                List<HomeBean.ImgListBean> imgList = homeBean.getImg_list();
                if (ValidateUtils.isValidate(imgList)) {
                    initBanner(imgList);
                }
                List<HomeBean.UnderwayListBean> underwayListBeans = homeBean.getUnderway_list();
                // The card needs a non-empty list with a valid first entry; only that first entry
                // is shown, and any other answer hides the card.
                if (ValidateUtils.isValidate(underwayListBeans) && ValidateUtils.isValidate(underwayListBeans.get(0))) {
                    //直播
                    isLivingRll.setVisibility(View.VISIBLE);
                    HomeBean.UnderwayListBean isLivingBean = underwayListBeans.get(0);
                    GlideHelper.INSTANCE.loadImage(liveTv, isLivingBean.getGoods_cover_image());
                    livingContentTv.setText(isLivingBean.getLive_name());
                    livingTagTv.setText(isLivingBean.getMember_name());
                    // The listener captures this answer's first entry, so a later load that finds
                    // a live session replaces it with the newer room.
                    coverIv.setOnClickListener(view -> {
                        // Without a token a dialog offers the login screen; with one, the live
                        // room opens with the entry's fare increase, goods id, room id and end
                        // time.
                        if (TextUtils.isEmpty(BaseUserHelper.getCurrentToken())) {
                            DialogUtil.showStyleHintDialog(getContext(), "提示", "您未登录，请先登录后再观看直播！", "去登陆", () -> {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            });
                        } else {
                            LiveSeeActivity.startActivity(mContext, isLivingBean.getFare_increase(), isLivingBean.getGoods_id(),
                                    isLivingBean.getLive_room_id(), isLivingBean.getEnd_time());
                        }
                    });

                } else {
                    isLivingRll.setVisibility(View.GONE);
                }

                //直播预告
                if (ValidateUtils.isValidate(homeBean.getTrailer_list()) && ValidateUtils.isValidate(homeBean.getTrailer_list().get(0))) {
                    List<HomeBean.TrailerListBean> trailerList = homeBean.getTrailer_list();
                    // At most three trailers are shown: with five entries only indices 0, 1 and 2
                    // are added, while three or fewer are added whole. The adapter is cleared
                    // first in both cases.
                    if (trailerList.size() > 3) {
                        zbygAdapter.clear();
                        zbygAdapter.add(trailerList.get(0));
                        zbygAdapter.add(trailerList.get(1));
                        zbygAdapter.add(trailerList.get(2));
                    } else {
                        zbygAdapter.clear();
                        zbygAdapter.addAll(trailerList);
                    }
                }
                List<HomeBean.GoodListBean> goodsList = homeBean.getGood_list();
                if (ValidateUtils.isValidate(goodsList)) {
                    // On page 1 the old goods are cleared so a refresh replaces the list; on a
                    // later page the new goods are appended.
                    if (page == 1) {
                        tjAdapter.clear();
                    }
                    tjAdapter.addAll(goodsList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed home load also ends the refresh animation and shows the error text as a
                // toast.
                if (homeRefreshLayout == null) return;
                homeRefreshLayout.finishRefreshing();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }


    /**
     * Replaces the banner pages with one BannerViewAdapter holder per image entry, shows the
     * unselected and selected indicator images at the right edge, and turns pages every 4000 ms
     * with the default transformer.
     */
    final void initBanner(List<HomeBean.ImgListBean> homeAdsBeanList) {
        convenientBanner.setPages(new CBViewHolderCreator<BannerViewAdapter>() {
            @Override
            public BannerViewAdapter createHolder() {
                return new BannerViewAdapter();
            }
        }, homeAdsBeanList).setPageIndicator(new int[]{R.mipmap.indicator_un_selected, R.mipmap.indicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageTransformer(new DefaultTransformer()).startTurning(4000);
    }

    @Override
    protected void init() {
        // Loads recommended goods at the current page; because LoadHomeData also clears the list
        // on page 1 before adding, when both run on page 1 the list holds whichever answer arrives
        // last, not both.
        loadRecommend();
    }

    /**
     * Uses the same home endpoint but reads only datas.good_list, and appends it. Page 1 (the
     * first load, which the home load also delivers) replaces the list instead.
     */
    final void loadRecommend() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("curpage", "" + curpage);
        NetworkManager.INSTANCE.post("?act=index&op=home", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (homeRefreshLayout == null) return;
                // Ends the load-more animation before parsing, so it stops even when the goods
                // list comes back empty.
                homeRefreshLayout.finishLoadmore();
                //推荐商品列表
                String result = GsonUtils.getStringFromJSON(response, "datas", "good_list");
                List<HomeBean.GoodListBean> goodlist = GsonUtils.jsonToBeanList(result, new TypeToken<List<HomeBean.GoodListBean>>() {
                }.getType());

                if (ValidateUtils.isValidate(goodlist)) {
                    if (page == 1) {
                        tjAdapter.clear();
                    }
                    tjAdapter.addAll(goodlist);
                } else {
                    // Undoes the increment made in onLoadMore: asking for page 3 and getting
                    // nothing sets page back to 2, so the next load-more asks for 3 once more.
                    page--;
                    ToastUtil.showToast(mContext, "没有更多了");
                }


            }

            @Override
            public void onError(String errorMessage) {
                if (homeRefreshLayout == null) return;
                // The failed page is asked for again by the next load-more.
                page--;
                homeRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void initListener() {

        homeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Posts the reset and reload with no delay, so they run after this callback
                // returns; page goes back to 1 so the goods list is cleared rather than appended.
                handler.postDelayed(() -> {
                    page = 1;
                    LoadHomeData();
                }, 0);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised at once, before the 500 ms delay, so loadRecommend sends the
                // next page number; its empty and failure paths lower it again.
                page++;
                handler.postDelayed(() -> {
                    loadRecommend();
                }, 500);


            }

        });
    }


    @OnClick({2131755225, 2131755480, 2131755483, 2131755484, 2131755144, 2131755486, 2131755493, 2131755496, 2131755489})
    public void onViewClicked(View view) {
        // A view whose id matches no case below does nothing.
        switch (view.getId()) {
            case R.id.search_tv:
                WebViewActivity.startActivity(mContext, "商城搜索", Apis.wholeSearch);
                break;
            case R.id.share_iv://分享
                startActivity(ShareActivity.class);
                break;
            case R.id.service_iv://客服
                // With no token the login screen opens instead of the chat.
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    // The service contact is fetched only while SERVICE_CHAT_ID is null: a
                    // progress dialog covers the request, the answer's name, avatar, chat id and
                    // member id are stored in Constants, and then the chat opens. Later taps reuse
                    // the cached values.
                    if (Constants.SERVICE_CHAT_ID == null) {
                        showProgress("请稍后...");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", UserHelper.getCurrentToken());
                        params.put("member_id", "1");
                        NetworkManager.INSTANCE.post("?act=member_index&op=memberDataInfo", params, new NetworkManager.OnRequestCallBack() {
                            @Override
                            public void onOk(String response) {
                                hideProgress();
                                String member_name = GsonUtils.getStringFromJSON(response, "datas", "member_name");
                                String member_avatar = GsonUtils.getStringFromJSON(response, "datas", "member_avatar");
                                String chat_id = GsonUtils.getStringFromJSON(response, "datas", "chat_id");
                                String member_id = GsonUtils.getStringFromJSON(response, "datas", "member_id");
                                Constants.SERVICE_AVATAR_URL = member_avatar;
                                Constants.SERVICE_CHAT_ID = chat_id;
                                Constants.SERVICE_UID = member_id;
                                Constants.SERVICE_USER_NAME = member_name;
                                goServiceChat();
                            }

                            @Override
                            public void onError(String errorMessage) {
                                // On failure the dialog closes and no chat opens; SERVICE_CHAT_ID
                                // stays null, so the next tap asks again.
                                hideProgress();
                            }
                        });

                    } else {
                        goServiceChat();
                    }

                }
                break;
            case R.id.teaching_tv:
                startActivity(TeachingRoomActivity.class);
                break;
            case R.id.information_tv:
                startActivity(InformationActivity.class);
                break;
            case R.id.live_touch_more_tv:
                Intent mIntent = new Intent(mContext, LivingMoreActivity.class);
                // Both this button and touch_more_tv open LivingMoreActivity, passing CURRENTITEM
                // 0 here and 1 there.
                mIntent.putExtra("CURRENTITEM", 0);
                startActivity(mIntent);
                break;
            case R.id.touch_more_tv:
                Intent mIntent2 = new Intent(mContext, LivingMoreActivity.class);
                mIntent2.putExtra("CURRENTITEM", 1);
                startActivity(mIntent2);
                break;
            case R.id.recommend_more_tv:
                startActivity(HomeRecommendActivity.class);
                break;
        }
    }

    private void goServiceChat() {
        //当前用户即客服账号时，进入客服会话列表
        if (UserHelper.getUserInfo().getChat_id().equals(Constants.SERVICE_CHAT_ID)) {
            startActivity(ServiceChatListActivity.class);
        } else {
            // Any other user gets a chat with the service contact, using the four values cached in
            // Constants.
            AppChatActivity.startServiceActivity(mContext,
                    Constants.SERVICE_UID,
                    Constants.SERVICE_CHAT_ID,
                    Constants.SERVICE_AVATAR_URL,
                    Constants.SERVICE_USER_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the views; after unbind the bound
        // fields are null, which is what the early returns in the home and recommend callbacks
        // test for.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
