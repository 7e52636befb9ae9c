/*
 * Shows the user's shopping cart and tracks which rows are selected in two parallel structures.
 * checkList holds one 0/1 flag per row for the adapter, and cartId holds the selected cart ids
 * that drive the count and total labels and are sent to checkout or delete. Rows arrive from
 * presenter.getCart in getCartSuccess, which also builds the adapter's add, remove and choose
 * listeners. Quantity edits go through presenter.editCart and deletions through
 * presenter.deleCart, and each success reloads the cart. onCreateView must run before onResume,
 * because the presenter is created there. Repeated checkout taps are held off by isBuy, a
 * two-second timer and disabling the checkout row.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.presenter.activity.ShopCartPresenter;
import com.belvenia.belvenia.ui.activity.MakeSureActivity;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.ShoppingCartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartView {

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
    /**
     * Built in getCartSuccess on the first non-empty load and null before it; the select-all
     * handlers pass them into the new adapters they create.
     */
    private ShopCartAdapter.ChooseListener chooseListener;

    /**
     * The host activity, cast in onAttach; the homepage button calls it.
     */
    private ToHomepage toHomepage;
    Unbinder unbinder;
    private ShopCartPresenter presenter;
    /**
     * Selected cart ids in the order they were chosen; its size is the item count on the checkout
     * label, and it is sent as an array to buy and deleCart.
     */
    private List<String> cartId=new ArrayList<>();
    /**
     * True while editRl, the edit panel, is shown in place of lookRl.
     */
    private boolean isEdit=false;
    /**
     * One 0/1 flag per row of data, handed to every adapter. An empty list tells getCartSuccess to
     * treat the load as fresh.
     */
    private List<Integer> checkList=new ArrayList<>();
    @BindView(R.id.shopping_cart_ll)
    LinearLayout shoppingCartLl;
    private ShopCartAdapter adapter;
    /**
     * Select-all state, shared by the all_check_ll and all_choose_ll buttons and also changed by
     * the adapter's choose and cancel callbacks.
     */
    private boolean allChoose=false;
    /**
     * Rows of the latest load; a response with null data leaves the previous rows in place.
     */
    private List<CartBean.DataBean> data=new ArrayList<>();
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
    private ShopCartAdapter.DeleListener deleListener;
    private ShopCartAdapter.AddListener addListener;
    /**
     * Set true only when a whole row is removed through deleAll, so that editCartSuccess drops the
     * selection before the reload.
     */
    private boolean isDele=false;

    private CountDownTimer timer;
    /**
     * True from a checkout tap until the timer in downCount finishes; while true, further taps
     * send nothing.
     */
    private boolean isBuy=false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ToHomepage.
        toHomepage= (ToHomepage) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_cart_shopping,container,false);
        unbinder=ButterKnife.bind(this,view);
        presenter =new ShopCartPresenter(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen clears checkList and cartId. getCartSuccess then takes its fresh-load
        // branch, where every row starts unchecked and the labels show 0 items.
        checkList.clear();
        cartId.clear();
        isBuy=false;
        if(data!=null){
            data.clear();
        }

        // The reply arrives in getCartSuccess.
        presenter.getCart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
        // After this the bound view fields are null, which is why the presenter callbacks check
        // toPay, editTv or toPayRl before touching views.
        unbinder.unbind();
    }

    @OnClick({R.id.homepage_btn,R.id.to_pay_rl,R.id.all_check_ll,R.id.all_choose_ll,R.id.delete_rl,R.id.edit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_btn:
                toHomepage.toHomepage();
                break;
            // Toggles between the browse panel (lookRl) and the edit panel (editRl) and flips the
            // header label to match.
            case R.id.edit_tv:
                if (isEdit){
                    editTv.setText("编辑商品");
                    lookRl.setVisibility(View.VISIBLE);
                    editRl.setVisibility(View.GONE);
                    isEdit=false;
                }else {
                    editTv.setText("完成");
                    isEdit=true;
                    lookRl.setVisibility(View.GONE);
                    editRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.to_pay_rl:
                if (cartId.size()==0||cartId==null){
                    ToastUtil.getInstance().showWarnToast("请选择商品");
                }else {
                    String[]cartIdArray=cartId.toArray(new String[cartId.size()]);
                    // The row is made unclickable until buySuccess or error re-enables it, and
                    // isBuy stays set for two seconds even if the reply is quick.
                    if(!isBuy){
                        toPayRl.setClickable(false);
                        isBuy=true;
                        downCount();
                        presenter.buy(cartIdArray);
                    }
                }
                break;
            // Select-all button on the edit panel; it mirrors all_check_ll, including the other
            // button's icon.
            case R.id.all_choose_ll:
                if (allChoose){
                    allChoose=false;
                    toPay.setText("去结算（0件）");
                    totalTv.setText("¥0.00");
                    allChooseIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    allCheckIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    if (data!=null&&data.size()!=0){
                        // Each flag is zeroed and the list gets an adapter built over checkList;
                        // once the loop ends every row shows unchecked.
                        for (int i=0;i<checkList.size();i++){
                            checkList.set(i,0);
                            adapter=new ShopCartAdapter(getContext(),data,addListener,deleListener,chooseListener,checkList);
                            shopCartLv.setAdapter(adapter);
                        }
                        // A fresh empty list, so later choose calls start from no selection.
                        cartId=new ArrayList<>();
                    }
                }else{
                    allChoose=true;
                    // Select-all totals quantity × price over every row, rounded half-up to two
                    // places. For example, 2 × 12.50 + 1 × 3.00 shows as "¥28.00".
                    double douP=0.00;
                    for (int i=0;i<data.size();i++){
                        double price = Double.valueOf(data.get(i).getModel().getPrice());
                        douP=douP+ data.get(i).getNum()*(price);
                    }
                    // The count is the number of rows, not the summed quantities: three rows with
                    // quantities 2, 1 and 5 show 3 items.
                    toPay.setText("去结算（"+data.size()+"件）");
                    totalTv.setText("¥"+new BigDecimal(douP).setScale(2,BigDecimal.ROUND_HALF_UP));
                    allChooseIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    allCheckIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    if (data!=null&&data.size()!=0){
                        for (int i=0;i<checkList.size();i++){
                            checkList.set(i,1);
                            adapter=new ShopCartAdapter(getContext(),data,addListener,deleListener,chooseListener,checkList);
                            shopCartLv.setAdapter(adapter);
                        }
                    }
                    // Refilled with every row id, so checkout or delete then covers the whole
                    // cart.
                    cartId=new ArrayList<>();
                    for (int i=0;i<data.size();i++){
                        cartId.add(data.get(i).getId());
                    }
                }
                break;
            // Delete needs a selection and asks for confirmation first; deleSuccess then clears
            // the selection and reloads.
            case R.id.delete_rl:
                if (cartId==null||cartId.size()==0){
                    ToastUtil.getInstance().showWarnToast("请选择商品");
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.show();
                    // The dialog closes only through its cancel or ok views.
                    dialog.setCanceledOnTouchOutside(false);
                    View cancel= dialogView.findViewById(R.id.cancel_rl);
                    View ok= dialogView.findViewById(R.id.ok_rl);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String[] cartIdArray = cartId.toArray(new String[cartId.size()]);
                            presenter.deleCart(cartIdArray);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            // Select-all button on the browse panel; unlike all_choose_ll, it refills cartId only
            // when there are rows.
            case R.id.all_check_ll:
                if (allChoose){
                    allChoose=false;
                    toPay.setText("去结算（0件）");
                    totalTv.setText("¥0.00");
                    allChooseIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    allCheckIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                    if (data!=null&&data.size()!=0){
                        for (int i=0;i<checkList.size();i++){
                            checkList.set(i,0);
                            adapter=new ShopCartAdapter(getContext(),data,addListener,deleListener,chooseListener,checkList);
                            shopCartLv.setAdapter(adapter);
                        }
                        cartId=new ArrayList<>();
                    }
                }else{
                    allChoose=true;
                    double douP=0.00;
                    for (int i=0;i<data.size();i++){
                        double price = Double.valueOf(data.get(i).getModel().getPrice());
                        douP=douP+ data.get(i).getNum()*(price);
                    }
                    // Rounds the sum half-up to 2 decimals to hide double error. For example, 0.1
                    // + 0.2 = 0.30000000000000004 becomes 0.30 and shows as "¥0.30".
                    BigDecimal totalDou=new BigDecimal(douP).setScale(2,BigDecimal.ROUND_HALF_UP);
                    toPay.setText("去结算（"+data.size()+"件）");
                    totalTv.setText("¥"+totalDou);
                    allChooseIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    allCheckIv.setBackground(getContext().getResources().getDrawable(R.drawable.icon_orderdetail_check));
                    if (data!=null&&data.size()!=0){
                        for (int i=0;i<checkList.size();i++){
                            checkList.set(i,1);
                            adapter=new ShopCartAdapter(getContext(),data,addListener,deleListener,chooseListener,checkList);
                            shopCartLv.setAdapter(adapter);
                        }
                        cartId=new ArrayList<>();
                        for (int i=0;i<data.size();i++){
                            cartId.add(data.get(i).getId());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getCartSuccess(CartBean bean) {
        if (bean.getData()!=null) {
            data = bean.getData();
        }
        // A null toPay means the views were unbound before the reply came, so no labels or list
        // are touched.
        if(toPay!=null){
            // Empty checkList means a fresh load: for three rows it becomes [0, 0, 0] and the
            // labels show 0 items.
            if(checkList.size()==0){
                toPay.setText("去结算（0件）");
                totalTv.setText("¥0.00");
                for (int i=0;i<data.size();i++){
                    checkList.add(0);
                }
            }else{
                // Otherwise the total is rebuilt from cartId against the new rows. With cartId
                // [a], and row a at quantity 3 and price 2.00, the labels show 1 item and "¥6.00".
                double douP=0.00;
                for (int i=0;i<data.size();i++){
                    for(int j=0;j<cartId.size();j++){
                        if (data.get(i).getId().equals(cartId.get(j))){
                            double price = Double.valueOf(data.get(i).getModel().getPrice());
                            douP=douP+ data.get(i).getNum()*(price);
                        }
                    }
                }
                toPay.setText("去结算（"+cartId.size()+"件）");
                totalTv.setText("¥"+new BigDecimal(douP).setScale(2,BigDecimal.ROUND_HALF_UP));
            }
            Log.d("tete1",checkList.toString());
            // A non-empty cart shows the list and resets the screen to browse mode.
            if(data.size()>0) {
                shoppingCartEmptyLl.setVisibility(View.GONE);
                shoppingCartLl.setVisibility(View.VISIBLE);
                editTv.setText("编辑商品");
                lookRl.setVisibility(View.VISIBLE);
                editRl.setVisibility(View.GONE);
                isEdit=false;
                // The listeners read the fragment's data field at call time, so position indexes
                // the rows of the latest load.
                deleListener=new ShopCartAdapter.DeleListener() {
                    @Override
                    public void dele(int position) {
                        // Sends the quantity minus one; a row at 3 is sent as 2. isDele stays
                        // false, so the selection survives the reload.
                        int num = data.get(position).getNum() - 1;
                        isDele=false;
                        presenter.editCart(data.get(position).getId(),num);
                    }

                    @Override
                    public void deleAll(int position) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.show();
                        dialog.setCanceledOnTouchOutside(false);
                        View cancel= dialogView.findViewById(R.id.cancel_rl);
                        View ok= dialogView.findViewById(R.id.ok_rl);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A quantity of 0 removes the row; isDele makes editCartSuccess
                                // clear cartId and checkList so the next load starts fresh.
                                isDele=true;
                                presenter.editCart(data.get(position).getId(),0);
                                dialog.dismiss();

                            }
                        });
                    }
                };
                addListener=new ShopCartAdapter.AddListener() {
                    @Override
                    public void add(int position) {
                        // A row at 3 is sent as 4.
                        int num = data.get(position).getNum() + 1;
                        isDele=false;
                        presenter.editCart(data.get(position).getId(),num);
                    }
                };
                // choose appends the row id and recomputes the whole total from cartId; cancel
                // removes it and recomputes the same way.
                chooseListener=new ShopCartAdapter.ChooseListener() {
                    @Override
                    public void choose(int position) {
                        cartId.add(data.get(position).getId());
                        double douP=0.00;
                        for (int i=0;i<data.size();i++){
                            for(int j=0;j<cartId.size();j++){
                                if (data.get(i).getId().equals(cartId.get(j))){
                                    double price = Double.valueOf(data.get(i).getModel().getPrice());
                                    douP=douP+ data.get(i).getNum()*(price);
                                }
                            }
                        }
                        toPay.setText("去结算（"+cartId.size()+"件）");
                        totalTv.setText("¥"+new BigDecimal(douP).setScale(2,BigDecimal.ROUND_HALF_UP));
                        // With two rows both chosen, cartId holds 2 ids, so select-all turns on
                        // and its icon is checked.
                        if (cartId.size()==data.size()){
                            allChoose=true;
                            allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_orderdetail_check));
                        }
                    }

                    @Override
                    public void cancel(int position) {
                        // Backwards, so that removing an entry skips none after it.
                        for(int i=cartId.size()-1;i>=0;i--){
                            if(TextUtils.equals(cartId.get(i),data.get(position).getId())){
                                cartId.remove(i);
                                allChoose=false;
                                allCheckIv.setBackground(getResources().getDrawable(R.drawable.icon_order_uncheck));
                            }
                        }
                        double douP=0.00;
                        for (int i=0;i<data.size();i++){
                            for(int j=0;j<cartId.size();j++){
                                if (data.get(i).getId().equals(cartId.get(j))){
                                    double price = Double.valueOf(data.get(i).getModel().getPrice());
                                    douP=douP+ data.get(i).getNum()*(price);
                                }
                            }
                        }
                        toPay.setText("去结算（"+cartId.size()+"件）");
                        totalTv.setText("¥"+new BigDecimal(douP).setScale(2,BigDecimal.ROUND_HALF_UP));
                    }
                };
                // The adapter gets the current rows, the three listeners and checkList.
                adapter=new ShopCartAdapter(getContext(),data,addListener,deleListener,chooseListener,checkList);
                shopCartLv.setAdapter(adapter);
            }else{
                // No rows shows the empty-cart panel with its homepage button.
                shoppingCartEmptyLl.setVisibility(View.VISIBLE);
                shoppingCartLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void editCartSuccess() {
        // Only a whole-row removal clears the selection; plus and minus edits keep it.
        if(isDele){
            cartId=new ArrayList<>();
            checkList=new ArrayList<>();
            isDele=false;
        }
        // The screen always leaves edit mode after any quantity change. The views are gone once
        // onDestroyView has unbound them.
        if(editTv!=null){
            editTv.setText("编辑商品");
            lookRl.setVisibility(View.VISIBLE);
            editRl.setVisibility(View.GONE);
            isEdit=false;
        }
        // Reloads so the list and totals show the server's new quantities.
        presenter.getCart();
    }

    @Override
    public void deleSuccess() {
        // The deleted ids are gone, so the selection is dropped and the next load takes the fresh
        // branch.
        cartId=new ArrayList<>();
        checkList=new ArrayList<>();
        presenter.getCart();
    }

    @Override
    public void buySuccess() {
        // Once onDestroyView has unbound the views, the user has left the cart and nothing opens.
        if(toPayRl!=null){
            toPayRl.setClickable(true);
            Bundle bundle=new Bundle();
            // MakeSureActivity receives isScore set to 0.
            bundle.putInt("isScore",0);
            openActivity(MakeSureActivity.class,bundle);
        }
    }

    @Override
    public void error(String info) {
        // Any presenter error turns the checkout button back on, while the view is there.
        if(toPayRl!=null){
            toPayRl.setClickable(true);
        }
    }

    @Override
    public void load() {

    }

    /**
     * Must be implemented by any activity hosting this fragment, or onAttach fails.
     */
    public interface ToHomepage{
        void toHomepage();
    }

    // Blocks a second checkout request for two seconds.
    public void downCount(){
        // Runs 2000 ms with 1000 ms ticks; onTick does nothing, and only onFinish matters, where
        // it clears isBuy.
        timer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                isBuy=false;
            }
        }.start();
    }

}
