package com.meltara.onefox.me;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meltara.onefox.AppDriver;
import com.meltara.onefox.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;

/** Steps the "Me" tests share: typing, lists, coming back to a screen, the camera and the region picker. */
final class MeScreens {
    private MeScreens() {
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until view {@code id} of {@code activity} shows {@code text}. */
    static void shows(final Activity activity, final int id, final String text) {
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    static void finished(final Activity activity) {
        AppDriver.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Comes back to {@code activity} after the screen above it closed: the system resumes it. */
    static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppDriver.idle(100);
    }

    /**
     * Taps {@code field} of {@code info}, types {@code value} into the one-line editor it opens, saves, comes back
     * and waits until the field shows the value.
     */
    static void edit(Activity info, int field, Class<? extends Activity> editor, String value) {
        AppDriver.click(info, field);
        Activity screen = AppDriver.follow(info, editor);
        type(screen, R.id.name, value);
        AppDriver.click(screen, R.id.relactiveRegistered);
        finished(screen);
        back(info);
        shows(info, field, value);
    }

    /** The row of RecyclerView {@code listId} with a TextView showing {@code text}, once it has arrived. */
    static View row(Activity activity, int listId, String text) {
        return row(activity, listId, text, -1);
    }

    /** The row at {@code position} of RecyclerView {@code listId} (rows that show no text), once it is there. */
    static View rowAt(Activity activity, int listId, int position) {
        return row(activity, listId, null, position);
    }

    private static View row(Activity activity, int listId, final String text, final int position) {
        final RecyclerView list = activity.findViewById(listId);
        return AppDriver.until(new Callable<View>() {
            @Override
            public View call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 8000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (text == null ? i == position : find(list.getChildAt(i), text) != null) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
    }

    /** The visible TextView under {@code view} that shows {@code text}, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Allows the storage and camera permissions the photo screens ask for, as a user who allows all would. */
    static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Puts a photo in front of the camera stand-in: a small one-colour JPEG. */
    static File cameraSees(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color == 0 ? Color.RED : color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(GalleryFinal.PHOTO_PROPERTY, file.getPath());
        return file;
    }

    /** Picks "take a photo" in the photo dialog that the screen has just opened. */
    static void takePhoto() {
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.choosePhoto).performClick();
        AppDriver.idle(100);
    }
}
