/*
 * Fills BankCardDetailsActivity's view fields from the layout and routes clicks on the back view
 * and the submit button to onViewClicked. The six text inputs are only looked up and cast, with no
 * listeners attached. unbind clears every field and detaches both listeners, and it may run only
 * once per binding.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class BankCardDetailsActivity_ViewBinding implements Unbinder {
  private BankCardDetailsActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131755230;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131755265;

  /**
   * Looks every view up under the activity window's decor view.
   */
  @UiThread
  public BankCardDetailsActivity_ViewBinding(BankCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDetailsActivity_ViewBinding(final BankCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description if the id is missing from the layout, or if
    // the view has a different type than the one named.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755230 = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank_et, "field 'bankEt'", EditText.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.num_et, "field 'numEt'", EditText.class);
    target.childBankEt = Utils.findRequiredViewAsType(source, R.id.child_bank_et, "field 'childBankEt'", EditText.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.peopleNumEt = Utils.findRequiredViewAsType(source, R.id.people_num_et, "field 'peopleNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comit_btn, "field 'comitBtn' and method 'onViewClicked'");
    target.comitBtn = Utils.castView(view, R.id.comit_btn, "field 'comitBtn'", Button.class);
    view2131755265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.nameEt = null;
    target.bankEt = null;
    target.numEt = null;
    target.childBankEt = null;
    target.phoneNumEt = null;
    target.peopleNumEt = null;
    target.comitBtn = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
    view2131755265.setOnClickListener(null);
    view2131755265 = null;
  }
}
