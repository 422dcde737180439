// Stand-in for GalleryFinal's ILogger (cn.finalteam.galleryfinal), which no registry here serves:
// writes an exception to the Android log.
package cn.finalteam.galleryfinal.utils;

import android.util.Log;

public class ILogger {
    private static final String TAG = "GalleryFinal";

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
