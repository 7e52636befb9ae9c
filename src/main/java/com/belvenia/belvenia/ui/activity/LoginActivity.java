/*
 * Login screen with two routes: the phone option hands over to CodeLoginActivity and closes this
 * screen, while the WeChat option goes through the inherited ShareActivity flow. When
 * onWechatInfoObtain receives WeChat account data, it passes the data to LoginPresenter for
 * registration. The presenter answers through the LoginView methods. WXSuccess then copies the
 * returned user into UserConfig and picks the next screen from what the account still lacks. The
 * presenter is created in onCreate, right after the views are bound, because every later callback
 * relies on it.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.sharelib.share.ShareUserInfo;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.ShareActivity;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.presenter.activity.LoginPresenter;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.LoginView;

public class LoginActivity extends ShareActivity implements LoginView {
    @BindView(R.id.login_with_wechat_ll)
    LinearLayout loginWithWechatLl;
    @BindView(R.id.login_with_phone_tv)
    TextView loginWithPhoneTv;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press always prompts.
     */
    private long lastBackPressed;


    private String uid;
    private String name;
    private String token;
    private String other;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
    }

    @OnClick({R.id.login_with_wechat_ll, R.id.login_with_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_with_wechat_ll:
                // Delegates to the inherited bindWechat and does no other work here.
                bindWechat();

                break;
            case R.id.login_with_phone_tv:
                // Phone login replaces this screen: finish removes it from the back stack, so
                // pressing back on the code screen does not return here.
                openActivity(CodeLoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onWechatInfoObtain(ShareUserInfo info) {
        uid = info.externalUid;
        name = info.externalName;
        token = info.token;
        other = info.other;
        // Builds a log line with id, name, extra data and avatar, one per line.
        String message = info.externalUid + "\n" + info.externalName + "\n" + info.other + "\n" + info.avatar;
        Log.e("onWechatInfoObtain", message);
        // All five values go to the presenter, and its answer comes back through the LoginView
        // methods below.
        presenter.WXregister(info.externalUid, info.externalName, info.token, info.other, info.avatar);
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    @Override
    public void onBackPressed() {
        // Example: a prompt at 10 000 ms and a press at 11 500 ms differ by 1 500, so this screen
        // finishes. A press at 12 500 ms differs by 2 500, so it prompts again and resets the
        // timer.
        if (System.currentTimeMillis() - lastBackPressed < 2000) {
            finish();
        } else {
            lastBackPressed = System.currentTimeMillis();
            showToast("再次点击退出应用");
        }
    }


    @Override
    public void WXSuccess(UsersBean bean) {
        // Every profile field is stored before routing, so whichever screen opens next can read it
        // from UserConfig.
        UserConfig.setRequestToken(bean.getToken());
        UserConfig.setAvatar(bean.getUser().getAvatar());
        UserConfig.setLevel(bean.getUser().getLevel());
        UserConfig.setSpUserLevel(bean.getUser().getUser_level());
        UserConfig.setRefereeCode(bean.getUser().getRefereeCode());
        UserConfig.setRefereeID(bean.getUser().getReferee_id());
        UserConfig.setNickName(bean.getUser().getNickname());
        UserConfig.setSpBalance(bean.getUser().getBalance());
        UserConfig.setSpIncome(bean.getUser().getIncome());
        UserConfig.setUserMobile(bean.getUser().getMobile());
        UserConfig.setCity(bean.getUser().getCity());
        UserConfig.setArea(bean.getUser().getArea());
        UserConfig.setProvince(bean.getUser().getProvince());
        // The checks run in a fixed order and the first gap wins: missing phone, then missing
        // referee id, then missing city. Null and empty both count as missing. For example, a user
        // with a phone, a referee id and city "0" goes to PersonInformationActivity. Every branch
        // finishes this screen.
        if (bean.getUser().getMobile() == null || "".equals(bean.getUser().getMobile())) {
            openActivity(BindPhoneActivity.class);
            finish();
        } else {
            if (bean.getUser().getReferee_id() == null || "".equals(bean.getUser().getReferee_id())) {
                openActivity(InvitationCodeActivity.class);
                finish();
            } else {
                // Reads back the city stored above and treats "0" as well as an empty string as no
                // city chosen.
                if (UserConfig.getCity().equals("0") || UserConfig.getCity().equals("")) {
                    openActivity(PersonInformationActivity.class);
                    finish();
                } else {
                    openActivity(MainActivity.class);
                    finish();
                }
            }
        }
    }
}
