/*
 * Drives the shop home page: two theme banners, four category shortcuts, a three-column
 * liked-goods grid and a growing goods list, all inside a TwinklingRefreshLayout. LoadMallData and
 * LoadRecommend post to the same shop_home action with page and curpage. The first fills every
 * section and ends a refresh; the second only appends good_goods_list and ends a load-more. The
 * page field is shared: refresh resets it, load-more advances it, and the callbacks step it back.
 * Category beans saved by LoadMallData are read later by onViewClicked, and the network callbacks
 * stop early once the view is unbound.
 */
package com.zalviren.wenwan.module.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.home.bean.ItemNameBean;
import com.zalviren.wenwan.module.mall.adapter.GuessLikeAdapter;
import com.zalviren.wenwan.module.mall.adapter.PopGoodsAdapter;
import com.zalviren.wenwan.module.mall.bean.MallBean;
import com.zalviren.wenwan.net.Apis;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.service_iv)
    ImageView serviceIv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.hhzone_iv)
    ImageView hhzoneIv;
    @BindView(R.id.tag_hh)
    TextView tagHh;
    @BindView(R.id.hh_iv)
    ImageView hhIv;
    @BindView(R.id.hh_tv)
    TextView hhTv;
    @BindView(R.id.cx_iv)
    ImageView cxIv;
    @BindView(R.id.cx_tv)
    TextView cxTv;
    @BindView(R.id.qb_tv)
    TextView qbTv;
    @BindView(R.id.mn_iv)
    ImageView mnIv;
    @BindView(R.id.mn_tv)
    TextView mnTv;
    @BindView(R.id.zs_iv)
    ImageView zsIv;
    @BindView(R.id.zs_tv)
    TextView zsTv;
    @BindView(R.id.all_iv)
    ImageView allIv;
    @BindView(R.id.newGoodsZone_rll)
    RelativeLayout newGoodsZoneRll;
    @BindView(R.id.pop_rv)
    RecyclerView popRv;
    @BindView(R.id.newGoods_iv)
    ImageView newGoodsIv;
    @BindView(R.id.tag_newGoods)
    TextView tagNewGoods;
    @BindView(R.id.hh_zone_rll)
    RelativeLayout hhZoneRll;
    @BindView(R.id.tag_guess)
    TextView tagGuess;
    @BindView(R.id.guesslike_rv)
    RecyclerView guesslikeRv;
    @BindView(R.id.tag_pop)
    TextView tagPop;
    @BindView(R.id.twinkling)
    TwinklingRefreshLayout twinkling;
    @BindView(R.id.gap_v)
    View gapV;
    @BindView(R.id.contents_img_ll)
    LinearLayout contentsImgLl;
    @BindView(R.id.contents_ll)
    LinearLayout contentsLl;
    @BindView(R.id.search_tv)
    EditText searchTv;

    GuessLikeAdapter guessLikeAdapter;
    PopGoodsAdapter popGoodsAdapter;

    /**
     * page is 1-based. Refresh resets it to 1, load-more increments it before requesting, and an
     * empty or failed page steps it back. curpage is sent unchanged with every request.
     */
    int page = 1;
    int curpage = 10;
    /**
     * Set from getContext in onCreateView. The adapters, toasts and started activities all use it,
     * so it is null before the view is created.
     */
    Context mContext;
    boolean loadMore = false;

    /**
     * One Intent to SubThemeActivity, created in initView and reused by all four category taps.
     * Each tap overwrites the "type" and "ID" extras, so the activity receives only the tapped
     * category's values.
     */
    Intent mIntent;

    /**
     * Filled by LoadMallData from positions 0 to 3 of the gc_id-sorted class list and never
     * cleared, so a later response with fewer categories leaves the older beans in place.
     * onViewClicked opens a category only when its bean passes isValidate.
     */
    MallBean.ClassListBean mHhBean, mCxBean, mMnBean, mZsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Binding right after the base class returns the inflated view makes every @BindView field
        // usable from here until onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        mContext = getContext();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why each network callback checks
        // twinkling before touching views.
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        super.initView();
        // The pull header is a SinaRefreshView with its own arrow image; its R.id.tv label is set
        // to 14, in sp, the unit setTextSize(float) uses.
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        sinaRefreshView.setArrowResource(R.mipmap.refresh_arrow);
        TextView textView = (TextView) sinaRefreshView.findViewById(R.id.tv);
        textView.setTextSize(14);
        twinkling.setHeaderView(sinaRefreshView);

        // A LoadMoreBottomView serves as the footer shown while a load-more is running.
        LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        twinkling.setBottomView(bottomView);

        guessLikeAdapter = new GuessLikeAdapter(mContext);
        guesslikeRv.setAdapter(guessLikeAdapter);
        // Liked goods are laid out as a grid of three columns per row.
        guesslikeRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        popGoodsAdapter = new PopGoodsAdapter(mContext);
        popRv.setLayoutManager(new LinearLayoutManager(mContext));
        popRv.setAdapter(popGoodsAdapter);
        // Nested scrolling is turned off for the goods list so it does not run its own nested
        // scroll against its parent.
        popRv.setNestedScrollingEnabled(false);
        mIntent = new Intent(mContext, SubThemeActivity.class);
        // The "all types" text opens AllTypeActivity.
        qbTv.setOnClickListener(v -> startActivity(AllTypeActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with page at its initial value 1, so LoadMallData replaces the goods
        // list rather than appending to it.
        LoadMallData();
    }

    /**
     * 分页加载推荐
     */
    final void LoadRecommend() {
        // page already holds the next page number here, because onLoadMore increments it before
        // scheduling this call.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("curpage", "" + curpage);
        NetworkManager.INSTANCE.post("?act=shop&op=shop_home", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // The answer is dropped when the view was unbound before it arrived.
                if (twinkling == null) return;
                // The load-more footer is stopped before parsing, so it closes whether or not the
                // page brings goods.
                twinkling.finishLoadmore();
                // Only datas.good_goods_list is read from the shop_home response. Themes,
                // categories and liked goods in it are ignored on load-more.
                String result = GsonUtils.getStringFromJSON(response, "datas", "good_goods_list");
                List<MallBean.GoodGoodsListBean> goodlist = GsonUtils.jsonToBeanList(result, new TypeToken<List<MallBean.GoodGoodsListBean>>() {
                }.getType());
                // A list that fails isValidate means there is no further page. page is stepped
                // back so it again names the last page that had goods: if page 3 returns nothing,
                // page goes back to 2 and the next load-more asks for 3 again.
                if (ValidateUtils.isValidate(goodlist)) {
                    popGoodsAdapter.addAll(goodlist);
                } else {
                    page--;
                    ToastUtil.showToast(mContext, "没有更多了");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (twinkling == null) return;
                // The failed page is asked for again by the next load-more.
                page--;
                twinkling.finishLoadmore();
            }
        });
    }

    /**
     * 最新商城数据
     */
    final void LoadMallData() {
        // Requests the same shop_home action as LoadRecommend. Both callers leave page at 1, so
        // this loads the first page of goods along with the other sections.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("curpage", "" + curpage);
        NetworkManager.INSTANCE.post("?act=shop&op=shop_home", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (twinkling == null) return;
                // Ends the pull-to-refresh header before any parsing, so it stops even when the
                // body has no usable datas.
                twinkling.finishRefreshing();
                String result = GsonUtils.getStringFromJSON(response, "datas");
                MallBean mallBean = GsonUtils.jsonToBean(result, MallBean.class);

                // When the parsed datas object fails isValidate, nothing on screen changes beyond
                // ending the refresh.
                if (ValidateUtils.isValidate(mallBean)) {
                    //两个专区
                    List<MallBean.ThemeListBean> themeList = mallBean.getTheme_list();
                    // All category handling below sits inside this check. A response without a
                    // valid theme_list therefore also leaves the four shortcuts and the saved
                    // category names untouched.
                    if (ValidateUtils.isValidate(themeList)) {
                        if (themeList.size() >= 1) {//可能没有第一个元素，需要判断
                            if (ValidateUtils.isValidate(themeList.get(0))) {
                                Log.e("Skt", "为空也有大小的吗");
                                tagHh.setText(themeList.get(0).getGc_name());
                                GlideHelper.INSTANCE.loadImage(hhzoneIv, themeList.get(0).getClass_img());
                                hhzoneIv.setOnClickListener(v -> {
                                    // The click reads themeList.get(0) from the captured list when
                                    // tapped. It opens a web view at Apis.themeZone with that
                                    // theme's gc_id appended.
                                    WebViewActivity.startActivity(mContext, Apis.themeZone + themeList.get(0).getGc_id());
                                });
                            }
                        }
                        // The second theme fills the new-goods banner the same way, and only when
                        // at least two themes came back.
                        if (themeList.size() >= 2) {
                            if (ValidateUtils.isValidate(themeList.get(1))) {
                                tagNewGoods.setText(themeList.get(1).getGc_name());
                                GlideHelper.INSTANCE.loadImage(newGoodsIv, themeList.get(1).getClass_img());
                                newGoodsIv.setOnClickListener(v -> {
                                    WebViewActivity.startActivity(mContext, Apis.themeZone + themeList.get(1).getGc_id());
                                });
                            }
                        }

                        //二级分类
                        List<MallBean.ClassListBean> classList = mallBean.getClass_list() != null ? mallBean.getClass_list() : new ArrayList<>();
                        // Sorting ascending by numeric gc_id fixes which category lands on which
                        // shortcut, whatever order the server sends. Ids 12, 3, 7, 5 become 3, 5,
                        // 7, 12, so hh gets id 3 and zs gets id 12.
                        getSortX_D(classList);
                        if (classList.size() >= 1) {
                            if (ValidateUtils.isValidate(classList.get(0))) {
                                mHhBean = classList.get(0);
                                GlideHelper.INSTANCE.loadCircleImage(hhIv, mHhBean.getClass_img());
                                hhTv.setText(mHhBean.getGc_name());
                            }
                        }
                        if (classList.size() >= 2) {
                            if (ValidateUtils.isValidate(classList.get(1))) {
                                mCxBean = classList.get(1);
                                cxTv.setText(mCxBean.getGc_name());
                                GlideHelper.INSTANCE.loadCircleImage(cxIv, mCxBean.getClass_img());
                            }
                        }

                        if (classList.size() >= 3) {
                            if (ValidateUtils.isValidate(classList.get(2))) {
                                mMnBean = classList.get(2);

                                mnTv.setText(mMnBean.getGc_name());
                                GlideHelper.INSTANCE.loadCircleImage(mnIv, mMnBean.getClass_img());
                            }
                        }

                        if (classList.size() >= 4) {
                            if (ValidateUtils.isValidate(classList.get(3))) {
                                mZsBean = classList.get(3);
                                zsTv.setText(mZsBean.getGc_name());
                                GlideHelper.INSTANCE.loadCircleImage(zsIv, mZsBean.getClass_img());
                            }
                        }

                        // The id-to-name map is saved through UserHelper.saveClassName only when
                        // at least four categories arrived. Categories sharing a gc_id collapse
                        // into one map entry.
                        if (classList.size() >= 4) {
                            //保存分类名称
                            HashMap<String, String> mTypeAndID = new HashMap<>();
                            mTypeAndID.put(mHhBean.getGc_id(), mHhBean.getGc_name());
                            mTypeAndID.put(mCxBean.getGc_id(), mCxBean.getGc_name());
                            mTypeAndID.put(mMnBean.getGc_id(), mMnBean.getGc_name());
                            mTypeAndID.put(mZsBean.getGc_id(), mZsBean.getGc_name());
                            ItemNameBean itemNameBean = new ItemNameBean();
                            itemNameBean.setMallType(mTypeAndID);
                            UserHelper.saveClassName(itemNameBean);
                        }


                    }


                    //猜你喜欢
                    List<MallBean.LikeGoodsListBean> likeList = mallBean.getLike_goods_list();
                    // Liked goods are cleared and replaced on every successful load.
                    guessLikeAdapter.clear();
                    guessLikeAdapter.addAll(likeList);

                    List<MallBean.GoodGoodsListBean> goodsListBeen = mallBean.getGood_goods_list();
                    // page is 1 on both calls into this method, so the goods list is replaced by
                    // the first page here; LoadRecommend later appends pages 2 and up.
                    if (page == 1) {
                        popGoodsAdapter.clear();
                    }

                    popGoodsAdapter.addAll(goodsListBeen);

                }
            }

            //按gc_id升序排序
            private void getSortX_D(List<MallBean.ClassListBean> classlist) {
                // In-place bubble sort: pass i walks the unsorted prefix and swaps neighbours
                // whose ids are out of order, leaving the largest remaining id at position size -
                // i - 1. With ids 12, 3, 7 the first pass gives 3, 7, 12 and later passes swap
                // nothing. Integer.parseInt throws NumberFormatException for a gc_id that is not a
                // plain integer.
                for (int i = 0; i < classlist.size(); i++) {
                    for (int j = 0; j < classlist.size() - i - 1; j++) {
                        if (Integer.parseInt(classlist.get(j).getGc_id()) > Integer.parseInt(classlist.get(j + 1).getGc_id())) {
                            MallBean.ClassListBean tempBean = classlist.get(j);
                            classlist.set(j, classlist.get(j + 1));
                            classlist.set(j + 1, tempBean);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed refresh shows the server's message and stops the header. page stays 1
                // and the content already on screen is kept.
                if (twinkling == null) return;
                ToastUtil.showToast(mContext, errorMessage);
                twinkling.finishRefreshing();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        twinkling.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The 500 ms delay runs through the base class's handler. page is reset to 1
                // inside the delayed task, just before LoadMallData reads it.
                handler.postDelayed(() -> {
                    page = 1;
                    LoadMallData();//加载最新商城数据

                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced at once, before the delay, so LoadRecommend sends the next page
                // number. Its callbacks step page back if that page is empty or the request fails.
                page++;
                handler.postDelayed(() -> {
                    LoadRecommend();//加载推荐商品
                }, 500);
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. The four category icons open SubThemeActivity only once
     * LoadMallData has set their bean. The search field and the all icon open web pages, and the
     * share icon opens Apis.getShopCar with the current token appended.
     */
    @OnClick({2131755225, 2131755480, 2131755144, 2131755518, 2131755520, 2131755498, 2131755500, 2131755510,
            2131755502, 2131755511})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv: //搜索
                WebViewActivity.startActivity(mContext, "商城搜索", Apis.wholeSearch);
                break;
            case R.id.share_iv:
                WebViewActivity.startActivity(mContext, Apis.getShopCar + UserHelper.getCurrentToken());
                break;
            case R.id.service_iv://客服
                // Customer chat needs a login token. While SERVICE_CHAT_ID is null, getServiceInfo
                // fetches the account and opens the chat itself, and the inner break leaves the
                // switch so the chat is not started a second time.
                if (ValidateUtils.isValidate(BaseUserHelper.getCurrentToken())) {
                    if (Constants.SERVICE_CHAT_ID == null) {
                        getServiceInfo();
                        break;
                    }
                    AppChatActivity.startServiceActivity(mContext, Constants.SERVICE_UID, Constants.SERVICE_CHAT_ID, Constants.SERVICE_AVATAR_URL, Constants.SERVICE_USER_NAME);
                } else {
                    ToastUtil.showToast(mContext, "请先登录");
                }

                break;
            case R.id.hh_iv:
                if (ValidateUtils.isValidate(mHhBean)) {
                    mIntent.putExtra("type", mHhBean.getGc_name());
                    mIntent.putExtra("ID", mHhBean.getGc_id());
                    startActivity(mIntent);
                }
                break;
            case R.id.cx_iv:
                if (ValidateUtils.isValidate(mCxBean)) {
                    mIntent.putExtra("type", mCxBean.getGc_name());
                    mIntent.putExtra("ID", mCxBean.getGc_id());
                    startActivity(mIntent);
                }

                break;
            case R.id.zs_iv:
                if (ValidateUtils.isValidate(mZsBean)) {

                    mIntent.putExtra("type", mZsBean.getGc_name());
                    mIntent.putExtra("ID", mZsBean.getGc_id());
                    startActivity(mIntent);
                }
                break;
            case R.id.mn_iv:
                if (ValidateUtils.isValidate(mMnBean)) {

                    mIntent.putExtra("type", mMnBean.getGc_name());
                    mIntent.putExtra("ID", mMnBean.getGc_id());
                    startActivity(mIntent);
                }
                break;
            case R.id.all_iv: //全部
                WebViewActivity.startActivity(mContext, Apis.allCategory);
                break;
        }
    }

    /**
     * Fetches the service account and caches it in Constants, as HomeFragment does, then opens
     * its chat.
     */
    private void getServiceInfo() {
        // A progress dialog covers the request; hideProgress is called on success and on error
        // alike.
        showProgress("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", UserHelper.getCurrentToken());
        params.put("member_id", "1");
        NetworkManager.INSTANCE.post("?act=member_index&op=memberDataInfo", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                hideProgress();
                // The four values are cached in Constants, so later taps on the service icon skip
                // this request while SERVICE_CHAT_ID is non-null.
                Constants.SERVICE_AVATAR_URL = GsonUtils.getStringFromJSON(response, "datas", "member_avatar");
                Constants.SERVICE_CHAT_ID = GsonUtils.getStringFromJSON(response, "datas", "chat_id");
                Constants.SERVICE_UID = GsonUtils.getStringFromJSON(response, "datas", "member_id");
                Constants.SERVICE_USER_NAME = GsonUtils.getStringFromJSON(response, "datas", "member_name");
                AppChatActivity.startServiceActivity(mContext, Constants.SERVICE_UID, Constants.SERVICE_CHAT_ID, Constants.SERVICE_AVATAR_URL, Constants.SERVICE_USER_NAME);
            }

            @Override
            public void onError(String errorMessage) {
                // On failure nothing is cached or opened, so the next tap on the service icon
                // tries the request again.
                hideProgress();
            }
        });
    }
}
