/*
 * Shows the spec choices of one goods item as a grid of tappable chips and highlights the selected
 * one. A chip whose stock string is "0" is drawn grey and cannot be tapped. A tap only reports the
 * chip's index to the ChooseListener; the highlight moves only when the owner calls setPos, which
 * redraws every chip.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.GoodsDetailsBean;

import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ManagerInfoViewHolder> {
    private List<GoodsDetailsBean.ModelsBean> list;
    private Context context;
    private LayoutInflater inflater;
    private ChooseListener chooseListener;
    /**
     * Index of the highlighted chip; -1 matches no position, so no chip is highlighted.
     */
    int pos = -1;

    public SpecAdapter(List<GoodsDetailsBean.ModelsBean> list, Context context, ChooseListener chooseListener,int pos) {
        this.pos = pos;
        this.list = list;
        this.context = context;
        this.chooseListener = chooseListener;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * The adapter never changes pos on its own, so it must be called after a choice for the red
     * background to move.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * The chip is inflated against the parent without attaching it, which lets the RecyclerView
     * add it itself.
     */
    @Override
    public ManagerInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagerInfoViewHolder(inflater.inflate(R.layout.item_spec,
                parent, false));
    }

    /**
     * The click handler captures the position passed at bind time. It stays correct because setPos
     * and the constructor redraw the whole list and bind every chip again.
     */
    @Override
    public void onBindViewHolder(final ManagerInfoViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getAttr_str());
        // Taps are reported only for items whose stock string is not exactly "0"; a recycled holder
        // loses the listener of the item it showed before.
        if (!"0".equals(list.get(position).getStock())) {
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseListener.choose(position);
                }
            });
        } else {
            holder.rl.setOnClickListener(null);
        }
        // The sold-out check comes before the selection check, so a sold-out item never shows as
        // selected, even when pos points at it or its holder showed the selected item before.
        if ("0".equals(list.get(position).getStock())) {
            holder.rl.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_gray1));
            holder.tv.setTextColor(context.getResources().getColor(R.color.gray2));
        } else if (pos == position) {
            holder.rl.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_red));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rl.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_gray1));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black1));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ManagerInfoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl;
        TextView tv;

        public ManagerInfoViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Gets the index of a tapped chip that is in stock; sold-out chips never call it.
     */
    public interface ChooseListener {
        public void choose(int pos);
    }
}
