/*
 * Wires the views of ScoreDetailActivity's layout into the activity's fields and sends clicks on
 * ten of them to its onViewClicked handlers, then undoes all of it in unbind. The one-argument
 * constructor only picks the window's decor view as the search root. The two-argument constructor
 * does the work, requiring each id to exist and to have the declared class. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind nulls the activity
 * fields, clears those listeners and may run only once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.belvenia.belvenia.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout lies
    // under it; setContentView must already have run, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    // Stored first so unbind can later reach and clear this same activity.
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or its view is not a
    // RollPagerView, so a layout mismatch fails at bind time rather than as a later null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RollPagerView.class);
    View view;
    // Views that both fill a field and take a click are fetched untyped, cast separately for the
    // field, and kept in backIvView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back arrow calls the no-argument onViewClicked; the other nine clickable views pass
        // the clicked view so one handler can switch on its id.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'chooseTv'", TextView.class);
    // Same fetch, cast, store and listen sequence as the back arrow, repeated for each clickable
    // view below.
    view = Utils.findRequiredView(source, R.id.choose_kind_tv, "field 'chooseKindTv' and method 'onViewClicked'");
    target.chooseKindTv = Utils.castView(view, R.id.choose_kind_tv, "field 'chooseKindTv'", TextView.class);
    chooseKindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", RelativeLayout.class);
    moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.assessTv = Utils.findRequiredViewAsType(source, R.id.assess_tv, "field 'assessTv'", TextView.class);
    target.assessNumTv = Utils.findRequiredViewAsType(source, R.id.assess_num_tv, "field 'assessNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_assess_tv, "field 'allAssessTv' and method 'onViewClicked'");
    target.allAssessTv = Utils.castView(view, R.id.all_assess_tv, "field 'allAssessTv'", TextView.class);
    allAssessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.assessContentTv = Utils.findRequiredViewAsType(source, R.id.assess_content_tv, "field 'assessContentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_service_ll, "field 'customServiceLl' and method 'onViewClicked'");
    target.customServiceLl = Utils.castView(view, R.id.custom_service_ll, "field 'customServiceLl'", LinearLayout.class);
    customServiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_rl, "field 'exchangeRl' and method 'onViewClicked'");
    target.exchangeRl = Utils.castView(view, R.id.exchange_rl, "field 'exchangeRl'", RelativeLayout.class);
    exchangeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.scoreRl = Utils.findRequiredViewAsType(source, R.id.score_rl, "field 'scoreRl'", RelativeLayout.class);
    // The cart, shop service, add and buy views all share onViewClicked(v); the activity can only
    // tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.shop_car_ll, "field 'shopCarLl' and method 'onViewClicked'");
    target.shopCarLl = Utils.castView(view, R.id.shop_car_ll, "field 'shopCarLl'", LinearLayout.class);
    shopCarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_custom_service_ll, "field 'shopCustomServiceLl' and method 'onViewClicked'");
    target.shopCustomServiceLl = Utils.castView(view, R.id.shop_custom_service_ll, "field 'shopCustomServiceLl'", LinearLayout.class);
    shopCustomServiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
    addRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_rl, "field 'buyRl' and method 'onViewClicked'");
    target.buyRl = Utils.castView(view, R.id.buy_rl, "field 'buyRl'", RelativeLayout.class);
    buyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopRl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shopRl'", RelativeLayout.class);
    target.titleShoppingTv = Utils.findRequiredViewAsType(source, R.id.title_shopping_tv, "field 'titleShoppingTv'", TextView.class);
    target.assessOneIv = Utils.findRequiredViewAsType(source, R.id.assess_one_iv, "field 'assessOneIv'", ImageView.class);
    target.assessTwoIv = Utils.findRequiredViewAsType(source, R.id.assess_two_iv, "field 'assessTwoIv'", ImageView.class);
    target.assessThreeIv = Utils.findRequiredViewAsType(source, R.id.assess_three_iv, "field 'assessThreeIv'", ImageView.class);
    target.assessLl = Utils.findRequiredViewAsType(source, R.id.assess_ll, "field 'assessLl'", LinearLayout.class);
    target.lookPriceTv = Utils.findRequiredViewAsType(source, R.id.look_price_tv, "field 'lookPriceTv'", TextView.class);
    // Bound as a WebView, so the html_tv element in the layout must be a WebView or the cast
    // throws.
    target.htmlTv = Utils.findRequiredViewAsType(source, R.id.html_tv, "field 'htmlTv'", WebView.class);
    target.commentRl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'commentRl'", RelativeLayout.class);
    // Views bound without a click handler get no stored View field, so unbind only has to null
    // their activity field.
    target.cartNumRl = Utils.findRequiredViewAsType(source, R.id.cart_num_rl, "field 'cartNumRl'", RelativeLayout.class);
    target.cartNumTv = Utils.findRequiredViewAsType(source, R.id.cart_num_tv, "field 'cartNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here means this binding no longer holds the activity, whatever happens in
    // the steps after.
    this.target = null;

    // Nulling each field drops the activity's references to views of its layout, so those views
    // are no longer reachable through the activity after unbind.
    target.banner = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.scoreTv = null;
    target.chooseTv = null;
    target.chooseKindTv = null;
    target.moreIv = null;
    target.assessTv = null;
    target.assessNumTv = null;
    target.allAssessTv = null;
    target.photoIv = null;
    target.userNameTv = null;
    target.assessContentTv = null;
    target.timeTv = null;
    target.customServiceLl = null;
    target.exchangeRl = null;
    target.icon = null;
    target.scoreRl = null;
    target.shopCarLl = null;
    target.shopCustomServiceLl = null;
    target.addRl = null;
    target.buyRl = null;
    target.shopRl = null;
    target.titleShoppingTv = null;
    target.assessOneIv = null;
    target.assessTwoIv = null;
    target.assessThreeIv = null;
    target.assessLl = null;
    target.lookPriceTv = null;
    target.htmlTv = null;
    target.commentRl = null;
    target.cartNumRl = null;
    target.cartNumTv = null;

    // The anonymous listeners capture target, so each is removed from its view; left attached,
    // they would keep the activity reachable from those views.
    backIvView.setOnClickListener(null);
    backIvView = null;
    chooseKindTvView.setOnClickListener(null);
    chooseKindTvView = null;
    moreIvView.setOnClickListener(null);
    moreIvView = null;
    allAssessTvView.setOnClickListener(null);
    allAssessTvView = null;
    customServiceLlView.setOnClickListener(null);
    customServiceLlView = null;
    exchangeRlView.setOnClickListener(null);
    exchangeRlView = null;
    shopCarLlView.setOnClickListener(null);
    shopCarLlView = null;
    shopCustomServiceLlView.setOnClickListener(null);
    shopCustomServiceLlView = null;
    addRlView.setOnClickListener(null);
    addRlView = null;
    buyRlView.setOnClickListener(null);
    buyRlView = null;
  }

  /**
   * Set by the constructor and nulled by unbind; null marks the binding as cleared.
   */
  private ScoreDetailActivity target;

  /**
   * Untyped references to the ten clickable views, held only so unbind can clear their listeners.
   */
  private View backIvView;
  private View chooseKindTvView;
  private View moreIvView;
  private View allAssessTvView;
  private View customServiceLlView;
  private View exchangeRlView;
  private View shopCarLlView;
  private View shopCustomServiceLlView;
  private View addRlView;
  private View buyRlView;
}
