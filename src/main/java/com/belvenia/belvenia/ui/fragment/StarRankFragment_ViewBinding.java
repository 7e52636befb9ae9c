/*
 * Binds StarRankFragment's list and rank text fields to views in the inflated layout, and clears
 * both fields again on unbind. ButterKnife.bind returns an instance of it, which the fragment
 * keeps and calls in onDestroyView.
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

public class StarRankFragment_ViewBinding implements Unbinder {
  private StarRankFragment target;

  @UiThread
  public StarRankFragment_ViewBinding(StarRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type; the
    // quoted text names the field in that error.
    target.rankLv = Utils.findRequiredViewAsType(source, R.id.rank_lv, "field 'rankLv'", ListView.class);
    target.myRankTv = Utils.findRequiredViewAsType(source, R.id.my_rank_tv, "field 'myRankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarRankFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankLv = null;
    target.myRankTv = null;
  }
}
