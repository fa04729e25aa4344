/*
 * One optional extra choice within a mechanical inspection: a list of option strings, a control
 * group name and the selected value, registered with BaseModel when the class initializes.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class MechanicalInspectionOptionalExtraChoice extends PBEModel {
    static {
        BaseModel.Register(MechanicalInspectionOptionalExtraChoice.class);
    }
    private ArrayList<String> Options;
    private String ControlGroup;
    /**
     * Selected is kept apart from Options; nothing in this class checks that it is one of the
     * listed options.
     */
    private String Selected;

    public ArrayList<String> getOptions() {
        return Options;
    }

    public String getControlGroup() {
        return ControlGroup;
    }

    public String getSelected() {
        return Selected;
    }


    public void setControlGroup(String controlGroup) {
        ControlGroup = controlGroup;
    }


    public void setOptions(ArrayList<String> options) {
        Options = options;
    }

    public void setSelected(String selected) {
        Selected = selected;
    }
}
