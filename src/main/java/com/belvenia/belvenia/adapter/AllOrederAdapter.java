/*
 * Turns a list of order groups into order-list rows, one row per DataBean, whose look and actions
 * depend on the status of that group's first order. getView reads that status, shows the one
 * status label and the buttons that fit it, and wires the taps. Button taps go to the owner
 * through callback interfaces that carry the row position. A tap on the row body opens a
 * status-specific detail screen with the group id in the extras. The items inside each row are
 * listed by a ShopAdapter, and the total is shown with a 积分 suffix or a ¥ prefix.
 */
package com.belvenia.belvenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.ui.activity.OrderCancelActivity;
import com.belvenia.belvenia.ui.activity.OrderWaitPayActivity;
import com.belvenia.belvenia.ui.activity.OrderWaitReceiveActivity;
import com.belvenia.belvenia.ui.activity.OrderWaitRecommendActivity;
import com.belvenia.belvenia.ui.activity.OrderWaitSendActivity;
import com.belvenia.belvenia.ui.activity.OrderWaitSinceActivity;
import com.belvenia.belvenia.widget.MyNoClickListView;

import java.util.ArrayList;
import java.util.List;

public class AllOrederAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's own list, so adapter and owner share one
     * list object. addLast appends into it, and callback positions index into it.
     */
    private List<OrderBean.DataBean> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Holds the ShopAdapter of whichever row was bound last; getView makes a new one for every row
     * it binds.
     */
    private ShopAdapter adapter;
    private Context context;
    /**
     * Scratch value for the row currently being bound; only getView reads or writes it.
     */
    private int status;
    private OnRemindSend remindSend;
    private OnSince since;
    private OnCancel cancel;
    private OnPay pay;
    private OnReceive receive;
    private OnRecommend recommend;

    /**
     * Callbacks are stored as given, and the button listeners call them without checks, so the
     * owner must supply a callback for every button a status can show.
     */
    public AllOrederAdapter(Context context, List<OrderBean.DataBean> datas, OnRemindSend remindSend, OnSince since, OnCancel cancel, OnPay pay, OnReceive receive, OnRecommend recommend) {
        this.mDatas = datas;
        this.remindSend = remindSend;
        this.since = since;
        this.cancel = cancel;
        this.pay = pay;
        this.context = context;
        this.receive = receive;
        this.recommend = recommend;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the shared list and redraws. Because that list is the caller's
     * object, the caller's copy grows too, and earlier positions keep their meaning.
     */
    public void addLast(List<OrderBean.DataBean> list) {
        mDatas.addAll(list);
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
        // The position serves as the id, so an id names a slot in the list rather than a
        // particular order.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // First use inflates item_all_order and stores the ButterKnife-bound holder in the view
        // tag; recycled views get the holder back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_all_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A new Bundle per bind, shared by this row's listeners: trade_id is the group id, and pay
        // is 0 for every row opened from this list.
        final Bundle bundle = new Bundle();
        bundle.putString("trade_id", mDatas.get(position).getId());
        bundle.putInt("pay", 0);

        // The whole row takes its status from the first order in the group, so each group must
        // contain at least one order.
        status = mDatas.get(position).getOrders().get(0).getStatus();
        if (status == 1) {//已取消
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.VISIBLE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.GONE);

            // A cancelled row shows no action buttons; only a tap on the body is handled, and it
            // opens the cancelled-order screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderCancelActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (status == 4) {//已完成
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.VISIBLE);
            // Picked-up rows (7) write their own text into this label, so it is set back here.
            holder.makeSureTv.setText("已完成");
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // recommend=1 is added to this row's bundle at tap time, before the review
                    // screen is opened; status 7 does the same thing and opens the same screen.
                    bundle.putInt("recommend", 1);
                    Intent intentWaitRecommend = new Intent(context, OrderWaitRecommendActivity.class);
                    intentWaitRecommend.putExtras(bundle);
                    context.startActivity(intentWaitRecommend);
                }
            });
        } else if (status == 0) {//待付款
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.VISIBLE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.VISIBLE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.GONE);

            // The cancel and pay buttons only report the position; any change to the order is left
            // to the owner's callback.
            holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel.cancel(position);
                }
            });

            holder.payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pay.pay(position);
                }
            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentWaitPay = new Intent(context, OrderWaitPayActivity.class);
                    intentWaitPay.putExtras(bundle);
                    context.startActivity(intentWaitPay);
                }
            });
        } else if (status == 3) {//待收货
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            // Only the receipt-confirm button is shown; tapping it passes the position to the
            // receive callback.
            holder.makeSureBtn.setVisibility(View.VISIBLE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.VISIBLE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.GONE);

            holder.makeSureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receive.receive(position);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentWaitReceive = new Intent(context, OrderWaitReceiveActivity.class);
                    intentWaitReceive.putExtras(bundle);
                    context.startActivity(intentWaitReceive);
                }
            });
        } else if (status == 2) {//待发货
            // The remind button appears only when the first order's order_type is 0 (mail).
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(mDatas.get(position).getOrders().get(0).getOrder_type() == 0 ? View.VISIBLE : View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.VISIBLE);
            holder.waitSinceTv.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentWaitSend = new Intent(context, OrderWaitSendActivity.class);
                    intentWaitSend.putExtras(bundle);
                    context.startActivity(intentWaitSend);
                }
            });
            // The listener is attached even when the button is hidden for non-mail orders; a GONE
            // view gets no taps, so the callback runs only for order_type 0.
            holder.remindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remindSend.remindSend(position);
                }
            });

        } else if (status == 6) {//待自提
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            // Statuses 6 and 8 use the same layout, differ only in the label text, and both call
            // since and open OrderWaitSinceActivity.
            holder.sinceBtn.setVisibility(View.VISIBLE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.VISIBLE);
            // Pickup-shipping rows (8) write their own text into this label, so it is set back here.
            holder.waitSinceTv.setText("待自提");
            holder.sinceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    since.since(position);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentWaitSince = new Intent(context, OrderWaitSinceActivity.class);
                    intentWaitSince.putExtras(bundle);
                    context.startActivity(intentWaitSince);
                }
            });
        } else if (status == 7) {//已提货
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.GONE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.VISIBLE);
            // This reuses the completed label with pickup wording; the status 4 branch writes its
            // own text back, so recycled rows do not carry this text over.
            holder.makeSureTv.setText("已自提");
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bundle.putInt("recommend", 1);
                    Intent intentWaitRecommend = new Intent(context, OrderWaitRecommendActivity.class);
                    intentWaitRecommend.putExtras(bundle);
                    context.startActivity(intentWaitRecommend);
                }
            });
        } else if (status == 8) {//自提发货中
            holder.commentBtn.setVisibility(View.GONE);
            holder.remindBtn.setVisibility(View.GONE);
            holder.makeSureBtn.setVisibility(View.GONE);
            holder.sinceBtn.setVisibility(View.VISIBLE);
            holder.waitPayLl.setVisibility(View.GONE);
            holder.cancelTv.setVisibility(View.GONE);
            holder.makeSureTv.setVisibility(View.GONE);
            holder.waitPayTv.setVisibility(View.GONE);
            holder.waitReceiveTv.setVisibility(View.GONE);
            holder.waitSendTv.setVisibility(View.GONE);
            holder.waitSinceTv.setVisibility(View.VISIBLE);
            // Reuses the pickup label with different text; status 6 resets it.
            holder.waitSinceTv.setText("自提发货中");
            holder.sinceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    since.since(position);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentWaitSince = new Intent(context, OrderWaitSinceActivity.class);
                    intentWaitSince.putExtras(bundle);
                    context.startActivity(intentWaitSince);
                }
            });
        }

        // Only the first order's items are listed; the nested list is rebuilt with a fresh
        // ShopAdapter on every bind.
        List<OrderBean.DataBean.OrdersBean.ItemsBean> data = mDatas.get(position).getOrders().get(0).getItems();
        adapter = new ShopAdapter(context, data);
        holder.shopLv.setAdapter(adapter);
        holder.orderNumTv.setText(mDatas.get(position).getOrders().get(0).getSn());
        // category_id 1 marks a points order: an amount of 120 shows as 120积分, and any other
        // category shows ¥120.
        if (mDatas.get(position).getOrders().get(0).getCategory_id() == 1) {
            holder.priceTv.setText(mDatas.get(position).getAmount() + "积分");
        } else {
            holder.priceTv.setText("¥" + mDatas.get(position).getAmount());
        }

        return view;
    }

    /**
     * ButterKnife.bind fills these fields through AllOrederAdapter$ViewHolder_ViewBinding; every
     * id listed must exist in item_all_order, or binding throws.
     */
    static class ViewHolder {
        @BindView(R.id.order_num_tv)
        TextView orderNumTv;
        @BindView(R.id.shop_lv)
        MyNoClickListView shopLv;
        @BindView(R.id.all_price_tv)
        TextView priceTv;
        @BindView(R.id.cancel_tv)
        TextView cancelTv;
        @BindView(R.id.make_sure_tv)
        TextView makeSureTv;
        @BindView(R.id.wait_pay_tv)
        TextView waitPayTv;
        @BindView(R.id.wait_receive_tv)
        TextView waitReceiveTv;
        @BindView(R.id.wait_send_tv)
        TextView waitSendTv;
        @BindView(R.id.wait_since_tv)
        TextView waitSinceTv;
        @BindView(R.id.sign)
        LinearLayout sign;
        @BindView(R.id.comment_btn)
        Button commentBtn;
        @BindView(R.id.make_sure_btn)
        Button makeSureBtn;
        @BindView(R.id.remind_btn)
        Button remindBtn;
        @BindView(R.id.since_btn)
        Button sinceBtn;
        @BindView(R.id.cancel_btn)
        Button cancelBtn;
        @BindView(R.id.pay_btn)
        Button payBtn;
        @BindView(R.id.wait_pay_ll)
        LinearLayout waitPayLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*
    提醒发货
     */
    public interface OnRemindSend {
        /**
         * Each callback gets the adapter position, which indexes the list shared with the owner.
         */
        void remindSend(int position);
    }

    /*
      自提
     */
    public interface OnSince {
        void since(int position);
    }

    /*
     取消订单
    */
    public interface OnCancel {
        void cancel(int position);
    }

    /*
      支付
     */
    public interface OnPay {
        void pay(int position);
    }

    /*
     确认收货
    */
    public interface OnReceive {
        void receive(int position);
    }

    /*
  评价
 */
    public interface OnRecommend {
        void recommend(int position);
    }

}
