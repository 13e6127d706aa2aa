/*
 * Checks mobile numbers against one pattern and ID numbers by length, verifying a checksum
 * character only for the 18-character form.
 */
package com.melvozo.zl.utils;

import java.util.regex.Pattern;

/**
 * 手机号、身份证号校验
 */
public class ValidatorUtils {

    /**
     * 11 位，1 开头，第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * 18 位身份证前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以 11 的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 15 位全数字，或 18 位且最后一位校验码正确
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) return false;
        // A 15-digit number passes on its format alone.
        if (ID_CARD_15.matcher(idCard).matches()) return true;
        if (!ID_CARD_18.matcher(idCard).matches()) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees the first 17 characters are digits, so subtracting '0' gives
            // their values.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase accepts a lowercase x. For example, a sum of 35 gives remainder 2, so the
        // last character must be X.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
