/*
 * Lists transfer records. The type given to the constructor decides how every row is filled. Type
 * 1 shows the amount, the receiving user and account, the formatted creation time, and a fixed
 * "已完成" state in black. Type 2 sets only the two label texts for withdrawals, and any other type
 * sets no text at all. Rows read from the same list object the constructor received, and addLast
 * appends to it.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsAdapter extends BaseAdapter {
    private List<TransfreBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    private int type;

    /**
     * Keeps the caller's list object, so addLast below also grows the list the caller holds.
     */
    public TransactionDetailsAdapter(Context context, List<TransfreBean.DataBean> datas,int type) {
        mDatas = datas;
        this.type=type;
        this.context=context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and redraws. The list passed in must not be null, since
     * addAll would throw on it.
     */
    public void addLast(List<TransfreBean.DataBean> list){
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

    /**
     * The holder holding the seven row views lives in the view's tag, so lookups run only when a
     * row is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionDetailsAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_transaction,
                    null);
            holder = new TransactionDetailsAdapter.ViewHolder();
            holder.limitTv = convertView.findViewById(R.id.limit_tv);
            holder.moneyTv = convertView.findViewById(R.id.money_tv);
            holder.stateTv = convertView.findViewById(R.id.state_tv);
            holder.typeTv = convertView.findViewById(R.id.type_tv);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.numTv = convertView.findViewById(R.id.num_tv);
            holder.timeTv = convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (TransactionDetailsAdapter.ViewHolder) convertView.getTag();
        }
        // Because type is fixed for the adapter, recycled views only ever come from rows of the
        // same type. For type 2, the fields not set here keep whatever the layout supplies.
        if(1 == type){
            holder.limitTv.setText(context.getResources().getString(R.string.tran_text));
            holder.typeTv.setText(context.getResources().getString(R.string.tran_admin));
            holder.moneyTv.setText(mDatas.get(position).getMoney());
            holder.nameTv.setText(mDatas.get(position).getTransfer_user());
            holder.numTv.setText(mDatas.get(position).getTransfer_account());
            // The created time goes through TimeUtil.getStrTimes1 and is shown after the "转账时间："
            // label.
            holder.timeTv.setText("转账时间： "+TimeUtil.getStrTimes1(mDatas.get(position).getCreated_at()));
            holder.stateTv.setText("已完成");
            holder.stateTv.setTextColor(context.getResources().getColor(R.color.black));
        }else if(2 == type){
            holder.limitTv.setText(context.getResources().getString(R.string.withdraw_text));
            holder.typeTv.setText(context.getResources().getString(R.string.withdraw_admin));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView limitTv;
        TextView moneyTv;
        TextView stateTv;
        TextView typeTv;
        TextView nameTv;
        TextView numTv;
        TextView timeTv;
    }
}
