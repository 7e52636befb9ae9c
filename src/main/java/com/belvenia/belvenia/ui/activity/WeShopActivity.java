/*
 * Lists articles, requesting them from the presenter as soon as the screen is created. On success
 * it shows them through a WeShopAdapter. Tapping a row opens ArticleDetailActivity with that
 * article's id in the "article" extra.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.WeShopAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.ArticleBean;
import com.belvenia.belvenia.presenter.activity.WeShopPresenter;
import com.belvenia.belvenia.view.activity.WeShopView;

import java.util.List;

public class WeShopActivity extends BaseActivity implements WeShopView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.we_shop_lv)
    ListView weShopLv;
    private WeShopPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_shop);
        ButterKnife.bind(this);
        presenter = new WeShopPresenter(this);
        initView();
    }

    private void initView() {
        presenter.getArticle();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getArticleSuccess(ArticleBean bean) {
        // Final so the click listener below can look up the tapped row; a ListView with no headers
        // gives positions that match list indices directly.
        final List<ArticleBean.DataBean> data = bean.getData();
        WeShopAdapter adapter = new WeShopAdapter(this, data);
        weShopLv.setAdapter(adapter);

        weShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the id is passed; the detail screen reads it under the "article" key.
                bundle.putInt("article", data.get(position).getId());
                openActivity(ArticleDetailActivity.class, bundle);

            }
        });
    }

    /**
     * Failures are ignored, so the list stays empty.
     */
    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
