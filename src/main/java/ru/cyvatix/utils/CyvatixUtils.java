/*
 * One static helper that draws a random direction from a string array resource and splits it into
 * a pair of codes.
 */
package ru.cyvatix.utils;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.Random;

import ru.cyvatix.core.R;

public final class CyvatixUtils {

    private CyvatixUtils() {
    }

    /**
     * One of the popular trips (R.array.popular_directions, "origin-destination"), picked at
     * random: origin first, destination second.
     */
    public static Pair<String, String> getRandomPopularOriginAndDestination(Context context) {
        String[] directions = context.getResources().getStringArray(R.array.popular_directions);
        // The array must be non-empty and each entry must hold a hyphen, or nextInt or iatas[1]
        // throws; "AAA-BBB" gives ("AAA", "BBB").
        String[] iatas = directions[new Random().nextInt(directions.length)].split("-");
        return new Pair<>(iatas[0], iatas[1]);
    }
}
