/*
 * Models one auction listing: its vehicle, bid amounts, reserve state, seconds left, location and
 * buy options. Helpers turn that state into tinted, icon-prefixed Android text for display. The
 * expiry time is always recomputed from the current clock plus TimeLeft, and isExpired also checks
 * booked and expired flags read through getFilter(). Whether an auction is over comes from the
 * inherited status() value, compared against AUCTION_STATUS; that result picks the timer color and
 * the bid label. Static tables give the status and bidding-type choices.
 */
package com.branotor.branotor.model.auction;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.AuctionEnums.AUCTION_BUY_TYPE;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.vehicle.BaseVehicle;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.pbeformatting.PBEStringFormatting;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject.Attributes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Auction extends BaseVehicle {
	/**
	 * The nested vehicle. It shares its name with its type; getMileage, getMileageUnit and
	 * searchPredicateValues read from it.
	 */
	private Vehicle Vehicle;

	private String MobileGuid;
	private String PhotoUrl;
	private Date AuctionStart;
	private int TopBid;
	private int YourBid;
	/**
	 * expiryDate adds this to the current clock on each call, so the computed expiry only moves if
	 * this field is updated.
	 */
	private int TimeLeft; // in seconds
	private String City;
	private String Make;
	private String Mileage;
	private String Model;
	private String BookingRatio;
	private String Year;
	private String Province;
	private String AuctionCurrency;
	private boolean UserIsTopBid;
	private boolean IsAuctionExtended;
	private boolean HasReserve;
	private boolean ReserveMet;
	/**
	 * Any value above zero makes attributedBidInfo show this price under the Price label instead
	 * of the top bid.
	 */
	public int BuyItNowPrice;
	private boolean AllowsBidding;
	private boolean AllowsOffers;
	private int OfferCount;
	private boolean IsPremiumAuction;

	static {
		// Runs once, when the class is first initialized, and registers the class with BaseModel.
		BaseModel.Register(Auction.class);
	}

	public String getMobileGuid() {
		return MobileGuid;
	}

	public void setMobileGuid(String MobileGuid) {
		this.MobileGuid = MobileGuid;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String PhotoUrl) {
		this.PhotoUrl = PhotoUrl;
	}

	public Date getAuctionStart() {
		return this.AuctionStart;
	}

	public void setAuctionStart(Date auctionStart) {
		this.AuctionStart = auctionStart;
	}

	public int getTopBid() {
		return this.TopBid;
	}

	public void setTopBid(int topBid) {
		this.TopBid = topBid;
	}

	public int getYourBid() {
		return this.YourBid;
	}

	public void setYourBid(int YourBid) {
		this.YourBid = YourBid;
	}

	public int getTimeLeft() {
		return this.TimeLeft;
	}

	public void setTimeLeft(int TimeLeft) {
		this.TimeLeft = TimeLeft;
	}

	public String getCity() {
		return this.City;
	}

	public void setCity(String City) {
		this.City = City;
	}

	public String getMake() {
		return this.Make;
	}

	public void setMake(String Make) {
		this.Make = Make;
	}

	/**
	 * Reads from the nested Vehicle, so Vehicle must be set. setMileage writes a separate field
	 * that this getter does not read.
	 */
	protected String getMileage() {
		return this.Vehicle.getMileage();
	}

	public void setMileage(String Mileage) {
		this.Mileage = Mileage;
	}

	/**
	 * The unit carries a trailing newline, so text appended after it starts on a new line.
	 */
	protected String getMileageUnit() {
		return this.Vehicle.getMileageUnit() + "\n";
	}

	public String getModel() {
		return this.Model;
	}

	public void setModel(String Model) {
		this.Model = Model;
	}

	public String getBookingRatio() {
		return this.BookingRatio;
	}

	public void setBookingRatio(String BookingRatio) {
		this.BookingRatio = BookingRatio;
	}

	public String getYear() {
		return this.Year;
	}

	public void setYear(String Year) {
		this.Year = Year;
	}

	public String getProvince() {
		return this.Province;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}

	public Vehicle getVehicle() {
		return this.Vehicle;
	}

	public void setVehicle(Vehicle Vehicle) {
		this.Vehicle = Vehicle;
	}

	public String getAuctionCurrency() {
		return this.AuctionCurrency;
	}

	public boolean UserIsTopBid() {
		return this.UserIsTopBid;
	}

	public void setUserIsTopBid(boolean UserIsTopBid) {
		this.UserIsTopBid = UserIsTopBid;
	}

	public boolean IsAuctionExtended() {
		return this.IsAuctionExtended;
	}

	public boolean getHasReserve() {
		return this.HasReserve;
	}

	public boolean getReserveMet() {
		return this.ReserveMet;
	}	

	public void setReserveMet(boolean met) {
		this.ReserveMet = met;
	}	

	public void setHasReserve(boolean hasReserve) {
		this.HasReserve = hasReserve;
	}	

	public void setAuctionExtended(boolean isExtended) {
		this.IsAuctionExtended = isExtended;
	}

	// return if a listing has any bidding enabled
	public boolean isAllowsBidding() {
		return this.AllowsBidding;
	}

	// return if a listing has any offer enabled
	public boolean isAllowsOffers() {
		return this.AllowsOffers;
	}

	public int getBuyItNowPrice() {
		return BuyItNowPrice;
	}
	
	public int getOfferCount() {
		return this.OfferCount;
	}
	
	public void setOfferCount(int count) {
		this.OfferCount = count;
	}
	
	public void setBuyItNowPrice(int buyItNowPrice) {
		this.BuyItNowPrice = buyItNowPrice;
	}
	
	public boolean isPremiumAuction() {
		return this.IsPremiumAuction;
	}
	
	/**
	 * Returns a new Calendar each call. For example, TimeLeft 90 read at 10:00:00 gives 10:01:30.
	 */
	public Calendar expiryDate() {
		Calendar nowCal = Calendar.getInstance();
		nowCal.add(Calendar.SECOND, getTimeLeft());
		return nowCal;
	}
	
	/**
	 * True when the computed expiry is not after now (a negative TimeLeft, for example), or when
	 * the filter marks the listing booked for buying, booked for selling, or expired for selling.
	 */
	public boolean isExpired() {
		Calendar nowCal = Calendar.getInstance();
		return (expiryDate().compareTo(nowCal) <= 0 ||
			getFilter().isBuying_Booked() || getFilter().isSelling_Booked() || getFilter().isSelling_Expired());
	}
	
	/**
	 * An ended auction is silver even if seconds remain. Otherwise the raw TimeLeft field, not the
	 * clock, is compared with the about-to-expire threshold: at or below it gives red, above it
	 * gives white-blue.
	 */
	public int colorForTimer() {
		if (auctionIsOver()) {
			return AppTheme.mediumSilverColorWithAlpha(1.0f);
		} else {
			if (TimeLeft <= PBEConstants.Auction_About_To_Expire_Seconds()) {
				return AppTheme.brightRedColorWithAlpha(1.0f);			
			} else {
				return AppTheme.whiteBlueColorWithAlpha(1.0f);
			}
		}
	}
	  
	/**
	 * Splits the seconds until expiry into days, hours, minutes and seconds by repeated mod and
	 * divide. For example, 93784 s gives 4 s, then 1563 min giving 3 m, then 26 h giving 2 h, then
	 * 1 d, so the result is 1d:2h:3m:4s.
	 */
	public CharSequence timeLeftstring() {
		Calendar nowCal = Calendar.getInstance();
		Long diff = Long.valueOf(expiryDate().getTimeInMillis() - nowCal.getTimeInMillis())/1000;
		Long remainingSecs = diff % 60;
		diff /= 60;
		Long remainingMins = diff % 60;
		diff /= 60;
		Long remainingHours = diff % 24;
		diff /= 24;
		Long remainingDays = diff;
		String timeStr = (isExpired() ? PBEConstants.Expired_STR() : remainingDays + "d:" + remainingHours + "h:" + remainingMins +
				"m:" + remainingSecs + "s");

		// Checked after the expired choice, so a buyer booking shows the Booked text even when
		// Expired would apply. The flag is read as a field, not through its getter.
		if (getFilter().Buying_Booked) {
			timeStr = PBEConstants.Booked_STR();
		}
		
		ArrayList<Attributes> atts = new ArrayList<Attributes>();
		atts.add(new Attributes(colorForTimer(), AppTheme.mediumLabelFont(), timeStr));
		
		// Puts an alarm-clock icon in front, tinted the same color as the timer text.
		return TextUtils.concat(StringFormatting.iconString(" ", Assets.Alarm_Clock_ID(), colorForTimer(), true, new EdgeInsets(0,0,50,50)),
				StringFormatting.attributedText(atts, "\n"));
	}
	
	/**
	 * Three cases: no reserve, reserve met, or reserve not met.
	 */
	public String reserveText() {
		if (!getHasReserve()) {
			return PBEConstants.No_Reserve_STR();
		} else {
			return getReserveMet() ? PBEConstants.Reserve_Met_STR() : PBEConstants.Reserve_Not_Met_STR();
		}
	}
	
	/**
	 * Matches reserveText case by case: blue for no reserve, green when met, silver when not met.
	 */
	public int reserveColor() {
		if (!getHasReserve()) {
			 return AppTheme.brightBlueColorWithAlpha(1.0f);
		} else {
			return getReserveMet() ? AppTheme.brightGreenColorWithAlpha(1.0f) : AppTheme.mediumSilverColorWithAlpha(1.0f);
		}
	}
	
	/**
	 * Label priority: if the user holds the top bid and the auction is over, show Your Bid.
	 * Otherwise a buy-it-now price above 0 shows Price. Otherwise a top bid above 0 shows Top Bid,
	 * and anything else shows No Bid. For example, BIN 0 and TopBid 5000 give Top Bid.
	 */
	public SpannableStringBuilder attributedBidInfo() {		
		String bidTitleText = UserIsTopBid && auctionIsOver() ? PBEConstants.Your_Bid_STR() : 
			(getBuyItNowPrice() > 0 ? PBEConstants.Price_STR() :
				getTopBid() > 0 ? PBEConstants.Top_Bid_STR() : PBEConstants.No_Bid_STR());
		          
		// Uses the same conditions as the label so label and amount match. In the No Bid case the
		// TopBid of 0 is still formatted.
		SpannableStringBuilder bidStr = UserIsTopBid && auctionIsOver() ? 
				PBEStringFormatting.formattedAttributedAmount(YourBid, AuctionCurrency, true, false) : 
					(getBuyItNowPrice() > 0 ? PBEStringFormatting.formattedAttributedAmount(getBuyItNowPrice(), AuctionCurrency, true, false) :
						PBEStringFormatting.formattedAttributedAmount(getTopBid(), AuctionCurrency, true, false));
		ArrayList<Attributes> atts = new ArrayList<Attributes>();
		CharSequence checkMark = StringFormatting.iconString("    ", Assets.Checkmark_Icon_Square(), AppTheme.brightGreenColorWithAlpha(1.0f), false, new EdgeInsets(0,0,50,50));
		atts.add(new Attributes(AppTheme.brightSilverColorWithAlpha(1.0f), AppTheme.XsmallBoldLabelFont(), bidTitleText));
		SpannableStringBuilder result = StringFormatting.attributedText(atts, " ");
		result.append(bidStr);
		// The check mark depends only on UserIsTopBid, so it also shows while the auction is still
		// active.
		result.append(UserIsTopBid ? checkMark : "");
		return result;
	}
	
	/**
	 * String concatenation turns a null part into the text "null". The result keeps a trailing
	 * space.
	 */
	public String title() {
		return getYear() + " " + getMake() + " " + getModel() + " ";
	}
	
	public String address() {
		return getCity() + ", " + getProvince();
	}
	
	/**
	 * Takes the base class details and appends city and province after them.
	 */
	public SpannableStringBuilder attributedDetails() {
		ArrayList<Attributes> atts = new ArrayList<Attributes>();
		atts.add(new Attributes(AppTheme.lightSilverColorWithAlpha(1.0f), AppTheme.XsmallLabelFont(), address()));		
		SpannableStringBuilder result = super.attributedDetails();
		result.append(StringFormatting.attributedText(atts, " "));
		return result;
	}
	
	/**
	 * Returns null when the user has no bid (YourBid 0) or the listing is expired, so callers must
	 * handle null. Otherwise it returns the bid amount on one line, then Top Bidder in green or
	 * Outbid in red.
	 */
	public SpannableStringBuilder attributedYourBidInfoDetail() {
		String topBidStr = UserIsTopBid() ? PBEConstants.Top_Bidder_STR() : PBEConstants.OutBid_STR();
		int topBidColor = UserIsTopBid() ? AppTheme.brightGreenColorWithAlpha(1) : AppTheme.brightRedColorWithAlpha(1);
		if (getYourBid() > 0 && !isExpired()) {
			ArrayList<Attributes> atts = new ArrayList<Attributes>();
			atts.add(new Attributes(AppTheme.whiteBlueColorWithAlpha(1), AppTheme.XsmallLabelFont(), PBEConstants.Your_Bid_STR() + " "));
			atts.add(new Attributes(AppTheme.lightBlueColorWithAlpha(1), AppTheme.mediumTallFont(), NumberUtility.formattedAmount(getYourBid()) + "\n"));
			atts.add(new Attributes(topBidColor, AppTheme.smallBoldLabelFont(), topBidStr));	
			return StringFormatting.attributedText(atts, " ");
		}
		return null;
	}

	/**
	 * Dealer statuses 0 to 2 and consumer statuses 3 to 5 reuse the same three labels. pairs()
	 * relies on each group's values being contiguous.
	 */
	public static enum AUCTION_STATUS {
		ACTIVE(0, PBEConstants.Auction_Status_Active_STR()), WON(1, PBEConstants.Auction_Status_Won_STR()), OVER(2, PBEConstants.Auction_Status_Over_STR()),
		CONSUMERACTIVE(3, PBEConstants.Auction_Status_Active_STR()), CONSUMERWON(4, PBEConstants.Auction_Status_Won_STR()),
		CONSUMEROVER(5, PBEConstants.Auction_Status_Over_STR());
		
		private int value;
		private String text;
		/**
		 * Maps int value to label text. It is declared before the static block below, so it
		 * already exists when that block fills it.
		 */
		private static Map map = new HashMap();

		private AUCTION_STATUS(int value, String text) {
			this.value = value;
			this.text = text;
		}
		
		public int intValue() {
			return value;
		}

		static {
			// The enum constants are built before this block runs, so values() holds all six.
			for (AUCTION_STATUS status : AUCTION_STATUS.values()) {
				map.put(status.value, status.text);
			}			
		}
		
		/**
		 * Returns null for any int that is not a status value. Values 0 and 3 return the same
		 * text.
		 */
		public static String textOf(int status) {
			return (String)map.get(status);
		}
		
		/**
		 * Walks the value range inclusively. For example, isConsumer true gives 3, 4 and 5, each
		 * paired with its label.
		 */
		public static PBEPairArray<Integer, String> pairs(boolean isConsumer) {
			int startValue = (isConsumer ? CONSUMERACTIVE : ACTIVE).intValue();
			int endValue = (isConsumer ? CONSUMEROVER : OVER).intValue();
			PBEPairArray<Integer, String> result = new PBEPairArray<Integer, String>();
			for  (int i = startValue; i <= endValue; i++) {
				PBEPair<Integer, String> pair = new PBEPair<Integer, String>(i, textOf(i));
				result.array.add(pair);
			}
			return result;
		}
	}

	@Override
	protected PBEPairArray<String, Integer> statusPairs() {
		PBEPairArray<String, Integer> pairs = new PBEPairArray<String, Integer>();
		pairs.addPair(AUCTION_STATUS.ACTIVE.toString(), AUCTION_STATUS.ACTIVE.intValue());
		pairs.addPair(AUCTION_STATUS.WON.toString(), AUCTION_STATUS.WON.intValue());
		pairs.addPair(AUCTION_STATUS.OVER.toString(), AUCTION_STATUS.OVER.intValue());
		pairs.addPair(AUCTION_STATUS.CONSUMERACTIVE.toString(), AUCTION_STATUS.CONSUMERACTIVE.intValue());
		pairs.addPair(AUCTION_STATUS.CONSUMERWON.toString(), AUCTION_STATUS.CONSUMERWON.intValue());
		pairs.addPair(AUCTION_STATUS.CONSUMEROVER.toString(), AUCTION_STATUS.CONSUMEROVER.intValue());
		return pairs;
	}

		
	/**
	 * Any WON or OVER variant counts as over. ACTIVE, CONSUMERACTIVE or any unknown value counts
	 * as not over.
	 */
	public boolean auctionIsOver() {
		int auctionStatus = status();
		return (auctionStatus == AUCTION_STATUS.WON.intValue() || auctionStatus == AUCTION_STATUS.OVER.intValue() ||
				auctionStatus == AUCTION_STATUS.CONSUMERWON.intValue() || auctionStatus == AUCTION_STATUS.CONSUMEROVER.intValue());
	}

	/**
	 * A new list each call, with BID first and OFFER second, each paired with its label.
	 */
	public static PBEPairArray<AUCTION_BUY_TYPE, String> biddingTypes() {
		PBEPairArray<AUCTION_BUY_TYPE, String> result = new PBEPairArray<AuctionEnums.AUCTION_BUY_TYPE, String>();
		result.addPair(AUCTION_BUY_TYPE.BID, PBEConstants.Allow_Bidding_STR());
		result.addPair(AUCTION_BUY_TYPE.OFFER, PBEConstants.Allow_Offers_STR());
		return result;
	}

	/**
	 * Starts from the list returned by the nested Vehicle, then appends year, make and model. When
	 * present, it adds the VIN, status and trim from the details, and the customer's first and
	 * last names.
	 */
	public ArrayList<String> searchPredicateValues() {
		ArrayList<String> result = this.Vehicle.searchPredicateValues();
		result.add(this.Year);
		result.add(this.Make);
		result.add(this.Model);
		if (this.Vehicle != null) {
			if (this.Vehicle.getDetails() != null) {
				result.add(this.Vehicle.getDetails().getVin());
				result.add(this.Vehicle.getDetails().getStatus());
				result.add(this.Vehicle.getDetails().getSelectedTrimStyle());
			}
			if (this.Vehicle.getCustomer() != null) {
				result.add(this.Vehicle.getCustomer().getFirstName());
				result.add(this.Vehicle.getCustomer().getLastName());
			}
		}
		return result;
	}
	
	public static int minBINValueForHundredIncrements() {
		return 1000;
	}
}
