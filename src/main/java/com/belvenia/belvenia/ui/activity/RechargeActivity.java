/*
 * Runs a recharge screen. The presenter loads amount options into a two-column grid, the user
 * picks one or types an amount, and the user picks a payment type. A tap on pay then goes through
 * two presenter round trips: pay(amount), then paySuccess, then recharge(data, type), then
 * rechargeSuccess, which hands off to payAlipay or payWechat inherited from ShareActivity. The
 * matching success callback closes the screen. The static fields choose and type carry the picked
 * amount and payment type from the click handlers into these callbacks, and onCreate resets them.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.MoneyAdapter;
import com.belvenia.belvenia.base.ShareActivity;
import com.belvenia.belvenia.bean.MoneyBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.presenter.activity.RechargePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.RechargeView;

public class RechargeActivity extends ShareActivity implements RechargeView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.spec_rv)
    RecyclerView recyclerView;
    @BindView(R.id.recharge_et)
    EditText et;
    @BindView(R.id.wechat_choose_iv)
    ImageView weChatChooseIv;
    @BindView(R.id.zfb_choose_iv)
    ImageView zfbChooseIv;
    @BindView(R.id.pay_btn)
    Button payBtn;

    /**
     * The two values type takes besides the "no" value set in onCreate; rechargeSuccess switches
     * on them, so a new payment type also needs a case there.
     */
    private static final String ZFB = "zfb";
    private static final String WX = "wx";

    private MoneyAdapter adapter;
    /**
     * Index of the picked grid item, -1 when none; handed to the adapter as its first highlight
     * and updated by the choose listener.
     */
    private int pos = -1;
    /**
     * Amount string of the picked grid item, empty when the typed amount is to be sent.
     */
    private static String choose;
    /**
     * Payment type, "no" until an option is tapped, then ZFB or WX; it is read again in paySuccess
     * and rechargeSuccess, so the value at those callbacks decides the request and the hand-off.
     */
    private static String type;

    private RechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        presenter = new RechargePresenter(this);
        ButterKnife.bind(this);
        // Keeps the keyboard hidden when the screen opens, even though it holds an amount field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both fields are static and would otherwise keep the picks from a previous visit.
        type = "no";
        choose = "";

        // Requests the amount options; the grid adapter and the amount field's text watcher are
        // created only in getMoneySuccess.
        presenter.getMoney();

        clickView();
    }

    /**
     * 点击
     */
    private void clickView() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*微信支付*/
        weChatChooseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = WX;
                // Shows the check drawable on the tapped option and the unchecked one on the
                // other, so only one looks selected.
                weChatChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                zfbChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }
        });

        /*支付宝支付*/
        zfbChooseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = ZFB;
                zfbChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                weChatChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }
        });

        /*点击支付*/
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount sent is the picked grid amount, or else the typed one.
                if (choose.equals("")) {
                    // Only an empty field and the exact strings "0", "0.0" and "0.00" count as no
                    // amount; any other text is sent as typed.
                    if (et.getText().toString().length() == 0 || et.getText().toString().equals("0") || et.getText().toString().equals("0.0") || et.getText().toString().equals("0.00")) {

                        ToastUtil.getInstance().showWarnToast("请选择充值金额");

                    } else {
                        // A payment type must be picked first; ZFB and WX send the same amount
                        // here, and the type only matters later in paySuccess and rechargeSuccess.
                        if (!type.equals("no")) {
                            if (type.equals(ZFB)) {
                                presenter.pay(et.getText().toString());
                            } else if (type.equals(WX)) {
                                presenter.pay(et.getText().toString());
                            }
                        } else {
                            ToastUtil.getInstance().showWarnToast("请选择充值方式");
                        }
                    }
                } else {
                    // Same type check as the typed branch, but sending the picked grid amount.
                    if (!type.equals("no")) {
                        if (type.equals(ZFB)) {
                            presenter.pay(choose);
                        } else if (type.equals(WX)) {
                            presenter.pay(choose);
                        }
                    } else {
                        ToastUtil.getInstance().showWarnToast("请选择充值方式");
                    }
                }
            }
        });
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {

    }

    /**
     * 充值金额
     *
     * @param bean
     */
    @Override
    public void paySuccess(MsgNumBean bean) {
        // Second step: the data returned by pay is sent together with the payment type, and the
        // reply arrives in rechargeSuccess.
        presenter.recharge(bean.getData(), type);
    }

    /**
     * 获取金额
     *
     * @param bean
     */
    @Override
    public void getMoneySuccess(final MoneyBean bean) {
        // Picking a grid item stores its amount in choose and moves the highlight to it; typed
        // text stays in the field but is not sent while choose is non-empty.
        MoneyAdapter.ChooseListener chooseListener = new MoneyAdapter.ChooseListener() {
            @Override
            public void choose(int position) {
                pos = position;
                choose = bean.getData().get(pos).getMoney();
                adapter.setPos(pos);
            }
        };

        // The same bean.getData() list backs the adapter and the listener's index lookup, so a
        // position from the adapter indexes that list.
        adapter = new MoneyAdapter(bean.getData(), RechargeActivity.this, chooseListener, pos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears the picked grid amount and its highlight, so the typed amount
                // is paid.
                choose = "";
                adapter.setPos(-1);
            }
        });
    }

    /**
     * 充值
     *
     * @param bean
     */
    @Override
    public void rechargeSuccess(MsgNumBean bean) {
        // Picks the hand-off by the type set before pay: ZFB passes the single data string, WX
        // passes the seven order fields of the reply, and any other value, including "no", does
        // nothing.
        switch (type) {
            /*支付宝*/
            case ZFB:
                payAlipay(bean.getData());
                break;

            /*微信*/
            case WX:
                payWechat(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(),
                        bean.getTimestamp(), bean.getPackageX(),bean.getSign());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAlipayPaySuccess() {
        // Both success callbacks show a toast and close the screen, which ends the flow.
        ToastUtil.getInstance().showWarnToast("充值成功");
        finish();
    }

    @Override
    protected void onWechatPaySuccess() {
        ToastUtil.getInstance().showWarnToast("充值成功");
        finish();
    }
}
