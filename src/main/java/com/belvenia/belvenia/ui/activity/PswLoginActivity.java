/*
 * Password login screen. The login button stays disabled until the agreement toggle is checked,
 * and login checks that the password and phone are non-empty before calling the presenter.
 * loginSuccess writes the returned token and profile into UserConfig and then routes by those
 * stored values. With no referee id it goes to the invitation code screen. With a referee id but a
 * city of "0" or empty it goes to personal information, and otherwise to the main screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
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
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.presenter.activity.PswLoginPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.PswLoginView;

public class PswLoginActivity extends BaseActivity implements PswLoginView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.agree_iv)
    LinearLayout agreeIv;
    @BindView(R.id.uesr_agreement_tv)
    TextView uesrAgreementTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    PswLoginPresenter presenter;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_login);
        presenter = new PswLoginPresenter(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The button starts disabled to match isCheck being false; only the agreement toggle
        // enables it.
        loginBtn.setEnabled(false);

    }

    @OnClick({R.id.back_iv, R.id.login_btn, R.id.uesr_agreement_tv, R.id.forget_password_tv, R.id.code_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.login_btn:
                // The password is checked before the phone, so when both are empty only the
                // password warning shows.
                if (passwordEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("密码不能为空");
                } else if (phoneNumEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("手机号不能为空");
                } else {
                    presenter.login(phoneNumEt.getText().toString(), passwordEt.getText().toString());
                }
                break;
            case R.id.uesr_agreement_tv:
                openActivity(AgreementActivity.class);
                break;
            case R.id.forget_password_tv:
                Bundle bundle = new Bundle();
                // psw_way 0 is passed to ForgetPswActivity as its mode value.
                bundle.putInt("psw_way", 0);
                openActivity(ForgetPswActivity.class, bundle);
                break;
            case R.id.code_login_tv:
                openActivity(CodeLoginActivity.class);
                // Finishing here swaps this screen for code login instead of stacking the two.
                finish();
                break;
        }
    }

    /**
     * Flips isCheck and keeps the toggle's selected state, the button's enabled state and its red
     * or gray background in step with it.
     */
    @OnClick(R.id.agree_iv)
    public void onViewClicked() {
        if (!isCheck) {
            loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_red));
            agreeIv.setSelected(true);
            loginBtn.setEnabled(true);
            isCheck = true;
        } else {
            loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
            agreeIv.setSelected(false);
            loginBtn.setEnabled(false);
            isCheck = false;
        }
    }

    boolean isCheck = false;

    @Override
    public void load() {

    }

    /**
     * Persists every profile field before routing, because the routing reads the referee id and
     * city back from UserConfig, not from the bean.
     */
    @Override
    public void loginSuccess(UsersBean usersBean) {
        //更新用户配置信息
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
        // The birthday is stored only when it is non-null and non-empty; it is parsed as an
        // integer before TimeUtil formats it, so a non-numeric value throws NumberFormatException.
        if (!"".equals(usersBean.getUser().getBirthday()) && usersBean.getUser().getBirthday() != null) {
            UserConfig.setUserBirth(TimeUtil.getStrTimeLine(Integer.parseInt(usersBean.getUser().getBirthday())));
        }
        // Gender is parsed as an integer, so a non-numeric value throws here.
        UserConfig.setUserSex(Integer.parseInt(usersBean.getUser().getGender()));
        UserConfig.setSpId(String.valueOf(usersBean.getUser().getId()));

        if (!UserConfig.getRefereeID().equals("") && UserConfig.getRefereeID() != null) {
            // A city of "0" or empty counts as an incomplete profile and sends the user to fill in
            // personal information.
            if (UserConfig.getCity().equals("0") || UserConfig.getCity().equals("")) {
                openActivity(PersonInformationActivity.class);
                finish();
            } else {
                openActivity(MainActivity.class);
                finish();
            }
        } else {
            openActivity(InvitationCodeActivity.class);
            finish();
        }
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }
}
