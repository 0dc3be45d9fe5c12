package com.sellaza.app.utils.string.security;

import android.util.Base64;

import java.util.regex.Pattern;

/**
 * Base64 transport of the IM system messages (standard alphabet, padded).
 */
public class Base64Utils {

    private static final Pattern BASE64 = Pattern.compile("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    /** True for a non-empty string in padded standard Base64. */
    public static boolean isCheck(String text) {
        return text != null && !text.isEmpty() && BASE64.matcher(text).matches();
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
