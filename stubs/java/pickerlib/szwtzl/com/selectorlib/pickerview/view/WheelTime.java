// Stand-in for the WheelTime of the private picker library pickerlib.szwtzl.com, which no registry
// serves. Written from the app's callers: it puts NumberPickers for the year (startYear..endYear),
// the month and, unless type is YEAR_MONTH (4), the day into the given layout, and on every turn
// of a wheel (by the user or by its setValue) tells the OnChoiceClickListener the chosen year,
// month (1-12), day and the type.
package pickerlib.szwtzl.com.selectorlib.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class WheelTime {
    /** Only the year and the month are picked. */
    public static final int YEAR_MONTH = 4;

    public interface OnChoiceClickListener {
        void onChoiceClick(int year, int month, int day, int type);
    }

    private final int mType;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private int mStartYear = 1990;
    private int mEndYear = 2100;
    /** The day reported in YEAR_MONTH mode, which has no day wheel. */
    private int mFixedDay = 1;
    private OnChoiceClickListener mListener;
    /** Set while setPicker fills the wheels, which is no choice. */
    private boolean mSilent;

    public WheelTime(View view, int type) {
        mType = type;
        ViewGroup parent = (ViewGroup) view;
        mYear = addWheel(parent);
        mMonth = addWheel(parent);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay = type == YEAR_MONTH ? null : addWheel(parent);
        if (mDay != null) {
            mDay.setMinValue(1);
            mDay.setMaxValue(31);
        }
    }

    private NumberPicker addWheel(ViewGroup parent) {
        NumberPicker picker = new Wheel(parent);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setOnChoiceClickListener(OnChoiceClickListener listener) {
        mListener = listener;
    }

    public void setStartYear(int startYear) {
        mStartYear = startYear;
    }

    public void setEndYear(int endYear) {
        mEndYear = endYear;
    }

    /** Shows the given date; month counts from 0 as in Calendar. The hour and minute have no wheel. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        mSilent = true;
        mYear.setMinValue(mStartYear);
        mYear.setMaxValue(Math.max(mStartYear, mEndYear));
        mYear.setValue(year);
        mMonth.setValue(month + 1);
        mFixedDay = day;
        if (mDay != null) {
            mDay.setMaxValue(daysInMonth());
            mDay.setValue(day);
        }
        mSilent = false;
    }

    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        if (mDay != null) {
            mDay.setWrapSelectorWheel(cyclic);
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void onChoice() {
        if (mSilent || mYear == null || mMonth == null) {
            return;
        }
        int day = mFixedDay;
        if (mDay != null) {
            mDay.setMaxValue(daysInMonth());
            day = mDay.getValue();
        }
        if (mListener != null) {
            mListener.onChoiceClick(mYear.getValue(), mMonth.getValue(), day, mType);
        }
    }

    /** A NumberPicker that reports a choice whether the user or setValue turns it. */
    private class Wheel extends NumberPicker implements NumberPicker.OnValueChangeListener {
        Wheel(ViewGroup parent) {
            super(parent.getContext());
            setOnValueChangedListener(this);
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (getValue() != old) {
                onChoice();
            }
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onChoice();
        }
    }
}
