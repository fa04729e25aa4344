/*
 * Holds one auction's bid status for the current user and turns it into display values. The state
 * checks chain: auctionIsOver builds on auctionNotLaunched, and colorForTimer builds on
 * auctionIsOver. All three therefore read AuctionStatus, which must be non-null before any of them
 * is called. reserveText and reserveColor use the same order of checks, so a label and its color
 * always agree. Timer text and expiry come from a seconds count, with the booked flag and the
 * preformatted TimeRemaining string as override and fallback.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.Date;

public class BidSummaryData extends PBEModel {

    private int AuctionsBooked;
    private int AuctionsLaunched;
    private boolean HasReserve;
    private boolean IsAuctionExtended;
    private boolean IsBooked;
    private boolean IsBookedManually;
    private boolean IsBookingTimeExpired;
    private boolean IsLiveNetAuction;
    private boolean IsMyBuyGroup;
    private boolean UserIsTopBid;
    private boolean ReserveMet;
    private int TimeRemainingInSeconds;
    private int TopBid;
    private AuctionBid HighMaxBid;
    private int SellerTopBid;
    private ArrayList<AuctionBid> Bids;
    private String AuctionStatus;
    private String BookingRatio;
    private String IsDealDesk;
    private String TimeRemaining;
    private String YourBid;
    private String YourMaxBid;

    private MobileManualBookingInfo ManualBookingInfo;

    public boolean isAuctionExtended() {return IsAuctionExtended;}
    public boolean UserIsTopBid() {return UserIsTopBid;}
    public void setUserIsTopBid(boolean isItTheUserTheTopBidder) {UserIsTopBid = isItTheUserTheTopBidder;}
    public String getAuctionStatus() {return AuctionStatus;}
    public void setAuctionStatus(String auctionStatus) {AuctionStatus = auctionStatus;}
    public int getTopBid() {return TopBid;}
    public void setTopBid(int topBid) {TopBid = topBid;}
    public String getYourMaxBid() {return YourMaxBid;}
    public void setYourMaxBid(String yourMaxBid) {YourMaxBid = yourMaxBid;}
    public boolean IsBookingTimeExpired() {return IsBookingTimeExpired;}
    public void setIsBookingTimeExpired(boolean isBookingTimeExpired) {IsBookingTimeExpired = isBookingTimeExpired;}
    public ArrayList<AuctionBid> getBids() {return Bids;}
    public void setBids(ArrayList<AuctionBid> bids) {Bids = bids;}
    public int getTimeRemainingInSeconds() {return TimeRemainingInSeconds;}
    public void setTimeRemainingInSeconds(int timeRemainingInSeconds) {TimeRemainingInSeconds = timeRemainingInSeconds;}
    public String getYourBid() {return YourBid;}
    public void setYourBid(String yourBid) {YourBid = yourBid;}
    public String getIsDealDesk() {return IsDealDesk;}
    public void setIsDealDesk(String isDealDesk) {IsDealDesk = isDealDesk;}
    public boolean getIsMyBuyGroup() { return IsMyBuyGroup; }
    public void setIsMyBuyGroup(boolean myBuyGroup) { IsMyBuyGroup = myBuyGroup; }
    public MobileManualBookingInfo getManualBookingInfo() { return ManualBookingInfo; }
    public void setManualBookingInfo(MobileManualBookingInfo manualBookingInfo) { ManualBookingInfo = manualBookingInfo; }
    public String getBookingRatio() { return BookingRatio; }
    public void setBookingRatio(String bookingRatio ) { BookingRatio = bookingRatio; }

    public boolean IsBookedManually() { return IsBookedManually; }
    public void setIsBookedManually(boolean bookedManually ) { IsBookedManually = bookedManually; }

    public int getSellerTopBid() {return SellerTopBid;}
    public void setSellerTopBid(int sellerTopBid) {SellerTopBid = sellerTopBid;}
    public String getTimeRemaining() {return TimeRemaining;}
    public void setTimeRemaining(String timeRemaining) {TimeRemaining = timeRemaining;}
    public AuctionBid getHighMaxBid() {return HighMaxBid;}
    public void setHighMaxBid(AuctionBid highMaxBid) {HighMaxBid = highMaxBid;}
    public boolean IsBooked() {return IsBooked;}
    public void setIsBooked(boolean isBooked) {IsBooked = isBooked;}
    public boolean IsLiveNetAuction() {return IsLiveNetAuction;}
    public void setIsLiveNetAuction(boolean isLiveNetAuction) {IsLiveNetAuction = isLiveNetAuction;}
    public boolean getHasReserve() {return HasReserve;}
    public void setHasReserve(boolean hasReserve) {HasReserve = hasReserve;}
    public boolean getReserveMet() {return ReserveMet;}
    public void setReserveMet(boolean reserveMet) {ReserveMet = reserveMet;}

    /**
     * A launched auction ends either by booking or by its clock running out, while an auction
     * still NotLaunched is never over, even with zero seconds left. Example: status Open, not
     * booked, 0 seconds gives true; status NotLaunched and booked gives false.
     */
    public boolean auctionIsOver() {
        return !auctionNotLaunched() && (IsBooked || TimeRemainingInSeconds <= 0);
    }

    /**
     * Exact, case-sensitive match against the status string, shared with auctionIsOver and
     * colorForTimer.
     */
    public boolean auctionNotLaunched() {
        return AuctionStatus.equals("NotLaunched");
    }

    public boolean auctionIsOpen() {
        return AuctionStatus.equals("Open");
    }

    /**
     * HasReserve is checked first, so ReserveMet is ignored when there is no reserve; reserveColor
     * follows the same branch order.
     */
    public String reserveText()
    {
        if (!HasReserve) {
            return PBEConstants.No_Reserve_STR();
        }

        if (ReserveMet) {
            return PBEConstants.Reserve_Met_STR();
        }

        return PBEConstants.Reserve_Not_Met_STR();
    }

    public int reserveColor()
    {
        if (!HasReserve) {
            return AppTheme.brightBlueColorWithAlpha(1.0f);
        }

        if (ReserveMet) {
            return AppTheme.brightGreenColorWithAlpha(1.0f);
        }

        return AppTheme.mediumSilverColorWithAlpha(1.0f);
    }

    /**
     * Only read in this class; no setter here writes these two counts.
     */
    public int getAuctionsBooked() { return AuctionsBooked; }
    public int getAuctionsLaunched() { return AuctionsLaunched; }

    /**
     * Formats the passed remaining value rather than TimeRemainingInSeconds. A booked auction
     * always shows the booked label. Otherwise, if formatting yields empty text, the stored
     * TimeRemaining string is shown instead.
     */
    public String auctionOverStatusTextRemaining(int remaining)
    {
        String text = DateUtility.formattedTimeRemainingExpiringIn(remaining);

        if (IsBooked) {
            text = PBEConstants.Booked_STR();
        } else if (!StringUtility.isNotEmpty(text)) {
            text = TimeRemaining;
        }

        return text;
    }

    /**
     * The only input is TimeRemainingInSeconds; neither status nor booking is considered, so a
     * date is produced even for a finished auction.
     */
    public Date expiryDate()
    {
        return DateUtility.expiryWithlength(TimeRemainingInSeconds);
    }

    /**
     * Over takes priority, so a finished auction is silver even with few seconds left. Otherwise
     * the threshold is inclusive: seconds equal to Auction_About_To_Expire_Seconds already show
     * red. A NotLaunched auction is never over, so it too turns red once its seconds fall to the
     * threshold.
     */
    public int colorForTimer() {

        if (auctionIsOver()) {
            return (AppTheme.mediumSilverColorWithAlpha(1.0f));
        } else if (TimeRemainingInSeconds <= PBEConstants.Auction_About_To_Expire_Seconds()) {
            return (AppTheme.brightRedColorWithAlpha(1.0f));
        }

        return (AppTheme.whiteBlueColorWithAlpha(1.0f));
    }
}
