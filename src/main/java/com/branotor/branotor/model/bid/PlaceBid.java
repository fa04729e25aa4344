/*
 * Holds one bid request for a live inventory item. updateWithAmount stores an amount in the field
 * that matches the bid type, and placeBidSuccessMassageForType picks the confirmation text for
 * that type.
 */
package com.branotor.branotor.model.bid;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.model.common.PBEModel;

public class PlaceBid extends PBEModel {
    
    public long LiveInventoryID;
    public int BidAmount;
    public int MaxBidAmount;
    public boolean IsQuickBid;
    public boolean BuyItNow;
    public int BuyItNowPrice;
    
    /**
     * Java matches enum case labels no matter where default sits, so NONE and BIN fall to default
     * and mark a buy-it-now. Fields are never cleared, so for example updateWithAmount(500, MAX)
     * after a QUICK call of 300 leaves BidAmount 300, IsQuickBid true and MaxBidAmount 500.
     */
    public void updateWithAmount(int val, PlaceBid.TYPE type) {
        
        switch (type) {
            case QUICK:
                this.BidAmount = val;
                this.IsQuickBid = true;
                break;
            default:
                this.BuyItNow = true;
                this.BuyItNowPrice = val;
                break;
            case ENTER:
                this.BidAmount = val;
                break;
            case MAX:
                this.MaxBidAmount = val;
                break;
        }
    }
    
    public enum TYPE {
        NONE, QUICK, MAX, ENTER, BIN;
    }
    
    /**
     * ENTER and MAX share the same bid-placed text, while NONE and BIN both get the vehicle-booked
     * text.
     */
    public String placeBidSuccessMassageForType(TYPE type) {
        String suffix;
        switch(type) {
            case ENTER:
                suffix = PBEConstants.Bid_Placed_STR();
                break;
            case QUICK:
                suffix = PBEConstants.Quick_Bid_Placed_STR();
                break;
            case MAX:
                suffix = PBEConstants.Bid_Placed_STR();
                break;
            default:
                suffix = PBEConstants.Vehicle_Booked_STR();
                break;
        }
        
        return suffix;
    }
}
