package com.branotor.branotor.datamanagement.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

/**
 * Open helper that creates the tables its subclass lists in tb_create_pairs.
 */
public abstract class SQLiteDB extends SQLiteOpenHelper implements SQLiteTableCreation {
    public SQLiteDB(Context context, String db_name, int db_version) {
        super(context, db_name, null, db_version);
        // The controller may replace the file while it is open. With a write-ahead log, closing
        // would write the old pages back over the new file.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Map.Entry<String, String> pair : tb_create_pairs().entrySet()) {
            db.execSQL(String.format(SQLConstants.create_table(), pair.getKey(), pair.getValue()));
        }
    }
}
