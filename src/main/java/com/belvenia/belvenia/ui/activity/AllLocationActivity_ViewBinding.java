/*
 * Connects AllLocationActivity's annotated fields and two click handlers to the views of its
 * layout. The constructor looks up the four views by id and assigns them to the activity. It
 * attaches listeners to three of them and keeps those three views so unbind can detach them.
 * unbind nulls every field and clears the listeners.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class AllLocationActivity_ViewBinding implements Unbinder {
  private AllLocationActivity target;

  private View backIvView;

  private View settingTvView;

  private View addRlView;

  @UiThread
  public AllLocationActivity_ViewBinding(AllLocationActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllLocationActivity_ViewBinding(final AllLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Back and settings both pass the clicked view to onViewClicked(View), which chooses the
    // action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onViewClicked'");
    target.settingTv = Utils.castView(view, R.id.setting_tv, "field 'settingTv'", TextView.class);
    settingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so no separate view reference is kept for it.
    target.locationLv = Utils.findRequiredViewAsType(source, R.id.location_lv, "field 'locationLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.add_rl, "field 'addRl' and method 'onViewClicked'");
    target.addRl = Utils.castView(view, R.id.add_rl, "field 'addRl'", RelativeLayout.class);
    addRlView = view;
    // The add row calls the no-argument onViewClicked overload, not the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLocationActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.settingTv = null;
    target.locationLv = null;
    target.addRl = null;

    // Listeners are removed through the kept view references, since the activity fields were
    // already nulled above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    settingTvView.setOnClickListener(null);
    settingTvView = null;
    addRlView.setOnClickListener(null);
    addRlView = null;
  }
}
