/*
 * Exercises the help screen reached from the Me tab: an FAQ answer in a web-view dialog, the
 * hotline call, the hardware guide pages, the service chat and feedback with photos. Each test
 * opens help through helpScreen, after logging in as the owner. Because the server answers
 * asynchronously, most steps poll with AppDriver.until until the dialog, intent or row they need
 * appears. Results are then checked against the server's store or the MoreState kept on it.
 * cameraSees sets a photo system property, which noCamera clears after each test.
 */
package com.meltara.onefox.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.WEB.WebActivity;
import com.meltara.onefox.ui.my.customerService.CustomerServiceActivity;
import com.meltara.onefox.ui.my.customerService.asksevice.AskSeviceActivity;
import com.meltara.onefox.ui.my.customerService.opinion.OpinionBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.MoreState;
import shopserver.ShopServer;
import shopserver.Store;

/** Help (FAQ, hotline, hardware guides); the service chat; feedback with photos. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * The test server the app talks to; expected values come from its store.
     */
    private final ShopServer server = AppDriver.server();

    @After
    public void noCamera() {
        System.clearProperty(GalleryFinal.PHOTO_PROPERTY);
    }

    @Test
    public void faqAnswerShowsAndTheHotlineIsCalled() {
        // The call permission is granted before the screen opens, so the dial can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final CustomerServiceActivity help = helpScreen();
        MeScreens.row(help, R.id.list, "如何打印吊牌？").findViewById(R.id.itemLayout).performClick();
        Dialog answer = AppDriver.until(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a showing dialog that holds a web view counts as the answer dialog, not
                // some earlier dialog.
                return d != null && d.isShowing() && d.findViewById(R.id.web) != null ? d : null;
            }
        });
        assertEquals("如何打印吊牌？", ((TextView) answer.findViewById(R.id.showTitle)).getText().toString());
        // The answer arrives as HTML data loaded into the web view, not as a URL.
        String html = shadowOf((WebView) answer.findViewById(R.id.web)).getLastLoadData().data;
        assertTrue(html, html.contains("首次使用需先配对标签打印机"));
        answer.findViewById(R.id.cancel).performClick();

        Dialog call = AppDriver.until(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                // The hotline row is tapped again on each poll, so a tap made before the number
                // has loaded is retried.
                AppDriver.click(help, R.id.phoneSevice);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.queding) != null ? d : null;
            }
        });
        assertEquals("400-000-0000", ((TextView) call.findViewById(R.id.title)).getText().toString());
        call.findViewById(R.id.queding).performClick();
        Intent dial = AppDriver.until(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent i = shadowOf(help).getNextStartedActivity();
                // Skips any other started activities until the ACTION_CALL intent is found.
                while (i != null && !Intent.ACTION_CALL.equals(i.getAction())) {
                    i = shadowOf(help).getNextStartedActivity();
                }
                return i;
            }
        });
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void hardwareRowsOpenTheirGuidePages() {
        final CustomerServiceActivity help = helpScreen();
        // Row i is matched to entry i of the server's "equipment" list: the RFID row is entry 0
        // and the Bluetooth row is entry 1.
        int[] rows = {R.id.rfidLayout, R.id.bluetoothLayout};
        for (int i = 0; i < rows.length; i++) {
            final int row = rows[i];
            Intent open = AppDriver.until(new Callable<Intent>() {
                @Override
                public Intent call() { // the equipment list may still be on its way
                    AppDriver.click(help, row);
                    Intent next = shadowOf(help).getNextStartedActivity();
                    // A started intent only counts once its "url" extra is non-empty, meaning the
                    // equipment list has arrived.
                    return next != null && !next.getStringExtra("url").isEmpty() ? next : null;
                }
            });
            WebActivity web = AppDriver.start(WebActivity.class, open);
            String guide = server.store().ref("equipment").getJSONObject(i).getString("answer");
            // The guide page must load exactly the URL in that entry's "answer" field.
            assertEquals(guide, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void chatKeepsTheQuestionAndTheAnswer() {
        CustomerServiceActivity help = helpScreen();
        AppDriver.click(help, R.id.askSevice);
        AskSeviceActivity chat = AppDriver.follow(help, AskSeviceActivity.class);
        // Tapping the content field opens a dialog; the question is typed and sent there.
        AppDriver.click(chat, R.id.editContent);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.editContent)).setText("请问如何打印吊牌");
        ask.findViewById(R.id.sendButton).performClick();
        MeScreens.row(chat, R.id.list, "请问如何打印吊牌");
        // Waits for the reply to show up as a list row under the question.
        MeScreens.row(chat, R.id.list, "在“SKU管理”中选择商品后点击打印，首次使用需先配对标签打印机。");
        int me = server.store().user("13800000001").id;
        List<MoreState.Chat> kept = MoreState.of(server.store()).chat(me);
        // The question is the second-to-last stored message, and the last one, the reply, has type
        // 1.
        assertEquals("请问如何打印吊牌", kept.get(kept.size() - 2).message);
        assertEquals(1, kept.get(kept.size() - 1).type);
    }

    @Test
    public void feedbackIsSentWithItsPhotos() throws Exception {
        MeScreens.allowCamera();
        CustomerServiceActivity help = helpScreen();
        AppDriver.click(help, R.id.opinionSevice);
        final OpinionBackActivity opinion = AppDriver.follow(help, OpinionBackActivity.class);
        // Waits until the feedback types have loaded into the grid.
        MeScreens.row(opinion, R.id.grideList, "程序错误");
        MeScreens.type(opinion, R.id.editContent, "打印吊牌时偶尔缺字");
        MeScreens.type(opinion, R.id.editPhone, "13900000099");
        AppDriver.click(opinion, R.id.relactiveRegistered);
        // Submitting with no type picked is refused with a toast.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Taps the visible text view of the type row, which selects it.
        MeScreens.find(MeScreens.row(opinion, R.id.grideList, "程序错误"), "程序错误").performClick();

        // Colour 0 becomes red inside cameraSees; the second photo is green, so the two images
        // differ.
        MeScreens.cameraSees("fault1", 0);
        // Tapping an image slot opens the photo dialog that takePhoto answers.
        MeScreens.rowAt(opinion, R.id.photoList, 0).findViewById(R.id.imager).performClick();
        MeScreens.takePhoto();
        MeScreens.cameraSees("fault2", 0xFF00FF00);
        MeScreens.rowAt(opinion, R.id.photoList, 1).findViewById(R.id.imager).performClick();
        MeScreens.takePhoto();
        // Waits for row 2, which is only reached once both photos are in the list.
        MeScreens.rowAt(opinion, R.id.photoList, 2);

        int before = MoreState.of(server.store()).feedbacks.size();
        AppDriver.click(opinion, R.id.relactiveRegistered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the screen waits half a second to upload
        MeScreens.finished(opinion);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<MoreState.Feedback> sent = MoreState.of(server.store()).feedbacks;
        assertEquals(before + 1, sent.size());
        MoreState.Feedback f = sent.get(sent.size() - 1);
        // The picked type is sent as type id 2.
        assertEquals(2, f.typeId);
        assertEquals("打印吊牌时偶尔缺字", f.content);
        assertEquals("13900000099", f.contact);
        assertEquals(2, f.images.size());
        for (String url : f.images) {
            // Uploads are keyed by the last path segment of each image URL.
            Store.Upload up = server.store().uploads.get(url.substring(url.lastIndexOf('/') + 1));
            assertTrue(up.data.length > 0);
        }
        // Two separate uploads, not one image sent twice.
        assertFalse(f.images.get(0).equals(f.images.get(1)));
    }

    @Test
    public void feedbackSentBeforeItsTypesArriveAsksForAType() {
        CustomerServiceActivity help = helpScreen();
        synchronized (server.store()) { // the server is slow: the feedback types have not arrived yet
            AppDriver.click(help, R.id.opinionSevice);
            OpinionBackActivity opinion = AppDriver.follow(help, OpinionBackActivity.class);
            // Both the open and the submit happen while the store is held, so the submit comes
            // before the types arrive.
            AppDriver.click(opinion, R.id.relactiveRegistered);
        }
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as the owner and opens help from the Me tab. */
    private static CustomerServiceActivity helpScreen() {
        MainActivity main = AppDriver.login("13800000001", "owner123");
        AppDriver.click(main, R.id.btn_my);
        // Gives the Me tab time to build before its view is looked up.
        AppDriver.idle(200);
        ShopProfileTest.myView(main).findViewById(R.id.customerService).performClick();
        return AppDriver.follow(main, CustomerServiceActivity.class);
    }
}
