/*
 * Collects products until their total reaches the required amount passed in the "money" extra. The
 * adapter reports choose, cancel, add and remove events to the listeners built in joinGood. Those
 * listeners keep cartId and cartNum as parallel lists, where one index describes one product.
 * Instead of holding the running total in a field, each listener parses it back from totalTv's
 * text, changes it and writes it again. Submitting joins both lists into comma-separated strings
 * for presenter.joinBuy, whose success callback moves on to JoinPayActivity.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.JoinShopAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.JoinGoodBean;
import com.belvenia.belvenia.presenter.activity.JoinBuyPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.JoinBuyView;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

//购买物品
public class JoinBuyActivity extends BaseActivity implements JoinBuyView{
    @BindView(R.id.need_tv)
    TextView needTv;
    @BindView(R.id.edit_tv)
    TextView payMoneyTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.shop_cart_lv)
    ListView lv;
    @BindView(R.id.to_pay)
    TextView toPay;
    /**
     * Kept as text and parsed with Double.valueOf in every listener; a non-numeric value would
     * throw NumberFormatException there.
     */
    String money;
    JoinBuyPresenter presenter;
    /**
     * Filled with one zero per product in joinGood and handed to the adapter.
     */
    List<Integer> checkList = new ArrayList<>();

    JoinShopAdapter.AddListener addListener;
    JoinShopAdapter.DeleListener deleListener;
    JoinShopAdapter.ChooseListener chooseListener;

    /**
     * cartId and cartNum must be changed together so that the same index still describes the same
     * product.
     */
    private List<String> cartId = new ArrayList<>();
    private List<Integer> cartNum = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_buy);
        ButterKnife.bind(this);
        presenter=new JoinBuyPresenter(this);
        // getExtras() must be non-null; JoinActivity.makeSure always supplies the "money" extra.
        money=getIntent().getExtras().getString("money");
        payMoneyTv.setText("需一次性购买"+money+"元的产品");
        toPay.setText("提交申请（0件）");
        totalTv.setText("\u00A5" + "0.0");
        needTv.setText("还需选择"+money+"元的产品");
        presenter.joinGood();

    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    @OnClick({R.id.back_iv, R.id.to_pay_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.to_pay_rl:
                String cartIds = "";
                String cartNums = "";

                // Commas go between entries but not after the last one. For example, ids [a, b]
                // with counts [2, 1] give "a,b" and "2,1", and an empty cart sends two empty
                // strings.
                for (int i = 0; i < cartId.size(); i++) {
                    if (i == cartId.size() - 1) {
                        cartIds += cartId.get(i);
                        cartNums += String.valueOf(cartNum.get(i));
                    } else {
                        cartIds += cartId.get(i) + ",";
                        cartNums += String.valueOf(cartNum.get(i)) + ",";
                    }
                }
                LogUtil.e("tete", cartIds);
                LogUtil.e("tete", cartNums);

                presenter.joinBuy(cartIds,cartNums);
                break;
        }
    }

    @Override
    public void joinGood(JoinGoodBean bean) {
        for (int i = 0; i < bean.getData().size(); i++) {
            checkList.add(0);
        }
        // Removing one unit subtracts a single unit price. For example, money 1000, total 300 and
        // price 100 give a total of 200 and show 800 still needed.
        deleListener = new JoinShopAdapter.DeleListener() {
            @Override
            public void dele(int position, int num) {
                double douP = Double.valueOf(totalTv.getText().toString().replace("\u00A5", ""));
                douP -= Double.valueOf(bean.getData().get(position).getPrice());
                double remaining = Double.valueOf(money) - douP;


                // Once the total reaches or passes the required amount, 0 is shown rather than a
                // negative remainder.
                if (Double.valueOf(money) > douP) {
                    needTv.setText("还需选择" + String.valueOf(remaining) + "元的产品");
                } else {
                    needTv.setText("还需选择0元的产品");
                }

                // Only the count of a matching cart entry changes; if the product is not in
                // cartId, only the displayed total moves.
                for (int i = 0; i < cartId.size(); i++) {
                    if (cartId.get(i).equals(bean.getData().get(position).getGoods_model_id())) {
                        int nums = cartNum.get(i) - 1;
                        cartNum.set(i, nums);
                        Log.e("tete", "" + nums);
                    }
                }


                totalTv.setText("\u00A5" + douP);
            }
        };

        addListener = new JoinShopAdapter.AddListener() {
            @Override
            public void add(int position, int num) {
                double douP = Double.valueOf(totalTv.getText().toString().replace("\u00A5", ""));
                douP += Double.valueOf(bean.getData().get(position).getPrice());
                double remaining = Double.valueOf(money) - douP;

                if (Double.valueOf(money) > douP) {
                    needTv.setText("还需选择" + String.valueOf(remaining) + "元的产品");
                } else {
                    needTv.setText("还需选择0元的产品");
                }

                for (int i = 0; i < cartId.size(); i++) {
                    if (cartId.get(i).equals(bean.getData().get(position).getGoods_model_id())) {
                        int nums = cartNum.get(i) + 1;
                        cartNum.set(i, nums);
                        Log.e("tete", "" + nums);
                    }
                }

                totalTv.setText("\u00A5" + douP);

            }
        };

        chooseListener = new JoinShopAdapter.ChooseListener() {
            @Override
            public void choose(int position, int num) {
                // Choosing appends the product and its count and adds price times count. For
                // example, price 50 with count 2 adds 100.
                cartId.add(bean.getData().get(position).getGoods_model_id());
                cartNum.add(num);

                double douP = Double.valueOf(totalTv.getText().toString().replace("\u00A5", ""));
                douP += Double.valueOf(bean.getData().get(position).getPrice()) * Double.valueOf(num);
                // The label counts distinct entries in cartId, not the sum of the quantities.
                toPay.setText("提交申请（" + cartId.size() + "件）");
                double remaining = Double.valueOf(money) - douP;

                if (Double.valueOf(money) > douP) {
                    needTv.setText("还需选择" + String.valueOf(remaining) + "元的产品");
                } else {
                    needTv.setText("还需选择0元的产品");
                }
                totalTv.setText("\u00A5" + douP);
            }

            @Override
            public void cancel(int position, int num) {
                double douP = Double.valueOf(totalTv.getText().toString().replace("\u00A5", ""));
                for (int i = 0; i < cartId.size(); i++) {
                    // A match subtracts price times the count passed in, then removes that index
                    // from both lists, keeping them aligned.
                    if (TextUtils.equals(cartId.get(i), bean.getData().get(position).getGoods_model_id())) {
                        douP -= Double.valueOf(bean.getData().get(position).getPrice()) * num;
                        cartId.remove(i);
                        cartNum.remove(i);
                    }
                }

                toPay.setText("提交申请（" + cartId.size() + "件）");
                double remaining = Double.valueOf(money) - douP;
                if (Double.valueOf(money) > douP) {
                    needTv.setText("还需选择" + String.valueOf(remaining) + "元的产品");
                } else {
                    needTv.setText("还需选择0元的产品");
                }
                totalTv.setText("\u00A5" + douP);
            }
        };

        // The adapter receives the same checkList and the three listeners, so every change the
        // user makes in a row flows back into the lists and labels above.
        JoinShopAdapter adapter = new JoinShopAdapter(this, bean.getData(), addListener, deleListener, chooseListener, checkList);
        lv.setAdapter(adapter);


    }
    @Override
    public void joinBuy(){
        openActivity(JoinPayActivity.class);
        // finish() removes the product screen once the purchase request has succeeded.
        finish();
    }
}
