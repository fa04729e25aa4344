/*
 * Enums for vehicle and auction kinds, where each numeric enum keeps an int code and a static
 * code-to-constant map that its static block builds once, so that valueOf(int) can turn stored
 * codes back into constants. AUCTION_BUY_TYPE codes are bit flags combined by OR, and its isOption
 * and isBin... helpers test a combined value.
 */
package com.branotor.branotor.model;

import java.util.HashMap;
import java.util.Map;

public class AuctionEnums
{
    public enum VEHICLE_TYPE
    {
        INVENTORY,
        APPRAISALS
    }

    public enum AUCTION_BUY_TYPE
    {
        /**
         * NONE has value 0, so NONE.isOption returns true for every input, because n & 0 == 0.
         */
        NONE(0),
        BIN(1),
        BID(2),
        OFFER(4);

        private int value;
        private static HashMap<Integer, AUCTION_BUY_TYPE> map = new HashMap<>();

        private AUCTION_BUY_TYPE(int value)
        {
            this.value = value;
        }


        public int intValue()
        {
            return value;
        }


        static
        {
            for(AUCTION_BUY_TYPE pageType: AUCTION_BUY_TYPE.values())
            {
                map.put(pageType.intValue(), pageType);
            }
        }

        /**
         * Returns null for any code that is not a single constant, including combined flags:
         * valueOf(3) is null even though 3 means BIN plus BID.
         */
        public static AUCTION_BUY_TYPE valueOf(int pageType)
        {
            return map.get(pageType);
        }

        /**
         * True when every bit of this flag is set in n; for n = 5 (BIN|OFFER), BIN gives 5&1=1 and
         * returns true, while BID gives 5&2=0 and returns false.
         */
        public boolean isOption(int n)
        {
            return ((n & this.value) == this.value);  // & is bitwise AND
        }

        public boolean isOption(AUCTION_BUY_TYPE n)
        {
            return ((n.value & this.value) == this.value);  // & is bitwise AND
        }

        static public boolean isBINOnly(int n)
        {
            return BIN.isOption(n) && !BID.isOption(n) && !OFFER.isOption(n);
        }
        static public boolean isBIDOnly(int n)
        {
            return !BIN.isOption(n) && BID.isOption(n) && !OFFER.isOption(n);
        }
        static public boolean isBinOffer(int n)
        {
            return BIN.isOption(n) && !BID.isOption(n) && OFFER.isOption(n);
        }
        static public boolean isBinOfferBid(int n)
        {
            return BIN.isOption(n) && BID.isOption(n) && OFFER.isOption(n);
        }
        static public boolean isBinBid(int n)
        {
            return BIN.isOption(n) && BID.isOption(n) && !OFFER.isOption(n);
        }
    }

    public enum AUCTION_TYPE
    {
        LIVENET(0),
        MARKETPLACE(1),
        APPRAISALS(2);

        private int value;
        private static Map map = new HashMap<>();

        private AUCTION_TYPE(int value) {
            this.value = value;
        }


        public int intValue()
        {
            return value;
        }

        static
        {
            for(AUCTION_TYPE pageType: AUCTION_TYPE.values())
            {
                map.put(pageType.intValue(), pageType);
            }
        }

        public static AUCTION_TYPE valueOf(int pageType)
        {
            return (AUCTION_TYPE) map.get(pageType);
        }
    }
}
