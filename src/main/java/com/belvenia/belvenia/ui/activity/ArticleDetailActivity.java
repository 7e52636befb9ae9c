/*
 * Shows one article with its comments and lets the user post a new comment. Loading is chained:
 * initView requests the comments, and getCommentSuccess builds the adapter, then requests the
 * article detail and the comment count. getArticleSuccess inflates a header holding the HTML body,
 * title and time, attaches it to the list once, and sets the adapter. A posted comment triggers
 * writeCommentSuccess, which reloads the comments and so restarts the whole chain. id, adapter and
 * hasHeader are shared across these callbacks.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ArticleDeteilAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.bean.ArticleCommentNumBean;
import com.belvenia.belvenia.bean.ArticleDetailBean;
import com.belvenia.belvenia.presenter.activity.ArticleDetailPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.ArticleDetailView;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity implements ArticleDetailView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.write_comment_et)
    EditText writeCommentEt;
    @BindView(R.id.write_tv)
    TextView writeTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.comment_rl)
    RelativeLayout commentRl;

    private ArticleDetailPresenter presenter;
    /**
     * Re-inflated on every getArticleSuccess. Only the first inflated header is added to the list,
     * guarded by hasHeader.
     */
    private View headerView;
    private ArticleDeteilAdapter adapter;
    /**
     * Keeps repeated detail loads, such as after posting a comment, from stacking several headers.
     */
    private boolean hasHeader=false;
    /**
     * Stays -1 only until initView runs. Bundle.getInt returns 0, not -1, when the key is missing.
     */
    int id=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        presenter=new ArticleDetailPresenter(this);
        initView();
    }
    private void initView() {
        // Requires the launching Intent to carry extras, since getExtras() is dereferenced
        // directly.
        id=getIntent().getExtras().getInt("article");
        presenter.getArticleComment(String.valueOf(id));
    }

    @OnClick({R.id.back_iv, R.id.write_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.write_tv:
                // Only empty text is rejected. A string of spaces has a length above 0 and is
                // posted.
                if(writeCommentEt.getText().toString().length()>0)
                presenter.wtriteComment(writeCommentEt.getText().toString(),id);
                else
                    ToastUtil.getInstance().showWarnToast("评论不能为空");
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
    public void getArticleSuccess(ArticleDetailBean bean) {
        headerView=LayoutInflater.from(this).inflate(R.layout.header_article,null);
        // The WebView lives inside the header layout, not in the activity's own layout.
        WebView tv=headerView.findViewById(R.id.html_tv);
        TextView titleHeaderTv=headerView.findViewById(R.id.header_title_tv);
        TextView timeHeaderTv=headerView.findViewById(R.id.header_time_tv);

        tv.setVerticalScrollBarEnabled(true);
        tv.setHorizontalScrollBarEnabled(false);
        tv.getSettings().setUseWideViewPort(true);
        tv.getSettings().setLoadWithOverviewMode(true);
        tv.getSettings().setJavaScriptEnabled(true);

        tv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//屏幕自适应网页
        tv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 60) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        tv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//API21
            //处理https和http混合的问题
            tv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        tv.loadDataWithBaseURL(null,bean.getContent(), "text/html", "UTF-8", null);

        titleHeaderTv.setText(bean.getTitle());
        titleTv.setText(bean.getTitle());
        // created_at is a numeric string parsed as int, for example "1500000000". Non-numeric text
        // throws NumberFormatException.
        if(bean.getCreated_at()!=null)
        timeHeaderTv.setText(TimeUtil.getStrTimeLine(Integer.parseInt(bean.getCreated_at())));
        if(!hasHeader){
            // On older platform versions a ListView header must be added before setAdapter, which
            // is why this step precedes it.
            lv.addHeaderView(headerView);
            hasHeader=true;
        }
        // Relies on getCommentSuccess having built adapter first. The chain guarantees this, since
        // the detail is only requested from there.
        lv.setAdapter(adapter);
    }

    @Override
    public void getCommentSuccess(ArticleCommentBean bean) {
        List<ArticleCommentBean.DataBean> list=bean.getData();
        adapter=new ArticleDeteilAdapter(this,list);
        // The braceless if covers only the detail request. The count request on the next line runs
        // even when id is -1.
        if(id!=-1)
        presenter.getArticleDetail(String.valueOf(id));
        presenter.getArticleCommentNum(String.valueOf(id)) ;
    }

    @Override
    public void getCommentNumSuccess(ArticleCommentNumBean bean) {
        // Hides the count row when data is null, "0" or the literal string "null". For example,
        // "3" shows the row with 3, and "0" hides it.
        if(!"0".equals(bean.getData())&&bean.getData()!=null&&!"null".equals(bean.getData())) {
            commentRl.setVisibility(View.VISIBLE);
            numTv.setText(bean.getData());
        }
        else
            commentRl.setVisibility(View.GONE);
    }

    @Override
    public void writeCommentSuccess() {
        // Reloading the comments also re-requests the detail and the count through
        // getCommentSuccess. The input is cleared only after a successful post.
        presenter.getArticleComment(String.valueOf(id));
        writeCommentEt.getText().clear();
    }
}
