/*
 * Binds the vehicle-decoding schema to the SQLiteDB base class by handing it the database name,
 * the version and a map of table definitions, and delegating onCreate to the base class.
 */
package com.branotor.branotor.datamanagement.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class PBESQLiteDB extends SQLiteDB {
    public PBESQLiteDB(Context context, String db_name, int db_version) {
        super(context, db_name, db_version);
    }

    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }
    /**
     * The empty body means a raised version number runs no schema changes here.
     */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

    /**
     * Builds a new map on every call with 12 entries, each table name keyed to its column
     * definition; the keys are distinct, so none is overwritten. HashMap iteration order is
     * unspecified, so a caller walking the map gets no fixed table order, for example make before
     * model.
     */
    public HashMap<String, String> tb_create_pairs() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PBESQLConstants.tb_a_code(), PBESQLConstants.create_a_code());
        map.put(PBESQLConstants.tb_transmission(), PBESQLConstants.create_transmission());
        map.put(PBESQLConstants.tb_equipment(), PBESQLConstants.create_equipment());
        map.put(PBESQLConstants.tb_a_code_transmission(), PBESQLConstants.create_a_code_transmission());
        map.put(PBESQLConstants.tb_a_code_equipment(), PBESQLConstants.create_a_code_equipment());
        map.put(PBESQLConstants.tb_make(), PBESQLConstants.create_make());
        map.put(PBESQLConstants.tb_model(), PBESQLConstants.create_model());
        map.put(PBESQLConstants.tb_trim(), PBESQLConstants.create_trim());
        map.put(PBESQLConstants.tb_style(), PBESQLConstants.create_style());
        map.put(PBESQLConstants.tb_fuel(), PBESQLConstants.create_fuel());
        map.put(PBESQLConstants.tb_squish_vin(), PBESQLConstants.create_squish_vin());
        map.put(PBESQLConstants.tb_vindecode_update_info(), PBESQLConstants.create_vindecode_update_info());
        return map;
    }
}
