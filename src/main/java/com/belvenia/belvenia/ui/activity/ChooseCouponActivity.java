package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;

/**
 * Coupon choice at checkout. There is no coupon endpoint, so the list stays empty and shows its
 * empty text. unuse_coupon_ll ("do not use a coupon") closes the screen.
 */
public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.coupon_lv)
    ListView couponLv;
    @BindView(R.id.unuse_coupon_ll)
    LinearLayout unuseCouponLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        // A ListView without an adapter counts as empty, so the empty text shows.
        couponLv.setEmptyView(findViewById(R.id.empty_tv));
    }

    @OnClick({R.id.back_iv, R.id.unuse_coupon_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.unuse_coupon_ll:
                finish();
                break;
        }
    }
}
