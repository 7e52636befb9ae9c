/*
 * Resolves the thirteen view fields of a ShopCartAdapter row holder from an inflated cart row, and
 * releases them again on unbind. ButterKnife.bind in the holder's constructor leads here. Every
 * lookup is required and typed, so a layout missing an id, or holding a view of another class,
 * fails while the row is built.
 */
package com.belvenia.belvenia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class ShopCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.ViewHolder target;

  @UiThread
  public ShopCartAdapter$ViewHolder_ViewBinding(ShopCartAdapter.ViewHolder target, View source) {
    this.target = target;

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
    // stv is the part of the row that the adapter passes to bindSlideState and bindSlidePosition.
    target.stv = Utils.findRequiredViewAsType(source, R.id.stv, "field 'stv'", RelativeLayout.class);
    // delBtn binds id btn_del, the only id the adapter returns from getBindOnClickViewsIds.
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'delBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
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
    target.stv = null;
    target.delBtn = null;
  }
}
