/*
 * Stateless static helpers; no data is kept between calls.
 */
package com.telrotro.andbase.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Text helpers: MD5 digest in upper-case hex, and whole-string regex match.
 */
public class AndTextUtil {

    public static String getMD5ofStr(String str) {
        try {
            // The text is encoded as UTF-8 before hashing, so the digest of non-ASCII text depends
            // on that encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255 so %02X prints exactly two digits,
                // for example byte -1 gives FF; the result is 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean patternRegexString(String regex, String input) {
        // Pattern.matches needs the whole input to match, so "\\d+" fails on "12a".
        return Pattern.matches(regex, input);
    }
}
