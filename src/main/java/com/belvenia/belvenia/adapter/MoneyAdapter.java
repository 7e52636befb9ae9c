/*
 * Shows a list of money amounts, each with a yuan suffix, and highlights the one row whose index
 * equals pos with a red outline and red text; the rest are gray with black text. A click only
 * reports the row index to the choose listener. The highlight moves only when the caller passes
 * the new index to setPos, which redraws every row.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.MoneyBean;

import java.util.List;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.ManagerInfoViewHolder> {
    private List<MoneyBean.DataBean> list;
    private LayoutInflater inflater;
    private Context context;
    private ChooseListener chooseListener;
    /**
     * -1 matches no index, so nothing is highlighted until a valid position is set.
     */
    int pos = -1;

    public MoneyAdapter(List<MoneyBean.DataBean> list, Context context, ChooseListener chooseListener, int pos) {
        this.pos = pos;
        this.list = list;
        this.context = context;
        this.chooseListener = chooseListener;
        inflater = LayoutInflater.from(context);notifyDataSetChanged();

    }

    /**
     * Example: setPos(2) after setPos(0) redraws every row, turning the third row red and the
     * first back to gray.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public ManagerInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_money, parent, false);

        return new ManagerInfoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ManagerInfoViewHolder holder, final int position) {

        holder.tv.setText(list.get(position).getMoney() + "元");
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; pos itself is not changed
                // here.
                chooseListener.choose(position);
            }
        });
        if (pos == position) {
            holder.rl.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_white_red));
            holder.tv.setTextColor(context.getResources().getColor(R.color.red1));
        } else {
            holder.rl.setBackground(context.getResources().getDrawable(R.drawable.bg_solid_gary));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black1));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks its views up once per inflated row, so binding only has to set text, colors and the
     * listener.
     */
    static class ManagerInfoViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout rl;
        ImageView iv;

        public ManagerInfoViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            rl = itemView.findViewById(R.id.rl);
            iv = itemView.findViewById(R.id.iv);

        }

    }

    public interface ChooseListener {
        void choose(int pos);
    }
}
