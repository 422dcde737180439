/*
 * Reads a serialized ProductCode list from the launching Intent and hands it to a
 * ProductCodesAdapter shown in a vertical RecyclerView. Tapping the back bar finishes the screen.
 */
package com.meltara.onefox.ui.HomePage.Bill.error;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.ui.HomePage.ProductCodesAdapter;
import com.meltara.onefox.ui.ProductCode;

import java.util.List;

/**
 * Shows the goods codes that failed while scanning, passed in the extra "list" (newest first),
 * with their sold state as the codes popup shows it.
 */
public class ErrorScanActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.listview)
    RecyclerView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the bound views are used below.
        setContentView(R.layout.activity_error_scan);
        tvTitle.setText(R.string.cls_error_scan_title);
        // Unchecked cast: the caller must put a serializable List of ProductCode under "list", and
        // a missing extra gives null.
        List<ProductCode> list = (List<ProductCode>) getIntent().getSerializableExtra("list");
        listview.setLayoutManager(new LinearLayoutManager(this));
        ProductCodesAdapter adapter = new ProductCodesAdapter(this);
        // The adapter is attached to the list before its data is set.
        listview.setAdapter(adapter);
        adapter.setData(list, false);
    }

    @OnClick(R.id.relativeBack)
    public void onViewClicked() {
        finish();
    }
}
