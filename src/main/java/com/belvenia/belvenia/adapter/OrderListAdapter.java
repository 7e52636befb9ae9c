/*
 * Turns a team member's order list into item_order_list rows. getView reuses each row's
 * ViewHolder, then writes the order number, a status label from statusText, the goods name, the
 * formatted order time and a price whose unit depends on the order's category. addLast appends
 * later pages to the list the caller passed in, which the adapter shares rather than copies.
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
import com.belvenia.belvenia.bean.ReOrderListBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A team member's orders, read-only: order number, state, goods, order time and amount.
 */
public class OrderListAdapter extends BaseAdapter {
    /**
     * The constructor's argument replaces this list, and that argument must be non-null because
     * getCount calls size() directly.
     */
    private List<ReOrderListBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list itself; addLast appends to that same list.
     */
    public OrderListAdapter(Context context, List<ReOrderListBean.DataBean> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * The appended orders become part of the caller's list as well. An empty page only redraws.
     */
    public void addLast(List<ReOrderListBean.DataBean> list) {
        mDatas.addAll(list);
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
        if (convertView == null) {
            // The view lookup runs once per inflated row. Every text view is set on each call, so
            // a recycled row shows only this order.
            convertView = mInflater.inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReOrderListBean.DataBean bean = mDatas.get(position);
        holder.orderNumTv.setText("订单号：" + bean.getSn());
        holder.statusTv.setText(statusText(bean.getStatus()));
        holder.goodsTv.setText(bean.getGoods_name());
        holder.timeTv.setText("下单时间：" + TimeUtil.getStrTimes(bean.getCreated_at()));
        // category_id 1 is a points-mall order, priced in points; other orders in yuan.
        if (bean.getCategory_id() == 1) {
            // For example, an amount of 200 shows as "200积分" for category 1 and as "¥200" for any
            // other category.
            holder.priceTv.setText(bean.getAmount() + "积分");
        } else {
            holder.priceTv.setText("¥" + bean.getAmount());
        }
        return convertView;
    }

    /**
     * The order status codes used across the app's order screens.
     */
    private static String statusText(int status) {
        // Code 5 has no case here. It, and any other code not listed, falls to default and leaves
        // the label empty.
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "已取消";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已完成";
            case 6:
                return "待自提";
            case 7:
                return "已自提";
            case 8:
                return "自提发货中";
            default:
                // An empty string blanks the status view of a recycled row rather than leaving the
                // previous order's label.
                return "";
        }
    }

    static class ViewHolder {
        @BindView(R.id.order_num_tv)
        TextView orderNumTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.goods_tv)
        TextView goodsTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
