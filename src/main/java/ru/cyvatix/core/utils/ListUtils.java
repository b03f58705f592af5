/*
 * Case-insensitive membership checks on string lists; the all-of check calls the single-item check
 * once per wanted string.
 */
package ru.cyvatix.core.utils;

import java.util.List;

public class ListUtils {

    /**
     * An empty what list returns true, because nothing can fail.
     */
    public static boolean containsAllIgnoreCase(List<String> where, List<String> what) {
        for (String string : what) {
            if (containsIgnoreCase(where, string)) continue;
            return false;
        }
        return true;
    }

    public static boolean containsIgnoreCase(List<String> list, String string) {
        for (String s : list) {
            if (s.equalsIgnoreCase(string)) return true;
        }
        return false;
    }
}
