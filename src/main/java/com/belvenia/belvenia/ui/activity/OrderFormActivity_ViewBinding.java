/*
 * Connects OrderFormActivity's fields to views in its layout and routes clicks on the back and
 * date views to onViewClicked(View), which switches on the view id. unbind reverses this by
 * nulling the fields and removing both listeners.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;

public class OrderFormActivity_ViewBinding implements Unbinder {
  private OrderFormActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can remove it.
   */
  private View view2131755230;

  private View view2131755400;

  @UiThread
  public OrderFormActivity_ViewBinding(OrderFormActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFormActivity_ViewBinding(final OrderFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing listener filters out repeated taps delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_iv, "field 'dateIv' and method 'onViewClicked'");
    target.dateIv = Utils.castView(view, R.id.date_iv, "field 'dateIv'", LinearLayout.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.moneyTv = null;
    target.dateTv = null;
    target.dateIv = null;
    target.orderLv = null;

    // Removing the listener stops clicks from reaching an activity whose fields are already null.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
  }
}
