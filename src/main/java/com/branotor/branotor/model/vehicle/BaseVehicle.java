/*
 * Common base for listed vehicles. It keeps the auction filter, listing id, target tab and
 * appraisal type, and it builds the styled one-line summary for a vehicle. Subclasses must supply
 * the status table. They may override the title, mileage and unit text, which default to a single
 * space. attributedDetails calls mileageDetails and status reads statusPairs, so both depend on
 * those overrides.
 */
package com.branotor.branotor.model.vehicle;

import android.text.SpannableStringBuilder;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.model.auction.AuctionStatusFilter;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.util.ArrayList;

public abstract class BaseVehicle extends PBEModel implements SearchVehicleProtocol {

    protected AuctionStatusFilter Filter;
    protected long LiveInventoryId;
    protected String TargetTab;
    protected String AppraisalType;

    public BaseVehicle() {
        super();
    }

    public AuctionStatusFilter getFilter() {
        return Filter;
    }

    public void setFilter(AuctionStatusFilter filter) {
        Filter = filter;
    }

    public long getLiveInventoryId() {
        return LiveInventoryId;
    }

    public void setLiveInventoryId(long liveInventoryId) {
        LiveInventoryId = liveInventoryId;
    }

    public String getTargetTab() {
        return TargetTab;
    }

    public void setTargetTab(String targetTab) {
        TargetTab = targetTab;
    }

    /**
     * Looks up the current TargetTab in the subclass's status table, so the result changes
     * whenever setTargetTab is called.
     */
    public Integer status() {
        return statusPairs().objectForKey(TargetTab);
    }

    public String getAppraisalType() {
        return AppraisalType;
    }

    public void setAppraisalType(String appraisalType) {
        AppraisalType = appraisalType;
    }


    /**
     * Puts the title in light silver bold with a space separator, then appends the mileage part to
     * the same builder.
     */
    public SpannableStringBuilder attributedDetails() {
        ArrayList<StringObject.Attributes> titleStartAttributes = new ArrayList<>();
        titleStartAttributes.add(new StringObject.Attributes(AppTheme.lightSilverColorWithAlpha(1f), AppTheme.mediumTallBoldFont(), title()));
        SpannableStringBuilder startPart = StringFormatting.attributedText(titleStartAttributes, " ");

        SpannableStringBuilder endPart = mileageDetails();

        startPart.append(endPart);
        return startPart;
    }


    public SpannableStringBuilder mileageDetails() {
        // The names run against display order: startString holds the unit and endString the
        // mileage. The list below shows a plain spacer, then the mileage in white-blue, then the
        // unit in extra-small bold light blue.
        String startString = getMileageUnit();
        String endString = getMileage();

        ArrayList<StringObject.Attributes> mileageStartAttributes = new ArrayList<>();
        mileageStartAttributes.add(new StringObject.Attributes(0, 0, " "));
        mileageStartAttributes.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1f), AppTheme.XsmallLabelFont(), endString));
        mileageStartAttributes.add(new StringObject.Attributes(AppTheme.lightBlueColorWithAlpha(1f), AppTheme.XXsmallBoldLabelFont(), startString));
        return StringFormatting.attributedText(mileageStartAttributes, " ");
    }

    protected String title() {
        return " ";
    }

    /**
     * Maps target tab names to status codes; status depends on it.
     */
    protected abstract PBEPairArray<String, Integer> statusPairs();

    protected String getMileage() {
        return " ";
    }

    protected String getMileageUnit() {
        return " ";
    }

}
