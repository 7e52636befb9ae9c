/*
 * Connects ChooseCouponActivity's back image, coupon list and no-coupon row to their views by id.
 * Clicks on the back image and the no-coupon row both go to onViewClicked(View), which receives
 * the clicked view so it can tell them apart. unbind nulls the three fields and detaches both
 * listeners, and may run only once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listener it set.
   */
  private View view2131755230;

  private View view2131755285;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon list is only assigned; it gets no click listener here.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.unuse_coupon_ll, "field 'unuseCouponLl' and method 'onViewClicked'");
    target.unuseCouponLl = Utils.castView(view, R.id.unuse_coupon_ll, "field 'unuseCouponLl'", LinearLayout.class);
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.couponLv = null;
    target.unuseCouponLl = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
  }
}
