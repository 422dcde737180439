/*
 * Shows the label style templates and returns the one the user picks to the calling screen. Each
 * resume asks the presenter for styles, which arrive through setStyles and fill the adapter.
 * Tapping a row's check image marks that style through onItemClickListener. Submit reads the
 * checked style back from the adapter and returns its tag id and name, while back closes without a
 * result.
 */
package com.meltara.onefox.ui.Storage.buyLable.chooseStyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择标签样式（模板）
 */
public class ChooseLableStyleActivity extends MvpActivity<ChooseLableStylePresenter> implements ChooseLableStyleView, StyleAdapter.OnItemClickListener {

    /**
     * Last list received from the presenter, which is null until setStyles first runs. It holds
     * the same Style objects as the adapter, so check flags set on it are what the adapter draws.
     */
    List<Style> list;
    private StyleAdapter adapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.relativeBack)
    RelativeLayout relativeBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.relactiveRegistered)
    RelativeLayout relactiveRegistered;
    @BindView(R.id.head_top)
    RelativeLayout headTop;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.re_big)
    RelativeLayout reBig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lable_style);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.shop_cart_lable_style));
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StyleAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnItemClinckLisenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so the styles are reloaded and the
        // adapter's items replaced each time the screen returns to the foreground.
        mvpPresenter.getstyles();
    }

    @Override
    protected ChooseLableStylePresenter createPresenter() {
        return new ChooseLableStylePresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMgs(String msg) {

    }

    @Override
    public void loginTokenFailure() {

        againLogin();
    }


    @Override
    public void setStyles(List<Style> list) {
        this.list = list;
        adapter.setData(list, false);
    }

    @OnClick({R.id.relativeBack, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.btn_submit:
                ArrayList<Style> listdata = adapter.getListdata();
                // Zero doubles as the no-selection marker, so a style whose tag id is 0 is treated
                // as nothing chosen.
                int tag = 0;
                String name = "";
                // If several items were checked, the last one in list order wins.
                for (Style mod : listdata) {
                    if (mod.isCheck()) {
                        tag = mod.getTagId();
                        name = mod.getName();
                    }
                }
                if (tag == 0) {
                    toastShow("请选择标签样式");
                } else {
                    UiUtils.log("选择的标签样式id：" + tag);
                    Intent intent = new Intent();
                    intent.putExtra("styleId", tag);
                    intent.putExtra("name", name);
                    // The caller receives the choice in the extras styleId (int) and name
                    // (String), with result code 787.
                    setResult(787, intent);
                    finish();
                }

                break;
        }
    }

    @Override
    public void onItemClickListener(Style bean) {
        // Matches by tag id rather than object identity, so every item sharing the tapped id is
        // checked and all others are cleared. The adapter is then refilled so the check images
        // redraw.
        for (Style b : list) {
            if (b.getTagId() == bean.getTagId()){
                b.setCheck(true);
            }else {
                b.setCheck(false);
            }
        }
        adapter.setData(list,false);

    }
}
