/*
 * Connects SetLocationActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the back and add views to onViewClicked. unbind reverses both steps. The
 * one-argument constructor uses the activity window's decor view as the source. Each lookup fails
 * with the given description if a required view is missing or has the wrong type.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class SetLocationActivity_ViewBinding implements Unbinder {
  private SetLocationActivity target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View backIvView;
  private View addRlView;

  @UiThread
  public SetLocationActivity_ViewBinding(SetLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLocationActivity_ViewBinding(final SetLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.locationLv = Utils.findRequiredViewAsType(source, R.id.location_lv, "field 'locationLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_rl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
    addRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLocationActivity target = this.target;
    // unbind may run only once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.locationLv = null;
    target.addRl = null;
    target.titleTv = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    addRlView.setOnClickListener(null);
    addRlView = null;
  }
}
