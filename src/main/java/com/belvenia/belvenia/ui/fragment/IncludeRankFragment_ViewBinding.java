/*
 * Fills IncludeRankFragment's rank list and own-rank text fields from an inflated view, and clears
 * both fields when unbind is called.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class IncludeRankFragment_ViewBinding implements Unbinder {
  private IncludeRankFragment target;

  @UiThread
  public IncludeRankFragment_ViewBinding(IncludeRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.rankLv = Utils.findRequiredViewAsType(source, R.id.rank_lv, "field 'rankLv'", ListView.class);
    target.myRankTv = Utils.findRequiredViewAsType(source, R.id.my_rank_tv, "field 'myRankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankLv = null;
    target.myRankTv = null;
  }
}
