/*
 * Stand-in for the auction side of the Mobile.svc backend (see StubServer): one vehicle's
 * auction with its bids, proxy ceilings and booking. The server keeps one per launched vehicle.
 */
package com.branotor.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Auction {
    /** Every bid goes up by this much over the top bid; the app's steppers assume 100. */
    static final int INCREMENT = 100;
    /** A bid in the last two minutes moves the end to two minutes from then. */
    static final long EXTEND_MS = 120_000;
    /** After an unbooked close, the seller may still book for a day. */
    static final long BOOKING_WINDOW_MS = 86_400_000;

    static final class Bid {
        final int user, amount;
        final String type;
        final long time;

        Bid(int user, int amount, String type, long time) {
            this.user = user;
            this.amount = amount;
            this.type = type;
            this.time = time;
        }
    }

    final long start;
    long end;
    final int startBid, reserve, buyItNow, minOffer;
    final boolean bidding, offers, liveNet;
    final String group;
    boolean extended;
    final List<Bid> bids = new ArrayList<>();
    final Map<Integer, Integer> ceilings = new HashMap<>();
    int topBid;
    Integer topBidder, bookedTo;
    int bookedAmount;
    boolean bookedManually;

    Auction(long start, int minutes, int startBid, int reserve, int buyItNow, int minOffer,
            boolean bidding, boolean offers, boolean liveNet, String group) {
        this.start = start;
        this.end = start + minutes * 60_000L;
        this.startBid = startBid;
        this.reserve = reserve;
        this.buyItNow = buyItNow;
        this.minOffer = minOffer;
        this.bidding = bidding;
        this.offers = offers;
        this.liveNet = liveNet;
        this.group = group;
    }

    boolean booked() {
        return bookedTo != null;
    }

    boolean open(long now) {
        settle(now);
        return !booked() && now < end;
    }

    /** A closed auction whose top bid meets the reserve is booked to the top bidder. */
    void settle(long now) {
        if (!booked() && now >= end && topBidder != null && topBid >= reserve) {
            book(topBidder, topBid, false);
        }
    }

    void book(int user, int amount, boolean manually) {
        bookedTo = user;
        bookedAmount = amount;
        bookedManually = manually;
    }

    int secondsLeft(long now) {
        return open(now) ? (int) ((end - now + 999) / 1000) : 0;
    }

    int nextMinimum() {
        return topBidder == null ? startBid : topBid + INCREMENT;
    }

    int highestBidOf(int user) {
        int best = 0;
        for (Bid b : bids) {
            if (b.user == user) best = Math.max(best, b.amount);
        }
        return best;
    }

    /**
     * Places a bid (amount), a max bid (max, a proxy ceiling) or both, and returns what happened.
     * The other bidder's ceiling answers in steps of INCREMENT; on a tie the earlier ceiling wins.
     */
    String place(int user, int amount, int max, boolean quick, long now) {
        if (!open(now)) throw new MobileService.Refused("The auction is closed.");
        if (!bidding) throw new MobileService.Refused("This auction takes no bids.");
        int minimum = nextMinimum();
        // The list's quick bid is top + 100 even before any bid; it opens at the start bid.
        if (quick && topBidder == null && amount < startBid) amount = startBid;
        if ((amount > 0 ? amount : max) < minimum) {
            throw new MobileService.Refused("Your bid must be at least " + MobileService.money(minimum) + ".");
        }
        // A max bid alone bids only what it takes to lead; the rest stays in reserve as a ceiling.
        int bid = amount > 0 ? amount : minimum;
        String type = amount > 0 ? (quick ? "Quick" : "Bid") : "Max";
        int ceiling = Math.max(ceilings.getOrDefault(user, 0), Math.max(amount, max));
        ceilings.put(user, ceiling);
        String result = "Success";
        if (topBidder == null || topBidder == user) {
            // The top bidder who only raises the max keeps the top bid as it is.
            if (topBidder == null || amount > 0) bids.add(new Bid(user, bid, type, now));
            topBid = topBidder == null ? bid : Math.max(topBid, amount);
            topBidder = user;
        } else {
            int defender = ceilings.getOrDefault(topBidder, topBid);
            if (ceiling > defender) {
                topBid = Math.max(bid, Math.min(ceiling, defender + INCREMENT));
                topBidder = user;
                bids.add(new Bid(user, topBid, type, now));
            } else {
                bids.add(new Bid(user, amount > 0 ? amount : ceiling, type, now));
                topBid = Math.max(topBid, Math.min(defender, ceiling + INCREMENT));
                bids.add(new Bid(topBidder, topBid, "Proxy", now));
                result = "You have been outbid by another bidder's max bid.";
            }
        }
        if (end - now < EXTEND_MS) {
            end = now + EXTEND_MS;
            extended = true;
        }
        return result;
    }

    void buyItNow(int user, int price, long now) {
        if (!open(now)) throw new MobileService.Refused("The auction is closed.");
        if (buyItNow <= 0) throw new MobileService.Refused("This auction has no buy-it-now price.");
        bids.add(new Bid(user, price, "BuyItNow", now));
        topBid = price;
        topBidder = user;
        book(user, price, false);
    }
}
