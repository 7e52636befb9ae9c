/*
 * Fills a ranking list with one row per entry: its rank, nickname, monthly performance, a round
 * avatar and a row of up to five star icons. The rank is taken from the row position, so the list
 * order decides the ranking shown. An avatar path that starts with "http" is loaded as given. Any
 * other path is appended to the shop host constant, and the default avatar image is shown if
 * loading fails. The star count string sets how many of the five icons stay visible.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.StarRankBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class StarRankAdapter extends BaseAdapter {
    private List<StarRankBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Stores the caller's list itself rather than a copy, replacing the empty default list.
     */
    public StarRankAdapter(Context context, List<StarRankBean.DataBean> datas) {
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

    /**
     * The holder with the nine looked-up views lives in the row view's tag, so the lookups run
     * only when a row is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarRankAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_star_rank,
                    null);
            holder = new StarRankAdapter.ViewHolder();
            holder.rankTv = convertView.findViewById(R.id.rank_tv);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.numTv = convertView.findViewById(R.id.num_tv);
            holder.photoIv = convertView.findViewById(R.id.photo_iv);
            holder.rankOneIv = convertView.findViewById(R.id.star_one_iv);
            holder.rankTwoIv = convertView.findViewById(R.id.star_two_iv);
            holder.rankThreeIv = convertView.findViewById(R.id.star_three_iv);
            holder.rankFourIv = convertView.findViewById(R.id.star_four_iv);
            holder.rankFiveIv = convertView.findViewById(R.id.star_five_iv);

            convertView.setTag(holder);
        } else {
            holder = (StarRankAdapter.ViewHolder) convertView.getTag();
        }

        // The five icons are collected in display order, so index i is the (i+1)-th star and the
        // loop below can hide them by count.
        List<ImageView> imgs = new ArrayList<>();
        imgs.add(holder.rankOneIv);
        imgs.add(holder.rankTwoIv);
        imgs.add(holder.rankThreeIv);
        imgs.add(holder.rankFourIv);
        imgs.add(holder.rankFiveIv);


        holder.nameTv.setText(mDatas.get(position).getNickname());
        holder.numTv.setText(mDatas.get(position).getMonth_performance());
        String image = mDatas.get(position).getAvatar();
        String head = "";
        // Only the first four characters are compared. For example, "img/a.png" gives "img/", so
        // it is loaded from the shop host, while any path beginning "http" or "https" is used as
        // is. A path of three characters or fewer, or null, leaves head empty and also takes the
        // host branch.
        if (image != null && image.length() > 3) {
            head = image.substring(0, 4);
        }
        if (head.equals("http")) {
            GlideApp.with(context).load(image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);

        } else {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);
        }

        // A null or empty star string counts as zero stars, and a non-numeric one throws
        // NumberFormatException.
        int starNum = 0;
        String star = mDatas.get(position).getStar();
        if (star != null && star.length() != 0)
            starNum = Integer.parseInt(star);
        // Icons at indexes below starNum are shown, the rest hidden. "3" shows stars one to three,
        // "0" hides all five, and any count above 5 shows all five.
        for (int i = 0; i < imgs.size(); i++) {

            if (i >= starNum) {
                imgs.get(i).setVisibility(View.GONE);
            } else {
                imgs.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Ranks start at 1: position 0 shows "1.".
        holder.rankTv.setText(String.valueOf(position+1) + ".");

        return convertView;
    }

    private static class ViewHolder {
        TextView rankTv;
        TextView nameTv;
        TextView numTv;
        ImageView photoIv;
        ImageView rankOneIv;
        ImageView rankTwoIv;
        ImageView rankThreeIv;
        ImageView rankFourIv;
        ImageView rankFiveIv;

    }
}
