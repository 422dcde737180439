/*
 * Exercises the SKU search screen in two ways. One test types a keyword, reopens the screen and
 * reuses the keyword from the search history, then opens the chosen SKU's detail screen. The other
 * connects a KE003 reader made by CSReaderFactory, searches by a SKU's serial and runs the
 * find-goods screen. The reader sees the tags listed in the system property
 * SwingAPI.TAGS_PROPERTY, which is why tearDown clears that property and closes the reader the
 * test kept in a field.
 */
package com.meltara.onefox.storage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.talmenex.reader.CSReaderFactory;
import cn.com.talmenex.reader.ke003.SwingAPI;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Lable;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.findGoods.FindGoodsActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.Store;

/** Search SKUs by keyword, with the search history; find the pieces of a chosen SKU with the reader. */
@RunWith(RobolectricTestRunner.class)
public class SkuSearchTest {
    /**
     * Set only by the reader test, so tearDown can close the reader it created; stays null in the
     * keyword test.
     */
    private AppRequestInfo app;

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the tag list is cleared to keep it out of
        // later tests.
        System.clearProperty(SwingAPI.TAGS_PROPERTY);
        if (app != null && app.helper.reader != null) {
            app.helper.reader.closeReader();
        }
    }

    @Test
    public void keywordFindsSkuKeepsHistoryAndOpensItsInfo() {
        View tab = StorageTabTest.storageTab();
        MainActivity main = (MainActivity) tab.getContext();
        tab.findViewById(R.id.search_bar).performClick();
        SKUsearchActivity search = AppDriver.follow(main, SKUsearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("牛仔");
        Steps.shows(search.findViewById(R.id.listview), "修身牛仔裤");
        // Finishing the screen and opening it again checks that the keyword was kept as history,
        // not merely left in the field.
        search.finish();

        tab.findViewById(R.id.search_bar).performClick();
        search = AppDriver.follow(main, SKUsearchActivity.class);
        Steps.tap(search.findViewById(R.id.tg_history_seach), "牛仔");
        // Tapping the history entry puts the keyword back into the search field.
        assertEquals("牛仔", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        Steps.tap(search.findViewById(R.id.listview), "修身牛仔裤");
        LableInfoActivity info = AppDriver.follow(search, LableInfoActivity.class);
        // The detail screen receives this action string and the chosen SKU in the lable extra.
        assertEquals("SKU详情", info.getIntent().getAction());
        assertEquals("修身牛仔裤", ((Lable) info.getIntent().getSerializableExtra("lable")).getName());
    }

    @Test
    public void chosenSkuIsFoundByTheReader() {
        Store store = AppDriver.server().store();
        Store.Sku jeans = store.sku(2);
        List<String> codes = store.stockCodes(jeans.id);
        View tab = StorageTabTest.storageTab();
        // one piece of the SKU and a tag of something else are in the reader's field
        System.setProperty(SwingAPI.TAGS_PROPERTY, codes.get(0) + "AAAA," + "E2801160600002084F1C3A5B");
        MainActivity main = (MainActivity) tab.getContext();
        app = (AppRequestInfo) main.getApplication();
        app.helper.reader = CSReaderFactory.createReader(app, "KE003");
        app.helper.connectReader("00:11:22:AA:BB:CD");

        // relativeBack on the Storage tab opens the same search screen that search_bar opens in
        // the keyword test.
        tab.findViewById(R.id.relativeBack).performClick();
        SKUsearchActivity search = AppDriver.follow(main, SKUsearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText(jeans.serial);
        Steps.tap(search.findViewById(R.id.listview), "修身牛仔裤");
        FindGoodsActivity find = AppDriver.follow(search, FindGoodsActivity.class);
        // The count shown is the size of the store's stock code list for the SKU, and nothing is
        // reported found before a search starts.
        assertEquals("在库商品码 " + codes.size() + " 个", text(find, R.id.goodsCodes));
        assertEquals("未找到", text(find, R.id.tvResult));

        // btnStart toggles: the first click starts finding and relabels the button, and the second
        // stops finding and restores the label.
        AppDriver.click(find, R.id.btnStart);
        assertEquals("停止查找", text(find, R.id.btnStart));
        // Only the first tag in the property belongs to this SKU, so with N stock codes the screen
        // must reach exactly 1 of N; for three codes that is 已找到 1/3 件.
        Steps.shows(Steps.root(find), "已找到 1/" + codes.size() + " 件");
        AppDriver.click(find, R.id.btnStart);
        assertEquals("开始查找", text(find, R.id.btnStart));
    }

    /**
     * Casts without a check, so the id must name a TextView in that activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
