/*
 * Connects OrderLisrActivity's back button and list fields to its layout and routes back clicks to
 * the argument-less onViewClicked. unbind nulls both fields and removes the click listener, and
 * may run only once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;

public class OrderLisrActivity_ViewBinding implements Unbinder {
  private OrderLisrActivity target;

  private View view2131755230;

  @UiThread
  public OrderLisrActivity_ViewBinding(OrderLisrActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLisrActivity_ViewBinding(final OrderLisrActivity target, View source) {
    this.target = target;

    View view;
    // Throws naming the field and method if back_iv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLisrActivity target = this.target;
    // A second unbind throws instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.lv = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
