/*
 * Groups the interior inspection details recorded under one photo tag: a tag id, a tag name and
 * the list of InteriorInspectionDetail entries.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class InteriorInspection extends PBEModel {

    public long getPhotoTagId() {
        return PhotoTagId;
    }

    /**
     * Gives back the stored list itself, not a copy, so edits made through it change this
     * inspection.
     */
    public ArrayList<InteriorInspectionDetail> getInteriorInspectionDetails() {
        return InteriorInspectionDetails;
    }

    public String getTagName() {
        return TagName;
    }

    /**
     * A primitive long, so an inspection whose tag id was never set reports 0.
     */
    private long PhotoTagId;

    public void setPhotoTagId(long photoTagId) {
        PhotoTagId = photoTagId;
    }

    public void setInteriorInspectionDetails(ArrayList<InteriorInspectionDetail> interiorInspectionDetails) {
        InteriorInspectionDetails = interiorInspectionDetails;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    private ArrayList<InteriorInspectionDetail> InteriorInspectionDetails;
    private String TagName;
}
