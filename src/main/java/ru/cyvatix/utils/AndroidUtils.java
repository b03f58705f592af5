package ru.cyvatix.utils;

import android.content.Context;

public final class AndroidUtils {

    /**
     * Screens at least this wide on their shortest side are laid out as tablets.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private AndroidUtils() {
    }

    public static boolean isPhone(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP;
    }
}
