/*
 * Lists pickup points from the caller's list in item_since_list rows, caching each row's three
 * text views in a ViewHolder stored as its tag. The adapter only reads the list. getItem returns
 * the DataBean at a position, which is the object an item listener can read for the chosen point.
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
import com.belvenia.belvenia.bean.SinceAddressBean;

import java.util.List;

/**
 * Pickup points of the chosen area: contact, phone and address. The rows hold nothing clickable,
 * so a tap goes to the ListView's item listener in SinceLocationFragment, which picks the point.
 */
public class SinceListAdapter extends BaseAdapter {
    private List<SinceAddressBean.DataBean> mDatas;
    private LayoutInflater mInflater;

    public SinceListAdapter(Context context, List<SinceAddressBean.DataBean> datas) {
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
        // Ids are positions, so they refer to a different point once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The view lookup runs only for newly inflated rows. Each text is set on every call so
        // recycled rows show only this point.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_since_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SinceAddressBean.DataBean bean = mDatas.get(position);
        holder.nameTv.setText(bean.getReceiver());
        holder.numTv.setText(bean.getMobile());
        // The address text comes from getName; the contact shown in nameTv comes from getReceiver.
        holder.locationTv.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.location_tv)
        TextView locationTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
