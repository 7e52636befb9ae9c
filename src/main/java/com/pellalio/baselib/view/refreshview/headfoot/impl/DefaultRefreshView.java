/*
 * Pull-to-refresh header: it inflates a layout with a status label, an arrow and a frame-animated
 * spinner, and centres it horizontally inside itself. On each state change from the RefreshView
 * base it swaps the label, runs or stops the spinner and turns the arrow with a 150 ms rotation.
 * The arrow turns -180 degrees on reaching state 2 and turns back on returning to state 0. During
 * state 1 the arrow is hidden and the spinner is shown.
 */
package com.pellalio.baselib.view.refreshview.headfoot.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellalio.baselib.R;
import com.pellalio.baselib.view.refreshview.headfoot.RefreshView;

public class DefaultRefreshView extends RefreshView {
    private ImageView progressBar;
    private AnimationDrawable mHeaderChrysanthemumAd;
    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;
    private TextView textView;
    private ImageView pullImg;

    /**
     * Up turns the arrow from 0 to -180 degrees and down turns it back from -180 to 0, both about
     * its centre; fillAfter keeps the end angle after each turn.
     */
    private void initAnimation() {
        mUpAnim = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(150);
        mUpAnim.setFillAfter(true);
        mDownAnim = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mDownAnim.setDuration(150);
        mDownAnim.setFillAfter(true);
    }

    public DefaultRefreshView(Context context) {
        super(context);
        init(context);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initAnimation();
        // Inflating with a null root drops the layout root's own params, so they are set here; the
        // full width lets the content centre across the header.
        View mRefreshHeaderView = View.inflate(context, R.layout.view_refresh_header_normal, null);
        mRefreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(mRefreshHeaderView);

        // These LinearLayout calls mean the base is a LinearLayout; they centre the inflated row
        // inside the header.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        textView = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
        progressBar = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
        pullImg = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
        mHeaderChrysanthemumAd = (AnimationDrawable) progressBar.getDrawable();

        textView.setText(R.string.refresh_state_normal);
        mHeaderChrysanthemumAd.stop();
        // INVISIBLE rather than GONE keeps the spinner's space, so the label does not move when
        // loading starts.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    protected void onStateChange(int newState, int oldState) {
        // Nothing is reset before the switch, so each case sets every visibility itself; values
        // other than 0 to 2 leave the header as it was.
        switch (newState) {
            case 0:
                textView.setText(R.string.refresh_state_normal);
                mHeaderChrysanthemumAd.stop();
                progressBar.setVisibility(INVISIBLE);
                pullImg.setVisibility(VISIBLE);
                // Clearing first drops any half-finished turn, so the down rotation always starts
                // from -180; the first entry into state 0 also plays this turn.
                pullImg.clearAnimation();
                pullImg.startAnimation(mDownAnim);
                break;
            case 1:
                textView.setText(R.string.refresh_state_loading);
                mHeaderChrysanthemumAd.start();
                progressBar.setVisibility(VISIBLE);
                // The arrow's held rotation is cleared before it is hidden, so it comes back at 0
                // degrees.
                pullImg.clearAnimation();
                pullImg.setVisibility(INVISIBLE);
                break;
            case 2:
                textView.setText(R.string.refresh_state_ready);
                mHeaderChrysanthemumAd.stop();
                progressBar.setVisibility(INVISIBLE);
                pullImg.setVisibility(VISIBLE);
                pullImg.clearAnimation();
                pullImg.startAnimation(mUpAnim);
                break;
        }
    }
}
