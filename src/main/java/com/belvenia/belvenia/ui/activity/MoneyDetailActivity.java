/*
 * Shows the balance history in a pull-to-refresh list that can be pulled from both ends, with the
 * cached balance from UserConfig above it. The data list starts empty and is handed to the
 * adapter. page starts at 0 and num at 20, and every request passes both to
 * MoneyDetailPresenter.getBalance. Pull-down clears the list and asks for page 0, and pull-up asks
 * for the next page. Replies arrive in getBalanceSuccess or error, and both close the refresh
 * animation one second later.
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
import com.belvenia.belvenia.adapter.MoneyListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.presenter.activity.MoneyDetailPresenter;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.MoneyDetailView;
import com.belvenia.belvenia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//余额明细
public class MoneyDetailActivity extends BaseActivity implements MoneyDetailView{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    @BindView(R.id.money_lv)
    PullToRefreshListView moneyLv;
    private MoneyDetailPresenter presenter;
    private List<BalanceBean.DataBean> data;
    private MoneyListAdapter adapter;
    /**
     * Page last asked for. It is 0 at start and after pull-down, goes up by one per pull-up and
     * goes down by one after a failed load.
     */
    int page;
    int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
        data=new ArrayList<>();
        presenter=new MoneyDetailPresenter(this);
        page=0;
        num=20;
        initView();
    }

    private void initView() {
        adapter=new MoneyListAdapter(this,data);
        moneyLv.setAdapter(adapter);
        moneyLv.setMode(PullToRefreshBase.Mode.BOTH);
        moneyLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                data.clear();
                page=0;
                // page was just set to 0, so this asks for the first page.
                presenter.getBalance(num,page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                page++;
                presenter.getBalance(num,page);
            }
        });
        // Initial load. The list stays empty until this reply arrives.
        presenter.getBalance(num,page);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
        // A failed load gives back its page step, so the next pull asks for that page again.
        page--;
        moneyLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                moneyLv.onRefreshComplete();
            }
        },1000);
    }

    @Override
    public void getBalanceSuccess(BalanceBean bean) {
        // The total comes from the balance cached in UserConfig, not from the reply, so it matches
        // what MoneyActivity last stored.
        allMoneyTv.setText(UserConfig.getSpBalance());
        List<BalanceBean.DataBean> list=bean.getData();
        if (data!=null){
            // When the list is hidden, the reply replaces data. When it is shown, the reply goes
            // after earlier pages, so page 1 lands after page 0.
            if (!moneyLv.isShown()){
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // Closing the indicator is delayed one second on the view's queue.
                moneyLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moneyLv.onRefreshComplete();
                    }
                },1000);
            }else{
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                moneyLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moneyLv.onRefreshComplete();
                    }
                },1000);
            }
        }
    }
}
