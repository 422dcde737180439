/*
 * Runs the online consultation screen. onCreate binds the views and attaches an AskServiceAdapter
 * to a vertical RecyclerView, and every onResume asks AskSevicePresenter for the chat history,
 * which comes back through setHistoryask. Questions are typed in a dialog opened from the edit
 * area. Non-empty text goes to sendASK, and a successful send returns through sendOk, which
 * reloads the history. Loading, message and login-expiry callbacks from the presenter are handed
 * to inherited helpers.
 */
package com.meltara.onefox.ui.my.customerService.asksevice;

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
import com.meltara.onefox.application.BaseData;
import com.meltara.onefox.base.BaseActivity;
import com.meltara.onefox.base.MvpActivity;

import java.util.List;

/**
 * 在线咨询
 */

public class AskSeviceActivity extends MvpActivity<AskSevicePresenter> implements AskSeviceView {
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
    @BindView(R.id.sendButton)
    TextView sendButton;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.shopIamge)
    ImageView shopIamge;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.allLayout)
    RelativeLayout allLayout;
    private LinearLayoutManager manager;
    private AskServiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asksevcie);
        // Must run after setContentView so the bound ids exist in the inflated layout; every
        // @BindView field is null before this.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.askservice_title);
        manager=new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        adapter=new AskServiceAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to the screen, so the history is refreshed each
        // time.
        mvpPresenter.getHistoryask();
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
    public void showMgs(String messgage) {

        toastShow(messgage);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    protected AskSevicePresenter createPresenter() {
        return new AskSevicePresenter(this);
    }


    @OnClick({R.id.relativeBack,  R.id.sendButton, R.id.editContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeBack:
                finish();
                break;
            case R.id.sendButton:
                // The send button itself sends nothing and only shows a prompt; questions are
                // entered and sent through the editContent dialog.
                showMgs("请输入您的问题！");
                break;
            case R.id.editContent:
                editPrombelDialog("", "", new BaseActivity.InputStrCallBack() {
                    @Override
                    public void backStr(String title, String content) {
                        // Only an empty string is rejected; text made only of spaces is still
                        // sent.
                        if (content.length()==0) {
                            showMgs("请输入您的问题！");
                        } else {
                            mvpPresenter.sendASK(content);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void setHistoryask(BaseData<List<AskChat>> data) {
        adapter.setData(data.getContent(), false);
        // Jumps to the last row so the end of the loaded history is visible; with five rows it
        // scrolls to index 4.
        list.scrollToPosition(adapter.getItemCount()-1);
    }

    @Override
    public void sendOk(BaseData data) {
        showMgs(getResources().getString(R.string.OK));
        try {
            // Blocks the calling thread for 100 ms before the history is requested again; an
            // interruption is only printed and the reload still runs.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mvpPresenter.getHistoryask();
    }
}
