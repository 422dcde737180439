/*
 * Drives the SKU editor reached from the Storage tab against the shop server's Store: a new SKU
 * with its own clothing category, colour, body type and gallery photo is saved, listed, found by
 * search and edited, and the editor's checks for missing input are exercised. The gallery is a
 * ContentProvider registered under the media authority that answers every query with one PNG
 * written by newSkuEditor, so the photo picker has a real file to list. Tests move between screens
 * with AppDriver.follow, fill dialogs and lists through Steps, and hand each picker's result back
 * to the screen that opened it with Steps.result. After saving, assertions read the Store's SKUs,
 * reference lists and uploads.
 */
package com.meltara.onefox.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.Storage.SearchSKU.SKUsearchActivity;
import com.meltara.onefox.ui.Storage.buyLable.ChooseBuyLableActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.EditSKUorLableActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_category.ChoiceClothCategoryActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.choice_cloth_color.ChoiceClothColorActivity;
import com.meltara.onefox.ui.Storage.edit_sku_or_lable.size.SizeActivity;
import com.meltara.onefox.ui.Storage.lable_info.LableInfoActivity;
import com.meltara.onefox.ui.choosePhoto.ChoosePhotoActivity;
import com.meltara.onefox.ui.choosePhoto.photolook.PhotoLookActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import shopserver.Store;

/**
 * A new SKU with a new clothing category, a new colour, a new size and one photo from the gallery
 * lists under its statistics category, is found by search, and after an edit shows the new price; the screen's own
 * checks catch what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSkuTest {

    /** The device's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by newSkuEditor before the provider is registered; query returns it as the picture's
         * file path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns are those of a MediaStore image query; uri, projection, selection and
            // sort are all ignored, so every query gets this same one-row cursor.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.ORIENTATION});
            c.addRow(new Object[]{7, 1, "Camera", path, 1700000000000L, 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, the format newSkuEditor writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no uri, and delete and update change no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newSkuWithNewCategoryColourSizeAndPhotoIsListedFoundAndEdited() throws Exception {
        Store store = AppDriver.server().store();
        // The Storage tab's context is the MainActivity, which later opens the manage and search
        // screens.
        View tab = StorageTabTest.storageTab();
        MainActivity main = (MainActivity) tab.getContext();
        EditSKUorLableActivity edit = newSkuEditor(tab);

        ((EditText) edit.findViewById(R.id.edit_name)).setText("防晒风衣");
        AppDriver.click(edit, R.id.salePriceLay);
        // The price is typed in yuan and saved in cents, so 199 becomes the 19900 checked after
        // saving.
        Steps.enter(R.id.editRulesPrice, "199", R.id.submit);
        AppDriver.click(edit, R.id.tv_pro_style);
        Steps.enter(R.id.editRulesPrice, "FS01", R.id.submit);
        // The statistics category 上装 is saved as id 1, checked below.
        Steps.tap(edit.findViewById(R.id.list_classes), "上装");

        // A new clothing category under 上衣
        AppDriver.click(edit, R.id.re_clothes_type);
        ChoiceClothCategoryActivity category = AppDriver.follow(edit, ChoiceClothCategoryActivity.class);
        View categories = category.findViewById(R.id.recyclerList);
        Steps.tap(categories, "上衣");
        // The custom entry asks for a title in a dialog; the new category then appears under 上衣
        // and is ticked.
        Steps.tap(categories, "自定义");
        Steps.enter(R.id.editTitle, "防晒衣", R.id.confirm);
        Steps.tap(categories, "防晒衣");
        // After picking the new category the grid still offers the custom entry.
        Steps.shows(categories, "自定义");
        AppDriver.click(category, R.id.relactiveRegistered);
        Steps.result(edit, category);
        // The editor shows the category path joined with ">".
        assertEquals("上衣>防晒衣", text(edit, R.id.tv_clothe_type));

        // A new colour from the colour picker, then chosen
        AppDriver.click(edit, R.id.re_clothes_color);
        ChoiceClothColorActivity colour = AppDriver.follow(edit, ChoiceClothColorActivity.class);
        View colours = colour.findViewById(R.id.mRecyList);
        Steps.tap(colours, "自定义");
        Dialog picker = Steps.dialog();
        // Seek bars are collected depth-first in child order, so indexes 0 to 2 are the picker's
        // bars in layout order.
        SeekBar[] bars = seekBars(picker.getWindow().getDecorView());
        bars[0].setProgress(0);
        bars[1].setProgress(100);
        bars[2].setProgress(100);
        String hex = null;
        // The hex colour is read from the label starting with "#", the last such label winning,
        // and kept without the "#", as the colour list and the SKU show it.
        for (String t : Steps.texts(picker.getWindow().getDecorView())) {
            if (t.startsWith("#")) {
                hex = t.substring(1);
            }
        }
        Steps.tap(picker.getWindow().getDecorView(), "确定");
        // The new colour appears in the colour list under its hex text and is chosen from there.
        Steps.tap(colours, hex);
        AppDriver.click(colour, R.id.relactiveRegistered);
        Steps.result(edit, colour);
        assertEquals(hex, text(edit, R.id.tv_pro_color));

        // Size M with a new body type
        AppDriver.click(edit, R.id.re_clothes_size);
        SizeActivity size = AppDriver.follow(edit, SizeActivity.class);
        View sizes = size.findViewById(R.id.list_classes);
        Steps.tap(sizes, "M");
        Steps.tap(sizes, "自定义");
        Steps.enter(R.id.editTitle, "宽松", R.id.confirm);
        Steps.tap(sizes, "宽松");
        Steps.shows(sizes, "170");
        AppDriver.click(size, R.id.relactiveRegistered);
        Steps.result(edit, size);
        // The size label joins the size and the new body type with a dash.
        assertEquals("M-宽松", text(edit, R.id.tv_pro_size));

        // One photo from the gallery, previewed and chosen there
        ViewGroup tiles = edit.findViewById(R.id.recyList);
        ChoosePhotoActivity gallery = openGallery(edit, tiles, 0);
        // Tapping the picture itself opens the preview, unlike the mark tapped in pickFromGallery.
        firstPhoto(gallery).findViewById(R.id.imager).performClick();
        PhotoLookActivity look = AppDriver.follow(gallery, PhotoLookActivity.class);
        assertEquals("1/1", text(look, R.id.tvTitle));
        AppDriver.click(look, R.id.choose_image);
        assertEquals("完成(1/5)", text(look, R.id.tvRight));
        AppDriver.click(look, R.id.relactiveRegistered);
        // Results pass back in order, preview to gallery and then gallery to editor, since the
        // gallery returns only after it has the preview's choice.
        Steps.result(gallery, look);
        Steps.result(edit, gallery);

        AppDriver.click(edit, R.id.btn_save);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the upload starts after half a second
        waitFinished(edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Store.Sku sku = sku(store, "防晒风衣");
        assertEquals(1, sku.statisticsCategoryId);
        assertEquals("防晒衣", store.refById("clothesCategories", sku.clothesCategoryId).getString("title"));
        assertEquals(hex, sku.color);
        // A non-zero colour id shows the new colour was registered on the server, not only named.
        assertTrue(sku.colorId != 0);
        assertEquals("M-宽松", sku.size);
        // The new body type was added as a size detail of the shop, tied to the new clothing
        // category.
        assertEquals(sku.clothesCategoryId, added(store, "sizeDetails", "title", "宽松").getIntValue("clothesCategoryId"));
        assertEquals("FS01", sku.style);
        assertEquals(19900, sku.sellingCents);
        assertEquals(1, sku.images.size());
        // The image URL's last path segment is the key under which the server stored the upload.
        String upload = sku.images.get(0).substring(sku.images.get(0).lastIndexOf('/') + 1);
        assertNotNull(store.uploads.get(upload));

        // listed under its statistics category (all SKUs, in stock or not)
        tab.findViewById(R.id.re_suk_manage).performClick();
        ChooseBuyLableActivity manage = AppDriver.follow(main, ChooseBuyLableActivity.class);
        Steps.tap(manage.findViewById(R.id.grideList), "上装");
        Steps.shows(manage.findViewById(R.id.swipe_target), "防晒风衣");

        // found by search, opened, edited
        SKUsearchActivity search = search(tab, main, "防晒");
        // The search result shows the price formatted from cents, 19900 as ￥199.00.
        Steps.shows(search.findViewById(R.id.listview), "￥199.00");
        Steps.tap(search.findViewById(R.id.listview), "防晒风衣");
        LableInfoActivity info = AppDriver.follow(search, LableInfoActivity.class);
        // The registered control on the info screen opens the same editor in edit mode, loaded
        // with the SKU.
        AppDriver.click(info, R.id.relactiveRegistered);
        edit = AppDriver.follow(info, EditSKUorLableActivity.class);
        Steps.shows(Steps.root(edit), "M-宽松");
        assertEquals("防晒风衣", text(edit, R.id.edit_name));
        AppDriver.click(edit, R.id.salePriceLay);
        Steps.enter(R.id.editRulesPrice, "259", R.id.submit);
        AppDriver.click(edit, R.id.btn_save);
        waitFinished(edit);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // sku was read before the edit, so the changed price shows the server updated that entry
        // in place.
        assertEquals(25900, sku.sellingCents);
        assertEquals(hex, sku.color);
        assertEquals("M-宽松", sku.size);
        // Colour, size and the one photo survive an edit that changed only the price.
        assertEquals(1, sku.images.size());

        search = search(tab, main, "防晒");
        Steps.shows(search.findViewById(R.id.listview), "￥259.00");
    }

    @Test
    public void screenChecksWhatIsMissing() {
        Store store = AppDriver.server().store();
        View tab = StorageTabTest.storageTab();
        MainActivity main = (MainActivity) tab.getContext();
        tab.findViewById(R.id.re_suk_manage).performClick();
        ChooseBuyLableActivity manage = AppDriver.follow(main, ChooseBuyLableActivity.class);
        AppDriver.click(manage, R.id.relactiveRegistered);
        EditSKUorLableActivity edit = AppDriver.follow(manage, EditSKUorLableActivity.class);

        // Size depends on the clothing category, so asking for it first only raises a toast.
        AppDriver.click(edit, R.id.re_clothes_size);
        assertEquals("请先选择服装类目", ShadowToast.getTextOfLatestToast());
        AppDriver.click(edit, R.id.btn_save);
        assertEquals("请输入SKU品名或品牌名称", ShadowToast.getTextOfLatestToast());

        // no statistics category: the server's check
        ((EditText) edit.findViewById(R.id.edit_name)).setText("素色帆布包");
        // Gives the editor time after the name change before saving.
        AppDriver.idle(600);
        AppDriver.click(edit, R.id.btn_save);
        // The statistics-category check comes back from the server, so the toast is waited for
        // rather than read at once.
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请选择统计类别".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The rejected save created no SKU.
        assertNull(find(store, "素色帆布包"));

        // name and statistics category are all a SKU needs
        Steps.tap(edit.findViewById(R.id.list_classes), "配饰");
        AppDriver.idle(600);
        AppDriver.click(edit, R.id.btn_save);
        waitFinished(edit);
        // Name and statistics category alone are enough; 配饰 is saved as id 3.
        assertEquals(3, sku(store, "素色帆布包").statisticsCategoryId);
    }

    @Test
    public void photoPickerLeftWithNoPhotoLeavesOnlyTheAddTile() throws Exception {
        EditSKUorLableActivity edit = newSkuEditor(StorageTabTest.storageTab());
        ViewGroup tiles = edit.findViewById(R.id.recyList);

        // After one photo is chosen there are two tiles, the photo and the add tile after it.
        pickFromGallery(edit, tiles, 0); // the photo is chosen
        assertEquals(2, tiles.getChildCount());
        // Opening the gallery from the add tile and tapping the same mark again clears the choice,
        // leaving only the add tile.
        pickFromGallery(edit, tiles, 1); // and given back
        assertEquals(1, tiles.getChildCount());
        // The add tile's delete control leaves it in place, so one tile remains.
        tiles.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, tiles.getChildCount());
    }

    /** Back on the category screen the grid stays at its level; a cleared level takes the ones below it along. */
    @Test
    public void categoryPathKeepsOnlyTheLevelsShown() throws Exception {
        EditSKUorLableActivity edit = newSkuEditor(StorageTabTest.storageTab());
        AppDriver.click(edit, R.id.re_clothes_type);
        // Built from the started intent through a controller so the test can run the category
        // screen through a full lifecycle.
        ActivityController<ChoiceClothCategoryActivity> screen = Robolectric.buildActivity(
                ChoiceClothCategoryActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        ChoiceClothCategoryActivity category = screen.get();
        View categories = category.findViewById(R.id.recyclerList);
        Steps.tap(categories, "上衣");
        // A stop and restart must not reset the grid: T恤 under 上衣 is still tappable afterwards.
        screen.pause().stop().restart().start().resume();
        AppDriver.idle(500);
        Steps.tap(categories, "T恤");

        // Clearing the first level drops T恤 below it, so picking 裤装 leaves just 裤装 as the path.
        AppDriver.click(category, R.id.btn_pdelete_one_lay);
        Steps.tap(categories, "裤装");
        AppDriver.click(category, R.id.relactiveRegistered);
        Steps.result(edit, category);
        assertEquals("裤装", text(edit, R.id.tv_clothe_type));
    }

    /** Puts a photo in the gallery stand-in and opens the new-SKU editor from the Storage tab. */
    private static EditSKUorLableActivity newSkuEditor(View tab) throws Exception {
        // A real 40 by 40 PNG is written so the path the provider returns points to a readable
        // file.
        File picture = new File(System.getProperty("java.io.tmpdir"), "onefox-gallery/IMG_0007.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Gallery.path = picture.getPath();
        // Registered under the media authority, so the picker's MediaStore queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MainActivity main = (MainActivity) tab.getContext();
        // The permissions are granted ahead of time so the editor and picker can proceed without a
        // permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        tab.findViewById(R.id.re_suk_manage).performClick();
        ChooseBuyLableActivity manage = AppDriver.follow(main, ChooseBuyLableActivity.class);
        AppDriver.click(manage, R.id.relactiveRegistered);
        return AppDriver.follow(manage, EditSKUorLableActivity.class);
    }

    /** Opens the gallery from the photo tile at {@code at} of the SKU editor. */
    private static ChoosePhotoActivity openGallery(EditSKUorLableActivity edit, ViewGroup tiles, int at) {
        Steps.texts(tiles);
        tiles.getChildAt(at).findViewById(R.id.imager).performClick();
        // Tapping a tile opens a dialog whose gallery option starts the picker.
        Steps.dialog().findViewById(R.id.chooseGallery).performClick();
        return AppDriver.follow(edit, ChoosePhotoActivity.class);
    }

    /** The gallery's first photo, once the gallery has listed it. */
    private static View firstPhoto(ChoosePhotoActivity gallery) {
        final View grid = gallery.findViewById(R.id.recyclerList);
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                Steps.texts(grid);
                // Returns null until the grid has laid out its first child, so the wait continues.
                return ((ViewGroup) grid).getChildCount() > 0 ? ((ViewGroup) grid).getChildAt(0) : null;
            }
        });
    }

    /** Opens the gallery from the tile at {@code at}, taps the photo's mark and returns the selection. */
    private static void pickFromGallery(EditSKUorLableActivity edit, final ViewGroup tiles, int at) {
        ChoosePhotoActivity gallery = openGallery(edit, tiles, at);
        // Tapping the mark toggles the photo's selection without opening the preview.
        firstPhoto(gallery).findViewById(R.id.tagNum).performClick();
        AppDriver.click(gallery, R.id.relactiveRegistered);
        Steps.result(edit, gallery);
        Steps.texts(tiles);
    }

    /**
     * Does not wait for results; callers wait on the list through Steps.shows.
     */
    private static SKUsearchActivity search(View tab, MainActivity main, String word) {
        tab.findViewById(R.id.search_bar).performClick();
        SKUsearchActivity search = AppDriver.follow(main, SKUsearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText(word);
        return search;
    }

    private static void waitFinished(final Activity activity) {
        try {
            AppDriver.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
        } catch (AssertionError e) {
            // Adds the latest toast to the failure, since a failed save usually reports its reason
            // that way, and keeps the original error as the cause.
            throw new AssertionError("not saved; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The entry of a reference list the shop added (it carries the shop's id). */
    private static JSONObject added(Store store, String list, String key, String value) {
        // Only entries carrying a shopId count, so a built-in entry with the same value is
        // skipped; with none found the test fails.
        for (Object o : store.ref(list)) {
            JSONObject j = (JSONObject) o;
            if (value.equals(j.getString(key)) && j.containsKey("shopId")) {
                return j;
            }
        }
        throw new AssertionError("no " + value + " in " + list);
    }

    /**
     * Deleted SKUs are skipped and the first live match is returned; null when there is none.
     */
    private static Store.Sku find(Store store, String name) {
        for (Store.Sku s : store.skus) {
            if (!s.deleted && name.equals(s.name)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Fails the test with the SKU's name when no live SKU has it.
     */
    private static Store.Sku sku(Store store, String name) {
        Store.Sku s = find(store, name);
        assertNotNull(name, s);
        return s;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SeekBar[] seekBars(View root) {
        java.util.List<SeekBar> bars = new java.util.ArrayList<>();
        collect(root, bars);
        return bars.toArray(new SeekBar[0]);
    }

    /**
     * Recurses through ViewGroups only, appending each SeekBar in the order met.
     */
    private static void collect(View v, java.util.List<SeekBar> out) {
        if (v instanceof SeekBar) {
            out.add((SeekBar) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
