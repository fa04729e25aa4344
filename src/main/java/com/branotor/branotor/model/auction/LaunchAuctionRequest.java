/*
 * Carries the values sent to launch an auction for one inventory item, and supplies lists of
 * labeled fields keyed by integer codes. Three enums map those codes to field kinds for bid, offer
 * and combined layouts, and each list pairs a code with a label and a flag. The offer, appraisal
 * and Buy It Now lists are fixed at class initialization. The two bid lists are rebuilt per call
 * because their reserve entry depends on the logged-in user's cached appraisal lookups, which must
 * be loaded before either getter runs.
 */
package com.branotor.branotor.model.auction;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.utility.StringObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LaunchAuctionRequest extends PBEModel {

    /**
     * Keys for the bid layout. Key 2 (HOLDBACK_BIN) is labeled Holdback in the appraisal list but
     * Buy It Now in the bid/BIN list.
     */
    public enum AUCTION_INFO_FIELD_BID {

        BID (0),
        RESERVE (1),
        HOLDBACK_BIN (2);

        /**
         * Filled in the static block rather than the constructor, because enum constants are built
         * before this static field is initialized.
         */
        private static Map map = new HashMap<>();
        private int value;

        AUCTION_INFO_FIELD_BID(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        /**
         * Reverse lookup from key to constant; a key with no constant, such as 5, returns null
         * rather than throwing. This overload takes an int, unlike the generated valueOf(String).
         */
        public static AUCTION_INFO_FIELD_BID valueOf(int key) {

            return (AUCTION_INFO_FIELD_BID) map.get(key);
        }

        static {
            for (AUCTION_INFO_FIELD_BID pageType : AUCTION_INFO_FIELD_BID.values()) {
                map.put(pageType.value, pageType);
            }
        }
    }

    /**
     * Keys for the offer layout; binInfoFields uses key 0, which matches BIN here.
     */
    public enum AUCTION_INFO_FIELD_OFFER {

        BIN (0),
        OFFER (1);

        private static Map map = new HashMap<>();
        private int value;

        AUCTION_INFO_FIELD_OFFER(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public static AUCTION_INFO_FIELD_OFFER valueOf(int key) {
            return (AUCTION_INFO_FIELD_OFFER) map.get(key);
        }

        static {
            for (AUCTION_INFO_FIELD_OFFER pageType : AUCTION_INFO_FIELD_OFFER.values()) {
                map.put(pageType.value, pageType);
            }
        }
    }

    /**
     * Keys for a layout with all four kinds; its numbering differs from the other enums, so
     * RESERVE is 2 here but 1 in AUCTION_INFO_FIELD_BID.
     */
    public enum AUCTION_INFO_FIELD_BID_OFFER {

        BID (0),
        OFFER (1),
        RESERVE (2),
        BIN (3);

        private static Map map = new HashMap<>();
        private int value;

        AUCTION_INFO_FIELD_BID_OFFER(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public static AUCTION_INFO_FIELD_BID_OFFER valueOf(int key) {
            return (AUCTION_INFO_FIELD_BID_OFFER) map.get(key);
        }

        static {
            for (AUCTION_INFO_FIELD_BID_OFFER pageType : AUCTION_INFO_FIELD_BID_OFFER.values()) {
                map.put(pageType.value, pageType);
            }
        }
    }

    /**
     * Built once, when this class first initializes, and then shared by every caller of the
     * getters. The bid and bid/BIN lists are instead rebuilt on each getter call, from the
     * logged-in user's current lookups.
     */
    static PBEPairArray<Integer, StringObject.Field> bidInfoFields;
    static PBEPairArray<Integer, StringObject.Field> bidBinInfoFields;
    static PBEPairArray<Integer, StringObject.Field> offerInfoFields;
    static PBEPairArray<Integer, StringObject.Field> appraisalInfoFields;
    static PBEPairArray<Integer, StringObject.Field> binInfoFields;

    public long LiveInventoryId;
    public String Comments;
    public String TiresOverallCondition;
    public boolean AllowBidding;
    public boolean AllowOffers;
    public Date ExpectedDate;
    /**
     * Boxed, so it stays null if unset, while the int amounts below default to 0.
     */
    public Integer AuctionLengthInMinutes;
    public int StartBid;
    public int Reserve;
    public int Holdback;
    public int BuyItNowPrice;
    public int MinimumOfferAmount;
    public boolean IsMarketplace;
    public String MobileAuctionGroup;
    public boolean IsLivenet;

    public LaunchAuctionRequest() {}

    /**
     * Reads the user's cached lookups on every call, so the reserve field's flag follows the
     * current login's isReserveRequired value.
     */
    static public StringObject.Field reserveString()
    {
        return new StringObject.Field(PBEConstants.Reserve_STR(),
                PBELoggedInUser.getInstance().CachedAppraisalLookups.isReserveRequired());
    }

    static public int minStartBid()
    {
        return 100;
    }

    static {
        offerInfoFields = new PBEPairArray<>();
        offerInfoFields.addPair(AUCTION_INFO_FIELD_OFFER.BIN.intValue(), new StringObject.Field(PBEConstants.Buy_It_Now_STR(), true));
        offerInfoFields.addPair(AUCTION_INFO_FIELD_OFFER.OFFER.intValue(), new StringObject.Field(PBEConstants.Min_Offer_Amount_STR(), true));

        appraisalInfoFields = new PBEPairArray<>();
        appraisalInfoFields.addPair(AUCTION_INFO_FIELD_BID.BID.intValue(), new StringObject.Field(PBEConstants.Starting_Bid_STR(), true));
        // Unlike the bid lists, reserve is always optional in the appraisal list.
        appraisalInfoFields.addPair(AUCTION_INFO_FIELD_BID.RESERVE.intValue(), new StringObject.Field(PBEConstants.Reserve_STR(), false));
        appraisalInfoFields.addPair(AUCTION_INFO_FIELD_BID.HOLDBACK_BIN.intValue(), new StringObject.Field(PBEConstants.Holdback_STR(), false));

        binInfoFields = new PBEPairArray<>();
        binInfoFields.addPair(0, new StringObject.Field(PBEConstants.Buy_It_Now_STR(), true));
    }

    /**
     * Returns a new list on each call and also stores it in bidInfoFields, so that field holds
     * whatever the latest call built. The result has two entries, keys 0 and 1.
     */
    public static PBEPairArray<Integer, StringObject.Field> getBidInfoFields() {
        PBEPairArray<Integer, StringObject.Field> fields = new PBEPairArray<>();
        fields.addPair(AUCTION_INFO_FIELD_BID.BID.intValue(), new StringObject.Field(PBEConstants.Starting_Bid_STR(), true));
        fields.addPair(AUCTION_INFO_FIELD_BID.RESERVE.intValue(), reserveString());
        bidInfoFields = fields;
        return fields;
    }
    /**
     * Same as getBidInfoFields plus a flagged Buy It Now entry under key 2, and it overwrites
     * bidBinInfoFields.
     */
    public static PBEPairArray<Integer, StringObject.Field> getBidBinInfoFields() {
        PBEPairArray<Integer, StringObject.Field> fields = new PBEPairArray<>();
        fields.addPair(AUCTION_INFO_FIELD_BID.BID.intValue(), new StringObject.Field(PBEConstants.Starting_Bid_STR(), true));
        fields.addPair(AUCTION_INFO_FIELD_BID.RESERVE.intValue(), reserveString());
        fields.addPair(AUCTION_INFO_FIELD_BID.HOLDBACK_BIN.intValue(), new StringObject.Field(PBEConstants.Buy_It_Now_STR(), true));
        bidBinInfoFields = fields;
        return fields;
    }
    /**
     * These three return the shared instances, so entries a caller adds are seen by every later
     * caller.
     */
    public static PBEPairArray<Integer, StringObject.Field> getOfferInfoFields() {return offerInfoFields;}
    public static PBEPairArray<Integer, StringObject.Field> getAppraisalInfoFields() {return appraisalInfoFields;}
    public static PBEPairArray<Integer, StringObject.Field> getBinInfoFields() {return binInfoFields;}
}
