/*
 * ButterKnife binding for the rank screen. It assigns the back icon, the tab layout and the
 * NoScrollViewPager to the activity's fields and forwards back-icon clicks to
 * target.onViewClicked. The back view is kept so unbind can detach that listener after clearing
 * the fields.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.widget.NoScrollViewPager;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View backIvView;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, because the same view serves as both the
        // backIv field and the click source.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener filters rapid repeat taps before calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rankTb = Utils.findRequiredViewAsType(source, R.id.rank_tb, "field 'rankTb'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.rankTb = null;
        target.vpFragment = null;

        // Removing the listener stops the view from keeping the binding and, through it, the
        // activity reachable.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
