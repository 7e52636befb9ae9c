package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.RecommendCodeBean;
import com.belvenia.belvenia.presenter.activity.RecommendCodePresenter;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.RecommendCodeView;

/**
 * The user's referral code, with its QR code and a share button. Opened from the My tab and from
 * RecommendActivity.
 */
public class RecommendCodeActivity extends BaseActivity implements RecommendCodeView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.share_rl)
    RelativeLayout shareRl;

    private RecommendCodePresenter presenter;
    /**
     * The referee code stored at login and refreshed by the My tab.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_code);
        ButterKnife.bind(this);
        presenter = new RecommendCodePresenter(this);
        initView();
    }

    private void initView() {
        code = UserConfig.getRefereeCode();
        codeTv.setText(code);
        presenter.getQCode(code);
    }

    @OnClick({R.id.back_iv, R.id.share_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_tv:
                // Shares the code as text through the system share sheet.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我的推荐码：" + code);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }

    @Override
    public void getRecommendCodeSuccess(RecommendCodeBean bean) {
        // data is the URL of the QR picture made from the code.
        GlideApp.with(this).load(bean.getData()).into(codeIv);
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
