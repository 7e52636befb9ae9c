/*
 * Binds UseCouponFragment's coupon ListView from the inflated layout and clears the field on
 * unbind, so the fragment no longer holds the view after its view is destroyed.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class UseCouponFragment_ViewBinding implements Unbinder {
  private UseCouponFragment target;

  @UiThread
  public UseCouponFragment_ViewBinding(UseCouponFragment target, View source) {
    this.target = target;

    // Throws if the layout has no coupon_lv or it is not a ListView.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponFragment target = this.target;
    // Unbinding twice is an error; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLv = null;
  }
}
