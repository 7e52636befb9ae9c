/*
 * Renders messages from a list the adapter shares with its caller into item_msg rows. Rows are
 * inflated once and then reused, with their views cached in a ViewHolder kept as the row's tag.
 * Each getView call sets the title, content and formatted time, so a reused row shows only the
 * current message.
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
import com.belvenia.belvenia.bean.MsgBean;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Message rows: title, send time and the full text.
 */
public class MsgAdapter extends BaseAdapter {
    /**
     * The constructor's argument replaces this initial list, so a null argument would leave
     * getCount with nothing to call size() on.
     */
    private List<MsgBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list itself, so addLast and the caller's own changes show in the same
     * rows.
     */
    public MsgAdapter(Context context, List<MsgBean.DataBean> datas) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the shared list and redraws.
     */
    public void addLast(List<MsgBean.DataBean> list) {
        // An empty page leaves the count unchanged and only triggers a redraw.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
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
        // Inflation and view lookup happen only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgBean.DataBean bean = mDatas.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.contentTv.setText(bean.getContent());
        // created_at is in unix seconds.
        holder.timeTv.setText(TimeUtil.getStrTimes(bean.getCreated_at()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
