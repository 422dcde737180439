/*
 * Shows MemberGrade records as rows built from item_grade_management. onCreateViewHolder inflates
 * a row and binds its views. onBindViewHolder fills the row from the item at that position: name
 * with description, discount text, recharge amount, and two images. setData either replaces or
 * extends the internal list and then redraws every row.
 */
package com.meltara.onefox.ui.customer.memberGrade;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.customer.MemberGrade;

import java.util.ArrayList;
import java.util.List;

public class MemberGradeManagementAdapter extends RecyclerView.Adapter {

    private  Context context;
    /**
     * The adapter owns this list. setData copies the caller's elements into it rather than keeping
     * the caller's list, so later edits to that list are not shown.
     */
    private List<MemberGrade> data=new ArrayList<>();
    public MemberGradeManagementAdapter(Context context) {
        this.context=context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberGrade item = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.integralTitle.setText(item.getName());
        // The discount is shown as a plain percentage, e.g. 95 becomes "95%". A value of exactly
        // 100 is overwritten on the next line with the R.string.integral text instead.
        viewHolder.percentage.setText(item.getDiscount()+"%");
        if (item.getDiscount() == 100) {
            viewHolder.percentage.setText(context.getResources().getString(R.string.integral));
        }
        // The description follows the grade name, e.g. "银卡会员：全场95折".
        viewHolder.integralTitle.append("：" + item.getVipDesc());
        // The recharge price is rounded by UiUtils.getTwoDecimal, turned into a string, and
        // inserted into the customer_how_much_ template with String.format.
        viewHolder.integralIntro.setText(String.format(context.getResources().getString(R.string.customer_how_much_),UiUtils.getTwoDecimal( item.getRechargePrice())+""));
        // Each image load passes its own fallback drawable as the last argument: the default
        // avatar here and the level background on the next line.
        ImageLoadUtil.loadImageError(context,item.getVipLevelAvatar(),viewHolder.gradeImage, R.mipmap.foxcode_default);
        ImageLoadUtil.loadImageError(context,item.getBackImg(),viewHolder.imgCustomerLevel, R.mipmap.bg_customer_level);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<MemberGrade> data, boolean isMore) {
        // With isMore false, the list is cleared first, so the call replaces the rows. With true,
        // the new items are added after the existing ones. An empty list with false leaves zero
        // rows.
        if (!isMore) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gradeImage)
        ImageView gradeImage;
        @BindView(R.id.img_customer_level)
        ImageView imgCustomerLevel;
        @BindView(R.id.integralTitle)
        TextView integralTitle;
        @BindView(R.id.integralIntro)
        TextView integralIntro;
        @BindView(R.id.percentage)
        TextView percentage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        }
    }
