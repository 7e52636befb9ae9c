/*
 * Binds MyFragment's views from its inflated layout root and routes their clicks back to the
 * fragment, using ButterKnife's generated-binding pattern. The constructor looks up each id under
 * source, casts it, and stores it in a field of the fragment. For 19 of the views it also keeps
 * the raw View here and attaches a debounced click listener that calls target.onViewClicked.
 * unbind reverses this: it clears the fragment's view fields, detaches those listeners and drops
 * the target. The fragment's fields are only valid between construction and unbind, and unbind may
 * run only once per binding.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind sets it to null, and that null is how a second unbind
   * call is detected and rejected.
   */
  private MyFragment target;

  /**
   * One field per clickable view, 19 in all; each is kept only so that unbind can remove the
   * listener attached in the constructor, since the fragment's own field is nulled first.
   */
  private View nameTvView;
  private View setIvView;
  private View msgIvView;
  private View scoreLlView;
  private View moneyLlView;
  private View sellLlView;
  private View photoIvView;
  private View notPayLlView;
  private View waitSendLlView;
  private View waitGetLlView;
  private View waitSinceLlView;
  private View allOrderTvView;
  private View allOrderIvView;
  private View allLocationIvView;
  private View allCouponIvView;
  private View recommendNumIvView;
  private View rankIvView;
  private View joinIvView;
  private View agentIvView;

  /**
   * Must run on the main thread because it touches views and sets listeners. It fails fast:
   * findRequiredView throws IllegalStateException if an id is missing from source, and castView
   * throws if the view has the wrong type.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, between its lookup and the storing of its
    // listener field.
    View view;
    // The description string only feeds the exception message when the id is not found, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    // Raw reference kept for unbind; without it unbind could not detach this view's listener after
    // target.nameTv is cleared.
    nameTvView = view;
    // Every click listener forwards to the same target.onViewClicked with the clicked view, so
    // that method has to tell the sources apart, for example by view id. The debouncing listener
    // ignores a click that arrives while an earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_iv, "field 'setIv' and method 'onViewClicked'");
    target.setIv = Utils.castView(view, R.id.set_iv, "field 'setIv'", ImageView.class);
    setIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'onViewClicked'");
    target.msgIv = Utils.castView(view, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_ll, "field 'scoreLl' and method 'onViewClicked'");
    target.scoreLl = Utils.castView(view, R.id.score_ll, "field 'scoreLl'", LinearLayout.class);
    scoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_ll, "field 'moneyLl' and method 'onViewClicked'");
    target.moneyLl = Utils.castView(view, R.id.money_ll, "field 'moneyLl'", LinearLayout.class);
    moneyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_ll, "field 'sellLl' and method 'onViewClicked'");
    target.sellLl = Utils.castView(view, R.id.sell_ll, "field 'sellLl'", LinearLayout.class);
    sellLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // View with no click handler: found and cast in one call, and no raw reference is kept because
    // unbind has no listener to remove.
    target.chooseCouponLl = Utils.findRequiredViewAsType(source, R.id.choose_coupon_ll, "field 'chooseCouponLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.not_pay_ll, "field 'notPayLl' and method 'onViewClicked'");
    target.notPayLl = Utils.castView(view, R.id.not_pay_ll, "field 'notPayLl'", LinearLayout.class);
    notPayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send_ll, "field 'waitSendLl' and method 'onViewClicked'");
    target.waitSendLl = Utils.castView(view, R.id.wait_send_ll, "field 'waitSendLl'", LinearLayout.class);
    waitSendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_get_ll, "field 'waitGetLl' and method 'onViewClicked'");
    target.waitGetLl = Utils.castView(view, R.id.wait_get_ll, "field 'waitGetLl'", LinearLayout.class);
    waitGetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_since_ll, "field 'waitSinceLl' and method 'onViewClicked'");
    target.waitSinceLl = Utils.castView(view, R.id.wait_since_ll, "field 'waitSinceLl'", LinearLayout.class);
    waitSinceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, such as text fields and a background container, are bound with no
    // listeners, so only their fragment fields are cleared on unbind.
    target.recommendNumTv = Utils.findRequiredViewAsType(source, R.id.recommend_num_tv, "field 'recommendNumTv'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.dlTv = Utils.findRequiredViewAsType(source, R.id.dl_tv, "field 'dlTv'", TextView.class);
    target.fhTv = Utils.findRequiredViewAsType(source, R.id.fh_tv, "field 'fhTv'", TextView.class);
    target.sellTv = Utils.findRequiredViewAsType(source, R.id.sell_tv, "field 'sellTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_order_tv, "field 'allOrderTv' and method 'onViewClicked'");
    target.allOrderTv = Utils.castView(view, R.id.all_order_tv, "field 'allOrderTv'", TextView.class);
    allOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_iv, "field 'allOrderIv' and method 'onViewClicked'");
    target.allOrderIv = Utils.castView(view, R.id.all_order_iv, "field 'allOrderIv'", ImageView.class);
    allOrderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_location_iv, "field 'allLocationIv' and method 'onViewClicked'");
    // Cast to LinearLayout, so the element with this id must be a LinearLayout or a subclass of
    // it, or binding throws.
    target.allLocationIv = Utils.castView(view, R.id.all_location_iv, "field 'allLocationIv'", LinearLayout.class);
    allLocationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_coupon_iv, "field 'allCouponIv' and method 'onViewClicked'");
    target.allCouponIv = Utils.castView(view, R.id.all_coupon_iv, "field 'allCouponIv'", ImageView.class);
    allCouponIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_num_iv, "field 'recommendNumIv' and method 'onViewClicked'");
    target.recommendNumIv = Utils.castView(view, R.id.recommend_num_iv, "field 'recommendNumIv'", LinearLayout.class);
    recommendNumIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_iv, "field 'rankIv' and method 'onViewClicked'");
    target.rankIv = Utils.castView(view, R.id.rank_iv, "field 'rankIv'", LinearLayout.class);
    rankIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_iv, "field 'joinIv' and method 'onViewClicked'");
    target.joinIv = Utils.castView(view, R.id.join_iv, "field 'joinIv'", LinearLayout.class);
    joinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_iv, "field 'agentIv' and method 'onViewClicked'");
    target.agentIv = Utils.castView(view, R.id.agent_iv, "field 'agentIv'", LinearLayout.class);
    agentIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pairs of a RelativeLayout container and a TextView, one pair each for pay, get, send, since
    // and message counts; they are bound here and set up by the fragment.
    target.waitPayNumRl = Utils.findRequiredViewAsType(source, R.id.wait_pay_num_rl, "field 'waitPayNumRl'", RelativeLayout.class);
    target.waitPayNumTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_num_tv, "field 'waitPayNumTv'", TextView.class);
    target.waitGetNumRl = Utils.findRequiredViewAsType(source, R.id.wait_get_num_rl, "field 'waitGetNumRl'", RelativeLayout.class);
    target.waitGetNumTv = Utils.findRequiredViewAsType(source, R.id.wait_get_num_tv, "field 'waitGetNumTv'", TextView.class);
    target.waitSendNumRl = Utils.findRequiredViewAsType(source, R.id.wait_send_num_rl, "field 'waitSendNumRl'", RelativeLayout.class);
    target.waitSendNumTv = Utils.findRequiredViewAsType(source, R.id.wait_send_num_tv, "field 'waitSendNumTv'", TextView.class);
    target.waitSinceNumRl = Utils.findRequiredViewAsType(source, R.id.wait_since_num_rl, "field 'waitSinceNumRl'", RelativeLayout.class);
    target.waitSinceNumTv = Utils.findRequiredViewAsType(source, R.id.wait_since_num_tv, "field 'waitSinceNumTv'", TextView.class);
    target.msgNumRl = Utils.findRequiredViewAsType(source, R.id.msg_num_rl, "field 'msgNumRl'", RelativeLayout.class);
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'msgNumTv'", TextView.class);
    // Bound as plain View with no cast, so any view type with these ids is accepted.
    target.joinView = Utils.findRequiredView(source, R.id.view_join, "field 'joinView'");
    target.codeView = Utils.findRequiredView(source, R.id.view_code, "field 'codeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Throws on a second call, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the remaining work means even a partly failed unbind cannot be
    // repeated.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected even if the fragment
    // instance itself outlives it.
    target.nameTv = null;
    target.setIv = null;
    target.msgIv = null;
    target.scoreLl = null;
    target.moneyLl = null;
    target.sellLl = null;
    target.photoIv = null;
    target.chooseCouponLl = null;
    target.notPayLl = null;
    target.waitSendLl = null;
    target.waitGetLl = null;
    target.waitSinceLl = null;
    target.recommendNumTv = null;
    target.background = null;
    target.scoreTv = null;
    target.dlTv = null;
    target.fhTv = null;
    target.sellTv = null;
    target.moneyTv = null;
    target.allOrderTv = null;
    target.allOrderIv = null;
    target.allLocationIv = null;
    target.allCouponIv = null;
    target.recommendNumIv = null;
    target.rankIv = null;
    target.joinIv = null;
    target.agentIv = null;
    target.waitPayNumRl = null;
    target.waitPayNumTv = null;
    target.waitGetNumRl = null;
    target.waitGetNumTv = null;
    target.waitSendNumRl = null;
    target.waitSendNumTv = null;
    target.waitSinceNumRl = null;
    target.waitSinceNumTv = null;
    target.msgNumRl = null;
    target.msgNumTv = null;
    target.joinView = null;
    target.codeView = null;

    // Each anonymous listener captured the final target parameter, so removing the listeners drops
    // the views' references back to the fragment.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    setIvView.setOnClickListener(null);
    setIvView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    scoreLlView.setOnClickListener(null);
    scoreLlView = null;
    moneyLlView.setOnClickListener(null);
    moneyLlView = null;
    sellLlView.setOnClickListener(null);
    sellLlView = null;
    photoIvView.setOnClickListener(null);
    photoIvView = null;
    notPayLlView.setOnClickListener(null);
    notPayLlView = null;
    waitSendLlView.setOnClickListener(null);
    waitSendLlView = null;
    waitGetLlView.setOnClickListener(null);
    waitGetLlView = null;
    waitSinceLlView.setOnClickListener(null);
    waitSinceLlView = null;
    allOrderTvView.setOnClickListener(null);
    allOrderTvView = null;
    allOrderIvView.setOnClickListener(null);
    allOrderIvView = null;
    allLocationIvView.setOnClickListener(null);
    allLocationIvView = null;
    allCouponIvView.setOnClickListener(null);
    allCouponIvView = null;
    recommendNumIvView.setOnClickListener(null);
    recommendNumIvView = null;
    rankIvView.setOnClickListener(null);
    rankIvView = null;
    joinIvView.setOnClickListener(null);
    joinIvView = null;
    agentIvView.setOnClickListener(null);
    agentIvView = null;
  }
}
