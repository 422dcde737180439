/*
 * Lists MathDevice entries as rows with a display name, type, serial number, MAC address,
 * connected label and default marker, and reports taps through OnItemClickListener. Two areas of
 * each row carry separate callbacks: the whole row calls onItemClick, and the default area calls
 * onItemDefullClick. Both pass the device bound to that row. setData replaces or extends the
 * backing list and redraws every row, and getList hands out that same list.
 */
package com.meltara.onefox.ui.my.hardware.RFID;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.ui.my.hardware.MathDevice;

import java.util.ArrayList;
import java.util.List;

public class MathDeviceAdapter extends RecyclerView.Adapter {

    private List<MathDevice> data = new ArrayList<>();

    private Context context;

    public MathDeviceAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener onItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_mathdevice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MathDevice bean = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The custom name is shown unless StringUtils.isEmpty reports it as empty; in that case
        // the device's own name is shown.
        if (StringUtils.isEmpty(bean.getCustomeName())) {
            viewHolder.deviceName.setText(bean.getName());
        } else {
            viewHolder.deviceName.setText(bean.getCustomeName());
        }
        // Prefixes the type with a fixed label meaning device type; string concatenation shows a
        // null type as the text null.
        viewHolder.deviceType.setText("设备类型：" + bean.getType());
        // Formats the sn string resource with the serial number as its argument, so the wording
        // comes from resources and the value comes from the device.
        viewHolder.deviceSerialNumber.setText(String.format(context.getResources().getString(R.string.sn), bean.getSn()));

        // Only the value 1 shows the default marker. INVISIBLE rather than GONE keeps the marker's
        // space, so rows keep the same layout whether or not they are the default.
        if (1 == bean.getIsDefault()) {
            viewHolder.defullDevice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.defullDevice.setVisibility(View.INVISIBLE);
        }
        if (bean.getContentState()) {
            viewHolder.contentState.setText("已连接");
        } else {
            viewHolder.contentState.setText("");
        }
        viewHolder.deviceTime.setText("" + bean.getMacAddress());
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(bean);
            }
        });
        // Like the row listener above, this calls the listener without a check, so
        // setOnItemClickListener must run before the user taps.
        viewHolder.defullLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemDefullClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<MathDevice> list, boolean isLoadMore) {
        if (!isLoadMore) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it reach the screen only
     * after the caller triggers a notify call on this adapter.
     */
    public List<MathDevice> getList() {
        return data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deviceName)
        TextView deviceName;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.deviceTime)
        TextView deviceTime;
        @BindView(R.id.defull_device)
        TextView defullDevice;
        @BindView(R.id.userManagementBack)
        ImageView userManagementBack;
        @BindView(R.id.defullLayout)
        RelativeLayout defullLayout;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.deviceType)
        TextView deviceType;
        @BindView(R.id.deviceSerialNumber)
        TextView deviceSerialNumber;
        @BindView(R.id.contentState)
        TextView contentState;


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

        void onItemDefullClick(MathDevice mathDevice);
    }
}
