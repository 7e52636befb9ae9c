/*
 * Shows a refund order's details: the status label's text and colour depend on type, and the goods
 * list is backed by CancelOrderDetailAdapter.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.CancelOrderDetailAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.tran_price_tv)
    TextView tranPriceTv;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_detail);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        type = 1;//1 为退款中，其他为退款成功
        // Because type is assigned 1 just above, only the red in-progress branch runs; the else
        // branch would show the success text in black.
        if (type == 1) {
            statusTv.setText("退款中");
            statusTv.setTextColor(getResources().getColor(R.color.red1));
        } else {
            statusTv.setText("退款成功");
            statusTv.setTextColor(getResources().getColor(R.color.black1));
        }

        // The adapter receives a list of two "1" strings, so it has two items to draw from.
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            data.add("1");
        }

        CancelOrderDetailAdapter adapter = new CancelOrderDetailAdapter(CancelOrderDetailActivity.this, data);
        lv.setAdapter(adapter);
    }

    /**
     * Back only closes this screen; no result is returned.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
