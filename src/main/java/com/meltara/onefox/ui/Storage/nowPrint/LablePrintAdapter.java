/*
 * Shows the labels to print as rows with a check box, a quantity editor and a delete action, and
 * reports row events to one listener. The adapter owns the list and hands it out live through
 * getListdata. Quantity edits write chooseNum back into the Lable objects and check changes write
 * the check flag, each followed by a listener call so the screen can recount. After a print,
 * updataNum folds the chosen quantities into maxNum. setOnItemClickListener must be called before
 * the user touches any row, because the callbacks call the listener without a null check.
 */
package com.meltara.onefox.ui.Storage.nowPrint;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.ui.Lable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click and check listener for every row. The bound Lable is stored as
 * the view tag, so the shared handlers know which row fired.
 */
public class LablePrintAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;
    private ArrayList<Lable> listdata = new ArrayList<>();
    private boolean allCheck =false;
    /**
     * When false, the delete action is hidden on the bound row.
     */
    private boolean canDelete=false;
    public LablePrintAdapter(Context context,boolean canDelete) {
        this.context = context;
        this.canDelete=canDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_lable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHol, final int position) {
        final Lable bean = listdata.get(position);
        final ViewHolder vh = (ViewHolder) viewHol;
        // a recycled holder still carries the watcher of its previous position
        if (vh.numberWatcher != null) {
            vh.editNumber.removeTextChangedListener(vh.numberWatcher);
        }
        ImageLoadUtil.loadImageDefule(context,bean.getMain_img(),vh.icon);
        vh.tvName.setText(bean.getName());
        // The price is shown with two decimals, e.g. 3.5 becomes 3.50 and 12 becomes 12.00.
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        vh.tvUnitPrice.setText(String.format("\uffe5%s",decimalFormat.format(bean.getSelling_price())));
        vh.tvCodes.setText(bean.getCode());
        // The quantity text is set before the new watcher is attached at the end of this method,
        // so binding a row does not fire onNumberChange.
        vh.editNumber.setText("" + bean.getChooseNum());
        // Clearing the listener first keeps setChecked from calling onCheckedChanged. That call
        // would write into the tagged Lable of whatever row this holder showed before.
        vh.radioCheck.setOnCheckedChangeListener(null);
        vh.radioCheck.setChecked(bean.isCheck());
        // Sku fields that StringUtils.isEmpty reports as empty are passed as empty strings to the
        // three-placeholder format.
        vh.tvSkuArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1), StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style(), StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color(), StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size()));
        vh.radioCheck.setChecked(bean.isCheck());
        vh.tvTime.setText(""+bean.getUpdateTime());
        vh.tvSkuCount.setText("库存："+bean.getTotal_count());

        vh.reEditNumber.setVisibility(View.VISIBLE);
        vh.re_lable.setOnClickListener(this);
        vh.re_lable.setTag(bean);
        vh.radioCheck.setOnCheckedChangeListener(this);
        vh.radioCheck.setTag(bean);
        vh.reEditNumber.setOnClickListener(null);

        if(!canDelete){
            vh.delete.setVisibility(View.GONE);
        }

        vh.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add and subtract only change the text. The watcher below parses it back into
                // chooseNum and notifies the listener.
                int count = Integer.parseInt(vh.editNumber.getText().toString())+1;
                vh.editNumber.setText("" + count);
            }
        });
        vh.btnSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(vh.editNumber.getText().toString()) - 1;
                // Subtract never goes below 1: from 1 it computes 0 and writes 1 again.
                if (count <1) {
                    vh.editNumber.setText("1");
                } else {
                    vh.editNumber.setText("" + count);
                }
            }
        });
        vh.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is reset to 1. That setText runs this watcher again, which then
                // parses 1 and notifies a second time.
                if(s.length()==0){
                    vh.editNumber.setText("1");
                    listdata.get(position).setChooseNum(1);
                }else{
                    int num = Integer.parseInt(vh.editNumber.getText().toString());
                    listdata.get(position).setChooseNum(num);
                }
                mOnitemClickListener.onNumberChange();
            }
        };
        vh.editNumber.addTextChangedListener(vh.numberWatcher);
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the position captured at bind time, then tells the listener,
                // which recounts from the already shortened list.
                listdata.remove(position);
                mOnitemClickListener.onDeleteClickListener(bean);
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    /**
     * Row views are filled by ButterKnife.bind through the generated binding class. numberWatcher
     * is not bound; it remembers the watcher attached by the last bind so the next bind can remove
     * it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_check)
        CheckBox radioCheck;
        @BindView(R.id.re_edit_check)
        RelativeLayout reEditCheck;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_codes)
        TextView tvCodes;
        @BindView(R.id.tv_sku_arg)
        TextView tvSkuArg;
        @BindView(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @BindView(R.id.btn_subtract)
        ImageView btnSubtract;
        @BindView(R.id.edit_number)
        EditText editNumber;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        @BindView(R.id.re_edit_number)
        RelativeLayout reEditNumber;
        @BindView(R.id.re_lable)
        RelativeLayout re_lable;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.timeLayout)
        RelativeLayout timeLayout;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sku_count)
        TextView tvSkuCount;
        TextWatcher numberWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    OnItemClickListener mOnitemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnitemClickListener) {
        this.mOnitemClickListener = mOnitemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the row body opens the item; other views routed here are ignored.
        if (v.getId() == R.id.re_lable) {
            mOnitemClickListener.onItemClickListener((Lable) v.getTag());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check state is stored on the Lable itself before the listener hears of it.
        Lable tag = (Lable) buttonView.getTag();
        tag.setCheck(isChecked);
        mOnitemClickListener.onItemCheckChanged(tag, isChecked);
    }

    public interface OnItemClickListener {
        void onItemClickListener(Lable item);

        void onItemCheckChanged(Lable lable, boolean isChecked);

        void onDeleteClickListener(Lable item);

        void onNumberChange();
    }

    /**
     * Adds each label's chosen quantity into maxNum, e.g. maxNum 5 and chooseNum 3 give maxNum 8;
     * chooseNum is left unchanged.
     */
    public void updataNum() {
        int num;
        for(Lable lable:listdata){
            num = lable.getMaxNum() + lable.getChooseNum();
            lable.setMaxNum(num);
        }
        notifyDataSetChanged();
    }

    /**
     * With isAdd false the list is replaced; otherwise data is appended after the existing rows.
     */
    public void setData(List<Lable> data, boolean isAdd) {
        if (!isAdd) {
            listdata.clear();
        }
        listdata.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * New labels go to the top of the list.
     */
    public void addOne(Lable lable) {
        listdata.add(0, lable);
        notifyDataSetChanged();
    }

    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see the adapter's changes and their own
     * changes show in the rows.
     */
    public ArrayList<Lable> getListdata() {
        return listdata;
    }
}
