/*
 * Shows one unpaid order and lets the user pay for it or cancel it. On creation the order is
 * requested from OrderWaitPayPresenter, and getOrderSuccess fills the screen and sets isScoreShop,
 * type and id, which every later pay or cancel request sends. A pay dialog opens on launch when
 * the "pay" extra is 1, or from the pay button, and records the chosen method in the isMoney,
 * isScore, isWechat and isZfb flags. Its confirm button calls presenter.payOther for WeChat or
 * Alipay, whose result reaches the ShareActivity pay helpers, or presenter.confirm for balance and
 * points. confirmSuccess then finishes, offers to set a pay password, or shows the password entry,
 * and a completed password leads through presenter.pay to paySuccess.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.view.PayPwdEditText;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ShopListAdapter;
import com.belvenia.belvenia.base.ShareActivity;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.bean.PayGoodsBean;
import com.belvenia.belvenia.presenter.activity.OrderWaitPayPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.OrderWaitPayView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderWaitPayView so the presenter can report back through the success callbacks,
 * error and load. The Alipay and WeChat completion hooks are overrides of ShareActivity methods.
 */
public class OrderWaitPayActivity extends ShareActivity implements OrderWaitPayView{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.receive_name_tv)
    TextView receiveNameTv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.name_num_tv)
    TextView nameNumTv;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.tran_pay_tv)
    TextView tranPayTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    /**
     * Panel holding the pay-password entry. confirmSuccess makes it visible when the server
     * answers 1, and it is hidden again as soon as a full password has been typed.
     */
    @BindView(R.id.pay_rl)
    RelativeLayout payRl;
    @BindView(R.id.input_pay_et)
    PayPwdEditText inputPayEt;
    /**
     * Tick icons of the current pay dialog. They are reassigned every time a dialog is built, so
     * choosePayKind always redraws the newest dialog.
     */
    private ImageView moneyChooseIv;
    private ImageView wechatChooseIv;
    private ImageView scoreChooseIv;
    private ImageView zfbChooseIv;
    /**
     * 1 for a points order and 0 otherwise. It is set whenever a pay dialog is built, and by
     * getOrderSuccess for a points order, and is sent as the first argument of confirm and pay.
     */
    private int scoreInt;
    /**
     * Chosen pay method. choosePayKind leaves exactly one of these four true, but on a points
     * order the balance row toggles isMoney by itself. Building a new dialog does not reset the
     * flags, so a choice made in an earlier dialog still counts.
     */
    private boolean isScore=false;
    private boolean isMoney=false;
    private boolean isWechat=false;
    private boolean isZfb=false;
    /**
     * Read by the balance row and by confirm on a points order. While it is true, the balance row
     * ignores clicks and confirm goes ahead without another method.
     */
    private boolean haveScore=false;
    private OrderWaitPayPresenter presenter;
    /**
     * Most recent pay dialog. getOrderSuccess changes its rows only when one exists.
     */
    private AlertDialog payDialog;
    private EditText et;
    /**
     * Order id taken from result.getId(). It stays null until getOrderSuccess runs, and cancel,
     * confirm, pay and payOther all send it.
     */
    private String id;
    /**
     * 1 when balance is ticked at confirm time, else 0. It is rewritten on every confirm click.
     */
    int isUsedBalanced;
    /**
     * Category of the first sub-order. The value 1 marks a points order: the WeChat and Alipay
     * rows are hidden and amounts are shown in points.
     */
    private int isScoreShop;
    /**
     * Order type of the first sub-order. The value 1 switches the address labels to store-pickup
     * wording, and the type is forwarded to confirm and pay.
     */
    int type;
    private int category;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing the layout when the soft keyboard opens
        // for the password entry or the dialog field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_wait_pay);
        // Binding has to come before initView, which uses inputPayEt and payRl at once.
        ButterKnife.bind(this);
        presenter=new OrderWaitPayPresenter(this);
        initView();
    }

    /**
     * Needs an extras bundle carrying "trade_id". That value is the only input to the order
     * request, and everything else on screen waits for getOrderSuccess.
     */
    private void initView() {
        presenter.getOrder(getIntent().getExtras().getString("trade_id"));
        // Runs once the password entry is full. The entry is cleared and hidden before
        // presenter.pay sends the typed password with the state fixed at confirm time, and the
        // answer returns in paySuccess.
        inputPayEt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                inputPayEt.clearText();
                payRl.setVisibility(View.GONE);
                presenter.pay(scoreInt,isUsedBalanced,type,str,isScoreShop,id);
            }
        });
        // A "pay" extra of 1 opens the pay dialog immediately. A missing key reads as 0 from the
        // Bundle, so the user then opens the dialog with the pay button.
        if(1==getIntent().getExtras().getInt("pay")) {
            Log.d("tete",getIntent().getExtras().getInt("pay") + "");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_to_pay, null);
            builder.setView(view);
            payDialog = builder.show();
            // Touches outside do not close the dialog. Its cancel button and confirmSuccess
            // dismiss it.
            payDialog.setCanceledOnTouchOutside(false);
            TextView moneyTv = (TextView) view.findViewById(R.id.money_tv);
            // Shows the balance stored in UserConfig, not an amount from the order.
            moneyTv.setText("￥" + UserConfig.getSpBalance());
            et = (EditText) payDialog.findViewById(R.id.pay_dialog_et);
            moneyChooseIv = (ImageView) view.findViewById(R.id.money_choose_iv);
            wechatChooseIv = (ImageView) view.findViewById(R.id.wechat_choose_iv);
            scoreChooseIv = (ImageView) view.findViewById(R.id.score_choose_iv);
            zfbChooseIv = (ImageView) view.findViewById(R.id.zfb_choose_iv);
            RelativeLayout scoreLl=(RelativeLayout)view.findViewById(R.id.score_rl);
            RelativeLayout wechatRl=(RelativeLayout)view.findViewById(R.id.wechat_rl);
            RelativeLayout zfbRl=(RelativeLayout)view.findViewById(R.id.zfb_rl);
            // isScoreShop is only set by getOrderSuccess. Until then it is 0, and this branch
            // shows the WeChat and Alipay rows; getOrderSuccess then sets a points order's rows.
            if(isScoreShop==1){
                wechatRl.setVisibility(View.GONE);
                zfbRl.setVisibility(View.GONE);
                scoreLl.setVisibility(View.VISIBLE);
                scoreInt=1;
            }else{
                wechatRl.setVisibility(View.VISIBLE);
                zfbRl.setVisibility(View.VISIBLE);
                scoreLl.setVisibility(View.GONE);
                scoreInt=0;
            }
            // On a points order the balance row is an extra tick that toggles isMoney alone and
            // keeps the points choice. On other orders it goes through choosePayKind(2), which
            // clears the other methods.
            moneyChooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isScoreShop==1){
                        if (!haveScore) {
                            if(isMoney){
                                isMoney=false;
                                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                            }else{
                                isMoney=true;
                                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                            }

                        }
                    }else{
                        choosePayKind(2);
                    }

                }
            });
            scoreChooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    choosePayKind(1);

                }
            });
            wechatChooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    choosePayKind(3);

                }
            });
            zfbChooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    choosePayKind(4);

                }
            });
            // Dismissing keeps the flags, so the same choice still applies when a dialog is shown
            // again.
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            // isUsedBalanced is refreshed from isMoney before any request. Non-points orders need
            // some method: balance wins in the else-if chain and goes to confirm, while WeChat and
            // Alipay go to payOther with "wx" or "zfb". Points orders go to confirm only when
            // haveScore or balance is set; otherwise a toast asks for another method.
            payDialog.findViewById(R.id.make_sure_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isMoney){
                        isUsedBalanced=1;
                    }else{
                        isUsedBalanced=0;
                    }
                    if(isScoreShop!=1){
                        if(!isMoney&&!isScore&&!isWechat&&!isZfb){
                            ToastUtil.getInstance().showWarnToast("请选择支付方式");
                        }else{
                            Log.e("tete", isMoney + "" + isWechat + isZfb);
                            if(isMoney){
                                presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                            }else if(isWechat){
                                presenter.payOther(id,"wx");
                            }else if(isZfb){
                                presenter.payOther(id,"zfb");
                            }
                        }
                    }else{
                        // haveScore is checked before isMoney. Both reach the same confirm call,
                        // and isUsedBalanced tells the server which one applied.
                        if(haveScore){
                            presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                            Log.e("tete2",""+type);
                        }else if(isMoney){
                            presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                            Log.e("tete3",""+type);
                        }else{
                            ToastUtil.getInstance().showWarnToast("请再勾选其他方式");
                            }
                        }
                    }

            });

        }
    }

    /**
     * ButterKnife routes the activity's back, cancel and pay buttons here. The dialog's own
     * cancel_btn shares the id but gets its own listener on the inflated dialog view.
     */
    @OnClick({R.id.back_iv, R.id.cancel_btn, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.cancel_btn:
                // Asks for confirmation first. Only ok_rl calls presenter.cancel, whose success
                // arrives in cancelSuccess.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View cancelView=inflater.inflate(R.layout.dialog_cancel_order,null);
                builder.setView(cancelView);
                final AlertDialog dialog=builder.show();
                dialog.setCanceledOnTouchOutside(false);
                cancelView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                cancelView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancel(id);
                        dialog.dismiss();
                    }
                });
                break;
            // Builds a fresh pay dialog with the same rows and rules as the one in initView,
            // replacing the payDialog reference. If the order has already loaded, isScoreShop
            // holds its real category here, so the row choice is correct from the start.
            case R.id.pay_btn:
                AlertDialog.Builder payBuilder = new AlertDialog.Builder(this);
                LayoutInflater payInflater = LayoutInflater.from(this);
                View payView = payInflater.inflate(R.layout.dialog_to_pay, null);
                payBuilder.setView(payView);
                payDialog = payBuilder.show();
                payDialog.setCanceledOnTouchOutside(false);
                TextView moneyTv = (TextView) payView.findViewById(R.id.money_tv);
                moneyTv.setText("￥" + UserConfig.getSpBalance());
                et = (EditText) payDialog.findViewById(R.id.pay_dialog_et);
                moneyChooseIv = (ImageView) payView.findViewById(R.id.money_choose_iv);
                wechatChooseIv = (ImageView) payView.findViewById(R.id.wechat_choose_iv);
                scoreChooseIv = (ImageView) payView.findViewById(R.id.score_choose_iv);
                zfbChooseIv = (ImageView) payView.findViewById(R.id.zfb_choose_iv);
                RelativeLayout scoreLl=(RelativeLayout)payView.findViewById(R.id.score_rl);
                RelativeLayout wechatRl=(RelativeLayout)payView.findViewById(R.id.wechat_rl);
                RelativeLayout zfbRl=(RelativeLayout)payView.findViewById(R.id.zfb_rl);
                if(isScoreShop==1){
                    zfbRl.setVisibility(View.GONE);
                    wechatRl.setVisibility(View.GONE);
                    scoreLl.setVisibility(View.VISIBLE);
                    scoreInt=1;
                }else{
                    zfbRl.setVisibility(View.VISIBLE);
                    wechatRl.setVisibility(View.VISIBLE);
                    scoreLl.setVisibility(View.GONE);
                    scoreInt=0;
                }
                // Same balance-row rule as in the launch dialog: a separate toggle on points
                // orders, an exclusive choice otherwise.
                moneyChooseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isScoreShop==1){
                            if (!haveScore) {
                                if(isMoney){
                                    isMoney=false;
                                    moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                                }else{
                                    isMoney=true;
                                    moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                                }

                            }
                        }else{
                            choosePayKind(2);
                        }

                    }
                });
                scoreChooseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        choosePayKind(1);

                    }
                });
                wechatChooseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        choosePayKind(3);

                    }
                });
                zfbChooseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        choosePayKind(4);

                    }
                });
                payView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                });
                // Same dispatch as the launch dialog: refresh isUsedBalanced, then call confirm or
                // payOther according to the flags, or show a toast when nothing usable is chosen.
                payDialog.findViewById(R.id.make_sure_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isMoney){
                            isUsedBalanced=1;
                        }else{
                            isUsedBalanced=0;
                        }

                        if(isScoreShop!=1){
                            if(!isMoney&&!isScore&&!isWechat&&!isZfb){
                                ToastUtil.getInstance().showWarnToast("请选择支付方式");
                            }else{
                                Log.e("tete", isMoney + "" + isWechat + isZfb);
                                if(isMoney){
                                    presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                                }else if(isWechat){
                                    presenter.payOther(id,"wx");
                                }else if(isZfb){
                                    presenter.payOther(id,"zfb");
                                }
                            }
                        }else{
                            if(haveScore){
                                presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                                Log.e("tete5",""+type);
                            }else if(isMoney){
                                presenter.confirm(scoreInt,isUsedBalanced,type,isScoreShop,id);
                                Log.e("tete6",""+type);
                            }else{
                                ToastUtil.getInstance().showWarnToast("请再勾选其他方式");
                            }
                        }

                    }
                });
                break;
        }
    }
    /**
     * Reads only the first entry of getOrders() for category, type, number, address, amounts and
     * items, so that list must not be empty. priceTv shows the top-level result.getAmount(), and
     * the other amounts come from that first sub-order.
     */
    @Override
    public void getOrderSuccess(OrderDetailBean result) {
        isScoreShop=result.getOrders().get(0).getCategory_id();
        type=result.getOrders().get(0).getOrder_type();
        // A pay dialog opened before the order arrived shows a mall order's rows; a points order's
        // are set here.
        if(isScoreShop==1&&payDialog!=null){
            payDialog.findViewById(R.id.wechat_rl).setVisibility(View.GONE);
            payDialog.findViewById(R.id.zfb_rl).setVisibility(View.GONE);
            payDialog.findViewById(R.id.score_rl).setVisibility(View.VISIBLE);
            scoreInt=1;
        }
        // Order type 1 gets the pickup store and pickup address labels, and any other type gets
        // the delivery labels.
        if(result.getOrders().get(0).getOrder_type()==1){
            receiveNameTv.setText("自提门店：");
            addressNameTv.setText("自提地址：");
        }else{
            receiveNameTv.setText("收货地址：");
            addressNameTv.setText("收货人：");
        }
        // The top-level id, not a sub-order's, is what the pay and cancel requests send.
        id=result.getId();
        orderNumTv.setText(result.getOrders().get(0).getSn());
        orderTimeTv.setText(TimeUtil.getStrTimes1(result.getOrders().get(0).getTime()));
        addressTv.setText(result.getOrders().get(0).getBuyer_addr());
        nameNumTv.setText(result.getOrders().get(0).getBuyer_name()+" "+result.getOrders().get(0).getBuyer_mobile());
        shopNumTv.setText("共计 "+result.getOrders().get(0).getItems().size()+" 件商品");
        // Category 1 adds the points unit after each amount and other categories put a yuan sign
        // before it. For example, a goods_amount of 120 shows as "120积分" on a points order and
        // "¥120" otherwise.
        if(result.getOrders().get(0).getCategory_id()==1){
            shopPriceTv.setText(result.getOrders().get(0).getGoods_amount()+"积分");
            tranPayTv.setText(result.getOrders().get(0).getShipping_fee()+"积分");
            payMoneyTv.setText(result.getOrders().get(0).getAmount()+"积分");
            priceTv.setText(result.getAmount()+"积分");
        }else{
            shopPriceTv.setText("¥"+result.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("¥"+result.getOrders().get(0).getShipping_fee());
            payMoneyTv.setText("¥"+result.getOrders().get(0).getAmount());
            priceTv.setText("¥"+result.getAmount());
        }

        // Each item becomes a PayGoodsBean whose photo is the first entry of getImgs(), so every
        // item needs at least one image. isScoreShop is passed to the adapter along with the list.
        List<PayGoodsBean> list=new ArrayList<>();
        for(int i=0;i<result.getOrders().get(0).getItems().size();i++){
            PayGoodsBean bean=new PayGoodsBean();
            bean.setPrice(result.getOrders().get(0).getItems().get(i).getGoods_price());
            bean.setPhoto(result.getOrders().get(0).getItems().get(i).getImgs().get(0));
            bean.setKind(result.getOrders().get(0).getItems().get(i).getGoods_model_attr_str());
            bean.setName(result.getOrders().get(0).getItems().get(i).getGoods_name());
            bean.setNum(String.valueOf(result.getOrders().get(0).getItems().get(i).getNum()));
            list.add(bean);
        }
        ShopListAdapter adapter=new ShopListAdapter(this,list,isScoreShop);
        lv.setAdapter(adapter);
    }

    /**
     * Hides the cancel and pay buttons and sets the status text to cancelled. The activity stays
     * open.
     */
    @Override
    public void cancelSuccess() {
        btnLl.setVisibility(View.GONE);
        statusTv.setText("已取消");
        ToastUtil.getInstance().showWarnToast("订单已取消");
    }

    /**
     * Answer to presenter.pay after a password has been entered. Data 2 means a wrong pay password
     * and 3 means insufficient balance; both only show a toast and leave the activity open. Any
     * other value counts as success and finishes.
     */
    @Override
    public void paySuccess(ConfirmBean result) {
        hideInputKeyboard();
        if(result.getData()==2){
            ToastUtil.getInstance().showWarnToast("支付密码错误！");
        }else if(result.getData()==3){
            ToastUtil.getInstance().showWarnToast("余额不足");
        }else{
            ToastUtil.getInstance().showWarnToast("支付成功");
            finish();
        }

    }

    /**
     * Picks the channel from the flag still set in the dialog. Alipay gets result.getData(), and
     * WeChat gets the separate appid, partner, prepay, nonce, timestamp, package and sign fields.
     * With neither flag set nothing happens, and completion arrives in the two hooks below.
     */
    @Override
    public void payOtherSuccess(MsgNumBean result) {
        if(isZfb){
            payAlipay(result.getData());
        }else if(isWechat){
            payWechat(result.getAppid(),result.getPartnerid(),result.getPrepayid(),result.getNoncestr(),
                    result.getTimestamp(),result.getPackageX(),result.getSign());
        }
    }

    /**
     * ShareActivity hook for a finished Alipay payment. It confirms and closes the order screen.
     */
    @Override
    protected void onAlipayPaySuccess() {
        ToastUtil.getInstance().showWarnToast("支付成功");
        finish();
    }

    /**
     * ShareActivity hook for a finished WeChat payment, handled the same way as Alipay.
     */
    @Override
    protected void onWechatPaySuccess() {
        ToastUtil.getInstance().showWarnToast("支付成功");
        finish();
    }

    /**
     * Answer to presenter.confirm. A points order without balance finishes at once. Otherwise data
     * 1 shows the password panel, 0 offers PayPswActivity to create a password, and any other
     * value is treated as paid.
     */
    @Override
    public void confirmSuccess(ConfirmBean result) {
        // payDialog always points at the most recently shown pay dialog, because both openers
        // reassign it.
        payDialog.dismiss();
        if(1==isScoreShop&&!isMoney){
            finish();
        }else{
            // Trace: balance is chosen and the server answers 1, so the panel shows. Typing the
            // full password fires onFinish from initView, which calls presenter.pay, and the
            // result lands in paySuccess.
            if(1==result.getData()){
                payRl.setVisibility(View.VISIBLE);
                // The entry's style and visible-password mode are reapplied every time the panel
                // is shown.
                inputPayEt.initStyle(R.drawable.bg_solid_gary, 6, 1f, R.color.gray1, R.color.black, 14);
                inputPayEt.setShowPwd(true);
            }else{
                if(result.getData()==0){
                    // No pay password set yet: offer to create one
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.dialog_pay, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.make_sure_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only opens PayPswActivity. The user then taps pay again to restart
                            // the confirm step.
                            openActivity(PayPswActivity.class);
                            dialog.dismiss();
                        }
                    });
                }else{
                    ToastUtil.getInstance().showWarnToast("支付成功");
                    finish();
                }

            }
        }

    }

    /**
     * Shows the presenter's message as a toast. No flags or dialogs are reset, so the current
     * choice remains.
     */
    @Override
    public void error(String msg) {
        ToastUtil.getInstance().showWarnToast(msg);
    }

    /**
     * Required by OrderWaitPayView. Nothing is shown while loading.
     */
    @Override
    public void load() {

    }

    // 1 = score, 2 = balance, 3 = WeChat, 4 = Alipay
    private void choosePayKind(int i) {

        // Each branch makes its own flag the only true one and redraws all four ticks, and both
        // sides of each inner if do exactly the same. A second click on the chosen row therefore
        // keeps it chosen instead of clearing it. An i outside 1 to 4 changes nothing.
        if(1==i) {
            if(isScore){
                isScore=true;
                isMoney=false;
                isWechat=false;
                isZfb=false;
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }else{
                isScore=true;
                isMoney=false;
                isWechat=false;
                isZfb=false;
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }
        }else if(2==i){
            // Balance case: the same four-flag reset as the points case, with only the balance
            // tick checked.
            if(isMoney) {
                isScore=false;
                isMoney=true;
                isWechat=false;
                isZfb=false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }else{
                isScore=false;
                isMoney=true;
                isWechat=false;
                isZfb=false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
            }
        }else if(3==i){
            // WeChat case: afterwards isWechat alone is true, which payOtherSuccess later reads to
            // choose the WeChat helper.
            if(isWechat){
                isScore=false;
                isMoney=false;
                isWechat=true;
                isZfb=false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
            }else{
                isScore=false;
                isMoney=false;
                isWechat=true;
                isZfb=false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
            }
        }else if(4==i){
            // Alipay case: afterwards isZfb alone is true. payOtherSuccess tests it first, so it
            // is the flag that routes the result to payAlipay.
            if(isZfb){
                isScore=false;
                isMoney=false;
                isWechat=false;
                isZfb=true;
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
            }else{
                isScore=false;
                isMoney=false;
                isWechat=false;
                isZfb=true;
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));
            }
        }
    }

}
