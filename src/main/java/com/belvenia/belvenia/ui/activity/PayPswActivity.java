/*
 * Lets the user set a payment password, confirmed by a code sent to the stored mobile number.
 * initView shows the number masked and keeps the submit button disabled until both password fields
 * hold text, tracked by two flags that each field's watcher sets and reads. The get-code button
 * asks the presenter for a code, and a successful reply starts a 60-second countdown that blocks
 * the button. Submit hands the mobile, code and both passwords to the presenter; on success a
 * toast is shown and the screen closes, and on error the message is shown as a toast. Any running
 * countdown is cancelled in onDestroy.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.presenter.activity.PayPswPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.PayPswView;

public class PayPswActivity extends BaseActivity implements PayPswView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_num_et)
    TextView phoneNumEt;
    @BindView(R.id.code_num_et)
    EditText codeNumEt;
    @BindView(R.id.delete_code_iv)
    ImageView deleteCodeIv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_again_et)
    EditText passwordAgainEt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    /**
     * Shared by the two password watchers; the submit button is enabled only while both are true.
     */
    boolean isInput = false;
    boolean isInputAgain = false;
    private PayPswPresenter presenter;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String mobile = UserConfig.getUserMobile();
        // Keeps the first 3 and last 5 characters: an 11-character number shows as its first 3
        // characters, "****" and its last 5. A number shorter than 5 characters throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String mstart = UserConfig.getUserMobile().substring(0, 3);
        String mend = UserConfig.getUserMobile().substring(mobile.length() - 5, mobile.length());
        phoneNumEt.setText(mstart + "****" + mend);
        presenter = new PayPswPresenter(this);
        getCodeBtn.setEnabled(true);
        getCodeBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
        // Starts disabled because both password fields start empty.
        loginBtn.setEnabled(false);
        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
        codeNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the code field has text.
                if (codeNumEt.getText().toString().length() > 0) {
                    deleteCodeIv.setVisibility(View.VISIBLE);
                } else {
                    deleteCodeIv.setVisibility(View.GONE);
                }
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filling this field enables submit only if the other field is already filled;
                // emptying either field disables submit regardless of the other.
                if (passwordEt.getText().toString().length() > 0) {
                    isInput = true;
                    if (isInputAgain) {
                        loginBtn.setEnabled(true);
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                    }
                } else {
                    isInput = false;
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                }
            }
        });
        passwordAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordAgainEt.getText().toString().length() > 0) {
                    isInputAgain = true;
                    if (isInput) {
                        loginBtn.setEnabled(true);
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                    }
                } else {
                    isInputAgain = false;
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                }
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.get_code_btn, R.id.login_btn, R.id.delete_code_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_btn:
                presenter.getCode(UserConfig.getUserMobile());
                break;
            case R.id.login_btn:
                // Both passwords are sent as typed; this screen does not check whether they match.
                presenter.setPayPsw(UserConfig.getUserMobile(), codeNumEt.getText().toString(), passwordEt.getText().toString(), passwordAgainEt.getText().toString());
                break;
            case R.id.delete_code_iv:
                // Clearing fires the code watcher, which then hides this icon.
                codeNumEt.getText().clear();
                break;
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void setPayPswSuccess() {
        ToastUtil.getInstance().showWarnToast("支付密码设置成功！");
        finish();
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        // The countdown starts only after the presenter reports that the code was sent; on failure
        // the button stays usable and error shows the message.
        downCount();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    public void downCount() {
        // Runs 60 s with one tick per second; the label shows whole seconds left, so 42500 ms left
        // reads "42s" because integer division truncates.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "s");
                // Blocks taps through setClickable while leaving the button enabled, as initView
                // set it.
                getCodeBtn.setClickable(false);
                getCodeBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
            }

            @Override
            public void onFinish() {
                // Restores the original label and colour so a new code can be requested.
                getCodeBtn.setClickable(true);
                getCodeBtn.setText(R.string.get_code_num);
                getCodeBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
