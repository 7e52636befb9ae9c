/*
 * Wires ReturnMoneyActivity's ten view fields to views found by id under a source view, and sends
 * clicks on back_iv, reason_iv and ok_btn to the activity's onViewClicked. Clickable views are
 * fetched with findRequiredView and cast separately, so the uncast view can be kept for unbind.
 * The other views use findRequiredViewAsType. unbind nulls every field and detaches the three
 * listeners, and a second call throws.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeat call.
   */
  private ReturnMoneyActivity target;

  /**
   * The three clickable views are kept as plain View references so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View backIvView;

  private View reasonIvView;

  private View okBtnView;

  @UiThread
  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnMoneyActivity_ViewBinding(final ReturnMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Each listener ignores rapid repeat taps and passes the tapped view, so the activity's single
    // onViewClicked can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_iv, "field 'reasonIv' and method 'onViewClicked'");
    target.reasonIv = Utils.castView(view, R.id.reason_iv, "field 'reasonIv'", ImageView.class);
    reasonIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reasonEt'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.text_num_tv, "field 'textNumTv'", TextView.class);
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'oneIv'", ImageView.class);
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.two_iv, "field 'twoIv'", ImageView.class);
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'threeIv'", ImageView.class);
    target.photoNumTv = Utils.findRequiredViewAsType(source, R.id.photo_num_tv, "field 'photoNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields and then the listeners leaves no view or listener here that still
    // references the activity.
    target.backIv = null;
    target.reasonIv = null;
    target.reasonEt = null;
    target.textNumTv = null;
    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.photoNumTv = null;
    target.okBtn = null;
    target.reasonTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    reasonIvView.setOnClickListener(null);
    reasonIvView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
