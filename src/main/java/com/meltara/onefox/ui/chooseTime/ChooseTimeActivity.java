/*
 * Lets the user pick either a month or a start and end day on a wheel picker, shows the choice as
 * zero-padded text, and returns it to the caller as a result. onCreate reads activityType and
 * calls defulTime, which inflates a fresh picker into mParentlayout and fills in today's value.
 * The picker reports each choice back through onChoiceClick. Tapping the start or end row sets the
 * timetype field, which decides which day field onChoiceClick writes. The confirm click checks the
 * fields, packs them into an Intent and finishes.
 */
package com.meltara.onefox.ui.chooseTime;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.base.BaseActivity;

import java.util.Calendar;

import pickerlib.szwtzl.com.selectorlib.pickerview.view.WheelTime;

public class ChooseTimeActivity extends BaseActivity implements WheelTime.OnChoiceClickListener {
    @BindView(R.id.switchate)
    TextView switchate;
    @BindView(R.id.mParentlayout)
    LinearLayout mParentlayout;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.monthLayout)
    RelativeLayout monthLayout;
    @BindView(R.id.startLayout)
    RelativeLayout startLayout;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.endLine)
    TextView endLine;
    @BindView(R.id.endLayout)
    RelativeLayout endLayout;
    @BindView(R.id.dayLayout)
    RelativeLayout dayLayout;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.startLine)
    TextView startLine;
    private LayoutInflater mLayountInflater;
    WheelTime wheelTime;
    /**
     * 0 sends picker choices to startTime and 1 sends them to endTime. Only the start and end rows
     * change it, so it keeps its value across a mode switch.
     */
    private int timetype = 0;
    /**
     * Read once in onCreate. The default 0 allows switching between month and day mode, and any
     * other value fixes day mode.
     */
    private int activityType = 0;
    /**
     * Holds the picker now attached to mParentlayout, so the switch click can remove it before a
     * new one is added.
     */
    private LinearLayout linearlayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_time);
        ButterKnife.bind(this);
        mLayountInflater = LayoutInflater.from(this);
        activityType = getIntent().getIntExtra("activityType", 0);
        if (activityType == 0) {
            switchate.setVisibility(View.VISIBLE);
            defulTime(4);
        } else {
            switchate.setVisibility(View.GONE);
            monthLayout.setVisibility(View.GONE);
            dayLayout.setVisibility(View.VISIBLE);
            defulTime(1);
        }
    }

    /**
     * The parameter shadows the timetype field, so the field is left unchanged. A value of 4 fills
     * monthText and any other value fills startTime. Each call adds another picker, so callers
     * must remove the previous one first.
     */
    private void defulTime(int timetype) {
        linearlayout = (LinearLayout) mLayountInflater.inflate(R.layout.activity_time_picker, null);
        mParentlayout.addView(linearlayout);
        LinearLayout timepicker = (LinearLayout) linearlayout.findViewById(R.id.timepicker);
        wheelTime = new WheelTime(timepicker, timetype);
        wheelTime.setOnChoiceClickListener(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int wheelCurrentYear = calendar.get(Calendar.YEAR);
        int wheelCurrentMonth = calendar.get(Calendar.MONTH);
        int wheelCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int wheelCurrentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int wheelCurrentMinute = calendar.get(Calendar.MINUTE);
        // The wheel spans seven years, from six years before the current year up to the current
        // year, and opens on the present moment.
        wheelTime.setStartYear(wheelCurrentYear - 6);
        wheelTime.setEndYear(wheelCurrentYear);
        wheelTime.setPicker(wheelCurrentYear, wheelCurrentMonth, wheelCurrentDay, wheelCurrentHour, wheelCurrentMinute);
        wheelTime.setCyclic(false);

        if (4 == timetype) {
            // Calendar months count from 0, so a raw 8 prints as -09 and a raw 9 prints as -10.
            // The test is on the raw value, which is why it compares against 9.
            if (wheelCurrentMonth < 9) {
                monthText.setText(wheelCurrentYear + "-0" + (wheelCurrentMonth + 1));
            } else {
                monthText.setText(wheelCurrentYear + "-" + (wheelCurrentMonth + 1));
            }
        } else {
            String month;
            String day;
            if ((wheelCurrentMonth + 1) < 10) {
                month = "0" + (wheelCurrentMonth + 1);
            } else {
                month = "" + (wheelCurrentMonth + 1);
            }
            if (wheelCurrentDay < 10) {
                day = "0" + wheelCurrentDay;
            } else {
                day = "" + wheelCurrentDay;
            }
            // Only startTime is filled here. endTime keeps its old text until the end row is
            // tapped or the picker reports a choice.
            startTime.setText(wheelCurrentYear + "-" + month + "-" + day);
        }
    }

    @OnClick({R.id.endLayout, R.id.startLayout, R.id.switchate, R.id.relactiveRegistered, R.id.relativeBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endLayout:
                timetype = 1;
                startTime.setTextColor(getResources().getColor(R.color.fox_333));
                endTime.setTextColor(getResources().getColor(R.color.fox_007aff));
                startLine.setBackgroundColor(getResources().getColor(R.color.fox_333));
                endLine.setBackgroundColor(getResources().getColor(R.color.fox_007aff));
                // On the first visit to the end row it is filled with today's date, so the
                // day-mode check on confirm can pass without scrolling the wheel.
                if (endTime.getText().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int wheelCurrentYear = calendar.get(Calendar.YEAR);
                    int wheelCurrentMonth = calendar.get(Calendar.MONTH);
                    int wheelCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
                    String month;
                    String day;
                    if (wheelCurrentMonth < 9) {
                        month = "0" + (wheelCurrentMonth + 1);
                    } else {
                        month = "" + (wheelCurrentMonth + 1);
                    }
                    if (wheelCurrentDay < 10) {
                        day = "0" + wheelCurrentDay;
                    } else {
                        day = "" + wheelCurrentDay;
                    }
                    endTime.setText(wheelCurrentYear + "-" + month + "-" + day);
                }
                break;
            case R.id.startLayout:
                timetype = 0;
                startTime.setTextColor(getResources().getColor(R.color.fox_007aff));
                endTime.setTextColor(getResources().getColor(R.color.fox_333));
                startLine.setBackgroundColor(getResources().getColor(R.color.fox_007aff));
                endLine.setBackgroundColor(getResources().getColor(R.color.fox_333));

                break;
            case R.id.switchate:
                // The old picker is removed first because defulTime always adds a new one. The
                // label text is both what is shown and the only record of the current mode.
                mParentlayout.removeView(linearlayout);
                if (switchate.getText().equals("按月选择")) {
                    monthLayout.setVisibility(View.GONE);
                    dayLayout.setVisibility(View.VISIBLE);
                    switchate.setText("按日选择");
                    defulTime(1);
                } else {
                    monthLayout.setVisibility(View.VISIBLE);
                    dayLayout.setVisibility(View.GONE);
                    switchate.setText("按月选择");
                    defulTime(4);
                }
                break;
            case R.id.relactiveRegistered:
                // When activityType is 1, both dates are required. Otherwise both are required
                // only while the label reads 按日选择, and month mode is never checked.
                if (1 == activityType) {
                    if (StringUtils.isEmpty(startTime.getText().toString()) || StringUtils.isEmpty(endTime.getText().toString())) {
                        toastShow("请选择时间段");
                        return;
                    }
                } else {
                    if (switchate.getText().equals("按日选择") && (StringUtils.isEmpty(startTime.getText().toString()) || StringUtils.isEmpty(endTime.getText().toString()))) {
                        toastShow("请选择开始时间或结束时间");
                        return;
                    }

                }
                Intent intent = new Intent();
                // All three texts are sent whatever the mode, so the caller must read type. It is
                // 1 for month mode and 2 for a day range, and always 2 when activityType is 1.
                intent.putExtra("startTime", startTime.getText());
                intent.putExtra("endTime", endTime.getText());
                intent.putExtra("monthTime", monthText.getText());
                if (1 == activityType) {
                    intent.putExtra("type", 2);
                } else if (switchate.getText().equals("按月选择")) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 2);
                }
                setResult(11, intent);
                finish();
                break;
            case R.id.relativeBack:
                finish();
                break;
        }
    }

    @Override
    public void onChoiceClick(int startTime, int endTime, int monthTime, int dayTime) {
        String nowMonth;
        String nowDay;
        if (4 == dayTime) {
            if (endTime < 10) {
                monthText.setText(startTime + "-0" + endTime);
            } else {
                monthText.setText(startTime + "-" + endTime);
            }
        } else {
            if (endTime < 10) {
                nowMonth = "0" + endTime;
            } else {
                nowMonth = "" + endTime;
            }
            if (monthTime < 10) {
                nowDay = "0" + monthTime;
            } else {
                nowDay = "" + monthTime;
            }
            if (timetype == 0) {
                this.startTime.setText(startTime + "-" + nowMonth + "-" + nowDay);
            } else {
                this.endTime.setText(startTime + "-" + nowMonth + "-" + nowDay);
            }
        }
    }
}
