/*
 * Wires OrderWaitReceiveActivity's annotated fields and its onViewClicked handler to views inside
 * a layout, and undoes that wiring in unbind. The constructor looks up each id under the source
 * view and casts it to the field's type. For the three clickable views it also keeps the view
 * privately and attaches a listener that forwards to onViewClicked. unbind nulls the fields and
 * removes those listeners. It can succeed only once, because a second call finds target null and
 * throws.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class OrderWaitReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private OrderWaitReceiveActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View backIvView;

  private View logisticsDetailsIvView;

  private View receiveBtnView;

  @UiThread
  public OrderWaitReceiveActivity_ViewBinding(OrderWaitReceiveActivity target) {
    // The activity form searches from the window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitReceiveActivity_ViewBinding(final OrderWaitReceiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that findRequiredView raises when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use a single call that both finds the view and casts it.
    target.locationStatusTv = Utils.findRequiredViewAsType(source, R.id.location_status_tv, "field 'locationStatusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logistics_details_iv, "field 'logisticsDetailsIv' and method 'onViewClicked'");
    target.logisticsDetailsIv = Utils.castView(view, R.id.logistics_details_iv, "field 'logisticsDetailsIv'", RelativeLayout.class);
    logisticsDetailsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onViewClicked'");
    target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", Button.class);
    receiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameNumTv = Utils.findRequiredViewAsType(source, R.id.name_num_tv, "field 'nameNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitReceiveActivity target = this.target;
    // Throws on a second unbind rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.backIv = null;
    target.locationStatusTv = null;
    target.timeTv = null;
    target.logisticsDetailsIv = null;
    target.receiveBtn = null;
    target.shopNumTv = null;
    target.lv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.nameNumTv = null;

    // Removing the listeners stops these views from holding the listeners that point back at the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    logisticsDetailsIvView.setOnClickListener(null);
    logisticsDetailsIvView = null;
    receiveBtnView.setOnClickListener(null);
    receiveBtnView = null;
  }
}
