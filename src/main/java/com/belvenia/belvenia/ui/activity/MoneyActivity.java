/*
 * Wallet screen: it shows the stored balance, opens the detail, card and recharge screens, and
 * runs transfer and withdrawal dialogs through MoneyPresenter, whose replies come back through the
 * MoneyView callbacks below. Each onResume and each successful transfer or withdrawal calls
 * getUsers, and getUsersSuccess writes the profile into UserConfig and redraws the balance. A
 * transfer goes from the dialog to an optional getCode, whose countdown runs in getCodeSuccess,
 * then to transfer and transferSuccess. A withdrawal takes three round trips: getBank opens the
 * card dialog, withDrawS returns amount and fee for a confirm dialog, and withDraw sends the
 * chosen card id, which the id field carries between these steps.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.BankCardDialogAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.WithdrawMoneyBean;
import com.belvenia.belvenia.presenter.activity.MoneyPresenter;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.MoneyView;

import java.util.ArrayList;
import java.util.List;

//钱包主页
public class MoneyActivity extends BaseActivity implements MoneyView{

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.withdraw_btn)
    Button withdrawBtn;
    @BindView(R.id.show_withdraw_ll)
    LinearLayout withdrawLl;
    @BindView(R.id.bank_card_ll)
    LinearLayout bankCardLl;
    @BindView(R.id.transfer_btn)
    Button transferBtn;
    private BankCardDialogAdapter adapter;
    /**
     * Holds the last transfer dialog so transferSuccess can close it.
     */
    private AlertDialog dialog;
    private MoneyPresenter presenter;
    private Bundle bundle;
    /**
     * Code button of the last transfer dialog, where getCodeSuccess shows its countdown.
     */
    private TextView getCodeTv;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimer timer;
    private ListView bankCardLv;
    private String withDrawMoney;
    /**
     * One zero per card, rebuilt each time the card dialog opens and handed to that dialog's
     * adapter.
     */
    private List<Integer> check;
    /**
     * -1 means no card is chosen. The withdraw OK button refuses while it is -1. Each card dialog
     * starts with it at -1.
     */
    private int id=-1;//提现选择的银行卡id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        presenter=new MoneyPresenter(this);
        bundle=new Bundle();
        initView();
    }

    private void initView() {
        // Shows the balance cached in UserConfig at once. onResume then asks the server, and
        // getUsersSuccess replaces the text.
        moneyTv.setText(UserConfig.getSpBalance());
        withdrawBtn.setVisibility(View.VISIBLE);
        withdrawLl.setVisibility(View.VISIBLE);
        bankCardLl.setVisibility(View.VISIBLE);
        transferBtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_shoild_white));
        transferBtn.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.back_iv,R.id.show_money_ll,R.id.show_transfer_ll, R.id.show_withdraw_ll,R.id.bank_card_ll, R.id.transfer_btn, R.id.withdraw_btn,R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.show_money_ll:
                openActivity(MoneyDetailActivity.class);
                break;
            case R.id.show_transfer_ll:
                // The same bundle is reused, so each put overwrites this key: 1 here, 2 for the
                // withdraw list.
                bundle.putInt("tran_or_withdraw",1);
                openActivity(TransactionDetailsActivity.class,bundle);
                break;
            case R.id.show_withdraw_ll:
                bundle.putInt("tran_or_withdraw",2);
                openActivity(TransactionDetailsActivity.class,bundle);
                break;
            case R.id.bank_card_ll:
                openActivity(BankCardActivity.class);
                break;
            case R.id.transfer_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer, null);
                builder.setView(dialogView);
                dialog = builder.show();
                // Touching outside does not close the dialog. Only cancel or a successful transfer
                // does.
                dialog.setCanceledOnTouchOutside(false);
                EditText codeNumEt=dialogView.findViewById(R.id.code_et);
                EditText moneyNumEt=dialogView.findViewById(R.id.money_num_et);
                EditText mobileNumEt=dialogView.findViewById(R.id.phone_num_et);
                EditText userNameEt=dialogView.findViewById(R.id.name_et);
                TextView allTranTv=dialogView.findViewById(R.id.all_tran_tv);
                getCodeTv=dialogView.findViewById(R.id.get_code_tv);
                getCodeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code goes to the mobile stored in UserConfig, not to the number
                        // typed in the dialog.
                        presenter.getCode(UserConfig.getUserMobile());
                    }
                });
                allTranTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fills in the whole cached balance as the amount.
                        moneyNumEt.setText(UserConfig.getSpBalance());
                    }
                });
                dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String money=moneyNumEt.getText().toString();
                        // Only these three exact zero strings are refused here. Any other text
                        // goes to the presenter unchanged.
                        if ("0.00".equals(money)||"0.0".equals(money)||"0".equals(money)){
                            ToastUtil.getInstance().showWarnToast("转账金额不能为空");
                        }else{
                            // Arguments go as amount, name, mobile, code. The dialog stays open
                            // until transferSuccess.
                            presenter.transfer(moneyNumEt.getText().toString(),userNameEt.getText().toString(),mobileNumEt.getText().toString(),codeNumEt.getText().toString());
                        }
                    }
                });
                break;
            case R.id.withdraw_btn:
                // A withdrawal starts by loading the bank cards. Its dialog opens only in
                // getBankSuccess.
                presenter.getBank();
                break;
            case R.id.add_btn:
                openActivity(RechargeActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from the screens opened above, so the balance
        // shown follows changes made there.
        presenter.getUsers();
    }

    @Override
    public void getBalanceSuccess(BalanceBean bean) {

    }

    @Override
    public void transferSuccess() {
        ToastUtil.getInstance().showWarnToast("转账成功");
        dialog.dismiss();
        // Refreshes the profile so getUsersSuccess redraws the new balance.
        presenter.getUsers();
    }

    @Override
    public void withdrawSuccess() {
        ToastUtil.getInstance().showWarnToast("提现申请已提交");
        presenter.getUsers();
    }

    /**
     * Second step of a withdrawal: the reply to withDrawS gives the amount and service charge,
     * shown here for confirmation. OK sends withDraw with the card id chosen in the card dialog,
     * which that dialog's OK button leaves set. It also sends the amount from this reply, not the
     * typed one.
     */
    @Override
    public void withdrawsSuccess(WithdrawMoneyBean bean) {
        AlertDialog.Builder withDrawBuilder = new AlertDialog.Builder(this);
        View withDrawView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw_s, null);
        withDrawBuilder.setView(withDrawView);
        AlertDialog withDrawDialog = withDrawBuilder.show();
        withDrawDialog.setCanceledOnTouchOutside(false);
        TextView moneyTv=withDrawView.findViewById(R.id.money_tv);
        TextView moneysTv=withDrawView.findViewById(R.id.moneys_tv);
        moneyTv.setText("￥"+bean.getData().getAmount());
        moneysTv.setText("额外扣除￥"+bean.getData().getServiceCharge()
        +"元手续费");
        withDrawView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.withDraw(String.valueOf(id),bean.getData().getAmount());
                withDrawDialog.dismiss();
            }
        });
        withDrawView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withDrawDialog.dismiss();
            }
        });
    }

    @Override
    public void getCodeSuccess() {
        // A sixty-second countdown that ticks each second. While it runs the code button cannot be
        // clicked, and onFinish restores its label and its click.
        timer=new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division gives whole seconds left, so 59980 ms shows "59s".
                getCodeTv.setText(l / 1000 + "s");
                getCodeTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                getCodeTv.setClickable(true);
                getCodeTv.setText(R.string.get_code_num);
            }
        }.start();
    }

    @Override
    public void getBankSuccess(BankBean bankBean) {
        AlertDialog.Builder withDrawBuilder = new AlertDialog.Builder(this);
        View withDrawView = LayoutInflater.from(this).inflate(R.layout.dialog_withdraw, null);
        withDrawBuilder.setView(withDrawView);
        AlertDialog withDrawDialog = withDrawBuilder.show();
        withDrawDialog.setCanceledOnTouchOutside(false);
        bankCardLv=withDrawView.findViewById(R.id.bank_card_lv);
        EditText withDrawMoneyEt=withDrawView.findViewById(R.id.money_withdraw_et);
        withDrawView.findViewById(R.id.all_withdraw_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withDrawMoneyEt.setText(UserConfig.getSpBalance());
            }
        });
        List<BankBean.DataBean> data=bankBean.getData();
        // No card is chosen yet, as the fresh check list shows.
        id=-1;
        // check gets one 0 per card, so its size matches the card list given to the adapter.
        check=new ArrayList<>();
        for(int i=0;i<data.size();i++){
            check.add(0);
        }
        BankCardDialogAdapter.OnChoose choose=new BankCardDialogAdapter.OnChoose() {
            @Override
            public void choose(int pos) {
                // Maps the tapped row to its card id, so pos 1 sets id to data.get(1).getId().
                id=data.get(pos).getId();
            }
        };
        adapter=new BankCardDialogAdapter(this, data,choose,check);
        bankCardLv.setAdapter(adapter);
        withDrawView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the card choice.
                id=-1;
                withDrawDialog.dismiss();
            }
        });
        withDrawView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: a card is chosen, the amount is not empty, and the amount
                // is not one of the three zero strings.
                if (id==-1){
                    ToastUtil.getInstance().showWarnToast("请选择提现银行卡");
                }else{
                    String money=withDrawMoneyEt.getText().toString();
                    if (withDrawMoneyEt.getText().toString().length()==0||withDrawMoneyEt.getText().toString()==null){
                        ToastUtil.getInstance().showWarnToast("请输入提现金额");
                    }else{
                        if ("0.00".equals(money)||"0.0".equals(money)||"0".equals(money)){
                            ToastUtil.getInstance().showWarnToast("请输入提现金额");
                        }else{
                            withDrawMoney=withDrawMoneyEt.getText().toString();
                            // The entered amount goes to withDrawS and the dialog closes at once.
                            // The reply opens the confirm dialog in withdrawsSuccess, and id stays
                            // set for it.
                            presenter.withDrawS(withDrawMoneyEt.getText().toString());
                            withDrawDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getUsersSuccess(MyInformationBean bean) {
        // Copies the profile into UserConfig, the store this screen and its dialogs read balance
        // and mobile from. Numeric level and referee values are stored as strings.
        UserConfig.setSpIncome(bean.getIncome());
        UserConfig.setSpBalance(bean.getBalance());
        UserConfig.setAvatar(bean.getAvatar());
        UserConfig.setSpUserLevel(bean.getUser_level());
        UserConfig.setLevel(String.valueOf(bean.getLevel()));
        UserConfig.setRefereeCode(String.valueOf(bean.getRefereeCode()));
        UserConfig.setRefereeID(String.valueOf(bean.getReferee_id()));
        UserConfig.setNickName(bean.getNickname());
        UserConfig.setUserMobile(bean.getMobile());
        // The birthday goes through TimeUtil.getStrTimeLine before it is stored.
        UserConfig.setUserBirth(TimeUtil.getStrTimeLine(bean.getBirthday()));
        UserConfig.setUserSex(bean.getGender());
        UserConfig.setProvince(bean.getP());
        UserConfig.setCity(bean.getC());
        UserConfig.setArea(bean.getR());
        //更新数据
        moneyTv.setText(UserConfig.getSpBalance());
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    @Override
    protected void onDestroy() {
        // timer is null until a code has been sent. Cancelling it stops ticks from touching the
        // dialog after the activity ends.
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
