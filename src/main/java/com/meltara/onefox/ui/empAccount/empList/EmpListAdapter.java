/*
 * Holds the Emp list and draws one row per account. setData replaces or extends the list and
 * redraws every row. onBindViewHolder fills the name and phone, loads the avatar and passes a tap
 * on the row to the listener. The listener must be set before the user can tap a row.
 */
package com.meltara.onefox.ui.empAccount.empList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's staff accounts: avatar, name and phone; a tap is passed to the listener.
 */
public class EmpListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and no method replaces it, so it is never null here.
     */
    private List<Emp> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public EmpListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cls_item_emp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Emp emp = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // An empty or absent name or phone is shown as blank text, so a recycled row never keeps
        // the last row's text.
        viewHolder.empName.setText(StringUtils.isEmpty(emp.getName()) ? "" : emp.getName());
        viewHolder.empPhone.setText(StringUtils.isEmpty(emp.getPhone()) ? "" : emp.getPhone());
        // The avatar is loaded round, and the default mipmap is shown when loading fails.
        ImageLoadUtil.loadImageCircleError(context, emp.getPic(), viewHolder.empImage, R.mipmap.foxcode_default);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the Emp bound to this row, so the tap still reports the right account
                // after the row is recycled and rebound.
                onItemClickListener.onItemClick(emp);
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
    public void setData(List<Emp> list, boolean isAppend) {
        if (!isAppend) {
            data.clear();
        }
        // list must not be null, because addAll throws on null.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Emp emp);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.empImage)
        ImageView empImage;
        @BindView(R.id.empName)
        TextView empName;
        @BindView(R.id.empPhone)
        TextView empPhone;

        ViewHolder(View view) {
            super(view);
            // Fills the four view fields through their binding class.
            ButterKnife.bind(this, view);
        }
    }
}
