/*
 * Holds a string Cat and a string list EQ with getters only; CachedAppraisalLookups keeps a list
 * of these as EquipmentCategoryDefinitions.
 */
package com.branotor.branotor.model.appraisallookups;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class DecodeEquipmentCategoryData extends PBEModel
{
    private String Cat;
    private ArrayList<String> EQ;

    public String getCat()
    {
        return Cat;
    }
    public ArrayList<String> getEQ()
    {
        return EQ;
    }

}
