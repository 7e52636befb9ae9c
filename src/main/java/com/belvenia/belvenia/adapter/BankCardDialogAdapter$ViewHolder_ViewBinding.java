/*
 * Fills the three view fields of a BankCardDialogAdapter row holder by id, failing if a view is
 * missing or has the wrong type, and clears those fields again on unbind.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class BankCardDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardDialogAdapter.ViewHolder target;

  @UiThread
  public BankCardDialogAdapter$ViewHolder_ViewBinding(BankCardDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chooseCardIv = Utils.findRequiredViewAsType(source, R.id.choose_card_iv, "field 'chooseCardIv'", ImageView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bank_card_tv, "field 'bankCardTv'", TextView.class);
    target.bankNumTv = Utils.findRequiredViewAsType(source, R.id.bank_num_tv, "field 'bankNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared so its views can still be
    // nulled; a second unbind finds null and throws IllegalStateException.
    BankCardDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCardIv = null;
    target.bankCardTv = null;
    target.bankNumTv = null;
  }
}
