/*
 * Checks BidSummaryData's countdown text and its fallback to the stored text at zero.
 */
package com.branotor.branotor.model.auction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BidSummaryDataTest {

    @Test
    public void countsDownAndFallsBackToTheServersTextAtTheEnd() {
        BidSummaryData data = new BidSummaryData();
        data.setTimeRemaining("Ended");

        // 93784 = 1 × 86400 + 2 × 3600 + 3 × 60 + 4.
        assertEquals("1d:2h:3m:4s", data.auctionOverStatusTextRemaining(93784));
        assertEquals("Ended", data.auctionOverStatusTextRemaining(0));
    }
}
