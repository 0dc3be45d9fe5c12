package com.sellaza.base.config;


import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The configuration the app's services are created with: UploadHttpConfig's (base URL EnvironmentConfig.HOST_URL,
 * the session and device headers on every request).
 */
public class AppHttpConfig extends UploadHttpConfig {

    /** MD5 (hex) of the fields as k=v joined by '&amp;', in the map's order. */
    public static String getMD5Sign(Map<String, String> params) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (s.length() > 0) {
                s.append('&');
            }
            s.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's payload key is not in this tree: the payload goes as it is. */
    public static String Encrypted(String text) {
        return text;
    }

    /** The app's RSA key is not in this tree: an encrypted reply can't be read. */
    public static String decryptByRSA1(String text) {
        throw new UnsupportedOperationException("no RSA key in this build");
    }
}
