/*
 * Shows goods in an adapter-backed view, each row with a title, a price, a description line and
 * the first product image. Rows are recycled through a ViewHolder stored in the view tag. The
 * constructor keeps the caller's list by reference, so changes the caller makes to it appear after
 * notifyDataSetChanged.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
    private List<GoodsBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public HomePageAdapter(Context context, List<GoodsBean.DataBean> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row; later binds read them back from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homepage, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.shop_title_tv);
            holder.price = convertView.findViewById(R.id.price_tv);
            holder.mean = convertView.findViewById(R.id.shop_mean_tv);
            holder.iv = convertView.findViewById(R.id.shop_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mDatas.get(position).getName());
        // The price is the virtual price with a yuan sign in front, so a value of 99 shows as
        // "¥99".
        holder.price.setText("¥" + mDatas.get(position).getVirtual_price());
        holder.mean.setText(mDatas.get(position).getGoods_name());
        // Only the first image path is loaded, joined to FRONTEND_HOST, so every item needs at
        // least one entry in getImgs. Glide also drops any pending load on the recycled ImageView.
        GlideApp.with(context)
                .load(Constants.FRONTEND_HOST + mDatas.get(position).getImgs().get(0))
                .into(holder.iv);
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView mean;
        TextView price;
        ImageView iv;
    }
}
