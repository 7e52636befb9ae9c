/*
 * Binds RecommendCodeActivity's views. It looks up five views by id under a source view, stores
 * them in the activity's fields, and sends clicks on back_iv and share_tv to the activity's
 * onViewClicked. unbind reverses this by clearing the fields and both click listeners, and it may
 * run only once.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class RecommendCodeActivity_ViewBinding implements Unbinder {
  private RecommendCodeActivity target;

  private View backIvView;

  private View shareTvView;

  @UiThread
  public RecommendCodeActivity_ViewBinding(RecommendCodeActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCodeActivity_ViewBinding(final RecommendCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores rapid repeat taps and passes the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    // The uncast view is kept so unbind can remove its listener after the activity's field is
    // cleared.
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.shareRl = Utils.findRequiredViewAsType(source, R.id.share_rl, "field 'shareRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCodeActivity target = this.target;
    // A second unbind throws instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.codeIv = null;
    target.shareTv = null;
    target.codeTv = null;
    target.shareRl = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
