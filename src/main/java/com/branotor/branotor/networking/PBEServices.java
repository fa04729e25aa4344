package com.branotor.branotor.networking;

import com.branotor.branotor.model.common.PBEServerRequest;
import com.branotor.branotor.model.common.PBEServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Define all the http request in this interface
 */
public interface PBEServices {

    /**
     * Login
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.AUTH_URL)
    Call<PBEServerResponse> login(@Body PBEServerRequest param);

    /**
     * Load Vehicles List
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.LOAD_VEHICLES_REQUEST)
    Call<PBEServerResponse> getVehicleListWithCompletion(@Body PBEServerRequest param);

    /**
     * Get Decode Data
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.DECODE_DATA_CACHE_REQUEST)
    Call<PBEServerResponse> getDecodeDataWithDecodeRequest(@Body PBEServerRequest param);

    /**
     * Mobile Launch Auction
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.MOBILE_LAUNCH_AUCTION_REQUEST)
    Call<PBEServerResponse> launchAuction(@Body PBEServerRequest param);

    /**
     * Ask Question
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.AUCTION_QUESTION_REQUEST)
    Call<PBEServerResponse> askQuestion(@Body PBEServerRequest param);

    /**
     * Get Auction Bid Summary with live inventory id
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.AUCTION_BID_INFO_REQUEST)
    Call<PBEServerResponse> getAuctionBidSummaryWithLiveInventoryID(@Body PBEServerRequest param);

    /**
     * Book Auction With Live Inventory ID
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.BOOK_AUCTION_REQUEST)
    Call<PBEServerResponse> bookAuctionWithLiveInventoryID(@Body PBEServerRequest param);

    /**
     * Log Out User
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.LOGOUT)
    Call<PBEServerResponse> logOut(@Body PBEServerRequest param);

    /**
     * Load Vehicle
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.LOAD_VEHICLE_REQUEST)
    Call<PBEServerResponse> loadVehicle(@Body PBEServerRequest param);

    /**
     * Load Vehicles List
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.LOAD_VEHICLES_REQUEST)
    Call<PBEServerResponse> loadVehiclesList(@Body PBEServerRequest param);

    /**
     * Save New Vehicle
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_NEW_VEHICLE_REQUEST)
    Call<PBEServerResponse> saveNewVehicle(@Body PBEServerRequest param);


    /**
     * Save Vehicle Details
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_DETAIL_REQUEST)
    Call<PBEServerResponse> saveVehicleDetails(@Body PBEServerRequest param);

    /**
     * Save Customer
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_CUSTOMER_REQUEST)
    Call<PBEServerResponse> saveCustomer(@Body PBEServerRequest param);


    /**
     * Save Vehicle Disclosures
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_DISCLOSURES_REQUEST)
    Call<PBEServerResponse> saveVehicleDisclosures(@Body PBEServerRequest param);

    /**
     * Save Vehicle Exterior Inspection
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_EXTERIOR_INSPECTION_REQUEST)
    Call<PBEServerResponse> saveVehicleExteriorInspection(@Body PBEServerRequest param);

    /**
     * Save Vehicle Interior Inspection
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_INTERIOR_INSPECTION_REQUEST)
    Call<PBEServerResponse> saveVehicleInteriorInspection(@Body PBEServerRequest param);


    /**
     * Save Vehicle Mechanical Inspection
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_MECHANICAL_INSPECTION_REQUEST)
    Call<PBEServerResponse> saveVehicleMechanicalInspection(@Body PBEServerRequest param);

    /**
     * Save Vehicle Photo
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_PHOTO_REQUEST)
    Call<PBEServerResponse> saveVehiclePhoto(@Body PBEServerRequest param);

    /**
     * Save Vehicle Inspection
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_INSPECTION_REQUEST)
    Call<PBEServerResponse> saveVehicleInspection(@Body PBEServerRequest param);

    /**
     * Get User Auctions
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.USER_AUCTIONS_REQUEST)
    Call<PBEServerResponse> userAuctionsRequest(@Body PBEServerRequest param);

    /**
     * Get User Auctions With Completion
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.USER_AUCTIONS_REQUEST)
    Call<PBEServerResponse> getUserAuctionsWithCompletion(@Body PBEServerRequest param);

    /**
     * Place Bid
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.PLACE_BID_REQUEST)
    Call<PBEServerResponse> placeBid(@Body PBEServerRequest param);

    /**
     * Save Vehicle Disclosure
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SAVE_VEHICLE_DISCLOSURES_REQUEST)
    Call<PBEServerResponse> saveVehicleDisclosure(@Body PBEServerRequest param);

    /**
     * Get User Selling Auctions List
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.USER_SELLING_AUCTIONS_LIST)
    Call<PBEServerResponse> userSellingAuctionsList(@Body PBEServerRequest param);

    /**
     * Get Selling Auction List With Completion
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.USER_SELLING_AUCTIONS_LIST)
    Call<PBEServerResponse> getSellingAuctionListWithCompletion(@Body PBEServerRequest param);

    /**
     * Get Vehicle With Inventory ID
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.LOAD_VEHICLE_REQUEST)
    Call<PBEServerResponse> getVehicleWithInventoryID(@Body PBEServerRequest param);

    /**
     * Make Offer
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.MAKE_OFFER)
    Call<PBEServerResponse> makeOffer(@Body PBEServerRequest param);

    /**
     * Accept Offer
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.ACCEPT_OFFER)
    Call<PBEServerResponse> acceptOffer(@Body PBEServerRequest param);

    /**
     * Get Buyer Offers
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.BUYER_OFFERS_REQUEST)
    Call<PBEServerResponse> getBuyerOffers(@Body PBEServerRequest param);

    /**
     * Get Seller Offers
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.SELLER_OFFERS_REQUEST)
    Call<PBEServerResponse> getSellerOffers(@Body PBEServerRequest param);

    /**
     * Reject Offer
     * @param param
     * @return call object
     */
    @POST(PBEServerEndpoints.REJECT_OFFER)
    Call<PBEServerResponse> rejectOffer(@Body PBEServerRequest param);
}
