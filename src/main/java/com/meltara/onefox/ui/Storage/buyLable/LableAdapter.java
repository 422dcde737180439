/*
 * Shows a list of Lable items as checkable rows with price, stock, SKU attributes and an editable
 * quantity, and reports user actions to a single OnItemClickListener. onBindViewHolder fills each
 * row from listdata and wires its widgets. Check changes and quantity edits are written straight
 * back into the Lable objects in listdata, which getCheckedNum and getCheckedNumcount then total.
 * sort, setData, addOne, clean and setAllCheck change listdata in place and then redraw the whole
 * list with notifyDataSetChanged. setOnItemClickListener must be called before the user touches a
 * row, because every callback calls the listener without a null check.
 */
package com.meltara.onefox.ui.Storage.buyLable;

import android.content.Context;
import android.graphics.Paint;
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
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.Lable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LableAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * The one list that every row, sort and count reads from. It starts empty and is only changed
     * in place, never reassigned.
     */
    private ArrayList<Lable> listdata = new ArrayList<>();
    /**
     * When false, every row hides its delete button. It is fixed at construction.
     */
    private boolean canDelete=false;
    public LableAdapter(Context context, boolean canDelete) {
        this.context = context;
        this.canDelete=canDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_sku. attachToRoot is false, which leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Lable lable = listdata.get(position);
        final ViewHolder vh = (ViewHolder) holder;
        vh.timeLayout.setVisibility(View.VISIBLE);
        // Keeps RecyclerView from putting this holder back into its pool for reuse at another
        // position.
        holder.setIsRecyclable(false);

        ImageLoadUtil.loadImageDefule(context, lable.getMain_img(), vh.icon);
        vh.tvName.setText(lable.getName());

        // Discounted items show the concessional price as the unit price, and the selling price
        // beside it with a line through it.
        if (lable.isIs_concessional()){
            vh.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(lable.getConcessional_price()));
            vh.Price.setVisibility(View.VISIBLE);
            // ORs in the strike flag so that any paint flags already on the view are kept.
            vh.Price.setPaintFlags(vh.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            vh.Price.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
        }else{
            vh.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(lable.getSelling_price()));
            // Without a discount, the second price view is removed from the layout entirely.
            vh.Price.setVisibility(View.GONE);
        }
        vh.tvTime.setText(""+lable.getUpdateTime());
        vh.tvSkuCount.setText("库存：" + lable.getTotal_count());
        vh.tvCodes.setText(lable.getCode());
        // This setText runs before this bind's TextWatcher is added below, so it does not trigger
        // that watcher.
        vh.editNumber.setText("" +lable.getChooseNum());
        vh.radioCheck.setChecked(lable.isCheck());
        // Fills the home_sku_age_text1 format with style, color and size, each replaced by an
        // empty string when StringUtils.isEmpty reports it empty.
        vh.tvSkuArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1),
                StringUtils.isEmpty(lable.getSku_style())?"":lable.getSku_style(),
                StringUtils.isEmpty(lable.getSku_color())?"":lable.getSku_color(),
                StringUtils.isEmpty(lable.getSku_size())?"":lable.getSku_size()));
        vh.reEditCheck.setVisibility(View.VISIBLE);
        vh.reEditNumber.setVisibility(View.VISIBLE);
        // The row and the checkbox carry their Lable as a tag. The shared onClick and
        // onCheckedChanged read it back to know which item was touched.
        vh.re_item.setOnClickListener(this);
        vh.re_item.setTag(lable);
        vh.radioCheck.setOnCheckedChangeListener(this);
        vh.radioCheck.setTag(lable);
        // Clears any click listener on the quantity area.
        vh.reEditNumber.setOnClickListener(null);
        if (!canDelete) {
            vh.delete.setVisibility(View.GONE);
        } else {
            vh.delete.setVisibility(View.VISIBLE);
        }
        // The earlier setChecked already applied isCheck, so this repeat leaves the state
        // unchanged and CompoundButton does not call the listener.
        if (lable.isCheck()) {
            vh.radioCheck.setChecked(true);
        } else {
            vh.radioCheck.setChecked(false);
        }
        // Tapping the image area or the check area flips the box. The flip goes through
        // onCheckedChanged, which updates the Lable and tells the listener.
        vh.icon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vh.radioCheck.isChecked()){
                    vh.radioCheck.setChecked(false);
                }else {
                    vh.radioCheck.setChecked(true);
                }
            }
        });
        vh.reEditCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vh.radioCheck.isChecked()){
                    vh.radioCheck.setChecked(false);
                }else {
                    vh.radioCheck.setChecked(true);
                }
            }
        });
        vh.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is not a whole int makes Integer.parseInt throw NumberFormatException.
                // The new text reaches afterTextChanged, which stores it.
                int num = Integer.parseInt(vh.editNumber.getText().toString());
                num++;
                vh.editNumber.setText("" +num);
            }
        });
        vh.btnSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(vh.editNumber.getText().toString());
                num--;
                // This button never takes the quantity below 1: at 1, num becomes 0 and the text
                // is reset to 1.
                if (num < 1) {
                    vh.editNumber.setText("1");
                } else {
                    vh.editNumber.setText("" +num);

                }
            }
        });
        // The watcher is the only place the row writes chooseNum, so the plus and minus buttons
        // and typing all go through it.
        vh.editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box is refilled with 1. That setText re-enters this method with "1",
                // which stores 1 and calls onNumberChange; then this outer call stores 1 and calls
                // it again.
                if (s.length()==0) {
                    vh.editNumber.setText("1");
                    // Uses the position passed to this bind, not the holder's current position, so
                    // it addresses whatever item sits at that index in listdata.
                    listdata.get(position).setChooseNum(1);
                }else {
                    int num = Integer.parseInt(vh.editNumber.getText().toString());
                    listdata.get(position).setChooseNum(num);
                }
                mOnitemClickListener.onNumberChange();
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Passes the bind-time position. The adapter does not remove the item itself and
                  // leaves that to the listener.
                  int p = position;
                mOnitemClickListener.onDeleteClickListener(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    OnItemClickListener mOnitemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnitemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the row click is handled. The tag set in onBindViewHolder supplies the Lable.
        switch (v.getId()) {
            case R.id.re_item:
                mOnitemClickListener.onItemClickListener((Lable) v.getTag());
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the new state into the Lable itself, so the counts and later binds see it, then
        // forwards it.
        Lable lable = (Lable) buttonView.getTag();
        lable.setCheck(isChecked);
        mOnitemClickListener.onItemCheckChanged(lable, isChecked);
    }

    /**
     * onNumberChange carries no item or value, so a receiver learns the new quantities from
     * listdata, for example through getCheckedNumcount.
     */
    public static interface OnItemClickListener {
        void onItemClickListener(Lable bean);

        void onNumberChange();

        void onDeleteClickListener(int position);

        void onItemCheckChanged(Lable bean, boolean isCheck);
    }

    /**
     * Holder whose annotated fields ButterKnife.bind fills from the row view by their ids.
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
        @BindView(R.id.re_item)
         RelativeLayout re_item;
        @BindView(R.id.icon_lay)
         RelativeLayout icon_lay;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id._price)
        TextView Price;
        @BindView(R.id.timeLayout)
        RelativeLayout timeLayout;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sku_count)
        TextView tvSkuCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 0 sorts by name, 1 by chooseNum from high to low, and 2 by chooseNum from low to high. Any
     * other value keeps the order but still redraws. Collections.sort is stable, so equal keys
     * keep their relative order.
     */
    public void sort(int num) {
        switch (num) {
            case 0:
                Collections.sort(listdata, new SortByName());
                break;
            case 1:
                Collections.sort(listdata, new SortByNUmdown());
                break;
            case 2:
                Collections.sort(listdata, new SortByNUmUp());
                break;
        }
        notifyDataSetChanged();
    }

    class SortByName implements Comparator {
        public int compare(Object a, Object b) { //名称正序
            Lable s = (Lable) a;
            Lable s2 = (Lable) b;
            // Uses String.compareTo, so the order is by character code and case-sensitive; for
            // example "Zed" sorts before "apple".
            return s.getName().compareTo(s2.getName());
        }
    }

    class SortByNUmdown implements Comparator {
        public int compare(Object a, Object b) { //数量倒序
            Lable s = (Lable) a;
            Lable s2 = (Lable) b;
            // Equal counts return 0.
            if (s.getChooseNum()<s2.getChooseNum()) {
                // A smaller count in a ranks a after b, so with counts 3 and 5 the item with 5
                // comes first.
                return 1;
            }
            if (s.getChooseNum()>s2.getChooseNum()) {
                return -1;
            }
            return 0;
        }
    }

    class SortByNUmUp implements Comparator {
        public int compare(Object a, Object b) { //数量正序
            Lable s = (Lable) a;
            Lable s2 = (Lable) b;
            // Equal counts return 0 here as well.
            if (s.getChooseNum()>s2.getChooseNum()) {
                // Here a larger count in a ranks it after b, so with counts 3 and 5 the item with
                // 3 comes first.
                return 1;
            }
            if (s.getChooseNum()<s2.getChooseNum()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * With is_add false the list is replaced; with true the new items are appended after the
     * existing ones.
     */
    public void setData(List<Lable> list, boolean is_add) {
        if (is_add == false) {
            listdata.clear();
        }
        listdata.addAll(list);
        notifyDataSetChanged();
    }
    public void addOne(Lable item){
        // Inserts at the top, which shifts every existing item's index up by one.
        listdata.add(0,item);
        notifyDataSetChanged();
    }
    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets each item's flag directly rather than through onCheckedChanged, so onItemCheckChanged
     * is not called for these changes.
     */
    public void setAllCheck(boolean flag) {
        for (Lable bean : listdata) {
            bean.setCheck(flag);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so callers that change it must notify the
     * adapter themselves.
     */
    public ArrayList<Lable> getListdata(){

        return listdata;

    }

    public int getCheckedNum() {

        int num = 0;
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).isCheck() == true) {
                num++;
            }
        }

        return num;

    }
    /**
     * Sums chooseNum over the checked items. For example, two checked rows with quantities 2 and 3
     * give 5 here, while getCheckedNum gives 2.
     */
    public int getCheckedNumcount(){
        int num=0;
        for (int i=0;i<listdata.size();i++){
            if (listdata.get(i).isCheck() == true) {
                num += listdata.get(i).getChooseNum();
            }
        }
        return num;
    }
}
