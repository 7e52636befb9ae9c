/*
 * Shows one shipped order and lets the user confirm that it was received. onCreate binds the views
 * and creates the presenter, then asks it for the order named by the "trade_id" extra. The
 * presenter answers through getOrderSuccess, receiveSuccess or error. getOrderSuccess fills the
 * screen from the first order and stores that order's id in the id field. The logistics row and
 * the receive dialog later pass that id on, so it is null until the order has loaded.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.belvenia.belvenia.presenter.activity.OrderWaitReceivePresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.OrderWaitReceiveView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitReceiveActivity extends BaseActivity implements OrderWaitReceiveView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.location_status_tv)
    TextView locationStatusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.logistics_details_iv)
    RelativeLayout logisticsDetailsIv;
    @BindView(R.id.receive_btn)
    Button receiveBtn;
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
    private OrderWaitReceivePresenter presenter;
    private boolean isReceive = false;
    /**
     * Order id taken from the loaded order rather than from the incoming extra. It is set in
     * getOrderSuccess and sent to the logistics screen and to the receive call.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wait_receive);
        // Binding must follow setContentView so the annotated ids can be found, and must come
        // before initView because the presenter's callbacks write into these fields.
        ButterKnife.bind(this);
        presenter = new OrderWaitReceivePresenter(this);
        initView();
    }

    private void initView() {
        // Expects the extras to be present and to carry "trade_id"; nothing else on the screen
        // loads until the presenter answers.
        presenter.getOrder(getIntent().getExtras().getString("trade_id"));
    }

    /**
     * The binding class routes clicks on all three views here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.back_iv, R.id.logistics_details_iv, R.id.receive_btn})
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
            case R.id.receive_btn:
                //确认收货
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The custom dialog layout is inflated with a null parent because the dialog
                // supplies its own container.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_receive, null);
                builder.setView(dialogView);
                // show() builds and displays the dialog, and the returned instance lets both
                // buttons below close it.
                final AlertDialog dialog = builder.show();
                // Touches outside are ignored, so only the cancel and ok buttons close the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outcome of the receive call is not known here; it arrives later
                        // through receiveSuccess or error.
                        presenter.receive(id);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void getOrderSuccess(OrderDetailBean bean) {
        // Only the first order is shown. With no express detail the logistics row is hidden.
        // Otherwise the last list entry, once there is one, is taken as the latest status.
        if (bean.getOrders().get(0).getExpress_detail() == null) {
            logisticsDetailsIv.setVisibility(View.GONE);
        } else if (!bean.getOrders().get(0).getExpress_detail().getResult().getList().isEmpty()) {
            // With three tracking entries, index 2 is read. Its remark becomes the status line,
            // and its datetime fills the time line below.
            locationStatusTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getRemark());
            timeTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getDatetime());
        }
        id = bean.getOrders().get(0).getId();
        orderNumTv.setText(bean.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(bean.getOrders().get(0).getTime()));
        addressTv.setText(bean.getOrders().get(0).getBuyer_addr());
        nameNumTv.setText(bean.getOrders().get(0).getBuyer_name() + " " + bean.getOrders().get(0).getBuyer_mobile());
        // Counts item rows, not quantities, so two items of quantity 3 each show 共计 2 件商品.
        shopNumTv.setText("共计 " + bean.getOrders().get(0).getItems().size() + " 件商品");
        // Category 1 shows goods and totals in points (积分), and any other category uses ¥. The
        // shipping fee carries ¥ in both branches.
        if (bean.getOrders().get(0).getCategory_id() == 1) {
            shopPriceTv.setText(bean.getOrders().get(0).getGoods_amount() + "积分");
            tranPayTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText(bean.getOrders().get(0).getAmount() + "积分");
            // priceTv reads the amount of the whole bean, while payMoneyTv reads the first order's
            // amount.
            priceTv.setText(bean.getAmount() + "积分");
        } else {
            shopPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥" + bean.getOrders().get(0).getAmount());
            priceTv.setText("¥" + bean.getAmount());
        }

        // Each item becomes one list row, and only its first image is used as the photo, so every
        // item is expected to have at least one image.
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

    @Override
    public void receiveSuccess() {
        ToastUtil.getInstance().showWarnToast("已确认收货");
        // INVISIBLE keeps the button's space in the layout, so the rest of the screen does not
        // move after confirming.
        receiveBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
