/*
 * Shows the details of one order found by the trade_id extra. initView asks the presenter for the
 * order, and getOrderSuccess fills every view from the first entry of the response's order list.
 * The order type picks the address labels, the category picks points or yuan formatting, and each
 * item becomes a PayGoodsBean row for ShopListAdapter.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ShopListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.bean.PayGoodsBean;
import com.belvenia.belvenia.presenter.activity.OrderCancelPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.view.activity.OrderCancelView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelActivity extends BaseActivity implements OrderCancelView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.receive_name_tv)
    TextView receiveNameTv;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.tran_pay_tv)
    TextView tranPayTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.name_num_tv)
    TextView nameNumTv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    private OrderCancelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        presenter = new OrderCancelPresenter(this);
        initView();
    }

    private void initView() {
        // The intent must carry extras with trade_id; without extras getExtras() returns null and
        // this line throws.
        String id = getIntent().getExtras().getString("trade_id");
        // The result arrives in getOrderSuccess.
        presenter.getOrder(id);
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getOrderSuccess(OrderDetailBean bean) {
        // Only orders.get(0) is read throughout; an empty order list throws here. Order type 1
        // gets store-pickup labels, and any other type gets delivery labels.
        if (bean.getOrders().get(0).getOrder_type() == 1) {
            receiveNameTv.setText("自提门店：");
            addressNameTv.setText("自提地址：");
        } else {
            receiveNameTv.setText("收货地址：");
            addressNameTv.setText("收货人：");
        }
        orderNumTv.setText(bean.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(bean.getOrders().get(0).getTime()));
        addressTv.setText(bean.getOrders().get(0).getBuyer_addr());
        // Shows the buyer's name and mobile number separated by a space.
        nameNumTv.setText(bean.getOrders().get(0).getBuyer_name() + " " + bean.getOrders().get(0).getBuyer_mobile());
        // Counts item lines, not units: two lines of three each show 2.
        shopNumTv.setText("共计 " + bean.getOrders().get(0).getItems().size() + " 件商品");
        // Category 1 shows amounts as points, e.g. 100 becomes "100积分"; any other category shows
        // "¥100".
        if (bean.getOrders().get(0).getCategory_id() == 1) {
            shopPriceTv.setText(bean.getOrders().get(0).getGoods_amount() + "积分");
            tranPayTv.setText(bean.getOrders().get(0).getShipping_fee() + "积分");
            payMoneyTv.setText(bean.getOrders().get(0).getAmount() + "积分");
            // The total comes from the response's top-level amount, not from the first order's
            // amount used above.
            priceTv.setText(bean.getAmount() + "积分");
        } else {
            shopPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥" + bean.getOrders().get(0).getAmount());
            priceTv.setText("¥" + bean.getAmount());
        }
        List<PayGoodsBean> data = new ArrayList<>();
        // Converts each order item into a list row with price, image, model attributes, name and
        // quantity as text.
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            PayGoodsBean payGoodsBean = new PayGoodsBean();
            payGoodsBean.setPrice(bean.getOrders().get(0).getItems().get(i).getGoods_price());
            // Only the first image of each item is used; an item with an empty image list throws.
            payGoodsBean.setPhoto(bean.getOrders().get(0).getItems().get(i).getImgs().get(0));
            payGoodsBean.setKind(bean.getOrders().get(0).getItems().get(i).getGoods_model_attr_str());
            payGoodsBean.setName(bean.getOrders().get(0).getItems().get(i).getGoods_name());
            payGoodsBean.setNum(String.valueOf(bean.getOrders().get(0).getItems().get(i).getNum()));
            data.add(payGoodsBean);
        }
        // The adapter also gets the category id along with the rows.
        ShopListAdapter adapter = new ShopListAdapter(this, data, bean.getOrders().get(0).getCategory_id());
        lv.setAdapter(adapter);
    }
}
