/*
 * Shows a list of ClothType entries as tappable rows, highlighting the selected ones and sizing a
 * divider line per row. setData loads or appends entries and computes the divider width shared by
 * the rows, which onBindViewHolder reads when binding. A tap forwards the row's ClothType to the
 * listener given to setOnItemClickListener, so that listener must be set before any row is tapped.
 */
package com.meltara.onefox.ui.customer.discount_rules.add_discount_rules;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ConfigureUtil;

import java.util.ArrayList;
import java.util.List;

public class ClothTypeAdapter extends RecyclerView.Adapter {
    private List<ClothType> data = new ArrayList<>();
    private Context context;
    /**
     * Divider width in pixels for every row but the last; stays 0 until setData runs.
     */
    private int withLine = 0;
    public ClothTypeAdapter(Context context) {
        this.context =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.meltara.onefox.R.layout.item_member_grade, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ClothType clothType =data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(clothType.getTitle());
        // Both branches set both the colour and the bottomLine visibility, because a recycled
        // holder keeps whatever the previous row left.
        if(clothType.isSelected()){
            viewHolder.title.setTextColor(context.getResources().getColor(com.meltara.onefox.R.color.fox_333));
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            viewHolder.title.setTextColor(context.getResources().getColor(com.meltara.onefox.R.color.fox_666));
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // Rows other than the last get a divider withLine wide and 40dp tall. The last row gets
        // back the size its layout declared, captured in the holder's constructor, so a holder
        // recycled from an earlier row does not carry that divider.
        if(position!=data.size()-1){
            RelativeLayout.LayoutParams itemLineParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            itemLineParams.width = withLine;
            itemLineParams.height = ConfigureUtil.dip2px(context, 40);
            viewHolder.itemLine.setLayoutParams(itemLineParams);
        }else{
            RelativeLayout.LayoutParams itemLineParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            itemLineParams.width = viewHolder.lineWidth;
            itemLineParams.height = viewHolder.lineHeight;
            viewHolder.itemLine.setLayoutParams(itemLineParams);
        }

        viewHolder.adapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClothTypeItemClick(clothType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With isRead false the list is replaced, otherwise cities is appended. The divider width
     * depends on the size of cities alone: above 4 entries it is a fixed 60dp, else windowsW less
     * 60dp split five ways. For example, if dip2px gives 180 for 60dp and windowsW is 1080,
     * withLine is (1080 - 180) / 5 = 180.
     */
    public void setData(List<ClothType> cities,boolean isRead,int windowsW) {
        if (!isRead) {
            data.clear();
        }
        if(cities.size()>4){
            withLine = ConfigureUtil.dip2px(context,60);
        }else{
            withLine = (windowsW - ConfigureUtil.dip2px(context,60))/5;
        }

        data.addAll(cities);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.meltara.onefox.R.id.title)
        TextView title;
        @BindView(com.meltara.onefox.R.id.layout)
        RelativeLayout layout;
        @BindView(com.meltara.onefox.R.id.adapterLayout)
        RelativeLayout adapterLayout;
        @BindView(com.meltara.onefox.R.id.itemLine)
        TextView itemLine;
        @BindView(com.meltara.onefox.R.id.bottomLine)
        TextView bottomLine;
        int lineWidth;
        int lineHeight;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read before onBindViewHolder changes anything, so these keep the sizes from the
            // inflated layout.
            lineWidth = itemLine.getLayoutParams().width;
            lineHeight = itemLine.getLayoutParams().height;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClothTypeItemClick(ClothType clothType);
    }
}
