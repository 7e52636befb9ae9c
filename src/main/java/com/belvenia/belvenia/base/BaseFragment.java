package com.belvenia.belvenia.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The tabs' common helpers; context is the activity the fragment is attached to.
 */
public class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void openActivity(Class<?> cls) {
        BaseActivity.openActivity(getActivity(), cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        BaseActivity.openActivity(getActivity(), cls, extras);
    }
}
