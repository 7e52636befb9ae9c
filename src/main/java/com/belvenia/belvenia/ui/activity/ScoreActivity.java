/*
 * Shows a pull-to-refresh list of score records, loaded from ScorePresenter in pages of 20, with
 * the total score from UserConfig above it. Pulling down clears the rows and reloads page 0.
 * Pulling up asks for the next page. Every reply lands in getScoreSuccess, which adds the page to
 * the adapter and ends the refresh animation a second later.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ScoreListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.presenter.activity.ScorePresenter;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.ScoreView;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity implements ScoreView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.score_lv)
    PullToRefreshListView scoreLv;
    private ScorePresenter presenter;

    private ScoreListAdapter adapter;
    /**
     * Passed to the adapter when it is built; a pull-down clears it before reloading.
     */
    private List<IntegralBean.DataBean> data = new ArrayList<>();
    @BindView(R.id.all_score_tv)
    TextView allScoreTv;

    /**
     * Zero-based page index and page size sent to getScore; after two pull-ups page is 2 and
     * getScore(20, 2) is sent.
     */
    int page = 0;
    int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);

        presenter = new ScorePresenter(this);
        initView();
    }

    private void initView() {
        adapter = new ScoreListAdapter(this, data);
        scoreLv.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which arrive at the two callbacks of
        // OnRefreshListener2.
        scoreLv.setMode(PullToRefreshBase.Mode.BOTH);
        scoreLv.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // A pull-down drops the loaded rows and restarts at the first page.
                        data.clear();
                        page = 0;
                        presenter.getScore(num, page);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // page is raised before the request, and the reply is appended after the
                        // rows already shown.
                        page++;
                        presenter.getScore(num, page);
                    }
                });

        // Initial load of page 0.
        presenter.getScore(num, page);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    @Override
    public void getScoreSuccess(IntegralBean bean) {
        // The total is read from stored user config, not from the reply.
        allScoreTv.setText(UserConfig.getSpIncome());

        List<IntegralBean.DataBean> list = bean.getData();

        if (data != null) {
            // When the list view is not on screen, data is cleared first so the page replaces the
            // rows; otherwise the page is appended.
            if (!scoreLv.isShown()) {
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // onRefreshComplete runs one second later through the list view's message queue
                // and hides the refresh header.
                scoreLv.postDelayed(new Runnable() {
                    public void run() {
                        scoreLv.onRefreshComplete();
                    }
                }, 1000);
            } else {
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                scoreLv.postDelayed(new Runnable() {
                    public void run() {
                        scoreLv.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }
}
