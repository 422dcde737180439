package com.meltara.onefox.reports;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.HomePage.HomePageFragment;
import com.meltara.onefox.ui.HomePage.statement.StatementActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.chooseTime.ChooseTimeActivity;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import shopserver.Store;

/**
 * The way to the reports (log in as the owner, tap the Home tab's sales curve) and what happened in the shop on the
 * days a report covers: members joining and cash sales, made through the server stand-in's endpoints with its clock
 * set to that moment.
 */
final class Reports {
    /** Seed SKUs: 1 a T-shirt (上装) at 59.00, 2 jeans (下装) at 199.00. */
    static final int TEE = 1, JEANS = 2;


    private Reports() {
    }

    /** Logs in as the owner and opens the statement by tapping the Home tab's sales curve. */
    static StatementActivity statement() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                home = f.getView();
            }
        }
        final View chart = home.findViewById(R.id.chart);
        AppDriver.until(() -> ((LineChart) chart).getData());
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        return AppDriver.follow(main, StatementActivity.class);
    }

    /** Picks a month in the report's period picker and hands the choice back to the report. */
    static void pickMonth(Activity report, YearMonth month) {
        AppDriver.click(report, R.id.btn_time);
        ChooseTimeActivity choose = AppDriver.follow(report, ChooseTimeActivity.class);
        wheels(choose, month.getYear(), month.getMonthValue());
        AppDriver.click(choose, R.id.relactiveRegistered);
        AppDriver.result(choose, report);
    }

    /** Turns the picker's wheels (year, month and, if shown, day) to the given values. */
    static void wheels(ChooseTimeActivity choose, int... values) {
        ViewGroup wheels = choose.findViewById(R.id.timepicker);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
    }

    /** The texts of the view {@code id} in each row of a list, top to bottom. */
    static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String centre(Activity screen) {
        CharSequence text = ((PieChart) screen.findViewById(R.id.pieChart)).getCenterText();
        return text == null ? "" : text.toString();
    }

    /** The pie's slice labels. */
    static List<String> slices(Activity screen) {
        List<String> labels = new ArrayList<>();
        PieData data = ((PieChart) screen.findViewById(R.id.pieChart)).getData();
        for (PieEntry e : data.getDataSetByIndex(0).getValues()) {
            labels.add(e.getLabel());
        }
        return labels;
    }

    /** A new member (no phone) who joined at that moment; its id. */
    static int member(LocalDateTime joined, String name) {
        JSONObject info = new JSONObject().fluentPut("name", name);
        return at(joined, () -> AppDriver.post("talmenex-shop-member/vip/addOReditVIPInfos/v1.0.0",
                new FormBody.Builder().add("jsonData", info.toJSONString()).build())).getIntValue("id");
    }

    /** Puts {@code units} new units of a SKU on the shelf and sells them for cash to a member (0: none) at that moment. */
    static void sell(LocalDateTime time, int vipId, int skuId, int units) {
        at(time, () -> {
            Store store = AppDriver.server().store();
            List<String> codes = new ArrayList<>();
            synchronized (store) {
                Store.StockRecord in = store.newRecord(0, Store.PURCHASE_IN, 2);
                for (String code : store.nextCodes(skuId, units)) {
                    store.item(code, skuId);
                    in.codes.add(code);
                    store.move(code, skuId, +1, Store.PURCHASE_IN, "record", in.id);
                    codes.add(code);
                }
            }
            JSONArray list = new JSONArray();
            JSONArray paid = new JSONArray();
            for (String code : codes) {
                list.add(new JSONObject().fluentPut("goods_sn", code));
                paid.add(new JSONObject().fluentPut("goods_code", code));
            }
            JSONObject order = AppDriver.post("talmenex-shop-business/businessSaleOrder/createSaleOrder",
                    json(new JSONObject().fluentPut("goods_sn_list", list)));
            return AppDriver.post("talmenex-shop-business/businessSaleOrder/paySaleOrder", json(new JSONObject()
                    .fluentPut("order_id", order.getIntValue("order_id")).fluentPut("payment_type", 4)
                    .fluentPut("vip_id", vipId).fluentPut("goods_list", paid)));
        });
    }

    private interface Call {
        JSONObject run();
    }

    /** Runs the call with the server's clock standing at that moment. */
    private static JSONObject at(LocalDateTime time, Call call) {
        Store store = AppDriver.server().store();
        Clock before = store.clock;
        store.clock = Clock.fixed(time.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        try {
            return call.run();
        } finally {
            store.clock = before;
        }
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString());
    }
}
