// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Gives WelcomeActivity its welcomeBanner and welcomeIntoAppImg fields from its layout and clears
 * them on unbind; no click handlers are bound here.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if welcome_banner is missing or is not a ConvenientBanner.
    target.welcomeBanner = Utils.findRequiredViewAsType(source, R.id.welcome_banner, "field 'welcomeBanner'", ConvenientBanner.class);
    target.welcomeIntoAppImg = Utils.findRequiredViewAsType(source, R.id.welcome_into_app_img, "field 'welcomeIntoAppImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Stops a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's hold on the banner and the image.
    target.welcomeBanner = null;
    target.welcomeIntoAppImg = null;
  }
}
