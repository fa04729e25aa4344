/*
 * Amount and recipient of a manually booked auction, both held as strings, as stored in
 * BidSummaryData. The static block registers the class with BaseModel once, when the class first
 * initializes.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;

public class MobileManualBookingInfo extends PBEModel {

    static
    {
        BaseModel.Register(MobileManualBookingInfo.class);
    }

    private String amount;
    private String bookedTo;

    public String getAmount() { return amount; }
    public String getBookedTo() { return bookedTo; }

    public void setAmount(String amount) {this.amount = amount;}
    public void setBookedTo(String bookedTo) {this.bookedTo = bookedTo;}

}
