/*
 * Draws one group's colours as grid cells, each with a swatch, a name and a 1dp border whose
 * colour shows whether the item is checked. The swatch is filled from the item's hex vals, or uses
 * an image resource when colorType is 1. Each cell is a sixth of the given width minus 30dp wide.
 * A click changes no state here; it reports the position, the item, the opposite of its current
 * checked state, its colour type and the parent group id to the listener. The listener must update
 * the model and refresh the list for the border to change.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.meltara.onefox.Utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ClothColorDetailAdapter extends RecyclerView.Adapter {

    private List<ColorType> data = new ArrayList<>();
    private Context context;
    private int width = 0;
    /**
     * Id of the parent group, sent back in every click callback so the listener can tell which
     * group the colour belongs to.
     */
    private int upId = 0;
    private int itemPosition = 0;
    private OnchekcedCheangeLisenter lisenter;

    public ClothColorDetailAdapter(Context context, int width, int upId, int itemPosition) {
        this.context = context;
        this.width = width;
        this.upId = upId;
        this.itemPosition = itemPosition;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_color, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The recLayout background must be a GradientDrawable, or the cast throws. A checked item
        // gets a dark fox_333 stroke; an unchecked one gets a white stroke that blends with the
        // background.
        if (data.get(position).isChecked()) {
            ((GradientDrawable) holder1.recLayout.getBackground()).setStroke(ConfigureUtil.dip2px(context, 1.0F), context.getResources().getColor(R.color.fox_333));
        } else {
            ((GradientDrawable) holder1.recLayout.getBackground()).setStroke(ConfigureUtil.dip2px(context, 1.0F), context.getResources().getColor(R.color.white));
        }
        // colorType 1 marks an entry shown as an image, not as a solid colour.
        if (1 == data.get(position).getColorType()) {
            holder1.tvColor.setBackgroundResource(R.mipmap.address_addphone_image);
        } else {
            GradientDrawable drawable = (GradientDrawable) holder1.tvColor.getBackground();
            // getVals returns the hex digits without '#' and with CR/LF removed, so "FF0000"
            // becomes "#FF0000". Color.parseColor throws IllegalArgumentException on a malformed
            // string.
            String redStr = "#" + data.get(position).getVals();
            UiUtils.loge("颜色：" + redStr + "  选中：" + data.get(position).isChecked());
            drawable.setColor(Color.parseColor(redStr));

        }

        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For example, width 1080 and 30dp converting to 90 px gives (1080 - 90) / 6 = 165 px per
        // cell, so six cells fill one grid row.
        para.width = (width - ConfigureUtil.dip2px(context, 30.0F)) / 6;
        holder1.layout.setLayoutParams(para);
        holder1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The requested new state is the inverse of the current one, so an unchecked item
                // reports true. position is the one captured at bind time.
                lisenter.onCheckedChange(position, data.get(position), !data.get(position).isChecked(), data.get(position).getColorType(), upId);
            }
        });
        holder1.title.setText(data.get(position).getName());

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.tv_color)
        TextView tvColor;
        @BindView(R.id.recLayout)
        RelativeLayout recLayout;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list when attoend is false and appends when it is true, then redraws every
     * cell. list must not be null.
     */
    public void setData(List<ColorType> list, boolean attoend) {
        if (!attoend) {
            this.data.clear();
        }
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void setLisenter(OnchekcedCheangeLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Package-private callback, so only classes in this package can implement it.
     */
    interface OnchekcedCheangeLisenter {
        void onCheckedChange(int pisition, ColorType bean, boolean isCheck, int colorType, int upId);
    }
}
