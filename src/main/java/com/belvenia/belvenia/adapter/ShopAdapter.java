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

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.List;

/**
 * Goods of one order inside an AllOrederAdapter row: picture, name, spec and quantity. Prices are
 * left to the enclosing row, which knows whether the order is paid in yuan or points. The rows
 * hold nothing clickable; the enclosing MyNoClickListView passes taps on to the order row.
 */
public class ShopAdapter extends BaseAdapter {
    private List<OrderBean.DataBean.OrdersBean.ItemsBean> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    public ShopAdapter(Context context, List<OrderBean.DataBean.OrdersBean.ItemsBean> datas) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = mInflater.inflate(R.layout.item_shop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean.DataBean.OrdersBean.ItemsBean bean = mDatas.get(position);
        holder.shopTitleTv.setText(bean.getGoods_name());
        holder.shopKindTv.setText("规格：" + bean.getGoods_model_attr_str());
        holder.shopNumTv.setText("x" + bean.getNum());
        // imgs holds paths on the shop image host; the first one is the item's picture.
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + bean.getImgs().get(0))
                    .into(holder.shopPhotoIv);
        } else {
            GlideApp.with(context).clear(holder.shopPhotoIv);
            holder.shopPhotoIv.setImageResource(R.mipmap.launch);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.shop_photo_iv)
        ImageView shopPhotoIv;
        @BindView(R.id.shop_title_tv)
        TextView shopTitleTv;
        @BindView(R.id.shop_kind_tv)
        TextView shopKindTv;
        @BindView(R.id.shop_num_tv)
        TextView shopNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
