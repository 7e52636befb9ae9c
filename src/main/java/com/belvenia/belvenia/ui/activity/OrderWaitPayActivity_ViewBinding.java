/*
 * Connects OrderWaitPayActivity's fields to the views of its layout and routes clicks on the back,
 * cancel and pay views to onViewClicked(View), which must tell them apart by view id. The three
 * clickable views are also kept in private fields so unbind can detach their listeners. The
 * remaining views are only looked up and stored on the target. unbind nulls all twenty target
 * fields, removes the three listeners and throws if called twice.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalio.baselib.view.PayPwdEditText;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class OrderWaitPayActivity_ViewBinding implements Unbinder {
  private OrderWaitPayActivity target;

  /**
   * view2131755230, view2131755404 and view2131755327 hold the back, cancel and pay views so
   * unbind can remove their listeners.
   */
  private View view2131755230;

  private View view2131755404;

  private View view2131755327;

  @UiThread
  public OrderWaitPayActivity_ViewBinding(OrderWaitPayActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitPayActivity_ViewBinding(final OrderWaitPayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws naming the field and method if the id is not in the layout, so
    // a layout change that drops one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing listener filters out repeated taps delivered in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    view2131755404 = view;
    // Cancel shares the same handler as back, so onViewClicked must tell the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    view2131755327 = view;
    // Pay also goes through onViewClicked(View); all three clicks reach one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views below have no listener, so only the target field keeps them; findRequiredViewAsType
    // also throws if a view has a different type than declared.
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    // Typed as the library's PayPwdEditText, so the layout must use that class for input_pay_et.
    target.inputPayEt = Utils.findRequiredViewAsType(source, R.id.input_pay_et, "field 'inputPayEt'", PayPwdEditText.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.payRl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'payRl'", RelativeLayout.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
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
    OrderWaitPayActivity target = this.target;
    // A second unbind throws instead of failing on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views and makes later use of them fail visibly.
    target.backIv = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.shopNumTv = null;
    target.lv = null;
    target.statusTv = null;
    target.btnLl = null;
    target.inputPayEt = null;
    target.forgetPasswordTv = null;
    target.payRl = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.nameNumTv = null;
    target.addressNameTv = null;
    target.receiveNameTv = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are nulled.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
  }
}
