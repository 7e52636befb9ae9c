/*
 * Connects ShopCartActivity's bound fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id under the given root and assigns
 * it to the matching field. For each of the six clickable ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps that view in a field so
 * unbind can detach its listener. unbind clears every field it set on the activity and works once;
 * a second call throws IllegalStateException.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  private View view2131755310;

  private View view2131755486;

  private View view2131755315;

  private View view2131755312;

  private View view2131755321;

  private View view2131755323;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as onCreate
   * does before calling ButterKnife.bind.
   */
  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.homepage_btn, "field 'homepageBtn' and method 'onViewClicked'");
    // castView fails if the view found is not a Button, instead of returning a wrongly typed
    // field.
    target.homepageBtn = Utils.castView(view, R.id.homepage_btn, "field 'homepageBtn'", Button.class);
    view2131755310 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and nothing is kept here
    // for them.
    target.shoppingCartEmptyLl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_empty_ll, "field 'shoppingCartEmptyLl'", LinearLayout.class);
    target.shopCartLv = Utils.findRequiredViewAsType(source, R.id.shop_cart_lv, "field 'shopCartLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.all_check_ll, "field 'allCheckLl' and method 'onViewClicked'");
    target.allCheckLl = Utils.castView(view, R.id.all_check_ll, "field 'allCheckLl'", LinearLayout.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'toPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay_rl, "field 'toPayRl' and method 'onViewClicked'");
    target.toPayRl = Utils.castView(view, R.id.to_pay_rl, "field 'toPayRl'", RelativeLayout.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.shoppingCartLl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll, "field 'shoppingCartLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    view2131755312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookRl = Utils.findRequiredViewAsType(source, R.id.look_rl, "field 'lookRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_choose_ll, "field 'allChooseLl' and method 'onViewClicked'");
    target.allChooseLl = Utils.castView(view, R.id.all_choose_ll, "field 'allChooseLl'", LinearLayout.class);
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_rl, "field 'deleteRl' and method 'onViewClicked'");
    target.deleteRl = Utils.castView(view, R.id.delete_rl, "field 'deleteRl'", RelativeLayout.class);
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'editRl'", RelativeLayout.class);
    target.allCheckIv = Utils.findRequiredViewAsType(source, R.id.all_check_iv, "field 'allCheckIv'", ImageView.class);
    target.allChooseIv = Utils.findRequiredViewAsType(source, R.id.all_choose_iv, "field 'allChooseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homepageBtn = null;
    target.shoppingCartEmptyLl = null;
    target.shopCartLv = null;
    target.allCheckLl = null;
    target.toPay = null;
    target.toPayRl = null;
    target.totalTv = null;
    target.shoppingCartLl = null;
    target.editTv = null;
    target.lookRl = null;
    target.allChooseLl = null;
    target.deleteRl = null;
    target.editRl = null;
    target.allCheckIv = null;
    target.allChooseIv = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
  }
}
