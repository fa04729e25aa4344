/*
 * Contract for supplying a SQLite database's name and its integer version number.
 */
package com.branotor.branotor.datamanagement.database;

public interface SQLiteDBCreation {
    public String db_name();
    public int db_version();
}
