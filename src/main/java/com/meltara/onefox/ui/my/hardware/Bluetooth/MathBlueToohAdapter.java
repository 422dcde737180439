/*
 * Shows MathDevice entries as rows with a name, a fixed printer picture, the MAC address, a
 * connected label and a default checkbox, and passes taps back through OnItemClickListener.
 * setData fills or extends the list and redraws every row. onBindViewHolder reads one device per
 * row and wires two callbacks that capture that device. Both callbacks call the listener without a
 * check, so setOnItemClickListener must run before the user taps a row or toggles a checkbox.
 */
package com.meltara.onefox.ui.my.hardware.Bluetooth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class MathBlueToohAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows; within this class only setData changes it, so the position given
     * to onBindViewHolder indexes straight into it.
     */
    private List<MathDevice> data = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;

    public MathBlueToohAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_mathbluetooh, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MathDevice bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.deviceName.setText(bean.getName());
        viewHolder.image.setImageResource(R.mipmap.printer_image);
        // Removes the previous listener before setChecked below. On a recycled row the old
        // listener still holds the device from its last position, so without this step the
        // programmatic check would report a change for the wrong device.
        viewHolder.defullDeviceButton.setOnCheckedChangeListener(null);
        // Only the value 1 marks the default device; any other value, such as 0, leaves the box
        // unchecked and the label empty.
        if (1 == bean.getIsDefault()) {
            viewHolder.defullDeviceButton.setChecked(true);
            viewHolder.defulText.setText(context.getResources().getString(R.string.defullDevice_title));
        } else {
            viewHolder.defullDeviceButton.setChecked(false);
            viewHolder.defulText.setText("");
        }

        if (bean.getContentState()) {
            viewHolder.contentState.setText("已连接");
        } else {
            viewHolder.contentState.setText("");
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bean);
            }
        });
        // Concatenating with an empty string shows a null MAC address as the text null.
        viewHolder.deviceTime.setText("" + bean.getMacAddress());
        viewHolder.defullDeviceButton.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports 1 when the box becomes checked and 0 when it is cleared; the second
                // argument carries this flag, not the row position.
                if (isChecked) {
                    onItemClickListener.onItemCheckClick(bean, 1);
                } else {
                    onItemClickListener.onItemCheckClick(bean, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With isLoadMore false the list is replaced, and with true it is appended: 10 rows plus a
     * load-more call with 5 devices gives 15. The list must not be null, since addAll reads it.
     */
    public void setData(List<MathDevice> list, boolean isLoadMore) {
        if (!isLoadMore) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deviceName)
        TextView deviceName;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.deviceTime)
        TextView deviceTime;
        @BindView(R.id.contentState)
        TextView contentState;
        @BindView(R.id.defull_device_button)
        CheckBox defullDeviceButton;
        @BindView(R.id.defullLayout)
        RelativeLayout defullLayout;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.defulText)
        TextView defulText;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MathDevice mathDevice);

        void onItemCheckClick(MathDevice mathDevice, int position);
    }
}
