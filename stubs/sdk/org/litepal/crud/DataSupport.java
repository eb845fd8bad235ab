// Stand-in for the LitePal 1.6 ORM (not served here): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.SaveExecutor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the stored entities. Each subclass has its own table; the where conditions are an SQL
 * fragment with '?' placeholders followed by their values.
 */
public abstract class DataSupport {

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the object, or updates its row when it was saved or loaded before. */
    public synchronized boolean save() {
        try {
            Class<?> type = getClass();
            SQLiteDatabase db = Store.db(type);
            ContentValues values = Store.values(this, false);
            // When the object has an id but the update touches no row, as after that row was
            // deleted, this stub inserts it again as a new row; LitePal only updates an object
            // that was saved before.
            if (baseObjId > 0 && db.update("\"" + Store.table(type) + "\"", values, Store.ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert("\"" + Store.table(type) + "\"", Store.ID, values);
            if (id == -1) {
                return false;
            }
            Store.assignId(this, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save();
            }
        });
    }

    /** Writes the fields that differ from their Java default into every matching row. */
    public synchronized int updateAll(String... conditions) {
        ContentValues values = Store.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return Store.db(getClass()).update("\"" + Store.table(getClass()) + "\"", values,
                Store.where(conditions), Store.args(conditions));
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery().count(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Store.db(modelClass).delete("\"" + Store.table(modelClass) + "\"", Store.ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.db(modelClass).delete("\"" + Store.table(modelClass) + "\"",
                Store.where(conditions), Store.args(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Store.db().rawQuery(sql[0], Store.args(sql));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    /** Largest value of the column, as the given type; 0 (or null for text) when there are no rows. */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        Cursor c = Store.db(modelClass).rawQuery("SELECT MAX(" + columnName + ") FROM \""
                + Store.table(modelClass) + "\"", null);
        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                return (T) Store.fromCursor(c, 0, columnType);
            }
        } finally {
            c.close();
        }
        if (columnType == int.class || columnType == Integer.class) {
            return (T) Integer.valueOf(0);
        }
        if (columnType == long.class || columnType == Long.class) {
            return (T) Long.valueOf(0);
        }
        if (columnType == double.class || columnType == Double.class) {
            return (T) Double.valueOf(0);
        }
        if (columnType == float.class || columnType == Float.class) {
            return (T) Float.valueOf(0);
        }
        return null;
    }

    public static synchronized void saveAll(Collection<? extends DataSupport> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Store.db();
        db.beginTransaction();
        try {
            for (DataSupport item : collection) {
                // save() here turns each failure into false, so saveAll never throws and commits
                // the rows that did save; LitePal throws and rolls the whole collection back.
                item.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return Store.db(modelClass).update("\"" + Store.table(modelClass) + "\"", values, Store.ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Store.db(modelClass).update("\"" + Store.table(modelClass) + "\"", values,
                Store.where(conditions), Store.args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.columns = columns;
        return query;
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }
}
