/*
 * Fills the six view fields of a RecommendPersonAdapter row holder from an inflated row, and can
 * later null them out again. ButterKnife.bind in the holder's constructor leads here, and unbind
 * releases the fields once.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class RecommendPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private RecommendPersonAdapter.ViewHolder target;

  @UiThread
  public RecommendPersonAdapter$ViewHolder_ViewBinding(RecommendPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given class. The quoted field name only appears
    // in the error raised when it does not.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.lookRl = Utils.findRequiredViewAsType(source, R.id.look_rl, "field 'lookRl'", RelativeLayout.class);
    target.indirectTv = Utils.findRequiredViewAsType(source, R.id.indirect_tv, "field 'indirectTv'", TextView.class);
    target.performanceTv = Utils.findRequiredViewAsType(source, R.id.performance_tv, "field 'performanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPersonAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.lookRl = null;
    target.indirectTv = null;
    target.performanceTv = null;
  }
}
