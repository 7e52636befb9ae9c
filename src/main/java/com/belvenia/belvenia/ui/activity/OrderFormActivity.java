/*
 * Shows one month's orders in a pull-to-refresh list together with a money total for that month.
 * initView builds the month filter dateStr from the current date, then asks the presenter for the
 * first page and the total. Pulling down, pulling up or picking a month in the dialog re-runs both
 * requests with the shared num, page and dateStr. The presenter answers through getListSuccess,
 * getMoneySuccess or error, and each list answer or error ends the pull animation after a
 * one-second delay.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.util.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.OrderFromAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.OrderMoneyBean;
import com.belvenia.belvenia.bean.OrderSinceBean;
import com.belvenia.belvenia.presenter.activity.OrderFormPresenter;
import com.belvenia.belvenia.util.DialogUtils;
import com.belvenia.belvenia.view.activity.OrderFormView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderFormActivity extends BaseActivity implements OrderFormView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_iv)
    LinearLayout dateIv;
    @BindView(R.id.order_lv)
    PullToRefreshListView orderLv;

    private OrderFormPresenter presenter;

    /**
     * Row list handed to the adapter; it is cleared on pull-down and whenever a page-0 result
     * arrives.
     */
    List<OrderSinceBean.DataBean> data = new ArrayList<>();
    private OrderFromAdapter adapter;
    /**
     * num is the page size sent with every list request; page is the zero-based page index, reset
     * to 0 on refresh or month change and incremented on pull-up.
     */
    int num = 6;
    int page = 0;
    /**
     * Month filter in "year-MM" form, sent with both the list and the total request.
     */
    private String dateStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form);
        ButterKnife.bind(this);
        presenter = new OrderFormPresenter(this);
        initView();
    }

    private void initView() {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here.
        int month = cal.get(Calendar.MONTH) + 1;

        // Pads single-digit months so dateStr always has a two-digit month, e.g. 3 becomes "-03";
        // the label uses the same digits between " 年 " and " 月".
        if (month < 10) {
            dateStr = year + "-0" + month;
            dateTv.setText(year + " 年 0" + month + " 月");
        } else {
            dateStr = year + "-" + month;
            dateTv.setText(year + " 年 " + month + " 月");
        }

        adapter = new OrderFromAdapter(this, data);
        orderLv.setAdapter(adapter);

        // BOTH turns on pull-down refresh and pull-up paging on the same list.
        orderLv.setMode(PullToRefreshBase.Mode.BOTH);
        orderLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over from page 0 and fetches the total again as well.
                data.clear();
                page = 0;
                presenter.getListZT(num, page, dateStr);
                presenter.getListMoney(dateStr);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page; the total is requested again each time.
                page = page + 1;
                presenter.getListZT(num, page, dateStr);
                presenter.getListMoney(dateStr);
            }
        });

        // First load: page 0 and the total for the current month.
        presenter.getListZT(num, page, dateStr);
        presenter.getListMoney(dateStr);
    }

    @Override
    public void load() {

    }

    @OnClick({R.id.back_iv, R.id.date_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.date_iv:
                Dialog dateDialog = DialogUtils.getInstance().dateDialogMonth(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String data) {
                        dateTv.setText(data);
                        // When the dialog returns text in the label's format, removing " 月" and
                        // turning " 年 " into "-" gives back the "year-MM" form built in initView.
                        // Resetting page to 0 makes getListSuccess drop the previous month's rows.
                        String date = data.replaceAll(" 月", "").replaceAll(" 年 ", "-");
                        dateStr = date;
                        page = 0;
                        presenter.getListZT(num, page, date);
                        presenter.getListMoney(date);
                    }
                });
                dateDialog.show();
                break;
        }
    }

    @Override
    public void error(String info) {
        // A failed list or total request ends the pull, so the list can be pulled again.
        orderLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind in the view binding sets orderLv to null, so a delayed run after the
                // views are released returns early.
                if (orderLv == null) return;
                orderLv.onRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void getListSuccess(OrderSinceBean bean) {

        // A page-0 result replaces the rows instead of adding to them.
        if (page == 0) {
            data.clear();
        }
        List<OrderSinceBean.DataBean> list = bean.getData();

        if (data != null) {
            // While the list is hidden the rows are cleared before the new ones are added; while
            // it is shown the new page is appended.
            boolean shown = orderLv.isShown();
            if (!shown) {

                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // The one-second delay keeps the refresh indicator visible before it is closed.
                orderLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (orderLv == null) return;
                        orderLv.onRefreshComplete();
                    }
                }, 1000);

            } else {
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                orderLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (orderLv == null) return;
                        orderLv.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void getMoneySuccess(OrderMoneyBean bean) {
        // The total from the response is shown as it arrives, prefixed with the yen sign.
        moneyTv.setText("¥" + bean.getData());
    }

}
