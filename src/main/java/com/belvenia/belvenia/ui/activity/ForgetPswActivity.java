/*
 * Drives the password-reset screen. If UserConfig already holds a mobile number, the screen shows
 * it masked and uses it for requests; otherwise the user types one. Get-code calls the presenter,
 * and a successful reply starts a 60-second countdown on the button. The two password fields set
 * flags so that submit is enabled only while both contain text. Submit checks that the passwords
 * match, reads the "psw_way" extra to pick which number to send, and forgetSuccess later uses that
 * same value to decide where to go.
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

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.presenter.activity.ForgetPswPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.ForgetPswView;

public class ForgetPswActivity extends BaseActivity implements ForgetPswView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_num_et1)
    EditText phoneEt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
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
    /**
     * This TextView only displays the masked stored number; the editable number field is phoneEt.
     */
    @BindView(R.id.phone_num_et2)
    TextView phoneNumEt;

    private ForgetPswPresenter presenter;
    private CountDownTimer timer;

    /**
     * Each flag records whether one password field is non-empty; each watcher reads the other's
     * flag, so submit is enabled only when both fields hold text.
     */
    boolean isInput = false;
    boolean isInputAgain = false;

    /**
     * Set from the "psw_way" extra when submit is clicked and read again in forgetSuccess, so both
     * places agree on the flow.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        presenter = new ForgetPswPresenter(this);
        initView();
    }

    private void initView() {
        loginBtn.setEnabled(false);

        // A known mobile number is shown masked instead of the input field
        if (UserConfig.getUserMobile() != null && !"".equals(UserConfig.getUserMobile())) {
            phoneEt.setVisibility(View.GONE);
            phoneNumEt.setVisibility(View.VISIBLE);
            // The first three and last four characters are kept, so "12345678901" is displayed as
            // "123****8901".
            String mobileStart = UserConfig.getUserMobile().substring(0, 3);
            String mobileEnd = UserConfig.getUserMobile().substring(UserConfig.getUserMobile().length() - 4, UserConfig.getUserMobile().length());
            phoneNumEt.setText(mobileStart + "****" + mobileEnd);
        } else {
            phoneNumEt.setVisibility(View.GONE);
            phoneEt.setVisibility(View.VISIBLE);
        }

        // The clear icon shows only while the code field has text; clicking delete_code_iv empties
        // the field, and this watcher then hides the icon.
        codeNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
                if (passwordEt.getText().toString().length() > 0) {
                    isInput = true;
                    // Enabling needs both fields filled, but emptying either field disables submit
                    // at once, whatever the other holds.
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
                // The stored number takes priority over the input field, matching the view that
                // initView made visible.
                if (UserConfig.getUserMobile() != null && !"".equals(UserConfig.getUserMobile())) {
                    presenter.getCode(UserConfig.getUserMobile());
                }else {
                    presenter.getCode(phoneEt.getText().toString());
                }
                break;
            case R.id.login_btn:
                // A mismatch shows a warning toast and makes no request; matching passwords are
                // both passed on to the presenter.
                if (passwordEt.getText().toString().equals(passwordAgainEt.getText().toString())) {
                    Bundle bundle = getIntent().getExtras();
                    type = bundle.getInt("psw_way");
                    // A "psw_way" value of 1 sends the stored mobile number; any other value sends
                    // the typed number.
                    if (type == 1) {
                        presenter.forget(UserConfig.getUserMobile(),codeNumEt.getText().toString(),passwordEt.getText().toString(),passwordAgainEt.getText().toString());
                    }else {
                        presenter.forget(phoneEt.getText().toString(),codeNumEt.getText().toString(),passwordEt.getText().toString(),passwordAgainEt.getText().toString());
                    }

                } else {
                    ToastUtil.getInstance().showWarnToast("两次输入的密码不一致");
                }
                break;
            case R.id.delete_code_iv:
                codeNumEt.getText().clear();
                break;
        }
    }

    @Override
    public void forgetSuccess(BaseBean bean) {

        ToastUtil.getInstance().showWarnToast("密码设置成功");
        // Type 1 just closes this screen; any other type opens PswLoginActivity and leaves this
        // screen in place.
        if (type == 1) {
            finish();
        } else {
            openActivity(PswLoginActivity.class);
        }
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
        // The countdown runs 60 one-second ticks that show the whole seconds left; clickability
        // stays off until onFinish restores it and the label.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "s");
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
        // Cancelling keeps the countdown from updating the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
