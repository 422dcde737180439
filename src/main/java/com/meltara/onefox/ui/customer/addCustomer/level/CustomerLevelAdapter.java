/*
 * Backs the member grade list. It keeps its own list of MemberGrade rows, shows each row's name,
 * greys the background of a row marked selected and reports taps to the registered
 * OnItemClickListener. setData loads rows, either replacing or appending them, and upData moves
 * the selected mark to one grade by id; both redraw the whole list.
 */
package com.meltara.onefox.ui.customer.addCustomer.level;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.ArrayList;
import java.util.List;

public class CustomerLevelAdapter extends RecyclerView.Adapter {
    private Context context;


    /**
     * Starts empty and is only cleared and refilled, never reassigned; setData copies the caller's
     * elements into it with addAll.
     */
    private List<MemberGrade> data=new ArrayList<>();
    public CustomerLevelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_level, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener created below captures this row's grade.
        final MemberGrade glVO=data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(glVO.getName());
        viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_333));
        // Both branches set a color on every bind, because a recycled holder keeps the background
        // of the row it showed before.
        if (glVO.isSelected()){
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.fox_aaa));

        }else{
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        viewHolder.adapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the row is tapped, not when it is bound.
                onItemClickListener.onMemberGradeItemClick(glVO);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * With more false the old rows are cleared first; with more true the new rows are appended. A
     * null list throws in addAll, and LevelPresenter passes an empty list in place of null.
     */
    public void setData(List<MemberGrade> data, boolean more) {
        if (!more) {
            this.data.clear();
        }
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Example: for rows with ids 3, 5 and 7 and a grade with id 5, only the middle row ends up
     * selected, and the other two are cleared.
     */
    public void upData(MemberGrade gl) {
        for (int i = 0;i<data.size();i++){
            if (gl.getId() == (data.get(i).getId())){
                data.get(i).setSelected(true);
            }else{
                data.get(i).setSelected(false);
            }
        }
        this.notifyDataSetChanged();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.adapterLayout)
        RelativeLayout adapterLayout;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickListener{
        void onMemberGradeItemClick(MemberGrade gl);
    }
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
