/*
 * Lists paged transfer or withdrawal records, chosen by the int extra "tran_or_withdraw" (1 for
 * transfers, 2 for withdrawals). The presenter loads pages of num rows and reports back through
 * the view callbacks. A success callback appends the rows to the active adapter, and an error
 * shows a toast and steps the page back. Pull-down clears the list and reloads page 0, and pull-up
 * asks for the next page. Each callback closes the refresh spinner one second later.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.TransactionDetailsAdapter;
import com.belvenia.belvenia.adapter.WithDrawDetailsAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.bean.WithDrawBean;
import com.belvenia.belvenia.presenter.activity.TranscationDetailsPresenter;
import com.belvenia.belvenia.view.activity.TranscationDetailsView;
import com.belvenia.belvenia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsActivity extends BaseActivity implements TranscationDetailsView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.transaction_lv)
    PullToRefreshListView transactionLv;
    private TranscationDetailsPresenter presenter;
    /**
     * Selects the list and adapter in use; a value other than 1 or 2 builds no adapter and
     * requests nothing.
     */
    private int type;
    /**
     * Handed to the transfer adapter; only one of data and datas is in use on a given screen.
     */
    private List<TransfreBean.DataBean> data = new ArrayList<>();
    private List<WithDrawBean.DataBean> datas = new ArrayList<>();
    private TransactionDetailsAdapter adapter;
    private WithDrawDetailsAdapter adapterW;
    /**
     * Zero-based page index; after the first load and two pull-ups it is 2.
     */
    int page = 0;
    /**
     * Page size sent with every request.
     */
    int num = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);

        presenter = new TranscationDetailsPresenter(this);
        initView();
    }

    private void initView() {
        // getExtras() must not be null; a missing key gives 0, which matches neither branch.
        type = getIntent().getExtras().getInt("tran_or_withdraw");
        if (1 == type) {
            titleTv.setText(getResources().getString(R.string.tran_details));
            adapter = new TransactionDetailsAdapter(this, data,type);
            transactionLv.setAdapter(adapter);

            // BOTH turns on pull-down refresh and pull-up load-more together.
            transactionLv.setMode(PullToRefreshBase.Mode.BOTH);
            transactionLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Cleared before the page resets so the fresh page 0 does not land after the
                    // old rows.
                    data.clear();
                    page = 0;
                    presenter.getTransfer(num, page);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Incremented before the request, so pull-up asks for the page after the last
                    // one loaded.
                    page++;

                    presenter.getTransfer(num, page);

                }
            });

            // First load of page 0 once the listener is in place.
            presenter.getTransfer(num,page);
        } else if (2 == type) {
            titleTv.setText(getResources().getString(R.string.withdraw_details));
            adapterW = new WithDrawDetailsAdapter(this, datas, type);
            transactionLv.setAdapter(adapterW);

            transactionLv.setMode(PullToRefreshBase.Mode.BOTH);
            transactionLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    datas.clear();
                    page = 0;
                    presenter.getWithDraw(num, page);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page++;

                    presenter.getWithDraw(num, page);

                }
            });
            presenter.getWithDraw(num,page);
        }


    }


    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void getTransferSuccess(TransfreBean bean) {
        List<TransfreBean.DataBean> list = bean.getData();
        if (data != null) {
            // When the list is not shown (it or a parent is hidden), data is cleared first, so the
            // new rows replace the old ones instead of adding to them.
            if (!transactionLv.isShown()) {
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // The spinner closes after a one-second delay rather than at once.
                transactionLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transactionLv.onRefreshComplete();
                    }
                }, 1000);
            } else {
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                transactionLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transactionLv.onRefreshComplete();
                    }
                }, 1000);

            }
        }
    }

    /**
     * Same flow as getTransferSuccess, for withdrawal rows, datas and adapterW.
     */
    @Override
    public void getWithDrawSuccess(WithDrawBean bean) {
        List<WithDrawBean.DataBean> list = bean.getData();
        if (datas != null) {
            if (!transactionLv.isShown()) {
                datas.clear();
                adapterW.addLast(list);
                adapterW.notifyDataSetChanged();
                transactionLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transactionLv.onRefreshComplete();
                    }
                }, 1000);
            } else {
                adapterW.addLast(list);
                adapterW.notifyDataSetChanged();
                transactionLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transactionLv.onRefreshComplete();
                    }
                }, 1000);

            }
        }
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
        // A failed load gives back its page step, so the next pull asks for that page again.
        page--;
        // The spinner is closed on failure too, so a failed pull does not leave it spinning.
        transactionLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                transactionLv.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void load() {

    }
}
