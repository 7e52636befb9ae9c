/*
 * Binds the thirteen views of an OrderFromAdapter row to its ViewHolder fields and later clears
 * them. The constructor finds each view by id in the inflated row and casts it to the field type.
 * unbind nulls the same fields. An instance belongs to a single holder and may be unbound only
 * once.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class OrderFromAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderFromAdapter.ViewHolder target;

  @UiThread
  public OrderFromAdapter$ViewHolder_ViewBinding(OrderFromAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    // The nested order list is cast to the app's own MyListView type, so the layout must use that
    // widget under id lv or the lookup throws.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.subsidyTv = Utils.findRequiredViewAsType(source, R.id.subsidy_tv, "field 'subsidyTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.expressTimeTv = Utils.findRequiredViewAsType(source, R.id.express_time_tv, "field 'expressTimeTv'", TextView.class);
    target.expressLl = Utils.findRequiredViewAsType(source, R.id.express_ll, "field 'expressLl'", RelativeLayout.class);
    // expressTv is found under order_express_tv, so this field's name and its id differ.
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.order_express_tv, "field 'expressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFromAdapter.ViewHolder target = this.target;
    // unbind throws on a second call because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets the check above catch any repeated call.
    this.target = null;

    target.orderNumTv = null;
    target.lv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.totalTv = null;
    target.priceTv = null;
    target.subsidyTv = null;
    target.addressTv = null;
    target.phoneNumTv = null;
    target.addressDetailTv = null;
    target.expressTimeTv = null;
    target.expressLl = null;
    target.expressTv = null;
  }
}
