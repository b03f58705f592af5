package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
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
}
