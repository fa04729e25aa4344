/*
 * Request body for saving a vehicle inspection: the live inventory id plus three lists, for
 * mechanical, interior and exterior inspection results. The exterior list holds
 * ExteriorInspectionSection entries, which carry their own sub-section lists, while the other two
 * lists hold flat detail entries. All values pass through plain getters and setters with no
 * checks.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class SaveVehicleInspectionRequest extends PBEModel {
    public long getLiveInventoryId() {
        return LiveInventoryId;
    }

    public void setLiveInventoryId(long liveInventoryId) {
        LiveInventoryId = liveInventoryId;
    }

    /**
     * Each getter returns the stored list, so callers fill or edit it in place; lists stay null
     * until their setters run.
     */
    public ArrayList<MechanicalInspectionDetail> getMechanicalInspection() {
        return MechanicalInspection;
    }

    public ArrayList<InteriorInspectionDetail> getInteriorInspection() {
        return InteriorInspection;
    }

    public ArrayList<ExteriorInspectionSection> getExteriorInspection() {
        return ExteriorInspection;
    }

    public void setExteriorInspection(ArrayList<ExteriorInspectionSection> exteriorInspection) {
        ExteriorInspection = exteriorInspection;
    }

    public void setInteriorInspection(ArrayList<InteriorInspectionDetail> interiorInspection) {
        InteriorInspection = interiorInspection;
    }

    public void setMechanicalInspection(ArrayList<MechanicalInspectionDetail> mechanicalInspection) {
        MechanicalInspection = mechanicalInspection;
    }

    /**
     * A primitive long that defaults to 0 until setLiveInventoryId is called.
     */
    private long LiveInventoryId;
    private ArrayList<MechanicalInspectionDetail> MechanicalInspection;

    private ArrayList<InteriorInspectionDetail> InteriorInspection;
    private ArrayList<ExteriorInspectionSection> ExteriorInspection;
}
