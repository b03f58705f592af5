/*
 * Subclasses get an ORMLite helper whose database file is seeded from a bundled asset. Both open
 * paths run copyFromAssetsIfMissing before the framework opens the file. Both are synchronized on
 * the helper, so two threads can't copy at once. The asset is read through assetsContext, which
 * may differ from the context that owns the database path.
 */
package ru.cyvatix.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A database that starts as a copy of a file from the assets: opening it copies the asset first
 * when the database file is missing. The asset carries the database version, so a fresh copy is
 * neither created nor upgraded.
 */
public abstract class AssetsDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final Context assetsContext;
    private final File databaseFile;
    private final String assetPath;

    public AssetsDatabaseHelper(Context context, Context assetsContext, String databaseName, String assetPath, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        this.assetsContext = assetsContext;
        this.databaseFile = context.getDatabasePath(databaseName);
        this.assetPath = assetPath;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        copyFromAssetsIfMissing();
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        copyFromAssetsIfMissing();
        return super.getReadableDatabase();
    }

    private void copyFromAssetsIfMissing() {
        if (databaseFile.exists()) {
            return;
        }
        // mkdirs covers a fresh install that has no databases directory yet. Its result is
        // ignored, and a failure surfaces when the output stream opens.
        databaseFile.getParentFile().mkdirs();
        try (InputStream in = assetsContext.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(databaseFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removing the partial file makes the next open retry the copy, rather than finding a
            // truncated file and skipping the copy.
            databaseFile.delete();
            throw new IllegalStateException("Can't copy the database from the assets: " + assetPath, e);
        }
    }
}
