/*
 * Shows customers as a ranked report list, one row per customer in list order. Each row shows its
 * one-based rank, the customer's name, item count and amount, a level badge and a circular avatar.
 * Tapping a row passes that customer to the registered listener. Rows come from setData, which
 * either replaces the list or appends to it, then redraws everything.
 */
package com.meltara.onefox.ui.HomePage.statement.dataReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.ui.customer.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerChatAdapter extends RecyclerView.Adapter {
    /**
     * Holds its own list: setData copies the elements in, so later changes to the caller's list do
     * not affect the rows.
     */
    private List<Customer> data = new ArrayList<>();
    private Context context;

    public CustomerChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Customer customer = data.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        // The integer addition happens before string conversion, so position 0 shows "1" and
        // position 9 shows "10".
        holder1.userNum.setText(position + 1 + "");
        holder1.userName.setText(customer.getName());
        // The count is wrapped in fixed label text, for example a count of 3 appears between the
        // prefix and the unit suffix.
        holder1.consumptionNum.setText("消费：" + customer.getNum() + "件");
        holder1.consumptionMoney.setText("¥" + customer.getKDAmount());
        ImageLoadUtil.loadImageSetDEFULT(context, customer.getVipLevelAvatar(), holder1.userLevel, R.mipmap.foxcode_default);
        ImageLoadUtil.loadImageCircleError(context, customer.getVipAvatar(), holder1.userImage, R.mipmap.foxcode_default);
        // The listener is set again on every bind so that a recycled row reports the customer now
        // at its position, not the one it showed before.
        holder1.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must be called before any row is tapped, because this
                // field is used without a null check.
                onItemClickListener.onMemberItemClick(customer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With loadMore false the list is replaced, otherwise it is appended. For example, with 10
     * rows, passing 5 items gives 15 rows when appending or 5 rows when replacing. The list passed
     * in must not be null.
     */
    public void setData(List<Customer> list, boolean loadMore) {
        if (!loadMore) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userNum)
        TextView userNum;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userLevel)
        ImageView userLevel;
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.consumptionNum)
        TextView consumptionNum;
        @BindView(R.id.consumptionMoney)
        TextView consumptionMoney;
        @BindView(R.id.itemClick)
        LinearLayout itemClick;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class, which throws if any
            // id is missing from the layout.
            ButterKnife.bind(this, view);

        }
    }


    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMemberItemClick(Customer customer);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
