/*
 * Connects AllAssessActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks each view up by id, casts it into the activity's field, and wires the back
 * icon to onViewClicked. unbind reverses this by nulling the fields and removing the listener.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class AllAssessActivity_ViewBinding implements Unbinder {
  private AllAssessActivity target;

  private View backIvView;

  @UiThread
  public AllAssessActivity_ViewBinding(AllAssessActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAssessActivity_ViewBinding(final AllAssessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.assessLv = Utils.findRequiredViewAsType(source, R.id.assess_lv, "field 'assessLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAssessActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.assessLv = null;

    // The view is kept in its own field so its listener can still be removed after the activity
    // field is cleared.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
