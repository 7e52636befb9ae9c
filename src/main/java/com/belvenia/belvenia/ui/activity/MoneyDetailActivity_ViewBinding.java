/*
 * Binds MoneyDetailActivity's views. The constructor looks up the back image, total text and list
 * in the given root, which is the window's decor view by default, and stores them in the
 * activity's fields. unbind clears those fields and the back listener.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;

public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131755230;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(final MoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.backIv = Utils.castView(view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'"), R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // A debounced listener forwards back taps to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_money_tv, "field 'allMoneyTv'", TextView.class);
    target.moneyLv = Utils.findRequiredViewAsType(source, R.id.money_lv, "field 'moneyLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.allMoneyTv = null;
    target.moneyLv = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
