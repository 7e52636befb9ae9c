/*
 * Drives the SMS-code login screen. Typing exactly 11 characters of phone number enables the
 * get-code button, which asks the presenter to send a code; on success the presenter calls
 * getCodeSuccess, which starts a 60-second countdown on that button. Tapping the agreement row
 * toggles whether the login button is usable. Login sends the phone and code to the presenter, and
 * its loginSuccess callback copies the returned user fields into UserConfig before choosing the
 * next screen. The back icon and the hardware back key both reopen LoginActivity and close this
 * screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.presenter.activity.CodeLoginPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.CodeLoginView;

public class CodeLoginActivity extends BaseActivity implements CodeLoginView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.topbar_title_tv)
    TextView titleTv;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.code_num_et)
    EditText codeNumEt;
    @BindView(R.id.psw_login_tv)
    TextView pswLoginTv;
    @BindView(R.id.agree_iv)
    LinearLayout agreeIv;
    @BindView(R.id.uesr_agreement_tv)
    TextView uesrAgreementTv;
    @BindView(R.id.login_btn)
    Button loginBtn;



    /**
     * Created in onCreate with this activity as its view; it receives getCode and login requests
     * and answers through getCodeSuccess, loginSuccess and error.
     */
    private CodeLoginPresenter presenter;
    /**
     * Holds the most recent countdown so onDestroy can cancel it; each downCount call replaces the
     * reference.
     */
    CountDownTimer timer;
    /**
     * Tracks whether the agreement row is ticked; it is flipped only by agree_iv clicks and always
     * matches loginBtn's enabled state.
     */
    private boolean isCheck = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        titleTv.setText("验证码登录");
        presenter = new CodeLoginPresenter(this);
        initView();
    }

    private void initView() {
        // Both buttons start disabled: get-code waits for an 11-character phone number, and login
        // waits for the agreement tick.
        getCodeBtn.setEnabled(false);
        loginBtn.setEnabled(false);

        phoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing the 11th character enables the button, and
                // deleting one or adding a 12th disables it again.
                if (phoneNumEt.getText().toString().length() == 11) {
                    getCodeBtn.setEnabled(true);
                } else {
                    getCodeBtn.setEnabled(false);
                }
            }
        });

    }


    @OnClick({R.id.back_iv, R.id.get_code_btn, R.id.psw_login_tv, R.id.login_btn,R.id.agree_iv,R.id.uesr_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.get_code_btn:
                // The length is checked again at click time; anything other than 11 characters
                // shows a warning toast and makes no request.
                if (phoneNumEt.getText().toString().length() != 11){
                    ToastUtil.getInstance().showWarnToast("手机号不正确");
                }else {
                    presenter.getCode(phoneNumEt.getText().toString());
                }
                break;
            case R.id.psw_login_tv:
                openActivity(PswLoginActivity.class);
                finish();
                break;
            case R.id.login_btn:
                // Only an empty code is rejected here; any non-empty text goes to presenter.login
                // together with the phone field's current text.
                if (codeNumEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请输入验证码");
                } else {
                    presenter.login(phoneNumEt.getText().toString(), codeNumEt.getText().toString());
                }
                break;

            case R.id.agree_iv:
                // Login is only possible once the user agreement is accepted
                if (!isCheck){
                    // The red background, the selected state of the agreement row and the enabled
                    // login button change together; the else branch reverses all three and clears
                    // the flag.
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
                    agreeIv.setSelected(true);
                    loginBtn.setEnabled(true);
                    isCheck = true;
                }else {
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
                    agreeIv.setSelected(false);
                    loginBtn.setEnabled(false);
                    isCheck = false;
                }
                break;
            case R.id.uesr_agreement_tv:
                openActivity(AgreementActivity.class);
                break;
            default:
                break;
        }
    }


    public void downCount() {
        // Runs 60,000 ms with 1,000 ms ticks; integer division shows whole seconds, so 42,700 ms
        // left displays as "42s".
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "s");
                // Clickability, not enabled state, blocks repeat code requests during the
                // countdown; onFinish restores it and the original label.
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
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();

    }



    @Override
    public void getCodeSuccess(CodeBean codeBean) {
        // The countdown starts only after the presenter reports success, so a failed request
        // leaves the button usable at once.
        downCount();
    }

    @Override
    public void loginSuccess(UsersBean usersBean) {
        // The token and profile fields are stored before routing, because the routing below reads
        // the referee ID and city back from UserConfig.
        UserConfig.setRequestToken(usersBean.getToken());
        UserConfig.setAvatar(usersBean.getUser().getAvatar());
        UserConfig.setLevel(usersBean.getUser().getLevel());
        UserConfig.setSpUserLevel(usersBean.getUser().getUser_level());
        UserConfig.setRefereeCode(usersBean.getUser().getRefereeCode());
        UserConfig.setRefereeID(usersBean.getUser().getReferee_id());
        UserConfig.setNickName(usersBean.getUser().getNickname());
        UserConfig.setSpBalance(usersBean.getUser().getBalance());
        UserConfig.setSpIncome(usersBean.getUser().getIncome());
        UserConfig.setUserMobile(usersBean.getUser().getMobile());
        UserConfig.setCity(usersBean.getUser().getCity());
        UserConfig.setArea(usersBean.getUser().getArea());
        UserConfig.setProvince(usersBean.getUser().getProvince());
        // The birthday is stored only when it is non-empty; it is parsed as an integer and
        // formatted by TimeUtil.getStrTimeLine.
        if (!"".equals(usersBean.getUser().getBirthday())&& usersBean.getUser().getBirthday() != null) {
            UserConfig.setUserBirth(TimeUtil.getStrTimeLine(Integer.parseInt(usersBean.getUser().getBirthday())));
        }
        UserConfig.setUserSex(Integer.parseInt(usersBean.getUser().getGender()));
        UserConfig.setSpId(String.valueOf(usersBean.getUser().getId()));
        // No referee yet: ask for an invitation code; no city yet: complete the profile
    if (UserConfig.getRefereeID().equals("") || UserConfig.getRefereeID() == null){
        openActivity(InvitationCodeActivity.class);
        finish();
    }else {
        // A city of "0" or an empty city counts as not set, so the user goes to
        // PersonInformationActivity instead of MainActivity.
        if (UserConfig.getCity().equals("0")||UserConfig.getCity().equals("")){
            openActivity(PersonInformationActivity.class);
            finish();
        }else {
            openActivity(MainActivity.class);
            finish();
        }
    }

    }

    @Override
    public void error(String info) {
        // Each failure message reported by the presenter is shown as a warning toast.
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Same result as the back icon. Returning true stops the default back handling from also
        // running, and other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(LoginActivity.class);
            finish();
            return true;
        } return super.onKeyDown(keyCode, event);

    }
}
