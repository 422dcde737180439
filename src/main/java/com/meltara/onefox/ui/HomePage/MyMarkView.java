/*
 * Chart marker that shows the highlighted point's value in a small layout. For candle entries it
 * shows the high value as a whole number with thousands separators. For any other entry it shows
 * the count from the entry's MyData followed by a unit suffix.
 */
package com.meltara.onefox.ui.HomePage;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.meltara.onefox.R;

public class MyMarkView extends MarkerView {
    private TextView tvMarkText ;
    public MyMarkView(Context context) {
        super(context, R.layout.mark_view);
        tvMarkText = (TextView) findViewById(R.id.tvMarkText);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry)
        {
            CandleEntry entry = (CandleEntry)e;
            tvMarkText.setText(""+Utils.formatNumber(entry.getHigh(), 0, true));
        }
        else
        {
           // Non-candle entries must carry a MyData as their data object. Any other object fails
           // this cast, and a missing one fails on getCount.
           MyData data= (MyData) e.getData();
            tvMarkText.setText(data.getCount()+"件");
        }


    }
}
