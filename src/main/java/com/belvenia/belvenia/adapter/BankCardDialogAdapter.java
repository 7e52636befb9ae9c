/*
 * Shows bank cards as a single-choice list, each row with a check icon, the bank name and a masked
 * card number. The check list runs parallel to the card list, with 1 marking the selected card.
 * Both lists are held by reference, so the caller sees the selection changes made here. Tapping a
 * row's icon reports the position through OnChoose, rewrites the flags and redraws the rows.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardDialogAdapter extends BaseAdapter {
    private List<BankBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Must hold at least as many entries as mDatas, or getView fails on check.get(position).
     */
    private List<Integer> check = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnChoose choose;
    private Context context;

    public BankCardDialogAdapter(Context context, List<BankBean.DataBean> datas, OnChoose choose, List<Integer> check) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.choose = choose;
        this.check = check;
        this.context = context;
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
            convertView = mInflater.inflate(R.layout.item_bank_card_dialog, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any flag other than 1 draws the unchecked icon.
        if (check.get(position) == 1) {
            holder.chooseCardIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_check));
        } else {
            holder.chooseCardIv.setBackground(context.getResources().getDrawable(R.drawable.icon_order_uncheck));
        }
        // Same masking as the card list: first four and last four characters, so
        // "6222021234567890" shows as "6222 **** **** 7890".
        String frontCard = mDatas.get(position).getCard().substring(0, 4);
        String endCard = mDatas.get(position).getCard().substring(mDatas.get(position).getCard().length() - 4, mDatas.get(position).getCard().length());
        holder.bankNumTv.setText(frontCard + " **** **** " + endCard);
        holder.bankCardTv.setText(mDatas.get(position).getBank());
        holder.chooseCardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before the flags change, so the listener still sees the
                // previous selection in the shared check list.
                choose.choose(position);
                // Only the clicked card stays checked
                for (int i = 0; i < check.size(); i++) {
                    if (i == position) {
                        check.set(i, 1);
                    } else {
                        check.set(i, 0);
                    }
                }
                // Redraws every row so the icon of the previously checked card switches off.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public interface OnChoose {
        void choose(int position);
    }

    static class ViewHolder {
        @BindView(R.id.choose_card_iv)
        ImageView chooseCardIv;
        @BindView(R.id.bank_card_tv)
        TextView bankCardTv;
        @BindView(R.id.bank_num_tv)
        TextView bankNumTv;

        /**
         * ButterKnife fills the three annotated fields from this row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
