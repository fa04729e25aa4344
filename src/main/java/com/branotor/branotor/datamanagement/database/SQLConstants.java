package com.branotor.branotor.datamanagement.database;

/**
 * SQL shared by every database: the primary key column, the suffix of a foreign key column, and
 * the statement templates DBController and SQLiteDB fill with table and column names. Values are
 * never put into these strings; they go in as ? bindings.
 */
public class SQLConstants {
    static String col_id() {
        return "id";
    }
    static String foreign_key_suffix() {
        return "_id";
    }
    static String create_table() {
        return "CREATE TABLE IF NOT EXISTS %s %s";
    }
    static String select_all() {
        return "SELECT * FROM %s";
    }
    static String select_where() {
        return "SELECT * FROM %s WHERE %s";
    }
    static String column_equals() {
        return "%s = ?";
    }
    static String column_in() {
        return "%s IN (%s)";
    }
    static String column_in_select() {
        return "%s IN (SELECT %s FROM %s WHERE %s)";
    }
    static String and() {
        return " AND ";
    }
}
