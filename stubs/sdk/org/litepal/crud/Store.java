// Stand-in for the LitePal 1.6 ORM (not served here): the SQLite side of DataSupport/ClusterQuery.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Opens the database named in assets/litepal.xml, builds one table per entity class from its
 * fields (table = simple class name lowercased, column = field name lowercased, plus an "id"
 * integer primary key), adds columns for new fields, and moves rows between cursors and objects.
 */
final class Store {

    static final String ID = "id";

    private static SQLiteDatabase sDb;
    private static final Set<String> sReady = new HashSet<>();

    private Store() {
    }

    static synchronized SQLiteDatabase db() {
        if (sDb == null) {
            Context context = LitePalApplication.getContext();
            // With no readable litepal.xml this stub opens a database named litepal, where LitePal
            // throws because the file is missing.
            String name = "litepal";
            List<String> classes = new ArrayList<>();
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                try {
                    XmlPullParser p = Xml.newPullParser();
                    p.setInput(in, "UTF-8");
                    for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                        if (e != XmlPullParser.START_TAG) {
                            continue;
                        }
                        if ("dbname".equals(p.getName())) {
                            name = p.getAttributeValue(null, "value");
                        } else if ("mapping".equals(p.getName())) {
                            classes.add(p.getAttributeValue(null, "class"));
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (Exception ignored) {
                // no config: default name, tables are built on first use
            }
            if (!name.endsWith(".db")) {
                name = name + ".db";
            }
            // The version in litepal.xml is never read: this database is always version 1 and
            // onUpgrade does nothing, so tables change only through the columns ensure adds.
            // LitePal upgrades the tables when that version rises.
            sDb = new SQLiteOpenHelper(context, name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            for (String cls : classes) {
                try {
                    ensure(sDb, Class.forName(cls));
                } catch (ClassNotFoundException ignored) {
                    // listed entity not in this build
                }
            }
        }
        return sDb;
    }

    /** Database with the table of the given class present and up to date. */
    static SQLiteDatabase db(Class<?> type) {
        // A class not listed in litepal.xml gets its table built here on first use, whereas
        // LitePal works only with the classes it maps.
        SQLiteDatabase db = db();
        ensure(db, type);
        return db;
    }

    static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.US);
    }

    static String column(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }

    private static synchronized void ensure(SQLiteDatabase db, Class<?> type) {
        String table = table(type);
        if (sReady.contains(table)) {
            return;
        }
        List<Field> fields = fields(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", \"").append(column(f)).append("\" ").append(sqlType(f.getType()));
            Column c = f.getAnnotation(Column.class);
            if (c != null && c.unique()) {
                sql.append(" UNIQUE");
            }
        }
        db.execSQL(sql.append(')').toString());

        Set<String> have = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                have.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        for (Field f : fields) {
            if (!have.contains(column(f))) {
                db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + column(f) + "\" " + sqlType(f.getType()));
            }
        }
        sReady.add(table);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Stored fields of the class and its superclasses below DataSupport; the id field excluded. */
    static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || isIdField(f)) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return (ID.equalsIgnoreCase(f.getName()) || "_id".equalsIgnoreCase(f.getName()))
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    /**
     * Field values of the object. With changedOnly, fields holding their Java default (null, 0,
     * false) are left out.
     */
    static ContentValues values(Object obj, boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(obj.getClass())) {
                Object v = f.get(obj);
                if (changedOnly && isDefault(v)) {
                    continue;
                }
                String col = "\"" + column(f) + "\"";  // quoted: a field may be named like an SQL keyword (values)
                if (v == null) {
                    Column c = f.getAnnotation(Column.class);
                    // Here defaultValue is written whenever the field is null, both on save and in
                    // updateAll; LitePal puts it in the column's DEFAULT clause when the table is
                    // built, and its updateAll leaves null fields out.
                    if (c != null && c.defaultValue().length() > 0) {
                        values.put(col, c.defaultValue());
                    } else if (!changedOnly) {
                        values.putNull(col);
                    }
                } else if (v instanceof String) {
                    values.put(col, (String) v);
                } else if (v instanceof Character) {
                    values.put(col, v.toString());
                } else if (v instanceof Boolean) {
                    values.put(col, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(col, ((Date) v).getTime());
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(col, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(col, ((Number) v).longValue());
                } else if (v instanceof byte[]) {
                    values.put(col, (byte[]) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object v) {
        if (v == null) {
            return true;
        }
        if (v instanceof Boolean) {
            return !((Boolean) v);
        }
        if (v instanceof Character) {
            return (Character) v == 0;
        }
        if (v instanceof Double || v instanceof Float) {
            return ((Number) v).doubleValue() == 0;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue() == 0;
        }
        return false;
    }

    /** Sets the row id on the object: its base id and an "id" field if it has one. */
    static void assignId(Object obj, long id) {
        if (obj instanceof DataSupport) {
            ((DataSupport) obj).baseObjId = id;
        }
        for (Class<?> c = obj.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    try {
                        f.setAccessible(true);
                        Class<?> t = f.getType();
                        f.set(obj, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
                    } catch (IllegalAccessException ignored) {
                        // left unset
                    }
                    return;
                }
            }
        }
    }

    /** Builds an object of the class from the cursor's current row. */
    static <T> T read(Cursor cursor, Class<T> type) {
        T obj = newInstance(type);
        List<Field> fields = fields(type);
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String name = cursor.getColumnName(i);
                if (ID.equalsIgnoreCase(name)) {
                    assignId(obj, cursor.getLong(i));
                    continue;
                }
                for (Field f : fields) {
                    if (column(f).equalsIgnoreCase(name)) {
                        if (!cursor.isNull(i)) {
                            f.set(obj, fromCursor(cursor, i, f.getType()));
                        }
                        break;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }

    static Object fromCursor(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s == null || s.isEmpty() ? (char) 0 : s.charAt(0);
        }
        if (t == Date.class) {
            return new Date(c.getLong(i));
        }
        if (t == byte[].class) {
            return c.getBlob(i);
        }
        return c.getString(i);
    }

    /** Uses the constructor with the fewest parameters, passing Java defaults. */
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> k : type.getDeclaredConstructors()) {
            if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) {
                best = k;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no constructor in " + type.getName());
        }
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            if (p == boolean.class) {
                args[i] = false;
            } else if (p == char.class) {
                args[i] = (char) 0;
            } else if (p == long.class) {
                args[i] = 0L;
            } else if (p == double.class) {
                args[i] = 0d;
            } else if (p == float.class) {
                args[i] = 0f;
            } else if (p == int.class) {
                args[i] = 0;
            } else if (p == short.class) {
                args[i] = (short) 0;
            } else if (p == byte.class) {
                args[i] = (byte) 0;
            }
        }
        try {
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** The where fragment of a conditions array (null when empty). */
    static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    /** The '?' arguments of a conditions array. */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
