/*
 * Connects CancelOrderDetailActivity's view fields to the views with matching ids under a root
 * view, and routes back-button clicks to the activity's no-argument onViewClicked. unbind reverses
 * this once: it nulls every field and detaches the one click listener it installed.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class CancelOrderDetailActivity_ViewBinding implements Unbinder {
  private CancelOrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same back view it was set on.
   */
  private View view2131755230;

  @UiThread
  public CancelOrderDetailActivity_ViewBinding(CancelOrderDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; it
    // must run after setContentView or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderDetailActivity_ViewBinding(final CancelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent, so a layout missing a bound id fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Type-checked lookups fail if the view is missing or is not of the declared class.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPriceTv = Utils.findRequiredViewAsType(source, R.id.tran_price_tv, "field 'tranPriceTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so this binding no longer holds the activity.
    this.target = null;

    target.backIv = null;
    target.statusTv = null;
    target.orderNumTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.locationTv = null;
    target.nameTv = null;
    target.shopNumTv = null;
    target.lv = null;
    target.shopPriceTv = null;
    target.tranPriceTv = null;
    target.couponPriceTv = null;
    target.totalPriceTv = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is cleared.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
