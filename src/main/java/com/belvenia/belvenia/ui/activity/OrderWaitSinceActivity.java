/*
 * Shows an order that is waiting for self pickup and lets the user confirm the pickup. onCreate
 * binds the views, creates the presenter and asks it for the order named by the intent's
 * "trade_id" extra. The presenter answers through getOrderSuccess, which fills every view from the
 * first order in the bean and stores that order's id. The logistics row and the confirm dialog
 * both send that stored id onward, so it stays null until getOrderSuccess has run. After a
 * confirmed pickup, receiveSuccess switches the status views to the picked-up state.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.belvenia.belvenia.presenter.activity.OrderWaitSincePresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.view.activity.OrderWaitSinceView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitSinceActivity extends BaseActivity implements OrderWaitSinceView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.since_btn)
    Button sinceBtn;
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
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.recommend_view)
    View recommendView;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.name_since_tv)
    TextView nameSinceTv;
    @BindView(R.id.location_status_tv)
    TextView locationStatusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.logistics_details_iv)
    RelativeLayout logisticsDetailsIv;
    /**
     * Created after the views are bound, so any presenter callback can touch the bound fields.
     */
    private OrderWaitSincePresenter presenter;
    private boolean isSince = false;
    /**
     * Set only in getOrderSuccess; it is the order's own id, not the "trade_id" extra used for the
     * first load.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_wait_since);
        // Must come after setContentView, because the binding looks the views up under the
        // window's decor view and fails if a required id is missing.
        ButterKnife.bind(this);
        presenter = new OrderWaitSincePresenter(this);
        initView();
    }

    private void initView() {
        // Expects the launching intent to carry a "trade_id" string extra; getExtras() returns
        // null when the intent has no extras at all.
        presenter.getOrder(getIntent().getExtras().getString("trade_id"));
    }

    /**
     * One handler serves all three views; each is wired through a debouncing listener in the
     * binding class.
     */
    @OnClick({R.id.back_iv, R.id.logistics_details_iv, R.id.since_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.logistics_details_iv:
                Bundle bundleTran = new Bundle();
                bundleTran.putString("trade_id", id);
                // Passes the stored order id, so this opens with a null id if tapped before the
                // order has loaded.
                openActivity(TransferActivity.class, bundleTran);
                break;
            case R.id.since_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // Inflated without a parent; the layout's cancel_rl and ok_rl rows act as the
                // dialog's two buttons.
                View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_receive, null);
                TextView dialog_tv = viewDialog.findViewById(R.id.dialog_tv);
                dialog_tv.setText("确认确认自提吗？");
                builder.setView(viewDialog);

                // show() both creates and shows the dialog; the row listeners are attached
                // afterwards because they need this dialog reference to dismiss it.
                final AlertDialog dialog = builder.show();
                // Only outside touches are blocked; the back key can still cancel the dialog.
                dialog.setCanceledOnTouchOutside(false);
                viewDialog.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                viewDialog.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right after the request is made; the status views
                        // change only when the presenter calls receiveSuccess.
                        presenter.receive(id);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Empty, so nothing is shown while the presenter is loading.
     */
    @Override
    public void load() {

    }

    /**
     * Empty, so a failed load or pickup leaves the screen unchanged.
     */
    @Override
    public void error(String info) {

    }

    @Override
    public void getOrderSuccess(OrderDetailBean bean) {
        // With no express detail the logistics row is hidden; otherwise status and time come from
        // the last entry of the express list, once it has one.
        if (bean.getOrders().get(0).getExpress_detail() == null) {
            logisticsDetailsIv.setVisibility(View.GONE);
        } else if (!bean.getOrders().get(0).getExpress_detail().getResult().getList().isEmpty()) {
            locationStatusTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getRemark());
            timeTv.setText(bean.getOrders().get(0).getExpress_detail().getResult().getList().get(bean.getOrders().get(0).getExpress_detail().getResult().getList().size() - 1).getDatetime());
        }
        // Kept for the logistics and pickup clicks.
        id = bean.getOrders().get(0).getId();
        Log.e("tete", bean.getOrders().get(0).getId());
        orderSnTv.setText(bean.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(bean.getOrders().get(0).getTime()));
        addressTv.setText(bean.getOrders().get(0).getBuyer_addr());
        nameSinceTv.setText(bean.getOrders().get(0).getBuyer_name() + " " + bean.getOrders().get(0).getBuyer_mobile());
        // Category 1 shows amounts with a points suffix, any other category with a ¥ prefix; a
        // goods_amount of 20 shows as "20积分" or as "¥20".
        if (bean.getOrders().get(0).getCategory_id() == 1) {
            shopPriceTv.setText(bean.getOrders().get(0).getGoods_amount() + "积分");
            tranPayTv.setText(bean.getOrders().get(0).getShipping_fee() + "积分");
            payMoneyTv.setText(bean.getOrders().get(0).getAmount() + "积分");
            // Unlike the three rows above, this total comes from the bean's top-level amount
            // rather than from the first order.
            moneyTv.setText(bean.getAmount() + "积分");
        } else {
            shopPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥" + bean.getOrders().get(0).getAmount());
            moneyTv.setText("¥" + bean.getAmount());
        }
        // Counts item entries, not quantities: two items with num 3 each show as 2.
        shopNumTv.setText("共计 " + bean.getOrders().get(0).getItems().size() + " 件商品");
        List<PayGoodsBean> data = new ArrayList<>();
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            PayGoodsBean payGoodsBean = new PayGoodsBean();
            payGoodsBean.setPrice(bean.getOrders().get(0).getItems().get(i).getGoods_price());
            // Takes each item's first image, so every item needs at least one entry in imgs.
            payGoodsBean.setPhoto(bean.getOrders().get(0).getItems().get(i).getImgs().get(0));
            payGoodsBean.setKind(bean.getOrders().get(0).getItems().get(i).getGoods_model_attr_str());
            payGoodsBean.setName(bean.getOrders().get(0).getItems().get(i).getGoods_name());
            payGoodsBean.setNum(String.valueOf(bean.getOrders().get(0).getItems().get(i).getNum()));
            data.add(payGoodsBean);
        }

        // The order's category id goes to the adapter together with the converted item list.
        ShopListAdapter adapter = new ShopListAdapter(this, data, bean.getOrders().get(0).getCategory_id());
        lv.setAdapter(adapter);
    }

    @Override
    public void receiveSuccess() {
        // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not
        // shift.
        sinceBtn.setVisibility(View.INVISIBLE);
        statusIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_orderdetail_check));
        statusTv.setTextColor(getResources().getColor(R.color.red1));
        statusTv.setText("已自提");
    }
}
