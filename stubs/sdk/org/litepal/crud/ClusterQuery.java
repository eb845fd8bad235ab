// Stand-in for the LitePal 1.6 ORM (not served here): only the members this app calls.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query built up by chained calls and run against one entity table.
 */
public class ClusterQuery {

    String[] columns;
    private String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor c = query(modelClass, limit);
        try {
            while (c.moveToNext()) {
                list.add(Store.read(c, modelClass));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public <T> T findFirst(Class<T> modelClass) {
        Cursor c = query(modelClass, limit == 0 ? 0 : 1);
        try {
            return c.moveToFirst() ? Store.read(c, modelClass) : null;
        } finally {
            c.close();
        }
    }

    public <T> T findLast(Class<T> modelClass) {
        Cursor c = query(modelClass, limit);
        try {
            return c.moveToLast() ? Store.read(c, modelClass) : null;
        } finally {
            c.close();
        }
    }

    public int count(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(Store.table(modelClass)).append('"');
        String where = Store.where(conditions);
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        Cursor c = Store.db(modelClass).rawQuery(sql.toString(), Store.args(conditions));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private Cursor query(Class<?> modelClass, int rowLimit) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            sql.append(Store.ID);
            for (String col : columns) {
                sql.append(", ").append(col);
            }
        }
        sql.append(" FROM \"").append(Store.table(modelClass)).append('"');
        String where = Store.where(conditions);
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        sql.append(" ORDER BY ").append(orderBy != null && orderBy.trim().length() > 0 ? orderBy : Store.ID);
        if (rowLimit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(rowLimit >= 0 ? rowLimit : -1);
        }
        if (offset >= 0) {
            sql.append(" OFFSET ").append(offset);
        }
        return Store.db(modelClass).rawQuery(sql.toString(), Store.args(conditions));
    }
}
