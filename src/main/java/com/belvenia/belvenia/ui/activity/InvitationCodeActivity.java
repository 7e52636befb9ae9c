/*
 * Collects an invitation code. A non-empty entry is sent to the presenter's referee call, and on
 * success the referee callback stores the entered text as the referee ID in UserConfig, opens
 * PersonInformationActivity and closes this screen. The back icon only closes the screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.presenter.activity.InvitationCodePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.InvitationCodeView;

public class InvitationCodeActivity extends BaseActivity implements InvitationCodeView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.et)
    EditText et;
    private InvitationCodePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
        presenter = new InvitationCodePresenter(this);
        // Logs the referee ID currently held in UserConfig at error level under the tag "splash".
        Log.e("splash",UserConfig.getRefereeID());
    }

    @OnClick({R.id.back_iv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.login_btn:
                // Only empty input is stopped here, with a warning toast; any other text goes to
                // presenter.referee.
                if (et.getText().toString().equals("")||et.getText().toString() == null){
                    ToastUtil.getInstance().showWarnToast("邀请码不能为空");
                }else {
                    presenter.referee(et.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    @Override
    public void referee() {
        // The field is read when the presenter reports success, so whatever text it holds at that
        // moment becomes the stored referee ID. CodeLoginActivity's check for an empty referee ID
        // then no longer matches.
        UserConfig.setRefereeID(et.getText().toString());
        openActivity(PersonInformationActivity.class);
        finish();
    }


}
