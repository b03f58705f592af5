/*
 * Each query starts a where clause with its main condition (the code, the index prefix or the
 * types), appends further conditions with AND, and orders by the weight column descending. filter
 * adds the optional type and searchable conditions; args turns a type array into bound values.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.DatabasePlaceData;

/**
 * The places table. Every value goes into the queries as an argument.
 */
public class PlacesDatabaseModel extends CommonDatabaseModel<DatabasePlaceData, Integer> {

    public PlacesDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, DatabasePlaceData.class);
    }

    /**
     * The places with the code, of the given types (any type for null), heaviest first.
     */
    public List<DatabasePlaceData> getByCode(String code, String[] types, boolean searchableOnly) throws DatabaseException {
        try {
            QueryBuilder<DatabasePlaceData, Integer> builder = getDao().queryBuilder();
            Where<DatabasePlaceData, Integer> where = builder.where().eq(DatabasePlaceData.PLACE_CODE_FIELD_NAME, new SelectArg(code));
            filter(where, types, searchableOnly);
            return builder.orderBy("weight", false).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * The places of the given types one of whose index strings starts with the query, heaviest
     * first.
     */
    public List<DatabasePlaceData> findByIndexPrefix(String query, String[] types, boolean searchableOnly) throws DatabaseException {
        try {
            QueryBuilder<DatabasePlaceData, Integer> builder = getDao().queryBuilder();
            // The two patterns match the query at the start of the index string or right after a
            // comma. So for "moscow,mow" the query "mo" matches and "ow" doesn't. SQLite's LIKE
            // ignores case only for ASCII letters.
            Where<DatabasePlaceData, Integer> where = builder.where();
            where.or(where.like(DatabasePlaceData.INDEX_STRINGS_FIELD_NAME, new SelectArg(query + "%")),
                    where.like(DatabasePlaceData.INDEX_STRINGS_FIELD_NAME, new SelectArg("%," + query + "%")));
            filter(where, types, searchableOnly);
            return builder.orderBy("weight", false).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Every place of the given types, heaviest first.
     */
    public List<DatabasePlaceData> getByTypes(String[] types, boolean searchableOnly) throws DatabaseException {
        try {
            QueryBuilder<DatabasePlaceData, Integer> builder = getDao().queryBuilder();
            Where<DatabasePlaceData, Integer> where = builder.where();
            where.in(DatabasePlaceData.PLACE_TYPE_FIELD_NAME, args(types));
            if (searchableOnly) {
                where.and().eq(DatabasePlaceData.SEARCHABLE_FIELD_NAME, new SelectArg(true));
            }
            return builder.orderBy("weight", false).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Runs after the main condition is already on the where, and each and() joins the next
     * condition to it. With two types and searchableOnly the clause reads: main AND type IN (?, ?)
     * AND searchable = ?.
     */
    private static void filter(Where<DatabasePlaceData, Integer> where, String[] types, boolean searchableOnly) throws SQLException {
        if (types != null) {
            where.and().in(DatabasePlaceData.PLACE_TYPE_FIELD_NAME, args(types));
        }
        if (searchableOnly) {
            where.and().eq(DatabasePlaceData.SEARCHABLE_FIELD_NAME, new SelectArg(true));
        }
    }

    /**
     * Wraps each value in its own SelectArg, so two types give IN (?, ?) with both values bound as
     * arguments.
     */
    private static Object[] args(String[] values) {
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = new SelectArg(values[i]);
        }
        return args;
    }
}
