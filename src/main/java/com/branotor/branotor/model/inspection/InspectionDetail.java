/*
 * Base inspection model that holds only a Type string and registers itself with BaseModel when the
 * class initializes.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class InspectionDetail extends PBEModel {
    static {
        BaseModel.Register(InspectionDetail.class);
    }
    /**
     * Protected so the subclasses in this package can read and write Type directly as well as
     * through the accessors.
     */
    protected String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
