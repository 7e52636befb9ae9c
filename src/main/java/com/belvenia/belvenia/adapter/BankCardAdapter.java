/*
 * Lists a user's saved bank cards: getView fills one recycled row per BankBean.DataBean with a
 * masked holder name, the bank name and a masked card number. It also wires each row's delete and
 * more controls to the two listener interfaces declared at the bottom. The constructor keeps the
 * caller's list by reference, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    private List<BankBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnMoreListener moreListener;
    private OnDeleteListener deleteListener;

    public BankCardAdapter(Context context, List<BankBean.DataBean> datas, OnMoreListener moreListener, OnDeleteListener deleteListener) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.moreListener = moreListener;
        this.deleteListener = deleteListener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bank_card, null);
            holder = new ViewHolder();

            holder.nameTv = convertView.findViewById(R.id.name_user_tv);
            holder.cardNameTv = convertView.findViewById(R.id.bank_name_tv);
            holder.numTv = convertView.findViewById(R.id.num_tv);
            holder.deleteIv = convertView.findViewById(R.id.close_iv);
            holder.moreIv = convertView.findViewById(R.id.more_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Keeps every character after the first and puts an asterisk in front, so "Wang" shows as
        // "*ang"; the name must be at least one character long.
        holder.nameTv.setText("*" + mDatas.get(position).getName().substring(1, mDatas.get(position).getName().length()));
        holder.cardNameTv.setText(mDatas.get(position).getBank());
        // Only the first four and last four characters are shown, so "6222021234567890" becomes
        // "6222 **** **** 7890"; the card string needs at least four characters.
        String frontCard = mDatas.get(position).getCard().substring(0, 4);
        String endCard = mDatas.get(position).getCard().substring(mDatas.get(position).getCard().length() - 4, mDatas.get(position).getCard().length());
        holder.numTv.setText(frontCard + " **** **** " + endCard);
        // Both click listeners are set again on every bind, so a recycled row reports the position
        // it now shows rather than the one it was first built for.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.delete(position);
            }
        });
        holder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreListener.click(position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv;
        TextView cardNameTv;
        TextView numTv;
        RelativeLayout deleteIv;
        ImageView moreIv;

    }

    public interface OnMoreListener {
        void click(int position);
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}
