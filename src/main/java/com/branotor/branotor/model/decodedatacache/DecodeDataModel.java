/*
 * Groups three lists of decode data, one each for equipment, transmissions and vehicles, behind
 * plain getters and setters. Each list entry pairs a string key with a payload: a nested equipment
 * array, or a list of transmission or vehicle info records. The entry and payload types are
 * non-static inner classes, so each of their instances belongs to an enclosing DecodeDataModel
 * instance.
 */
package com.branotor.branotor.model.decodedatacache;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class DecodeDataModel extends PBEModel {
    /**
     * The setters below store the given list as is, so a caller who later edits that list also
     * edits this model.
     */
    private ArrayList<EquipmentDecodeData> CompressedEquipmentCache;
    private ArrayList<TransmissionDecodeData> CompressedTransmissionCache;
    private ArrayList<VehicleDecodeData> CompressedVehicleCache;


    public ArrayList<EquipmentDecodeData> getCompressedEquipmentCache() {

        return CompressedEquipmentCache;
    }

    public ArrayList<TransmissionDecodeData> getCompressedTransmissionCache() {

        return CompressedTransmissionCache;
    }

    public ArrayList<VehicleDecodeData> getCompressedVehicleCache() {

        return CompressedVehicleCache;
    }

    public void setCompressedEquipmentCache(ArrayList<EquipmentDecodeData> compressedEquipmentCache) {
        CompressedEquipmentCache = compressedEquipmentCache;
    }

    public void setCompressedTransmissionCache(ArrayList<TransmissionDecodeData> compressedTransmissionCache) {
        CompressedTransmissionCache = compressedTransmissionCache;
    }

    public void setCompressedVehicleCache(ArrayList<VehicleDecodeData> compressedVehicleCache) {
        CompressedVehicleCache = compressedVehicleCache;
    }

    /**
     * Creating this from outside needs an existing DecodeDataModel, written as outer.new
     * EquipmentDecodeData(), because the class is not static.
     */
    public class EquipmentDecodeData extends PBEModel {
        public class EquipmentArray extends PBEModel {
            private ArrayList<String> EQ;
        }

        private String key;
        private EquipmentArray Value;
    }

        /**
         * Each key maps to a list of TransmissionInfoData records, while an equipment key maps to
         * a single EquipmentArray.
         */
        public class TransmissionDecodeData extends PBEModel {
        public class TransmissionInfoData extends PBEModel{

            private String D;
            private String S;
            private String T;
        }
        private String key;
        private ArrayList<TransmissionInfoData> Value;
    }

    /**
     * Each key maps to a list of VehicleInfoData records; within a record, Y is the only primitive
     * field, so it reads as 0 when no value has been set.
     */
    public class VehicleDecodeData extends PBEModel {
        public class VehicleInfoData extends PBEModel{
            private String AC;
            private String FT;
            private String Md;
            private String Mk;
            private String S;
            private ArrayList<String> SQV;
            private String T;
            private int Y;
        }

        private String Key;
        private ArrayList<VehicleInfoData> Value;
    }
}
