/*
 * Carries the result of a bid placement: a success flag, the current top bid, per-action details
 * and a bid summary. It is filled through setters or by field-name deserialization. Its
 * capitalized field names match the payload keys that BaseModel reads.
 */
package com.branotor.branotor.model.bid;

import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class PlaceBidResponse extends PBEModel {
    
    /**
     * This is a boxed Boolean that stays null until it is set.
     */
    private Boolean Success;
    private int CurrentTopBid;
    private ArrayList<PlaceBidResponseDetail> PlaceBidDetails;
    private BidSummaryData BidSummaryData;
    
    /**
     * This getter unboxes Success, so setSuccess or deserialization must supply a value first, or
     * the call throws NullPointerException.
     */
    public boolean IsSuccess() {
        return Success;
    }
    
    public void setSuccess(boolean success) {
        this.Success = success;
    }
    
    public int getCurrentTopBid() {
        return CurrentTopBid;
    }
    
    public void setCurrentTopBid(int currentTopBid) {
        this.CurrentTopBid = currentTopBid;
    }
    
    /**
     * Returns the stored list itself, so changes made by the caller show up in this response.
     */
    public ArrayList<PlaceBidResponseDetail> getPlaceBidDetails() {
        return PlaceBidDetails;
    }
    
    public void setPlaceBidDetails(ArrayList<PlaceBidResponseDetail> placeBidDetails) {
        PlaceBidDetails = placeBidDetails;
    }
    
    public BidSummaryData getBidSummaryData() {
        return BidSummaryData;
    }
    
    public void setBidSummaryData(BidSummaryData bidSummaryData) {
        BidSummaryData = bidSummaryData;
    }
    
    /**
     * This is an inner class that is not static, so each instance needs an enclosing
     * PlaceBidResponse. It holds one action's type, result and message as strings.
     */
    public class PlaceBidResponseDetail extends PBEModel {
        private String ActionResult;
        private String ActionType;
        private String Message;
        
        public String getActionResult() {
            return ActionResult;
        }
        
        public void setActionResult(String actionResult) {
            ActionResult = actionResult;
        }
        
        public String getActionType() {
            return ActionType;
        }
        
        public void setActionType(String actionType) {
            ActionType = actionType;
        }
        
        public String getMessage() {
            return Message;
        }
        
        public void setMessage(String message) {
            Message = message;
        }
    }
}
