/*
 * Builds a pick intent for the device's image collection and reads a chosen content URI back into
 * a Bitmap.
 */
package com.melvozo.zl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 相册选图
 */
public class CameraUtil {

    /**
     * 打开系统相册选一张图片，结果在 onActivityResult 的 data.getData()
     */
    public static Intent openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 读取 uri 指向的图片，读不到返回 null
     */
    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        if (uri == null) return null;
        // Try-with-resources closes the stream. openInputStream may return null, and a missing
        // file or denied access lands in the catch. decodeStream itself returns null when the data
        // is not an image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LogUtil.e("读取图片失败：" + uri);
            return null;
        }
    }
}
