// Stand-in for ActiveAndroid's Model (com.activeandroid.Model): a row of the table named by @Table.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

public abstract class Model {
    /** Row id in the table's id column (@Table(id = ...), "Id" by default); null until saved. */
    private Long mActiveAndroidId = null;

    public Model() {
    }

    public final Long getId() {
        return mActiveAndroidId;
    }

    final void setId(Long id) {
        mActiveAndroidId = id;
    }

    /**
     * Unlike ActiveAndroid, this stub sends no ContentResolver change notice after writing, and
     * turns a failed insert's -1 into a null id.
     */
    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mActiveAndroidId == null) {
            long id = db.insert("\"" + info.tableName + "\"", null, info.toValues(this));
            mActiveAndroidId = id == -1 ? null : id;
            if (mActiveAndroidId != null) ActiveAndroid.sCache.put(info.tableName + "@" + id, this);
        } else {
            db.update("\"" + info.tableName + "\"", info.toValues(this), "\"" + info.idName + "\" = ?",
                    new String[]{String.valueOf(mActiveAndroidId)});
        }
        return mActiveAndroidId;
    }

    public final void delete() {
        if (mActiveAndroidId == null) return;
        TableInfo info = TableInfo.get(getClass());
        ActiveAndroid.sCache.remove(info.tableName + "@" + mActiveAndroidId);
        ActiveAndroid.getDatabase().delete("\"" + info.tableName + "\"", "\"" + info.idName + "\" = ?",
                new String[]{String.valueOf(mActiveAndroidId)});
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        TableInfo info = TableInfo.get(type);
        return new Select().from(type).where("\"" + info.idName + "\" = ?", id).executeSingle();
    }
}
