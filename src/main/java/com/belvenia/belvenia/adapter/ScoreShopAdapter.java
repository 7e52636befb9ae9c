/*
 * Feeds a RecyclerView of points-shop goods. Each row shows the first image, the name, a points
 * cost and a struck-through cash price, and tapping the image opens the goods detail screen.
 * onCreateViewHolder inflates a row and caches its views in ManagerInfoViewHolder, and
 * onBindViewHolder fills them from the caller's list at that position.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.ui.activity.ScoreDetailActivity;
import com.belvenia.belvenia.util.GlideApp;

import java.util.List;

public class ScoreShopAdapter extends RecyclerView.Adapter<ScoreShopAdapter.ManagerInfoViewHolder> {
    private List<GoodsBean.DataBean> list;
    private LayoutInflater inflater;
    private Context context;
    private OnClickView onClickView;

    public ScoreShopAdapter(List<GoodsBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated row, so binding needs no further findViewById
     * calls.
     */
    static class ManagerInfoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView nameTv;
        TextView priceTv;
        TextView scoreTv;
        ImageView iv;

        public ManagerInfoViewHolder(View itemView) {
            super(itemView);
           rl= itemView.findViewById(R.id.rl);
            iv = itemView.findViewById(R.id.iv);
            priceTv = itemView.findViewById(R.id.price_tv);
            nameTv = itemView.findViewById(R.id.title_tv);
            scoreTv = itemView.findViewById(R.id.score_tv);
        }
    }

    @Override
    public ManagerInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagerInfoViewHolder(inflater.inflate(R.layout.item_score_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ManagerInfoViewHolder holder, final int position) {

        // The image loads only when the goods has at least one image path, which is prefixed with
        // the frontend host. Otherwise no load is started.
        if(list.get(position).getImgs()!=null&&list.get(position).getImgs().size()>0) {
            GlideApp.with(context)
                    .load(Constants.FRONTEND_HOST +list.get(position).getImgs().get(0))
                    .into(holder.iv);
        }
        // The points value is the price string parsed and cut to an int, so "120.8" shows 120积分. A
        // price that is null or not a number throws here.
        double price=Double.parseDouble(list.get(position).getPrice());
        int score=(int)price;
        holder.scoreTv.setText(score+"积分");
        holder.priceTv.setText("￥" + list.get(position).getVirtual_price());
        // Draws the cash price with strike-through.
        holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.nameTv.setText(list.get(position).getName());

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScoreDetailActivity.class);
                Bundle bundle=new Bundle();
                // This list sends shop_kind 1 with the goods id, while ShopCartAdapter opens the
                // same screen with 0.
                bundle.putInt("shop_kind",1);
                bundle.putString("goods_id",list.get(position).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickView {
        void click(int position);
    }

}
