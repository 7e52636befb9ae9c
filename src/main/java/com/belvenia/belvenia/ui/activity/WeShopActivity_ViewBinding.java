/*
 * Binds WeShopActivity's back image and article list from a source view. It routes back-image
 * clicks to onViewClicked through a debouncing listener. unbind nulls both fields and removes that
 * listener. A second unbind throws.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class WeShopActivity_ViewBinding implements Unbinder {
  private WeShopActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131755230;

  @UiThread
  public WeShopActivity_ViewBinding(WeShopActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeShopActivity_ViewBinding(final WeShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.weShopLv = Utils.findRequiredViewAsType(source, R.id.we_shop_lv, "field 'weShopLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeShopActivity target = this.target;
    // target doubles as a flag; it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.weShopLv = null;

    // Removing the listener drops its reference to the activity.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
