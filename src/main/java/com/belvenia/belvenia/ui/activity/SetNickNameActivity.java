/*
 * Lets the user change the nickname. The field starts filled with the stored nickname. Save trims
 * the text, rejects an empty result with a warning and otherwise passes it to the presenter. The
 * presenter answers through setSuccess, which stores the same text locally and closes the screen,
 * or through error, which only shows the message and leaves the screen open for another try.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.presenter.activity.SetNicknamePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.SetNicknameView;

/**
 * Edits the nickname, opened from MyInformationActivity, which reloads the profile on resume.
 */
public class SetNickNameActivity extends BaseActivity implements SetNicknameView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.save_btn)
    Button saveBtn;

    private SetNicknamePresenter presenter;
    /**
     * The name last sent, stored once the server accepts it.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        ButterKnife.bind(this);
        presenter = new SetNicknamePresenter(this);
        nicknameEt.setText(UserConfig.getNickName());
        // Puts the cursor after the prefilled text, so typing appends to the current name instead
        // of starting before it.
        nicknameEt.setSelection(nicknameEt.getText().length());
    }

    @OnClick({R.id.back_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_btn:
                // Trimming makes a name of only spaces count as empty, and the name sent and later
                // stored has no outer spaces.
                name = nicknameEt.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请填写昵称");
                    return;
                }
                // The local nickname stays unchanged here; it is only replaced in setSuccess, so a
                // failed request leaves the old name stored.
                presenter.setName(name);
                break;
        }
    }

    @Override
    public void setSuccess() {
        UserConfig.setNickName(name);
        ToastUtil.getInstance().showWarnToast("昵称修改成功");
        finish();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
