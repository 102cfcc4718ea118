/*
 * Looks up the views of a live-viewing screen by resource id, stores them in LiveSeeActivity's
 * fields, and attaches a click listener to thirteen of them that forwards every click to the
 * activity's single onViewClicked method. The two-argument constructor does all the binding in one
 * pass, and the one-argument constructor only chooses the window's decor view as the root to
 * search. unbind is the reverse step: it clears the activity's view fields, removes the listeners
 * and drops its own references, and it may run only once per binding.
 */
package com.zalviren.wenwan.module.living.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

/**
 * An instance owns the link between one LiveSeeActivity and its views until unbind is called; the
 * activity's view fields are written only here, not read.
 */
public class LiveSeeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind, and unbind uses its null state to
   * detect a second call.
   */
  private LiveSeeActivity target;

  /**
   * Each of these *View fields keeps a clickable view as a plain View so that unbind can remove
   * its listener after the activity's typed fields have already been set to null.
   */
  private View liveAvatarIvView;

  private View collectionIvView;

  private View liveShareIvView;

  private View liveStopIvView;

  private View goodsRltView;

  private View giftIvView;

  private View chatIvView;

  private View choosePriceTvView;

  private View outPriceTvView;

  private View liveBtnSendView;

  private View closeGiftIvView;

  private View giveGiftTvView;

  private View liveTopLayerView;

  @UiThread
  public LiveSeeActivity_ViewBinding(LiveSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSeeActivity_ViewBinding(final LiveSeeActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable view, so each listener must be attached before
    // the next lookup overwrites it.
    View view;
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'mVideoSurfaceView'", SurfaceView.class);
    // Clickable views are looked up and cast in two steps so the untyped view can be stored for
    // unbind, while the cast result fills the typed field.
    view = Utils.findRequiredView(source, R.id.liveAvatar_iv, "field 'liveAvatarIv' and method 'onViewClicked'");
    target.liveAvatarIv = Utils.castView(view, R.id.liveAvatar_iv, "field 'liveAvatarIv'", ImageView.class);
    liveAvatarIvView = view;
    // Every listener calls the same onViewClicked, so the activity has to tell the views apart,
    // for example by the id of the view passed in. The debouncing base class filters rapid repeat
    // taps, so a quick double tap normally causes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this text view get no listener and no stored reference, so unbind
    // only has to clear their field.
    target.liveNickNameTv = Utils.findRequiredViewAsType(source, R.id.liveNickName_tv, "field 'liveNickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'onViewClicked'");
    target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
    collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatarLlt = Utils.findRequiredViewAsType(source, R.id.avatar_llt, "field 'avatarLlt'", LinearLayout.class);
    target.roomCountTv = Utils.findRequiredViewAsType(source, R.id.roomCount_tv, "field 'roomCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveShare_iv, "field 'liveShareIv' and method 'onViewClicked'");
    target.liveShareIv = Utils.castView(view, R.id.liveShare_iv, "field 'liveShareIv'", ImageView.class);
    liveShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveStop_iv, "field 'liveStopIv' and method 'onViewClicked'");
    target.liveStopIv = Utils.castView(view, R.id.liveStop_iv, "field 'liveStopIv'", ImageView.class);
    liveStopIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound here but gets no adapter or layout manager, so the activity has to
    // configure it after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.goodsImageIv = Utils.findRequiredViewAsType(source, R.id.goodsImage_iv, "field 'goodsImageIv'", ImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.goodName_tv, "field 'goodNameTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_rlt, "field 'goodsRlt' and method 'onViewClicked'");
    target.goodsRlt = Utils.castView(view, R.id.goods_rlt, "field 'goodsRlt'", RelativeLayout.class);
    goodsRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onViewClicked'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
    target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
    chatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choosePrice_tv, "field 'choosePriceTv' and method 'onViewClicked'");
    target.choosePriceTv = Utils.castView(view, R.id.choosePrice_tv, "field 'choosePriceTv'", TextView.class);
    choosePriceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outPrice_tv, "field 'outPriceTv' and method 'onViewClicked'");
    target.outPriceTv = Utils.castView(view, R.id.outPrice_tv, "field 'outPriceTv'", TextView.class);
    outPriceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatMenuLlt = Utils.findRequiredViewAsType(source, R.id.chatMenu_llt, "field 'chatMenuLlt'", LinearLayout.class);
    // The input field is bound without a listener; sending is driven by clicks on the send button
    // bound next, which reach onViewClicked.
    target.liveEditInput = Utils.findRequiredViewAsType(source, R.id.live_edit_input, "field 'liveEditInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.live_btn_send, "field 'liveBtnSend' and method 'onViewClicked'");
    target.liveBtnSend = Utils.castView(view, R.id.live_btn_send, "field 'liveBtnSend'", Button.class);
    liveBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBottomSend = Utils.findRequiredViewAsType(source, R.id.live_bottom_send, "field 'liveBottomSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.closeGift_iv, "field 'closeGiftIv' and method 'onViewClicked'");
    target.closeGiftIv = Utils.castView(view, R.id.closeGift_iv, "field 'closeGiftIv'", ImageView.class);
    closeGiftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gift_rlt = Utils.findRequiredViewAsType(source, R.id.gift_rlt, "field 'gift_rlt'", RelativeLayout.class);
    target.giftListLlt = Utils.findRequiredViewAsType(source, R.id.giftList_llt, "field 'giftListLlt'", LinearLayout.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giveGift_tv, "field 'giveGiftTv' and method 'onViewClicked'");
    target.giveGiftTv = Utils.castView(view, R.id.giveGift_tv, "field 'giveGiftTv'", TextView.class);
    giveGiftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_top_layer, "field 'liveTopLayer' and method 'onViewClicked'");
    // The top layer is a clickable FrameLayout, so taps that land on it rather than on a child
    // with its own listener also go to onViewClicked.
    target.liveTopLayer = Utils.castView(view, R.id.live_top_layer, "field 'liveTopLayer'", FrameLayout.class);
    liveTopLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a missing container id fails only after every earlier view has
    // been bound and given its listener.
    target.frameLivingRootContainer = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'frameLivingRootContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest of the work means that a second call, for example
    // unbind, unbind, hits the null check above and throws instead of clearing things twice.
    this.target = null;

    // Setting all twenty-eight bound fields to null lets the activity's views be released even if
    // the activity object itself lives on.
    target.mVideoSurfaceView = null;
    target.liveAvatarIv = null;
    target.liveNickNameTv = null;
    target.collectionIv = null;
    target.avatarLlt = null;
    target.roomCountTv = null;
    target.liveShareIv = null;
    target.liveStopIv = null;
    target.recyclerView = null;
    target.goodsImageIv = null;
    target.goodNameTv = null;
    target.stateTv = null;
    target.goodsRlt = null;
    target.giftIv = null;
    target.chatIv = null;
    target.choosePriceTv = null;
    target.outPriceTv = null;
    target.chatMenuLlt = null;
    target.liveEditInput = null;
    target.liveBtnSend = null;
    target.liveBottomSend = null;
    target.closeGiftIv = null;
    target.gift_rlt = null;
    target.giftListLlt = null;
    target.integralTv = null;
    target.giveGiftTv = null;
    target.liveTopLayer = null;
    target.frameLivingRootContainer = null;

    // Listeners are removed through the stored references because the activity's fields were just
    // cleared. Each reference is then set to null, so this binding keeps no view reachable
    // afterwards.
    liveAvatarIvView.setOnClickListener(null);
    liveAvatarIvView = null;
    collectionIvView.setOnClickListener(null);
    collectionIvView = null;
    liveShareIvView.setOnClickListener(null);
    liveShareIvView = null;
    liveStopIvView.setOnClickListener(null);
    liveStopIvView = null;
    goodsRltView.setOnClickListener(null);
    goodsRltView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
    chatIvView.setOnClickListener(null);
    chatIvView = null;
    choosePriceTvView.setOnClickListener(null);
    choosePriceTvView = null;
    outPriceTvView.setOnClickListener(null);
    outPriceTvView = null;
    liveBtnSendView.setOnClickListener(null);
    liveBtnSendView = null;
    closeGiftIvView.setOnClickListener(null);
    closeGiftIvView = null;
    giveGiftTvView.setOnClickListener(null);
    giveGiftTvView = null;
    liveTopLayerView.setOnClickListener(null);
    liveTopLayerView = null;
  }
}
