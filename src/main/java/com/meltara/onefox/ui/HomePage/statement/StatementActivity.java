/*
 * Sales-report screen that shows a category pie chart and a sales line chart for a chosen period.
 * onCreate binds the views, styles the line chart and sets the query range to the current month.
 * onResume and every radio selection ask StatementPresenter for data using the shared startTime,
 * endTime and type fields. The presenter answers through setChartDatas, which fills both charts,
 * or shows an empty state when there are no curve points. The sale and member tiles open
 * DataReportActivity with a "type" extra.
 */
package com.meltara.onefox.ui.HomePage.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.ChartManager;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.TimeUtil;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.HomePage.MyData;
import com.meltara.onefox.ui.HomePage.statement.dataReport.CategoryPieChat;
import com.meltara.onefox.ui.HomePage.statement.dataReport.DataReportActivity;
import com.meltara.onefox.ui.HomePage.statement.dataReport.SaleChartBean;

import java.util.ArrayList;
import java.util.List;

public class StatementActivity extends MvpActivity<StatementPresenter> implements StatementView
          , CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.radio_day)
    RadioButton radioDay;
    @BindView(R.id.radio_week)
    RadioButton radioWeek;
    @BindView(R.id.radio_month)
    RadioButton radioMonth;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_sale)
    ImageView imgSale;
    @BindView(R.id.re_sale)
    RelativeLayout reSale;
    @BindView(R.id.img_member)
    ImageView imgMember;
    @BindView(R.id.re_member)
    RelativeLayout reMember;
    @BindView(R.id.re_big)
    RelativeLayout reBig;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty)
    LinearLayout liEmpty;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.totalNum)
    TextView totalNum;
    /**
     * The line-chart points; this one list is handed to ChartManager.initDataStyle and later
     * cleared and refilled in place, so that reference always holds the current points.
     */
    List<Entry> entries = new ArrayList<>();
    /**
     * The query range sent to the presenter. initViews and the radio handler fill it from
     * TimeUtil, and because onCreate runs before onResume the first request never sees the empty
     * initial values.
     */
    private String startTime = "", endTime = "";
    /**
     * Reused for each tile click; it holds no state between clicks.
     */
    private Intent intent;
    /**
     * The label prefix for the pie centre text and the line-chart legend; its start value matches
     * the day option that the screen opens with.
     */
    private String dayType = "今日销售";
    /**
     * Passed to the presenter unchanged: the day option sets -1, and the week and month options
     * set 0.
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so coming back from DataReportActivity reloads the charts
        // for the current selection.
        mvpPresenter.geteSalerChartList(startTime,endTime,type);
    }

    @Override
    protected StatementPresenter createPresenter() {
        return new StatementPresenter(this);
    }

    private void initViews(){
        tvTitle.setText(R.string.data_report);
        radioDay.setOnCheckedChangeListener(this);
        radioWeek.setOnCheckedChangeListener(this);
        radioMonth.setOnCheckedChangeListener(this);
        tvEmpty.setText(R.string.empty);
        imgEmpty.setVisibility(View.GONE);
        // The line chart is styled once, with the shared entries list, before any data arrives.
        ChartManager.initDataStyle(chart, entries, this);
        // The default range is the same one the day option sets.
        startTime = TimeUtil.getMonthFirstDay();
        endTime = TimeUtil.getMonthLastDay();
        // The header shows the current month through TimeUtil's month format.
        tvTime.setText(TimeUtil.strToMothFormat(TimeUtil.getStringNowMoth()));
    }

    /**
     * The "type" extra picks what DataReportActivity shows: 1 for the member tile and 0 for the
     * sale tile.
     */
    @OnClick({R.id.re_member, R.id.re_sale, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_member:
                intent  = new Intent(this, DataReportActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.re_sale:
                intent = new Intent(this, DataReportActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    /**
     * The listener can also fire when a button becomes unchecked, so the isChecked guard lets only
     * the newly checked button reset the highlight and send a request. All three buttons are
     * greyed with fox_999 first, then the chosen one turns fox_333.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            radioDay.setTextColor(getResources().getColor(R.color.fox_999));
            radioMonth.setTextColor(getResources().getColor(R.color.fox_999));
            radioWeek.setTextColor(getResources().getColor(R.color.fox_999));
            switch (buttonView.getId()) {
                case R.id.radio_day:
                    radioDay.setTextColor(getResources().getColor(R.color.fox_333));
                    startTime = TimeUtil.getMonthFirstDay();
                    endTime = TimeUtil.getMonthLastDay();
                    tvTimeTitle.setText("今日销售曲线");
                    dayType = "今日销售";
                    type = -1;
                    break;
                case R.id.radio_week:
                    radioWeek.setTextColor(getResources().getColor(R.color.fox_333));
                    startTime = TimeUtil.getFirstDayOfWeek();
                    endTime = TimeUtil.getLastDayOfWeek();
                    tvTimeTitle.setText("本周销售曲线");
                    dayType = "本周销售";
                    type = 0;
                    break;
                case R.id.radio_month:
                    radioMonth.setTextColor(getResources().getColor(R.color.fox_333));
                    startTime = TimeUtil.getMonthFirstDay();
                    endTime = TimeUtil.getMonthLastDay();
                    tvTimeTitle.setText("本月销售曲线");
                    dayType = "本月销售";
                    type = 0;
                    break;
                default:
                    break;
            }
            // Sends the values just set; an unknown id falls to default and sends the previous
            // values again.
            mvpPresenter.geteSalerChartList(startTime,endTime,type);
        }
    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loginTokenFailure() {
        // On a token failure, hands over to the base activity's againLogin.
        againLogin();
    }

    /**
     * Builds the pie centre text from the totals. For example, dayType "今日销售", count 12 and paid
     * 300 give "今日销售\n12件\n¥300".
     */
    @Override
    public void setChartDatas(SaleChartBean saleChartBean) {
        String dataStr =dayType+"\n"+saleChartBean.getTotal_map().getCount()+"件\n¥"+
                saleChartBean.getTotal_map().getActually_paid();
        List<PieEntry> pieEntries = new ArrayList<>();
        PieData data = null;
        // Each category becomes one slice sized by its count. Its label is the name, or "其他" when
        // the name is empty, followed by the count and the paid amount. For example, name "A",
        // count 3 and paid 45 give the value 3 with the label "A\n\r3件\n\r¥45".
        if (saleChartBean.getCategory_list().size()>0){
            for (int i = 0; i < saleChartBean.getCategory_list().size();i++){
                pieEntries.add(new PieEntry(saleChartBean.getCategory_list().get(i).getCount(),
                        (StringUtils.isEmpty(saleChartBean.getCategory_list().get(i).getName())?"其他"
                                :saleChartBean.getCategory_list().get(i).getName())+"\n\r"
                                +saleChartBean.getCategory_list().get(i).getCount()+"件\n\r¥"
                                +saleChartBean.getCategory_list().get(i).getActually_paid()));
            }
            data = ChartManager.initSinglePieChart(this, pieChart, pieEntries, dataStr);
        }else{
            // With no categories, one entry of value 1 and an empty label fills the whole pie, and
            // initNoDataPieChart styles it as empty.
            pieEntries.add(new PieEntry(1, ""));
            data = ChartManager.initNoDataPieChart(this, pieChart, pieEntries, dataStr);
        }
        pieChart.setData(data);
        pieChart.invalidate();

        // With no curve points, the empty-state layout replaces the line chart. Otherwise the
        // shared entries list is refilled, and each Entry keeps its MyData as the attached data
        // object.
        if (saleChartBean.getCurve_list().size() == 0){
            liEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }else{
            liEmpty.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            entries.clear();
            for (MyData data1:saleChartBean.getCurve_list()) {
                entries.add(new Entry(data1.getValueX(),data1.getValueY(),data1));
            }
            // The legend reads dayType followed by "曲线".
            LineData data1 = ChartManager.initSingleLineChart(this,chart,entries,dayType+"曲线",0);
            chart.setData(data1);
            chart.invalidate();
        }
    }
}
