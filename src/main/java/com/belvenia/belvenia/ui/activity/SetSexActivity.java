/*
 * Lets the user pick a value from a selection dialog and save it through the presenter. Tapping
 * the text view opens DialogUtils' sex dialog, and its callback writes the chosen string into that
 * view. Save maps the displayed text to "1" or "0" and calls presenter.setSex. setSuccess then
 * closes the screen.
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
import com.belvenia.belvenia.presenter.activity.SetSexPresenter;
import com.belvenia.belvenia.util.DialogUtils;
import com.belvenia.belvenia.view.activity.SetSexView;

public class SetSexActivity extends BaseActivity implements SetSexView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.set_sex_tv)
    TextView setSexTv;

    @BindView(R.id.save_btn)
    Button saveBtn;

    private SetSexPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sex);
        ButterKnife.bind(this);
        presenter = new SetSexPresenter(this);
    }

    @OnClick({R.id.back_iv, R.id.save_btn,R.id.set_sex_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.set_sex_tv:
                // The dialog only updates the text view. Nothing is sent until save is pressed.
                Dialog dialog = DialogUtils.getInstance().sexDialog(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String s) {
                        setSexTv.setText(s);
                    }
                });
                dialog.show();
                break;
            case R.id.save_btn:
                // Compares the displayed text exactly: "男" sends "1", and any other text sends
                // "0".
                if(setSexTv.getText().toString().equals("男")){
                    presenter.setSex("1");
                }else {
                    presenter.setSex("0");
                }
                break;
        }
    }

    @Override
    public void setSuccess() {
        finish();
    }

    /**
     * error and load do nothing, so a failed save leaves the screen open with the chosen text.
     */
    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
