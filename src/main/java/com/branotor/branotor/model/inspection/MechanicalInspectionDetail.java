/*
 * Mechanical inspection entry built on InspectionDetail: a list of condition strings, free-text
 * comments and a list of optional extra choices. Registers itself with BaseModel when the class
 * initializes.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;

public class MechanicalInspectionDetail extends InspectionDetail {
    public ArrayList<String> getConditions() {
        return Conditions;
    }

    public String getComments() {
        return Comments;
    }

    public ArrayList<MechanicalInspectionOptionalExtraChoice> getOptionalExtraChoices() {
        return OptionalExtraChoices;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setConditions(ArrayList<String> conditions) {
        Conditions = conditions;
    }

    public void setOptionalExtraChoices(ArrayList<MechanicalInspectionOptionalExtraChoice> optionalExtraChoices) {
        OptionalExtraChoices = optionalExtraChoices;
    }

    static {
        // A static initializer runs at class initialization wherever it sits in the class body, so
        // placing it among the members changes nothing.
        BaseModel.Register(MechanicalInspectionDetail.class);
    }


    private ArrayList<String> Conditions;
    private String Comments;
    /**
     * Setters store the caller's list reference directly, so the request that carries this detail
     * shares that list.
     */
    private ArrayList<MechanicalInspectionOptionalExtraChoice> OptionalExtraChoices;
}
