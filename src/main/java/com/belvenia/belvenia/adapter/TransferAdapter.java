/*
 * Shows shipment tracking steps as a vertical timeline. Each item is a map whose "ItemTitle" and
 * "ItemTime" values fill the two texts. The first row, taken as the latest step, gets the top icon
 * and dark text; the other rows get the plain icon and grey text. The last row hides its
 * connecting line, so the timeline ends there.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvenia.belvenia.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 货运详情列表
 *
 */
public class TransferAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> listItem;
    private LayoutInflater inflater;//视图容器
    private Context context;

    public TransferAdapter(Context context, ArrayList<HashMap<String, Object>> listItem) {
        this.inflater = LayoutInflater.from(context);
        this.listItem = listItem;
        this.context = context;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent.
        return new Viewholder(inflater.inflate(R.layout.item_transfer, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Values are cast to String, so a map value of another type throws ClassCastException; a
        // missing key gives null and shows empty text.
        Viewholder vh = (Viewholder) holder;
        vh.title.setText((String) listItem.get(position).get("ItemTitle"));
        vh.text.setText((String) listItem.get(position).get("ItemTime"));
        // Hiding the line only on the last row ends the timeline there. With a single item,
        // position 0 is both first and last, so it gets the top icon and no line.
        if (position == listItem.size() - 1)
            vh.view.setVisibility(View.GONE);
        else
            vh.view.setVisibility(View.VISIBLE);

        // Both branches set the icon and both colours, so a recycled holder never keeps the
        // highlight of the row it showed before.
        if (position == 0) {
            vh.iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_logisticsdetail_top));
            vh.text.setTextColor(context.getResources().getColor(R.color.black1));
            vh.title.setTextColor(context.getResources().getColor(R.color.black1));
        } else {
            vh.iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_logistic_untop));
            vh.text.setTextColor(context.getResources().getColor(R.color.gray));
            vh.title.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();

    }

    /**
     * 自定义的Holder，保存Item的所有组件
     */
    class Viewholder extends RecyclerView.ViewHolder {
        private TextView title;//标题
        private TextView text;//内容
        private ImageView iv;//图片
        private View view;//线条

        /**
         * Looks up the title, time, status icon and divider views once per holder, so binding only
         * sets values.
         */
        public Viewholder(View root) {
            super(root);
            title = root.findViewById(R.id.title_tv);
            text = root.findViewById(R.id.time_tv);
            iv = root.findViewById(R.id.status_iv);
            view = root.findViewById(R.id.div_view);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getText() {
            return text;
        }
    }
}
