/*
 * Lets the user pick a birth date and save it. Tapping the date text opens a date dialog whose
 * chosen string is written into setBirthTv; Save passes that text to SetBirthPresenter.setBirth,
 * and setBirthSuccess closes the screen. The back arrow closes it without saving.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.util.DialogUtil;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.presenter.activity.SetBirthPresenter;
import com.belvenia.belvenia.util.DialogUtils;
import com.belvenia.belvenia.view.activity.SetBirthView;

public class SetBirthActivity extends BaseActivity implements SetBirthView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.set_birth_tv)
    TextView setBirthTv;
    @BindView(R.id.save_btn)
    Button saveBtn;

    private SetBirthPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_birth);
        ButterKnife.bind(this);
        presenter=new SetBirthPresenter(this);
    }

    @OnClick({R.id.back_iv,R.id.save_btn,R.id.set_birth_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_btn:
                // Sends whatever the text view holds, so if no date was picked the layout's
                // initial text is sent unchanged.
                presenter.setBirth(setBirthTv.getText().toString());
                break;
            case R.id.set_birth_tv:
                // The dialog's result string goes straight into setBirthTv, so the saved format is
                // whatever dateDialog produces.
                Dialog dateDialog = DialogUtils.getInstance().dateDialog(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String s) {
                        setBirthTv.setText(s);
                    }
                });
                dateDialog.show();
                break;
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public void setBirthSuccess() {
        // The screen closes only after the presenter reports success; error is empty, so a failed
        // save leaves it open with no message.
        finish();
    }
}
