/*
 * Fills item_location_list rows from the caller's address list, reusing each row's ViewHolder from
 * its tag. Nothing here changes the list. Rows are redrawn only when the list's owner calls
 * notifyDataSetChanged on this adapter.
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
import com.belvenia.belvenia.bean.AddressBean;

import java.util.List;

/**
 * Read-only delivery address rows: receiver, phone, a "默认" tag on the default address, and the
 * full address line. Editing happens in SetLocationActivity.
 */
public class LocationListAdapter extends BaseAdapter {
    private List<AddressBean.DataBean> mDatas;
    private LayoutInflater mInflater;

    public LocationListAdapter(Context context, List<AddressBean.DataBean> datas) {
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
        // Ids are positions, so an id refers to a different address once the list is reordered or
        // trimmed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused, so every view is set on each call. This includes the default tag's
        // visibility, which is why both VISIBLE and GONE are applied below: a recycled row that
        // showed the tag must hide it again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_location_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean.DataBean bean = mDatas.get(position);
        holder.nameTv.setText(bean.getReceiver());
        holder.numTv.setText(bean.getMobile());
        // The address text comes from getName, while the person shown in nameTv comes from
        // getReceiver.
        holder.locationTv.setText(bean.getName());
        // dft 1 marks the default address.
        holder.defaultTv.setVisibility(bean.getDft() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.default_tv)
        TextView defaultTv;
        @BindView(R.id.location_tv)
        TextView locationTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
