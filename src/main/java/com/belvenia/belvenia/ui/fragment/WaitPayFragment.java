/*
 * Shows a pull-to-refresh list of orders requested with status 0, five per page, and turns the
 * adapter's per-row buttons into presenter calls or new activities. onViewCreated builds the row
 * callbacks, the adapter and the refresh listener; onResume and cancelSuccess rebuild the list and
 * adapter with those same callbacks. Each presenter answer reaches getAllOrder, which replaces the
 * rows for page 0 and appends them for later pages. data, page and adapter are shared by all of
 * these, and every request reads page as it stands when it is sent.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belvenia.belvenia.ui.activity.OrderWaitPayActivity;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.fragment.AllOrderView;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BaseFragment implements AllOrderView {

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    Unbinder unbinder;
    private AllOrderPresenter presenter;
    private AllOrederAdapter adapter;
    /**
     * Backing rows for the row callbacks, which index it by adapter position; it is replaced on
     * resume and after a cancel.
     */
    List<OrderBean.DataBean> data = new ArrayList<>();
    private AllOrederAdapter.OnReceive receive;
    private AllOrederAdapter.OnRecommend recommend;
    private AllOrederAdapter.OnRemindSend remindSend;
    private AllOrederAdapter.OnSince since;
    private AllOrederAdapter.OnCancel cancel;
    private AllOrederAdapter.OnPay pay;
    /**
     * Rows per request (num), zero-based page index (page) and the order status filter (status)
     * passed to every getAllOrder call.
     */
    int num = 5;
    int page = 0;
    int status = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new AllOrderPresenter(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data list and adapter are rebuilt on every resume, and the first page is requested
        // again.
        data = new ArrayList<>();
        page = 0;
        adapter = new AllOrederAdapter(getContext(), data, remindSend, since, cancel, pay, receive, recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                // Pull-down resets to page 0, so the answer replaces the rows rather than
                // appending.
                presenter.getAllOrder(status, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page before asking; error() steps it back if the request
                // fails.
                page++;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // This hint can arrive before onCreateView, so a presenter is created here too, and
            // page 0 is requested each time the tab becomes visible.
            presenter = new AllOrderPresenter(this);
            page = 0;
            presenter.getAllOrder(status, num, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        receive = new AllOrederAdapter.OnReceive() {
            @Override
            public void receive(int pos) {
                // Receive uses the id of the first order inside the row's entry, while remind,
                // since, cancel and pay use the entry's own id.
                presenter.receive(data.get(pos).getOrders().get(0).getId());
            }
        };
        recommend = new AllOrederAdapter.OnRecommend() {
            @Override
            public void recommend(int pos) {
                // Opens AssessActivity with no extras, so the row position is not passed on.
                openActivity(AssessActivity.class);
            }
        };
        remindSend = new AllOrederAdapter.OnRemindSend() {
            @Override
            public void remindSend(int pos) {
                presenter.remind(data.get(pos).getId());
            }
        };
        since = new AllOrederAdapter.OnSince() {
            @Override
            public void since(int pos) {
                presenter.receive(data.get(pos).getId());
            }
        };
        cancel = new AllOrederAdapter.OnCancel() {
            @Override
            public void cancel(final int pos) {
                // Cancelling needs a confirmation: only the ok button calls presenter.cancel, and
                // a touch outside does not close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.cancel(data.get(pos).getId());
                        dialog.dismiss();
                    }
                });
            }
        };
        pay = new AllOrederAdapter.OnPay() {
            @Override
            public void pay(int pos) {
                Bundle bundle = new Bundle();
                // OrderWaitPayActivity receives pay = 1 and the row's id as trade_id.
                bundle.putInt("pay", 1);
                bundle.putString("trade_id", data.get(pos).getId());
                openActivity(OrderWaitPayActivity.class, bundle);
            }
        };
        adapter = new AllOrederAdapter(getContext(), data, remindSend, since, cancel, pay, receive, recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(status, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getAllOrder(OrderBean orderBean) {
        final List<OrderBean.DataBean> list = orderBean.getData();
        // Page 0 means a fresh list, so the old rows are dropped before this answer is added; for
        // page 2 with full pages the list goes from 10 to 15 rows.
        if (this.page == 0) {
            this.data.clear();
        }
        if (this.data != null && this.lv != null) {
            // When the list is not on screen, its rows are cleared anyway and only this answer is
            // kept.
            if (lv.isShown()) {
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                if (lv != null) {
                    // The refresh indicator ends one second later; the view may be unbound by
                    // then, hence the null check inside.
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
                this.data.clear();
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
        // The answer can come after the view is gone; then no dialog is shown.
        if (lv == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sinceSuccess() {
        // After a successful action, the first page of this tab is requested again; its answer
        // replaces the rows.
        page = 0;
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void receiveSuccess() {
        // Like sinceSuccess, page 0 is requested again so the new answer replaces the rows.
        page = 0;
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void cancelSuccess() {
        ToastUtil.getInstance().showWarnToast("订单已取消");
        // After a cancel, the list, adapter and refresh listener are rebuilt, and the first page is
        // requested again. An answer that comes after the view is gone only shows the toast.
        data = new ArrayList<>();
        page = 0;
        if (lv == null) {
            return;
        }
        adapter = new AllOrederAdapter(getContext(), data, remindSend, since, cancel, pay, receive, recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(status, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void error(String error) {
        // The presenter's message is shown in a toast. A failed pull ends its indicator, and a
        // failed pull-up gives its page back, so the next pull asks for that page again.
        ToastUtil.getInstance().showWarnToast(error);
        if (lv != null && lv.isRefreshing()) {
            if (page > 0) {
                page--;
            }
            lv.onRefreshComplete();
        }
    }

    @Override
    public void load() {

    }
}
