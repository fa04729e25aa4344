/*
 * Holds one entry in a queue of vehicle saves waiting to be sent. It records when the save is
 * scheduled and when it was first scheduled, a display name, an extra detail text, whether it is
 * uploading now, the vehicle's live inventory id and mobile GUID, and the kind of save. Every
 * field is read and written directly through its getter and setter, with no logic of its own.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.Date;

public class VehiclePushQueueItem extends PBEModel {
    private String AdditionalDetail;
    /**
     * The scheduled date can be moved while OriginalScheduledDate keeps the first one.
     */
    private Date DateScheduledFor;
    private Date OriginalScheduledDate;
    private String DisplayName;
    /**
     * Boxed types, so an unset flag or id is null, and callers that unbox getUploading or
     * getLiveInventoryId must check for null first.
     */
    private Boolean IsUploading;
    private Integer LiveInventoryId;
    /**
     * Same kind of identifier as Vehicle's MobileGuid, which lets an entry be matched to a vehicle
     * that has no live inventory id yet.
     */
    private String MobileGuid;
    private String SaveType;

    public String getAdditionalDetail() {
        return AdditionalDetail;
    }

    public void setAdditionalDetail(String additionalDetail) {
        AdditionalDetail = additionalDetail;
    }

    public Date getDateScheduledFor() {
        return DateScheduledFor;
    }

    public void setDateScheduledFor(Date dateScheduledFor) {
        DateScheduledFor = dateScheduledFor;
    }

    public Date getOriginalScheduledDate() {
        return OriginalScheduledDate;
    }

    public void setOriginalScheduledDate(Date originalScheduledDate) {
        OriginalScheduledDate = originalScheduledDate;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public Boolean getUploading() {
        return IsUploading;
    }

    public void setUploading(Boolean uploading) {
        IsUploading = uploading;
    }

    public Integer getLiveInventoryId() {
        return LiveInventoryId;
    }

    public void setLiveInventoryId(Integer liveInventoryId) {
        LiveInventoryId = liveInventoryId;
    }

    public String getMobileGuid() {
        return MobileGuid;
    }

    public void setMobileGuid(String mobileGuid) {
        MobileGuid = mobileGuid;
    }

    public String getSaveType() {
        return SaveType;
    }

    public void setSaveType(String saveType) {
        SaveType = saveType;
    }

}
