/*
 * Shows a list of MathDevice entries as RecyclerView rows and reports row taps to one listener.
 * Callers push data through setData, which either replaces or appends to the adapter's own list
 * and then redraws every row. onBindViewHolder reads that list by position. setOnItemClickListener
 * must be called before any row is tapped, since each row's click handler calls the listener
 * directly.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and never reassigned; setData copies entries into it rather than
     * keeping the caller's list.
     */
    private List<MathDevice> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    private Context context;

    public UserDeviceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mathbluetooh, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MathDevice bean = data.get(position);
        ViewHolder userDeviceHolder = (ViewHolder) holder;
        // Every row hides this block, so the checkbox inside it is never shown by this adapter.
        userDeviceHolder.defullLayout.setVisibility(View.GONE);
        userDeviceHolder.deviceName.setText(bean.getName());
        userDeviceHolder.image.setImageResource(R.mipmap.bluetooth_image);
        // The status text is set on both branches, including to empty, because a recycled holder
        // would otherwise keep the text of the device it last showed.
        if (bean.getContentState()) {
            userDeviceHolder.contentState.setText("已连接");
        } else {
            userDeviceHolder.contentState.setText("");
        }
        // A new listener is set on each bind, so the closure holds this row's bean and position
        // rather than those of a recycled holder.
        userDeviceHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onUserDeviceItemClick(bean, position);
            }
        });
        // Concatenating with "" turns a null address into the text "null" instead of failing.
        userDeviceHolder.deviceTime.setText("" + bean.getMacAddress());

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * With isLoading false the list is replaced; with true the new items are appended. Example:
     * with 3 items, setData of 2 with true gives 5, and with false gives 2. list must be non-null,
     * since addAll throws on null.
     */
    public void setData(List<MathDevice> list, boolean isLoading) {
        if (!isLoading) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it show only after a later notify call.
     */
    public List<MathDevice> getList() {
        return data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.deviceName)
        TextView deviceName;
        @BindView(R.id.deviceTime)
        TextView deviceTime;
        @BindView(R.id.contentState)
        TextView contentState;
        @BindView(R.id.defull_device_button)
        CheckBox defullDeviceButton;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.defullLayout)
        RelativeLayout defullLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onUserDeviceItemClick(MathDevice deviceBean, int position);
    }

}
