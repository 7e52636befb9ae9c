/*
 * Binds the views of one JoinShopAdapter row to the eleven fields of its ViewHolder and clears
 * them again. The constructor looks each view up by id in the inflated row and casts it to the
 * field's type. unbind then sets every field back to null. One instance serves one holder, and
 * unbind may run only once.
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

public class JoinShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JoinShopAdapter.ViewHolder target;

  @UiThread
  public JoinShopAdapter$ViewHolder_ViewBinding(JoinShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the row has no view with that id,
    // or when the view has another type. A layout without check_iv therefore stops here rather
    // than leaving a null field.
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addNumTv = Utils.findRequiredViewAsType(source, R.id.add_num_tv, "field 'addNumTv'", TextView.class);
    target.dele = Utils.findRequiredViewAsType(source, R.id.dele, "field 'dele'", TextView.class);
    target.kindTv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'kindTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addNumRl = Utils.findRequiredViewAsType(source, R.id.add_num_rl, "field 'addNumRl'", RelativeLayout.class);
    target.allNumRl = Utils.findRequiredViewAsType(source, R.id.all_num_rl, "field 'allNumRl'", RelativeLayout.class);
    target.deleNumRl = Utils.findRequiredViewAsType(source, R.id.dele_num_rl, "field 'deleNumRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinShopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because target is nulled just below
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIv = null;
    target.rl = null;
    target.photoIv = null;
    target.titleTv = null;
    target.addNumTv = null;
    target.dele = null;
    target.kindTv = null;
    target.priceTv = null;
    target.addNumRl = null;
    target.allNumRl = null;
    target.deleNumRl = null;
  }
}
