/*
 * Gets the Dao for one model class once, in the constructor, and forwards each method to one Dao
 * call. DatabaseException is checked, so every caller must catch or declare database failures.
 * Subclasses such as PlacesDatabaseModel add queries through the protected getDao and inherit the
 * generic reads, writes and deletes.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import ru.cyvatix.db.exception.DatabaseException;

/**
 * Table access for one ORMLite model class; SQLException is wrapped into DatabaseException.
 */
public class CommonDatabaseModel<T, ID> {

    private final Dao<T, ID> dao;

    public CommonDatabaseModel(OrmLiteSqliteOpenHelper helper, Class<T> clazz) throws DatabaseException {
        try {
            dao = helper.getDao(clazz);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Protected, so only subclasses and classes in this package build queries on the raw Dao.
     */
    protected Dao<T, ID> getDao() {
        return dao;
    }

    public List<T> getAll() throws DatabaseException {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Returns null when no row has the id.
     */
    public T getById(ID id) throws DatabaseException {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void add(T item) throws DatabaseException {
        try {
            dao.create(item);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void addAll(Collection<T> items) throws DatabaseException {
        try {
            dao.create(items);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void createOrUpdateAll(Collection<T> items) throws DatabaseException {
        try {
            // Calls createOrUpdate once per item, each call inserting or updating by id. The loop
            // stops at the first failure, and nothing here undoes the items already saved.
            for (T item : items) {
                dao.createOrUpdate(item);
            }
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void deleteById(ID id) throws DatabaseException {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void deleteIds(Collection<ID> ids) throws DatabaseException {
        try {
            dao.deleteIds(ids);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Removes every row of the table.
     */
    public void flush() throws DatabaseException {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
