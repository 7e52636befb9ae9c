/*
 * Lists saved address entries with receiver, phone and address text, in a display mode chosen by
 * type. With type 1, each row also shows a default marker plus delete and edit controls, and their
 * taps go to the listeners by position. Any other type shows only the text, and type 3 also shows
 * the distance view. Rows are recycled through a ViewHolder kept in the view tag, and every bind
 * sets the texts and visibilities again.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class SetLocationAdapter extends BaseAdapter {
    private List<AddressBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Display mode, fixed at construction. 1 gives the editable rows, 3 text rows with the
     * distance view, and any other value plain text rows.
     */
    private int type;
    /**
     * These three listeners are only wired in type 1 rows. Each receives the row position and must
     * map it to its own data.
     */
    private OnDeleteListener deleteListener;
    private OnEditListener editListener;
    private OnChooseListener chooseListener;

    public SetLocationAdapter(Context context, List<AddressBean.DataBean> datas, int type, OnEditListener editListener,
                              OnDeleteListener deleteListener, OnChooseListener chooseListener) {
        mDatas = datas;
        this.type = type;
        this.context = context;
        this.chooseListener = chooseListener;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are looked up once when a row is inflated and kept in the holder, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_set_location, null);
            holder = new ViewHolder();
            holder.moIv = convertView.findViewById(R.id.set_moren_iv);
            holder.moTv = convertView.findViewById(R.id.set_moren_tv);
            holder.distanceTv = convertView.findViewById(R.id.distance_tv);
            holder.nameTv = convertView.findViewById(R.id.set_name_tv);
            holder.locationTv = convertView.findViewById(R.id.set_location_tv);
            holder.numTv = convertView.findViewById(R.id.set_num_tv);
            holder.deleteIv = convertView.findViewById(R.id.set_delete_iv);
            holder.editBtn = convertView.findViewById(R.id.set_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == 1) {
            holder.moTv.setVisibility(View.VISIBLE);
            holder.moIv.setVisibility(View.VISIBLE);
            holder.distanceTv.setVisibility(View.GONE);
            holder.nameTv.setText(mDatas.get(position).getReceiver());
            holder.numTv.setText(mDatas.get(position).getMobile());
            holder.locationTv.setText(mDatas.get(position).getName());
            // A dft of 1 gets the checked icon; any other value, such as 0, gets the unchecked
            // one.
            if (mDatas.get(position).getDft() == 1) {
                holder.moIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_check));
            } else {
                holder.moIv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_order_uncheck));
            }
            // Listeners are set again on every bind, so the captured position matches the row
            // being shown.
            holder.moIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseListener.choose(position);
                }
            });
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.delete(position);
                }
            });
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editListener.click(position);

                }
            });
        } else {
            holder.nameTv.setText(mDatas.get(position).getReceiver());
            holder.numTv.setText(mDatas.get(position).getMobile());
            holder.locationTv.setText(mDatas.get(position).getName());
            holder.moTv.setVisibility(View.GONE);
            holder.moIv.setVisibility(View.GONE);
            holder.distanceTv.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the space of the edit and delete controls in the
            // layout.
            holder.editBtn.setVisibility(View.INVISIBLE);
            holder.deleteIv.setVisibility(View.INVISIBLE);
            // distanceTv is shown only for type 3, and this adapter never sets its text.
            if (type==3){
                holder.distanceTv.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }


    /**
     * Plain cache of the row's views; getView fills the fields when it inflates a row.
     */
    private static class ViewHolder {
        ImageView moIv;
        ImageView deleteIv;
        TextView moTv;
        TextView nameTv;
        TextView numTv;
        TextView distanceTv;
        TextView locationTv;
        Button editBtn;

    }

    /**
     * Callbacks for the type 1 controls. Each gets the position of the tapped row.
     */
    public interface OnDeleteListener {
        void delete(int supPos);
    }

    public interface OnEditListener {
        void click(int supPos);
    }

    public interface OnChooseListener {
        void choose(int position);
    }

}
