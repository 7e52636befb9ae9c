/*
 * Coupon screen with three tabs over a pager, one fragment per page, and a back button that closes
 * it.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.CouponVpAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.ui.fragment.CouponFrament;
import com.belvenia.belvenia.ui.fragment.LateCouponFragment;
import com.belvenia.belvenia.ui.fragment.UseCouponFragment;
import com.belvenia.belvenia.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//我的优惠券
public class MyCouponActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.coupon_tb)
    TabLayout couponTb;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Fixed mode gives the three tabs equal width without scrolling.
        couponTb.setTabMode(TabLayout.MODE_FIXED);
        // Titles and fragments pair up by index: the first title goes with CouponFrament, the
        // second with UseCouponFragment and the third with LateCouponFragment. Adding a tab means
        // adding to both.
        String[] strings={"未使用","已使用","已过期"};
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new CouponFrament());
        fragments.add(new UseCouponFragment());
        fragments.add(new LateCouponFragment());
        CouponVpAdapter adapter=new CouponVpAdapter(getSupportFragmentManager(),  strings, fragments);
        vpFragment.setAdapter(adapter);
        // Links the tabs to the pager so a tab tap switches the page. It runs after setAdapter so
        // the tabs can be built from the adapter's pages.
        couponTb.setupWithViewPager(vpFragment);
    }
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
