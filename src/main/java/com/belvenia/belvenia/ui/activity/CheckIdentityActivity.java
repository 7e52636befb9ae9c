/*
 * Verifies the signed-in user with an SMS code sent to the mobile number stored in UserConfig
 * before opening bank card details. CheckIdentityPresenter requests and checks the code, and
 * getCodeSuccess starts a 60-second countdown on the get-code button. checkCodeSuccess reads the
 * incoming "bank_id" extra and forwards it as "bankid" to BankCardDetailsActivity. The submit
 * button is enabled only while the code field has text.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.presenter.activity.CheckIdentityPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.CheckIdentityView;

public class CheckIdentityActivity extends BaseActivity implements CheckIdentityView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.warn_tv)
    TextView warnTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.comit_btn)
    Button comitBtn;


    /**
     * mobile is loaded once in initView and reused for both requests; the user never types it on
     * this screen.
     */
    private CheckIdentityPresenter presenter;
    private String mobile;

    private CountDownTimer timer;
    private int bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_identity);
        ButterKnife.bind(this);
        presenter = new CheckIdentityPresenter(this);

        initView();
    }

    /**
     * The hint shows substring(7, 11) of the stored mobile, which is the last four digits of an
     * 11-digit number, e.g. 12345678901 gives 8901. A null stored value, or one shorter than 11
     * characters, throws here.
     */
    private void initView() {
        comitBtn.setEnabled(false);
        comitBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
        //获取保存在本地手机号
        mobile = UserConfig.getUserMobile();
        //显示手机尾号
        warnTv.setText("为了您的账户安全，需要验证您的身份。验证码将发送至尾号为 " + mobile.substring(7, 11) + "的手机，请注意查收。");

        //监听输入框
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input enables submit; code length is left to the presenter's
                // check.
                if (codeEt.getText().toString().length() > 0) {
                    comitBtn.setEnabled(true);
                    comitBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                } else {
                    comitBtn.setEnabled(false);
                    comitBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                }
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.comit_btn, R.id.get_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.comit_btn:
                //验证验证码
                presenter.checkCode(mobile, codeEt.getText().toString());
                break;
            case R.id.get_code_btn:
                //获取验证码
                presenter.getCode(mobile);
                break;
        }
    }

    /**
     * getExtras() is null when the starting intent carried no extras, which throws here; a missing
     * key yields 0 from getInt.
     */
    @Override
    public void checkCodeSuccess(BaseBean bean) {
        //获取传入的银行 id
        bankId = getIntent().getExtras().getInt("bank_id");
        Log.d("tete",bankId+"---");
        //跳转到银行卡详情页
        Bundle bundle = new Bundle();
        // The outgoing key is spelled differently from the incoming "bank_id", so
        // BankCardDetailsActivity must read "bankid".
        bundle.putInt("bankid", bankId);
        openActivity(BankCardDetailsActivity.class, bundle);
        // Finishing removes this screen so Back from card details skips the verification step.
        finish();
    }

    @Override
    public void getCodeSuccess(CodeBean codeBean) {
        downCount();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    public void downCount() {
        // The timer runs 60 seconds with a 1-second interval. onTick shows whole seconds left,
        // e.g. 30999 ms gives "30s", and onFinish makes the button clickable again.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText((millisUntilFinished / 1000) + "s");
                getCodeBtn.setClickable(false);
            }

            @Override
            public void onFinish() {
                getCodeBtn.setClickable(true);
                getCodeBtn.setText(R.string.get_code_num);

            }
        }.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any remaining ticks from touching the button after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }
}
