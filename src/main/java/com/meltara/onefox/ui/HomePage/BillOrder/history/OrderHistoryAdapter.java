/*
 * Shows order history records as RecyclerView rows. setData and clean replace the backing list and
 * redraw it. onBindViewHolder copies one Order into the row: code, member, time, item count, the
 * paid amount with an optional struck-through receivable, and a paid-in or refund label. Every row
 * uses the adapter itself as click listener and carries its Order as the view tag, so onClick
 * passes that Order to the OnItemClickListener set by the owner.
 */
package com.meltara.onefox.ui.HomePage.BillOrder.history;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.HomePage.pay.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Inside this class only setData and clean change it, and both call notifyDataSetChanged
     * afterwards.
     */
    private ArrayList<Order> listdata = new ArrayList<>();

    OnItemClickListener mOnitemClickListener;

    private Context context;

    public OrderHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Order order = listdata.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Fields that StringUtils.isEmpty rejects get an empty string instead of a bare label;
        // setting text in both cases also overwrites whatever a recycled row showed before.
        viewHolder.tvOrderCode.setText(StringUtils.isEmpty(order.getSale_order_code()) ? "" : "单号：" + order.getSale_order_code());
        viewHolder.tvMemberName.setText(StringUtils.isEmpty(order.getName()) ? "" : "会员信息：" + order.getName());
        viewHolder.tvTime.setText(StringUtils.isEmpty(order.getCreate_time()) ? "" : order.getCreate_time() + "");

        viewHolder.tvProCount.setText("共" + order.getNum() + "件商品");

        // Example: paid 80 against a receivable of 100 puts the struck-through receivable beside a
        // main price of 80, while paid 100 against 100 empties that view. With nothing positive
        // paid, the absolute receivable is shown, so -30 displays as 30.
        if (order.getActually_paid() > 0) {
            //验证，如果实际支付金额与应收金额不相等，说明有优惠
            if (order.getActually_paid() != order.getActual_amount()) {
                // This adds the strike-through to the existing paint flags, keeping any other flag
                // on this view.
                viewHolder.price_old_count.setPaintFlags(viewHolder.price_old_count.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.price_old_count.setText(Html.fromHtml("<font color='#999999'> 应收：</font><font color='#4c4c4c'>￥" + UiUtils.getTwoDecimal(order.getActual_amount()) + "</font>"));
            } else {
                // Only the text is cleared; a strike flag set for an earlier order stays on the
                // recycled view but has no text to draw.
                viewHolder.price_old_count.setText("");
            }
            viewHolder.tvPriceCount.setText("￥" + UiUtils.getTwoDecimal(order.getActually_paid()));
        } else {
            viewHolder.price_old_count.setText("");
            viewHolder.tvPriceCount.setText("￥" + UiUtils.getTwoDecimal(Math.abs(order.getActual_amount())));
        }

        //设置收退标签
        if (order.getTrade_type() == 0) {
            viewHolder.moneyTitle.setText(context.getResources().getString(R.string.refund));
        } else {
            // For trade types other than 0, a positive payment is paid in; with none, the sign of
            // the receivable decides, so 0 is paid in and -30 is refund.
            if (order.getActually_paid() > 0) {
                viewHolder.moneyTitle.setText(context.getResources().getString(R.string.paid_in));
            } else {
                if (order.getActual_amount() >= 0) {
                    viewHolder.moneyTitle.setText(context.getResources().getString(R.string.paid_in));
                } else {
                    viewHolder.moneyTitle.setText(context.getResources().getString(R.string.refund));
                }
            }
        }

        // One listener serves every row; the tag set next tells onClick which Order was tapped,
        // and it is reset on each bind so recycled rows report their current Order.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(order);
    }


    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    /**
     * Must be called before any row is tapped, since onClick calls the listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener_) {
        this.mOnitemClickListener = mOnitemClickListener_;
    }

    @Override
    public void onClick(View v) {
        mOnitemClickListener.onItemClickListener((Order) v.getTag());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price_count)
        TextView tvPriceCount;
        @BindView(R.id.tv_pro_count)
        TextView tvProCount;
        @BindView(R.id.price_old_count)
        TextView price_old_count;
        @BindView(R.id.moneyTitle)
        TextView moneyTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 从Acitivity中传递过来的值，刷新用
     *
     * @param data
     * @param upOrDown true时追加，false时先清空再添加
     */
    public void setData(List<Order> data, boolean upOrDown) {
        if (!upOrDown) {
            listdata.clear();
        }

        listdata.addAll(data);
        notifyDataSetChanged();

    }

    //清空列表
    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy; changes made through it reach the RecyclerView only after
     * a notify call.
     */
    public ArrayList<Order> getListdata() {
        return listdata;
    }

    public interface OnItemClickListener {
        void onItemClickListener(Order order);
    }
}
