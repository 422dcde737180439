/*
 * Feeds a RecyclerView with member grade tabs. Each row shows a grade name, with a dark title and
 * an underline when the grade is selected, and a divider whose width depends on how many grades
 * were loaded. setData computes that width once per load from the batch size and a caller-supplied
 * total width, and onBindViewHolder applies it to rows. Taps on a row go to the registered
 * OnItemClickListener, which has to be set before any row is clicked.
 */
package com.meltara.onefox.ui.customer;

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
import com.meltara.onefox.Utils.ConfigureUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberGradeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MemberGrade> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Divider width in pixels used for rows; 0 until setData runs.
     */
    private int withLine = 0;

    public void setData(List<MemberGrade> data, boolean isAppend, int totalWidth) {
        // With isAppend true the old rows are kept, but withLine is still computed from the size
        // of the new batch alone.
        if (!isAppend) {
            this.data.clear();
        }
        // More than five grades gives a fixed 22dp divider. Otherwise the width is (totalWidth -
        // 30dp) / 15 in integer pixels: with totalWidth 1080 and dip2px(30) returning 90, the
        // result is (1080 - 90) / 15 = 66.
        if (data.size() > 5) {
            withLine = ConfigureUtil.dip2px(context, 22);
        } else {
            withLine = (totalWidth - ConfigureUtil.dip2px(context, 30)) / 15;
        }
        this.data.addAll(data);
        // A full refresh is needed because withLine may change for rows that are already shown.
        notifyDataSetChanged();
    }

    public MemberGradeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_grade, parent, false);
        MemberGradeAdapter.ViewHolder holder = new MemberGradeAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below captures this row's grade.
        final MemberGrade memberGrade = data.get(position);
        MemberGradeAdapter.ViewHolder viewHolder = (MemberGradeAdapter.ViewHolder) holder;
        viewHolder.title.setText(memberGrade.getName());
        if (memberGrade.isSelected()) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_333));
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.fox_666));
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        // The last item keeps its layout's divider size, restored on a recycled view; every other
        // item gets withLine wide by 40dp tall.
        if (position != data.size() - 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            layoutParams.width = withLine;
            layoutParams.height = ConfigureUtil.dip2px(context, 40);
            viewHolder.itemLine.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.itemLine.getLayoutParams();
            layoutParams.width = viewHolder.lineWidth;
            layoutParams.height = viewHolder.lineHeight;
            viewHolder.itemLine.setLayoutParams(layoutParams);
        }
        // The listener is set again on every bind, so a recycled view reports the grade it
        // currently shows.
        viewHolder.adapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onMemberGradeItemClick(memberGrade);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, though data is created non-null at construction.
        return this.data == null ? 0 : this.data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.adapterLayout)
        RelativeLayout adapterLayout;
        @BindView(R.id.itemLine)
        TextView itemLine;
        @BindView(R.id.bottomLine)
        TextView bottomLine;
        /**
         * lineWidth and lineHeight hold the divider size from the inflated layout, captured before
         * any bind changes it, so it can be restored on a recycled view.
         */
        int lineWidth;
        int lineHeight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            lineWidth = itemLine.getLayoutParams().width;
            lineHeight = itemLine.getLayoutParams().height;
        }
    }

    /**
     * Implemented by the host to react when a grade row is tapped.
     */
    public interface OnItemClickListener {
        void onMemberGradeItemClick(MemberGrade memberGrade);
    }

    /**
     * Replaces any earlier listener; rows bound before this call still reach it because they read
     * the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
