/*
 * Binds the views of one review row to the holder's fields and releases them again. The
 * constructor looks each view up by ID in the row view and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of another type, and the
 * field name text is used in that message. unbind nulls every field so the holder no longer holds
 * the views.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

/**
 * Keeps the holder only until unbind; a null target marks the binding as already released.
 */
public class ToAssessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToAssessAdapter.ViewHolder target;

  @UiThread
  public ToAssessAdapter$ViewHolder_ViewBinding(ToAssessAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shopPhotoIv = Utils.findRequiredViewAsType(source, R.id.shop_photo_iv, "field 'shopPhotoIv'", ImageView.class);
    target.shopTitleTv = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shopTitleTv'", TextView.class);
    target.shopKindTv = Utils.findRequiredViewAsType(source, R.id.shop_kind_tv, "field 'shopKindTv'", TextView.class);
    target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.shop_score_tv, "field 'shopScoreTv'", TextView.class);
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'oneIv'", ImageView.class);
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.two_iv, "field 'twoIv'", ImageView.class);
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'threeIv'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToAssessAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently, because the target was set to null
    // by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding drops its reference even though the
    // field resets follow.
    this.target = null;

    target.shopPhotoIv = null;
    target.shopTitleTv = null;
    target.shopKindTv = null;
    target.shopScoreTv = null;
    target.shopNumTv = null;
    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.et = null;
  }
}
