/*
 * Copies the stream from the ContentResolver into memory in 8 KiB reads and Base64-encodes it in
 * one go, so the whole file is held in memory at once.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The bytes of the image at the uri as one Base64 line; null when it cannot be read.
     */
    @Nullable
    public static String getBase64ImageString(Uri imageUri, Context context) {
        // try-with-resources closes the stream on every path; a missing file makes openInputStream
        // throw FileNotFoundException, an IOException, so that also gives null.
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
