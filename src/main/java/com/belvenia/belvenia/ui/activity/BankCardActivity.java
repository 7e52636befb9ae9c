/*
 * Lists the user's bank cards and lets the user delete one after a confirm dialog, or open
 * CheckIdentityActivity to add or edit one. The presenter fetches the list in onResume, so it
 * reloads on first show and whenever the user comes back from another screen. getBankSuccess
 * rebuilds the adapter with delete and edit callbacks bound to the fresh data. A successful delete
 * fetches the list again.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.BankCardAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.presenter.activity.BankCardPresenter;
import com.belvenia.belvenia.view.activity.BankCardView;

import java.util.List;

public class BankCardActivity extends BaseActivity implements BankCardView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.bank_card_lv)
    ListView bankCardLv;
    private BankCardPresenter presenter;
    /**
     * Cards from the last fetch; the adapter callbacks look a card up here by its row position.
     */
    private List<BankBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        presenter = new BankCardPresenter(this);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.getBank();
    }

    private void initView() {

    }

    @OnClick({R.id.back_iv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Passes bank_id -1 here, while the edit path passes the tapped card's id.
            case R.id.add_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("bank_id", -1);
                openActivity(CheckIdentityActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getBankSuccess(BankBean bean) {
        data = bean.getData();
        BankCardAdapter.OnDeleteListener deletelistener = new BankCardAdapter.OnDeleteListener() {
            @Override
            public void delete(final int position) {
                // Confirm dialog built from a custom layout; touching outside does not close it,
                // so only its two buttons end it.
                AlertDialog.Builder builder = new AlertDialog.Builder(BankCardActivity.this);//自定义dialog
                View dialogView = LayoutInflater.from(BankCardActivity.this).inflate(R.layout.dialog_delete_bank, null);//加载布局
                builder.setView(dialogView);
                final AlertDialog dialog = builder.show();  //依据view创建dialog
                dialog.setCanceledOnTouchOutside(false); //点击空白处不消失
                dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                    //取消
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //设置确定按钮的点击事件
                (dialogView.findViewById(R.id.ok_rl)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定删除，执行删除请求
                        presenter.deleteBank(String.valueOf(data.get(position).getId()));
                        dialog.dismiss();
                    }
                });
            }
        };
        // Opens the same identity-check screen as adding, but carries the tapped card's id.
        BankCardAdapter.OnMoreListener moreListener = new BankCardAdapter.OnMoreListener() {
            @Override
            public void click(int position) {
                Bundle bundle = new Bundle();
                Log.d("tete", position + "----" + data.get(position).getId());
                bundle.putInt("bank_id", data.get(position).getId());
                openActivity(CheckIdentityActivity.class, bundle);
            }
        };
        BankCardAdapter adapter = new BankCardAdapter(this, data, moreListener, deletelistener);
        bankCardLv.setAdapter(adapter);
    }

    @Override
    public void deleteBankSuccess(UsersBean bean) {
        // Fetches the list again so the deleted card disappears from the rows.
        presenter.getBank();
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
