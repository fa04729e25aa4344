/*
 * Calls the server through PBEServerController with requests built the way the screens build them.
 * It covers sign-in, looking a vehicle up by VIN and saving it, bidding, and an offer that is
 * countered and accepted. The server is reset before each test. The signed-in user lives in the
 * PBELoggedInUser singleton, so each signIn switches whose session the following calls use. Every
 * call is asynchronous; signIn and call turn the callbacks into return values by polling with
 * waitUntil, and call turns a reported failure into a test failure.
 */
package com.branotor.branotor.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVINData;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.Offer;
import com.branotor.branotor.model.vehicle.OfferAcceptRejectResponse;
import com.branotor.branotor.model.vehicle.OfferRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.model.vehicle.SellerOffersRequest;
import com.branotor.branotor.model.vehicle.SellerOffersResponse;
import com.branotor.branotor.model.vehicle.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

/**
 * The stand-in server through the app's own PBEServerController calls, with requests built the
 * way the app's screens build them.
 */
@RunWith(RobolectricTestRunner.class)
public class PBEServerControllerTest {
    /**
     * Inventory ids of the auction that takes bids and of the listing that takes offers.
     */
    private static final long ON_AUCTION = 1003, TAKES_OFFERS = 1006;

    @Before
    public void freshServer() {
        AppDriver.freshServer();
    }

    @Test
    public void devseller1SignsInOnlyWithItsPassword() {
        // Clears the singleton, so the failed sign-in can be seen to leave the token null.
        PBELoggedInUser.getInstance().reset();
        assertFalse(signIn("devseller1", "wrong"));
        assertNull(PBELoggedInUser.getInstance().AuthToken);
        assertTrue(signIn("devseller1", AppDriver.password("devseller1")));
        assertEquals("devseller1", PBELoggedInUser.getInstance().UserName);
        assertFalse(PBELoggedInUser.getInstance().AuthToken.isEmpty());
    }

    /** VehicleActivity: look the VIN up, decode it, save the vehicle, look the VIN up again. */
    @Test
    public void aVehicleSavedByVinComesBackFromLoadVehicle() {
        signIn("devseller1");
        String vin = "1ZARS5H27LA104518";
        // An unknown VIN comes back as a null vehicle through onSuccess; onFailure would have
        // failed the test.
        assertNull(this.<Vehicle>call(cb -> PBEServerController.getVehicleWithInventoryID(0, vin, false, cb)));
        // Clears the app's vehicle before the VIN is decoded into it.
        PBEVehicle.getInstance().reset();
        Boolean[] decoded = {null};
        PBEVehicle.getInstance().getVINData().setScannedVIN(vin, new PBEVINData.CompletionDelegate() {
            public void VINDecodingCompleted(boolean success) { decoded[0] = success; }
            public void VINProcessingCompleted(boolean success) { }
            public void YearProcessingCompleted(boolean success) { }
        });
        // Decoding completes on its own schedule, so the result is polled.
        AppDriver.waitUntil(() -> decoded[0] != null);
        assertTrue(decoded[0]);
        PBEVehicle.getInstance().getVINData().Mileage = 42000;
        // Mileage is set on the decoded data before setDetailsForVINData, so the saved vehicle
        // reads 42000 below.
        PBEVehicle.getInstance().setDetailsForVINData();
        // The save response is not checked; the lookup that follows proves the save.
        this.<SaveVehicleResponse>call(cb -> PBEServerController.saveVehicle(PBEVehicle.getInstance().getVehicle(), cb));

        Vehicle saved = call(cb -> PBEServerController.getVehicleWithInventoryID(0, vin, false, cb));
        // The saved vehicle gets a new inventory id above 1006.
        assertTrue(saved.getLiveInventoryId() > 1006);
        assertEquals(vin, saved.getDetails().getVin());
        assertEquals("2020", saved.getDetails().getYear());
        assertEquals(42000, saved.getDetails().getMileage());
    }

    @Test
    public void aBidBelowTheTopBidIsRefusedAndOneAboveBecomesIt() {
        signIn("devbuyer1");
        // devbuyer1 bids 6000 first and becomes the top bidder.
        assertEquals(PBEConstants.Success_STR(), message(bid(6000)));
        signIn("devbuyer2");
        // 5500 is under the top bid of 6000: it is refused with a message other than success, and
        // the response still reports 6000.
        PlaceBidResponse below = bid(5500);
        assertNotEquals(PBEConstants.Success_STR(), message(below));
        assertEquals(6000, below.getCurrentTopBid());
        // 6500 beats 6000 and becomes the top bid, now held by devbuyer2.
        PlaceBidResponse above = bid(6500);
        assertEquals(PBEConstants.Success_STR(), message(above));
        assertEquals(6500, above.getCurrentTopBid());
        assertTrue(above.getBidSummaryData().UserIsTopBid());
    }

    /** Buyer: BuyerVehicleActivity; seller: AuctionDetailActivity, then OfferDetailActivity for both. */
    @Test
    public void anOfferIsMadeCounteredAndAccepted() {
        signIn("devbuyer1");
        // A null OfferId makes a new offer of 9000.
        assertTrue(offer(9000, null).Success);

        signIn("devseller1");
        SellerOffersRequest sellerRequest = new SellerOffersRequest();
        sellerRequest.setLiveInventory(TAKES_OFFERS);
        // The seller account id comes from whoever signed in last.
        sellerRequest.setSellerAccountId(PBELoggedInUser.getInstance().UserId);
        SellerOffersResponse received = call(cb -> PBEServerController.getSellerOffers(sellerRequest, cb));
        Offer made = received.getLatestOffers().get(0);
        assertEquals(9000, made.Amount);
        // Passing the received OfferId answers that offer, so 12000 is sent as a counter offer.
        assertTrue(offer(12000, made.OfferId).Success);

        signIn("devbuyer1");
        Offer counter = buyerOffers().LatestCounterOffer;
        assertEquals(12000, counter.Amount);
        OfferRequest accept = new OfferRequest();
        accept.LiveInventoryId = TAKES_OFFERS;
        accept.OfferId = counter.OfferId;
        assertTrue(this.<OfferAcceptRejectResponse>call(cb -> PBEServerController.acceptOffer(accept, cb)).isSuccess());
        // After acceptance, the counter's Status equals the value accepted() gives for it.
        assertEquals(counter.accepted(), buyerOffers().LatestCounterOffer.Status);
    }

    private static void signIn(String user) {
        assertTrue(signIn(user, AppDriver.password(user)));
    }

    private static boolean signIn(String user, String password) {
        Boolean[] result = {null};
        // result stays null until the callback runs, and the wait polls for that change.
        PBEServerController.loginRequest(user, password, success -> result[0] = success);
        AppDriver.waitUntil(() -> result[0] != null);
        return result[0];
    }

    /** Starts a server call with a callback and waits for the value it gets; a reported failure fails. */
    @SuppressWarnings("unchecked")
    private <T> T call(Consumer<ServiceCallback<T>> request) {
        // The array starts out holding this test object, because a successful call may deliver
        // null, as the unknown-VIN lookup does; the wait ends once anything else, null included,
        // is stored.
        Object[] result = {this};
        request.accept(new ServiceCallback<T>() {
            public void onSuccess(T data) { result[0] = data; }
            // A reported failure throws AssertionError with the error as its cause.
            public void onFailure(Error error) { throw new AssertionError("the call failed", error); }
        });
        AppDriver.waitUntil(() -> result[0] != this);
        return (T) result[0];
    }

    /** BuyerVehicleActivity.placeBidWithAmount for a typed bid. */
    private PlaceBidResponse bid(int amount) {
        PlaceBid bid = new PlaceBid();
        // A typed bid: not a quick bid, with the exact amount given.
        bid.IsQuickBid = false;
        bid.LiveInventoryID = ON_AUCTION;
        bid.BidAmount = amount;
        return call(cb -> PBEServerController.placeBid(bid, cb));
    }

    private static String message(PlaceBidResponse response) {
        // Only the first detail's message is read.
        return response.getPlaceBidDetails().get(0).getMessage();
    }

    private MakeAnOfferResponse offer(int amount, Integer answering) {
        MakeAnOfferRequest request = new MakeAnOfferRequest();
        request.LiveInventoryId = TAKES_OFFERS;
        request.OfferAmount = amount;
        // Null for a new offer, or the id of the offer being answered.
        request.OfferId = answering;
        return call(cb -> PBEServerController.makeAnOffer(request, cb));
    }

    private BuyerOffersInfo buyerOffers() {
        BuyerOffersRequest request = new BuyerOffersRequest();
        request.LiveInventoryId = TAKES_OFFERS;
        // The buyer account id comes from whoever signed in last.
        request.BuyerAccountId = PBELoggedInUser.getInstance().UserId;
        return call(cb -> PBEServerController.getBuyerOffers(request, cb));
    }
}
