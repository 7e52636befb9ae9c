package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.CouponVpAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.ui.fragment.IncludeRankFragment;
import com.belvenia.belvenia.ui.fragment.StarRankFragment;
import com.belvenia.belvenia.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rankings, opened from the My tab: the income ranking and the star honour ranking, one tab each.
 */
public class RankActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rank_tb)
    TabLayout rankTb;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rankTb.setTabMode(TabLayout.MODE_FIXED);
        // Titles pair with the fragments by index. Each fragment loads its list and the user's own
        // place in it.
        String[] titles = {"收入排行榜", "星级荣誉榜"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IncludeRankFragment());
        fragments.add(new StarRankFragment());
        CouponVpAdapter adapter = new CouponVpAdapter(getSupportFragmentManager(), titles, fragments);
        vpFragment.setAdapter(adapter);
        // Tabs are built from the pager's adapter, so this call comes after setAdapter.
        rankTb.setupWithViewPager(vpFragment);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        finish();
    }
}
