/*
 * Shows a screen that hosts one RecommendStoreFragment in a NoScrollViewPager linked to a
 * TabLayout. A back button closes it, and code_tv opens RecommendCodeActivity.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.CouponVpAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.ui.fragment.RecommendStoreFragment;
import com.belvenia.belvenia.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.rank_tb)
    TabLayout rankTb;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        rankTb.setTabMode(TabLayout.MODE_FIXED);
        // The title array and the fragment list go to CouponVpAdapter side by side, one entry per
        // page; here that is one page with an empty title.
        String title[] = {""};
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(new RecommendStoreFragment());
        CouponVpAdapter vpAdapter = new CouponVpAdapter(getSupportFragmentManager(), title, list);
        vpFragment.setAdapter(vpAdapter);
        // Runs after the pager has its adapter, so the tab layout can build its tabs from the
        // adapter's pages.
        rankTb.setupWithViewPager(vpFragment);

    }

    @OnClick({R.id.back_iv, R.id.code_tv})
    public void onViewClicked(View view) {
        // Handles the two ids in the annotation; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.code_tv:
                openActivity(RecommendCodeActivity.class);
                break;
        }
    }
}
