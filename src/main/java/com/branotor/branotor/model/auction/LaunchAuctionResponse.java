/*
 * Result of launching an auction, with status details and a message; success is a primitive, so it
 * reads false unless set.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.StatusInfo;

public class LaunchAuctionResponse extends PBEModel {

    public StatusInfo StatusInfo;
    public String messageInfo;
    public boolean success;

    public LaunchAuctionResponse(){}

    public boolean isSuccess() {return success;}
}
