/*
 * Result of a booking request: a response text and a success flag. Success is a boxed Boolean, so
 * isSuccess returns null when the field was never set.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;

public class BookAuctionResponse extends PBEModel {

    private String Response;
    private Boolean Success;

    public BookAuctionResponse() {}

    public String getResponse() {return Response;}
    public void setResponse(String response) {Response = response;}

    public Boolean isSuccess() {return Success;}
    public void setSuccess(Boolean success) {Success = success;}
}
