/*
 * Binds OrderCancelActivity's annotated fields to views in a given root and connects the back
 * button to onViewClicked. unbind reverses this by nulling each field and removing the click
 * listener. Calling unbind twice throws. Every lookup uses the required form, so a layout missing
 * any of these ids fails during construction.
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

public class OrderCancelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private OrderCancelActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131755230;

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and it is used in the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameNumTv = Utils.findRequiredViewAsType(source, R.id.name_num_tv, "field 'nameNumTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.receiveNameTv = Utils.findRequiredViewAsType(source, R.id.receive_name_tv, "field 'receiveNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second call fails fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.shopNumTv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.lv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.nameNumTv = null;
    target.addressNameTv = null;
    target.receiveNameTv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
