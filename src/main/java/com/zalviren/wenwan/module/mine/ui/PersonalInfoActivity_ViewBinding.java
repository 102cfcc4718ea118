// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the avatar, name and phone text, the two row layouts and a divider view of a
 * PersonalInfoActivity, sends taps on the avatar, both rows and the back icon to its onClick, and
 * reverses everything in unbind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind relies on that to detect a repeated call.
   */
  private PersonalInfoActivity target;

  private View view2131230917;

  private View view2131230918;

  private View view2131230921;

  /**
   * The back icon is reachable only through this field, because the activity stores no field for
   * it.
   */
  private View view2131230916;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view is the search root here, so the activity needs its content view set before
    // this runs or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is found once, cast to ImageView for the field, and given the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.personal_info_avatar, "field 'personalInfoAvatar' and method 'onClick'");
    target.personalInfoAvatar = Utils.castView(view, R.id.personal_info_avatar, "field 'personalInfoAvatar'", ImageView.class);
    view2131230917 = view;
    // All four listeners call the same onClick, which receives the tapped view and must branch on
    // it; repeat taps in quick succession are filtered by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are display-only and get no listener.
    target.personalInfoNickName = Utils.findRequiredViewAsType(source, R.id.personal_info_nick_name, "field 'personalInfoNickName'", TextView.class);
    target.personalInfoPhone = Utils.findRequiredViewAsType(source, R.id.personal_info_phone, "field 'personalInfoPhone'", TextView.class);
    // Attaching a listener makes the RelativeLayout clickable, so a tap anywhere on the row
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.personal_info_nick_name_layout, "field 'nickNameLayout' and method 'onClick'");
    target.nickNameLayout = Utils.castView(view, R.id.personal_info_nick_name_layout, "field 'nickNameLayout'", RelativeLayout.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_phone_layout, "field 'phoneLayout' and method 'onClick'");
    target.phoneLayout = Utils.castView(view, R.id.personal_info_phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No type check is done, so any view type with this id is accepted as a plain View.
    target.line = Utils.findRequiredView(source, R.id.personal_info_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.personal_info_back_icon, "method 'onClick'");
    view2131230916 = view;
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
    PersonalInfoActivity target = this.target;
    // Rejects a repeated unbind; the target field is cleared before any other cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the six activity fields is nulled so the activity no longer holds the views.
    target.personalInfoAvatar = null;
    target.personalInfoNickName = null;
    target.personalInfoPhone = null;
    target.nickNameLayout = null;
    target.phoneLayout = null;
    target.line = null;

    // Listeners are removed from the four clickable views, and the references are then dropped.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
