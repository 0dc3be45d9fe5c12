/*
 * Hashes a string's UTF-8 bytes with SHA-256 or SHA-512 and returns the digest as lowercase hex;
 * both public methods delegate to one private helper.
 */
package com.sellaza.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

    private static String SHA(String str, String hashAlgorithm) {
        String sha = null;

        // Null or empty input skips hashing, so the result stays null; an unknown algorithm name
        // also leaves it null.
        if (str != null && str.length() > 0) {
            try {
                MessageDigest sha256 = MessageDigest.getInstance(hashAlgorithm);

                sha256.update(str.getBytes(StandardCharsets.UTF_8));
                byte[] byteData = sha256.digest();

                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < byteData.length; i++) {
                    String hex = Integer.toHexString(0xff & byteData[i]);
                    // Pads single-digit values so each byte yields two characters, e.g. byte 0x0A
                    // gives "a", stored as "0a".
                    if (hex.length() == 1) hexString.append('0');
                    hexString.append(hex);
                }

                sha = hexString.toString();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return sha;
    }

    public static String SHA256(String str) {
        return SHA(str, "SHA-256");
    }

    public static String SHA512(String str) {
        return SHA(str, "SHA-512");
    }
}
