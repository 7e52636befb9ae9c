/*
 * Connects AgentActivity to its layout by resource id, filling its three view fields and sending
 * clicks on the back and record views to onViewClicked. Lookups start from the given root and stop
 * with an exception when a required view is missing. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class AgentActivity_ViewBinding implements Unbinder {
    private AgentActivity target;

    private View backIvView;
    private View recommendRecordTvView;

    @UiThread
    public AgentActivity_ViewBinding(AgentActivity target) {
        // With no root given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentActivity_ViewBinding(final AgentActivity target, View source) {
        this.target = target;

        View view;
        // The message string names the field and method for the exception thrown when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        // The view is kept so unbind can detach its listener later.
        backIvView = view;
        // A debouncing listener drops a rapid second click, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_record_tv, "field 'recommendRecordTv' and method 'onViewClicked'");
        target.recommendRecordTv = Utils.castView(view, R.id.recommend_record_tv, "field 'recommendRecordTv'", TextView.class);
        recommendRecordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.agentLv = Utils.findRequiredViewAsType(source, R.id.agent_lv, "field 'agentLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentActivity target = this.target;
        // target is nulled on the first call, which is how a repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.recommendRecordTv = null;
        target.agentLv = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
        recommendRecordTvView.setOnClickListener(null);
        recommendRecordTvView = null;
    }
}
