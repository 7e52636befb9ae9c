/*
 * Shows a paged balance log. The constructor keeps the caller's list by reference, addLast appends
 * each later page to it and redraws, and getView writes each entry's remark, time and signed
 * amount into item_money_list rows. The amount's sign decides both the text shown and its colour.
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
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance log rows: what the change was for, when, and the signed amount. Money coming in is red,
 * money going out black.
 */
public class MoneyListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with its argument. That argument must not be
     * null, because getCount calls size() on it directly.
     */
    private List<BalanceBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Keeps the caller's list itself; addLast appends to that same list.
     */
    public MoneyListAdapter(Context context, List<BalanceBean.DataBean> datas) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * The new entries go into the caller's own list, so the caller sees them too. An empty page
     * leaves the count unchanged and only redraws.
     */
    public void addLast(List<BalanceBean.DataBean> list) {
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
        // The views are looked up once per inflated row; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_money_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceBean.DataBean bean = mDatas.get(position);
        holder.remarkTv.setText(bean.getRemark());
        holder.timeTv.setText(TimeUtil.getStrTimes(bean.getCreated_at()));
        // The amount comes signed, e.g. "-20.00" for money spent. An unsigned amount is money in
        // and gets a "+".
        String money = bean.getMoney() == null ? "" : bean.getMoney();
        // For example, "-20.00" is shown as is in black. "15.00" becomes "+15.00" and "+5" stays
        // "+5", both in red. A null amount becomes "", so the row shows only "+" in red.
        if (money.startsWith("-")) {
            holder.moneyTv.setText(money);
            // The colour is set in both branches so a recycled row never keeps the colour from the
            // other branch.
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.moneyTv.setText(money.startsWith("+") ? money : "+" + money);
            holder.moneyTv.setTextColor(context.getResources().getColor(R.color.red1));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
