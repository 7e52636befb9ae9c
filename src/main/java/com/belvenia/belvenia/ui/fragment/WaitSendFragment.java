/*
 * Shows the orders fetched from AllOrderPresenter with 2 as the first argument, in a
 * pull-to-refresh list. onCreateView binds the list and creates the presenter. onViewCreated
 * builds the row callbacks as locals, creates the adapter once and makes the first request.
 * onResume, setUserVisibleHint, sinceSuccess and receiveSuccess only reset page to 0 and ask
 * again. getAllOrder, called by the presenter, replaces the rows on a page-0 answer or while the
 * list is off screen and appends them otherwise, and error undoes a failed pull-up's page step.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.AllOrederAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.presenter.fragment.AllOrderPresenter;
import com.belvenia.belvenia.ui.activity.AssessActivity;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.fragment.AllOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货Fragment
 */
public class WaitSendFragment extends BaseFragment implements AllOrderView {

    /**
     * Bound in onCreateView and set to null by onDestroyView; getAllOrder and error test it before
     * use.
     */
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private AllOrederAdapter adapter;
    private AllOrderPresenter presenter;
    Unbinder unbinder;
    /**
     * Rows behind the adapter, indexed by the pos given to row callbacks; every reload clears this
     * same list in place and never replaces it.
     */
    List<OrderBean.DataBean> data = new ArrayList<>();
    int num = 5;
    /**
     * Index of the last page requested, starting at 0; getAllOrder reads it to choose between
     * replacing and appending.
     */
    int page = 0;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needed by the request at the end of onViewCreated, which runs after this method.
        presenter = new AllOrderPresenter(this);
 
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAllOrder chooses between replacing and appending from the page field, not from this
        // request. So page goes back to 0, and this first-page response replaces the list.
        page = 0;
        presenter.getAllOrder(2, num, 0, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        Log.d("tete", "666");
        // Creates a new presenter each time the fragment becomes visible and reloads the first
        // page, which replaces the list.
        if (isVisibleToUser) {
            presenter = new AllOrderPresenter(this);
            page = 0;
            presenter.getAllOrder(2, num, 0, 0);
        }

    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {

        // The callbacks are locals passed only to the adapter built below, and that adapter is the
        // only one this class creates.
        AllOrederAdapter.OnReceive receive = new AllOrederAdapter.OnReceive() {
            @Override
            public void receive(int pos) {

                // Sends the id of the first order nested in the row without any confirmation
                // dialog; the row's getOrders() must be non-empty.
                presenter.receive(data.get(pos).getOrders().get(0).getId());
            }
        };

        AllOrederAdapter.OnRecommend recommend = new AllOrederAdapter.OnRecommend() {
            @Override
            public void recommend(int pos) {
                openActivity(AssessActivity.class);
                //评价
            }
        };

        AllOrederAdapter.OnRemindSend remindSend = new AllOrederAdapter.OnRemindSend() {
            @Override
            public void remindSend(int pos) {
                // Uses the row's own id.
                presenter.remind(data.get(pos).getId());
            }
        };

        AllOrederAdapter.OnSince since = new AllOrederAdapter.OnSince() {
            @Override
            public void since(int pos) {
                //去自提
                presenter.receive(data.get(pos).getId());
            }
        };

        AllOrederAdapter.OnCancel cancel = new AllOrederAdapter.OnCancel() {
            @Override
            public void cancel(int pos) {
                //取消订单

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                android.view.View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // The row is read at the moment OK is tapped; the cancel_rl button closes
                        // the dialog without a request.
                        presenter.cancel(data.get(pos).getId());
                        dialog.dismiss();
                    }
                });

            }
        };
        AllOrederAdapter.OnPay pay = new AllOrederAdapter.OnPay() {
            @Override
            public void pay(int pos) {
                // Only shows a toast; no request is made.
                ToastUtil.getInstance().showWarnToast("todo   ---  pay");
            }
        };

        adapter = new AllOrederAdapter(getContext(), data, remindSend,since, cancel,pay, receive,recommend);
        lv.setAdapter(adapter);
        // BOTH lets the list be pulled down for a reload from page 0 and pulled up for the next
        // page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Empties the list at once, so the reload starts from an empty list.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(2, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before asking so the answer is appended; if the request fails, error
                // lowers it again, so page 1 becomes 2 and falls back to 1.
                page++;
          
                presenter.getAllOrder(2, num, 0, page);
            }
        });

        // page starts at 0, so on a new fragment this first answer replaces the rows.
        presenter.getAllOrder(2, num, 0, page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getAllOrder(OrderBean bean) {

        List<OrderBean.DataBean> list = bean.getData();
        // A page-0 answer replaces the rows.
        if (page == 0) {
            data.clear();
        }

        if (data != null && lv != null) {
            // Off screen, the rows are cleared on any page, so a page-2 answer of 5 rows leaves
            // just those 5; on screen the same answer adds to them.
            if (!lv.isShown()) {
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                if (lv != null) {
                    // Ends the pull indicator one second later; lv is tested again because the
                    // view may be unbound by then.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lv != null) {
                                lv.onRefreshComplete();

                            }
                        }
                    }, 1000);
                }
            } else {

                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                if (lv != null) {
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (lv != null) {
                                lv.onRefreshComplete();

                            }
                        }
                    }, 1000);
                }
            }
        }

    }

    @Override
    public void remindSuccess() {

        // Shows a dialog that only its OK button closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        android.view.View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.ok_rl).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sinceSuccess() {
        // Reloads from the first page, which replaces the rows shown, the handled order's among
        // them.
        page = 0;
        presenter.getAllOrder(2, num, 0, page);

    }

    @Override
    public void receiveSuccess() {
        // Same reload as sinceSuccess: from the first page, which replaces the list.
        page = 0;
        presenter.getAllOrder(2, num, 0, page);

    }

    @Override
    public void cancelSuccess() {

    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {
        // The presenter's message is shown in a toast. A failed pull ends its indicator, and a
        // failed pull-up gives its page back, so the next pull asks for that page again.
        ToastUtil.getInstance().showWarnToast(info);
        if (lv != null && lv.isRefreshing()) {
            if (page > 0) {
                page--;
            }
            lv.onRefreshComplete();
        }
    }


}
