/*
 * Holds the gallery's PhotoBean list and draws it into recycled rows. setData either replaces or
 * extends the list and then redraws every row. For each row, onBindViewHolder sizes the photo,
 * loads it from its file path, draws the mark from chooseType and tagNum, and wires both taps to
 * the listener with the bean and its position. The listener must be set before the user can tap a
 * tile.
 */
package com.meltara.onefox.ui.choosePhoto;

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
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery grid, four square tiles to a row. A chosen photo (chooseType 1) shows its place in
 * the choice on its mark. A tap on the photo asks for the preview, a tap on the mark to choose or
 * drop it; the listener does both.
 */
public class ChoosePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and no method replaces it, so it is never null here.
     */
    private List<PhotoBean> data = new ArrayList<>();
    private Context context;
    /**
     * Screen width in pixels; each tile is a quarter of it.
     */
    private int width = 0;
    private OnMallsItemClickListener onMallsItemClickListener;

    public ChoosePhotoAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cls_item_choose_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoBean bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.imager.getLayoutParams();
        // Only the height is set. For example, a width of 1080 gives tiles 270 px tall.
        params.height = width / 4;
        viewHolder.imager.setLayoutParams(params);
        ImageLoadUtil.loadImageDefule(context, "file://" + bean.getPhotoPath(), viewHolder.imager);
        // Any chooseType other than 1 shows the off mark with no number.
        if (bean.getChooseType() == 1) {
            viewHolder.tagNum.setBackgroundResource(R.drawable.cls_photo_mark_on);
            // Joining with "" turns the int into text, so 3 becomes "3".
            viewHolder.tagNum.setText("" + bean.getTagNum());
        } else {
            viewHolder.tagNum.setBackgroundResource(R.drawable.cls_photo_mark_off);
            viewHolder.tagNum.setText("");
        }
        viewHolder.imager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. setData calls notifyDataSetChanged,
                // which rebinds every row and keeps the position in step with the list.
                onMallsItemClickListener.onItemClickListener(bean, position);
            }
        });
        viewHolder.tagNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMallsItemClickListener.onDeleteClickListener(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list when isAppend is false and appends when it is true.
     */
    public void setData(List<PhotoBean> list, boolean isAppend) {
        if (!isAppend) {
            data.clear();
        }
        // list must not be null, because addAll throws on null.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnMallsItemClickListener(OnMallsItemClickListener onMallsItemClickListener) {
        this.onMallsItemClickListener = onMallsItemClickListener;
    }

    /**
     * Photo taps go to onItemClickListener and mark taps to onDeleteClickListener. Each gets the
     * bean and its adapter position.
     */
    public interface OnMallsItemClickListener {
        void onItemClickListener(PhotoBean photoBean, int positions);

        void onDeleteClickListener(PhotoBean photoBean, int positions);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imager)
        ImageView imager;
        @BindView(R.id.tagNum)
        TextView tagNum;

        ViewHolder(View view) {
            super(view);
            // Fills imager and tagNum through their binding class.
            ButterKnife.bind(this, view);
        }
    }
}
