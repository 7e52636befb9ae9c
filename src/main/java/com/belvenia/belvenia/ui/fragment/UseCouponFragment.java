package com.belvenia.belvenia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseFragment;

/**
 * The "已使用" (used) tab of MyCouponActivity. There is no coupon endpoint, so the list stays empty
 * and shows its empty text.
 */
public class UseCouponFragment extends BaseFragment {
    @BindView(R.id.coupon_lv)
    ListView couponLv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A ListView without an adapter counts as empty, so the empty text shows.
        couponLv.setEmptyView(view.findViewById(R.id.empty_tv));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
