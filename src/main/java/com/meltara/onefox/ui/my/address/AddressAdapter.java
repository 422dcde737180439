/*
 * Renders address rows for a RecyclerView and reports each row's taps to one OnItemClickListener.
 * The owner passes a type into the constructor and supplies rows through setData. onBindViewHolder
 * formats the address text, picks the selector view and icon from type and the default flag, and
 * attaches four click listeners that hand the row's Address to the listener. The listener must be
 * set before any row is tapped, because every click calls it directly.
 */
package com.meltara.onefox.ui.my.address;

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
import com.meltara.onefox.application.AppRequestInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setData copies the caller's items into this list rather than keeping
     * the caller's list.
     */
    private List<Address> data = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;
    private int type = 0;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // bean is final so the click listeners below capture the Address at this position when the
        // row is bound.
        final Address bean = data.get(position);
        final ViewHolder hold = (ViewHolder) holder;
        hold.addressName.setText(bean.getUserName());
        hold.addressPhone.setText(bean.getPhone());
        String cityName ="";
        // When the city name equals one of these three strings it is left out, so the province is
        // followed directly by the area.
        if("县".equals(bean.getCityName())||"市辖县".equals(bean.getCityName())||"市辖区".equals(bean.getCityName())){
            cityName="";
        }else{
            cityName=bean.getCityName();
        }

        // With province P, city C, area A and street S the text is "P CA S"; with a left-out city
        // it is "P A S".
        hold.adAddress.setText(bean.getProvinceName() +" "+cityName + bean.getAreaName()+" "+ bean.getAddress());
        // With type 1 the whole check area is hidden and only the small label icon shows;
        // otherwise the check area shows and the label is hidden.
        if(1==type){
            hold.cheackLay.setVisibility(View.GONE);
            hold.chooseImageLabel.setVisibility(View.VISIBLE);
        }else {
            hold.cheackLay.setVisibility(View.VISIBLE);
            hold.chooseImageLabel.setVisibility(View.GONE);
        }
        // Both icons are set on every bind, because a recycled holder may still show the previous
        // row's state.
        if (bean.getIsDefault() == 1) {
            hold.chooseImage.setImageResource(R.mipmap.selected_image);
            hold.chooseImageLabel.setImageResource(R.mipmap.selected_image);
        } else {
            hold.chooseImage.setImageResource(R.mipmap.choose_defull_image);
            hold.chooseImageLabel.setImageResource(R.mipmap.choose_defull_image);
        }
        if(2!= AppRequestInfo.userType) {
            hold.showAddress.setVisibility(View.VISIBLE);
        }else{
            hold.showAddress.setVisibility(View.GONE);
        }
        // The check area and the whole row report through separate callbacks, so the activity
        // decides per type what each tap does.
        hold.cheackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemChooseClick(bean);
            }
        });
        hold.addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemEditClick(bean);
            }
        });
        hold.addressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemDeteleClick(bean);
            }
        });
        hold.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name)
        TextView addressName;
        @BindView(R.id.address_phone)
        TextView addressPhone;
        @BindView(R.id.ad_address)
        TextView adAddress;
        @BindView(R.id.choose_image)
        ImageView chooseImage;
        @BindView(R.id.choose_image_label)
        ImageView chooseImageLabel;
        @BindView(R.id.choose_title)
        TextView chooseTitle;
        @BindView(R.id.cheack_lay)
        RelativeLayout cheackLay;
        @BindView(R.id.address_edit)
        LinearLayout addressEdit;
        @BindView(R.id.address_delete)
        LinearLayout addressDelete;
        @BindView(R.id.allLayout)
        LinearLayout allLayout;
        @BindView(R.id.show_address)
        RelativeLayout showAddress;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AddressAdapter(Context context,int type) {
        this.context = context;
        this.type=type;
    }

    /**
     * isLoad true appends after the current rows; false replaces them. Either way the whole list
     * is redrawn through notifyDataSetChanged.
     */
    public void setData(List<Address> dataBoList, boolean isLoad) {
        if (!isLoad)
            data.clear();
        data.addAll(dataBoList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemChooseClick(Address bean);
        void onItemEditClick(Address bean);
        void onItemDeteleClick(Address bean);
        void onItemClick(Address bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
