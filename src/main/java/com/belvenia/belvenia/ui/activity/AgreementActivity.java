/*
 * Shows an agreement text as HTML. On create it binds the views, builds a presenter with this
 * activity as its view, and requests agreement 1. When the presenter calls back agreementSuccess,
 * the WebView is configured and the returned content is rendered in it. The loading indicator is
 * dismissed once page progress reaches 60. load and error do nothing here.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.presenter.activity.AgreementPresenter;
import com.belvenia.belvenia.view.fragment.AgreementView;

public class AgreementActivity extends BaseActivity implements AgreementView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.content_tv)
    WebView tvContent;

    private AgreementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        presenter=new AgreementPresenter(this);

        // The argument 1 goes to the presenter unchanged. The WebView is only configured later,
        // when the result arrives in agreementSuccess.
        presenter.agreement(1);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public void agreementSuccess(AgreementBean bean) {
        // 设置滚动条
        tvContent.setVerticalScrollBarEnabled(true);
        tvContent.setHorizontalScrollBarEnabled(false);
        // Wide viewport plus overview mode zoom the page out so its width fits the screen.
        tvContent.getSettings().setUseWideViewPort(true);
        tvContent.getSettings().setLoadWithOverviewMode(true);
        tvContent.getSettings().setJavaScriptEnabled(true);

        tvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//屏幕自适应网页
        tvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is dismissed at 60 percent rather than 100, so it can disappear before
                // rendering ends. Every later progress update at or above 60 calls dismissLoading
                // again.
                if (newProgress >= 60) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        tvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//API21
            //处理https和http混合的问题
            tvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL the document is treated as about:blank, so relative links or image
        // paths in the content do not resolve. The content is decoded as UTF-8 HTML.
        tvContent.loadDataWithBaseURL(null,bean.getContent(), "text/html", "UTF-8", null);

    }
}
