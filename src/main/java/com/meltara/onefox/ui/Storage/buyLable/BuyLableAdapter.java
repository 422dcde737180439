/*
 * Shows a list of Lable items as rows and reports row events to one OnItemClickListener. Each row
 * has an image, name, code, SKU attributes, price, stock, time, a check box and a quantity editor.
 * The items live in listdata; setData, addOne, clean, sort and setAllCheck change it and then call
 * notifyDataSetChanged. Binding writes user changes straight back into the items: the check box
 * sets each item's check flag and the quantity field sets its chosen number, and getCheckedNum and
 * getCheckedNumcount read those values. setOnItemClickListener must be called before any click,
 * check change, quantity edit or delete, because those handlers call the listener directly.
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

public class BuyLableAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * Backing list. getListdata hands out this same instance, so outside changes to it reach the
     * adapter without a notify call.
     */
    private ArrayList<Lable> listdata = new ArrayList<>();
    /**
     * Fixed at construction. It only decides whether each row's delete button is shown.
     */
    private boolean canDelete = false;

    public BuyLableAdapter(Context context, boolean canDelete) {
        this.context = context;
        this.canDelete = canDelete;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Lable bean = listdata.get(position);
        final ViewHolder vh = (ViewHolder) holder;
        // Keeps RecyclerView from putting this holder into its pool for reuse by other rows.
        holder.setIsRecyclable(false);

        ImageLoadUtil.loadImageDefule(context, bean.getMain_img(), vh.icon);

        vh.tvName.setText(bean.getName());
        vh.timeLayout.setVisibility(View.VISIBLE);

        // For a concessional item, the main price shows the concessional price and Price shows the
        // selling price struck through. Otherwise the main price is the selling price and Price is
        // hidden.
        if (bean.isIs_concessional()) {
            vh.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            vh.Price.setVisibility(View.VISIBLE);
            vh.Price.setPaintFlags(vh.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            vh.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
        } else {
            vh.tvUnitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            vh.Price.setVisibility(View.GONE);
        }

        vh.tvCodes.setText(bean.getCode());

        // Set before the TextWatcher below is added, so on a holder's first bind this is not
        // reported as a quantity change.
        vh.editNumber.setText(bean.getChooseNum() + "");
        // On a first bind this runs before the change listener is attached, so it reports nothing.
        // The later setChecked passes the same value, so it triggers no callback either.
        vh.radioCheck.setChecked(bean.isCheck());
        vh.tvTime.setText(bean.getUpdateTime() + "");
        vh.tvSkuCount.setText("库存：" + bean.getTotal_count());
        // Each attribute that StringUtils.isEmpty reports as empty is passed to the format as an
        // empty string.
        String str1 = StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style();
        String str2 = StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color();
        String str3 = StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size();
        vh.tvSkuArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1), str1, str2, str3));

        vh.reEditCheck.setVisibility(View.VISIBLE);
        vh.reEditNumber.setVisibility(View.VISIBLE);


        vh.re_item.setOnClickListener(this);
        // The tag carries this row's item, so the shared onClick and onCheckedChanged handlers
        // know which Lable to report.
        vh.re_item.setTag(bean);
        vh.radioCheck.setOnCheckedChangeListener(this);
        vh.radioCheck.setTag(bean);

        vh.reEditNumber.setOnClickListener(null);
        if (!canDelete) {
            vh.delete.setVisibility(View.GONE);
        } else {
            vh.delete.setVisibility(View.VISIBLE);
        }

        if (bean.isCheck()) {
            vh.radioCheck.setChecked(true);
        } else {
            vh.radioCheck.setChecked(false);
        }


        // Tapping the check area or the image area flips the check box, which runs
        // onCheckedChanged and updates the item.
        vh.reEditCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vh.radioCheck.isChecked()) {
                    vh.radioCheck.setChecked(false);
                } else {
                    vh.radioCheck.setChecked(true);
                }

            }
        });
        vh.icon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vh.radioCheck.isChecked()) {
                    vh.radioCheck.setChecked(false);
                } else {
                    vh.radioCheck.setChecked(true);
                }

            }
        });

        // Adds one to the shown number. The new text fires the TextWatcher, which stores the
        // number on the item and reports the change.
        vh.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nums = Integer.parseInt(vh.editNumber.getText().toString()) + 1;
                vh.editNumber.setText(nums + "");
            }
        });
        vh.btnSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never goes below 1: with "1" shown, nums becomes 0 and the field is reset to
                // "1".
                int nums = Integer.parseInt(vh.editNumber.getText().toString()) - 1;
                if (nums < 1) {
                    vh.editNumber.setText("1");
                } else {
                    vh.editNumber.setText(nums + "");
                }
            }
        });
        vh.editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refilled with "1". That setText runs this watcher again with
                // "1" before the outer call finishes, so onNumberChange is reported for both
                // passes.
                if (s.length() == 0) {
                    vh.editNumber.setText("1");
                    // Uses the position captured when the row was bound, not the holder's current
                    // adapter position.
                    listdata.get(position).setChooseNum(1);
                } else {
                    int nums = Integer.parseInt(vh.editNumber.getText().toString());
                    listdata.get(position).setChooseNum(nums);
                }
                mOnitemClickListener.onNumberChange();
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is only reported; removing it from listdata is left to the listener.
                mOnitemClickListener.onDeleteClickListener(bean);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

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
        @BindView(R.id.timeLayout)
        RelativeLayout timeLayout;
        @BindView(R.id.icon_lay)
        RelativeLayout icon_lay;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sku_count)
        TextView tvSkuCount;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id._price)
        TextView Price;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnitemClickListener = listener;
    }

    OnItemClickListener mOnitemClickListener;


    @Override
    public void onClick(View v) {
        // Only the row body is handled here; the other views get their own listeners in
        // onBindViewHolder.
        switch (v.getId()) {
            case R.id.re_item:
                mOnitemClickListener.onItemClickListener((Lable) v.getTag());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Lable bean = (Lable) buttonView.getTag();
        // The item's flag is updated before the listener hears of it, so the listener can already
        // count the item with getCheckedNum.
        bean.setCheck(isChecked);
        mOnitemClickListener.onItemCheckChanged(bean, isChecked);
    }

    /**
     * 0 sorts by name, 1 by chosen number from high to low, and 2 from low to high. Any other
     * value keeps the order but still refreshes the list. Collections.sort is stable, so equal
     * items keep their relative order.
     */
    public void sort(int type) {
        switch (type) {
            case 0:
                Collections.sort(listdata, new SortByName());
                break;
            case 1:
                Collections.sort(listdata, new SortByNUmdown());
                break;
            case 2:
                Collections.sort(listdata, new SortByNUmUp());
                break;
            default:
                break;
        }
        notifyDataSetChanged();

    }

    /**
     * With isNext false the list is replaced; with isNext true the new items are appended. For
     * example, 20 items shown plus setData with 20 more and true leaves 40.
     */
    public void setData(List<Lable> list, boolean isNext) {
        if (!isNext) {
            listdata.clear();
        }
        listdata.addAll(list);
        notifyDataSetChanged();
    }

    public void addOne(Lable bean) {
        // Index 0 makes the new item appear at the top.
        listdata.add(0, bean);
        notifyDataSetChanged();
    }


    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }


    class SortByName implements Comparator {
        public int compare(Object o1, Object o2) {
            Lable s1 = (Lable) o1;
            Lable s2 = (Lable) o2;
            // Uses String.compareTo, so the order follows UTF-16 code units and is case-sensitive.
            return s1.getName().compareTo(s2.getName()); // 这里是排序规则
        }
    }

    class SortByNUmUp implements Comparator {
        public int compare(Object o1, Object o2) {
            Lable s1 = (Lable) o1;
            Lable s2 = (Lable) o2;
            // Ascending: an item with chosen number 2 is placed before one with 5.
            if (s1.getChooseNum() > s2.getChooseNum()) {
                return 1;
            } else if (s1.getChooseNum() < s2.getChooseNum()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    class SortByNUmdown implements Comparator {
        public int compare(Object o1, Object o2) {
            Lable s1 = (Lable) o1;
            Lable s2 = (Lable) o2;
            // Descending mirror of SortByNUmUp: 5 comes before 2.
            if (s1.getChooseNum() < s2.getChooseNum()) {
                return 1;
            } else if (s1.getChooseNum() > s2.getChooseNum()) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Receiver of every row's events; one instance serves all rows.
     */
    public interface OnItemClickListener {
        void onItemClickListener(Lable bean);

        void onItemCheckChanged(Lable bean, boolean isCheak);

        void onNumberChange();

        void onDeleteClickListener(Lable bean);

    }


    /**
     * Sets every item's flag directly rather than through the check boxes, then refreshes all
     * rows.
     */
    public void setAllCheck(boolean ischeck) {
        for (Lable bean : listdata) {
            bean.setCheck(ischeck);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Lable> getListdata() {
        return listdata;
    }

    /**
     * 获取选中商品数量
     */
    public int getCheckedNum() {
        // Counts rows, not quantities: two checked rows with numbers 2 and 3 give 2.
        int i = 0;
        for (int j = 0; j < listdata.size(); j++) {
            if (listdata.get(j).isCheck()) {
                i++;
            }
        }
        return i;
    }

    /**
     * 获取选中商品总数
     */
    public int getCheckedNumcount() {
        // Sums the chosen numbers of checked rows: the same two rows give 5.
        int i = 0;
        for (int j = 0; j < listdata.size(); j++) {
            if (listdata.get(j).isCheck()) {
                i += listdata.get(j).getChooseNum();
            }
        }
        return i;
    }
}
