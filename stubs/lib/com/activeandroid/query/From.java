// Stand-in for ActiveAndroid's From (com.activeandroid.query): builds SELECT/DELETE with values as SQL parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        return append(" AND ", clause, args);
    }

    public From or(String clause, Object... args) {
        return append(" OR ", clause, args);
    }

    private From append(String operator, String clause, Object[] args) {
        if (mWhere.length() > 0) mWhere.append(operator);
        mWhere.append('(').append(clause).append(')');
        if (args != null) {
            for (Object arg : args) mArgs.add(arg);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return query(null);
    }

    public <T extends Model> T executeSingle() {
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        String table = TableInfo.get(mType).getTableName();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(
                "SELECT COUNT(*) FROM \"" + table + "\"" + whereSql(), stringArgs());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        TableInfo info = TableInfo.get(mType);
        String table = info.getTableName();
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<T> result = new ArrayList<>();
        if (mDelete) {
            db.execSQL("DELETE FROM \"" + table + "\"" + whereSql(), objectArgs());
            // A delete gives an empty list here; ActiveAndroid's execute() returns null after a
            // delete.
            return result;
        }
        String sql = "SELECT * FROM \"" + table + "\"" + whereSql()
                + (mOrderBy != null ? " ORDER BY " + mOrderBy : "")
                + (limit != null ? " LIMIT " + limit : "");
        Cursor cursor = db.rawQuery(sql, stringArgs());
        try {
            while (cursor.moveToNext()) {
                result.add((T) info.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private String whereSql() {
        return mWhere.length() > 0 ? " WHERE " + mWhere : "";
    }

    private Object[] objectArgs() {
        Object[] args = new Object[mArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = mArgs.get(i);
            if (arg instanceof Model) arg = ((Model) arg).getId();
            else if (arg instanceof Boolean) arg = ((Boolean) arg) ? 1 : 0;
            args[i] = arg;
        }
        return args;
    }

    private String[] stringArgs() {
        Object[] objects = objectArgs();
        String[] args = new String[objects.length];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(objects[i]);
        return args;
    }
}
