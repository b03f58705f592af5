/*
 * Checks that the app's Room database opens at startup and that every older schema is upgraded
 * correctly. The test first launches the app and round-trips one city through the destination
 * history storage. Then, for each migration that CoreDatabaseModule exposes, it writes a file in
 * that migration's start version using writeOlderDatabase. It opens that file through Room with
 * the whole migration chain and expects version 9, plus hotel id 7 in favourites for versions 1
 * and 4. writeOlderDatabase rebuilds each old schema from today's schema, which it reads back from
 * a freshly built Room database, filtered by the version ranges in ADDED and DROPPED. Those two
 * tables must therefore change together with the module's migrations.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.migration.Migration;

import com.calbelor.api.model.City;
import com.calbelor.api.model.Coordinates;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.db.di.CoreDatabaseComponent;
import com.calbelor.core.db.di.CoreDatabaseModule;
import com.calbelor.sdk.model.params.DestinationData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The hotel part's database from the app's start: the one the app's holder gives opens, and a
 * database file of each older version that CoreDatabaseModule names is migrated by the module's
 * migrations and passes Room's schema check; the favourite that a file of version 1 and one of
 * version 4 hold is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDatabaseTest {

    /** The columns that a migration adds, by the version that first has them. */
    private static final Object[][] ADDED = {
            {"hotel_nearest_pois", 2}, {"city_parent_names", 3}, {"hotel_city_parent_names", 3},
            {"hotel_median_min_price", 3}, {"hotel_price_group", 4}, {"hotel_chain", 4},
            {"hotel_poi_scores", 5}, {"poi_id", 6}, {"poi_name", 6}, {"poi_category", 6},
            {"poi_coordinates", 6}, {"poi_distanceToHotel", 6}, {"hotel_trending_speed", 7},
            {"server_id", 8}, {"meta_search_required", 9},
    };

    /** Columns and tables that later versions drop: table, column, first version, first version without. */
    private static final Object[][] DROPPED = {
            {"favorite_hotels", "search_params_check_in TEXT", 1, 8},
            {"favorite_hotels", "search_params_check_out TEXT", 1, 8},
            {"favorite_hotels", "search_params_adults INTEGER", 1, 8},
            {"favorite_hotels", "search_params_kids TEXT", 1, 8},
            {"favorite_hotels", "search_params_currency TEXT", 1, 8},
            {"favorite_hotels", "search_params_allowEnGates INTEGER", 1, 8},
            {"favorite_hotels", "rooms_availability INTEGER", 5, 8},
            {"favorite_search_params", "allowEnGates INTEGER NOT NULL", 8, 9},
            {"proposals", "proposal_id INTEGER PRIMARY KEY", 1, 8},
            {"proposals", "private_pool INTEGER DEFAULT 0", 3, 8},
            {"proposals", "room_type TEXT", 3, 8},
            {"proposals", "num_rooms INTEGER DEFAULT 1", 4, 8},
            {"proposals", "gate_is_important INTEGER DEFAULT 0", 5, 8},
            {"proposals", "bed_type INTEGER NOT NULL DEFAULT 0", 7, 8},
            {"gates_additional_info", "gate_id INTEGER NOT NULL PRIMARY KEY", 3, 8},
            {"gates_additional_info", "gate_confirmation_regexps TEXT NOT NULL", 3, 8},
            {"gates_additional_info", "gate_booking_js TEXT", 4, 8},
            {"gates_additional_info", "gate_reviews_js TEXT", 4, 8},
    };

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test gets its own server and never shares one with
        // another test.
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // The app is destroyed before the server stops, which is the reverse of the order in which
        // they were set up.
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void theDatabaseOpensAndMigratesFromEachOlderVersion() throws Exception {
        // The launch must come first, because the database component is only fetched from the
        // app's holder once the app is up.
        AppLauncher.launch();
        Application app = RuntimeEnvironment.getApplication();

        DestinationHistoryStorage history = CoreDatabaseComponent.Companion.get().destinationHistoryStorage();
        // The city is built in full so that the read-back on the next lines can be compared with
        // equals against the value that was written.
        City moscow = new City(12153, "MOW", "Moscow", "Moscow", "Moscow, Russia", null, "Moscow, Russia",
                186, "RU", "Russia", "Russia", new Coordinates(55.75, 37.62), Collections.singletonList("MOW"),
                new ArrayList<>(), 3000, "", false);
        DestinationData destination = new DestinationData.City(moscow);
        // blockingAwait holds the test until the write has finished, so the history read below
        // already sees the new item.
        history.addItem(destination).blockingAwait();
        // Exactly one item is expected, because the history is empty before the write in this
        // test.
        assertEquals(Collections.singletonList(destination), history.observeHistory().blockingFirst());

        CoreDatabaseModule.Companion module = CoreDatabaseModule.Companion;
        // The migrations are listed in version order and Room receives all of them at once.
        // Opening a file of version v therefore runs the chain from v up to 9; for example,
        // version 4 runs 4→5, 5→6, 6→7, 7→8 and 8→9.
        Migration[] migrations = {module.getMIGRATION_1_2(), module.getMIGRATION_2_3(), module.getMIGRATION_3_4(),
                module.getMIGRATION_4_5(), module.getMIGRATION_5_6(), module.getMIGRATION_6_7(),
                module.getMIGRATION_7_8(), module.getMIGRATION_8_9()};
        for (Migration migration : migrations) {
            // startVersion runs from 1 to 8, so every version below 9 gets its own file.
            int version = migration.startVersion;
            // Each version has its own file name, for example calbelor_v4.db, so the files neither
            // overwrite each other nor touch the app's own database.
            String name = "calbelor_v" + version + ".db";
            // Only the files of versions 1 and 4 get a favourite row. In the other versions
            // favorite_hotels is created but left empty, which is why the check below expects an
            // empty list for them.
            writeOlderDatabase(app.getDatabasePath(name), version,
                    version == 1 || version == 4 ? Collections.singletonMap("hotel_id", "7") : null);

            // build does not open the file. The getWritableDatabase call on the next statement is
            // what opens it, runs the migrations and has Room compare the result with its
            // entities, so a mismatched schema throws there.
            CalbelorDatabase migrated = Room.databaseBuilder(app, CalbelorDatabase.class, name)
                    .addMigrations(migrations)
                    .build();
            assertEquals("version " + version + " migrates", 9,
                    migrated.getOpenHelper().getWritableDatabase().getVersion());
            // The seeded favourite was written as the text "7" and must come back as the integer
            // 7. Every version without a seeded row must yield no ids.
            assertEquals(version == 1 || version == 4 ? Collections.singletonList(7) : Collections.emptyList(),
                    migrated.favoritesDao().hotelsIds().blockingFirst());
            // Closing releases the file before the next version's database is built.
            migrated.close();
        }
    }

    /**
     * Writes a database file as the version stored it: each table with today's columns (as Room
     * makes them anew), less those that a later migration adds, plus those it drops. With a
     * favourite, its row holds the values given and, in its other columns, "[]" for text and 1
     * for numbers.
     */
    static void writeOlderDatabase(File file, int version, Map<String, String> favourite) {
        // The column list starts with DROPPED, whose rows already carry table, definition, first
        // version and first version without. Today's columns are appended below with 10 as their
        // end, so no version up to 9 loses them.
        List<Object[]> columns = new ArrayList<>(Arrays.asList(DROPPED));
        // Maps each column name to the version that first has it; for example, hotel_chain maps to
        // 4. The map is keyed by name alone, so one entry applies to that name in every table.
        Map<String, Integer> added = new LinkedHashMap<>();
        for (Object[] column : ADDED) {
            added.put((String) column[0], (Integer) column[1]);
        }
        CalbelorDatabase today = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CalbelorDatabase.class,
                "calbelor_today.db").build();
        // Only these three tables are copied from today's schema. The proposals and
        // gates_additional_info tables come from DROPPED alone, so they exist only in versions
        // below 8.
        for (String table : new String[]{"destination_data", "favorite_hotels", "favorite_search_params"}) {
            try (Cursor info = today.getOpenHelper().getReadableDatabase().query("PRAGMA table_info(" + table + ")")) {
                while (info.moveToNext()) {
                    String name = info.getString(1);
                    String definition = name + " " + info.getString(2)
                            + (info.getInt(3) == 1 ? " NOT NULL" : "") + (info.getInt(5) == 1 ? " PRIMARY KEY" : "");
                    // Every column of favorite_search_params starts at version 8. Any other column
                    // takes its first version from ADDED, or 1 when it is not listed there; for
                    // example, hotel_chain gives 4 and hotel_id gives 1.
                    int since = table.equals("favorite_search_params") ? 8 : added.getOrDefault(name, 1);
                    columns.add(new Object[]{table, definition, since, 10});
                }
            }
        }
        today.close();

        Map<String, List<String>> tables = new LinkedHashMap<>();
        for (Object[] column : columns) {
            // A column belongs to the version when first ≤ version < first without. For version 5,
            // rooms_availability (5 to 8) is in, search_params_check_in (1 to 8) is in, and
            // hotel_trending_speed (from 7) is out.
            if ((Integer) column[2] <= version && version < (Integer) column[3]) {
                // A table with no columns in this version never gets a key, so it is not created.
                // Within each table, the dropped columns come before today's columns, following
                // the order of the list.
                tables.computeIfAbsent((String) column[0], t -> new ArrayList<>()).add((String) column[1]);
            }
        }
        // The try block closes the file once the tables, the row and the version have been
        // written.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            for (Map.Entry<String, List<String>> table : tables.entrySet()) {
                old.execSQL("CREATE TABLE " + table.getKey() + " (" + String.join(", ", table.getValue()) + ")");
            }
            // With a null favourite the tables are created but left empty.
            if (favourite != null) {
                ContentValues row = new ContentValues();
                for (String column : tables.get("favorite_hotels")) {
                    // Each definition starts with its name and then its type, so splitting on
                    // spaces yields both. Keys in the favourite map always win, even when their
                    // value is null; for example, a TEXT column with no key gets "[]" and an
                    // INTEGER column with no key gets "1".
                    String[] nameAndType = column.split(" ");
                    row.put(nameAndType[0], favourite.containsKey(nameAndType[0]) ? favourite.get(nameAndType[0])
                            : nameAndType[1].equals("TEXT") ? "[]" : "1");
                }
                // insertOrThrow makes a row that breaks a constraint fail the test instead of
                // being skipped.
                old.insertOrThrow("favorite_hotels", null, row);
            }
            // The version is stamped last, after the tables and the row exist. Room reads this
            // version as the starting point of the migration chain.
            old.setVersion(version);
        }
    }
}
