/*
 * Lets a user bind a phone number. The get-code button asks BindPhonePresenter for an SMS code,
 * and once getCodeSuccess is called back a 60-second countdown locks that button. The submit
 * button sends the phone, code and both passwords to the presenter. Two TextWatchers on the
 * password fields decide when submit is enabled, and they share the isInput and isInputAgain
 * flags. The presenter answers through the BindPhoneView callbacks: bindSuccess saves the returned
 * profile into UserConfig and picks the next screen, and error shows a warning toast.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.BindPhoneBean;
import com.belvenia.belvenia.presenter.activity.BindPhonePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.BindPhoneView;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.code_num_et)
    EditText codeEt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_again_et)
    EditText passwordAgainEt;
    @BindView(R.id.login_btn)
    Button loginBtn;


    /**
     * True while the first password field is non-empty. The second field's watcher reads it, and
     * isInputAgain does the same job for the second field, so submit turns on only when both are
     * filled.
     */
    private boolean isInput = false;
    private boolean isInputAgain = false;
    private BindPhonePresenter presenter;
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        presenter = new BindPhonePresenter(this);

        initView();

    }

    private void initView() {
        // Submit starts disabled. It is re-evaluated only when a password field changes, so the
        // phone field is checked for text at that moment, and edits to the phone field alone do
        // not toggle the button.
        loginBtn.setEnabled(false);

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling needs three things: this field non-empty, the other password flag set,
                // and phone text present. Emptying this field disables and greys the button
                // whatever the other fields hold.
                if (passwordEt.getText().toString().length() > 0) {
                    isInput = true;

                    if (isInputAgain && phoneNumEt.getText().toString().length() > 0) {
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                        loginBtn.setEnabled(true);
                    }

                } else {
                    isInput = false;
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                    loginBtn.setEnabled(false);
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
                // Same as the first watcher, with the roles of the two flags swapped.
                if (passwordAgainEt.getText().toString().length() > 0) {
                    isInputAgain = true;
                    if (isInput && phoneNumEt.getText().toString().length() > 0) {
                        loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                        loginBtn.setEnabled(true);
                    }
                } else {
                    isInputAgain = false;
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                    loginBtn.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.back_iv, R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_btn:
                // The typed number is sent without any check here. The countdown starts only after
                // the presenter reports success, so a failed request leaves the button usable.
                presenter.getCode(phoneNumEt.getText().toString());
                break;
            case R.id.login_btn:
                // All four fields are passed as typed; this class does not check whether the two
                // passwords match.
                presenter.bindPhone(phoneNumEt.getText().toString(), codeEt.getText().toString(), passwordEt.getText().toString(), passwordAgainEt.getText().toString());

                break;
        }
    }

    @Override
    public void bindSuccess(BindPhoneBean usersBean) {

        UserConfig.setAvatar(usersBean.getAvatar());
        // String concatenation turns the value into text, so a null from the getter would be
        // stored as the text "null".
        UserConfig.setRefereeCode(usersBean.getRefereeCode() + "");
        UserConfig.setRefereeID(usersBean.getReferee_id() + "");
        UserConfig.setNickName(usersBean.getNickname());
        UserConfig.setUserMobile(usersBean.getMobile());
        UserConfig.setUserBirth(usersBean.getBirthday());
        UserConfig.setUserSex(usersBean.getGender());
        // Routing order: a null or empty referee id goes to invitation-code entry first, then a
        // null or empty birthday goes to personal information, otherwise the main screen. Each
        // branch finishes this activity so Back does not return here.
        if ("".equals(usersBean.getReferee_id()) || usersBean.getReferee_id() == null) {
            openActivity(InvitationCodeActivity.class);
            finish();
        } else if ("".equals(usersBean.getBirthday()) || usersBean.getBirthday() == null) {
            openActivity(PersonInformationActivity.class);
            finish();
        } else {
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void getCodeSuccess() {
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
        // The timer runs 60000 ms with a 1000 ms interval. onTick shows whole seconds left by
        // integer division, e.g. 42700 ms shows "42s", and onFinish restores clickability and the
        // original label.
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
        // Cancelling stops ticks that would otherwise keep updating the button after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
