/*
 * Shows each refunded item's quantity string in its own item_cancel_order_detail row. Rows are
 * reused through a ViewHolder cached in the view tag. The list is kept as the caller's own object,
 * so the caller's changes show after notifyDataSetChanged.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;

import java.util.List;

/**
 * Goods rows of a refunded order. Each entry is one refunded item, given as its quantity.
 */
public class CancelOrderDetailAdapter extends BaseAdapter {
    private List<String> mDatas;
    private LayoutInflater mInflater;

    public CancelOrderDetailAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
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
        if (convertView == null) {
            // The view lookup happens only when a row is first inflated; recycled rows reuse the
            // holder taken from the tag.
            convertView = mInflater.inflate(R.layout.item_cancel_order_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is shown after an "x" and is never parsed, so "3" becomes "x3" and any other
        // text passes through unchanged.
        holder.shopNumTv.setText("x" + mDatas.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.shop_num_tv)
        TextView shopNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
