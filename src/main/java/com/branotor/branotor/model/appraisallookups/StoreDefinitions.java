/*
 * Plain public holder for a store's name, city and default holdback.
 */
package com.branotor.branotor.model.appraisallookups;

import com.branotor.branotor.model.common.PBEModel;

public class StoreDefinitions extends PBEModel
{
    public String StoreName, CityName;
    public int DefaultHoldback;
}
