/*
 * Turns the two allowance strings into a BaggageInfo by matching each whole string against one
 * pattern and setting its type, weight and pieces on the builder. An allowance that does not match
 * sets only its type and leaves the maximums unset.
 */
package ru.cyvatix.core.search.parsing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cyvatix.core.search.object.BaggageInfo;

/**
 * Parses an airline's baggage rules: each allowance is a weight in kg ("23"), pieces with a weight
 * ("2PC23"), "0" when none is included, or empty when unknown.
 */
public final class BaggageParser {

    /**
     * Group 1 is the optional piece count before PC and group 2 is the weight: "2PC23" gives 2 and
     * 23, while "23" gives no group 1 and 23.
     */
    private static final Pattern ALLOWANCE = Pattern.compile("(?:(\\d+)PC)?(\\d+)");

    private BaggageParser() {
    }

    public static BaggageInfo parseBaggageData(String handbags, String baggage, boolean isRelative) {
        BaggageInfo.Builder builder = new BaggageInfo.Builder()
                .isRelative(isRelative)
                .bagsString(baggage)
                .handbagsString(handbags);
        Matcher bags = match(baggage);
        builder.bagsType(type(bags));
        if (bags != null) {
            builder.maxBagsKg(Integer.parseInt(bags.group(2)));
            builder.maxBags(pieces(bags));
        }
        Matcher hand = match(handbags);
        builder.handbagsType(type(hand));
        if (hand != null) {
            builder.maxHandbagsKg(Integer.parseInt(hand.group(2)));
            builder.maxHandbags(pieces(hand));
        }
        return builder.build();
    }

    private static Matcher match(String allowance) {
        if (allowance == null) return null;
        // Trimming and upper-casing let " 2pc23 " match. matches requires the whole string, so
        // "abc" or "" gives null.
        Matcher matcher = ALLOWANCE.matcher(allowance.trim().toUpperCase());
        return matcher.matches() ? matcher : null;
    }

    private static BaggageInfo.Type type(Matcher allowance) {
        if (allowance == null) return BaggageInfo.Type.NO_BAGGAGE_INFO;
        return Integer.parseInt(allowance.group(2)) == 0 ? BaggageInfo.Type.BAGGAGE_NOT_INCLUDED : BaggageInfo.Type.BAGGAGE_INCLUDED;
    }

    /**
     * A zero weight gives 0 pieces, and without a PC prefix one piece is assumed, so "23" gives 1.
     */
    private static int pieces(Matcher allowance) {
        if (Integer.parseInt(allowance.group(2)) == 0) return 0;
        return allowance.group(1) == null ? 1 : Integer.parseInt(allowance.group(1));
    }
}
