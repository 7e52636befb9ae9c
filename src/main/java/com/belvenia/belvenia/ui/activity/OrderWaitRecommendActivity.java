/*
 * Shows one order and, depending on the "recommend" extra, offers a button to review it. initView
 * reads that flag, toggles the review button and its view, and asks the presenter for the order
 * named by "trade_id". The presenter answers through getOrderSuccess, which fills the screen from
 * the first order and stores its id. The logistics row passes that stored id, while the review
 * button passes the trade_id extra itself, so the review button works even before the order has
 * loaded.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ShopListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.bean.PayGoodsBean;
import com.belvenia.belvenia.presenter.activity.OrderWaitRecommendPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.view.activity.OrderWaitRecommendView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitRecommendActivity extends BaseActivity implements OrderWaitRecommendView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.receive_name_tv)
    TextView receiveNameTv;
    @BindView(R.id.location_status_tv)
    TextView locationStatusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.logistics_details_iv)
    RelativeLayout logisticsDetailsIv;
    @BindView(R.id.recommend_btn)
    Button recommendBtn;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.tran_pay_tv)
    TextView tranPayTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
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
    @BindView(R.id.recommend_view)
    View recommendView;
    private OrderWaitRecommendPresenter presenter;
    private String id;

    /**
     * Read once from the extras. A value of 1 keeps the review button and its separator view
     * hidden.
     */
    private int isRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wait_recommend);
        ButterKnife.bind(this);
        presenter = new OrderWaitRecommendPresenter(this);
        initView();
    }

    private void initView() {
        // Bundle.getInt returns 0 when the key is absent, so a missing flag shows the review
        // button.
        isRecommend = getIntent().getExtras().getInt("recommend");
        if(1 == isRecommend) {
            recommendBtn.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
        } else {
            recommendBtn.setVisibility(View.VISIBLE);
            recommendView.setVisibility(View.VISIBLE);
        }
        // Expects the extras to carry "trade_id"; the screen fills in only after the presenter
        // answers.
        presenter.getOrder(getIntent().getExtras().getString("trade_id"));
    }

    @OnClick({R.id.back_iv, R.id.logistics_details_iv, R.id.recommend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.logistics_details_iv:
                //物流详情
                Bundle bundleTran = new Bundle();
                bundleTran.putString("trade_id", id);
                openActivity(TransferActivity.class, bundleTran);
                break;
            case R.id.recommend_btn:
                //评价
                Bundle bundle = new Bundle();
                // Forwards the incoming trade_id rather than the id field, so this does not depend
                // on the order having loaded.
                bundle.putString("trade_id", getIntent().getExtras().getString("trade_id"));
                openActivity(AssessActivity.class, bundle);
                break;
        }
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    @Override
    public void getOrderSuccess(OrderDetailBean bean) {
        // Stored first so the logistics row can pass it on.
        id = bean.getOrders().get(0).getId();
        // Order type 1 sets the labels for store pickup (自提), and any other value sets the
        // delivery labels.
        if(bean.getOrders().get(0).getOrder_type() == 1) {
            receiveNameTv.setText("自提门店：");
            addressNameTv.setText("自提地址：");
        } else {
            receiveNameTv.setText("收货地址：");
            addressNameTv.setText("收货人：");
        }
        // With no express detail the logistics row is hidden. Otherwise the last list entry, once
        // there is one, is shown as the latest status.
        if (bean.getOrders().get(0).getExpress_detail() == null) {
            logisticsDetailsIv.setVisibility(View.GONE);
        } else if (!bean.getOrders().get(0).getExpress_detail().getResult().getList().isEmpty()) {
            // Reads the same last tracking entry as the status line. With four entries, index 3
            // supplies both the datetime and the remark.
            timeTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getDatetime());
            locationStatusTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getRemark());
        }
        orderNumTv.setText(bean.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(bean.getOrders().get(0).getTime()));
        addressTv.setText(bean.getOrders().get(0).getBuyer_addr());
        nameNumTv.setText(bean.getOrders().get(0).getBuyer_name() + " " + bean.getOrders().get(0).getBuyer_mobile());
        // Counts item rows, not the sum of their quantities.
        shopNumTv.setText("共计 " + bean.getOrders().get(0).getItems().size() + " 件商品");
        // Category 1 shows all four amounts in points (积分), shipping fee included, and any other
        // category shows them in ¥.
        if (bean.getOrders().get(0).getCategory_id() == 1) {
            shopPriceTv.setText(bean.getOrders().get(0).getGoods_amount() + "积分");
            tranPayTv.setText(bean.getOrders().get(0).getShipping_fee() + "积分");
            payMoneyTv.setText(bean.getOrders().get(0).getAmount() + "积分");
            // priceTv uses the whole bean's amount, while payMoneyTv above uses the first order's
            // amount.
            priceTv.setText(bean.getAmount() + "积分");
        } else {
            shopPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥" + bean.getOrders().get(0).getAmount());
            priceTv.setText("¥" + bean.getAmount());
        }

        // One row per item, using each item's first image, so every item is expected to have at
        // least one image.
        List<PayGoodsBean> data = new ArrayList<>();
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            PayGoodsBean payGoodsBean = new PayGoodsBean();
            payGoodsBean.setPrice(bean.getOrders().get(0).getItems().get(i).getGoods_price());
            payGoodsBean.setPhoto(bean.getOrders().get(0).getItems().get(i).getImgs().get(0));
            payGoodsBean.setKind(bean.getOrders().get(0).getItems().get(i).getGoods_model_attr_str());
            payGoodsBean.setName(bean.getOrders().get(0).getItems().get(i).getGoods_name());
            payGoodsBean.setNum(String.valueOf(bean.getOrders().get(0).getItems().get(i).getNum()));
            data.add(payGoodsBean);
        }
        // The adapter also receives the category id that chose the price branch above.
        ShopListAdapter adapter = new ShopListAdapter(this, data, bean.getOrders().get(0).getCategory_id());
        lv.setAdapter(adapter);
    }
}
