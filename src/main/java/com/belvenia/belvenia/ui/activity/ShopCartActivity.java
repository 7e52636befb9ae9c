/*
 * Shows the shopping cart and lets the user tick rows, change quantities, delete selected or
 * single rows, and start a purchase of the ticked entries. onCreate binds the views and asks the
 * presenter for the cart. The presenter answers through getCartSuccess, which rebuilds the row
 * listeners and the list adapter; editCartSuccess and deleSuccess both call getCart again, so the
 * screen is always redrawn from fresh server data. Selection is shared between the click handler
 * and the adapter callbacks through two fields, cartId and checkList, and the item count and total
 * are recomputed from data and cartId after each change.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.ShopCartAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.presenter.activity.ShopCartPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.ShoppingCartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's results through ShoppingCartView and turns clicks on the bound views
 * into presenter requests.
 */
public class ShopCartActivity extends BaseActivity implements ShoppingCartView {


    @BindView(R.id.homepage_btn)
    Button homepageBtn;
    @BindView(R.id.shopping_cart_empty_ll)
    LinearLayout shoppingCartEmptyLl;
    @BindView(R.id.shop_cart_lv)
    ListView shopCartLv;
    @BindView(R.id.all_check_ll)
    LinearLayout allCheckLl;
    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.to_pay_rl)
    RelativeLayout toPayRl;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.shopping_cart_ll)
    LinearLayout shoppingCartLl;
    Unbinder unbinder;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.look_rl)
    RelativeLayout lookRl;
    @BindView(R.id.all_choose_ll)
    LinearLayout allChooseLl;
    @BindView(R.id.delete_rl)
    RelativeLayout deleteRl;
    @BindView(R.id.edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.all_check_iv)
    ImageView allCheckIv;
    @BindView(R.id.all_choose_iv)
    ImageView allChooseIv;

    private ShopCartPresenter presenter;
    /**
     * Cart rows from the latest getCartSuccess, or null before the first answer; the adapter
     * callbacks index into it by list position, reading the field at call time.
     */
    private List<CartBean.DataBean> data;
    /**
     * Ids of the selected entries, sent as they are to buy and delete. Both select-all branches
     * rebuild it, deleting a row removes its id, and deleSuccess empties it.
     */
    private List<String> cartId = new ArrayList<>();
    /**
     * Whether select-all is on. Both select-all views toggle it, choose sets it once every row is
     * chosen, and cancel clears it.
     */
    private boolean allChoose = false;
    /**
     * True while the edit panel (editRl) is shown instead of lookRl; every non-empty cart load
     * resets it to false.
     */
    private boolean isEdit = false;
    /**
     * The row listeners are created in getCartSuccess only for a non-empty cart, so they stay null
     * until such a load has happened.
     */
    private ShopCartAdapter.AddListener addListener;
    private ShopCartAdapter.DeleListener deleListener;
    private ShopCartAdapter.ChooseListener chooseListener;
    /**
     * One flag per row of data: 1 for checked, 0 for unchecked. It is filled with zeros only when
     * a cart arrives while the list is empty; deleting a row removes its flag, and deleSuccess
     * clears it.
     */
    private List<Integer> checkList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        unbinder = ButterKnife.bind(this);
        presenter = new ShopCartPresenter(this);
        // initView shows the empty-cart view and requests the cart; getCartSuccess later switches
        // to the list if there are rows.
        initView();
    }

    private void initView() {
        shoppingCartEmptyLl.setVisibility(View.VISIBLE);
        shoppingCartLl.setVisibility(View.GONE);
        presenter.getCart();
    }

    /**
     * Blocks a second buy request while one is pending. It is set when buy is sent and cleared by
     * the timer from downCount after two seconds, or in onResume.
     */
    private boolean isBuy = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example from MakeSureActivity, allows an immediate new
        // purchase without waiting for the timer.
        isBuy = false;
    }

    @OnClick({R.id.homepage_btn, R.id.all_check_ll, R.id.edit_tv, R.id.to_pay_rl,R.id.all_choose_ll,R.id.delete_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_btn:
                openActivity(MainActivity.class);
                finish();
                break;
            case R.id.all_check_ll:
                // The all_check_ll and all_choose_ll cases change the same state and both icons,
                // so the two select-all controls always show the same tick.
                if (allChoose) {
                    allChoose = false;
                    toPay.setText("去结算（0件）");
                    totalTv.setText("¥0.00");
                    allChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    if (data != null && data.size() != 0) {
                        // Each pass sets a flag and then builds and sets a fresh adapter over the
                        // same checkList, so the list shown after the loop reflects every flag.
                        for (int i = 0; i < checkList.size(); i++) {
                            checkList.set(i, 0);
                            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, data, addListener, deleListener, chooseListener, checkList);
                            shopCartLv.setAdapter(shopCartAdapter);
                        }
                        cartId = new ArrayList<>();
                    }
                } else {
                    allChoose = true;
                    double douP = 0;
                    // Sums price times quantity over every row. The price is a string parsed with
                    // Double.valueOf, so a non-numeric price throws NumberFormatException.
                    for (int i = 0; i < data.size(); i++) {
                        double doubleValue = Double.valueOf(data.get(i).getModel().getPrice());
                        douP = douP + doubleValue * data.get(i).getNum();
                    }
                    // Example: rows priced 19.99 × 3 and 5.5 × 1 sum to about 65.47000000000001,
                    // which rounds half-up at two places to 65.47. The text prints the double as
                    // Java formats it, so 65.50 shows as 65.5.
                    double totalDou = new BigDecimal(douP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // The count shown is the number of rows, not the sum of their quantities.
                    toPay.setText("去结算（" + data.size() + "件）");
                    totalTv.setText("¥" + totalDou);

                    allChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));

                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < checkList.size(); i++) {
                            checkList.set(i, 1);
                            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, data, addListener, deleListener, chooseListener, checkList);
                            shopCartLv.setAdapter(shopCartAdapter);
                        }
                        // cartId is rebuilt with every row's id, in list order.
                        cartId = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            cartId.add(data.get(i).getId());
                        }
                    }
                }
                break;
            case R.id.edit_tv:
                // Swaps between the lookRl and editRl panels and flips the editTv label to match.
                if (isEdit) {
                    editTv.setText("编辑商品");
                    lookRl.setVisibility(View.VISIBLE);
                    editRl.setVisibility(View.GONE);
                    isEdit = false;
                } else {
                    editTv.setText("完成");
                    isEdit = true;
                    lookRl.setVisibility(View.GONE);
                    editRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.to_pay_rl:
                // With nothing selected, a warning toast is shown and no request is sent.
                if (cartId.size() == 0 || cartId == null) {
                    ToastUtil.getInstance().showWarnToast("请选择商品");
                } else {
                    final String[] split = cartId.toArray(new String[cartId.size()]);
                    // isBuy is set before the request and cleared by downCount two seconds later,
                    // so taps in that window are ignored; buySuccess then opens the confirmation
                    // screen.
                    if (!isBuy){
                        isBuy = true;
                        downCount();
                        presenter.buy(split);
                    }
                }
                break;
            case R.id.all_choose_ll:
                if (allChoose) {
                    allChoose = false;
                    toPay.setText("去结算（0件）");
                    totalTv.setText("¥0.00");
                    allChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < checkList.size(); i++) {
                            checkList.set(i, 0);
                            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, data, addListener, deleListener, chooseListener, checkList);
                            shopCartLv.setAdapter(shopCartAdapter);
                        }
                        cartId = new ArrayList<>();
                    }
                } else {
                    allChoose = true;
                    double douP = 0;
                    for (int i = 0; i < data.size(); i++) {
                        double doubleValue = Double.valueOf(data.get(i).getModel().getPrice());
                        douP = douP + doubleValue * data.get(i).getNum();
                    }

                    toPay.setText("去结算（" + data.size() + "件）");
                    totalTv.setText("¥" + douP);

                    allChooseIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));

                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < checkList.size(); i++) {
                            checkList.set(i, 1);
                            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, data, addListener, deleListener, chooseListener, checkList);
                            shopCartLv.setAdapter(shopCartAdapter);
                        }
                        cartId = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            cartId.add(data.get(i).getId());
                        }
                    }
                }
                break;
            case R.id.delete_rl:
                // Deleting also needs at least one selected id.
                if (cartId == null || cartId.size() == 0) {
                    ToastUtil.getInstance().showWarnToast("请选择商品");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
                    builder.setView(inflate);
                    // show() displays the dialog and returns it. Touching outside is disabled, so
                    // only the two buttons close it.
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    inflate.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    inflate.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selected ids are read when OK is pressed. On success,
                            // deleSuccess clears the selection and reloads the cart.
                            String [] split = cartId.toArray(new String[cartId.size()]);
                            presenter.deleCart(split);
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void load() {

    }

    /**
     * Replaces data with the server cart and redraws. An empty checkList (first load, or after
     * deleSuccess) means a fresh start: the labels are zeroed and one 0 flag is added per row.
     * Otherwise the existing flags and cartId are kept and only the total is recomputed, so a
     * quantity change through editCart keeps the ticks and updates the sum.
     */
    @Override
    public void getCartSuccess(CartBean bean) {
        data = bean.getData();
        if (checkList.size() == 0) {
            toPay.setText("去结算（0件）");
            totalTv.setText("¥0.00");

            for (int i = 0; i < data.size(); i++) {
                checkList.add(0);
            }
        } else {
            double douP = 0;
            for (int i = 0; i < data.size(); i++) {
                // The total counts each id in cartId that matches a row. Example: cartId
                // ["a","c"], with row a at 10 × 2, b at 3 × 1 and c at 4.5 × 1, gives 24.5, shown
                // as "¥24.5". An id that appears twice in cartId is counted twice.
                for (int j = 0; j < cartId.size(); j++) {
                    if (data.get(i).getId().equals(cartId.get(j))) {
                        double doubleValue = Double.valueOf(data.get(i).getModel().getPrice());
                        douP = douP + doubleValue * data.get(i).getNum();
                    }
                }
            }
            // Here the count is the number of selected ids.
            toPay.setText("去结算（" + cartId.size() + "件）");
            totalTv.setText("¥" + douP);
        }
        if (data.size() > 0) {
            shoppingCartEmptyLl.setVisibility(View.GONE);
            shoppingCartLl.setVisibility(View.VISIBLE);

            // Every load with rows leaves edit mode and shows the checkout panel.
            editTv.setText("编辑商品");
            lookRl.setVisibility(View.VISIBLE);
            editRl.setVisibility(View.GONE);
            isEdit = false;

            // The listeners are created again on every load. They read the data field when called,
            // so they act on the current rows.
            deleListener = new ShopCartAdapter.DeleListener() {
                @Override
                public void dele(int position) {
                    // Lowers the quantity by one but never below 1; at quantity 1 nothing is sent,
                    // and removing the row goes through deleAll. editCartSuccess then reloads the
                    // cart.
                    if (data.get(position).getNum() > 1){
                        int newNum = data.get(position).getNum() - 1;
                        presenter.editCart(data.get(position).getId(),newNum);
                    }
                }

                @Override
                public void deleAll(final int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShopCartActivity.this);
                    View inflate = LayoutInflater.from(ShopCartActivity.this).inflate(R.layout.dialog_delete, null);
                    builder.setView(inflate);
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    inflate.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    inflate.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's id and flag are dropped before the request, so neither
                            // cartId nor checkList holds it afterwards. data.get(position) is
                            // still the same row here, because data is only replaced by the next
                            // load. The row is sent with quantity 0.
                            cartId.remove(data.get(position).getId());
                            checkList.remove(position);
                            presenter.editCart(data.get(position).getId(),0);
                            dialog.dismiss();
                        }
                    });
                }
            };
            addListener = new ShopCartAdapter.AddListener() {
                @Override
                public void add(int position) {
                    // Raises the quantity by one, with no upper bound checked here, then reloads
                    // through editCartSuccess.
                    int newNum = data.get(position).getNum() + 1;
                    presenter.editCart(data.get(position).getId(),newNum);
                }
            };
            chooseListener = new ShopCartAdapter.ChooseListener() {
                @Override
                public void choose(int position) {
                    // The id is appended without checking for duplicates. Once the number of ids
                    // equals the number of rows, allChoose turns on and only allCheckIv gets the
                    // checked icon.
                    cartId.add(data.get(position).getId());
                    double douP = 0;
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < cartId.size(); j++) {
                            if (data.get(i).getId().equals(cartId.get(j))) {
                                double doubleValue = Double.valueOf(data.get(i).getModel().getPrice());
                                douP = douP + doubleValue * data.get(i).getNum();
                            }
                        }
                    }
                    toPay.setText("去结算（" + cartId.size() + "件）");
                    totalTv.setText("¥" + douP);

                    if (cartId.size() == data.size()){
                        allChoose = true;
                        allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    }
                }

                @Override
                public void cancel(int position) {
                    // Removes every entry matching this row's id, clears allChoose and unticks
                    // allCheckIv, then recomputes the count and total from what is left.
                    for (int i = 0; i < cartId.size(); i++) {
                        if (TextUtils.equals(cartId.get(i), data.get(position).getId())) {
                            cartId.remove(i);
                            allChoose = false;
                            allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_order_uncheck));
                        }
                    }
                    double douP = 0;
                    for (int i = 0; i < data.size(); i++) {
                        for (int j = 0; j < cartId.size(); j++) {
                            if (data.get(i).getId().equals(cartId.get(j))) {
                                double doubleValue = Double.valueOf(data.get(i).getModel().getPrice());
                                douP = douP + doubleValue * data.get(i).getNum();
                            }
                        }
                    }
                    toPay.setText("去结算（" + cartId.size() + "件）");
                    totalTv.setText("¥" + douP);
                }
            };

            // The adapter holds this checkList itself, which is why the select-all branches edit
            // its flags in place.
            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, data, addListener, deleListener, chooseListener, checkList);
            shopCartLv.setAdapter(shopCartAdapter);
        } else {
            // An empty cart hides the list and shows the empty view again.
            shoppingCartEmptyLl.setVisibility(View.VISIBLE);
            shoppingCartLl.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads after a quantity change. checkList is not empty at that point, so getCartSuccess
     * keeps the selection and recomputes the total.
     */
    @Override
    public void editCartSuccess() {
        presenter.getCart();
    }

    /**
     * Empties both selection lists, so the next getCartSuccess takes the first-load branch and
     * refills checkList with zeros for the new rows.
     */
    @Override
    public void deleSuccess() {
        Log.d("tete","651132");
        cartId = new ArrayList<>();
        checkList = new ArrayList<>();
        presenter.getCart();
    }

    /**
     * Opens MakeSureActivity with isScore set to 0 in the extras.
     */
    @Override
    public void buySuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("isScore", 0);
        openActivity(MakeSureActivity.class, bundle);
    }

    /**
     * Failures change nothing on screen; a pending isBuy is still cleared by its timer.
     */
    @Override
    public void error(String info) {

    }

    private CountDownTimer timer;
    // Allows another buy request two seconds after the last one
    public void downCount() {
        // Only onFinish matters and the tick interval is unused. The timer is kept in a field so
        // onDestroy can cancel it; a later call replaces the reference.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isBuy = false;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
