/*
 * Lists colour groups, each row showing the group's title and a nested six-column grid of its
 * child colours. setData fills or extends the list and refreshes it. onBindViewHolder builds a
 * fresh ClothColorDetailAdapter for each row, passing it the group id and the row position, and
 * hands it the check-change listener stored by setLisenter. Taps on a row's chooseImageLay are
 * forwarded to OnPhotoItemClickListener.onOPenClick with the row's position and group.
 */
package com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

import java.util.ArrayList;
import java.util.List;

public class ClothColorAdapter extends RecyclerView.Adapter {

    private List<ColorType> data = new ArrayList<>();
    private Context context;
    /**
     * Total width in pixels, used only by being handed to each row's grid adapter, where it sets
     * the cell size.
     */
    private int width = 0;
    /**
     * Shared by every nested grid and read only when a cell is clicked, so a listener set after
     * binding still takes effect on the next rebind.
     */
    private ClothColorDetailAdapter.OnchekcedCheangeLisenter lisenter;
    private OnPhotoItemClickListener onPhotoItemClickListener;


    public ClothColorAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it shifts whenever items are inserted or removed
        // before it.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloth_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The empty-string concatenation means a null name is shown as the text "null" and does
        // not cause an exception.
        holder1.title.setText("" + data.get(position).getName());
        final ColorType brean = data.get(position);
        holder1.mRecyList.setVisibility(View.VISIBLE);
        // Six columns, matching the width divided by six that ClothColorDetailAdapter gives each
        // cell.
        holder1.mRecyList.setLayoutManager(new GridLayoutManager(context, 6));
        // The inner grid does not take part in nested scrolling, so scroll gestures go to the
        // outer list.
        holder1.mRecyList.setNestedScrollingEnabled(false);
        // A new adapter is made on every bind. Checked state is held in the ColorType objects and
        // not in the adapter, so each rebind redraws the cells from the model.
        ClothColorDetailAdapter adapter = new ClothColorDetailAdapter(context, width, data.get(position).getId(), position);
        holder1.mRecyList.setAdapter(adapter);
        adapter.setLisenter(lisenter);
        // A group whose child list is null gets an adapter with no items, which shows an empty
        // grid.
        if (brean.getmData() != null)
            adapter.setData(brean.getmData(), false);//添加数据

        holder1.chooseImageLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it must be set before the user taps a
                // row.
                onPhotoItemClickListener.onOPenClick(position, brean);
            }
        });


    }


    public void setLisenter(ClothColorDetailAdapter.OnchekcedCheangeLisenter lisenter) {
        this.lisenter = lisenter;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chooseImageLay)
        RelativeLayout chooseImageLay;
        @BindView(R.id.listLay)
        RelativeLayout listLay;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.chooseImage)
        ImageView chooseImage;
        @BindView(R.id.mRecyList)
        RecyclerView mRecyList;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * When attoend is false the list is replaced, and when it is true the items are appended. For
     * example, 3 items plus 2 appended gives 5. The list must not be null, because addAll throws
     * on null.
     */
    public void setData(List<ColorType> list, boolean attoend) {
        if (!attoend) {
            this.data.clear();
        }
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        this.onPhotoItemClickListener = onPhotoItemClickListener;
    }

    public interface OnPhotoItemClickListener {
        void onItemTypeDetailClick(ColorType bean);

        void onOPenClick(int position, ColorType bean);
    }
}
