/*
 * Builds the order confirmation screen: the pending order is loaded through MakeSurePresenter, its
 * address, items and totals are rendered, and the user picks a way to pay. onResume calls
 * presenter.getOrder, and the getOrder callback fills tranFree, type and haveScore, which the
 * submit click reads before calling presenter.confirm or presenter.confirmPayOther. confirmSuccess
 * may open the password panel, whose completion calls presenter.confirmPay. The third-party path
 * runs confirmPayOtherSuccess, then presenter.pay, then paySuccess, which hands off to payAlipay
 * or payWechat; their result callbacks open OrderActivity. The "isScore" intent extra, read once,
 * fixes points-shop or regular mode for the whole screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.ConfirmOtherBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.PayGoodsBean;
import com.belvenia.belvenia.bean.PreOrderBean;
import com.belvenia.belvenia.presenter.activity.MakeSurePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.MakeSureView;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MakeSureView for MakeSurePresenter, which reports results back through the
 * overridden callbacks below; ShareActivity supplies openActivity, the keyboard helper and the
 * Alipay and WeChat payment calls.
 */
public class MakeSureActivity extends ShareActivity implements MakeSureView {
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.have_location_ll)
    LinearLayout haveLocationLl;
    @BindView(R.id.shop_lv)
    MyListView shopLv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    ImageView backIv;
    @BindView(R.id.pay_num_tv)
    TextView payNumTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.money_choose_iv)
    ImageView moneyChooseIv;
    @BindView(R.id.choose_location_tv)
    TextView chooseLocationTv;
    @BindView(R.id.no_location_rl)
    RelativeLayout noLocationRl;
    @BindView(R.id.pay_rl)
    RelativeLayout payRl;
    @BindView(R.id.to_pay_rl)
    RelativeLayout toPayRl;
    @BindView(R.id.to_pay_price_tv)
    TextView toPayPriceTv;
    @BindView(R.id.pay_back_iv)
    ImageView payBackIv;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.score_rl)
    RelativeLayout scoreRl;
    @BindView(R.id.icon_money)
    ImageView iconMoney;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.wechat_rl)
    RelativeLayout wechatRl;
    @BindView(R.id.icon_score)
    ImageView iconScore;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.zfb_rl)
    RelativeLayout zfbRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.icon_wechat)
    ImageView iconWechat;
    @BindView(R.id.input_pay_et)
    PayPwdEditText inputPayEt;
    @BindView(R.id.wechat_choose_iv)
    ImageView wechatChooseIv;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.zfb_choose_iv)
    ImageView zfbChooseIv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.store_kind_tv)
    TextView storeKindTv;
    @BindView(R.id.buyer_message_et)
    EditText buyerMessageEt;
    @BindView(R.id.shop_price_tv)
    TextView shopPriceTv;
    @BindView(R.id.tran_pay_tv)
    TextView tranPayTv;
    @BindView(R.id.goto_pay_tv)
    TextView gotoPayTv;
    @BindView(R.id.name_num_tv)
    TextView nameNumTv;
    @BindView(R.id.location_more_iv)
    ImageView locationMoreIv;
    @BindView(R.id.tran_price_tv)
    TextView tranPriceTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.score_choose_iv)
    ImageView scoreChooseIv;
    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;
    @BindView(R.id.order_location_iv)
    ImageView orderLocationIv;
    /**
     * Created in onCreate before initView, because initView already calls getOrder on it.
     */
    private MakeSurePresenter presenter;
    private Bundle bundle;
    private String tradeId;
    private boolean isClick = false;
    /**
     * Value 1 means points-shop mode; any other value gives regular mode and is passed unchanged
     * to presenter.confirm for balance payments.
     */
    private int isScoreShop = 0;
    /**
     * These four flags mirror the checkmarks; choosePayKind leaves exactly one of them true, but
     * in points-shop mode the balance flag is toggled on its own next to isScore.
     */
    private boolean isScore = false;
    private boolean isMoney = false;
    private boolean isWechat = false;
    private boolean isZfb = false;
    /**
     * Set only by getOrder: true when the order carries an address whose id is non-null and
     * non-empty.
     */
    private boolean haveLocation = false;
    private boolean havePsw = false;
    /**
     * Set by getOrder in points-shop mode: true when the order amount does not exceed the points
     * income.
     */
    private boolean haveScore = false;
    /**
     * Shipping fee of the first order, parsed as a double; in points-shop mode any value above 0
     * requires the balance to be ticked.
     */
    private double tranFree;
    int screenHeight = 0;//屏幕高度
    int keyHeight = 0;//软件盘高度
    /**
     * Delivery type sent with every confirm call: 0 for mail, 1 for self-pickup, taken from the
     * address status; it keeps its default 0 while no address exists.
     */
    int type;

    /**
     * 是否使用余额支付   0不使用 1使用
     */
    int isUsedBalanced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Panning instead of resizing keeps the layout fixed when the soft keyboard opens for the
        // buyer message or the payment password.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_make_sure);
        // Binding must follow setContentView so the annotated views exist before initView touches
        // them.
        ButterKnife.bind(this);
        presenter = new MakeSurePresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        // The order is reloaded on every return to the screen, so an address picked in
        // ChooseLocationActivity, and the delivery type that comes with it, shows up right away.
        super.onResume();
        // Clearing the flag here lets the user submit again after coming back from another screen,
        // without waiting for the timer.
        isClick = false;
        presenter.getOrder();
    }

    /**
     * Requires the launching intent to carry extras, because getExtras() is dereferenced directly.
     * The income from UserConfig must also parse as a number, or parseDouble throws.
     */
    private void initView() {
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        bundle = new Bundle();
        // Read once; nothing later changes the mode.
        isScoreShop = getIntent().getExtras().getInt("isScore");
        moneyTv.setText("￥" + UserConfig.getSpBalance());
        //计算积分，取整数
        scoreTv.setText((int) Double.parseDouble(UserConfig.getSpIncome()) + "积分");
        //输入支付密码
        inputPayEt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            // Runs when the password field reports a finished entry. The field is cleared and the
            // panel hidden before the request goes out, so a wrong password starts from an empty
            // field next time. The fifth argument is 1 in points-shop mode and 2 otherwise, and
            // str is the password itself.
            @Override
            public void onFinish(String str) {
                inputPayEt.clearText();
                payRl.setVisibility(View.GONE);

                if (1 == isScoreShop) {  //积分支付
                    presenter.confirmPay(isScoreShop, isUsedBalanced, buyerMessageEt.getText().toString(), type, 1, str);
                } else {  //现金支付
                    presenter.confirmPay(isScoreShop, isUsedBalanced, buyerMessageEt.getText().toString(), type, 2, str);
                }
            }
        });
        // Points-shop mode hides the WeChat and Alipay rows and preselects points. Regular mode
        // hides the points row and preselects nothing, so submitting warns until a method is
        // chosen.
        if (1 == isScoreShop) {
            storeKindTv.setText(getResources().getText(R.string.score_shop));
            scoreRl.setVisibility(View.VISIBLE);
            wechatRl.setVisibility(View.GONE);
            zfbRl.setVisibility(View.GONE);
            gotoPayTv.setText(getResources().getText(R.string.go_to_pay));
            isScore = true;
            scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
            presenter.getOrder();
        } else {
            storeKindTv.setText(getResources().getText(R.string.homepage_title));
            scoreRl.setVisibility(View.GONE);
            gotoPayTv.setText(getResources().getText(R.string.pay_money));
            presenter.getOrder();
        }
    }

    /**
     * Kinds 1 to 4 stand for points, balance, WeChat and Alipay; any other value changes nothing.
     * Both inner branches reach the same state, so tapping the selected method again keeps it
     * selected and never clears it.
     */
    private void choosePayKind(int kind) {  //设置选择的支付方式，在下单的时候传参到后台
        if (1 == kind) {
            if (isScore) {
                isScore = true;
                isMoney = false;
                isWechat = false;
                isZfb = false;
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
            } else {
                isScore = true;
                isMoney = false;
                isWechat = false;
                isZfb = false;
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
            }
        } else if (2 == kind) {
            if (isMoney) {
                isScore = false;
                isMoney = true;
                isWechat = false;
                isZfb = false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
            } else {
                isScore = false;
                isMoney = true;
                isWechat = false;
                isZfb = false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
            }
        } else if (3 == kind) {
            if (isWechat) {
                isScore = false;
                isMoney = false;
                isWechat = true;
                isZfb = false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
            } else {
                isScore = false;
                isMoney = false;
                isWechat = true;
                isZfb = false;
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
            }
        } else if (4 == kind) {
            if (isZfb) {
                isScore = false;
                isMoney = false;
                isWechat = false;
                isZfb = true;
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
            } else {
                isScore = false;
                isMoney = false;
                isWechat = false;
                isZfb = true;
                wechatChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                scoreChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                zfbChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.to_pay_rl, R.id.choose_rl, R.id.location_more_iv, R.id.score_choose_iv,
            R.id.money_choose_iv, R.id.wechat_choose_iv, R.id.zfb_choose_iv, R.id.pay_back_iv, R.id.forget_password_tv})
    public void onViewClicked(View view) {
        // Only ids listed in the OnClick annotation reach this switch.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.to_pay_rl:  //提交订单、去支付
                // isClick blocks repeat submits while an order is being confirmed. Every submitting
                // path sets it, downCount clears it after two seconds, and onResume clears it too.
                if (isClick) {
                    //提交中
                } else {
                    // Recomputed on every submit, so the balance checkmark at the moment of the
                    // tap decides what is sent.
                    if (isMoney) {
                        isUsedBalanced = 1;
                    } else {
                        isUsedBalanced = 0;
                    }
                    // Points-shop rules. With enough points, the balance must also be ticked
                    // whenever shipping costs more than 0; with free shipping the points alone pay.
                    // Without enough points, the balance must be ticked and the whole-number
                    // points must not be 0, so an income of 0.9 counts as 0.
                    if (isScoreShop == 1) {
                        if (haveScore) {
                            if (isMoney || tranFree <= 0) {
                                isClick = true;
                                // The fourth argument is 1 on this points-shop path, while the
                                // regular balance path sends 2.
                                presenter.confirm(1, isUsedBalanced, buyerMessageEt.getText().toString(), 1, type);
                                downCount();
                            } else {
                                ToastUtil.getInstance().showWarnToast("请选择余额支付运费");
                            }
                        } else {
                            if (isMoney) {
                                if ((int) Double.parseDouble(UserConfig.getSpIncome()) == 0) {
                                    ToastUtil.getInstance().showWarnToast("积分为0时不可购买积分商品");
                                } else {
                                    isClick = true;
                                    // Balance use is hard-coded to 1 here, since this branch is
                                    // reached only when isMoney is true. Example: an income of
                                    // "0.9" truncates to 0, so it stops at the warning above
                                    // instead.
                                    presenter.confirm(1, 1, buyerMessageEt.getText().toString(), 1, type);
                                    downCount();
                                }
                            } else {
                                ToastUtil.getInstance().showWarnToast("请再勾选其他方式");
                            }
                        }
                    } else { //普通商品
                        // Regular goods need one of balance, WeChat or Alipay; the points row is
                        // hidden in this mode.
                        if (isMoney || isWechat || isZfb) {  //确保勾选了一种支付方式
                            if (isMoney) {   //使用余额支付
                                isClick = true;
                                // isScoreShop is not 1 here, and isUsedBalanced is 1 because
                                // isMoney was true.
                                presenter.confirm(isScoreShop, isUsedBalanced, buyerMessageEt.getText().toString(), 2, type);
                                downCount();
                            } else if (isZfb) { //支付宝
                                isClick = true;
                                // Alipay and WeChat send the same request; which channel is used
                                // is decided later in confirmPayOtherSuccess from isZfb and
                                // isWechat.
                                presenter.confirmPayOther(0, 0, buyerMessageEt.getText().toString(), type, 2);
                                downCount();
                            } else if (isWechat) { //微信支付
                                isClick = true;
                                presenter.confirmPayOther(0, 0, buyerMessageEt.getText().toString(), type, 2);
                                downCount();
                            }
                        } else {
                            ToastUtil.getInstance().showWarnToast("请选择支付方式");
                        }
                    }
                }
                break;
            case R.id.choose_rl:
                // The address picker is reached from the row and from its arrow icon; onResume
                // reloads the order on return.
                openActivity(ChooseLocationActivity.class);
                break;
            case R.id.location_more_iv:
                openActivity(ChooseLocationActivity.class);
                break;
            case R.id.score_choose_iv:    //选择支付方式
                choosePayKind(1);
                break;
            case R.id.money_choose_iv:
                // In points-shop mode the balance acts as an extra that combines with points, so
                // it toggles on its own and leaves isScore as it is. In regular mode it is one
                // exclusive choice among the methods.
                if (isScoreShop == 1) {
                    if (isMoney) {
                        isMoney = false;
                        moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_nocheck));//未勾选
                    } else {
                        isMoney = true;
                        moneyChooseIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_shoppingcar_check));//已勾选
                    }
                } else {
                    choosePayKind(2);
                }
                break;
            case R.id.wechat_choose_iv:
                choosePayKind(3);
                break;
            case R.id.zfb_choose_iv:
                choosePayKind(4);
                break;
            case R.id.pay_back_iv:
                // Closes the password panel without sending anything; isClick is still cleared by
                // the running timer.
                payRl.setVisibility(View.GONE);
                break;
            case R.id.forget_password_tv:
                openActivity(PayPswActivity.class);
                break;
        }
    }

    @Override
    public void error(String info) {
        // Errors can arrive while the password keyboard is open, so it is hidden before the
        // warning shows.
        hideInputKeyboard();
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    @Override
    public void getAddressSuccess(AddressBean bean) {

    }

    /**
     * Only the first order of the bean is used. The code needs at least one order, and every item
     * needs at least one attr and one image, with a num that parses as an int. Example: items with
     * num "2" and "3" give the count line "共5件商品 小计：".
     */
    @Override
    public void getOrder(PreOrderBean bean) {
        // Stored for the submit check; the same fee string is shown below as is, with a ¥ sign.
        tranFree = Double.parseDouble(bean.getOrders().get(0).getShipping_fee());
        if (bean.getAddress() != null) {
            if (bean.getAddress().getId() == null || bean.getAddress().getId().length() == 0) {
                haveLocation = false;
            } else {
                haveLocation = true;
            }
        } else {
            haveLocation = false;
        }
        if (haveLocation) {
            haveLocationLl.setVisibility(View.VISIBLE);
            noLocationRl.setVisibility(View.GONE);
            String status;
            // Only the string "0" means mail delivery; any other status is treated as self-pickup.
            if (bean.getAddress().getStatus().equals("0")) {  //0表示邮寄  1表示用户提取商品
                status = "  (邮寄)";
                type = 0;
            } else {
                status = "  (自提)";
                type = 1;
            }
            nameNumTv.setText(bean.getAddress().getReceiver() + "  " + bean.getAddress().getMobile() + status);
            locationTv.setText(bean.getAddress().getName());
        } else {
            haveLocationLl.setVisibility(View.GONE);
            noLocationRl.setVisibility(View.VISIBLE);
        }
        List<PayGoodsBean> data = new ArrayList<>();
        int num = 0;
        for (int i = 0; i < bean.getOrders().get(0).getItems().size(); i++) {
            PayGoodsBean payGoodsBean = new PayGoodsBean();
            payGoodsBean.setName(bean.getOrders().get(0).getItems().get(i).getGoods().getGoods_name());
            payGoodsBean.setPrice(bean.getOrders().get(0).getItems().get(i).getModel().getPrice());
            payGoodsBean.setKind(bean.getOrders().get(0).getItems().get(i).getModel().getAttrs().get(0).getVal());
            payGoodsBean.setPhoto(bean.getOrders().get(0).getItems().get(i).getModel().getImgs().get(0));
            payGoodsBean.setNum(bean.getOrders().get(0).getItems().get(i).getNum());
            num += Integer.parseInt(bean.getOrders().get(0).getItems().get(i).getNum());
            data.add(payGoodsBean);
        }
        // Points-shop prices are cut to whole points, not rounded, while shipping stays in
        // currency. Example: goods_amount "150.5" shows "150积分" next to "+¥10.00" for a fee of
        // "10.00".
        if (1 == isScoreShop) {
            payNumTv.setText("共" + num + "件商品 小计：");
            payPriceTv.setText((int) Double.parseDouble(bean.getOrders().get(0).getGoods_amount()) + "积分");
            shopPriceTv.setText((int) Double.parseDouble(bean.getOrders().get(0).getGoods_amount()) + "积分");
            tranPayTv.setText("+¥" + bean.getOrders().get(0).getShipping_fee());
            tranPriceTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            totalPriceTv.setText((int) Double.parseDouble(bean.getOrders().get(0).getAmount()) + "积分");
            toPayPriceTv.setText((int) Double.parseDouble(bean.getOrders().get(0).getAmount()) + "积分");
            // The untruncated amount is compared with the untruncated income. Example: an amount
            // of 100 against an income of 99.5 sets haveScore false and shows the dialog; an
            // income of 100 sets it true.
            if (Double.parseDouble(bean.getOrders().get(0).getAmount()) > Double.parseDouble(UserConfig.getSpIncome())) {
                haveScore = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_score, null);
                builder.setView(dialogView);
                // Touching outside does not close it; only its button does.
                final AlertDialog dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.no_score_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                haveScore = true;
            }
        } else {
            payNumTv.setText("共" + num + "件商品 小计：");
            payPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            shopPriceTv.setText("¥" + bean.getOrders().get(0).getGoods_amount());
            tranPayTv.setText("+¥" + bean.getOrders().get(0).getShipping_fee());
            tranPriceTv.setText("¥" + bean.getOrders().get(0).getShipping_fee());
            totalPriceTv.setText("¥" + bean.getOrders().get(0).getAmount());
            toPayPriceTv.setText("¥" + bean.getOrders().get(0).getAmount());
        }
        // The mode is handed to the adapter together with the list, and a new adapter replaces the
        // old one on every reload.
        ShopListAdapter adapter = new ShopListAdapter(this, data, isScoreShop);
        shopLv.setAdapter(adapter);
    }

    @Override
    public void confirmSuccess(ConfirmBean bean) {
        // The server result decides the next step: 1 opens the password panel, 0 shows a dialog
        // that leads to PayPswActivity, and any other value counts as paid.
        if (1 == bean.getData()) {   //需要输入支付密码
            payRl.setVisibility(View.VISIBLE);
            inputPayEt.initStyle(R.drawable.bg_solid_gary, 6, 1f, R.color.gray1, R.color.black, 14);
            inputPayEt.setShowPwd(true);
        } else if (bean.getData() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.make_sure_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(PayPswActivity.class);
                    dialog.dismiss();
                }
            });
        } else {   //直接支付成功
            Bundle bundles = new Bundle();
            bundles.putInt("tab_pos", 0);
            // Tab position 0 is passed to OrderActivity, and finishing removes this screen, so
            // back does not return to a submitted order.
            openActivity(OrderActivity.class,bundles);
            finish();
        }
    }

    @Override
    public void confirmPaySuccess(ConfirmBean bean) {
        hideInputKeyboard();
        if (bean.getData() == 2) {
            ToastUtil.getInstance().showWarnToast("支付密码错误！");
        } else if (bean.getData() == 3) {
            ToastUtil.getInstance().showWarnToast("余额不足");
        } else if (bean.getData() == 4) {
            ToastUtil.getInstance().showWarnToast("余额不足,无法支付运费");
        } else {
            Bundle bundles = new Bundle();
            bundles.putInt("tab_pos", 0);
            openActivity(OrderActivity.class,bundles);
            finish();
        }
    }

    @Override
    public void confirmPayOtherSuccess(ConfirmOtherBean bean) {
        if (isZfb) {
            presenter.pay(bean.getId(), "zfb");
        } else if (isWechat) {
            presenter.pay(bean.getId(), "wx");
        }
    }

    @Override
    public void paySuccess(MsgNumBean bean) {
        if (isZfb) {
            payAlipay(bean.getData());
        } else if (isWechat) {
            payWechat(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp(),
                    bean.getPackageX(), bean.getSign());
        }
    }

    @Override
    protected void onAlipayPaySuccess() {
        Bundle bundles = new Bundle();
        bundles.putInt("tab_pos", 0);
        openActivity(OrderActivity.class,bundles);
        finish();
    }

    @Override
    protected void onWechatPaySuccess() {
        Bundle bundles = new Bundle();
        bundles.putInt("tab_pos", 0);
        openActivity(OrderActivity.class,bundles);
        finish();
    }

    @Override
    protected void onWechatPayFail(String code) {
        // The parent handler runs first, before the screen moves on to the order list.
        super.onWechatPayFail(code);
        Bundle bundles = new Bundle();
        bundles.putInt("tab_pos", 0);
        openActivity(OrderActivity.class, bundles);
        finish();
    }

    @Override
    protected void onAlipayPayFail() {
        super.onAlipayPayFail();
        Bundle bundles = new Bundle();
        bundles.putInt("tab_pos", 0);
        openActivity(OrderActivity.class, bundles);
        finish();
    }

    /**
     * Kept in a field so onDestroy can cancel it; each downCount call replaces the reference.
     */
    private CountDownTimer timer;

    /**
     * Only the end of the 2000 ms countdown matters; the 1000 ms ticks do nothing. Every submit
     * path calls this right after setting isClick.
     */
    public void downCount() {
        timer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                isClick = false;
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending countdown from calling onFinish after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
