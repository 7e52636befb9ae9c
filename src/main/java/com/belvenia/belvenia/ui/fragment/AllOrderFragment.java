/*
 * Shows a paged, pull-to-refresh list of orders and lets the user act on each row. The fragment
 * asks AllOrderPresenter for pages with getAllOrder and gets them back through the AllOrderView
 * callbacks, which add rows behind the adapter. Row buttons in the adapter call listeners built in
 * onViewCreated; those open a confirm dialog or another activity, or send a request through the
 * presenter. A successful since, receive or cancel reply rebuilds the list from page 0, and page
 * is the state that ties pulls, replies and errors together.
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

public class AllOrderFragment extends BaseFragment implements AllOrderView{
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private AllOrderPresenter presenter;
    Unbinder unbinder;
    private AllOrederAdapter adapter;
    private AllOrederAdapter.OnRemindSend remindSend;
    private AllOrederAdapter.OnSince since;
    private AllOrederAdapter.OnCancel cancel;
    private AllOrederAdapter.OnPay pay;
    private AllOrederAdapter.OnReceive receive;
    private AllOrederAdapter.OnRecommend recommend;
    /**
     * num, page and status are the second, fourth and first arguments of every getAllOrder
     * request, whose third argument is always 0. Only page changes: pull-up adds one, and
     * pull-down, resume, becoming visible and each status change set it back to 0.
     */
    int num = 5;
    int page = 0;
    /**
     * Never reassigned in this class, so every request sends -1.
     */
    int status = -1;
    /**
     * The row callbacks read orders from this list by position. onResume and the since, receive
     * and cancel success methods replace it with a new list and hand that to a new adapter.
     */
    List<OrderBean.DataBean> data=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_all_order,container,false);
        unbinder=ButterKnife.bind(this,view);
        // Created here so that onViewCreated, which runs after this, can use it for its first
        // request.
        presenter=new AllOrderPresenter(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from an empty list, the first page and a new adapter. The row listeners
        // are assigned in onViewCreated, which runs before onResume, so this adapter gets non-null
        // callbacks.
        data=new ArrayList<>();
        page=0;
        adapter=new AllOrederAdapter(getContext(),data,remindSend,since,cancel,pay,receive,recommend);
        lv.setAdapter(adapter);

        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                data.clear();
                adapter.notifyDataSetChanged();
                page=0;
                presenter.getAllOrder(status,num,0,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                presenter.getAllOrder(status,num,0,page);
            }
        });

        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // A new presenter is made each time the page becomes visible. Only page is reset, not
            // data; the reply comes with page 0, so getAllOrder clears data before adding rows. If
            // no view exists yet, the lv check in getAllOrder drops the reply.
            presenter=new AllOrderPresenter(this);
            page=0;
            presenter.getAllOrder(status,num,0,0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The listeners are built before the adapter below because it takes them in its
        // constructor. Each one gets a row position and reads that row from data.
        receive=new AllOrederAdapter.OnReceive() {
            @Override
            public void receive(int pos) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive,null);
                builder.setView(v);
                final AlertDialog dialog=builder.show();
                // Touching outside does not close the dialog; its own buttons do.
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
                        // Confirming receipt sends the id of the row's first entry in getOrders(),
                        // not the row's own id.
                        presenter.receive(data.get(pos).getOrders().get(0).getId());
                        dialog.dismiss();
                    }
                });
            }
        };
        recommend=new AllOrederAdapter.OnRecommend() {
            @Override
            public void recommend(int pos) {
                Bundle bundle=new Bundle();
                // The row's own id goes to the next screen under the key trade_id.
                bundle.putString("trade_id",data.get(pos).getId());
                openActivity(AssessActivity.class,bundle);
            }
        };
        remindSend=new AllOrederAdapter.OnRemindSend() {
            @Override
            public void remindSend(int pos) {
                presenter.remind(data.get(pos).getId());
            }
        };
        since=new AllOrederAdapter.OnSince() {
            @Override
            public void since(int pos) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_receive,null);
                ((TextView)v.findViewById(R.id.dialog_tv)).setText("确认确认自提吗？");
                builder.setView(v);
                final AlertDialog dialog=builder.show();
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
                        // Like receive, this sends the id of the row's first entry in getOrders().
                        presenter.since(data.get(pos).getOrders().get(0).getId());
                        dialog.dismiss();
                    }
                });
            }
        };
        cancel=new AllOrederAdapter.OnCancel() {
            @Override
            public void cancel(int pos) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_order,null);
                builder.setView(v);
                final AlertDialog dialog=builder.show();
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
                        // Cancelling, unlike receive and since, sends the row's own id.
                        presenter.cancel(data.get(pos).getId());
                        dialog.dismiss();
                    }
                });
            }
        };
        pay=new AllOrederAdapter.OnPay() {
            @Override
            public void pay(int pos) {
                Bundle bundle=new Bundle();
                bundle.putString("trade_id",data.get(pos).getId());
                // Apart from the target activity, the pay flag of 1 is the only difference from
                // the bundle that recommend builds.
                bundle.putInt("pay",1);
                openActivity(OrderWaitPayActivity.class,bundle);
            }
        };

        // onResume, which runs after this, replaces this adapter and list and asks for page 0
        // again.
        adapter=new AllOrederAdapter(getContext(),data,remindSend,since,cancel,pay,receive,recommend);
        lv.setAdapter(adapter);

        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Clearing before the request empties the list at once. Because page becomes 0,
                // getAllOrder also clears it before adding the reply.
                data.clear();
                adapter.notifyDataSetChanged();
                page=0;
                presenter.getAllOrder(status,num,0,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The page index moves forward before the request; if the request fails, error
                // gives it back.
                page++;
                presenter.getAllOrder(status,num,0,page);
            }
        });

        // page is still 0 here, so this asks for the first page.
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lv to null, and the lv checks in the presenter callbacks rely on that.
        unbinder.unbind();
    }

    @Override
    public void getAllOrder(OrderBean bean) {
        // Page 0 means a fresh list, so earlier rows are dropped before the reply is added. For
        // example, after one pull-up page is 1, the clear is skipped and the rows of page 1 go
        // after those of page 0.
        if(page==0){
            data.clear();
        }

        List<OrderBean.DataBean> list=bean.getData();
        if(data==null){
            return;
        }
        // ButterKnife sets lv to null on unbind, so a reply that arrives after onDestroyView stops
        // here.
        if(lv==null){
            return;
        }
        // While the list is not on screen, data is cleared whatever the page, so it holds only
        // this reply's rows.
        if(!lv.isShown()){
            data.clear();
            adapter.addLast(list);
            adapter.notifyDataSetChanged();
            if(lv!=null){
                // The pull indicator ends one second later, after the new rows are shown. lv is
                // checked again inside because the view may be unbound by then.
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(lv!=null){
                            lv.onRefreshComplete();
                        }
                    }
                },1000);
            }
        }else{
            adapter.addLast(list);
            adapter.notifyDataSetChanged();
            if(lv!=null){
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(lv!=null){
                            lv.onRefreshComplete();
                        }
                    }
                },1000);
            }
        }
    }

    @Override
    public void remindSuccess() {
        // A plain confirmation: its single button only closes the dialog. An answer that comes
        // after the view is gone shows none.
        if(lv==null){
            return;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        View v= LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind,null);
        builder.setView(v);
        final AlertDialog dialog=builder.show();
        dialog.setCanceledOnTouchOutside(false);
        v.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void sinceSuccess() {
        // After a status change the screen starts over with a new empty list and adapter and
        // fetches the first page again, so the row shows its new state. An answer that comes after
        // the view is gone only shows the toast.
        data=new ArrayList<>();
        page=0;
        ToastUtil.getInstance().showWarnToast("已确认自提");
        if(lv==null){
            return;
        }
        adapter=new AllOrederAdapter(getContext(),data,remindSend,since,cancel,pay,receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                data.clear();
                adapter.notifyDataSetChanged();
                page=0;
                presenter.getAllOrder(status,num,0,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                presenter.getAllOrder(status,num,0,page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void receiveSuccess() {
        // Same restart as sinceSuccess, with its own toast.
        data=new ArrayList<>();
        page=0;
        ToastUtil.getInstance().showWarnToast("已确认收货");
        if(lv==null){
            return;
        }
        adapter=new AllOrederAdapter(getContext(),data,remindSend,since,cancel,pay,receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                data.clear();
                adapter.notifyDataSetChanged();
                page=0;
                presenter.getAllOrder(status,num,0,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                presenter.getAllOrder(status,num,0,page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void cancelSuccess() {
        // Same restart as sinceSuccess. Here the toast comes before the reset.
        ToastUtil.getInstance().showWarnToast("订单已取消");
        data=new ArrayList<>();
        page=0;
        if(lv==null){
            return;
        }
        adapter=new AllOrederAdapter(getContext(),data,remindSend,since,cancel,pay,receive,recommend);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                data.clear();
                adapter.notifyDataSetChanged();
                page=0;
                presenter.getAllOrder(status,num,0,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page++;
                presenter.getAllOrder(status,num,0,page);
            }
        });
        presenter.getAllOrder(status,num,0,page);
    }

    @Override
    public void error(String info) {
        // The presenter's message is shown unchanged in a toast. A failed pull ends its indicator,
        // and a failed pull-up gives its page back, so the next pull asks for that page again.
        ToastUtil.getInstance().showWarnToast(info);
        if(lv!=null&&lv.isRefreshing()){
            if(page>0){
                page--;
            }
            lv.onRefreshComplete();
        }
    }

    @Override
    public void load() {

    }
}
