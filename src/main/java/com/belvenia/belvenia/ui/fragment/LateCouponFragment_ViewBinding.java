/*
 * Sets LateCouponFragment's coupon list field from an inflated view and nulls it on unbind.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class LateCouponFragment_ViewBinding implements Unbinder {
  private LateCouponFragment target;

  @UiThread
  public LateCouponFragment_ViewBinding(LateCouponFragment target, View source) {
    this.target = target;

    // Fails with an exception naming couponLv if the view is absent or is not a ListView.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LateCouponFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLv = null;
  }
}
