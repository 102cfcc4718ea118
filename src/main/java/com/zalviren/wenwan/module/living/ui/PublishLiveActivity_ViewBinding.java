/*
 * Binds the live-publishing activity's views to its fields and sends clicks on eleven of them to
 * its single onViewClicked method. The constructor looks up every view under the given root and
 * assigns it to the activity's field. For each clickable view it also keeps the view in a field of
 * this class and attaches a debouncing listener. unbind reverses all of this: it nulls the
 * activity's fields, detaches each stored listener and drops the stored views, and it may be
 * called only once. Construction must wait until the activity's content view exists, because every
 * lookup is required.
 */
package com.zalviren.wenwan.module.living.ui;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.living.view.CameraHintView;

public class PublishLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PublishLiveActivity target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, so that unbind
   * can remove the listener attached to it; they are non-null only between construction and
   * unbind.
   */
  private View view2131755684;

  private View view2131755677;

  private View view2131755678;

  private View view2131755679;

  private View view2131755159;

  private View view2131755685;

  private View view2131755686;

  private View view2131755687;

  private View view2131755671;

  private View view2131755702;

  private View view2131755682;

  @UiThread
  public PublishLiveActivity_ViewBinding(PublishLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLiveActivity_ViewBinding(final PublishLiveActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference is both cast into the activity field and
    // stored in this class for unbind.
    View view;
    target.mCameraPreviewView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraPreviewView'", GLSurfaceView.class);
    target.mCameraHintView = Utils.findRequiredViewAsType(source, R.id.camera_hint, "field 'mCameraHintView'", CameraHintView.class);
    target.aspectFrameLayout = Utils.findRequiredViewAsType(source, R.id.aspectFrameLayout, "field 'aspectFrameLayout'", RelativeLayout.class);
    target.liveAvatarIv = Utils.findRequiredViewAsType(source, R.id.liveAvatar_iv, "field 'liveAvatarIv'", ImageView.class);
    target.liveNickNameTv = Utils.findRequiredViewAsType(source, R.id.liveNickName_tv, "field 'liveNickNameTv'", TextView.class);
    target.avatarLlt = Utils.findRequiredViewAsType(source, R.id.avatar_llt, "field 'avatarLlt'", LinearLayout.class);
    target.roomCountTv = Utils.findRequiredViewAsType(source, R.id.roomCount_tv, "field 'roomCountTv'", TextView.class);
    // Clickable views are found first as plain View and cast in a second step, because the same
    // reference also receives the listener; the description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.cameraReplace_iv, "field 'cameraReplaceIv' and method 'onViewClicked'");
    target.cameraReplaceIv = Utils.castView(view, R.id.cameraReplace_iv, "field 'cameraReplaceIv'", ImageView.class);
    view2131755684 = view;
    // The library's debouncing listener ignores a click that arrives while a previous click is
    // still being handled in the same frame, then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself as the argument, so the
        // activity has to tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveShare_iv, "field 'liveShareIv' and method 'onViewClicked'");
    target.liveShareIv = Utils.castView(view, R.id.liveShare_iv, "field 'liveShareIv'", ImageView.class);
    view2131755677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveStop_iv, "field 'liveStopIv' and method 'onViewClicked'");
    target.liveStopIv = Utils.castView(view, R.id.liveStop_iv, "field 'liveStopIv'", ImageView.class);
    view2131755678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views assigned without a listener are only stored on the activity; this class keeps no
    // reference of its own to them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.goodsImageIv = Utils.findRequiredViewAsType(source, R.id.goodsImage_iv, "field 'goodsImageIv'", ImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.goodName_tv, "field 'goodNameTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_rlt, "field 'goodsRlt' and method 'onViewClicked'");
    target.goodsRlt = Utils.castView(view, R.id.goods_rlt, "field 'goodsRlt'", RelativeLayout.class);
    view2131755679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_iv, "field 'chatIv' and method 'onViewClicked'");
    target.chatIv = Utils.castView(view, R.id.chat_iv, "field 'chatIv'", ImageView.class);
    view2131755159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_iv, "field 'beautyIv' and method 'onViewClicked'");
    target.beautyIv = Utils.castView(view, R.id.beauty_iv, "field 'beautyIv'", ImageView.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopAuction_tv, "field 'stopAuctionTv' and method 'onViewClicked'");
    target.stopAuctionTv = Utils.castView(view, R.id.stopAuction_tv, "field 'stopAuctionTv'", TextView.class);
    view2131755686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopLive_tv, "field 'stopLiveTv' and method 'onViewClicked'");
    target.stopLiveTv = Utils.castView(view, R.id.stopLive_tv, "field 'stopLiveTv'", TextView.class);
    view2131755687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatMenuLlt = Utils.findRequiredViewAsType(source, R.id.chatMenu_llt, "field 'chatMenuLlt'", LinearLayout.class);
    // The top layer is bound as a FrameLayout and still gets the shared click handler, so taps on
    // it reach onViewClicked like taps on the buttons.
    view = Utils.findRequiredView(source, R.id.live_top_layer, "field 'liveTopLayer' and method 'onViewClicked'");
    target.liveTopLayer = Utils.castView(view, R.id.live_top_layer, "field 'liveTopLayer'", FrameLayout.class);
    view2131755671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveViewflipper = Utils.findRequiredViewAsType(source, R.id.live_viewflipper, "field 'liveViewflipper'", FrameLayout.class);
    // The three seek bars are only looked up; this class attaches no change listener to them.
    target.mSbMopi = Utils.findRequiredViewAsType(source, R.id.sb_mopi, "field 'mSbMopi'", SeekBar.class);
    target.mSbMeibai = Utils.findRequiredViewAsType(source, R.id.sb_meibai, "field 'mSbMeibai'", SeekBar.class);
    target.mSbHongrun = Utils.findRequiredViewAsType(source, R.id.sb_hongrun, "field 'mSbHongrun'", SeekBar.class);
    // The close control of the seek-bar panel routes to the same onViewClicked as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.meiyan_value_close, "field 'meiyanValueClose' and method 'onViewClicked'");
    target.meiyanValueClose = Utils.castView(view, R.id.meiyan_value_close, "field 'meiyanValueClose'", TextView.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeiyanContainer = Utils.findRequiredViewAsType(source, R.id.meiyan_container, "field 'mMeiyanContainer'", FrameLayout.class);
    target.frameLivingRootContainer = Utils.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'frameLivingRootContainer'", FrameLayout.class);
    target.liveEditInput = Utils.findRequiredViewAsType(source, R.id.live_edit_input, "field 'liveEditInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.live_btn_send, "field 'liveBtnSend' and method 'onViewClicked'");
    target.liveBtnSend = Utils.castView(view, R.id.live_btn_send, "field 'liveBtnSend'", Button.class);
    view2131755682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBottomSend = Utils.findRequiredViewAsType(source, R.id.live_bottom_send, "field 'liveBottomSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the check above rejects any later call
    // even while this one is still running.
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding; any later
    // use of these fields in the activity sees null.
    target.mCameraPreviewView = null;
    target.mCameraHintView = null;
    target.aspectFrameLayout = null;
    target.liveAvatarIv = null;
    target.liveNickNameTv = null;
    target.avatarLlt = null;
    target.roomCountTv = null;
    target.cameraReplaceIv = null;
    target.liveShareIv = null;
    target.liveStopIv = null;
    target.recyclerView = null;
    target.goodsImageIv = null;
    target.goodNameTv = null;
    target.stateTv = null;
    target.goodsRlt = null;
    target.chatIv = null;
    target.beautyIv = null;
    target.stopAuctionTv = null;
    target.stopLiveTv = null;
    target.chatMenuLlt = null;
    target.liveTopLayer = null;
    target.liveViewflipper = null;
    target.mSbMopi = null;
    target.mSbMeibai = null;
    target.mSbHongrun = null;
    target.meiyanValueClose = null;
    target.mMeiyanContainer = null;
    target.frameLivingRootContainer = null;
    target.liveEditInput = null;
    target.liveBtnSend = null;
    target.liveBottomSend = null;

    // Removing each listener matters because the anonymous listener holds the activity through the
    // captured target parameter; nulling only the fields would leave that reference on the view.
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755677.setOnClickListener(null);
    view2131755677 = null;
    view2131755678.setOnClickListener(null);
    view2131755678 = null;
    view2131755679.setOnClickListener(null);
    view2131755679 = null;
    view2131755159.setOnClickListener(null);
    view2131755159 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
    view2131755686.setOnClickListener(null);
    view2131755686 = null;
    view2131755687.setOnClickListener(null);
    view2131755687 = null;
    view2131755671.setOnClickListener(null);
    view2131755671 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755682.setOnClickListener(null);
    view2131755682 = null;
  }
}
