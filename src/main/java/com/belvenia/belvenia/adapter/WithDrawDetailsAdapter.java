/*
 * Fills an AdapterView with one row per withdrawal record, from a list the caller owns that grows
 * through addLast. Each getView reuses a recycled row through its ViewHolder tag. It then sets the
 * heading pair from type, the amount, a masked card line, an optional fee line, the request time
 * and a coloured status word. Each of the seven row views is set on every call, the fee line's
 * visibility included, so a recycled row never keeps text or colour from the record it showed
 * before.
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
import com.belvenia.belvenia.bean.WithDrawBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal records: amount and review state, the card paid to, the service charge and the
 * request time. type follows TransactionDetailsActivity's extra; 2 (withdrawals) labels the rows
 * as withdrawals, anything else as transfers.
 */
public class WithDrawDetailsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so it never holds rows.
     * datas must not be null, because getCount, getView and addLast use the list directly.
     */
    private List<WithDrawBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Fixed for the adapter's life and read again on each getView.
     */
    private int type;

    /**
     * Keeps the caller's list itself; addLast appends to that same list.
     */
    public WithDrawDetailsAdapter(Context context, List<WithDrawBean.DataBean> datas, int type) {
        mDatas = datas;
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // At construction no observer is attached yet, so this notify reaches nobody.
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the shared list, so the caller's list grows too. An empty page
     * still triggers a redraw, and list must not be null, since addAll needs a collection.
     */
    public void addLast(List<WithDrawBean.DataBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Unlike WeShopAdapter there is no null check here, so this relies on the constructor's
        // list being non-null.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they would shift if rows were added ahead. addLast only appends,
        // which keeps the ids of existing rows unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when nothing can be recycled; a recycled row brings
        // its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_withdraw_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithDrawBean.DataBean bean = mDatas.get(position);
        // For type 2 the row reads as a withdrawal; for 1, 3 or any other value it reads as a
        // transfer.
        if (2 == type) {
            holder.limitTv.setText(context.getResources().getString(R.string.withdraw_text));
            holder.typeTv.setText(context.getResources().getString(R.string.withdraw_admin));
        } else {
            holder.limitTv.setText(context.getResources().getString(R.string.tran_text));
            holder.typeTv.setText(context.getResources().getString(R.string.tran_admin));
        }
        // The amount goes in as its string form with no formatting, so 100.5 shows as ¥100.5.
        holder.moneyTv.setText("¥" + bean.getAmount());
        // Only the last four digits of the card are shown, e.g. "工商银行（尾号 1234）".
        String card = bean.getCard() == null ? "" : bean.getCard();
        // A card of four characters or fewer is shown whole, and a null card gives an empty tail.
        // For example, 6222021234 becomes 1234, while 12 stays 12.
        if (card.length() > 4) {
            card = card.substring(card.length() - 4);
        }
        // A null bank name prints as empty, leaving just the bracketed tail.
        holder.bankTv.setText((bean.getBank() == null ? "" : bean.getBank()) + "（尾号 " + card + "）");
        // Records without a service charge show no fee line.
        if (bean.getService_charge() == null) {
            holder.feeTv.setVisibility(View.GONE);
        } else {
            holder.feeTv.setVisibility(View.VISIBLE);
            holder.feeTv.setText("手续费：¥" + bean.getService_charge());
        }
        holder.timeTv.setText("申请时间：" + TimeUtil.getStrTimes(bean.getCreated_at()));
        // 0 under review, 1 paid out, 2 rejected.
        switch (bean.getStatus()) {
            case 1:
                holder.stateTv.setText("已到账");
                // The colour is set in every branch because the row may be recycled from one with
                // another status.
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.black));
                break;
            case 2:
                holder.stateTv.setText("已驳回");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.gray));
                break;
            // Any status other than 1 or 2, 0 included, lands here, so an unknown code reads as
            // under review.
            default:
                holder.stateTv.setText("审核中");
                holder.stateTv.setTextColor(context.getResources().getColor(R.color.red1));
                break;
        }
        return convertView;
    }

    /**
     * ButterKnife binds it once per inflated row, and it is kept as the row's tag. Each id must
     * exist in item_withdraw_details, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.limit_tv)
        TextView limitTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.bank_tv)
        TextView bankTv;
        @BindView(R.id.fee_tv)
        TextView feeTv;
        @BindView(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
