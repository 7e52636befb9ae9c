/*
 * Shows the cart items on top of SlideBaseAdapter, one row per CartBean.DataBean, with image,
 * name, attributes, quantity and line total. The caller owns both the item list and the check list
 * of selection flags, which share the same positions, and the adapter reads and writes them in
 * place. Taps on plus, minus, the delete button and the check mark go to AddListener, DeleListener
 * and ChooseListener by position. A tap on the row body opens the goods detail with shop_kind 0.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.ui.activity.ScoreDetailActivity;
import com.belvenia.belvenia.util.GlideApp;
import com.solo.library.SlideBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends SlideBaseAdapter {
    private List<CartBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Selection flag per row, parallel to mDatas: 0 means unchecked, and any other value means
     * checked. It needs at least as many entries as mDatas, and the check-mark tap writes 1 or 0
     * back into it.
     */
    private List<Integer> check;
    private DeleListener deleListener;
    private AddListener addListener;
    private ChooseListener chooseListener;

    public ShopCartAdapter(Context context, List<CartBean.DataBean> datas, AddListener addListener, DeleListener deleListener, ChooseListener chooseListener, List<Integer> check) {
        mDatas = datas;
        this.check = check;
        this.chooseListener=chooseListener;
        this.context = context;
        this.deleListener = deleListener;
        this.addListener = addListener;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Tells SlideBaseAdapter which view ids inside a row take clicks; here that is only the delete
     * button.
     */
    @Override
    public int[] getBindOnClickViewsIds() {
        return new int[]{R.id.btn_del};
    }

    /**
     * Empties the caller's own list, since mDatas is the same list that was passed in, then
     * redraws.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_shop_cart, null);

            holder = new ViewHolder(convertView);
            // Slide state is attached once per inflated row. The position is rebound on every
            // call, because a recycled row shows other items.
            bindSlideState(holder.stv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindSlidePosition(holder.stv, position);

        // Loads the model's first image path, prefixed with the frontend host. The model must have
        // at least one image.
        GlideApp.with(context)
                .load(Constants.FRONTEND_HOST + mDatas.get(position).getModel().getImgs().get(0))
                .into(holder.photoIv);
        holder.titleTv.setText(mDatas.get(position).getGoods().getName());
        holder.addNumTv.setText(String.valueOf(mDatas.get(position).getNum()));
        // The line total is quantity times unit price, rounded half-up to two places, so 3 × "19.9"
        // shows "¥59.70". The price string must parse as a number.
        double price = Double.valueOf(mDatas.get(position).getNum()) * Double.valueOf(mDatas.get(position).getModel().getPrice());
        holder.priceTv.setText("¥" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));
        holder.kindTv.setText(mDatas.get(position).getModel().getAttr_str());
        // At quantity 1 the minus label turns gray, matching the minus handler below, which
        // ignores taps at that quantity.
        if (mDatas.get(position).getNum() > 1) {
            holder.dele.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.dele.setTextColor(context.getResources().getColor(R.color.gray));
        }

        holder.addNumRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addListener.add(position);
            }
        });
        holder.deleNumRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dele is only called while the quantity is above 1, so this button never asks to
                // go below 1. Removing the item goes through deleAll.
                if (mDatas.get(position).getNum() > 1) {
                    deleListener.dele(position);
                }
            }
        });

        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleListener.deleAll(position);
            }
        });
        // The icon is set from check on every bind, so recycled rows do not keep another item's
        // state.
        if (check.get(position) == 0) {
            holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_uncheck));
        } else {
            holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_check));
        }
        // The tap flips the flag in check, tells chooseListener, and swaps the icon on this holder
        // directly, with no notifyDataSetChanged. For example, flag 0 becomes 1, choose(position)
        // is called and the checked icon is shown.
        final ViewHolder finalHolder = holder;
        holder.checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.get(position) == 0) {
                    check.set(position, 1);
                    chooseListener.choose(position);
                    finalHolder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_check));
                } else {
                    check.set(position, 0);
                    chooseListener.cancel(position);
                    finalHolder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_uncheck));

                }
            }
        });
        // The row body opens the detail screen with shop_kind 0 and the goods id, while
        // ScoreShopAdapter uses 1 for the same screen.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScoreDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("shop_kind", 0);
                bundle.putString("goods_id", mDatas.get(position).getGoods().getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, through the matching ViewBinding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.kind_tv)
        TextView kindTv;
        @BindView(R.id.add_num_tv)
        TextView addNumTv;
        @BindView(R.id.dele)
        TextView dele;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.add_num_rl)
        RelativeLayout addNumRl;
        @BindView(R.id.all_num_rl)
        RelativeLayout allNumRl;
        @BindView(R.id.dele_num_rl)
        RelativeLayout deleNumRl;
        @BindView(R.id.stv)
        RelativeLayout stv;
        @BindView(R.id.btn_del)
        Button delBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AddListener {
        void add(int pos);
    }

    /**
     * dele is the minus tap, sent only while the quantity is above 1; deleAll is the delete-button
     * tap.
     */
    public interface DeleListener {
        void dele(int pos);

        void deleAll(int pos);
    }

    /**
     * choose follows a tap that set the row's flag to 1, and cancel follows one that set it to 0.
     */
    public interface ChooseListener {
        void choose(int pos);

        void cancel(int pos);
    }
}
