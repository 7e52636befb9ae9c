/*
 * Shows a paged list of messages in a pull-to-refresh list that can be pulled from both ends. The
 * data list is created empty in onCreate and handed to the adapter. page starts at 0 and num at
 * 20, and every request passes both to MsgPresenter.getMsg. Pulling down clears the list and asks
 * for page 0 again, and pulling up asks for the next page. Each reply comes back through
 * getMsgSuccess or error, and both close the refresh animation one second later.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.MsgAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.MsgBean;
import com.belvenia.belvenia.presenter.activity.MsgPresenter;
import com.belvenia.belvenia.view.activity.MsgView;
import com.belvenia.belvenia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//消息列表页
public class MessageActivity extends BaseActivity implements MsgView{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private List<MsgBean.DataBean> data;
    private MsgAdapter adapter;
    private MsgPresenter presenter;
    /**
     * Index of the page last asked for. It is 0 at start, goes up by one on each pull-up, returns
     * to 0 on pull-down and goes down by one after a failed load.
     */
    int page;
    int num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        data=new ArrayList<>();
        page=0;
        num=20;
        presenter=new MsgPresenter(this);
        initView();
    }

    private void initView() {
        adapter=new MsgAdapter(this,data);
        lv.setAdapter(adapter);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                data.clear();
                page=0;
                // Page 0 is passed directly, which equals page since it was just reset.
                presenter.getMsg(num,0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                page++;
                presenter.getMsg(num,page);
            }
        });
        // First load when the screen opens. Without it the list stays empty until the user pulls.
        presenter.getMsg(num,0);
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
    public void load() {

    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
        // A failed load gives back its page step, so the next pull asks for that page again.
        page--;
        lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv.onRefreshComplete();
            }
        },1000);
    }

    @Override
    public void getMsgSuccess(MsgBean bean) {
        List<MsgBean.DataBean> list=bean.getData();
        if (data!=null){
            // When the list view is not shown, the reply replaces what data holds. When it is
            // shown, the reply goes after what is already there, so the reply for page 2 lands
            // after pages 0 and 1.
            if (!lv.isShown()){
                data.clear();
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                // The refresh indicator is closed one second later through the view's message
                // queue, here, in the other branch and in error.
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                },1000);
            }else{
                adapter.addLast(list);
                adapter.notifyDataSetChanged();
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                },1000);
            }
        }
    }
}
