/*
 * Shows customer search results as rows with an avatar, a name, a level image and points, and
 * reports row taps to a listener. setData fills the backing list, either replacing it or appending
 * to it, and redraws everything. onBindViewHolder reads the Customer at a position, binds its
 * fields, and sets a click handler that passes that Customer to onItemClickListener. The listener
 * is expected to be set before any row is tapped.
 */
package com.meltara.onefox.ui.customer.SeachCustomer;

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

public class SeachCustomerAdapter extends RecyclerView.Adapter {


    private Context context;
    public OnItemClickListener onItemClickListener;
    private List<Customer> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onMemberGradeItemClick(Customer customer);
    }

    public SeachCustomerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Customer customer = data.get(position);
        // The cast holds because onCreateViewHolder only creates ViewHolder instances.
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.userName.setText(customer.getName());
        // The points text is the integral string resource, a full-width colon, the contribution
        // value and the 分 suffix; for example, a contribution of 120 ends the text with "：120分".
        holder1.userIntegral.setText(context.getResources().getString(R.string.integral) + "：" + customer.getContribution() + "分");
        ImageLoadUtil.loadImageCircleError(context, customer.getVipAvatar(), holder1.userImage, R.mipmap.foxcode_default);
        ImageLoadUtil.loadImageError(context, customer.getVipLevelAvatar(), holder1.userLevel, R.mipmap.foxcode_default);
        // A new listener is set on every bind, because a recycled holder must report the Customer
        // now at its position and not the one it showed before.
        holder1.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onMemberGradeItemClick(customer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userLevel)
        ImageView userLevel;
        @BindView(R.id.userIntegral)
        TextView userIntegral;
        @BindView(R.id.itemClick)
        LinearLayout itemClick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isNext true appends a page of results, and false replaces the list. A null list, which
     * comes from a response with no content, adds nothing.
     */
    public void setData(List<Customer> data, boolean isNext) {
        if (!isNext)
            this.data.clear();
        if (data != null)
            this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
