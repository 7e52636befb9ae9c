/*
 * Shows the payment step of joining. Back closes the screen, the pay button moves on to
 * PostActivity and closes this one, and the consultation text opens a customer-service chat
 * screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;

//加盟付款
public class JoinPayActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_pay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }


    @OnClick({R.id.back_iv, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pay_btn:
                //支付
                openActivity(PostActivity.class);
                // finish() keeps this screen off the back stack, so Back from PostActivity does
                // not return here.
                finish();
                break;
        }
    }

    @OnClick(R.id.consultation_tv)
    public void onViewClicked() {
        // The chat SDK's builder creates the intent for its own chat screen, which is started like
        // any other activity.
        Intent intent = new MQIntentBuilder(this).build();
        startActivity(intent);
    }
}
