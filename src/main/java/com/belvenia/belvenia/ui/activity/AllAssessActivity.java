/*
 * Lists the comments for one goods item. It reads "goods_id" from the launch extras and asks the
 * presenter for comments. When getCommentSuccess returns, it fills the ListView through an
 * AssessAapter. The back icon finishes the screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.AssessAapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.presenter.activity.AllAssessPresenter;
import com.belvenia.belvenia.view.activity.AllAssessView;

import java.util.List;

public class AllAssessActivity extends BaseActivity implements AllAssessView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.assess_lv)
    ListView assessLv;

    private AllAssessPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_assess);
        ButterKnife.bind(this);
        presenter=new AllAssessPresenter(this);
        initView();
    }

    private void initView() {
        // Requires the launching Intent to carry extras, since getExtras() is dereferenced
        // directly. If the "goods_id" key is absent, id is null and is still sent to the
        // presenter.
        String id=getIntent().getExtras().getString("goods_id");
        presenter.getComment(id);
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
    public void getCommentSuccess(CommentBean bean) {
        List<CommentBean.DataBean> list=bean.getData();
        // Each successful load builds a new adapter and replaces the previous one instead of
        // updating it.
        AssessAapter assessAapter=new AssessAapter(this,list);
        assessLv.setAdapter(assessAapter);
    }
}
