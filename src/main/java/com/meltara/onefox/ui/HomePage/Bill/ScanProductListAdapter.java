/*
 * Shows scanned product SKUs as RecyclerView rows, one row per SKU, with the number of scanned
 * codes as its quantity. Callers fill the list with setData or addOne, empty it with clean or
 * cleanTake, and get clicks back through OnItemClickListener. The mode set by setTake is shared by
 * binding, addOne, getOldList and getnewList. The mode decides which views a row shows and whether
 * a new scan merges into an existing SKU. Every change calls notifyDataSetChanged, so all visible
 * rows are bound again.
 */
package com.meltara.onefox.ui.HomePage.Bill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ImageLoadUtil;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.ui.ProductCode;
import com.meltara.onefox.ui.Product_SKU;

import java.util.ArrayList;
import java.util.List;

public class ScanProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The adapter's only store of rows; getListdata hands out this same list, so callers share it.
     */
    private ArrayList<Product_SKU> listdata = new ArrayList<>();
    private Context context;
    /**
     * Must be set before any row or look area is clicked, because both click paths call it without
     * a null check.
     */
    ScanProductListAdapter.OnItemClickListener mOnitemClickListener;
    /**
     * Compared only for equality with fixed values. The default 0 matches no branch in
     * onBindViewHolder, so rows keep the visibilities from the inflated layout, and addOne merges
     * scans.
     */
    private int isTake = 0;

    public ScanProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View view = layoutInflater.inflate(R.layout.item_product_sku, parent, false);
        return new ViewHolder(view);
    }


    @Override
    @SuppressLint("StringFormatMatches")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product_SKU bean = listdata.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The app icon is passed as the fallback image if the main image fails to load.
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), viewHolder.icon, R.mipmap.app_icon);
        viewHolder.name.setText(bean.getName() + "");
        viewHolder.code.setText(bean.getCode() + "");

        //显示折扣价
        if (bean.isIs_concessional()) {
            viewHolder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            viewHolder.Price.setVisibility(View.VISIBLE);
            viewHolder.Price1.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed into the existing paint flags, so any other flags
            // stay set.
            viewHolder.Price.setPaintFlags(viewHolder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.Price1.setPaintFlags(viewHolder.Price1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder.Price1.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            // Line total is the scanned-code count times the unit price, for example 3 codes at
            // 12.5 give 37.5 before formatting.
            double countNum = bean.getGoodCodeList().size() * bean.getConcessional_price();
            viewHolder.priceCount.setText("￥" + UiUtils.getTwoDecimal(countNum));
        } else {
            viewHolder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            viewHolder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            // Without a discount, the struck-through original price views are hidden.
            viewHolder.Price.setVisibility(View.GONE);
            viewHolder.Price1.setVisibility(View.GONE);
            double countNum = bean.getGoodCodeList().size() * bean.getSelling_price();
            viewHolder.priceCount.setText("￥" + UiUtils.getTwoDecimal(countNum));

        }

        // Each attribute that StringUtils.isEmpty reports as empty is passed as an empty string,
        // so the format always receives three values.
        viewHolder.proArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1), StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style()
                , StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color(), StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size()));
        viewHolder.totalSales.setText(String.format(context.getResources().getString(R.string.home_sku_age_text2), bean.getSale_count(), "" + UiUtils.getTwoDecimal(bean.getSale_price())));
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.count.setText("X" + bean.getGoodCodeList().size());
        viewHolder.proCount.setText(String.format(context.getResources().getString(R.string.home_sku_age_text3), bean.getGoodCodeList().size() + ""));

        // The click tag is reset on every bind, so a recycled row reports the item it currently
        // shows.
        viewHolder.reItem.setOnClickListener(this);
        viewHolder.reItem.setTag(bean);
        viewHolder.reLook.setTag(bean);
        // The look area uses its own listener, which captures this bind's bean instead of reading
        // a tag.
        viewHolder.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });

        // stock-taking mode: show expected/actual counts and progress
        if (isTake == 9527002) {
            viewHolder.inventoryLayout.setVisibility(View.VISIBLE);
            viewHolder.stockLayout.setVisibility(View.VISIBLE);
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.count.setVisibility(View.GONE);
            viewHolder.reLine.setVisibility(View.GONE);
            viewHolder.totalSales.setVisibility(View.GONE);
            viewHolder.unitPrice.setVisibility(View.GONE);
            viewHolder.Price.setVisibility(View.GONE);
            viewHolder.reLayout.setVisibility(View.GONE);

            // Actual is the number of scanned codes, expected is total_count, and the difference
            // is expected minus actual: 10 expected with 7 scanned shows 3, and with 12 scanned
            // shows -2.
            viewHolder.actualNum.setText(bean.getGoodCodeList().size() + "");
            viewHolder.expectNum.setText(bean.getTotal_count() + "");
            viewHolder.differencesNum.setText((bean.getTotal_count() - bean.getGoodCodeList().size()) + "");
            viewHolder.progress.setProgressDrawable(null);
            // The drawable reflects the comparison: fewer scans than expected uses the normal
            // drawable, an exact match uses the done drawable, and more scans than expected uses
            // the error drawable.
            if (bean.getGoodCodeList().size() < bean.getTotal_count()) {
                viewHolder.progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_take_stock_normal));
            } else if (bean.getGoodCodeList().size() == bean.getTotal_count()) {
                viewHolder.progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_take_stock_done));
            } else {
                viewHolder.progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_take_stock_error));
            }
            // The maximum is set before the progress, so progress is measured against this SKU's
            // total (7 of 10 fills 70%).
            viewHolder.progress.setMax(bean.getTotal_count());
            viewHolder.progress.setProgress(bean.getGoodCodeList().size());

        } else if (isTake == 9527005) {
            // Besides the views hidden in modes 9527004 and 9527006, this mode also hides the
            // stock layout.
            viewHolder.reLayout.setVisibility(View.GONE);
            viewHolder.totalSales.setVisibility(View.GONE);
            viewHolder.reLine.setVisibility(View.GONE);
            viewHolder.stockLayout.setVisibility(View.GONE);
        } else if (isTake == 9527003) {
            // return/exchange mode: mark returned or exchanged items
            boolean isReturn = false;
            // A row counts as returned when any of its codes has status 1, and the search stops at
            // the first one found.
            for (ProductCode _bean : bean.getGoodCodeList()) {
                if (_bean.getStatus() == 1) {
                    isReturn = true;
                    break;
                }
            }
            UiUtils.loge("退换货状态----" + isReturn);
            if (isReturn) {
                viewHolder.iconReturn.setVisibility(View.VISIBLE);
                viewHolder.iconReturn.setBackgroundResource(R.mipmap.ic_return);
                viewHolder.iconReturn.setText("退货商品");

            } else if (getOldList().size() > 0) {
                // Without a status-1 code of its own, the row still gets the second label and
                // background when any row in the list has one. getOldList walks every code of
                // every row on each bind to find out.
                viewHolder.iconReturn.setVisibility(View.VISIBLE);
                viewHolder.iconReturn.setBackgroundResource(R.mipmap.ic_return1);
                viewHolder.iconReturn.setText("换货商品");
            } else {
                viewHolder.iconReturn.setVisibility(View.GONE);
            }
            // A positive paid amount replaces the count-times-price total set earlier; zero or a
            // negative amount keeps that total.
            if (bean.getActually_paid() > 0) {
                viewHolder.priceCount.setText("￥" + UiUtils.getTwoDecimal(bean.getActually_paid()));
            }


        } else if (isTake == 9527004) {
            // Modes 9527004 and 9527006 hide exactly the same three views.
            viewHolder.reLine.setVisibility(View.GONE);
            viewHolder.reLayout.setVisibility(View.GONE);
            viewHolder.totalSales.setVisibility(View.GONE);
        } else if (isTake == 9527006) {
            viewHolder.reLine.setVisibility(View.GONE);
            viewHolder.reLayout.setVisibility(View.GONE);
            viewHolder.totalSales.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {

        // Reports zero rows when listdata is null.
        return listdata == null ? 0 : listdata.size();
    }

    public void setOnItemClickListener(ScanProductListAdapter.OnItemClickListener listener) {
        this.mOnitemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(Product_SKU bean);

        void onLookClickListener(Product_SKU bean);
    }

    @Override
    public void onClick(View v) {
        // The tag is the bean stored on reItem in onBindViewHolder.
        mOnitemClickListener.onItemClickListener((Product_SKU) v.getTag());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.code)
        TextView code;
        @BindView(R.id.pro_arg)
        TextView proArg;
        @BindView(R.id.total_sales)
        TextView totalSales;
        @BindView(R.id.unit_price1)
        TextView unitPrice1;
        @BindView(R.id._price1)
        TextView Price1;
        @BindView(R.id.stockLayout)
        RelativeLayout stockLayout;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id._price)
        TextView Price;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.actualNum)
        TextView actualNum;
        @BindView(R.id.expectNum)
        TextView expectNum;
        @BindView(R.id.differencesNum)
        TextView differencesNum;
        @BindView(R.id.inventoryLayout)
        LinearLayout inventoryLayout;
        @BindView(R.id.icon_return)
        TextView iconReturn;
        @BindView(R.id.re_item)
        RelativeLayout reItem;
        @BindView(R.id.re_look)
        RelativeLayout reLook;
        @BindView(R.id.re_line)
        TextView reLine;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.pro_count)
        TextView proCount;
        @BindView(R.id.price_old_count)
        TextView priceOldCount;
        @BindView(R.id.price_count)
        TextView priceCount;
        @BindView(R.id.re_layout)
        RelativeLayout reLayout;
        @BindView(R.id.pro_code)
        TextView proCode;
        @BindView(R.id.look)
        TextView look;
        @BindView(R.id.progress)
        ProgressBar progress;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind locates the matching _ViewBinding class by name and fills the
            // annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * When isAppend is false the old rows are dropped first; otherwise list is added after them.
     * list must be non-null for addAll.
     */
    public void setData(List<Product_SKU> list, boolean isAppend) {
        if (!isAppend)
            listdata.clear();
        listdata.addAll(list);
        notifyDataSetChanged();
    }


    public void addOne(Product_SKU scItem, int num) {
        // In mode 9527003, every scan becomes a new row at the top, even for a SKU already listed.
        if (isTake == 9527003) {
            listdata.add(0, scItem);
        } else {
            // merge the scanned code into an existing entry of the same SKU
            int index = -1;
            // The loop does not break, so if several rows share the SKU id, the last one receives
            // the code.
            for (int i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getSkuId() == scItem.getSkuId()) {
                    index = i;
                }
            }
            if (index != -1) {
                List<ProductCode> list = listdata.get(index).getGoodCodeList();
                // Only the first code of the scanned item is copied, so scItem must carry at least
                // one code. Cloning keeps the stored code a separate object from scItem's.
                ProductCode code = scItem.getGoodCodeList().get(0);
                list.add((ProductCode) code.clone());
                listdata.get(index).setGoodCodeList(list);

            } else {
                // An unseen SKU is appended at the end with its own code list.
                listdata.add(scItem);
            }
        }
        notifyDataSetChanged();

    }


    public void clean() {
        listdata.clear();

        notifyDataSetChanged();
    }

    /**
     * Keeps every SKU row but empties its code list, so in stock-taking mode actual counts drop to
     * 0 and each difference equals the expected count.
     */
    public void cleanTake() {
        for (Product_SKU sc : listdata) {
            sc.getGoodCodeList().clear();
        }
        notifyDataSetChanged();
    }


    public ArrayList<Product_SKU> getListdata() {
        return listdata;
    }


    /**
     * Returns rows only in mode 9527003. A row is added once for each of its status-1 codes, so a
     * row with two such codes appears twice.
     */
    public ArrayList<Product_SKU> getOldList() {
        ArrayList<Product_SKU> list = new ArrayList<>();
        for (Product_SKU sc : listdata) {
            for (ProductCode code : sc.getGoodCodeList()) {
                if (code.getStatus() == 1 && isTake == 9527003) {
                    list.add(sc);

                }
            }
        }
        return list;
    }

    /**
     * Mirrors getOldList for status-0 codes and is likewise empty outside mode 9527003.
     */
    public ArrayList<Product_SKU> getnewList() {
        ArrayList<Product_SKU> list = new ArrayList<>();
        for (Product_SKU sc : listdata) {
            for (ProductCode code : sc.getGoodCodeList()) {
                if (code.getStatus() == 0 && isTake == 9527003) {
                    list.add(sc);

                }
            }
        }
        return list;
    }


    /**
     * Does not refresh the list, so rows already bound keep their old layout until the next notify
     * from setData, addOne, clean or cleanTake.
     */
    public void setTake(int take) {
        isTake = take;
    }
}
