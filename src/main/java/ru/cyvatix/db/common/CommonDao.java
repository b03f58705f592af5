/*
 * Gets the Dao for one model class from the helper once, in the constructor, and forwards each
 * method to the matching Dao call. Callers need no try blocks, but a database error propagates as
 * a RuntimeException with the SQLException as its cause. getDao hands out the same Dao for queries
 * this class doesn't offer.
 */
package ru.cyvatix.db.common;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

/**
 * Table access for one ORMLite model class. A failing query is logged under "common_dao" and
 * rethrown unchecked.
 */
public class CommonDao<T, ID> {

    private static final String TAG = "common_dao";

    private final Dao<T, ID> dao;

    public CommonDao(OrmLiteSqliteOpenHelper helper, Class<T> clazz) {
        try {
            dao = helper.getDao(clazz);
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    public Dao<T, ID> getDao() {
        return dao;
    }

    public List<T> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    /**
     * Null when no row has this id.
     */
    public T getById(ID id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    public void add(T object) {
        try {
            dao.create(object);
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    public void addAll(List<T> objects) {
        try {
            dao.create(objects);
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    /**
     * Deletes every row of the table.
     */
    public void flush() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    public void deleteById(ID id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            throw fail(e);
        }
    }

    /**
     * Returns instead of throwing so each catch can write throw fail(e). The compiler then sees
     * that every path ends, which keeps the final dao field definitely assigned in the
     * constructor.
     */
    private static RuntimeException fail(SQLException e) {
        Timber.tag(TAG).e(e);
        return new RuntimeException(e);
    }
}
