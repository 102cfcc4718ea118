/*
 * Adapter for the user's favourites list, showing each item's goods image, name and price in an
 * item_my_favourite row. Tapping a row opens a WebViewActivity with the item's sale-detail page,
 * passing the current login token and the goods id in the query. The swipe-menu delete button only
 * reports the row position to a listener registered with setOnItemSwipeMenuClickListener, and the
 * host performs the removal.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.MyFavouriteItemBean;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.glide.GlideHelper;

/**
 * 我收藏的列表
 */
public class MyFavouriteAdapter extends RecyclerArrayAdapter<MyFavouriteItemBean> {
    private Context context;

    private LayoutInflater inflater;

    /**
     * Null until the host registers one; delete taps are silently dropped while it is null.
     */
    private OnItemSwipeMenuClickListener listener;

    public MyFavouriteAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_favourite, parent, false));
    }

    public void setOnItemSwipeMenuClickListener(OnItemSwipeMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same contract as the chat list's interface: the receiver gets the adapter position of the
     * row whose delete button was pressed.
     */
    public interface OnItemSwipeMenuClickListener {
        void onItemSwipeClick(int position);
    }

    class ViewHolder extends BaseViewHolder<MyFavouriteItemBean> {
        private TextView tvDelete;
        private ImageView ivHeadImg;
        private TextView tvTitle;
        private TextView tvPrice;
        private RelativeLayout favouriteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDelete = (TextView) itemView.findViewById(R.id.item_delete_btn);
            ivHeadImg = (ImageView) itemView.findViewById(R.id.item_my_favourite_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.item_my_favourite_title);
            tvPrice = (TextView) itemView.findViewById(R.id.item_my_favourite_price);
            favouriteLayout = (RelativeLayout) itemView.findViewById(R.id.item_my_favourite_layout);
        }

        @Override
        public void setData(MyFavouriteItemBean data) {
            super.setData(data);
            GlideHelper.INSTANCE.loadImage(ivHeadImg, data.getGoods_image_url());
            tvTitle.setText(data.getGoods_name());
            // The price is shown as-is after a yuan sign with no number formatting, so a price of
            // 12.5 displays as "￥12.5".
            tvPrice.setText("￥" + data.getGoods_price());
            tvDelete.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read when the tap happens, so it reflects any earlier
                    // insertions or removals in the list.
                    listener.onItemSwipeClick(getAdapterPosition());
                }
            });

            // The URL is rebuilt on every tap with the token current at that moment. With goods_id
            // 42 it reads baseWebUrl + "postbar/saleDetail.html?key=" + token + "&goods_id=42",
            // and the page title is fixed to 拍品详情.
            favouriteLayout.setOnClickListener(view -> WebViewActivity.startActivity(context, "拍品详情",
                    Apis.baseWebUrl + "postbar/saleDetail.html?key=" + UserHelper.getCurrentToken()
                            + "&goods_id=" + data.getGoods_id()));
        }
    }
}
