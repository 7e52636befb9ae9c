/*
 * Binds the views of one order-list row to the fields of AllOrederAdapter.ViewHolder, and clears
 * them again through the ButterKnife Unbinder contract. The constructor looks up each view id in
 * the inflated row and assigns it to the matching holder field. unbind later sets those same
 * fields back to null. The id list here has to match the @BindView annotations in ViewHolder and
 * the views in item_all_order.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyNoClickListView;

public class AllOrederAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllOrederAdapter.ViewHolder target;

  @UiThread
  public AllOrederAdapter$ViewHolder_ViewBinding(AllOrederAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can reach it later; a null target is how unbind tells that it
    // has already run.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type, and names the field in the message, so a layout edit that drops or retypes a view
    // fails here at bind time.
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.shopLv = Utils.findRequiredViewAsType(source, R.id.shop_lv, "field 'shopLv'", MyNoClickListView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'priceTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.makeSureTv = Utils.findRequiredViewAsType(source, R.id.make_sure_tv, "field 'makeSureTv'", TextView.class);
    target.waitPayTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'waitPayTv'", TextView.class);
    target.waitReceiveTv = Utils.findRequiredViewAsType(source, R.id.wait_receive_tv, "field 'waitReceiveTv'", TextView.class);
    target.waitSendTv = Utils.findRequiredViewAsType(source, R.id.wait_send_tv, "field 'waitSendTv'", TextView.class);
    target.waitSinceTv = Utils.findRequiredViewAsType(source, R.id.wait_since_tv, "field 'waitSinceTv'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", LinearLayout.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", Button.class);
    target.makeSureBtn = Utils.findRequiredViewAsType(source, R.id.make_sure_btn, "field 'makeSureBtn'", Button.class);
    target.remindBtn = Utils.findRequiredViewAsType(source, R.id.remind_btn, "field 'remindBtn'", Button.class);
    target.sinceBtn = Utils.findRequiredViewAsType(source, R.id.since_btn, "field 'sinceBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.waitPayLl = Utils.findRequiredViewAsType(source, R.id.wait_pay_ll, "field 'waitPayLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrederAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, so every binding added there needs a
    // matching line in this list.
    target.orderNumTv = null;
    target.shopLv = null;
    target.priceTv = null;
    target.cancelTv = null;
    target.makeSureTv = null;
    target.waitPayTv = null;
    target.waitReceiveTv = null;
    target.waitSendTv = null;
    target.waitSinceTv = null;
    target.sign = null;
    target.commentBtn = null;
    target.makeSureBtn = null;
    target.remindBtn = null;
    target.sinceBtn = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.waitPayLl = null;
  }
}
