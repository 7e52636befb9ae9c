/*
 * Connects BankCardActivity's views and clicks to the layout. The constructor looks up each view
 * by id, stores it into the activity's fields, and routes clicks on the back and add views to
 * onViewClicked through a debouncing listener. unbind reverses this once, clearing the fields and
 * detaching the listeners; a second call throws.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131755230;

  /**
   * Kept so unbind can detach the add view's click listener.
   */
  private View view2131755259;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankCardLv = Utils.findRequiredViewAsType(source, R.id.bank_card_lv, "field 'bankCardLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.addTv = null;
    target.bankCardLv = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
