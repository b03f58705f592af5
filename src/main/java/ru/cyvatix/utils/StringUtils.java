package ru.cyvatix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * URL-encodes the text as UTF-8.
     */
    public static String getEncodedString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
