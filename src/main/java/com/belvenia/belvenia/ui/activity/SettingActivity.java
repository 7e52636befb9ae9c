/*
 * Settings screen that handles going back, opening the suggestion screen, clearing the cache and
 * logging out. Logout happens locally: it clears and commits the UserConfig editor, resets the
 * request token to empty, opens LoginActivity, and finishes both this activity and the main
 * activity. The presenter's logoutSuccess callback also opens the login screen, but it closes only
 * this activity.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.presenter.activity.SettingPresenter;
import com.belvenia.belvenia.util.CleanMessageUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.SettingView;

public class SettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.about_tv)
    TextView aboutTv;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;

    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The presenter is created before binding here. Neither step depends on the other.
        presenter = new SettingPresenter(this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_iv, R.id.about_rl, R.id.suggest_iv, R.id.clear_tv, R.id.logout_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.suggest_iv:
                openActivity(SuggestActivity.class);
                break;
            case R.id.clear_tv:
                // Clears cached data for this context, then confirms with a warning-style toast.
                CleanMessageUtil.clearAllCache(SettingActivity.this);
                ToastUtil.getInstance().showWarnToast("缓存已清除");
                break;
            case R.id.logout_ll:
                // commit writes the cleared editor state synchronously before the login screen
                // opens.
                UserConfig.editor.clear();
                UserConfig.editor.commit();
                // The token is reset separately from the stored settings, so later requests carry
                // an empty token.
                UserConfig.setRequestToken("");
                openActivity(LoginActivity.class);
                finish();
                // Finishing the static main activity reference stops Back from returning to the
                // main screen after logout.
                MainActivity.mainActivity.finish();
                break;
        }
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void logoutSuccess() {
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void load() {

    }
}
