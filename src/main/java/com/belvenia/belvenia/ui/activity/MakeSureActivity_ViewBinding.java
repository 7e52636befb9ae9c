/*
 * Connects MakeSureActivity's view fields to the views in its layout and routes clicks on eleven
 * of those views to the activity's single onViewClicked method. The constructor looks up each view
 * by id under the source view and assigns it to the matching field of the target. For each
 * clickable view it also installs a DebouncingOnClickListener and keeps the view in a field of its
 * own. unbind undoes both steps: it nulls every field it set on the activity, removes the
 * listeners and drops its own references. It may be called only once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellalio.baselib.view.PayPwdEditText;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.MyListView;

public class MakeSureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private MakeSureActivity target;

  /**
   * The fields from here to backIvView each keep one view that received a click listener, so
   * unbind can detach the listener after the target's fields are cleared. backIvView is the only
   * one whose view is not also stored on the target.
   */
  private View locationMoreIvView;

  private View scoreChooseIvView;

  private View moneyChooseIvView;

  private View wechatChooseIvView;

  private View toPayRlView;

  private View payBackIvView;

  private View inputPayEtView;

  private View forgetPasswordTvView;

  private View chooseRlView;

  private View zfbChooseIvView;

  private View backIvView;

  /**
   * Uses the window's decor view as the root for every id lookup. The activity's content view must
   * already be set when this runs, or the required lookups fail.
   */
  @UiThread
  public MakeSureActivity_ViewBinding(MakeSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws if its id is absent under source, and
   * each castView throws if the view is not of the named class. The quoted text names the field or
   * method in the error message. Binding stops at the first failure, so later fields stay unset.
   */
  @UiThread
  public MakeSureActivity_ViewBinding(final MakeSureActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the lookup result just long enough to cast it,
    // store it and attach its listener.
    View view;
    target.orderLocationIv = Utils.findRequiredViewAsType(source, R.id.order_location_iv, "field 'orderLocationIv'", ImageView.class);
    target.nameNumTv = Utils.findRequiredViewAsType(source, R.id.name_num_tv, "field 'nameNumTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_more_iv, "field 'locationMoreIv' and method 'onViewClicked'");
    target.locationMoreIv = Utils.castView(view, R.id.location_more_iv, "field 'locationMoreIv'", ImageView.class);
    locationMoreIvView = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity tells the
    // views apart by id. The debouncing base class drops clicks that arrive before the previous
    // click is released on the next frame. It shares that gate across all its listeners, so quick
    // taps on two different views count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tranPriceTv = Utils.findRequiredViewAsType(source, R.id.tran_price_tv, "field 'tranPriceTv'", TextView.class);
    target.buyerMessageEt = Utils.findRequiredViewAsType(source, R.id.buyer_message_et, "field 'buyerMessageEt'", EditText.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.pay_num_tv, "field 'payNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_choose_iv, "field 'scoreChooseIv' and method 'onViewClicked'");
    target.scoreChooseIv = Utils.castView(view, R.id.score_choose_iv, "field 'scoreChooseIv'", ImageView.class);
    scoreChooseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scoreRl = Utils.findRequiredViewAsType(source, R.id.score_rl, "field 'scoreRl'", RelativeLayout.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_choose_iv, "field 'moneyChooseIv' and method 'onViewClicked'");
    target.moneyChooseIv = Utils.castView(view, R.id.money_choose_iv, "field 'moneyChooseIv'", ImageView.class);
    moneyChooseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_choose_iv, "field 'wechatChooseIv' and method 'onViewClicked'");
    target.wechatChooseIv = Utils.castView(view, R.id.wechat_choose_iv, "field 'wechatChooseIv'", ImageView.class);
    wechatChooseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shopPriceTv'", TextView.class);
    target.tranPayTv = Utils.findRequiredViewAsType(source, R.id.tran_pay_tv, "field 'tranPayTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_pay_rl, "field 'toPayRl' and method 'onViewClicked'");
    target.toPayRl = Utils.castView(view, R.id.to_pay_rl, "field 'toPayRl'", RelativeLayout.class);
    toPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toPayPriceTv = Utils.findRequiredViewAsType(source, R.id.to_pay_price_tv, "field 'toPayPriceTv'", TextView.class);
    target.iconScore = Utils.findRequiredViewAsType(source, R.id.icon_score, "field 'iconScore'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.iconMoney = Utils.findRequiredViewAsType(source, R.id.icon_money, "field 'iconMoney'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", ImageView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.gotoPayTv = Utils.findRequiredViewAsType(source, R.id.goto_pay_tv, "field 'gotoPayTv'", TextView.class);
    target.haveLocationLl = Utils.findRequiredViewAsType(source, R.id.have_location_ll, "field 'haveLocationLl'", LinearLayout.class);
    target.chooseLocationTv = Utils.findRequiredViewAsType(source, R.id.choose_location_tv, "field 'chooseLocationTv'", TextView.class);
    target.noLocationRl = Utils.findRequiredViewAsType(source, R.id.no_location_rl, "field 'noLocationRl'", RelativeLayout.class);
    target.storeKindTv = Utils.findRequiredViewAsType(source, R.id.store_kind_tv, "field 'storeKindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_back_iv, "field 'payBackIv' and method 'onViewClicked'");
    target.payBackIv = Utils.castView(view, R.id.pay_back_iv, "field 'payBackIv'", ImageView.class);
    payBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The payment password field is bound both as a field and as a click target, so tapping it
    // also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.input_pay_et, "field 'inputPayEt' and method 'onViewClicked'");
    target.inputPayEt = Utils.castView(view, R.id.input_pay_et, "field 'inputPayEt'", PayPwdEditText.class);
    inputPayEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payRl = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'payRl'", RelativeLayout.class);
    // MyListView is a project class. The cast succeeds only if the layout declares that class or a
    // subclass of it.
    target.shopLv = Utils.findRequiredViewAsType(source, R.id.shop_lv, "field 'shopLv'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.choose_rl, "field 'chooseRl' and method 'onViewClicked'");
    target.chooseRl = Utils.castView(view, R.id.choose_rl, "field 'chooseRl'", RelativeLayout.class);
    chooseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatRl = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechatRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.zfbRl = Utils.findRequiredViewAsType(source, R.id.zfb_rl, "field 'zfbRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zfb_choose_iv, "field 'zfbChooseIv' and method 'onViewClicked'");
    target.zfbChooseIv = Utils.castView(view, R.id.zfb_choose_iv, "field 'zfbChooseIv'", ImageView.class);
    zfbChooseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_iv has no field on the activity. Only its click is bound, so the lookup message
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeSureActivity target = this.target;
    // A second call finds target already null and fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call even if a step below throws.
    this.target = null;

    // Every view field set in the constructor is cleared, so the activity no longer points at
    // views of a layout it has left.
    target.orderLocationIv = null;
    target.nameNumTv = null;
    target.locationTv = null;
    target.locationMoreIv = null;
    target.tranPriceTv = null;
    target.buyerMessageEt = null;
    target.payPriceTv = null;
    target.payNumTv = null;
    target.scoreChooseIv = null;
    target.scoreRl = null;
    target.moneyTv = null;
    target.moneyChooseIv = null;
    target.wechatChooseIv = null;
    target.shopPriceTv = null;
    target.tranPayTv = null;
    target.totalPriceTv = null;
    target.toPayRl = null;
    target.toPayPriceTv = null;
    target.iconScore = null;
    target.score = null;
    target.scoreTv = null;
    target.iconMoney = null;
    target.money = null;
    target.iconWechat = null;
    target.wechat = null;
    target.gotoPayTv = null;
    target.haveLocationLl = null;
    target.chooseLocationTv = null;
    target.noLocationRl = null;
    target.storeKindTv = null;
    target.payBackIv = null;
    target.inputPayEt = null;
    target.forgetPasswordTv = null;
    target.payRl = null;
    target.shopLv = null;
    target.chooseRl = null;
    target.wechatRl = null;
    target.rl = null;
    target.zfbRl = null;
    target.zfbChooseIv = null;

    // Each anonymous listener holds the activity through the captured target. Detaching the
    // listeners breaks that link from the views, and the views are then dropped from this object.
    locationMoreIvView.setOnClickListener(null);
    locationMoreIvView = null;
    scoreChooseIvView.setOnClickListener(null);
    scoreChooseIvView = null;
    moneyChooseIvView.setOnClickListener(null);
    moneyChooseIvView = null;
    wechatChooseIvView.setOnClickListener(null);
    wechatChooseIvView = null;
    toPayRlView.setOnClickListener(null);
    toPayRlView = null;
    payBackIvView.setOnClickListener(null);
    payBackIvView = null;
    inputPayEtView.setOnClickListener(null);
    inputPayEtView = null;
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    chooseRlView.setOnClickListener(null);
    chooseRlView = null;
    zfbChooseIvView.setOnClickListener(null);
    zfbChooseIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
