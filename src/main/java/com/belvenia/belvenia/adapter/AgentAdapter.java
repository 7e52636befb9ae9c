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
import com.belvenia.belvenia.bean.RecordsBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Past monthly records of an agent: month, star level and award. type 0 lists monthly records
 * (AgentActivity has already taken the current month into its header, so row 0 is last month);
 * type 1 lists area records, whose row 0 is the current month. Records come newest first, one per
 * month, so a row's month follows from its position.
 */
public class AgentAdapter extends BaseAdapter {
    /**
     * Stars drawn per row; RecordsBean star runs from 0 to 5.
     */
    private static final int MAX_STAR = 5;

    private List<RecordsBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private int type;

    public AgentAdapter(Context context, List<RecordsBean.DataBean> datas, int type) {
        mDatas = datas;
        this.type = type;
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
            convertView = mInflater.inflate(R.layout.item_agent, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordsBean.DataBean bean = mDatas.get(position);

        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -(type == 0 ? position + 1 : position));
        holder.monthTv.setText(TimeUtil.getStrTimes2((int) (month.getTimeInMillis() / 1000)));

        int star = Math.max(0, Math.min(MAX_STAR, bean.getStar()));
        holder.starTv.setText("D" + bean.getStar());
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < MAX_STAR; i++) {
            stars.append(i < star ? '★' : '☆');
        }
        holder.starIconTv.setText(stars.toString());

        holder.moneyTv.setText((type == 0 ? "月度奖励 " : "区域奖励 ") + bean.getMonth_award() + "元");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.month_tv)
        TextView monthTv;
        @BindView(R.id.star_tv)
        TextView starTv;
        @BindView(R.id.star_icon_tv)
        TextView starIconTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
