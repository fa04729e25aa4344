/*
 * Collapsing table adapter whose section headers all use the app-wide
 * TableView_Section_Header_Height, whatever the section index.
 */
package com.branotor.branotor.activities.vehicle;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.common.App;

public class VehicleAdapter extends PBECollapsingTableViewAdapter {


    public VehicleAdapter() {}
    public int heightForHeaderInSection(int section){
        return App.constants().TableView_Section_Header_Height();
    }
}
