/*
 * Connects an OrderWaitSinceActivity to the views under a root view. The constructor finds each
 * required view by id, casts it and stores it in the activity's field. For the back, pickup and
 * logistics views it also installs a debouncing click listener that forwards to onViewClicked.
 * Those three views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields. unbind works once and throws on a second call.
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

public class OrderWaitSinceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private OrderWaitSinceActivity target;

  /**
   * Held separately because unbind clears the activity's fields before it removes these listeners.
   */
  private View backIvView;
  private View sinceBtnView;
  private View logisticsDetailsIvView;

  @UiThread
  public OrderWaitSinceActivity_ViewBinding(OrderWaitSinceActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitSinceActivity_ViewBinding(final OrderWaitSinceActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops a click that arrives before the next frame after a handled
    // one, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.since_btn, "field 'sinceBtn' and method 'onViewClicked'");
    target.sinceBtn = Utils.castView(view, R.id.since_btn, "field 'sinceBtn'", Button.class);
    sinceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    // Stored as a plain View, so it needs no cast.
    target.recommendView = Utils.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameSinceTv = Utils.findRequiredViewAsType(source, R.id.name_since_tv, "field 'nameSinceTv'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitSinceActivity target = this.target;
    // Makes a second unbind call fail instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.sinceBtn = null;
    target.shopNumTv = null;
    target.lv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.statusTv = null;
    target.statusIv = null;
    target.orderSnTv = null;
    target.orderTimeTv = null;
    target.recommendView = null;
    target.moneyTv = null;
    target.addressTv = null;
    target.nameSinceTv = null;
    target.locationStatusTv = null;
    target.timeTv = null;
    target.logisticsDetailsIv = null;

    // Removing the listeners stops the views from calling back into the released activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    sinceBtnView.setOnClickListener(null);
    sinceBtnView = null;
    logisticsDetailsIvView.setOnClickListener(null);
    logisticsDetailsIvView = null;
  }
}
