/*
 * Shows the signed-in member's favourites in a vertical list and reloads them from the
 * favorites_list endpoint on every resume, replacing the whole list each time. Tapping a row opens
 * its sale detail page in WebViewActivity, with the current token and the item's goods_id in the
 * URL. A swipe-menu click asks for confirmation, then calls favorites_del and removes the row only
 * when the reply's code is 200, posting LoginSuccessEvent. Leaving by the back key or the back
 * icon posts RefreshPersonalInfo so the personal page reloads its data.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.adapter.MyFavouriteAdapter;
import com.zalviren.wenwan.module.mine.bean.MyFavouriteItemBean;
import com.zalviren.wenwan.module.mine.event.LoginSuccessEvent;
import com.zalviren.wenwan.module.mine.event.RefreshPersonalInfo;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏
 */

public class MyFavouriteActivity extends AppBaseActivity {
    @BindView(R.id.my_favourite_recycler)
    RecyclerView recycler;
    @BindView(R.id.my_favourite_root_view)
    LinearLayout rootView;
    /**
     * Created in initView and used by initData and by both listeners set in initListener, so those
     * calls need initView to have run first.
     */
    private MyFavouriteAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favourite;
    }

    @Override
    public void initView() {

        // The content stays hidden behind the progress dialog until the first request ends; both
        // onOk and onError show it again and hide the progress.
        rootView.setVisibility(View.GONE);
        showProgress("加载中...");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        adapter = new MyFavouriteAdapter(this);
        recycler.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        //每次进入activity就整体刷新一次
        initData();
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.INSTANCE.post("?act=member_favorites&op=favorites_list", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                LogCatUtil.e("devlog", "res:" + response);

                //每次都刷新一次数据,所以要先清空数据
                adapter.clear();

                // Takes the favorites_list value nested under datas as a JSON string. The
                // anonymous TypeToken keeps the List element type, so Gson builds
                // MyFavouriteItemBean objects rather than plain maps.
                String json = GsonUtils.getStringFromJSON(response, "datas", "favorites_list");
                List<MyFavouriteItemBean> favouriteBeanList = GsonUtils.jsonToBeanList(json,
                        new TypeToken<List<MyFavouriteItemBean>>() {
                        }.getType());

                // Because clear() ran first, the adapter ends up holding exactly this response's
                // items, however many times onResume has called initData.
                adapter.addAll(favouriteBeanList);
                rootView.setVisibility(View.VISIBLE);
                hideProgress();

            }

            @Override
            public void onError(String errorMessage) {
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
                ToastUtil.showToast(MyFavouriteActivity.this, errorMessage);
            }
        });
    }

    @Override
    public void initListener() {
        //设置item点击监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // position indexes into getAllData(), which is the list as last filled by initData
                // or trimmed by a delete.
                MyFavouriteItemBean itemBean = adapter.getAllData().get(position);
                // The detail URL joins Apis.baseWebUrl, the saleDetail page, the current token as
                // key and this item's goods_id.
                WebViewActivity.startActivity(MyFavouriteActivity.this, "详情",
                        Apis.baseWebUrl + "postbar/saleDetail.html?key=" +
                                UserHelper.getCurrentToken() +
                                "&goods_id=" + itemBean.getGoods_id());
            }
        });

        //设置删除监听
        adapter.setOnItemSwipeMenuClickListener(new MyFavouriteAdapter.OnItemSwipeMenuClickListener() {
            @Override
            public void onItemSwipeClick(int position) {

                // Kept as a final reference so the dialog callback deletes this exact bean, even
                // if the list changes before the user confirms.
                final MyFavouriteItemBean itemBean = adapter.getAllData().get(position);

                // Cancel does nothing and the row stays. OK dismisses the dialog and shows
                // progress before the request, and each callback of startDeleteFavourite hides it.
                DialogUtil.showStyleDialog(MyFavouriteActivity.this, "确定要删除收藏?", "确定", "取消", true,
                        new DialogUtil.StyleUnifiedDialogImpl() {
                            @Override
                            public void onOk(Dialog dialog) {
                                dialog.dismiss();
                                showProgress("操作中...");

                                startDeleteFavourite(itemBean);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        });

            }
        });


    }


    /**
     * 删除收藏请求
     */
    final void startDeleteFavourite(final MyFavouriteItemBean itemBean) {
        HashMap<String, String> params = new HashMap<>();
        // The request carries only the item's fav_id.
        params.put("fav_id", itemBean.getFav_id());
        NetworkManager.INSTANCE.post("?act=member_favorites&op=favorites_del", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                hideProgress();
                // Only code 200 removes the bean and redraws the list. Any other code hides the
                // progress but keeps the row and shows no message.
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    adapter.remove(itemBean);
                    adapter.notifyDataSetChanged();

                    //通知主页刷新个人中心数据
                    EventBus.getDefault().post(new LoginSuccessEvent());

                    ToastUtil.showToast(MyFavouriteActivity.this, "删除成功");
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                ToastUtil.showToast(MyFavouriteActivity.this, "删除失败，请检查网络连接");
            }
        });
    }


    /**
     * 返回键，要通知主页我的页面刷新数据
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key and the back icon both post RefreshPersonalInfo, so the personal page is
        // told to reload whichever way the user leaves.
        EventBus.getDefault().post(new RefreshPersonalInfo());
    }

    @OnClick(R.id.my_favourite_back_icon)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_favourite_back_icon:

                EventBus.getDefault().post(new RefreshPersonalInfo());

                finish();

                break;
        }
    }
}
