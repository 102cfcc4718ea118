// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of a SettingActivity, routes six views' clicks to its onClick, and in unbind
 * clears the fields and removes every listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is already gone and makes a further unbind
   * throw.
   */
  private SettingActivity target;

  /**
   * The six stored views match the six listeners; four of them, the back icon, feedback,
   * clear-cache and version-update views, exist only here and not on the activity.
   */
  private View view2131230949;

  private View view2131230943;

  private View view2131230942;

  private View view2131230944;

  private View view2131230945;

  private View view2131230947;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The search root is the window's decor view, so the activity's content view must be set
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Display-only text view; no listener is attached.
    target.mineCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'mineCacheSizeTv'", TextView.class);
    // Looked up once, cast to TextView for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginOut' and method 'onClick'");
    target.settingLoginOut = Utils.castView(view, R.id.setting_login_out, "field 'settingLoginOut'", TextView.class);
    view2131230949 = view;
    // All six listeners pass the tapped view to the same onClick, which has to branch on it; the
    // debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no type check, so any view with this id is accepted.
    target.settingLine = Utils.findRequiredView(source, R.id.setting_line, "field 'settingLine'");
    view = Utils.findRequiredView(source, R.id.setting_set_login_pwd, "field 'settingSetLoginPwd' and method 'onClick'");
    target.settingSetLoginPwd = Utils.castView(view, R.id.setting_set_login_pwd, "field 'settingSetLoginPwd'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each view gets a listener but no activity field, so unbind reaches it only
    // through this holder.
    view = Utils.findRequiredView(source, R.id.setting_back_icon, "method 'onClick'");
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feed_back, "method 'onClick'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "method 'onClick'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version_update, "method 'onClick'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's four bound fields are nulled so it stops holding the views.
    target.mineCacheSizeTv = null;
    target.settingLoginOut = null;
    target.settingLine = null;
    target.settingSetLoginPwd = null;

    // Listeners come off all six views in turn, and the stored references are then dropped.
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
