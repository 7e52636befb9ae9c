/*
 * ButterKnife binding that finds the back icon in a source view, defaulting to the activity's
 * decor view, and assigns it to the activity's backIv field; unbind clears the field again.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvenia.belvenia.R;

public class PostSuccessActivity_ViewBinding implements Unbinder {
    private PostSuccessActivity target;

    @UiThread
    public PostSuccessActivity_ViewBinding(PostSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostSuccessActivity_ViewBinding(PostSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent from the source or is not an
        // ImageView.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostSuccessActivity target = this.target;
        // Because the first unbind nulls target, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
    }
}
