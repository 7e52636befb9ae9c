/*
 * Shows product reviews, one row per CommentBean.DataBean, with avatar, user name, review text,
 * formatted time and up to three photos. getView reuses rows through a holder stored in the view
 * tag, then builds the image URLs. The avatar is loaded as is when it begins with http and is
 * otherwise prefixed with Constants.FRONTEND_SHOP_HOST. Photo paths come from the first imgs
 * entry, split on the pipe character, and are always prefixed.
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
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AssessAapter extends BaseAdapter {

    /**
     * The constructor swaps in the caller's list, so the owner and the adapter read the same list.
     */
    private List<CommentBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public AssessAapter(Context context, List<CommentBean.DataBean> datas) {
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.context = context;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_assess, null);
            holder = new ViewHolder();
            holder.nameTv = view.findViewById(R.id.user_name_tv);
            holder.contentTv = view.findViewById(R.id.assess_content_tv);
            holder.dateTv = view.findViewById(R.id.time_tv);
            holder.iv = view.findViewById(R.id.photo_iv);
            holder.photoOne = view.findViewById(R.id.assess_one_iv);
            holder.photoTwo = view.findViewById(R.id.assess_two_iv);
            holder.photoThree = view.findViewById(R.id.assess_three_iv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first four characters are compared. A value beginning with http is loaded
        // unchanged, a relative path such as up/a.png gets the shop host in front, and a value
        // shorter than four characters leaves head empty and is prefixed too.
        String image=mDatas.get(position).getAvatar();
        String head="";
        if(image!=null&&image.length()>3){
            head=image.substring(0,4);
        }
        if(head.equals("http")) {
            // On a load failure the avactar mipmap is shown; both the image and the fallback are
            // cropped to a circle.
            GlideApp.with(context).load(image).error(R.mipmap.avactar).circleCrop().into(holder.iv);
        }else {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + image).error(R.mipmap.avactar).circleCrop().into(holder.iv);
        }
        holder.nameTv.setText(mDatas.get(position).getUsername());
        holder.contentTv.setText(mDatas.get(position).getContent());
        holder.dateTv.setText(TimeUtil.getStrTimeLine(mDatas.get(position).getCreated_at()));
        // The regex [|] matches a literal pipe. For example, a.jpg|b.jpg gives two paths: photoOne
        // and photoTwo are shown and photoThree is hidden. Paths past the third are ignored, and
        // only the first imgs entry is read, so it must exist.
        String[] imgs = mDatas.get(position).getImgs().get(0).split("[|]");
        // An empty string still yields one element. This else runs only when the string is made of
        // separators alone. A recycled row may have shown more or fewer photos, so each photo view
        // is shown or hidden for this comment.
        if (imgs.length > 0) {
            holder.photoOne.setVisibility(View.VISIBLE);
            holder.photoTwo.setVisibility(imgs.length > 1 ? View.VISIBLE : View.GONE);
            holder.photoThree.setVisibility(imgs.length > 2 ? View.VISIBLE : View.GONE);
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST+imgs[0]).into(holder.photoOne);
            if(imgs.length>1) {
                GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST+imgs[1]).into(holder.photoTwo);
                if(imgs.length>2) {
                    GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST+imgs[2]).into(holder.photoThree);
                }
            }

        }else{
            holder.photoThree.setVisibility(View.GONE);
            holder.photoTwo.setVisibility(View.GONE);
            holder.photoOne.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView contentTv;
        TextView dateTv;
        ImageView photoOne;
        ImageView photoTwo;
        ImageView photoThree;
    }

}
