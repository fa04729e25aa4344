/*
 * Contract that supplies table-creation string pairs for SQLite, returned as a HashMap.
 */
package com.branotor.branotor.datamanagement.database;

import java.util.HashMap;

public interface SQLiteTableCreation {
    public HashMap<String, String> tb_create_pairs();
}
