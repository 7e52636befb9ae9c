/*
 * Collects a phone number, a verification code, a name and a number, and submits them through the
 * presenter. Requesting a code starts a 60-second countdown only after the presenter reports
 * success; during the countdown the code button cannot be clicked. A successful submission opens
 * JoinActivity and closes this screen. Failures are only shown as a warning toast.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.presenter.activity.JoinInPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.JoinInView;

//加盟申请
public class JoinInActivity extends BaseActivity implements JoinInView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.num_et)
    EditText numEt;
    @BindView(R.id.ok_btn)
    Button okBtn;
    private JoinInPresenter presenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_in);
        ButterKnife.bind(this);
        presenter=new JoinInPresenter(this);
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.back_iv, R.id.get_code_tv, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                // The phone text is passed exactly as typed.
                presenter.getCode(phoneNumEt.getText().toString());
                break;
            case R.id.ok_btn:
                presenter.applicants(phoneNumEt.getText().toString(),codeEt.getText().toString(),nameEt.getText().toString(),numEt.getText().toString());
                break;
        }
    }

    @Override
    public void applicants(){
        openActivity(JoinActivity.class);
        finish();
    }
    @Override
    public void getCode(CodeBean bean){
        // Only success starts the countdown, so a failed request leaves the button clickable.
        downCount();
    }
    @Override
    public void error(String info)
    {
        ToastUtil.getInstance().showWarnToast(info);

    }
    @Override
    public void load() {
    }
    // 计时器
    public void downCount(){
        //构造CountDownTimer对象：共60秒，每秒回调一次
        timer=new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText(millisUntilFinished / 1000+"s");
                getCodeTv.setClickable(false);
            }

            public void onFinish() {
                // Makes the button clickable again and restores its original label so a new code
                // can be requested.
                getCodeTv.setClickable(true);
                getCodeTv.setText(R.string.get_code_num);
            }
        }.start();
    }
    // 生命周期方法，在界面被关闭时，关闭定时器
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // timer stays null until a code has been sent. Cancelling it stops further ticks from
        // writing to the views after the screen is gone.
        if(timer!=null){
            timer.cancel();
        }
    }
}
