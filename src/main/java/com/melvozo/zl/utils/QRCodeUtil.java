/*
 * Encodes text as a QR code with ZXing into a black-and-white ARGB bitmap of the requested size,
 * and can draw a scaled logo over its centre. createQRCodeWIthLogo chains the two steps, so a null
 * from encoding passes straight through addLogo.
 */
package com.melvozo.zl.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成，中间可加 logo
 */
public class QRCodeUtil {

    /**
     * logo 边长占二维码边长的比例
     */
    private static final float LOGO_SCALE = 0.2f;

    /**
     * 生成 width x height 的黑白二维码，content 为空或编码失败时返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 纠错级别 H，中间盖住 logo 也能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Leaves a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One matrix entry is read per pixel, in row-major order; for example, with width 200,
            // point (3, 2) lands at 2 * 200 + 3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtil.e("二维码生成失败：" + e.getMessage());
            return null;
        }
    }

    public static Bitmap createQRCodeWIthLogo(String content, int width, int height, Bitmap logo) {
        return addLogo(createQRCodeBitmap(content, width, height), logo);
    }

    /**
     * 把 logo 缩放后画在二维码中间；二维码为 null 时返回 null，logo 为 null 时原样返回二维码
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) return null;
        if (logo == null) return src;
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // Zero sizes give no usable scale, so the code is returned as is.
        if (srcWidth == 0 || srcHeight == 0 || logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Only the widths set the scale: a 400 px code and a 100 px logo give 0.8, so the logo is
        // drawn 80 px wide.
        float scale = srcWidth * LOGO_SCALE / logoWidth;
        // Drawn into a new bitmap, so src itself is left unchanged.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre keeps a logo that is placed centred at full size still centred
        // after it shrinks.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
