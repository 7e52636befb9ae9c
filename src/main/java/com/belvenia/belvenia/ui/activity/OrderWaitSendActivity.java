/*
 * Shows the details of an order awaiting shipment and lets the user send a reminder for it.
 * onCreate sets the layout, binds the views, creates the presenter and asks it to load the order
 * whose id came in the intent. The presenter reports back through the OrderWaitSendView callbacks:
 * getOrderSuccess fills the screen, and remindSuccess shows a confirmation dialog. The id field
 * ties the load and the reminder to the same order.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.belvenia.belvenia.presenter.activity.OrderWaitSendPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.view.activity.OrderWaitSendView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitSendActivity extends BaseActivity implements OrderWaitSendView {

    /**
     * Created in onCreate with this activity as its view; every request on this screen goes
     * through it.
     */
    private OrderWaitSendPresenter presenter;
    /**
     * Order id, read once from the intent and reused by the reminder button.
     */
    private String id;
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
    @BindView(R.id.receive_tv)
    TextView receiveTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.remind_btn)
    Button remindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wait_send);
        // Binding must follow setContentView, because the views are looked up in the window
        // content that it sets.
        ButterKnife.bind(this);
        presenter = new OrderWaitSendPresenter(this);
        initView();
    }

    private void initView() {
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras, or getExtras returns null and this line throws; a missing
        // key leaves id null, and it is passed on as is.
        id = bundle.getString("trade_id");
        presenter.getOrder(id);
    }

    @OnClick({R.id.back_iv, R.id.remind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.remind_btn:
                // Reminds using the same id that was loaded in initView.
                presenter.remind(id);
                break;
        }
    }


    @Override
    public void getOrderSuccess(OrderDetailBean orderDetailBean) {
        // Only the first order of the detail is shown; an empty orders list throws
        // IndexOutOfBoundsException here.
        orderNumTv.setText(orderDetailBean.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(orderDetailBean.getOrders().get(0).getTime()));
        addressTv.setText(orderDetailBean.getOrders().get(0).getBuyer_addr());
        receiveTv.setText(orderDetailBean.getOrders().get(0).getBuyer_name()+" "+orderDetailBean.getOrders().get(0).getBuyer_mobile());
        shopNumTv.setText("共计 " +
                orderDetailBean.getOrders().get(0).getItems().size() + " 件商品");
        // Category 1 amounts get a points suffix and all others a ¥ prefix, so a goods_amount of
        // 120 reads "120积分" in category 1 and "¥120" otherwise.
        if (orderDetailBean.getOrders().get(0).getCategory_id() == 1) {
            shopPriceTv.setText(orderDetailBean.getOrders().get(0).getGoods_amount() + "积分");
            tranPayTv.setText(orderDetailBean.getOrders().get(0).getShipping_fee() + "积分");
            payMoneyTv.setText(orderDetailBean.getOrders().get(0).getAmount() + "积分");
            // priceTv takes the detail's own amount, not the first order's amount that payMoneyTv
            // shows above.
            priceTv.setText(orderDetailBean.getAmount() + "积分");
        } else {
            shopPriceTv.setText("¥" + orderDetailBean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥" + orderDetailBean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥" + orderDetailBean.getOrders().get(0).getAmount());
            priceTv.setText("¥" + orderDetailBean.getAmount());
        }
        // Each item becomes a PayGoodsBean row for the list adapter; only its first image is used,
        // so every item needs at least one image or get(0) throws.
        List<PayGoodsBean> data = new ArrayList<>();
        for (int i = 0; i < orderDetailBean.getOrders().get(0).getItems().size(); i++) {
            PayGoodsBean payGoodsBean = new PayGoodsBean();
            payGoodsBean.setPrice(orderDetailBean.getOrders().get(0).getItems().get(i).getGoods_price());
            payGoodsBean.setPhoto(orderDetailBean.getOrders().get(0).getItems().get(i).getImgs().get(0));
            payGoodsBean.setKind(orderDetailBean.getOrders().get(0).getItems().get(i).getGoods_model_attr_str());
            payGoodsBean.setName(orderDetailBean.getOrders().get(0).getItems().get(i).getGoods_name());
            payGoodsBean.setNum(String.valueOf(orderDetailBean.getOrders().get(0).getItems().get(i).getNum()));
            data.add(payGoodsBean);
        }
        // The adapter receives the same category id that chose the price format above, along with
        // the rows.
        ShopListAdapter adapter = new ShopListAdapter(this, data,
                orderDetailBean.getOrders().get(0).getCategory_id());
        lv.setAdapter(adapter);
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void remindSuccess() {
        // The builder's show call both creates and displays the dialog and returns it; the OK
        // click handler needs that returned dialog in order to dismiss it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //获取当前Activity下的布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);
        //将布局设置给Dialog
        builder.setView(view);
        //获取dialog对象
        final AlertDialog dialog = builder.show();
        // Touching outside the dialog does not close it; the ok_rl view dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
