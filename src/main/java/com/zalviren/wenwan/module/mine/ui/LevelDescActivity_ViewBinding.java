/*
 * Connects LevelDescActivity to its layout: the constructor assigns four views to the activity's
 * fields and routes back-icon clicks to its onClick, and unbind releases them. The one-argument
 * constructor uses the window's decor view as the lookup root.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class LevelDescActivity_ViewBinding implements Unbinder {
  private LevelDescActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View levelDescBackIcon;

  @UiThread
  public LevelDescActivity_ViewBinding(LevelDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDescActivity_ViewBinding(final LevelDescActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup must find the id with the expected view type; the quoted text names the field in
    // the failure message when it doesn't.
    target.levelDescLevelTv = Utils.findRequiredViewAsType(source, R.id.level_desc_level, "field 'levelDescLevelTv'", TextView.class);
    target.nextLevelNeedPointsTv = Utils.findRequiredViewAsType(source, R.id.next_level_need_points, "field 'nextLevelNeedPointsTv'", TextView.class);
    target.nextLevelNameTv = Utils.findRequiredViewAsType(source, R.id.next_level_name, "field 'nextLevelNameTv'", TextView.class);
    target.levelProgressBar = Utils.findRequiredViewAsType(source, R.id.level_progressBar, "field 'levelProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.level_desc_back_icon, "method 'onClick'");
    levelDescBackIcon = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on back calls
    // onClick once.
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
    LevelDescActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelDescLevelTv = null;
    target.nextLevelNeedPointsTv = null;
    target.nextLevelNameTv = null;
    target.levelProgressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    levelDescBackIcon.setOnClickListener(null);
    levelDescBackIcon = null;
  }
}
