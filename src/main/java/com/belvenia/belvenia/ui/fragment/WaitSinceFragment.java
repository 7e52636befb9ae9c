/*
 * Shows a paged, pull-to-refresh list of orders and lets the user act on each row. Every list
 * request goes through AllOrderPresenter.getAllOrder with the fixed status and page size. Answers
 * come back through the AllOrderView methods, which fill the shared data list and end the refresh
 * indicator. Row buttons in AllOrederAdapter call the callbacks built in onViewCreated: some open
 * another activity with the trade id, others confirm in a dialog and then call the presenter. The
 * page field is shared by the pull handlers and the response handler; 0 means the rows are
 * replaced, and higher values mean rows are appended.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

public class WaitSinceFragment extends BaseFragment implements AllOrderView {
    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView, so code that
     * can run after the view is gone checks it for null.
     */
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private AllOrederAdapter adapter;
    /**
     * The rows shown. It is replaced by a new list in onResume and after a successful action, and
     * callbacks read the field when clicked, so a position indexes the current list.
     */
    List<OrderBean.DataBean> data = new ArrayList<>();
    /**
     * Page size sent with every request.
     */
    int num = 5;
    /**
     * Zero-based index of the last requested page. Pull-up adds one and pull-down or a reset sets
     * 0; two pull-ups from a fresh list request page 2, the third block of 5.
     */
    int page = 0;
    /**
     * Status value passed as the first argument of every list request.
     */
    int status = 6;
    /**
     * Row callbacks handed to each new adapter. They are built in onViewCreated and stay null
     * until then.
     */
    private AllOrederAdapter.OnReceive receive;
    private AllOrederAdapter.OnRecommend recommend;
    private AllOrederAdapter.OnSince since;
    private AllOrederAdapter.OnCancel cancel;
    private AllOrederAdapter.OnPay pay;
    private AllOrderPresenter presenter;
    private AllOrederAdapter.OnRemindSend remindSend;
    /**
     * Kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding must happen before lv is touched in onViewCreated or onResume.
        unbinder = ButterKnife.bind(this, v);
        // The fragment is the presenter's view, so results arrive in getAllOrder, error and the
        // success methods.
        presenter = new AllOrderPresenter(this);
        return v;


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated and again each time the fragment returns. It starts
        // from a fresh first page, and the callbacks already exist, so the adapter gets non-null
        // listeners.
        data = new ArrayList<>();
        page = 0;
        adapter = new AllOrederAdapter(getContext(), data, remindSend, since, cancel, pay, receive, recommend);
        lv.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up together.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stale rows are cleared and redrawn away before page 0 is requested, so they
                // don't stay visible while the request runs.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(status, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; error gives it back if the request
                // fails.
                page = page + 1;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status, num, 0, page);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists, so a presenter is made here instead of relying on
        // onCreateView. An answer that arrives while lv is null is dropped by getAllOrder.
        if (isVisibleToUser) {
            presenter = new AllOrderPresenter(this);
            page = 0;
            presenter.getAllOrder(status, num, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Confirms receipt in a dialog that cannot be closed by touching outside it; only OK
        // reaches the presenter.
        receive = new AllOrederAdapter.OnReceive() {
            @Override
            public void receive(final int pos) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive, null);
                builder.setView(v);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                v.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the id of the first order inside the trade at pos, whereas cancel,
                        // pay and recommend use the trade's own id.
                        presenter.receive(data.get(pos).getOrders().get(0).getId());
                        dialog.dismiss();
                    }
                });

            }
        };
        recommend = new AllOrederAdapter.OnRecommend() {
            @Override
            public void recommend(final int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("trade_id", data.get(pos).getId());
                openActivity(AssessActivity.class, bundle);
            }
        };
        // Sends the reminder at once, without a dialog.
        remindSend = new AllOrederAdapter.OnRemindSend() {
            @Override
            public void remindSend(final int pos) {
                presenter.remind(data.get(pos).getId());
            }
        };
        since = new AllOrederAdapter.OnSince() {
            @Override
            public void since(final int pos) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive, null);
                // Reuses the receipt dialog layout but replaces its text with a self-pickup
                // question.
                TextView tvChange = (TextView) v.findViewById(R.id.dialog_tv);
                tvChange.setText("确认确认自提吗？");
                builder.setView(v);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                v.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.since(data.get(pos).getOrders().get(0).getId());
                        dialog.dismiss();
                    }
                });
            }
        };
        cancel = new AllOrederAdapter.OnCancel() {
            @Override
            public void cancel(final int pos) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Cancelling uses its own dialog layout, with the same cancel_rl and ok_rl
                // buttons.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order, null);
                builder.setView(v);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                v.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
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
                bundle.putString("trade_id", data.get(pos).getId());
                // The trade id goes under the same "trade_id" key that recommend uses for
                // AssessActivity.
                openActivity(OrderWaitPayActivity.class, bundle);
            }
        };
        // First adapter for the view; onResume builds another right after.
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
                page = page + 1;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        // Requests the current page, which is 0 on a new view.
        presenter.getAllOrder(status, num, 0, page);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, lv is null, which the response handlers rely on.
        unbinder.unbind();
    }

    @Override
    public void load() {

    }

    @Override
    public void getAllOrder(OrderBean info) {
        List<OrderBean.DataBean> newData = info.getData();
        // Page 0 means a first page, so earlier rows are dropped. A pull-down that returns 5
        // orders leaves exactly 5 rows.
        if (page == 0) {
            data.clear();

        }
        if (data == null || lv == null) {
            return;
        } else {


            // When the list is not on screen, old rows are cleared even for later pages, so a
            // hidden list holds only the newest answer rather than piling pages up.
            if (!lv.isShown()) {
                data.clear();
                adapter.addLast(newData);
                adapter.notifyDataSetChanged();
                if (lv != null) {
                    // The indicator is ended after 1000 ms. lv is checked again inside the
                    // Runnable because the view may be destroyed during the delay.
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
                // A visible list appends. Page 1 with 5 orders after page 0's 5 gives 10 rows.
                adapter.addLast(newData);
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
    public void cancelSuccess() {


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
    public void remindSuccess() {

    }


    @Override
    public void sinceSuccess() {
        ToastUtil.getInstance().showWarnToast("已确认自提");
        // After self-pickup is confirmed, the screen starts over with an empty list and a new
        // adapter, then requests the first page again. An answer that comes after the view is gone
        // only shows the toast.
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
                page = page + 1;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status, num, 0, page);
    }

    @Override
    public void receiveSuccess() {
        ToastUtil.getInstance().showWarnToast("已确认收货");
        // Confirmed receipt resets the list the same way as sinceSuccess: new list and adapter,
        // page 0, then the first page is requested again.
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
                page = page + 1;
                presenter.getAllOrder(status, num, 0, page);
            }
        });
        presenter.getAllOrder(status, num, 0, page);

    }
}
