/*
 * Shows Product_SKU rows in a RecyclerView, where each row's list of scanned product codes gives
 * its count, its price total and, in one mode, actual versus expected quantities. Callers choose a
 * display mode with setTake, then fill the list through setData or addOne. onBindViewHolder reads
 * that mode and the errorType filter to decide which parts of each row are visible. Clicks on a
 * row or on its look area go to the OnItemClickListener given to setOnItemClickListener, which
 * must be set before any row is clicked.
 */
package com.meltara.onefox.ui.HomePage.TakeStock.TaskBill;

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

public class TaskScanProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private ArrayList<Product_SKU> listdata = new ArrayList<>();
    OnItemClickListener mOnitemClickListener;
    /**
     * Display mode. Bind and addOne compare it with fixed codes from 9527002 to 9527006, and any
     * other value, including the default 0, leaves each row in its base layout.
     */
    private int isTake = 0;
    private Context context;
    /**
     * Filter used only in mode 9527002. Value 0 shows alllayout on rows whose scanned count
     * differs from the expected count; any other value shows it on rows where the two match. It
     * changes through upErrorData.
     */
    int errorType = 0;

    public TaskScanProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_sku, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product_SKU bean = listdata.get(position);
        final ViewHolder _holder = (ViewHolder) holder;
        ImageLoadUtil.loadImageError(context, bean.getMain_img(), _holder.icon, R.mipmap.app_icon);
        _holder.name.setText(bean.getName() + "");
        _holder.code.setText(bean.getCode() + "");

        // Concessional rows show the concessional price as the unit price, with the selling price
        // struck through beside it. The total uses the concessional price, so 3 scanned codes at
        // 12.5 give 37.5 before two-decimal formatting.
        if (bean.isIs_concessional()) {
            _holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            _holder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(bean.getConcessional_price()));
            _holder.Price.setVisibility(View.VISIBLE);
            _holder.Price1.setVisibility(View.VISIBLE);
            _holder.Price.setPaintFlags(_holder.Price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            _holder.Price1.setPaintFlags(_holder.Price1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            _holder.Price.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            _holder.Price1.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            double totalPrice = bean.getGoodCodeList().size() * bean.getConcessional_price();
            _holder.priceCount.setText("￥" + UiUtils.getTwoDecimal(totalPrice));

        } else {
            _holder.unitPrice.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            _holder.unitPrice1.setText("￥" + UiUtils.getTwoDecimal(bean.getSelling_price()));
            _holder.Price.setVisibility(View.GONE);
            _holder.Price1.setVisibility(View.GONE);
            double totalPrice = bean.getGoodCodeList().size() * bean.getSelling_price();
            _holder.priceCount.setText("￥" + UiUtils.getTwoDecimal(totalPrice));

        }

        // Blank style, colour or size parts are replaced by an empty string before they are put
        // into the format.
        _holder.proArg.setText(String.format(context.getResources().getString(R.string.home_sku_age_text1), StringUtils.isEmpty(bean.getSku_style()) ? "" : bean.getSku_style(), StringUtils.isEmpty(bean.getSku_color()) ? "" : bean.getSku_color(), StringUtils.isEmpty(bean.getSku_size()) ? "" : bean.getSku_size()));
        _holder.totalSales.setText(String.format(context.getResources().getString(R.string.home_sku_age_text2), bean.getSale_count(), "" + UiUtils.getTwoDecimal(bean.getSale_price())));

        _holder.time.setVisibility(View.GONE);
        // Quantity is the size of the scanned code list, not a stored count; a SKU with 4 codes
        // shows X4.
        _holder.count.setText("X" + bean.getGoodCodeList().size());
        _holder.proCount.setText(String.format(context.getResources().getString(R.string.home_sku_age_text3), bean.getGoodCodeList().size() + ""));//商品总数
        // The row uses the adapter itself as its listener and carries its SKU in the tag, which
        // onClick reads back. The look area gets its own listener instead, which captures bean.
        _holder.reItem.setOnClickListener(this);
        _holder.reItem.setTag(bean);
        _holder.reLook.setTag(bean);
        _holder.reLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnitemClickListener.onLookClickListener(bean);
            }
        });
        // Mode 9527002 replaces prices and sales with the quantity block. Actual is the scanned
        // code count, expected is getTotal_count, and the difference is expected minus actual: 5
        // expected with 3 scanned shows 2, and 3 expected with 5 scanned shows -2.
        if (isTake == 9527002) {
            ((ViewHolder) holder).inventoryLayout.setVisibility(View.VISIBLE); //显示盘点结果
            ((ViewHolder) holder).stockLayout.setVisibility(View.VISIBLE); //显示盘点结果
            ((ViewHolder) holder).progress.setVisibility(View.VISIBLE);
            _holder.count.setVisibility(View.GONE);//商品总数

            ((ViewHolder) holder).reLine.setVisibility(View.GONE);
            ((ViewHolder) holder).totalSales.setVisibility(View.GONE);
            ((ViewHolder) holder).unitPrice.setVisibility(View.GONE);
            ((ViewHolder) holder).Price.setVisibility(View.GONE);

            ((ViewHolder) holder).reLayout.setVisibility(View.GONE);

            ((ViewHolder) holder).actualNum.setText(bean.getGoodCodeList().size() + "");//实际商品量
            ((ViewHolder) holder).expectNum.setText(bean.getTotal_count() + "");//期望商品量
            ((ViewHolder) holder).differencesNum.setText((bean.getTotal_count() - bean.getGoodCodeList().size()) + "");//盈亏商品量
            ((ViewHolder) holder).progress.setVisibility(View.GONE);
            // With errorType 0, the row with 5 expected and 3 scanned shows alllayout. With any
            // other errorType that row hides it, and only rows whose counts match exactly show it.
            if (errorType == 0) {
                if (bean.getGoodCodeList().size() == bean.getTotal_count()) {
                    ((ViewHolder) holder).alllayout.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).alllayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (bean.getGoodCodeList().size() == bean.getTotal_count()) {
                    ((ViewHolder) holder).alllayout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).alllayout.setVisibility(View.GONE);
                }
            }
        } else if (isTake == 9527005) {
            ((ViewHolder) holder).reLayout.setVisibility(View.GONE);
            ((ViewHolder) holder).totalSales.setVisibility(View.GONE);
            ((ViewHolder) holder).reLine.setVisibility(View.GONE);
            ((ViewHolder) holder).stockLayout.setVisibility(View.GONE);
        } else if (isTake == 9527003) {

            // 任一商品码状态为 1 时显示退换货标记
            boolean isGoodStatus = false;
            for (ProductCode bean1 : bean.getGoodCodeList()) {
                if (bean1.getStatus() == 1) {
                    isGoodStatus = true;
                    break;
                }
            }
            UiUtils.loge("退换货状态----" + isGoodStatus);

            if (isGoodStatus) {
                _holder.iconReturn.setVisibility(View.VISIBLE);
            } else {
                _holder.iconReturn.setVisibility(View.GONE);
            }

            // In mode 9527003 a positive getActually_paid replaces the count-times-price total set
            // earlier; a value of zero or below keeps that computed total.
            if (bean.getActually_paid() > 0) {
                _holder.priceCount.setText("￥" + UiUtils.getTwoDecimal(bean.getActually_paid()));
            }

        } else if (isTake == 9527004) {

            ((ViewHolder) holder).reLine.setVisibility(View.GONE);


            ((ViewHolder) holder).reLayout.setVisibility(View.GONE);
            ((ViewHolder) holder).totalSales.setVisibility(View.GONE);

        } else if (isTake == 9527006) {

            ((ViewHolder) holder).reLine.setVisibility(View.GONE);


            ((ViewHolder) holder).reLayout.setVisibility(View.GONE);
            ((ViewHolder) holder).totalSales.setVisibility(View.GONE);


        }


    }


    @Override
    public int getItemCount() {
        return listdata == null ? 0 : listdata.size();
    }

    /**
     * Field names and types must stay in step with the ViewHolder_ViewBinding class, which assigns
     * and clears each field by name.
     */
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
        @BindView(R.id._price1)//销售价
        TextView Price1;

        @BindView(R.id.stockLayout)
        RelativeLayout stockLayout;
        @BindView(R.id.unit_price)
                TextView unitPrice;
        @BindView(R.id._price)//销售价
                TextView Price;
        @BindView(R.id.count)//商品总数
                TextView count;

        @BindView(R.id.actualNum)//实际商品量
                TextView actualNum;
        @BindView(R.id.expectNum)//期望商品量
                TextView expectNum;
        @BindView(R.id.differencesNum)//盈亏商品量
                TextView differencesNum;
        @BindView(R.id.inventoryLayout)
        LinearLayout inventoryLayout;
        @BindView(R.id.alllayout)
        LinearLayout alllayout;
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
        TextView proCount;//商品总数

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

        /**
         * Binding once here means onBindViewHolder only fills in content and never has to look
         * views up.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnitemClickListener = listener;
    }

    /**
     * Depends on the tag set in onBindViewHolder and on a listener already being registered. The
     * SKU passed on is the live element from listdata.
     */
    @Override
    public void onClick(View view) {
        mOnitemClickListener.onItemClickListener((Product_SKU) view.getTag());

    }

    public interface OnItemClickListener {
        void onItemClickListener(Product_SKU bean);

         void onLookClickListener(Product_SKU bean);
    }

    /**
     * When isLoadMore is false the list is replaced; when it is true the new items are appended.
     * In both cases the element references are added to the adapter's own list and every row is
     * redrawn.
     */
    public void setData(List<Product_SKU> data, boolean isLoadMore) {
        if (!isLoadMore) {
            listdata.clear();
        }
        listdata.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Mode 9527003 puts every new SKU at the top, even when a row with the same skuId already
     * exists. Other modes merge by skuId: scanning the same SKU twice gives one row with two
     * codes, and a SKU with no match is appended at the end.
     */
    public void addOne(Product_SKU data, int i) {
        if (isTake == 9527003) {
            listdata.add(0, data);
        } else {
            int itemID = -1;
            // If several rows share the skuId, the last one is used, because the loop does not
            // stop at the first match.
            for (int j = 0; j < listdata.size(); j++) {
                if (listdata.get(j).getSkuId() == data.getSkuId()) {
                    itemID = j;
                }
            }

            if (itemID != -1) {
                List<ProductCode> productCodeList = listdata.get(itemID).getGoodCodeList();
                // Only the first code of the incoming SKU is taken, through clone(), and it is
                // added to the existing row's list.
                productCodeList.add((ProductCode) data.getGoodCodeList().get(0).clone());
                listdata.get(itemID).setGoodCodeList(productCodeList);
            } else {
                listdata.add(data);
            }
        }
        notifyDataSetChanged();
    }


    public void clean() {
        listdata.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps every SKU row but empties its scanned codes, so each row's count and price total show
     * zero.
     */
    public void cleanTake() {
        for (Product_SKU product_sku : listdata) {
            product_sku.getGoodCodeList().clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's changes affect the adapter without notifying it.
     */
    public ArrayList<Product_SKU> getListdata() {
        return listdata;
    }

    /**
     * Returns an empty list in every mode except 9527003. In that mode a SKU is added once for
     * each of its codes with status 1, so a SKU holding two such codes appears twice.
     */
    public ArrayList<Product_SKU> getOldList() {
        ArrayList<Product_SKU> new_list = new ArrayList();
        for (Product_SKU product_sku : listdata) {
            for (ProductCode bean1 : product_sku.getGoodCodeList()) {
                if ((bean1.getStatus() == 1) && isTake == 9527003) {
                    new_list.add(product_sku);
                }
            }
        }
        return new_list;
    }

    /**
     * Redraws all rows because onBindViewHolder reads the filter when it binds each row.
     */
    public void upErrorData(int errorType) {
        this.errorType = errorType;
        notifyDataSetChanged();

    }

    /**
     * Works like getOldList but matches codes with status 0, so it too can list one SKU several
     * times.
     */
    public ArrayList<Product_SKU> getnewList() {
        ArrayList<Product_SKU> new_list = new ArrayList();
        for (Product_SKU product_sku : listdata) {
            for (ProductCode bean1 : product_sku.getGoodCodeList()) {
                if ((bean1.getStatus() == 0) && isTake == 9527003) {
                    new_list.add(product_sku);
                }
            }
        }
        return new_list;
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their old layout until the
     * next refresh.
     */
    public void setTake(int isTake) {
        this.isTake = isTake;
    }
}
