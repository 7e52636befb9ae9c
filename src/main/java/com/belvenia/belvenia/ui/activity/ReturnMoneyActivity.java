/*
 * Shows a refund form with reason, text and photo views. Taps on back_iv, reason_iv and ok_btn all
 * reach onViewClicked, which picks its action by view id. back_iv closes the screen. reason_iv
 * opens a reason dialog whose chosen string is shown in reasonTv.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.util.DialogUtil;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.util.DialogUtils;

public class ReturnMoneyActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.reason_iv)
    ImageView reasonIv;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.text_num_tv)
    TextView textNumTv;
    @BindView(R.id.one_iv)
    ImageView oneIv;
    @BindView(R.id.two_iv)
    ImageView twoIv;
    @BindView(R.id.three_iv)
    ImageView threeIv;
    @BindView(R.id.photo_num_tv)
    TextView photoNumTv;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.reason_tv)
    TextView reasonTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_iv, R.id.reason_iv, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reason_iv:
                // A new dialog is built on each tap; its callback writes the chosen reason string
                // into reasonTv.
                Dialog reasonDialog = DialogUtils.getInstance().reasonDialog(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String s) {
                        reasonTv.setText(s);
                    }
                });
                reasonDialog.show();
                break;
            case R.id.ok_btn:
                break;
        }
    }
}
