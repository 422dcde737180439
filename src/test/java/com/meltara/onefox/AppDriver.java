package com.meltara.onefox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltara.onefox.Utils.retrofit.AppClient;
import com.meltara.onefox.application.AppRequestInfo;
import com.meltara.onefox.ui.Login.LoginActivity;
import com.meltara.onefox.ui.Main.MainActivity;
import com.meltara.onefox.ui.PayScanner.ScanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server stand-in: one server for the whole run, the app's
 * server setting pointed at it, the main looper driven in real time (the app's timers and network calls run on
 * other threads), and each activity an activity starts followed the way the system would start it.
 */
public final class AppDriver {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static ShopServer server;
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private AppDriver() {
    }

    /** Starts the server stand-in once (per sandbox) and points the app at it; sounds play as short clips. */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox (one per test configuration) loads its own server: the app talks to this one.
        System.setProperty(AppClient.SERVER_PROPERTY, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        return server;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle(100);
        return controller.get();
    }

    /** Starts the activity that {@code from} asked the system to start, and waits until it is up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(final Activity from, Class<T> expected) {
        Intent next = until(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent started = shadowOf(from).getNextStartedActivity();
                while (started != null && started.getComponent() == null) {
                    started = shadowOf(from).getNextStartedActivity(); // e.g. the permission request
                }
                return started;
            }
        });
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, next);
    }

    /** Runs the main looper for about {@code millis} of real time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code probe} gives a non-null, non-false answer (10 s at most). */
    public static <T> T until(Callable<T> probe) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                T value = probe.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    /** Answers the activity's last permission request as a user who allows all would; no-op if none was asked. */
    public static void grantPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /**
     * Logs in on the login screen as WelcomeActivity opens it (type 0, app version read at start) and returns the
     * MainActivity it opens; fails if the login is refused or leads elsewhere (e.g. a first-login account).
     */
    public static MainActivity login(String account, String password) {
        server();
        try {
            AppRequestInfo.app_version = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0);
        LoginActivity login = start(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.useAccout)).setText(account);
        ((EditText) login.findViewById(R.id.txtPas)).setText(password);
        click(login, R.id.loginButton);
        return follow(login, MainActivity.class);
    }

    /** Hands the result that {@code child} finished with to {@code parent}, which started it for a result. */
    public static void result(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle(50);
    }

    /** Takes a finished activity through onPause, onStop and onDestroy, as the system does after finish(). */
    public static void close(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
        idle(50);
    }

    /**
     * A wallet payment on {@code screen}: taps {@code confirm}, hands the payment scanner it opens a scanned code
     * and waits until the wallet stand-in's refusal is toasted.
     */
    public static void walletRefused(final Activity screen, int confirm) {
        final int toasts = ShadowToast.shownToastCount();
        click(screen, confirm);
        Intent scan = until(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(screen).getNextStartedActivity();
            }
        });
        org.junit.Assert.assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QR_CODE", "134512345678901234"));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts
                        && "交易失败，重新扫码或更换支付方式".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The wallet pay server: keeps the order it was sent and answers as the stand-in does. */
    @Implements(className = "org.xxpay.common.util.XXPayUtil")
    public static class WalletCall {
        public static volatile String url;

        @Implementation
        public static String call4Post(String url) {
            WalletCall.url = url;
            return "{\"retCode\":\"FAIL\",\"retMsg\":\"支付服务不可用\"}";
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(50);
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static File shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Opens the region picker with {@code opener} once the regions have arrived, turns the wheels, confirms. */
    public static void pickRegion(final Activity activity, final int opener, int province, int city) {
        final Dialog picker = AppDriver.until(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                AppDriver.click(activity, opener);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() ? d : null;
            }
        });
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                confirm = v;
            }
        }
        wheels.get(0).setValue(province);
        wheels.get(1).setValue(city);
        confirm.performClick();
        AppDriver.idle(50);
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** A setup step: calls the server stand-in with the app's session token and answers the envelope's content. */
    public static JSONObject post(String path, RequestBody body) {
        Request request = new Request.Builder().url(server().url() + path)
                .header("Authorization", AppRequestInfo.token).post(body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            if (answer.getIntValue("code") != 0) {
                throw new IllegalStateException(path + ": " + answer.getString("msg"));
            }
            return answer.getJSONObject("content");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject post(String path, JSONObject body) {
        return post(path, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()));
    }
}
