/*
 * Binds the coupon_lv view of a CouponFrament's layout to its couponLv field and sets the field
 * back to null on unbind. The binding can be cleared only once.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class CouponFrament_ViewBinding implements Unbinder {
  private CouponFrament target;

  @UiThread
  public CouponFrament_ViewBinding(CouponFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no coupon_lv view or it is not a ListView.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLv = null;
  }
}
