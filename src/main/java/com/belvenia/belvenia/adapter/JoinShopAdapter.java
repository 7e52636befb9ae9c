/*
 * Fills a sliding list of cart goods, one row per bean, with a photo, name, attribute, quantity
 * and a total price of quantity times unit price. Row quantities live in a position-keyed map, so
 * they survive view reuse. The plus and minus buttons update that map and the row text, and call
 * the add or dele listener only for chosen rows. A shared list of 0/1 flags, indexed like the
 * data, marks which rows are chosen, and the check icon flips it in place and reports to the
 * choose listener. That flag list must hold an entry for every data position, or getView fails on
 * the lookup.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.JoinGoodBean;
import com.belvenia.belvenia.util.GlideApp;
import com.solo.library.SlideBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinShopAdapter extends SlideBaseAdapter {


    static class ViewHolder {
        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.add_num_tv)
        TextView addNumTv;
        @BindView(R.id.dele)
        TextView dele;

        @BindView(R.id.kind_tv)
        TextView kindTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.add_num_rl)
        RelativeLayout addNumRl;
        @BindView(R.id.all_num_rl)
        RelativeLayout allNumRl;
        @BindView(R.id.dele_num_rl)
        RelativeLayout deleNumRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called before the plus step with the row position and the quantity shown before it, e.g. 2
     * when the row goes from 2 to 3.
     */
    public interface AddListener {
        void add(int position, int num);
    }

    private AddListener addListener;

    /**
     * Called before the minus step with the quantity shown before it, and never called while the
     * row shows 1.
     */
    public interface DeleListener {
        void dele(int position, int num);
    }

    private DeleListener deleListener;

    /**
     * choose and cancel both receive the quantity the row currently shows.
     */
    public interface ChooseListener {
        void choose(int position, int num);

        void cancel(int position, int num);
    }

    private ChooseListener chooseListener;

    private LayoutInflater mInflater;
    private List<JoinGoodBean.DataBean> mDatas = new ArrayList<>();
    private Context context;

    /**
     * Per-position choice flags: 0 means not chosen, and the check icon writes 1 or 0 here. The
     * list is the caller's own, so those writes reach the caller.
     */
    private List<Integer> check;

    /**
     * The quantity each row shows, by position, so that a rebuilt row keeps it; 1 until changed.
     */
    private SparseIntArray nums = new SparseIntArray();

    /**
     * Keeps the caller's data and flag lists by reference, so later changes to either show on the
     * next refresh.
     */
    public JoinShopAdapter(Context context, List<JoinGoodBean.DataBean> mDatas, AddListener addListener, DeleListener deleListener, ChooseListener chooseListener, List<Integer> check) {
        this.mDatas = mDatas;
        this.check = check;
        this.chooseListener = chooseListener;
        this.context = context;
        this.deleListener = deleListener;
        this.addListener = addListener;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int[] getBindOnClickViewsIds() {
        return new int[]{R.id.btn_del};
    }

    /**
     * Empties the shared data list and every stored quantity, so new data starting at position 0
     * shows 1 again instead of an old row's count.
     */
    public void clear() {
        mDatas.clear();
        nums.clear();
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
        // Ids are the positions themselves, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag, while a reused row takes its
        // holder from that tag. So every field below must be set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_buy, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideApp.with(context).load(Constants.FRONTEND_HOST + mDatas.get(position).getGoods_img())
                .into(holder.photoIv);
        holder.titleTv.setText(mDatas.get(position).getGoods_name());
        // A row rebuilt after scrolling or notifyDataSetChanged shows its chosen quantity again.
        holder.addNumTv.setText(String.valueOf(nums.get(position, 1)));
        // Example: a stored quantity of 2 and a price of 12.5 give 25.0, shown as ¥25.0. A row
        // with no stored quantity counts as 1.
        double price = nums.get(position, 1) * Double.valueOf(mDatas.get(position).getPrice());
        holder.priceTv.setText("¥" + String.valueOf(price));
        holder.kindTv.setText(mDatas.get(position).getAttr());
        holder.dele.setTextColor(context.getResources().getColor(R.color.gray));
        // Listeners are replaced on every bind, so each one captures this call's position and
        // holder and a reused row never keeps the previous row's position.
        holder.addNumRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The quantity is read back from the row text, which getView and both buttons keep
                // equal to the stored count.
                int num = Integer.valueOf(holder.addNumTv.getText().toString());
                if (check.get(position) == 1) {
                    addListener.add(position, Integer.valueOf(holder.addNumTv.getText().toString()));
                }
                num = num + 1;
                // The total is recomputed from the unit price rather than added to the old total,
                // so it stays exact as quantity times price.
                double unitPrice = 1 * Double.valueOf(mDatas.get(position).getPrice());
                holder.priceTv.setText("¥" + String.valueOf(num * unitPrice));
                holder.addNumTv.setText(String.valueOf(num));
                nums.put(position, num);
            }
        });
        holder.deleNumRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At 1 the minus click does nothing, so this button never takes a quantity below
                // 1.
                if (!holder.addNumTv.getText().toString().equals("1")) {
                    int num = Integer.valueOf(holder.addNumTv.getText().toString());
                    if (check.get(position) == 1) {
                        deleListener.dele(position, Integer.valueOf(holder.addNumTv.getText().toString()));
                    }
                    num = num - 1;
                    double unitPrice = 1 * Double.valueOf(mDatas.get(position).getPrice());
                    holder.priceTv.setText("¥" + String.valueOf(num * unitPrice));
                    holder.addNumTv.setText(String.valueOf(num));
                    nums.put(position, num);
                }
            }
        });
        // Any flag other than 0 shows the checked icon, while the plus and minus listeners fire
        // only for a flag of exactly 1.
        if (check.get(position) == 0) {
            holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_uncheck));
        } else {
            holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_check));
        }
        holder.checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag before telling the listener, so choose runs with the flag
                // already 1 and cancel with it already 0.
                if (check.get(position) == 0) {
                    check.set(position, 1);
                    chooseListener.choose(position, Integer.valueOf(holder.addNumTv.getText().toString()));
                    holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_check));
                } else {
                    check.set(position, 0);
                    chooseListener.cancel(position, Integer.valueOf(holder.addNumTv.getText().toString()));
                    holder.checkIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_uncheck));
                }

            }
        });
        return convertView;
    }
}
