package com.branotor.branotor.datamanagement.database;

import com.google.gson.annotations.SerializedName;
import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A row of a table. The table is the snake_case of the class's simple name (ACodeEquipment is
 * a_code_equipment), and fields take their columns through Gson, so @SerializedName names the
 * column where it differs from the field.
 */
public abstract class DBModel extends BaseModel {

    /**
     * A row without an id of its own, such as a row of a join table.
     */
    public static class DBStaticModel extends DBModel {
    }

    /**
     * A row with an id. Rows of one class are equal when their ids are, so objects from different
     * queries still match.
     */
    public static class DBStaticPrimaryModel extends DBStaticModel {
        @SerializedName("id")
        public Integer Id;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass() || Id == null) {
                return false;
            }
            return Id.equals(((DBStaticPrimaryModel) o).Id);
        }

        @Override
        public int hashCode() {
            return Id != null ? Id.hashCode() : System.identityHashCode(this);
        }
    }

    /**
     * A column and the values it may hold. A null name means the values are rows of another table,
     * matched through this table's foreign key to theirs (e.g. make_id).
     */
    public static class DBColumn {
        String name;
        ArrayList<?> values;

        public DBColumn(String name, ArrayList<?> values) {
            this.name = name;
            this.values = values;
        }

        public static ArrayList<DBColumn> columnsWithNamesValues(HashMap<String, ArrayList<?>> namesValues) {
            ArrayList<DBColumn> columns = new ArrayList<>();
            for (Map.Entry<String, ArrayList<?>> entry : namesValues.entrySet()) {
                columns.add(new DBColumn(entry.getKey(), entry.getValue()));
            }
            return columns;
        }
    }
}
