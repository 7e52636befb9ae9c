/*
 * Footer for loading more items: it inflates a layout holding a status label, a failure icon and a
 * frame-animated spinner image, then waits for the LoadMoreView base to call onStateChange with a
 * new and an old state integer. Each call resets both images to hidden and then sets the label
 * text, the spinner animation and the one image that state needs. The two rotations from
 * initAnimation are built at construction alongside the layout.
 */
package com.pellalio.baselib.view.refreshview.headfoot.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellalio.baselib.R;
import com.pellalio.baselib.view.refreshview.headfoot.LoadMoreView;

public class DefaultLoadMoreView extends LoadMoreView {
    private TextView textView;
    private ImageView failedImg;
    private ImageView progressBar;
    /**
     * Frame animation taken from the spinner image's drawable; start and stop drive the frames,
     * while the ImageView's visibility decides whether they can be seen.
     */
    private AnimationDrawable mFooterChrysanthemumAd;
    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;

    /**
     * Builds two 150 ms half-turns about the view's own centre, 0 to -180 degrees and back;
     * fillAfter keeps the end angle once the animation finishes.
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

    public DefaultLoadMoreView(Context context) {
        super(context);
        init(context);
    }

    public DefaultLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DefaultLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so the footer gets the same layout and starting state however
     * it is created.
     */
    private void init(Context context) {
        initAnimation();
        View mLoadMoreFooterView = View.inflate(context, R.layout.view_normal_refresh_footer, null);
        this.addView(mLoadMoreFooterView);
        failedImg = (ImageView) mLoadMoreFooterView.findViewById(R.id.failed_img);
        textView = (TextView) mLoadMoreFooterView.findViewById(R.id.tv_normal_refresh_footer_status);
        progressBar = (ImageView) mLoadMoreFooterView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
        // The cast requires the spinner image in the layout to hold an animation-list drawable;
        // any other drawable fails with ClassCastException during construction.
        mFooterChrysanthemumAd = (AnimationDrawable) progressBar.getDrawable();

        // The starting look matches what state 0 sets, with the spinner stopped and removed from
        // the layout.
        textView.setText(R.string.loadmore_state_normal);
        mFooterChrysanthemumAd.stop();
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onStateChange(int state, int oldState) {
        // Hiding both images first lets each case switch on only what it needs; moving from state
        // 1 to 3, for example, hides the spinner without case 3 touching it. A state outside 0 to
        // 5 keeps the old label and leaves the animation running, but both images stay hidden.
        failedImg.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        switch (state) {
            case 0:
                textView.setText(R.string.loadmore_state_normal);
                mFooterChrysanthemumAd.stop();
                break;
            case 1:
                // Loading is the only state that shows and runs the spinner.
                textView.setText(R.string.loadmore_state_loading);
                mFooterChrysanthemumAd.start();
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
                textView.setText(R.string.loadmore_state_ready);
                mFooterChrysanthemumAd.stop();
                break;
            case 3:
                textView.setText(R.string.loadmore_state_fail);
                mFooterChrysanthemumAd.stop();
                break;
            case 4:
                textView.setText(R.string.loadmore_state_no_more);
                mFooterChrysanthemumAd.stop();
                break;
            case 5:
                // This is the only state that shows the failure icon, which goes with the reload
                // text.
                textView.setText(R.string.loadmore_state_empty_reload);
                failedImg.setVisibility(VISIBLE);
                mFooterChrysanthemumAd.stop();
                break;
        }
    }
}
