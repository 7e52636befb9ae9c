/*
 * Shows a paged points log. The caller's list is kept by reference, addLast appends each later
 * page to it and redraws, and getView writes each entry's remark, time and signed points into
 * item_score_record rows. The sign of the points decides both the text and its colour.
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
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Points log rows: what the change was for, when, and the signed number of points. Points earned
 * are red, points spent black.
 */
public class ScoreListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with its argument, which must be non-null because
     * getCount calls size() directly.
     */
    private List<IntegralBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Keeps the caller's list itself; addLast appends to that same list.
     */
    public ScoreListAdapter(Context context, List<IntegralBean.DataBean> datas) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * The new entries also appear in the caller's own list. An empty page leaves the count
     * unchanged and only redraws.
     */
    public void addLast(List<IntegralBean.DataBean> list) {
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
        // Views are looked up once per inflated row; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_score_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralBean.DataBean bean = mDatas.get(position);
        holder.remarkTv.setText(bean.getRemark());
        holder.timeTv.setText(TimeUtil.getStrTimes(bean.getCreated_at()));
        // The points come signed, e.g. "-200" for points spent. An unsigned value is points earned
        // and gets a "+".
        String score = bean.getIntegral() == null ? "" : bean.getIntegral();
        // For example, "-200" is shown unchanged in black. "50" becomes "+50" and "+10" stays
        // "+10", both in red. A null value becomes "", so the row shows only "+" in red.
        if (score.startsWith("-")) {
            holder.scoreTv.setText(score);
            // The colour is set in both branches so a recycled row never keeps the other branch's
            // colour.
            holder.scoreTv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.scoreTv.setText(score.startsWith("+") ? score : "+" + score);
            holder.scoreTv.setTextColor(context.getResources().getColor(R.color.red1));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
