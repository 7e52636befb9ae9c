/*
 * Drives the review form for the goods in the first order of an order detail. Each row shows the
 * goods name, quantity, spec, price and first image. Below these are up to three photo slots and a
 * text box. Taps on a slot go to PhotoSelect with the row position, and every edit of the text
 * goes to Content and is also kept in texts. That way a recycled row can restore the text of the
 * row it now shows. The per-row photo lists come from the owner and are swapped in through
 * addPhoto.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ToAssessAdapter extends BaseAdapter {
    private OrderDetailBean mDatas;
    private LayoutInflater mInflater;
    Context context;
    /**
     * One inner list of photo paths per goods row, matched by index; getView reads
     * photo.get(position), so this must have at least as many entries as there are items.
     */
    List<ArrayList<String>> photo = new ArrayList<>();
    List<OrderDetailBean.OrdersBean.ItemsBean> itemsBean = new ArrayList<>();
    private PhotoSelect select;
    private Content content;
    /**
     * The text typed into each row, by row position, for the view that shows the row next.
     */
    private SparseArray<String> texts = new SparseArray<>();


    /**
     * Rows come only from getOrders().get(0), so the order detail must hold at least one order;
     * any other orders are not shown.
     */
    public ToAssessAdapter(Context context, OrderDetailBean datas, PhotoSelect select, Content content, List<ArrayList<String>> photo) {
        mDatas = datas;
        this.context = context;
        this.select = select;
        this.content = content;
        this.photo = photo;
        mInflater = LayoutInflater.from(context);
        itemsBean = mDatas.getOrders().get(0).getItems();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than merging, then redraws so the slot images and
     * visibility follow the new lists.
     */
    public void addPhoto(List<ArrayList<String>> photo) {
        this.photo = photo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_to_assess,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shopTitleTv.setText(itemsBean.get(position).getGoods_name());

        holder.shopNumTv.setText(String.valueOf(itemsBean.get(position).getNum()));
        holder.shopKindTv.setText("规格:" + itemsBean.get(position).getGoods_model_attr_str());
        // Only category 2 shows a plain "￥" price. Every other category shows the same price with
        // "￥" in front and "积分" after it.
        if (mDatas.getOrders().get(0).getCategory_id() == 2) {
            holder.shopScoreTv.setText("￥" + itemsBean.get(position).getGoods_price());
        } else {
            holder.shopScoreTv.setText("￥" + itemsBean.get(position).getGoods_price() + "积分");
        }
        // Only the item's first image is shown, so each item must have a non-empty image list.
        GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + itemsBean.get(position).getImgs().get(0)).into(holder.shopPhotoIv);

        // With n photos, the first n slots show them and the next slot stays visible as an empty
        // spot. For example, 1 photo fills oneIv, shows twoIv and hides threeIv. With 3 or more,
        // only the first three are shown. The visibility of oneIv is never changed here.
        if (photo.get(position).size() == 0) {
            holder.twoIv.setVisibility(View.GONE);
            holder.threeIv.setVisibility(View.GONE);
        } else if (photo.get(position).size() == 1) {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(0)).into(holder.oneIv);

            holder.threeIv.setVisibility(View.GONE);
            holder.twoIv.setVisibility(View.VISIBLE);
        } else if (photo.get(position).size() == 2) {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(0)).into(holder.oneIv);

            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(1)).into(holder.twoIv);


            holder.twoIv.setVisibility(View.VISIBLE);
            holder.threeIv.setVisibility(View.VISIBLE);
        } else {
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(0)).into(holder.oneIv);
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(1)).into(holder.twoIv);
            GlideApp.with(context).load(Constants.FRONTEND_SHOP_HOST + photo.get(position).get(2)).into(holder.threeIv);
            holder.twoIv.setVisibility(View.VISIBLE);
            holder.threeIv.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind so that a recycled row reports its current
        // position. The first, second and third slots map to one, two and three.
        holder.oneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.one(position);
            }
        });
        holder.twoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.two(position);

            }
        });
        holder.threeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.three(position);

            }
        });
        // A recycled view still has the watcher and the text of the row it showed before. The
        // watcher goes, and the box shows this row's text, before this row's watcher is added.
        // Each change sends the row's full current text, not just the changed part.
        holder.et.removeTextChangedListener(holder.watcher);
        if (!TextUtils.equals(holder.et.getText(), texts.get(position, ""))) {
            holder.et.setText(texts.get(position, ""));
        }
        // The watcher captures this bind's position and holder and is stored in the holder so the
        // next bind can remove it. Both the saved text and the Content callback get the box's
        // whole text.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.put(position, holder.et.getText().toString());
                content.write(position, holder.et.getText().toString());
            }
        };
        holder.et.addTextChangedListener(holder.watcher);
        return convertView;
    }

    /**
     * The fields are filled through the binding class that ButterKnife.bind finds for this holder.
     * The watcher is not bound and is only set in getView.
     */
    static class ViewHolder {
        @BindView(R.id.shop_photo_iv)
        ImageView shopPhotoIv;
        @BindView(R.id.shop_title_tv)
        TextView shopTitleTv;
        @BindView(R.id.shop_kind_tv)
        TextView shopKindTv;
        @BindView(R.id.shop_score_tv)
        TextView shopScoreTv;
        @BindView(R.id.shop_num_tv)
        TextView shopNumTv;
        @BindView(R.id.one_iv)
        ImageView oneIv;
        @BindView(R.id.two_iv)
        ImageView twoIv;
        @BindView(R.id.three_iv)
        ImageView threeIv;
        @BindView(R.id.et)
        EditText et;
        TextWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each method gets the row position of a tapped photo slot; which method fires tells which of
     * the three slots was tapped.
     */
    public interface PhotoSelect {
        void one(int pos);

        void two(int pos);

        void three(int pos);
    }

    /**
     * Called after every text change with the row position and the full current text of that row's
     * box.
     */
    public interface Content {
        void write(int pos, String content);
    }
}
