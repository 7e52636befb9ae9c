/*
 * Builds one list row per purchased goods entry, showing its spec, name, quantity, price and
 * photo. The photo path is appended to the shop host constant before loading. The type given to
 * the constructor fixes the price format for every row: 1 shows whole points, any other value
 * shows a yuan price. Rows reuse their inflated views through a holder kept in the view's tag.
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
import com.belvenia.belvenia.bean.PayGoodsBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private List<PayGoodsBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private int type;
    private Context context;

    /**
     * Keeps the caller's list object itself in place of the empty default, so later changes to
     * that list show up on the next redraw.
     */
    public ShopListAdapter(Context context, List<PayGoodsBean> datas, int type) {
        mDatas = datas;
        this.type=type;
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

    /**
     * The holder is created and tagged only when a fresh view is inflated; a recycled view gets
     * its holder back from the tag, and every field is overwritten for the new position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_shop,
                    null);
            holder = new ShopListAdapter.ViewHolder();
            holder.kindTv = convertView.findViewById(R.id.shop_kind_tv);
            holder.titleTV = convertView.findViewById(R.id.shop_title_tv);
            holder.numTv = convertView.findViewById(R.id.shop_num_tv);
            holder.scoreTv = convertView.findViewById(R.id.shop_score_tv);
            holder.iv = convertView.findViewById(R.id.shop_photo_iv);

            convertView.setTag(holder);
        } else {
            holder = (ShopListAdapter.ViewHolder) convertView.getTag();
        }
        holder.kindTv.setText("规格："+mDatas.get(position).getKind());
        holder.titleTV.setText(mDatas.get(position).getName());
        holder.numTv.setText("x" + mDatas.get(position).getNum());
        if(type==1){
            // The price string is parsed as a double and cast to int, which drops the fraction:
            // "12.8" gives 12.8, then 12, shown as "12积分"; a non-numeric price throws
            // NumberFormatException.
            holder.scoreTv.setText((int)Double.parseDouble(mDatas.get(position).getPrice())+"积分");
        }else{
            holder.scoreTv.setText("¥"+mDatas.get(position).getPrice());
        }
        GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + mDatas.get(position).getPhoto())
                .into(holder.iv);
        return convertView;
    }

    private static class ViewHolder {
        TextView kindTv;
        TextView titleTV;
        TextView numTv;
        TextView scoreTv;
        ImageView iv;
    }
}
