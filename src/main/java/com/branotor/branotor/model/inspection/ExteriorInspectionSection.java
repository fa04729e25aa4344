/*
 * Models an exterior inspection section as an InspectionDetail, so it carries the inherited Type,
 * plus a list of exterior sub-sections.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;

public class ExteriorInspectionSection extends InspectionDetail {
    static {
        // Runs once, when the class is first initialized, so BaseModel learns of this class before
        // any instance is used.
        BaseModel.Register(ExteriorInspectionSection.class);
    }
    private ArrayList<ExteriorInspectionSubSection> SubSections;

    public ArrayList<ExteriorInspectionSubSection> getSubSections() {
        return SubSections;
    }

    public void setSubSections(ArrayList<ExteriorInspectionSubSection> subSections) {
        SubSections = subSections;
    }
}
