/*
 * Binds the views of the order-recommend layout into the fields of OrderWaitRecommendActivity, and
 * routes clicks on three of them to its onViewClicked method. The constructor finds every view
 * under a root view, casts it to the field's type and stores it on the activity. The three
 * clickable views are also kept in this class so that unbind can detach their listeners later.
 * unbind may run only once; after it, the activity's fields are null again.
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

public class OrderWaitRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderWaitRecommendActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131755230;

  private View view2131755405;

  private View view2131755408;

  @UiThread
  public OrderWaitRecommendActivity_ViewBinding(OrderWaitRecommendActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitRecommendActivity_ViewBinding(final OrderWaitRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names this description when the id is absent from
    // the layout; the same view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // Each anonymous listener holds target, which is why unbind detaches it. The debouncing base
    // class ignores further clicks until the main thread has moved past the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, with the same failure on a
    // missing id.
    target.locationStatusTv = Utils.findRequiredViewAsType(source, R.id.location_status_tv, "field 'locationStatusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logistics_details_iv, "field 'logisticsDetailsIv' and method 'onViewClicked'");
    target.logisticsDetailsIv = Utils.castView(view, R.id.logistics_details_iv, "field 'logisticsDetailsIv'", RelativeLayout.class);
    view2131755405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_btn, "field 'recommendBtn' and method 'onViewClicked'");
    target.recommendBtn = Utils.castView(view, R.id.recommend_btn, "field 'recommendBtn'", Button.class);
    view2131755408 = view;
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
    // Bound as a plain View with no cast, so any widget type is accepted for this id.
    target.recommendView = Utils.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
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
    OrderWaitRecommendActivity target = this.target;
    // A second unbind call ends here with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the view tree.
    target.backIv = null;
    target.locationStatusTv = null;
    target.timeTv = null;
    target.logisticsDetailsIv = null;
    target.recommendBtn = null;
    target.shopNumTv = null;
    target.lv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.payMoneyTv = null;
    target.recommendView = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.nameNumTv = null;
    target.addressNameTv = null;
    target.receiveNameTv = null;

    // Listeners are removed after the fields are cleared, because these saved views are the only
    // handle left on them.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
  }
}
