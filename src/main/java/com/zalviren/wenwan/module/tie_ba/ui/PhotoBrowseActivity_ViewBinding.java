/*
 * Wires PhotoBrowseActivity's hackViewPager field to the hack_view_pager view and clears it again
 * in unbind; the one-argument constructor searches from the window's decor view.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.weiget.HackyViewPager;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    target.hackViewPager = Utils.findRequiredViewAsType(source, R.id.hack_view_pager, "field 'hackViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    // unbind can run only once per binding: target is nulled right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hackViewPager = null;
  }
}
