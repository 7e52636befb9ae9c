/*
 * Looks up the ListView with id rank_lv under the given layout root and stores it in the
 * fragment's rankLv field. unbind clears that field, and a second unbind throws.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class RecommendPersonFragment_ViewBinding implements Unbinder {
  private RecommendPersonFragment target;

  @UiThread
  public RecommendPersonFragment_ViewBinding(RecommendPersonFragment target, View source) {
    this.target = target;

    target.rankLv = Utils.findRequiredViewAsType(source, R.id.rank_lv, "field 'rankLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPersonFragment target = this.target;
    // this.target is null only after a previous unbind, so this rejects double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankLv = null;
  }
}
