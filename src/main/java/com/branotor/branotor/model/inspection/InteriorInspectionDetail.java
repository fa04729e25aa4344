/*
 * Interior inspection entry that extends InspectionDetail with comments, a photo URL, a photo tag
 * id and a state, each through a plain getter and setter.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;

public class InteriorInspectionDetail extends InspectionDetail {
    static {
        // Registers this subclass separately from InspectionDetail's own registration, and runs
        // once at class initialization.
        BaseModel.Register(InteriorInspectionDetail.class);
    }
    public String getComments() {
        return Comments;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public long getPhotoTagId() {
        return PhotoTagId;
    }

    public String getState() {
        return State;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setPhotoTagId(long photoTagId) {
        PhotoTagId = photoTagId;
    }

    public void setState(String state) {
        State = state;
    }

    private String Comments;
    private String PhotoUrl;
    /**
     * Uses long for the tag id, matching InteriorInspection and ExteriorInspectionSubSection, so
     * ids can be passed between them without narrowing.
     */
    private long PhotoTagId;
    private String State;
}
