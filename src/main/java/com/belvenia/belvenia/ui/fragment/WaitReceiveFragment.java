/*
 * Shows the orders fetched from AllOrderPresenter with 3 as the first argument, in a
 * pull-to-refresh list whose rows offer receive, remind, cancel and review actions. onCreateView
 * binds the list and creates the presenter. onViewCreated then builds the row callbacks into
 * fields, creates the adapter and the refresh listener, and makes the first request. onResume and
 * receiveSuccess rebuild the adapter and listener from those same fields and request again. The
 * presenter answers through the AllOrderView methods: getAllOrder replaces or appends rows
 * according to the shared page field, and error rolls page back.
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
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.fragment.AllOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货Fragment
 */
public class WaitReceiveFragment extends BaseFragment implements AllOrderView {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbinder.unbind() in
     * onDestroyView, which is why the answer handlers test it before use.
     */
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private AllOrederAdapter adapter;
    private AllOrderPresenter presenter;
    Unbinder unbinder;
    /**
     * Rows behind the adapter, indexed by the pos that row callbacks receive; onResume swaps in a
     * new list, while the other paths clear this one in place.
     */
    List<OrderBean.DataBean> data = new ArrayList<>();
    /**
     * Passed unchanged with every order request; nothing in this class assigns it again.
     */
    int num = 5;
    /**
     * Row callbacks assigned in onViewCreated and reused whenever onResume or receiveSuccess
     * creates a new adapter; until onViewCreated runs they are null.
     */
    private AllOrederAdapter.OnReceive receive;
    private AllOrederAdapter.OnRecommend recommend;
    private AllOrederAdapter.OnRemindSend remindSend;
    private AllOrederAdapter.OnSince since;
    private AllOrederAdapter.OnCancel cancel;
    private AllOrederAdapter.OnPay pay;
    /**
     * Index of the last page requested, starting at 0; every reload sets it to 0 before asking,
     * and a pull-up raises it first, so from 0 two pull-ups request pages 1 and 2.
     */
    int page = 0;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created here so that the request at the end of onViewCreated, which runs after this
        // method, has a presenter.
        presenter = new AllOrderPresenter(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from an empty list, the first page and a fresh adapter, so the request
        // below fills the list again instead of adding to the previous rows.
        data = new ArrayList<>();
        page = 0;
        // Uses the callback fields set in onViewCreated, which runs before onResume, so the rows
        // get working handlers.
        adapter = new AllOrederAdapter(getContext(), data, remindSend,since, cancel,pay, receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


                // The rows are emptied on screen at once, before the first page arrives; setting
                // page to 0 makes getAllOrder replace rather than append.
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(3, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before asking so the answer counts as a further page and is appended;
                // error takes the step back if the request fails.
                page = page + 1;
                presenter.getAllOrder(3, num, 0, page);
            }
        });
        presenter.getAllOrder(3, num, 0, page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A new presenter is made on every visible hint, so this request does not depend on
            // onCreateView having run; its answer is shown only if lv is bound.
            presenter = new AllOrderPresenter(this);
            page = 0;
            presenter.getAllOrder(3, num, 0, 0);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {

        // Opens a dialog that only its cancel or OK button closes; OK sends the id of the first
        // order nested in the tapped row.
        receive = new AllOrederAdapter.OnReceive() {
            @Override
            public void receive(int pos) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                android.view.View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //取消收货
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //确定收货
                        presenter.receive(data.get(pos).getOrders().get(0).getId());

                        dialog.dismiss();
                    }
                });
            }
        };

        recommend = new AllOrederAdapter.OnRecommend() {
            @Override
            public void recommend(int pos) {

                // pos is not used; the review screen opens without any row data.
                openActivity(AssessActivity.class);
            }
        };

        remindSend = new AllOrederAdapter.OnRemindSend() {
            @Override
            public void remindSend(int pos) {
                // Uses the row's own id, whereas receive uses the id of its first nested order.
                presenter.remind(data.get(pos).getId());
            }
        };

        since = new AllOrederAdapter.OnSince() {
            @Override
            public void since(int pos) {
                //去自提
            }
        };

        cancel = new AllOrederAdapter.OnCancel() {
            @Override
            public void cancel(int pos) {
                // Uses the same dialog pattern as receive: cancel closes it without a request, and
                // OK cancels the row by its own id.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                android.view.View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //取消 不做网络请求
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_rl).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //确定 做网络请求
                        presenter.cancel(data.get(pos).getId());
                        dialog.dismiss();
                    }
                });
            }
        };

        pay = new AllOrederAdapter.OnPay() {
            @Override
            public void pay(int pos) {

            }
        };

        // Built once the callbacks above exist; onResume, which follows, builds it again over a
        // new list.
        adapter = new AllOrederAdapter(getContext(), data, remindSend,since, cancel,pay, receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(3, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = page + 1;
                presenter.getAllOrder(3, num, 0, page);
            }
        });
        // page starts at 0, so on a new fragment this first answer replaces the rows.
        presenter.getAllOrder(3, num, 0, page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lv back to null, which the answer handlers and the delayed runnables test for.
        unbinder.unbind();
    }

    @Override
    public void getAllOrder(OrderBean bean) {
        List<OrderBean.DataBean> list = bean.getData();
        // A page-0 answer replaces the rows, and any other page is appended.
        if (page == 0) {
            data.clear();
        }

        // data is never set to null in this class, so lv decides here: with no bound view the
        // answer is dropped, after the page-0 clear above has already run.
        if (data != null && lv != null) {
            // Off screen, the rows are cleared whatever the page, so the answer replaces them:
            // with 5 rows held and page at 1, a 5-row answer leaves 5 rows, not 10.
            if (!lv.isShown()) {
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                if (lv != null) {
                    // Closes the pull indicator one second later; lv is tested again inside
                    // because onDestroyView may unbind it during the delay.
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
                // On screen, the rows are appended: with 5 rows held and page at 1, a 5-row answer
                // leaves 10 rows.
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
        // An answer that arrives after the view is unbound shows no dialog.
        if (lv == null) {
            return;
        }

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
    }

    @Override
    public void receiveSuccess() {

        ToastUtil.getInstance().showWarnToast("已确认收货");
        // After a confirmed receipt, the adapter and refresh listener are rebuilt and the first page
        // is requested again; its answer replaces the rows. An answer that comes after the view is
        // gone only shows the toast.
        page = 0;
        if (lv == null) {
            return;
        }
        // The new adapter is backed by the same data list, which getAllOrder clears when the
        // page-0 answer arrives.
        adapter = new AllOrederAdapter(getContext(), data, remindSend,since, cancel,pay, receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


                data.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                presenter.getAllOrder(3, num, 0, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = page + 1;
                presenter.getAllOrder(3, num, 0, page);
            }
        });
        presenter.getAllOrder(3, num, 0, page);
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
            // Example: a pull-up from page 2 asks for page 3, and if that fails page returns to 2;
            // page 0 is never lowered.
            if (page > 0) {
                page--;
            }
            lv.onRefreshComplete();
        }
    }


}
