/*
 * Shows a success screen that closes itself five seconds after onCreate starts a CountDownTimer,
 * or sooner when the back icon is tapped.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;

public class PostSuccessActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_success);
        ButterKnife.bind(this);
        downCount();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void downCount() {
        // 5000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish, which finishes
        // the activity, has an effect.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();

    }
}
