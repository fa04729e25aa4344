package com.branotor.branotor.datamanagement.database;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.branotor.branotor.datamanagement.userdefaults.PBEUserDefaults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Owns a database helper and reads rows into DBModel classes. Every query returns a list, empty
 * when nothing matches or an input is null or empty; values always go in as ? bindings.
 */
public abstract class DBController<D extends SQLiteDB> implements SQLiteDBCreation {
    protected D sqLiteDB;
    private final Gson gson = new Gson();

    /**
     * Opens the database through setSqLiteDB, which subclasses override to build their helper.
     */
    protected DBController(Context context) {
        setSqLiteDB(context);
    }

    /**
     * Closes the helper being replaced, if any.
     */
    public void setSqLiteDB(Context context) {
        if (sqLiteDB != null) {
            sqLiteDB.close();
        }
    }

    public D getSqLiteDB() {
        return sqLiteDB;
    }

    /**
     * Reopens the file, which may have been replaced since it was opened, makes sure every table
     * exists, and records this version as the one on disk.
     */
    public void initializeDB() {
        sqLiteDB.close();
        sqLiteDB.onCreate(sqLiteDB.getWritableDatabase());
        PBEUserDefaults.saveSQLiteDBVersion(String.valueOf(db_version()));
    }

    /**
     * The version of the file on disk is the one saved by the last initializeDB. None saved yet
     * counts as out of date.
     */
    public boolean dbVersionIsUpToDate() {
        return String.valueOf(db_version()).equals(PBEUserDefaults.savedSQLiteDBVersion());
    }

    public <M extends DBModel> ArrayList<M> loadAllDataOfClass(Class<M> cls) {
        return query(cls, String.format(SQLConstants.select_all(), tableName(cls)), new ArrayList<>());
    }

    /**
     * Rows of cls whose column equals value.
     */
    public <M extends DBModel> ArrayList<M> loadDataFromTable(Class<M> cls, String column, String value) {
        if (value == null) {
            return new ArrayList<>();
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(value);
        return select(cls, String.format(SQLConstants.column_equals(), column), args);
    }

    /**
     * Rows of cls linked through the join table to all the given objects: for each class among
     * the objects, a join row must point at one of its objects.
     */
    public <M extends DBModel> ArrayList<M> loadDataFromTable(Class<M> cls, ArrayList<?> objects, Class<? extends DBModel> join) {
        return loadDataFromTable(cls, objects, join, null, null);
    }

    /**
     * As loadDataFromTable(cls, objects, join), keeping only rows whose foreign key to
     * filterClass is the id of one of filterObjects.
     */
    public <M extends DBModel> ArrayList<M> loadDataFromTable(Class<M> cls, ArrayList<?> objects, Class<?> join, Class<?> filterClass, ArrayList<?> filterObjects) {
        ArrayList<String> args = new ArrayList<>();
        String joinWhere = idsWhere(objects, args);
        if (joinWhere == null) {
            return new ArrayList<>();
        }
        String where = String.format(SQLConstants.column_in_select(), SQLConstants.col_id(), foreignKey(cls), tableName(join), joinWhere);
        if (filterClass != null) {
            ArrayList<String> filterIds = ids(filterObjects);
            if (filterIds.isEmpty()) {
                return new ArrayList<>();
            }
            where += SQLConstants.and() + String.format(SQLConstants.column_in(), foreignKey(filterClass), placeholders(filterIds.size()));
            args.addAll(filterIds);
        }
        return select(cls, where, args);
    }

    /**
     * Rows of the parent table that the children point at through their parent_id column.
     */
    public <P extends DBModel> ArrayList<P> dataFromParentTable(Class<P> parentClass, ArrayList<? extends DBModel> children) {
        ArrayList<String> ids = new ArrayList<>();
        if (children != null) {
            for (DBModel child : children) {
                JsonElement id = child == null ? null : gson.toJsonTree(child).getAsJsonObject().get(foreignKey(parentClass));
                if (id != null && !id.isJsonNull()) {
                    ids.add(id.getAsString());
                }
            }
        }
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        return select(parentClass, String.format(SQLConstants.column_in(), SQLConstants.col_id(), placeholders(ids.size())), ids);
    }

    /**
     * Rows of the child table whose parent_id columns point at the given parents.
     */
    public <C extends DBModel> ArrayList<C> dataFromChildTable(Class<C> childClass, ArrayList<? extends DBModel> parents) {
        ArrayList<String> args = new ArrayList<>();
        String where = idsWhere(parents, args);
        if (where == null) {
            return new ArrayList<>();
        }
        return select(childClass, where, args);
    }

    /**
     * Rows of cls where every column holds one of its values. A column without a name matches
     * its values, rows of other tables, through cls's foreign keys to them.
     */
    public <M extends DBModel> ArrayList<M> dataFromTableForColumns(Class<M> cls, ArrayList<DBModel.DBColumn> columns) {
        ArrayList<String> args = new ArrayList<>();
        ArrayList<String> conditions = new ArrayList<>();
        if (columns == null || columns.isEmpty()) {
            return new ArrayList<>();
        }
        for (DBModel.DBColumn column : columns) {
            String condition;
            if (column.name == null) {
                condition = idsWhere(column.values, args);
            } else {
                ArrayList<String> values = new ArrayList<>();
                if (column.values != null) {
                    for (Object value : column.values) {
                        if (value != null) {
                            values.add(value.toString());
                        }
                    }
                }
                condition = values.isEmpty() ? null : String.format(SQLConstants.column_in(), column.name, placeholders(values.size()));
                args.addAll(values);
            }
            if (condition == null) {
                return new ArrayList<>();
            }
            conditions.add(condition);
        }
        return select(cls, String.join(SQLConstants.and(), conditions), args);
    }

    /**
     * "<class>_id IN (?, ...)" for each class among the rows, joined with AND, adding their ids to
     * args. Null when there is no row, or a class has none with an id.
     */
    private String idsWhere(ArrayList<?> objects, ArrayList<String> args) {
        LinkedHashMap<Class<?>, ArrayList<Object>> byClass = new LinkedHashMap<>();
        if (objects != null) {
            for (Object object : objects) {
                if (object != null) {
                    byClass.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
                }
            }
        }
        ArrayList<String> conditions = new ArrayList<>();
        for (Map.Entry<Class<?>, ArrayList<Object>> entry : byClass.entrySet()) {
            ArrayList<String> ids = ids(entry.getValue());
            if (ids.isEmpty()) {
                return null;
            }
            conditions.add(String.format(SQLConstants.column_in(), foreignKey(entry.getKey()), placeholders(ids.size())));
            args.addAll(ids);
        }
        return conditions.isEmpty() ? null : String.join(SQLConstants.and(), conditions);
    }

    /**
     * The ids of the rows that have one.
     */
    private static ArrayList<String> ids(ArrayList<?> objects) {
        ArrayList<String> ids = new ArrayList<>();
        if (objects != null) {
            for (Object object : objects) {
                if (object instanceof DBModel.DBStaticPrimaryModel && ((DBModel.DBStaticPrimaryModel) object).Id != null) {
                    ids.add(((DBModel.DBStaticPrimaryModel) object).Id.toString());
                }
            }
        }
        return ids;
    }

    private <M extends DBModel> ArrayList<M> select(Class<M> cls, String where, ArrayList<String> args) {
        return query(cls, String.format(SQLConstants.select_where(), tableName(cls), where), args);
    }

    /**
     * Each row becomes a JSON object of its columns, which Gson reads into cls.
     */
    private <M extends DBModel> ArrayList<M> query(Class<M> cls, String sql, ArrayList<String> args) {
        ArrayList<M> rows = new ArrayList<>();
        try (Cursor cursor = sqLiteDB.getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                            break;
                    }
                }
                rows.add(gson.fromJson(row, cls));
            }
        }
        return rows;
    }

    private static String placeholders(int count) {
        return String.join(", ", Collections.nCopies(count, "?"));
    }

    /**
     * ACodeEquipment gives a_code_equipment, VindecodeUpdateInfo gives vindecode_update_info.
     */
    private static String tableName(Class<?> cls) {
        return cls.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([A-Z])([A-Z][a-z])", "$1_$2").toLowerCase(Locale.US);
    }

    private static String foreignKey(Class<?> cls) {
        return tableName(cls) + SQLConstants.foreign_key_suffix();
    }
}
