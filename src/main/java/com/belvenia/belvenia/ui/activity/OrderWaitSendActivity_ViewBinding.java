/*
 * Binds OrderWaitSendActivity's fields to views in its layout and sends clicks on the back and
 * remind buttons to its onViewClicked. The constructor finds and casts each view under a root view
 * and keeps the two clickable ones here. unbind, allowed once, nulls the activity's fields and
 * detaches those listeners.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class OrderWaitSendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderWaitSendActivity target;

  /**
   * Back button view, kept only so unbind can detach its listener.
   */
  private View view2131755230;

  private View view2131755410;

  @UiThread
  public OrderWaitSendActivity_ViewBinding(OrderWaitSendActivity target) {
    // Searching from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitSendActivity_ViewBinding(final OrderWaitSendActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that names this description if the layout lacks back_iv.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing base class ignores further clicks until the main thread has moved past the
    // previous one; the listener holds target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_btn, "field 'remindBtn' and method 'onViewClicked'");
    target.remindBtn = Utils.castView(view, R.id.remind_btn, "field 'remindBtn'", Button.class);
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one call, with the same failure when a view is missing.
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.receive_tv, "field 'receiveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitSendActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree.
    target.backIv = null;
    target.remindBtn = null;
    target.shopNumTv = null;
    target.lv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.receiveTv = null;

    // These saved views are the only remaining handle on the listeners once the fields are
    // cleared.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
  }
}
