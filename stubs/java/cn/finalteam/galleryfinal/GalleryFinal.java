// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry here serves. The camera
// is a device, so this is a plain stand-in: openCamera "takes" the photo file named by the system
// property onefox.camera.photo (a path) and reports it to the callback on the main thread; with no
// such file it reports a failure.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    public static final String PHOTO_PROPERTY = "onefox.camera.photo";

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(final int requestCode, FunctionConfig config, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        final String path = System.getProperty(PHOTO_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (path == null || !new File(path).isFile()) {
                    callback.onHanlderFailure(requestCode, "相机不可用");
                    return;
                }
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(path);
                List<PhotoInfo> photos = new ArrayList<>();
                photos.add(photo);
                callback.onHanlderSuccess(requestCode, photos);
            }
        });
    }
}
