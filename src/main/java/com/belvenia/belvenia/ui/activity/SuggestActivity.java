/*
 * Collects a feedback text and sends it. Submit trims the input, warns and stops when nothing is
 * left, and otherwise hands the text to the presenter. suggestSuccess confirms with a toast and
 * closes the screen. error only shows the message, so the typed text stays in the field for
 * another try. Nothing is stored locally.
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
import com.belvenia.belvenia.presenter.activity.SuggestPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.SuggestView;

/**
 * Sends feedback, opened from SettingActivity.
 */
public class SuggestActivity extends BaseActivity implements SuggestView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.suggest_et)
    EditText suggestEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private SuggestPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        presenter = new SuggestPresenter(this);
    }

    @OnClick({R.id.back_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.submit_btn:
                // Trimming makes input of only spaces or line breaks count as empty; for example "
                // " trims to length 0 and gets the warning.
                String content = suggestEt.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请输入反馈内容");
                    return;
                }
                // The screen stays open until the presenter reports back, and it closes only on
                // success.
                presenter.suggest(content);
                break;
        }
    }

    @Override
    public void suggestSuccess() {
        ToastUtil.getInstance().showWarnToast("反馈提交成功");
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
