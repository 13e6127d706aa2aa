/*
 * Bitmap helpers. zoomBitmap rescales a bitmap to an exact pixel size. saveBitmap writes a bitmap
 * as a JPEG into the app's pictures folder, then asks the media scanner to index the file. Both
 * return null for a null bitmap.
 */
package com.melvozo.zl.utils.rwf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.melvozo.zl.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放、保存
 */
public class ImageUtil {

    /**
     * 缩放到 newWidth x newHeight（px）
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        // Each axis is scaled by target over source separately, so the aspect ratio can change.
        // For example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0. The last argument turns
        // on filtering.
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 存为 JPEG 到应用的图片目录并通知媒体库，返回文件，失败返回 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // When external storage is not available, a Pictures folder under internal storage is
            // used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e("无法创建目录：" + dir);
            return null;
        }
        // The file name comes from the current time in milliseconds.
        File file = new File(dir, "zl_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("图片保存失败：" + e.getMessage());
            return null;
        }
        // The scan runs after the stream is closed, so the media library indexes the finished
        // file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file;
    }
}
