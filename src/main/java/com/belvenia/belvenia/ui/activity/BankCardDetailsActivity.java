/*
 * Form for a bank card's holder name, bank, branch, card number, phone and ID number. On submit it
 * reads every field as typed. It asks the presenter to add a card when bankId is -1, or otherwise
 * to modify the card with that id. Success closes the form, reopening the card list first in the
 * modify case, and errors show as a warning toast.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.presenter.activity.BankCardDetailsPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.BankCardDetailsView;

public class BankCardDetailsActivity extends BaseActivity implements BankCardDetailsView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.bank_et)
    EditText bankEt;
    @BindView(R.id.num_et)
    EditText numEt;
    @BindView(R.id.child_bank_et)
    EditText childBankEt;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.people_num_et)
    EditText peopleNumEt;
    @BindView(R.id.comit_btn)
    Button comitBtn;
    private BankCardDetailsPresenter presenter;
    /**
     * The value -1 selects the add path in onViewClicked; any other value is sent as the id of the
     * card to modify.
     */
    private int bankId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_details);
        ButterKnife.bind(this);
        this.presenter = new BankCardDetailsPresenter(this);
        initView();
    }

    private void initView() {
        // Needs a non-null extras Bundle; Bundle.getInt yields 0 when the bankid key is absent, so
        // only an explicit -1 leads to adding.
        bankId = getIntent().getExtras().getInt("bankid");
    }


    @OnClick({R.id.back_iv, R.id.comit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.comit_btn:
                // The texts are passed on as typed, with no trimming or checks in this method.
                String phone = phoneNumEt.getText().toString();
                String bankid = String.valueOf(bankId);
                String username = nameEt.getText().toString();
                String bankname = bankEt.getText().toString();
                String deposit_bank = childBankEt.getText().toString();
                String bankcard = numEt.getText().toString();
                String idcard = peopleNumEt.getText().toString();
                if (bankId == -1) {
                    presenter.addBank(phone, username, bankname, deposit_bank, idcard, bankcard);
                } else {
                    presenter.modifyBank(phone, bankid, username, bankname, deposit_bank, idcard, bankcard);
                }
                break;
        }
    }

    @Override
    public void modifyBankSuccess(UsersBean bean) {
        // Opens the card list again before closing this form.
        openActivity(BankCardActivity.class);
        finish();
    }

    @Override
    public void addBankSuccess(UsersBean bean) {
        finish();
    }


    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
