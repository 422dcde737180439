/*
 * Runs an SKU search screen: every change to the search text asks the presenter for matching
 * labels in the category given by the intent. Results arrive in searchOK, and further pages come
 * through onLoadMore and setMoreOK, all filling one adapter. A search that returns results adds
 * its text to a history kept in SharedPreferences per shop and shown as tags. Tapping a tag reruns
 * that search, and tapping a result opens a detail or a pick screen, depending on the "type"
 * extra.
 */
package com.meltara.onefox.ui.Storage.SearchSKU;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.meltara.onefox.R;
import com.meltara.onefox.Utils.StringUtils;
import com.meltara.onefox.Utils.UiUtils;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.base.LoadMoreView;
import com.meltara.onefox.base.MvpActivity;
import com.meltara.onefox.base.RefreshHeadView;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Storage.findGoods.FindGoodsActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SKUsearchActivity extends MvpActivity<SKUsearchPresenter> implements SKUsearchView, OnLoadMoreListener, SeachSKUListAdapter.OnItemClickListener {
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search_clean_input)
    RelativeLayout btnSearchCleanInput;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.tg_history_seach)
    TagGroup tgHistorySeach;
    @BindView(R.id.btn_delete)
    RelativeLayout btnDelete;
    @BindView(R.id.re_top)
    RelativeLayout reTop;
    @BindView(R.id.re_history)
    RelativeLayout reHistory;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeadView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RelativeLayout swipeTarget;
    @BindView(R.id.activity_order_history_search)
    RelativeLayout activityOrderHistorySearch;
    private Intent intent;
    private SeachSKUListAdapter adapter;
    private List<String> tabTitle = new ArrayList<String>();

    private int CategoryId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_search);
        ButterKnife.bind(this);
        // Only pulling up to load more is used, not pulling down to refresh.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit with text left sends a search, so typing "abc" sends three requests,
                // for "a", "ab" and "abc".
                if (s.length() > 0) {
                    btnSearchCleanInput.setVisibility(View.VISIBLE);
                    mvpPresenter.searchSKU(s.toString(), CategoryId);
                    layoutHistory.setVisibility(View.GONE);
                } else {
                    btnSearchCleanInput.setVisibility(View.INVISIBLE);
                    adapter.clean();
                    layoutHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        btnCancel.setVisibility(View.VISIBLE);
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SeachSKUListAdapter(this);
        listview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        LoadListHistory();
        tgHistorySeach.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String text) {
                // setText triggers the watcher above, so tapping a history tag runs a search for
                // that text.
                editSearch.setText(text);
                onFocusChange(false, editSearch);
            }
        });
        // Both extras default to 0 when absent, meaning no category and the goods-info behaviour
        // on item click.
        CategoryId = getIntent().getIntExtra("CategoryId", 0);
      type =  getIntent().getIntExtra("type",0);
    }

    @Override
    protected SKUsearchPresenter createPresenter() {
        return new SKUsearchPresenter(this);
    }

    @Override
    public void loginTokenFailure() {
        againLogin();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the load-more footer, including when a request finishes without new data.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showMgs(String msg) {
        toastShow(msg);
    }

    @OnClick({R.id.btn_search_clean_input, R.id.btn_cancel, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search_clean_input:
                // Clearing the text also runs the watcher's empty branch, which shows the history
                // again.
                editSearch.setText("");
                adapter.clean();
                break;
            case R.id.btn_cancel:
                finish();
                overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
                break;
            case R.id.btn_delete://删除历史
                // Saving the empty list writes a count of 0, so the old item keys are ignored on
                // the next load.
                tabTitle.clear();
                saveListHistory();
                tgHistorySeach.setTags();
                break;
        }
    }

    @Override
    public void searchOK(List<Lable> s) {
        // The flag is false for a fresh search and true for a load-more page.
        adapter.setData(s, false);
        // Only searches that found something enter the history, using the text in the box when the
        // response arrives.
        if (s.size() > 0) {
            tabTitle.add(editSearch.getText().toString());
            saveListHistory();
            // Reloading from storage refreshes the tags and the history section's visibility from
            // what was just saved.
            LoadListHistory();
        }

    }

    @Override
    public void setMoreOK(List<Lable> s) {
        swipeToLoadLayout.setLoadingMore(false);
        adapter.setData(s, true);
    }

    @Override
    public void onLoadMore() {
        // Paging is skipped on empty text; the loading footer is then turned off here.
        String key = editSearch.getText().toString();
        if (!StringUtils.isEmpty(key)) {
            mvpPresenter.searchSKUMOre(key, CategoryId);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Any value other than 1 takes the goods-info branch.
     */
    int type =0;//0，货品信息，1.选择SKU
    @Override
    public void onItemClickListener(Lable lable) {
        if (type ==1){//选择SKU
            Intent intent=new Intent(this, FindGoodsActivity.class);
            intent.putExtra("lable",lable);
            startActivity(intent);
        }else{//货品信息
            Intent intent=new Intent(this, LableInfoActivity.class);
            intent.putExtra("lable",lable);
            intent.setAction("SKU详情");
            startActivity(intent);
            overridePendingTransition(R.anim.ac_out, R.anim.ac_in);
        }

    }

    @Override
    public void onLookClickListener(Lable lable) {
        // A label with no goods codes opens no popup.
        if (lable.getGoodCodeList().size()>0){
            showPopupWindowCodes(this,lable.getGoodCodeList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is written once more on exit, so the stored list matches tabTitle.
        saveListHistory();
        onFocusChange(false, editSearch);
    }

    //历史记录
    private void saveListHistory() {
        // The file name includes the shop id, so each shop keeps its own history; mode 0 is
        // private to the app.
        SharedPreferences preferences = getSharedPreferences("EnvironDataList_App" + AppRequestInfo.shopId, 0);
        SharedPreferences.Editor editor = preferences.edit();
        tabTitle = UiUtils.removeDuplicateWithOrder(tabTitle);
        // Stored layout: ["shirt","cap"] becomes EnvironNums=2, item_0="shirt", item_1="cap".
        editor.putInt("EnvironNums", tabTitle.size());
        for (int i = 0; i < tabTitle.size(); i++) {
            editor.putString("item_" + i, tabTitle.get(i));
        }
        // commit writes synchronously, so the following LoadListHistory in searchOK reads the new
        // values.
        editor.commit();
    }

    //载入
    private void LoadListHistory() {
        // Clearing first keeps a reload from appending a second copy of the stored entries.
        tabTitle.clear();
        SharedPreferences preferences = getSharedPreferences("EnvironDataList_App" + AppRequestInfo.shopId, 0);
        int num = preferences.getInt("EnvironNums", 0);
        for (int i = 0; i < num; i++) {
            // A count larger than the stored items adds null entries for the missing keys.
            String content = preferences.getString("item_" + i, null);
            tabTitle.add(content);
        }
        tgHistorySeach.setTags(tabTitle);
        // The history block is hidden when nothing is stored.
        if (tabTitle.size() == 0) {
            reHistory.setVisibility(View.GONE);
        } else {
            reHistory.setVisibility(View.VISIBLE);
        }
    }
}
