/*
 * Holds status strings, a disposition code, a VIN status and an editable flag, and registers its
 * class with BaseModel when first loaded.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class StatusInfo extends PBEModel
{
    static {
        // Runs once at class loading, before any instance is built.
        BaseModel.Register(StatusInfo.class);
    }

    private String Status;
    private String DispositionCode;
    private String DisplayStatus;
    private String VinStatus;
    /**
     * A Boolean wrapper, so it stays null when never set.
     */
    private Boolean IsEditable;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getDispositionCode() {
        return DispositionCode;
    }

    public void setDispositionCode(String dispositionCode) {
        this.DispositionCode = dispositionCode;
    }

    public String getDisplayStatus() {
        return DisplayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.DisplayStatus = displayStatus;
    }

    public String getVinStatus()
    {
        return VinStatus;
    }

    public void setVinStatus(String vinStatus)
    {
        VinStatus = vinStatus;
    }

    /**
     * Named like the field rather than with a get or is prefix; it returns the wrapper, null
     * included.
     */
    public Boolean IsEditable()
    {
        return IsEditable;
    }

    public void setIsEditable(Boolean isEditable)
    {
        IsEditable = isEditable;
    }
}
