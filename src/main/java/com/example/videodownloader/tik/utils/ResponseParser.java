package com.example.videodownloader.tik.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The video API answers with the video's page, which embeds the page state as JSON in a script
 * element with the id "__STATE__".
 */
public class ResponseParser {
    private static final Pattern STATE = Pattern.compile(
            "<script[^>]*\\bid=\"__STATE__\"[^>]*>(.*?)</script>", Pattern.DOTALL);

    /**
     * Returns the embedded JSON state, or "{}" when the page holds none.
     */
    public static String parseResponse(String page) {
        Matcher matcher = STATE.matcher(page);
        return matcher.find() ? matcher.group(1).trim() : "{}";
    }
}
