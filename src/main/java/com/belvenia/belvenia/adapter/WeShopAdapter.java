package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.ArticleBean;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.List;

/**
 * Shop-school article rows: title, publish date and cover picture. The rows hold nothing
 * clickable, so a tap goes to WeShopActivity's item listener, which opens the article.
 */
public class WeShopAdapter extends BaseAdapter {
    private List<ArticleBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    public WeShopAdapter(Context context, List<ArticleBean.DataBean> datas) {
        mDatas = datas;
        this.context = context;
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
            convertView = mInflater.inflate(R.layout.item_we_shop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean.DataBean bean = mDatas.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.timeTv.setText(TimeUtil.getStrTimeLine(bean.getCreated_at()));
        // An article without a cover shows text only. A cover starting with "http" is a full
        // URL; anything else is a path on the image host.
        String image = bean.getImg();
        if (TextUtils.isEmpty(image)) {
            // Drops a load still pending for the row this view showed before.
            GlideApp.with(context).clear(holder.photoIv);
            holder.photoIv.setVisibility(View.GONE);
        } else {
            holder.photoIv.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(image.startsWith("http") ? image : Constants.FRONTEND_HOST + image)
                    .centerCrop().into(holder.photoIv);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.photo_iv)
        ImageView photoIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
