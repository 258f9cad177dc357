// Stand-in for ActiveAndroid's table mapping (com.activeandroid): reads @Table/@Column and converts values.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> sInfos = new HashMap<>();
    private static final Gson sGson = new Gson();

    final Class<?> type;
    final String tableName;
    final String idName;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : Table.DEFAULT_ID_NAME;
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
                columns.add(column.name().isEmpty() ? field.getName() : column.name());
            }
        }
    }

    /** The mapping of a model class; its table is created in the database on first use. */
    public static TableInfo get(Class<?> type) {
        TableInfo info;
        synchronized (sInfos) {
            info = sInfos.get(type);
            if (info == null) {
                info = new TableInfo(type);
                sInfos.put(type, info);
            }
        }
        ActiveAndroid.ensureTable(info);
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName)
                .append("\" (\"").append(idName).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", \"").append(columns.get(i)).append("\" ").append(sqlType(fields.get(i).getType()));
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            String column = columns.get(i);
            Class<?> t = field.getType();
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof String || value instanceof Character) {
                values.put(column, value.toString());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else if (value instanceof Model) {
                Long id = ((Model) value).getId();
                if (id == null) values.putNull(column);
                else values.put(column, id);
            } else if (value instanceof Enum) {
                values.put(column, ((Enum<?>) value).name());
            } else {
                // any other type is kept as Gson JSON text; one that Gson can't write is stored as null
                String json = null;
                // ActiveAndroid runs a registered TypeSerializer, such as its Date one, and skips
                // a type that has none; this stub has no serializers and falls back to Gson for
                // every such type.
                try {
                    json = sGson.toJson(value, field.getGenericType());
                } catch (RuntimeException e) {
                    Log.w("ActiveAndroid", "cannot store " + t.getName() + " in " + tableName + "." + column, e);
                }
                if (json == null) values.putNull(column);
                else values.put(column, json);
            }
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Model fromCursor(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(idName));
        // a row already in memory comes back as that same object, refreshed from the row
        Model model = ActiveAndroid.sCache.get(tableName + "@" + id);
        if (model == null) {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                model = (Model) constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + type.getName(), e);
            }
            model.setId(id);
            ActiveAndroid.sCache.put(tableName + "@" + id, model);
        }
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            int index = cursor.getColumnIndex(columns.get(i));
            if (index < 0) continue;
            Class<?> t = field.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) field.set(model, null);
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) field.set(model, s.charAt(0));
                } else if (t == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (t == byte[].class) {
                    field.set(model, cursor.getBlob(index));
                } else if (Model.class.isAssignableFrom(t)) {
                    field.set(model, Model.load((Class<? extends Model>) t, cursor.getLong(index)));
                } else if (t.isEnum()) {
                    field.set(model, Enum.valueOf((Class<Enum>) t, cursor.getString(index)));
                } else {
                    Object value = null;
                    try {
                        // As with writing, ActiveAndroid would read a serialized type back through
                        // its TypeSerializer, where this stub parses Gson JSON.
                        value = sGson.fromJson(cursor.getString(index), field.getGenericType());
                    } catch (RuntimeException e) {
                        Log.w("ActiveAndroid", "cannot read " + tableName + "." + columns.get(i), e);
                    }
                    field.set(model, value);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return model;
    }
}
