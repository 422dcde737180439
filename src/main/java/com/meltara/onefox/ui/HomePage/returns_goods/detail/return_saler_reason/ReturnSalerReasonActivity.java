/*
 * Screen where the user picks a return reason from a three-column grid and may type their own
 * text, then sends the choice back as the activity result. Each onResume asks the presenter to
 * load the reason types, and the presenter answers through getBackType, which stores the list and
 * fills the grid. A grid tap marks that reason as selected and remembers it in bean. The
 * right-hand header area then returns the reason id and text, or only shows a toast if no reason
 * is chosen.
 */
package com.meltara.onefox.ui.HomePage.returns_goods.detail.return_saler_reason;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.application.Constant;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.ui.my.customerService.opinion.OpinionTypeAdapter;
import com.meltara.onefox.ui.my.customerService.opinion.OptionBackType;

import java.util.List;

public class ReturnSalerReasonActivity extends MvpActivity<ReturnSalerReasonPresenter>
        implements ReturnSalerReasonView, OpinionTypeAdapter.OnItemClickListener {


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
    @BindView(R.id.grideList)
    RecyclerView grideList;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.submitButton)
    TextView submitButton;
    private OpinionTypeAdapter opinionTypeAdapter;
    /**
     * The chosen reason; on submit, an id of 0 counts as no reason picked.
     */
    private OptionBackType bean = new OptionBackType();
    /**
     * The last reason list from the presenter; it stays null until getBackType has run, and grid
     * taps walk it to move the selection.
     */
    private List<OptionBackType> data;

    @Override
    protected ReturnSalerReasonPresenter createPresenter() {
        return new ReturnSalerReasonPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_reason);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.reasons_return);
        tvRight.setText(R.string.submit_);
        editContent.setHint(R.string.reasons_return_edit);
        grideList.setLayoutManager(new GridLayoutManager(this, 3));
        opinionTypeAdapter = new OpinionTypeAdapter(this);
        grideList.setAdapter(opinionTypeAdapter);
        opinionTypeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the reasons again and
        // getBackType refills the grid from the new list.
        mvpPresenter.getBackType();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMgs(String s) {
        toastShow(s);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }


    @OnClick({R.id.relativeBack, R.id.relactiveRegistered})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.relactiveRegistered:
                // The right-hand header area acts as submit; with no reason chosen it only shows a
                // toast asking the user to choose a return reason.
                if (bean.getId() == 0) toastShow("请选择退货理由");
                else {
                    intent = new Intent();
                    intent.putExtra("id", bean.getId());
                    // Returns the typed text when the box is not empty, otherwise the chosen
                    // reason's name; an empty box with reason name X returns X.
                    intent.putExtra("str", (StringUtils.isEmpty(editContent.getText().toString()) ? "" + bean.getName()
                            : "" + editContent.getText().toString()));
                    // The result is returned under Constant.RESULT_RETURN_RESSION, so the caller
                    // must check that code.
                    setResult(Constant.RESULT_RETURN_RESSION, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onUserDeviceItemClick(OptionBackType bean) {

        // Marks as selected only the items whose id equals the tapped one and clears all others,
        // so the refresh below highlights just that reason.
        for (int i = 0; i < data.size(); i++) {
            if (bean.getId() == data.get(i).getId()) data.get(i).setSelected(true);
            else data.get(i).setSelected(false);
        }
        this.bean = bean;
        opinionTypeAdapter.setData(data, false);
    }

    @Override
    public void getBackType(BaseData<List<OptionBackType>> bean) {
        // Keeps the list for tap handling, then gives the same content to the adapter.
        data = bean.getContent();
        opinionTypeAdapter.setData(bean.getContent(), false);
    }
}
