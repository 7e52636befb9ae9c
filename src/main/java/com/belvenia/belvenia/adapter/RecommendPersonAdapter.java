/*
 * Shows a list of recommended members, one row per DataBean, with avatar, nickname, total
 * performance and join time; tapping a row's look area opens that member's order list. getView
 * recycles rows through a ButterKnife-bound ViewHolder kept in the row's tag, then rebinds every
 * text, the image and the click listener for the current position. The adapter holds the caller's
 * list itself, so changes to that list show after notifyDataSetChanged.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.RecommendStoreBean;
import com.belvenia.belvenia.ui.activity.OrderLisrActivity;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendPersonAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, so the empty list is only an initial
     * value.
     */
    private List<RecommendStoreBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public RecommendPersonAdapter(Context context, List<RecommendStoreBean.DataBean> datas) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A row is inflated and its holder stored as the tag only when there is no view to
        // recycle. A recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_recommend, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //一堆的数据设置,不分类型
        holder.nameTv.setText(mDatas.get(position).getNickname());
        holder.performanceTv.setText("总业绩" + mDatas.get(position).getTotal_performance());
        holder.timeTv.setText("加盟时间 " + TimeUtil.getStrTime(mDatas.get(position).getReg_time()));
        // An avatar counts as absolute when its first four characters are "http", so a value
        // starting "https" gives head "http". A null value, or one shorter than four characters,
        // leaves head empty and takes the host-prefixed branch.
        String image = mDatas.get(position).getAvatar();
        String head = "";
        if (image != null && image.length() > 3) {
            head = image.substring(0, 4);
        }
        if (head.equals("http")) {
            GlideApp.with(context).load(image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);
        } else {
            // relative avatar paths are served from the image host
            GlideApp.with(context).load(Constants.FRONTEND_HOST + image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);

        }

        // The indirect label is hidden on every bind, whatever the item.
        holder.indirectTv.setVisibility(View.GONE);

        // The listener is set again on each bind, so the captured position matches the row now
        // shown. The member id goes to the order list as a string under "user_id".
        holder.lookRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderLisrActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", String.valueOf(mDatas.get(position).getId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields from the row view in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.look_rl)
        RelativeLayout lookRl;
        @BindView(R.id.indirect_tv)
        TextView indirectTv;
        @BindView(R.id.performance_tv)
        TextView performanceTv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
