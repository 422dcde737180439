/*
 * Shows members in a vertical list grouped by the first character of getCharactor, with a header
 * visible only on the first row of each group. Sections are char codes of that upper-cased
 * character. getSectionForPosition gives a row's code, and getPositionForSection finds the first
 * row with that code; the header logic and the activity's letter bar both rely on this. setData
 * replaces or appends the rows, and row taps go to a single OnItemClickListener.
 */
package com.meltara.onefox.ui.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter implements SectionIndexer {
    /**
     * Starts empty and is only cleared or appended to by setData, never reassigned.
     */
    private List<Customer> data = new ArrayList<>();
    private Context context;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMemberItemClick(Customer customer);
    }

    public CustomerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建Viewholder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定 viewholder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Customer customer = data.get(position);
        ViewHolder finalHolder = (ViewHolder) holder;
        //获取首字母的char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example: rows with charactors "a", "Anna", "b" get codes 65, 65, 66, so rows 0 and 2
            // show a header and row 1 hides it. The header shows the raw getCharactor text, not
            // the upper-cased one. Rows sharing a letter must be adjacent, or a later run of that
            // letter gets no header.
            finalHolder.cataLogLayout.setVisibility(View.VISIBLE);
            finalHolder.catalog.setText(customer.getCharactor());
        } else {
            finalHolder.cataLogLayout.setVisibility(View.GONE);
        }

        finalHolder.userName.setText(customer.getName());
        // A new listener is set on every bind so a recycled row reports the customer it now shows;
        // setOnItemClickListener must have been called before any tap.
        finalHolder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onMemberItemClick(customer);
            }
        });
        finalHolder.userIntegral.setText(context.getResources().getString(R.string.integral) + "：" + customer.getContribution() + "分");
        ImageLoadUtil.loadImageSetDEFULT(context, customer.getVipAvatar(), finalHolder.userImage, R.mipmap.foxcode_default);
        ImageLoadUtil.loadImageSetDEFULT(context, customer.getVipLevelAvatar(), finalHolder.userLevel, R.mipmap.foxcode_default);
    }

    /**
     * 返回列表数据条数
     */
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 根据 position 获取 拼音首字母的值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the upper-cased first character; an empty getCharactor() throws.
        return data.get(position).getCharactor().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // Returns no sections; lookups go through char codes in the two methods around it instead.
        return new Object[0];
    }

    /**
     * 根据 拼音 获取列表中拼音首字母相同第一次出现的集合中的 position
     *
     * @param section 列表中首字母第一次出现的 char 值
     * @return 符合首字母的第一个条目的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each call can cost one pass over the data, and
        // onBindViewHolder makes one such call per row.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getCharactor();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重新设置 数据
     *
     * @param imgData 会员列表
     * @param orb     为 true 时追加，否则替换原有数据
     */
    public void setData(List<Customer> imgData, boolean orb) {
        if (!orb) {
            data.clear();
        }
        data.addAll(imgData);
        // Redraws every row, which also recomputes the headers that depend on where each letter
        // first appears.
        notifyDataSetChanged();
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /***
     * 代表了 每一列的 控件视图
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImage)
        ImageView userImage;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userLevel)
        ImageView userLevel;
        @BindView(R.id.userIntegral)
        TextView userIntegral;
        @BindView(R.id.catalog)
        TextView catalog;
        @BindView(R.id.itemClick)
        LinearLayout itemClick;
        @BindView(R.id.cataLogLayout)
        RelativeLayout cataLogLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
