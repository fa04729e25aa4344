package com.branotor.branotor.activities.vehicle.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.model.auction.LaunchAuctionRequest;
import com.branotor.branotor.model.auction.LaunchAuctionResponse;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.SellerOffersRequest;
import com.branotor.branotor.model.vehicle.SellerOffersResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

/**
 * Steps the buyer's jobs share. The seller's side (launching an auction, adding a photo before
 * it, countering an offer) goes through the app's own server calls and models, as the seller's
 * device would send them; the buyer's side goes through the screens.
 */
public final class AuctionSteps {
    private AuctionSteps() {
    }

    /** Signs the user in with the app's login request; the app's later calls go out as this user. */
    public static void signIn(String user) {
        // The photo upload below warms Picasso's cache, which needs the program's providers.
        AppDriver.createProviders();
        Boolean[] in = {null};
        PBEServerController.loginRequest(user, AppDriver.password(user), ok -> in[0] = ok);
        AppDriver.waitUntil(() -> in[0] != null);
        assertTrue(user + " can't sign in", in[0]);
    }

    /**
     * The seller launches the vehicle on an hour's auction: bidding from the start bid (0: no
     * bidding), a buy-it-now price (0: none) and offers from the minimum (0: none).
     */
    public static void launch(long vehicle, int startBid, int buyItNow, int minimumOffer) {
        LaunchAuctionRequest request = new LaunchAuctionRequest();
        request.LiveInventoryId = vehicle;
        request.AllowBidding = startBid > 0;
        request.StartBid = startBid;
        request.BuyItNowPrice = buyItNow;
        request.AllowOffers = minimumOffer > 0;
        request.MinimumOfferAmount = minimumOffer;
        request.AuctionLengthInMinutes = 60;
        request.IsLivenet = true;
        request.MobileAuctionGroup = "Open Market";
        request.TiresOverallCondition = "Good";
        LaunchAuctionResponse launched = call(cb -> PBEServerController.launchAuction(request, cb));
        assertTrue(launched.messageInfo, launched.isSuccess());
    }

    /** The seller adds a photo under the tag before the launch; returns the photo's URL. */
    public static String photo(long vehicle, int tagId, String tagName) {
        Vehicle loaded = call(cb -> PBEServerController.getAndSetVehicleWithInventoryID(vehicle, "", cb));
        assertNotNull(loaded);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        SaveVehiclePhotoResponse saved = call(cb -> new SaveVehiclePhotoRequest().saveImage(jpeg.toByteArray(), 0, tagId, tagName, cb));
        return saved.Uploaded.getPhotoUrl();
    }

    /** The seller answers the buyer's latest offer on the vehicle with a counter-offer. */
    public static void counter(long vehicle, int amount) {
        SellerOffersRequest received = new SellerOffersRequest();
        received.setLiveInventory(vehicle);
        received.setSellerAccountId(PBELoggedInUser.getInstance().UserId);
        SellerOffersResponse offers = call(cb -> PBEServerController.getSellerOffers(received, cb));
        MakeAnOfferRequest request = new MakeAnOfferRequest();
        request.LiveInventoryId = vehicle;
        request.OfferAmount = amount;
        request.OfferId = offers.getLatestOffers().get(0).OfferId;
        MakeAnOfferResponse countered = call(cb -> PBEServerController.makeAnOffer(request, cb));
        assertTrue(countered.Message, countered.Success);
    }

    /** Starts a server call with a callback and waits for the value it gets; a failure fails. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<ServiceCallback<T>> request) {
        Object[] result = {AuctionSteps.class};
        request.accept(new ServiceCallback<T>() {
            public void onSuccess(T data) { result[0] = data; }
            public void onFailure(Error error) { throw new AssertionError("the call failed", error); }
        });
        AppDriver.waitUntil(() -> result[0] != AuctionSteps.class);
        return (T) result[0];
    }

    /** Taps the photo of the list row whose vehicle title (year, make, model) is given. */
    public static void tapPhoto(Activity list, String title) {
        View row = null;
        for (TextView text : AppDriver.views(list, TextView.class)) {
            if (text.getText().toString().startsWith(title)) row = text;
        }
        assertNotNull("no row shows " + title + " among " + AppDriver.texts(list), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        for (ImageView photo : AppDriver.views(row, ImageView.class)) {
            if (photo.hasOnClickListeners()) {
                photo.performClick();
                return;
            }
        }
        throw new AssertionError("the row of " + title + " has no photo to tap");
    }

    /**
     * Signs the buyer in, opens the dealer auctions and the auction of the vehicle, and returns
     * its bidding screen once the bid summary shows and the screen's first timed reload (a second
     * after it starts) is over, so that the reload doesn't reset the stepper under the test.
     */
    public static Activity openAuction(String buyer, String title) {
        AppDriver.click(AppDriver.signInAgain(buyer), "Buy a Vehicle");
        Activity list = AppDriver.next();
        AppDriver.waitUntil(() -> AppDriver.texts(list).stream().anyMatch(t -> t.startsWith(title)));
        tapPhoto(list, title);
        Activity bidding = AppDriver.next();
        // The list goes to the background, as on a device, and stops reloading.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        assertEquals(BuyerVehicleBiddingActivity.class, bidding.getClass());
        AppDriver.waitUntil(() -> AppDriver.texts(bidding).stream().anyMatch(t -> t.startsWith("Launched:")));
        long reloaded = System.currentTimeMillis() + 2000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > reloaded);
        return bidding;
    }

    /** The text shown that starts with the prefix, e.g. a button's label with its amount. */
    public static String shown(Activity activity, String prefix) {
        return AppDriver.texts(activity).stream().filter(t -> t.startsWith(prefix)).findFirst()
                .orElseThrow(() -> new AssertionError("nothing shows " + prefix + " among " + AppDriver.texts(activity)));
    }

    /** A tap on the stepper's minus button, which steps while held. */
    public static void tapMinus(Activity activity) {
        PBECenterButtonStepperView stepper = AppDriver.views(activity, PBECenterButtonStepperView.class).get(0);
        Button minus = stepper.getLeftButton();
        int before = stepper.getValue();
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppDriver.waitUntil(() -> stepper.getValue() != before);
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle();
    }
}
