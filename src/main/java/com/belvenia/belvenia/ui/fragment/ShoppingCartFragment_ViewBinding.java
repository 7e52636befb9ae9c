/*
 * Connects the cart fragment's fields to views in its inflated layout and routes clicks on six of
 * those views to its onViewClicked. The constructor looks up each view by id and assigns it to the
 * matching fragment field, keeping the clickable ones so their listeners can be removed later.
 * unbind reverses this: it nulls every bound field and detaches every click listener, and it can
 * run only once per binding.
 */
package com.belvenia.belvenia.ui.fragment;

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

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShoppingCartFragment target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View homepageBtnView;
  private View allCheckLlView;
  private View toPayRlView;
  private View deleteRlView;
  private View allChooseLlView;
  private View editTvView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed or removed view shows up at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.homepage_btn, "field 'homepageBtn' and method 'onViewClicked'");
    // castView fails if the view is not a Button.
    target.homepageBtn = Utils.castView(view, R.id.homepage_btn, "field 'homepageBtn'", Button.class);
    homepageBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are only read or shown, with no click handler, are found and cast in one step.
    target.shoppingCartEmptyLl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_empty_ll, "field 'shoppingCartEmptyLl'", LinearLayout.class);
    target.shopCartLv = Utils.findRequiredViewAsType(source, R.id.shop_cart_lv, "field 'shopCartLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.all_check_ll, "field 'allCheckLl' and method 'onViewClicked'");
    target.allCheckLl = Utils.castView(view, R.id.all_check_ll, "field 'allCheckLl'", LinearLayout.class);
    allCheckLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'toPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay_rl, "field 'toPayRl' and method 'onViewClicked'");
    target.toPayRl = Utils.castView(view, R.id.to_pay_rl, "field 'toPayRl'", RelativeLayout.class);
    toPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.shoppingCartLl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll, "field 'shoppingCartLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lookRl = Utils.findRequiredViewAsType(source, R.id.look_rl, "field 'lookRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_choose_ll, "field 'allChooseLl' and method 'onViewClicked'");
    target.allChooseLl = Utils.castView(view, R.id.all_choose_ll, "field 'allChooseLl'", LinearLayout.class);
    allChooseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_rl, "field 'deleteRl' and method 'onViewClicked'");
    target.deleteRl = Utils.castView(view, R.id.delete_rl, "field 'deleteRl'", RelativeLayout.class);
    deleteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'editRl'", RelativeLayout.class);
    target.allCheckIv = Utils.findRequiredViewAsType(source, R.id.all_check_iv, "field 'allCheckIv'", ImageView.class);
    target.allChooseIv = Utils.findRequiredViewAsType(source, R.id.all_choose_iv, "field 'allChooseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the check above.
    this.target = null;

    // Each field the constructor set is nulled; the fragment's callbacks rely on this by checking
    // bound views for null.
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

    // Removing the listeners stops clicks from reaching the fragment after its view is destroyed.
    homepageBtnView.setOnClickListener(null);
    homepageBtnView = null;
    allCheckLlView.setOnClickListener(null);
    allCheckLlView = null;
    toPayRlView.setOnClickListener(null);
    toPayRlView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    allChooseLlView.setOnClickListener(null);
    allChooseLlView = null;
    deleteRlView.setOnClickListener(null);
    deleteRlView = null;
  }
}
