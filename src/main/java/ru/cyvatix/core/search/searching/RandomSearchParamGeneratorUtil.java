/*
 * Produces an eight-character string of random lowercase Latin letters, which SearchDataFlowable
 * sends with each poll request.
 */
package ru.cyvatix.core.search.searching;

import java.util.Random;

public class RandomSearchParamGeneratorUtil {

    public static final String RANDOM_PARAM_SYMBOLS = "abcdefghijklmnopqrstuvwxyz";
    public static final int RANDOM_PARAM_LENGTH = 8;

    public static String generate() {
        // A new Random is made on every call, and each letter is drawn independently, so repeated
        // letters can occur.
        Random random = new Random();
        char[] symbols = RANDOM_PARAM_SYMBOLS.toCharArray();
        char[] buf = new char[RANDOM_PARAM_LENGTH];

        for (int i = 0; i < buf.length; ++i) {
            buf[i] = symbols[random.nextInt(symbols.length)];
        }
        return new String(buf);
    }
}
