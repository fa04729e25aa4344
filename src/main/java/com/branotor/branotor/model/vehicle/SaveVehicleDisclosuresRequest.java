/*
 * Sends a live inventory id with its SaleLights and the list of DisclosureQuestion answers to
 * save.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.appraisallookups.SaleLights;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class SaveVehicleDisclosuresRequest extends PBEModel
{
    public long LiveInventoryId;
    public SaleLights SaleLights;
    public ArrayList<PBEQuestion.DisclosureQuestion> Disclosures;
}
