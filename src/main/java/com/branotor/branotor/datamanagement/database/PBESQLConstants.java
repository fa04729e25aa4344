/*
 * Supplies the table names and column definitions of the vehicle-decoding SQLite schema through
 * package-private static methods. Each tb_ method returns a table name, and each create_ method
 * returns that table's parenthesized column and constraint list without a CREATE TABLE prefix or
 * table name, so a caller must join the two. PBESQLiteDB pairs them by table in tb_create_pairs.
 */
package com.branotor.branotor.datamanagement.database;

public class PBESQLConstants extends SQLConstants{
    // implement sql constants for the PBE database

    static String tb_a_code() {
        return "a_code";
    }
    static String tb_transmission() {return "transmission";}
    static String tb_equipment() {
        return "equipment";
    }
    static String tb_a_code_transmission() {
        return "a_code_transmission";
    }
    static String tb_a_code_equipment() {
        return "a_code_equipment";
    }
    static String tb_squish_vin() {return "squish_vin";}
    static String tb_make() {return "make";}
    static String tb_model() {return "model";}
    static String tb_trim() {return "trim";}
    static String tb_style() {return "style";}
    static String tb_fuel() {return "fuel";}
    static String tb_vindecode_update_info() {return "vindecode_update_info";}

    static String create_a_code() { return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE)"; }
    static String create_transmission() { return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE, speeds int NOT NULL, type varchar(255) NOT NULL)"; }
    static String create_equipment() { return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE)"; }
    /**
     * The composite primary key lets each a_code and transmission pair appear only once, while one
     * a_code may still link to many transmissions.
     */
    static String create_a_code_transmission() { return "(a_code_id INTEGER NOT NULL, transmission_id INTEGER NOT NULL, PRIMARY KEY(a_code_id, transmission_id), CONSTRAINT a_code_transmission_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT a_code_transmission_ibfk_2 FOREIGN KEY (transmission_id) REFERENCES transmission (id))"; }
    static String create_a_code_equipment() { return "(a_code_id INTEGER NOT NULL, equipment_id INTEGER NOT NULL, PRIMARY KEY(a_code_id, equipment_id), CONSTRAINT a_code_equipment_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT a_code_equipment_ibfk_2 FOREIGN KEY (equipment_id) REFERENCES equipment (id))"; }
    static String create_make() {return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE)"; }
    /**
     * Uniqueness covers name, year and make together, so the same model name may repeat across
     * years or makes but not twice for one make and year.
     */
    static String create_model() {return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL, year int NOT NULL, make_id int NOT NULL, UNIQUE (name, year, make_id), CONSTRAINT model_ibfk_1 FOREIGN KEY (make_id) REFERENCES make (id))"; }
    static String create_trim() {return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE)"; }
    static String create_style() {return "(id INTEGER PRIMARY KEY, name varchar(255) NOT NULL, trim_id int NOT NULL, UNIQUE (name, trim_id), CONSTRAINT style_ibfk_1 FOREIGN KEY (trim_id) REFERENCES trim (id))"; }
    /**
     * name may be NULL, and SQLite treats NULLs as distinct under UNIQUE, so several rows may lack
     * a name, but every abbreviation must be present and distinct.
     */
    static String create_fuel() {return "(id INTEGER PRIMARY KEY, name varchar(255) UNIQUE, abbreviation varchar(15) NOT NULL UNIQUE)"; }
    /**
     * The same vin may appear with different a_code_id values, but each vin and a_code pair only
     * once.
     */
    static String create_squish_vin() {return "(id INTEGER PRIMARY KEY, vin varchar(255) NOT NULL, a_code_id int NOT NULL, model_id int NOT NULL, style_id int NOT NULL, fuel_id int NOT NULL, UNIQUE (vin, a_code_id),  CONSTRAINT squish_vin_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT squish_vin_ibfk_2 FOREIGN KEY (style_id) REFERENCES style (id), CONSTRAINT squish_vin_ibfk_3 FOREIGN KEY (fuel_id) REFERENCES fuel (id), CONSTRAINT squish_vin_ibfk_4 FOREIGN KEY (model_id) REFERENCES model (id))"; }
    /**
     * Holds one row per year; an insert that omits dt_last_updated gets the current time as Unix
     * epoch seconds.
     */
    static String create_vindecode_update_info() {return "(id INTEGER PRIMARY KEY, year int NOT NULL UNIQUE, dt_last_updated integer(4) NOT NULL DEFAULT (strftime('%s','now')))"; }
}
