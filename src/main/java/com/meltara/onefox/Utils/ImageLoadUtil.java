/*
 * Loads URL images into ImageViews with Glide, optionally with placeholder and error drawables or
 * a circular crop. Each public method goes through request(), which returns null for a null
 * context or a destroyed Activity, and the load is then skipped. CircleTransform crops the center
 * square and draws it as a circle into a bitmap taken from Glide's pool.
 */
package com.meltara.onefox.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载（Glide）
 */
public class ImageLoadUtil {

    public static void loadImageDefule(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * errorRes is shown only if the load fails; nothing is shown while loading.
     */
    public static void loadImageError(Context context, String url, ImageView imageView, int errorRes) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.error(errorRes).into(imageView);
        }
    }

    /**
     * 加载中与失败都显示 defaultRes
     */
    public static void loadImageSetDEFULT(Context context, String url, ImageView imageView, int defaultRes) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.placeholder(defaultRes).error(defaultRes).into(imageView);
        }
    }

    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            // The circle crop is applied to the loaded image before it is shown.
            request.transform(new CircleTransform(context)).into(imageView);
        }
    }

    public static void loadImageCircleError(Context context, String url, ImageView imageView, int errorRes) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.transform(new CircleTransform(context)).error(errorRes).into(imageView);
        }
    }

    /**
     * 页面已销毁时不再加载
     */
    private static DrawableRequestBuilder<String> request(Context context, String url) {
        // A null context or a destroyed Activity yields null, so the caller does nothing.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context).load(url);
    }

    /**
     * 圆形裁剪
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Center square of the source; for example 400×300 gives size 300, x 50, y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of that size when one exists, otherwise allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP repeats edge pixels, but the circle stays inside the square so only source
            // pixels are drawn.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side, so the circle touches all four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in the cache key for transformed results, so it must stay unique
            // to this transformation.
            return "com.meltara.onefox.CircleTransform";
        }
    }
}
