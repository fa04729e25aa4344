/*
 * Holds one offer's amount, dates, link to a previous offer and status, and tests the status
 * against fixed status strings without regard to case.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.Date;

public class Offer extends PBEModel
{
    public int Amount;
    public String FormattedAmount;
    public String FormattedSentDate;
    public int OfferCountRemaining;
    public int OfferId;
    public int PreviousOfferId;
    public boolean ReadOnly;
    public Date SentDate;
    public String Status;

    /**
     * Status must be non-null here, since equalsIgnoreCase is called on it; "DECLINED" matches as
     * well.
     */
    public boolean isDeclined(){return Status.equalsIgnoreCase(declined());}
    public boolean isSent(){return Status.equalsIgnoreCase(sent());}

    public String unknown(){return  "Unknown";}
    public String accepted(){return  "Accepted";}
    public String countered(){return "Countered";}
    public String declined(){return "Declined";}
    public String sent(){return "Sent";}

}
