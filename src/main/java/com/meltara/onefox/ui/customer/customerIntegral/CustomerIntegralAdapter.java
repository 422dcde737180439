/*
 * Backs the points list with MemberGrade rows. Each row shows the grade name with its deduction
 * and exchange values formatted into string resources, plus a grade icon and a background image.
 * setData either replaces or extends the internal list and then redraws everything. Row taps and
 * edit taps are passed, with that row's MemberGrade, to the one listener set through
 * setOnItemClickListener.
 */
package com.meltara.onefox.ui.customer.customerIntegral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.ArrayList;
import java.util.List;

public class CustomerIntegralAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter keeps its own list and copies the rows into it in setData, so later changes to
     * the caller's list do not change what is shown.
     */
    private List<MemberGrade> data = new ArrayList<>();

    public CustomerIntegralAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bean is final so the click listeners below can capture it. Each bind replaces the
        // holder's listeners, so a recycled row never reports an item it used to show.
        final MemberGrade bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The value is turned into a string before formatting, for example a decrease of 10
        // becomes "10", so the placeholder in the resource must accept text.
        viewHolder.integralTitle.setText(bean.getName() + String.format(context.getResources().getString(R.string.integer_to_money),
                bean.getDecrease() + ""));
        viewHolder.integralIntro.setText(bean.getName() + String.format(context.getResources().getString(R.string.money_to_integer),
                bean.getExchange() + ""));
        ImageLoadUtil.loadImageError(context, bean.getVipLevelAvatar(), viewHolder.gradeImage, R.mipmap.foxcode_default);
        ImageLoadUtil.loadImageError(context, bean.getBackImg(), viewHolder.img_customer_level, R.mipmap.bg_customer_level);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(bean);
            }
        });

        viewHolder.editIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemEditClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gradeImage)
        ImageView gradeImage;
        @BindView(R.id.img_customer_level)
        ImageView img_customer_level;
        @BindView(R.id.integralTitle)
        TextView integralTitle;
        @BindView(R.id.editIntegral)
        RelativeLayout editIntegral;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.integralIntro)
        TextView integralIntro;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When isloadmore is false the list is cleared first: with 3 old rows and 2 new ones this
     * gives 2 rows, and with true it gives 5. notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<MemberGrade> data, boolean isloadmore) {
        if (!isloadmore) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held, so setting a new one replaces the old one.
     */
    public OnItemClickListener onItemClickListener;

    //    主要是暴露给外界使用
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * onItemClick fires for a tap on the whole row, and onItemEditClick fires for a tap on the
     * edit area.
     */
    public interface OnItemClickListener {
        void onItemClick(MemberGrade itemDatas);
        void onItemEditClick(MemberGrade itemDatas);
    }
}
