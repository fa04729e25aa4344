/*
 * Holds one exterior inspection point as public fields with no accessors: photo tag identifiers, a
 * damage location, damage types, a state, comments, a photo URL and a type.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class ExteriorInspectionSubSection extends PBEModel {
    static {
        BaseModel.Register(ExteriorInspectionSubSection.class);
    }
    public long PhotoTagId;
    public int PhotoTagTypeId;
    public int DamageLocationSourcePhotoTagTypeId;
    /**
     * Damage location is a pair of floats, X here and Y below; both default to 0.0 when not set.
     */
    public float DamageLocation_X;
    public float DamageLocation_Y;
    public ArrayList<String> DamageTypes;
    public String State;
    public String Comments;
    public String PhotoUrl;
    public String Type;
}
