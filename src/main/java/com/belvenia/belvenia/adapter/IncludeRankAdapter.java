/*
 * Renders a ranking of users, each with an avatar, a nickname and a total award. getView marks the
 * top places with medal icons and later places with a numeric label. It then picks the avatar
 * source: values starting with "http" load as they are, and other values are joined to
 * FRONTEND_HOST. Rows are recycled through a ViewHolder in the view tag, and the list passed in is
 * held by reference.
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
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class IncludeRankAdapter extends BaseAdapter {
    private List<IncludeRankBean.DataBean> mDatas = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context context;

    public IncludeRankAdapter(Context context, List<IncludeRankBean.DataBean> datas) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_include_rank, null);
            holder = new ViewHolder();
            holder.rankTv = convertView.findViewById(R.id.rank_tv);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.numTv = convertView.findViewById(R.id.num_tv);
            holder.rankIv = convertView.findViewById(R.id.rank_iv);
            holder.photoIv = convertView.findViewById(R.id.photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The branch taken depends on list size. With one entry only position 0 gets a medal, and
        // with two entries positions 0 and 1 do. With three or more, the first three get the gold,
        // sliver and copper icons and the rest show their rank as text.
        if (mDatas.size() == 1) {
            if (position == 0) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_gold));
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout, whether
                // the row shows a medal or a number.
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            }
        } else if (mDatas.size() == 2) {
            if (position == 0) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_gold));
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_sliver));
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            }
        } else if (mDatas.size() >= 3) {
            if (position == 0) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_gold));
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_sliver));
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                holder.rankIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rank_copper));
                holder.rankTv.setVisibility(View.INVISIBLE);
                holder.rankIv.setVisibility(View.VISIBLE);
            } else {
                // Fourth place and below hide the medal and show a one-based label, so position 3
                // shows "4." and position 9 shows "10.".
                holder.rankIv.setVisibility(View.INVISIBLE);
                holder.rankTv.setVisibility(View.VISIBLE);
                holder.rankTv.setText((position + 1) + ".");
            }
        }

        holder.nameTv.setText(mDatas.get(position).getNickname());
        // The award is shown with a yuan sign in front.
        holder.numTv.setText("¥" + mDatas.get(position).getTotal_award());
        String image = mDatas.get(position).getAvatar();
        // Avatars are either absolute URLs or paths relative to the image host
        String head = "";
        // The length check ensures four characters exist for substring(0, 4); a null or shorter
        // value leaves head empty and falls into the host-prefixed branch.
        if (image != null && image.length()>3){
            head = image.substring(0, 4);
        }
        // A value beginning "https" loads directly, while "/avatar/a.png" becomes FRONTEND_HOST
        // followed by that path.
        if (head.equals("http")) {
            // A failed load shows the avactar mipmap instead; a successful load is cropped to a
            // circle.
            GlideApp.with(context)
                    .load(image)
                    .error(R.mipmap.avactar)
                    .circleCrop()
                    .into(holder.photoIv);
        } else {
            GlideApp.with(context)
                    .load(Constants.FRONTEND_HOST + image)
                    .error(R.mipmap.avactar)
                    .circleCrop()
                    .into(holder.photoIv);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView rankIv;
        TextView rankTv;
        ImageView photoIv;
        TextView nameTv;
        TextView numTv;
    }
}
