/*
 * Hosts five order-list fragments in a NoScrollViewPager linked to a fixed-width TabLayout, and
 * opens on the tab the caller asks for. The tab titles and fragments are two parallel lists whose
 * positions match.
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
import com.belvenia.belvenia.ui.fragment.AllOrderFragment;
import com.belvenia.belvenia.ui.fragment.WaitPayFragment;
import com.belvenia.belvenia.ui.fragment.WaitReceiveFragment;
import com.belvenia.belvenia.ui.fragment.WaitSendFragment;
import com.belvenia.belvenia.ui.fragment.WaitSinceFragment;
import com.belvenia.belvenia.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed order list with five tabs: all, awaiting payment, awaiting shipment, awaiting receipt and
 * awaiting pickup.
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rank_tb)
    TabLayout rankTb;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vpFragment;
    /**
     * Initial tab index read from the intent in initView.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Callers must pass extras. tab_pos picks the initial tab, from 0 to 4 in the title order
        // below.
        pos = getIntent().getExtras().getInt("tab_pos");
        rankTb.setTabMode(TabLayout.MODE_FIXED);
        String[] strings = {"全部", "待付款", "待发货", "待收货", "待自提"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllOrderFragment());
        fragments.add(new WaitPayFragment());
        fragments.add(new WaitSendFragment());
        fragments.add(new WaitReceiveFragment());
        fragments.add(new WaitSinceFragment());
        // The adapter pairs strings[i] with fragments.get(i), so both lists must keep the same
        // length and order.
        CouponVpAdapter adapter = new CouponVpAdapter(getSupportFragmentManager(), strings, fragments);
        vpFragment.setAdapter(adapter);
        vpFragment.setOffscreenPageLimit(0);
        // Builds the tabs from the adapter's titles. The select call below needs this first,
        // because before it there are no tabs for getTabAt to return.
        rankTb.setupWithViewPager(vpFragment);
        // getTabAt returns null for an index outside 0 to 4, so an out-of-range tab_pos throws
        // here.
        rankTb.getTabAt(pos).select();
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
