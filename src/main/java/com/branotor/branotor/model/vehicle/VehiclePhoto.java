/*
 * Holds one vehicle photo: its id, tag name, image URL and category type. The static methods give
 * the category strings that getType is compared against; Vehicle's exterior check, for example,
 * matches photos whose type equals required() and whose name equals a required tag.
 * isDriversSideRear compares the name with one fixed tag.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class VehiclePhoto extends PBEModel {

    /**
     * Name holds the photo's tag, which Vehicle matches against tag definition names.
     */
    private long PBEVehiclePhotoId;
    private String Name;
    private String PhotoUrl;
    /**
     * Type holds one of the category strings returned by the static methods below.
     */
    private String Type;

    static {
        BaseModel.Register(VehiclePhoto.class);
    }

    public long getPBEVehiclePhotoId() {
        return PBEVehiclePhotoId;
    }

    public String getName() {
        return Name;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getType() {
        return Type;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPBEVehiclePhotoId(long PBEVehiclePhotoId) {
        this.PBEVehiclePhotoId = PBEVehiclePhotoId;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setType(String type) {
        Type = type;
    }

    public static String allAdditional() {
        return "AllAdditional";
    }
    public static String optional() {
        return "Optional";
    }
    public static String required() {
        return "Required";
    }
    public static String visualInspection() {
        return "VisualInspection";
    }

    public static String Drivers_Side_Rear_Name()
    {
        return "Drivers Side to rear";
    }
    public boolean isDriversSideRear()
    {
        return Name.equals(VehiclePhoto.Drivers_Side_Rear_Name());
    }
}
