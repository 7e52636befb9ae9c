/*
 * Fills a list of self-pickup orders, one row per bean, with the order number, pickup store, buyer
 * phone and address, amount, subsidy, order time and a status label. When an order has tracking
 * entries, its row also shows the time and remark of the last entry and opens TransferActivity
 * with the order id on tap. Each row's goods appear in a nested list fed by a new
 * SinceOrderItemAdapter built on every bind. New pages arrive through addLast, which appends to
 * the same list the caller handed in.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.OrderSinceBean;
import com.belvenia.belvenia.ui.activity.TransferActivity;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderFromAdapter extends BaseAdapter {


    static class ViewHolder {
        @BindView(R.id.order_num_tv)
        TextView orderNumTv;
        @BindView(R.id.lv)
        MyListView lv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.total_tv)
        TextView totalTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.subsidy_tv)
        TextView subsidyTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.phone_num_tv)
        TextView phoneNumTv;
        @BindView(R.id.address_detail_tv)
        TextView addressDetailTv;
        @BindView(R.id.express_time_tv)
        TextView expressTimeTv;
        @BindView(R.id.express_ll)
        RelativeLayout expressLl;
        @BindView(R.id.order_express_tv)
        TextView expressTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater mInflater;
    private List<OrderSinceBean.DataBean> mDatas = new ArrayList<>();
    private Context context;

    /**
     * Holds the caller's list itself, so addLast and outside changes to that list both affect what
     * getCount and getView read.
     */
    public OrderFromAdapter(Context context, List<OrderSinceBean.DataBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Appends in order and refreshes; an empty page only triggers a redraw.
     */
    public void addLast(List<OrderSinceBean.DataBean> list) {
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
        // Ids are the positions, so they shift when earlier rows change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and tagged with its holder, while a reused row takes the holder
        // back from its tag. Every view below is therefore set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_form, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderNumTv.setText(mDatas.get(position).getSn());
        holder.addressTv.setText("自提店:" + mDatas.get(position).getBuyer_name());
        holder.phoneNumTv.setText(mDatas.get(position).getBuyer_mobile());
        holder.addressDetailTv.setText("地址:" + mDatas.get(position).getBuyer_addr());
        holder.priceTv.setText("¥" + mDatas.get(position).getAmount());
        // The order time is formatted by TimeUtil.getStrTimeLine before the fixed label is
        // prefixed.
        holder.timeTv.setText("下单时间：" + TimeUtil.getStrTimeLine(mDatas.get(position).getTime()));
        // Status codes 6 and 7 each get their own label, and any other code, including an unknown
        // one, falls back to the third label.
        if (6 == mDatas.get(position).getStatus()) {
            holder.statusTv.setText("待自提");
        } else if (7 == mDatas.get(position).getStatus()) {
            holder.statusTv.setText("已自提");
        } else {
            holder.statusTv.setText("自提发货中");
        }

        // The tracking row is hidden when there is no express detail or no tracking entry yet.
        if (mDatas.get(position).getExpress_detail() == null || mDatas.get(position).getExpress_detail().getResult().getList().isEmpty()) {
            // Hiding must happen on every bind, because a reused row may have been made visible
            // for an earlier order.
            holder.expressLl.setVisibility(View.GONE);
        } else {
            holder.expressLl.setVisibility(View.VISIBLE);
            // The last entry of the tracking list is shown as the latest one.
            holder.expressTimeTv.setText(mDatas.get(position).getExpress_detail().getResult().getList().get(mDatas.get(position).getExpress_detail().getResult().getList().size() - 1).getDatetime());
            holder.expressTv.setText(mDatas.get(position).getExpress_detail().getResult().getList().get(mDatas.get(position).getExpress_detail().getResult().getList().size() - 1).getRemark());
            // The click listener is set only in this branch. Its trade_id extra carries the id of
            // the order bound at this position.
            holder.expressLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TransferActivity.class);
                    Bundle bundleTran = new Bundle();
                    bundleTran.putString("trade_id", mDatas.get(position).getId());
                    intent.putExtras(bundleTran);
                    context.startActivity(intent);
                }
            });
        }
        // The subsidy line is filled on every row, whether or not tracking is shown.
        holder.subsidyTv.setText("¥" + mDatas.get(position).getEx_money());

        // Building a new item adapter on each bind makes the nested list always show this order's
        // items, even on a reused row.
        SinceOrderItemAdapter adapter = new SinceOrderItemAdapter(mDatas.get(position).getItems(), context);
        holder.lv.setAdapter(adapter);

        return convertView;
    }
}
