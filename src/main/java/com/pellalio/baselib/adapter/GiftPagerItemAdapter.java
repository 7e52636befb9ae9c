/*
 * Backs one page of a gift grid. The constructor keeps the whole gift list and copies the items
 * from this page's start onward. getCount caps how many of them the grid shows, and getView binds
 * each gift's icon and selection background. Selection lives in the shared GiftBean objects, so a
 * click clears every gift in the full list, marks one, and redraws this adapter.
 */
package com.pellalio.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellalio.baselib.R;
import com.pellalio.baselib.bean.GiftBean;
import com.pellalio.baselib.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftPagerItemAdapter extends BaseAdapter {
    private Context context;
    private List<GiftBean> giftBeans;
    private List<GiftBean> totalGiftBeans;
    private int index;
    private int pageItemCount;

    private int totalSize;

    /** All gifts on one page. */
    public GiftPagerItemAdapter(Context context, ArrayList<GiftBean> giftBeans) {
        this(context, giftBeans, 0, Integer.MAX_VALUE);
    }

    /**
     * Page index times items per page gives the first copied item; e.g. index 2 with 8 per page
     * starts at item 16. Items beyond this page are copied too, but they fall past getCount and
     * are never shown.
     */
    public GiftPagerItemAdapter(Context context, List<GiftBean> list, int index, int pageItemCount) {
        this.context = context;
        this.index = index;
        this.pageItemCount = pageItemCount;
        giftBeans = new ArrayList<>();
        totalGiftBeans = list;
        totalSize = list.size();
        int start_index = index * pageItemCount;
        for (int i = start_index; i < list.size(); i++) {
            this.giftBeans.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        // Integer division gives the number of full pages; e.g. 20 gifts at 8 per page gives 2, so
        // pages 0 and 1 show 8 and page 2 shows 20 - 16 = 4. With the one-page constructor
        // pageItemCount is Integer.MAX_VALUE, totalPage is 0, and page 0 shows every gift.
        int totalPage = totalSize / pageItemCount;

        // the last page only shows the remaining items
        if (index == totalPage) {
            return totalSize - pageItemCount * totalPage;
        } else {
            return pageItemCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return giftBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final GiftBean giftBean = giftBeans.get(position);
        ViewHolder holder;
        // Only a new row is inflated and tagged with a holder; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gift_sel, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideUtil.showImage(context, giftBean.getIcon(), holder.img);
        // Selected gifts get a light gray background and others opaque white; setting it in both
        // branches keeps a recycled row from showing a previous item's color.
        if (giftBean.isSelected()) {
            holder.item.setBackgroundColor(0xFFDFDFDF);
        } else {
            holder.item.setBackgroundColor(0xFFFFFFFF);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the full list, not just this page, leaves only the clicked gift
                // selected across all pages; notifyDataSetChanged then redraws this adapter's
                // rows.
                for (GiftBean bean : totalGiftBeans) {
                    bean.setSelected(false);
                }
                giftBean.setSelected(true);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Caches the row's four child views, looked up by id once per inflated row.
     */
    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
        LinearLayout item;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_gift_name);
            item = (LinearLayout) view.findViewById(R.id.item_gift_layout);
            img = (ImageView) view.findViewById(R.id.item_gift_img);
            price = (TextView) view.findViewById(R.id.item_gift_price);
        }
    }
}
