/*
 * Prepares photos for upload. amendRotatePhoto decodes a file downsampled and rotated by its EXIF
 * orientation, saveBitmapFile writes a bitmap as JPEG, and bitmapToBase64 reads a file's bytes
 * into one Base64 line. I/O errors are printed, not thrown, and the methods return the file
 * object, null or "" instead.
 */
package com.meltara.onefox.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.meltara.onefox.application.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传图片用的文件工具
 */
public class FileUtil {
    /**
     * 上传图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    public static void checkDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is ignored.
            dir.mkdirs();
        }
    }

    /**
     * 清空图片保存目录（Constant.imageSavaPath）
     */
    public static void deleteFolderFile() {
        File dir = new File(Constant.imageSavaPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Only plain files are deleted; subfolders and their contents remain.
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    /**
     * 把图片以 JPEG 存到 path
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (bitmap == null) {
            // Parent folders are already made, but nothing is written for a null bitmap.
            return file;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 85.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
        return file;
    }

    /**
     * 读出照片（最长边不超过 1280），并按 EXIF 方向转正
     */
    public static Bitmap amendRotatePhoto(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The divisor doubles until both sides fit; for example 4000×3000 gives 2000 at 2, which
        // is still over, then 1000 at 4, so sample is 4. Only powers of two are tried.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes pixels at the chosen sample size, and returns null if the file
        // can't be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same object; the original is recycled only when a new bitmap
        // was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Flipped and other orientations give 0, so those images are returned without
            // rotation.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 文件内容转 Base64
     */
    public static String bitmapToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is buffered in memory before encoding.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP gives a single line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
