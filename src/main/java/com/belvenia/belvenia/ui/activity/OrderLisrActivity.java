/*
 * Lists one user's orders in a pull-to-refresh list, paged five at a time. The user id comes from
 * the launching intent's extras and is sent with every request. Pull-down clears the rows and
 * reloads page 0, pull-up asks for the next page, and getOrderListSuccess adds each result to the
 * adapter and ends the pull animation after one second.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.OrderListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.ReOrderListBean;
import com.belvenia.belvenia.presenter.activity.OrderListPresenter;
import com.belvenia.belvenia.view.activity.OrderListView;

import java.util.ArrayList;
import java.util.List;

public class OrderLisrActivity extends BaseActivity implements OrderListView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    private OrderListPresenter presenter;

    /**
     * Row list handed to the adapter; only a pull-down or a result that arrives while the list is
     * hidden clears it.
     */
    private List<ReOrderListBean.DataBean> data = new ArrayList<>();
    private String userId;
    private OrderListAdapter adapter;
    /**
     * page is the zero-based page index and num the page size sent with every request.
     */
    int page = 0;
    int num = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_lisr);
        ButterKnife.bind(this);
        presenter = new OrderListPresenter(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // Expects the launching intent to carry extras with a "user_id" string.
        userId = extras.getString("user_id");

        adapter = new OrderListAdapter(this, data);
        lv.setAdapter(adapter);

        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request means the reloaded page 0 is not added after old
                // rows.
                data.clear();
                page = 0;
                presenter.getOrderList(num, page, userId);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = page + 1;
                presenter.getOrderList(num, page, userId);
            }
        });

        // The first request always asks for page 0, matching the starting value of page.
        presenter.getOrderList(num, 0, userId);
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getOrderListSuccess(ReOrderListBean bean) {
        // The result is appended whatever page it belongs to, so order of arrival decides row
        // order.
        List<ReOrderListBean.DataBean> list = bean.getData();
        if (data != null) {
            boolean shown = lv.isShown();
            // While the list is hidden the old rows are cleared first; while shown the new page is
            // appended.
            if (!shown) {

                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // The one-second delay keeps the refresh indicator visible before it is closed.
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                }, 1000);

            } else {
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                }, 1000);
            }
        }

    }

}
