/*
 * Shows shipping tracking for the trade ID passed in the "trade_id" extra. The presenter's
 * getExpress result fills a header with the order number, the tracking number and the carrier. It
 * also turns each tracking entry into a title and time map shown in a RecyclerView. Errors and
 * load callbacks do nothing.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.TransferAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.TransferBean;
import com.belvenia.belvenia.presenter.activity.TransferPresenter;
import com.belvenia.belvenia.view.activity.TransferView;

import java.util.ArrayList;
import java.util.HashMap;

public class TransferActivity extends BaseActivity implements TransferView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tran_name_tv)
    TextView tranNameTv;
    @BindView(R.id.tran_detail_tv)
    TextView tranDetail_tv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private TransferPresenter presenter;
    /**
     * Each map holds an entry's remark under "ItemTitle" and its time under "ItemTime".
     */
    private ArrayList<HashMap<String, Object>> listItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        presenter = new TransferPresenter(this);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        // Extras must carry "trade_id"; the request starts as soon as the screen is created.
        presenter.getExpress(getIntent().getExtras().getString("trade_id"));

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getExpressSuccess(TransferBean bean) {
        // Built fresh on each success, so a repeated result does not add to old rows.
        listItem = new ArrayList<>();
        // Walks the list backwards, reversing the server order; with 3 entries i runs 3, 2, 1 and
        // reads indices 2, 1, 0.
        for (int i = bean.getResult().getList().size(); i > 0; i--) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("ItemTitle", bean.getResult().getList().get(i - 1).getRemark());
            map.put("ItemTime", bean.getResult().getList().get(i - 1).getDatetime());
            listItem.add(map);
        }
        noTv.setText(bean.getOrder().getSn());
        // The tracking number is shown after a fixed label.
        tranDetail_tv.setText("单号：" + bean.getResult().getNo());
        tranNameTv.setText(bean.getResult().getCompany());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The RecyclerView's size does not depend on its content, so adapter changes skip a full
        // relayout.
        rv.setHasFixedSize(true);
        TransferAdapter adapter = new TransferAdapter(this, listItem);
        rv.setAdapter(adapter);
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
