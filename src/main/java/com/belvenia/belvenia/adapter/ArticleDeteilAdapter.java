/*
 * Binds a list of article comments to item_article_comment rows. Each getView call either inflates
 * a row or reuses one, with the row's views cached in a ViewHolder kept as the view's tag. It then
 * fills in the nickname, the text, a formatted time and a circular avatar loaded through GlideApp.
 * The adapter keeps the caller's list as it is, without copying it, so later changes to that list
 * appear only after notifyDataSetChanged.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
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
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.List;

/**
 * Comments under an article: the writer's avatar and nickname, the time and the text.
 */
public class ArticleDeteilAdapter extends BaseAdapter {
    private List<ArticleCommentBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Glide requests in getView are tied to this context, the same one used to build the inflater.
     */
    private Context context;

    public ArticleDeteilAdapter(Context context, List<ArticleCommentBean.DataBean> datas) {
        mDatas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as an empty list, so no rows are asked for.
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
        // Binding runs once per inflated row. A recycled row brings its holder in the tag, and
        // every field is set again below, so a reused row keeps none of the previous comment's
        // content.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_article_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleCommentBean.DataBean bean = mDatas.get(position);
        holder.nameTv.setText(bean.getNickname());
        holder.contentTv.setText(bean.getContent());
        holder.timeTv.setText(TimeUtil.getStrTimes(bean.getCreated_at()));
        // Avatars starting with "http" are full URLs; anything else is a path on the image host.
        String image = bean.getAvatar();
        // Starts empty so that a null avatar, or one shorter than four characters, goes to the
        // host branch.
        String head = "";
        // The length check stops substring(0, 4) from throwing on strings of three characters or
        // fewer. The test is case-sensitive: "https..." matches "http", while "HTTP..." is treated
        // as a path.
        if (image != null && image.length() > 3) {
            head = image.substring(0, 4);
        }
        if (head.equals("http")) {
            GlideApp.with(context).load(image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);
        } else {
            // For example, "/avatar/1.png" is loaded as FRONTEND_HOST + "/avatar/1.png". In either
            // branch, a failed load shows the default avatar through error().
            GlideApp.with(context).load(Constants.FRONTEND_HOST + image).error(R.mipmap.avactar).circleCrop().into(holder.photoIv);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.photo_iv)
        ImageView photoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
