/*
 * Lists Bluetooth devices as rows showing a name, a fixed Bluetooth picture, the MAC address and a
 * connected label, and reports a row tap through OnItemClickListener. It reuses the printer list's
 * row layout but hides the default-device area, so the checkbox bound in ViewHolder is never shown
 * or given a listener. setData replaces or extends the backing list and redraws every row.
 */
package com.meltara.onefox.ui.my.hardware.Bluetooth;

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

public class UserBluetoothAdapter extends RecyclerView.Adapter {

    private List<MathDevice> data = new ArrayList<>();
    private Context context;

    public UserBluetoothAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called from each row's tap handler without a check, so it must be set before a row is
     * tapped.
     */
    public OnItemClickListener onItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_mathbluetooh, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MathDevice bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Hides the whole default-device area, checkbox included; GONE also frees its space in the
        // row.
        viewHolder.defullLayout.setVisibility(View.GONE);
        viewHolder.deviceName.setText(bean.getName());
        viewHolder.image.setImageResource(R.mipmap.bluetooth_image);
        viewHolder.deviceTime.setText("" + bean.getMacAddress());
        // A connected device shows the fixed connected text. Any other device gets an empty label,
        // which also clears text left over on a recycled row.
        if (bean.getContentState()) {
            viewHolder.contentState.setText("已连接");
        } else {
            viewHolder.contentState.setText("");
        }
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onUserDeviceItemClick(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * isLoadMore false clears the list first, and true keeps it: 4 rows plus a load-more call with
     * 3 devices leaves 7. The list argument must not be null.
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


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onUserDeviceItemClick(MathDevice mathDevice);
    }
}
