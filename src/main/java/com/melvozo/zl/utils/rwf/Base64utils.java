package com.melvozo.zl.utils.rwf;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码
 */
public class Base64utils {

    /**
     * UTF-8 字节的 Base64，不换行
     */
    public static String encodeToString(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * encodeToString 的逆：Base64 解回 UTF-8 文本，不是 Base64 时抛 IllegalArgumentException
     */
    public static String decodeToString(String str) {
        return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
