/*
 * Binds ScoreShopActivity's four view fields and sends debounced back-arrow clicks to
 * onViewClicked(v); unbind clears the fields and that single listener, and may be called only
 * once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.belvenia.belvenia.R;

public class ScoreShopActivity_ViewBinding implements Unbinder {
  @UiThread
  public ScoreShopActivity_ViewBinding(ScoreShopActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreShopActivity_ViewBinding(final ScoreShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Kept only so unbind can detach the back arrow's listener.
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RollPagerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    // allRl gets no listener here; the activity sets one itself when more than four goods arrive.
    target.allRl = Utils.findRequiredViewAsType(source, R.id.all_rl, "field 'allRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreShopActivity target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.banner = null;
    target.goodsRv = null;
    target.allRl = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }

  private ScoreShopActivity target;

  private View backIvView;
}
