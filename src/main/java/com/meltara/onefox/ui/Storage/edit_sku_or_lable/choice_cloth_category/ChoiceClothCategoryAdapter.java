/*
 * Shows categories as items whose width is a quarter of the given width minus 30dp.
 * onCreateViewHolder inflates item_choice_cloth and ButterKnife fills the ViewHolder.
 * onBindViewHolder sets the title and width, picks an icon and background from typeState, and
 * sends title taps to the registered OnItemClickListener with that row's Category. setData either
 * replaces or extends the list, then redraws everything.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category;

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
import com.meltara.onefox.Utils.ConfigureUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceClothCategoryAdapter extends RecyclerView.Adapter {
    private List<Category> data = new ArrayList<>();
    private Context context;
    /**
     * Total width shared by four items; it is treated as pixels, since the 30dp gap is converted
     * to pixels before it is subtracted.
     */
    private int width = 0;

    public ChoiceClothCategoryAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_cloth, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Appending an empty string turns whatever getTitle returns into a String for setText.
        viewHolder.title.setText(data.get(position).getTitle() + "");

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT); //创建一个RelativeLayout.LayoutParams ，后面的是宽和高
        // Integer division truncates: with width 1080 and dip2px giving 90 for 30dp, each item
        // gets (1080 - 90) / 4 = 247 pixels and the remainder of 2 is lost.
        linearParams.width = (width - ConfigureUtil.dip2px(context, 30.0F)) / 4;

        viewHolder.layout.setLayoutParams(linearParams);

        // A typeState of 1 shows the addType icon on the foxf2_backgoud1 background; any other
        // value hides the icon with GONE, so it takes no space, and uses the plain background.
        if (1 == data.get(position).getTypeState()) {
            viewHolder.addType.setVisibility(View.VISIBLE);
            viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.foxf2_backgoud1));
        } else {
            viewHolder.addType.setVisibility(View.GONE);
            viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.foxf2_backgoud));
        }


        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any title can be tapped.
                onItemClickListener.onItemClick(data.get(position));
            }
        });

    }

    /**
     * Removes the item and redraws the whole list; position must lie inside the list or remove
     * throws IndexOutOfBoundsException.
     */
    private void upDetele(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 数据个数
     */
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With isPullRefresh true the new items are appended; with false the list is cleared first.
     * resultData must not be null, because addAll is called on it unconditionally.
     */
    public void setData(List<Category> resultData, boolean isPullRefresh) {
        if (!isPullRefresh) {
            data.clear();
        }
        data.addAll(resultData);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.addType)
        ImageView addType;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 定义点击接口
    public interface OnItemClickListener {
        void onItemClick(Category data);
    }

    private ChoiceClothCategoryAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ChoiceClothCategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
