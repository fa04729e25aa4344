/*
 * Sends the app's requests to the PBE server through Retrofit and turns the replies into model
 * objects. Public static methods build or take a PBEModel request and pass it, with a
 * PBE_SERVICE_METHOD constant, to genericRequestWithCallback (login uses its own copy of that
 * path); the model's JSON is wrapped in a PBEServerRequest and requestMethod picks the Retrofit
 * call. When a reply arrives, deserializedBody parses its payload into the class that resultClass
 * gives for the same constant, and the result goes to the caller's callback. Shared state lives in
 * two singletons: PBELoggedInUser, filled by a successful login and read for the token, user ID
 * and installation ID, and PBEVehicle, which vehicle loads and saves overwrite.
 */
package com.branotor.branotor.networking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.AuctionBidInfoRequest;
import com.branotor.branotor.model.auction.AuctionQuestionRequest;
import com.branotor.branotor.model.auction.AuctionQuestionResponse;
import com.branotor.branotor.model.auction.BookAuctionRequest;
import com.branotor.branotor.model.auction.BookAuctionResponse;
import com.branotor.branotor.model.auction.LaunchAuctionRequest;
import com.branotor.branotor.model.auction.LaunchAuctionResponse;
import com.branotor.branotor.model.auction.UserAuctionsRequest;
import com.branotor.branotor.model.auction.UserAuctionsResponse;
import com.branotor.branotor.model.auction.UserSellerAuctionResponse;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEServerRequest;
import com.branotor.branotor.model.common.PBEServerResponse;
import com.branotor.branotor.model.decodedatacache.DecodeDataCacheRequest;
import com.branotor.branotor.model.decodedatacache.DecodeDataModel;
import com.branotor.branotor.model.inspection.SaveVehicleInspectionRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;
import com.branotor.branotor.model.login.LoginRequestObject;
import com.branotor.branotor.model.login.LoginResponceObject;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.logout.LogoutRequest;
import com.branotor.branotor.model.logout.LogoutResponse;
import com.branotor.branotor.model.vehicle.BuyerOffersInfo;
import com.branotor.branotor.model.vehicle.BuyerOffersRequest;
import com.branotor.branotor.model.vehicle.LoadVehicleListRequest;
import com.branotor.branotor.model.vehicle.LoadVehicleRequest;
import com.branotor.branotor.model.vehicle.LoadVehicleResponse;
import com.branotor.branotor.model.vehicle.LoadVehiclesListResponse;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.model.vehicle.OfferAcceptRejectResponse;
import com.branotor.branotor.model.vehicle.OfferRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleCustomerRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleDetailsRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleDisclosuresRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.model.vehicle.SellerOffersRequest;
import com.branotor.branotor.model.vehicle.SellerOffersResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.utility.DEBUGLOG;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request method here is static and keeps no state of its own; the only instance method is
 * initialize, which configures the shared NetworkManager.
 */
public class PBEServerController extends ServerController<ConverterFactory> {

    /**
     * Each constant picks one endpoint in requestMethod and one result class in resultClass, so
     * the two switches must stay in step; a constant missing from either falls to that switch's
     * default and yields null.
     */
    public static enum PBE_SERVICE_METHOD {
        LOGIN,
        PLACE_BID,
        ASK_QUESTION,
        SAVE_VEHICLE_PHOTO,
        LAUNCH_AUCTION,
        SAVE_VEHICLE_DISCLOSURE,
        SAVE_VEHICLE_INSPECTION,
        SAVE_CUSTOMER,
        SAVE_VEHICLE_DETAILS,
        SAVE_NEW_VEHICLE,
        DECODE_DATA,
        LOG_OUT,
        VEHICLE_WITH_InventoryID,
        VEHICLE_LIST,
        USER_SELLING_AUCTIONS_LIST,
        USER_AUCTIONS_REQUEST,
        BOOK_AUCTION,
        AUCTION_BID_INFO_REQUEST,
        MAKE_OFFER,
        ACCEPT_OFFER,
        REJECT_OFFER,
        BUYER_OFFERS_REQUEST,
        SELLER_OFFERS_REQUEST,
        SAVE_VEHICLE_INTERIOR_INSPECTION,
        SAVE_VEHICLE_EXTERIOR_INSPECTION,
        SAVE_VEHICLE_MECHANICAL_INSPECTION
    };

    /**
     * Sets the base URL from App.constants() on the NetworkManager singleton, the same manager
     * whose createService builds the PBEServices used by every request below.
     */
    @Override
    public void initialize() {
        NetworkManager.getInstance().setBaseURL(App.constants().BaseURL());
    }

    /**
     * Serializes the model with a plain Gson, without the date adapter used for replies, and
     * carries the resulting JSON text as a string payload inside the envelope, so the server
     * receives JSON nested as a string within the outer request.
     */
    protected static PBEServerRequest requestObject(PBEModel content) {
        Gson gson = new Gson();
        String json = gson.toJson(content);
        PBEServerRequest pbeRequestObject = new PBEServerRequest();
        // Both suppress flags are set to 1 on every request; deserializedBody matches this by
        // parsing the reply payload directly as JSON text, with no decompression or decryption
        // step.
        pbeRequestObject.setSuppressResponseCompression(1);
        pbeRequestObject.setSuppressResponseEncryption(1);
        pbeRequestObject.setPayload(json);
        return pbeRequestObject;
    }

    /**
     * Returns the reply parsed into the class that resultClass maps to requestMethod, or null. Any
     * exception ends in null: a missing body (Retrofit leaves body() null for non-2xx replies, so
     * getPayload throws), malformed JSON, or a failing date conversion, so callers cannot tell a
     * server error from an unparsable answer.
     */
    protected static Object deserializedBody(Response<PBEServerResponse> response, PBEServerController.PBE_SERVICE_METHOD requestMethod) {
        try {
            String string = response.body().getPayload();
            DEBUGLOG.s(requestMethod.name(),response.toString());
            DEBUGLOG.s("Response body --> ", string);

            // Any java.util.Date field in a result model is converted by
            // DateFormatter.DateJsonDeserializer instead of Gson's default date handling.
            DateFormatter.DateJsonDeserializer deser = new DateFormatter.DateJsonDeserializer();
            Gson gson = new GsonBuilder().
                    registerTypeAdapter(Date.class, deser).
                    create();
            return gson.fromJson(string, resultClass(requestMethod));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shared path for every request except login: envelope, token, endpoint choice, asynchronous
     * send and delivery. The callback's onSuccess receives null whenever the HTTP exchange
     * completed but the body could not be parsed, while onFailure receives an Error only when
     * Retrofit reports a transport failure such as no connection.
     */
    public static void genericRequestWithCallback(PBEModel param,
                                                  final PBE_SERVICE_METHOD method,
                                                  final ServiceCallback callback) {

        final PBEServerRequest pbeServerRequestObject = PBEServerController.requestObject(param);
        // The token is read at send time from the PBELoggedInUser singleton, so a request made
        // before a successful login carries whatever token that singleton holds then.
        pbeServerRequestObject.setToken(PBELoggedInUser.getInstance().AuthToken);
        DEBUGLOG.s("Request body --> ", pbeServerRequestObject.getPayload());

        // requestMethod returns null only for a constant without a case, and enqueue on that null
        // would throw here before any callback runs.
        Call<PBEServerResponse> requestMethod = requestMethod(NetworkManager.createService(PBEServices.class), pbeServerRequestObject, method);
        if (pbeServerRequestObject != null) {
            DEBUGLOG.s(pbeServerRequestObject.toString());
        }
        // enqueue returns at once; the callbacks below run later, when the reply or the failure
        // arrives.
        requestMethod.enqueue(new Callback<PBEServerResponse>() {
            @Override
            public void onResponse(Call<PBEServerResponse> call, Response<PBEServerResponse> response) {
                // Retrofit calls onResponse for any HTTP status, so error replies reach the caller
                // as onSuccess with a null value rather than through onFailure.
                Object object = deserializedBody(response, method);
                callback.onSuccess(object);
            }

            @Override
            public void onFailure(Call<PBEServerResponse> call, Throwable t) {
                // Only the throwable's localized message survives in the new Error; its type and
                // cause are dropped.
                callback.onFailure(new Error(t.getLocalizedMessage()));
            }
        });
    }

    // Login
    public static void loginRequestWithCallback(final LoginRequestObject loginRequestObject,
                                                final SuccessCallback callback) {
        // Login builds its own envelope and sets no token, because the token comes from this
        // call's reply. The callback only ever receives a boolean: true when the server reports
        // IsAuthenticated, false for a rejected login, an unparsable reply or a transport failure.
        final PBEServerRequest pbeServerRequestObject = requestObject(loginRequestObject);
        Call<PBEServerResponse> requestMethod = requestMethod(NetworkManager.createService(PBEServices.class), pbeServerRequestObject, PBE_SERVICE_METHOD.LOGIN);

        requestMethod.enqueue(new Callback<PBEServerResponse>() {
            @Override
            public void onResponse(Call<PBEServerResponse> call, Response<PBEServerResponse> response) {
                LoginResponceObject loginResponceObject = (LoginResponceObject) deserializedBody(response, PBE_SERVICE_METHOD.LOGIN);
                // deserializedBody returns null on any parse problem and instanceof is false for
                // null, so a failed parse takes the else branch instead of reading IsAuthenticated
                // from null.
                if (response != null && loginResponceObject instanceof LoginResponceObject) {
                    if (loginResponceObject.IsAuthenticated) {
                        // Only an authenticated reply replaces the PBELoggedInUser state; a
                        // rejected login leaves any previous user, token and IDs as they were.
                        PBELoggedInUser.getInstance().resetWithLoginUser(loginResponceObject);
                    }
                    callback.onResponse(loginResponceObject.IsAuthenticated);
                } else {
                    callback.onResponse(false);
                }
            }

            @Override
            public void onFailure(Call<PBEServerResponse> call, Throwable t) {
                callback.onResponse(false);
            }
        });
    }

    public static void loginRequest(final String Username,
                                    final String Password,
                                    SuccessCallback callback) {

        // Packs the two strings into a LoginRequestObject and runs the same login flow, so the
        // result rules of loginRequestWithCallback apply unchanged.
        final LoginRequestObject loginRequestObject = new LoginRequestObject(Username, Password);
        loginRequestWithCallback(loginRequestObject, callback);
    }

    // Place bid
    public static void placeBid(PlaceBid placeBid, final ServiceCallback<PlaceBidResponse> callback) {
        // The value passed to onSuccess is a PlaceBidResponse, or null when the reply body is
        // missing or cannot be parsed.
        genericRequestWithCallback(placeBid, PBE_SERVICE_METHOD.PLACE_BID, callback);
    }

    // Ask question
    public static void askQuestion(AuctionQuestionRequest request, final ServiceCallback<AuctionQuestionResponse> callback) {
        // The value passed to onSuccess is an AuctionQuestionResponse, or null when parsing fails.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.ASK_QUESTION, callback);
    }

    public static void saveVehiclePhoto(SaveVehiclePhotoRequest request, final ServiceCallback<SaveVehiclePhotoResponse> callback) {
        // The value passed to onSuccess is a SaveVehiclePhotoResponse, or null when parsing fails.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_PHOTO, callback);
    }

    // Launch auction
    public static void launchAuction(LaunchAuctionRequest request, final ServiceCallback<LaunchAuctionResponse> callback) {
        // The value passed to onSuccess is a LaunchAuctionResponse, or null when parsing fails.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.LAUNCH_AUCTION, callback);
    }

    // Save vehicle disclosures
    public static void saveVehicleDisclosures(SaveVehicleDisclosuresRequest request, final ServiceCallback<SaveVehicleResponse> callback) {
        // Disclosure saves share SaveVehicleResponse with the other save endpoints but, unlike the
        // inspection and details saves, do not touch the PBEVehicle singleton.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_DISCLOSURE, callback);
    }

    // Logout request
    public static void logoutUserWithCompletion(final ServiceCallback<LogoutResponse> callback) {
        // The installation ID comes from the PBELoggedInUser singleton filled at login; this
        // method itself does not reset that singleton after the reply.
        LogoutRequest request = new LogoutRequest();
        request.setInstallationId(PBELoggedInUser.getInstance().InstallationId);
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.LOG_OUT, callback);
    }

    // Get vehicle with inventoryId
    public static void getAndSetVehicleWithInventoryID(long liveInventoryId, String vin, final ServiceCallback<Vehicle> callback) {
        // Loads the vehicle and also stores it in the PBEVehicle singleton; processSaveVehicle
        // uses this form after a save so the cached vehicle follows the server copy.
        getVehicleWithInventoryID(liveInventoryId, vin, true, callback);
    }

    /**
     * Sends both the LiveInventoryId and the VIN. Every outcome reaches the caller through
     * onSuccess, carrying the loaded Vehicle, or null when the reply is not a LoadVehicleResponse
     * or the request failed, so the caller's onFailure is never called from here.
     */
    public static void getVehicleWithInventoryID(long liveInventoryId, String vin, final boolean setVehicle, final ServiceCallback<Vehicle> callback) {
        LoadVehicleRequest request = new LoadVehicleRequest();
        request.LiveInventoryId = liveInventoryId;
        request.VIN = vin;
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.VEHICLE_WITH_InventoryID, new ServiceCallback() {
            @Override
            public void onSuccess(Object value) {
                if (value instanceof LoadVehicleResponse) {
                    LoadVehicleResponse response = (LoadVehicleResponse) value;
                    // setVehicle is called even when response.Vehicle is null, so a reply without
                    // a vehicle is passed on to PBEVehicle as null.
                    if (setVehicle) {
                        PBEVehicle.getInstance().setVehicle(response.Vehicle);
                    }
                    callback.onSuccess(response.Vehicle);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Error error) {
                callback.onSuccess(null);
            }
        });
    }

    // Get vehicles List request
    public static void getVehicleListWithCompletion(final ServiceCallback<LoadVehiclesListResponse> callback) {

        // Both request flags are fixed to true and the caller supplies no input, so every call
        // asks for the same list.
        LoadVehicleListRequest request = new LoadVehicleListRequest();
        request.IncludeNonBiddingAuctions = true;
        request.RequiredProperty = true;
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.VEHICLE_LIST, callback);
    }

    // Decode Data request
    public static void getDecodeDataWithDecodeRequest(DecodeDataCacheRequest request, final ServiceCallback<DecodeDataModel.VehicleDecodeData> callback) {
        // The reply is parsed as DecodeDataModel.VehicleDecodeData, or null when parsing fails.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.DECODE_DATA, callback);
    }

    // Save new vehicle
    public static void saveNewVehicle(SaveVehicleRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        // request.Vehicle and its details must be non-null, since their ID and VIN are read here
        // before anything is sent; these values drive the reload after a successful save.
        processSaveVehicle(request, true, request.Vehicle.getLiveInventoryId(), request.Vehicle.getDetails().getVin(), callback);
    }

    // Save vehicle details
    public static void saveVehicleDetails(SaveVehicleDetailsRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        // request.Details must be non-null for its VIN to be read; the ID and VIN are kept for the
        // reload after the save.
        processSaveVehicle(request, false, request.LiveInventoryId, request.Details.getVin(), callback);
    }

    /**
     * Sends a save, then reloads the vehicle from the server into the PBEVehicle singleton before
     * answering. A save that returns a SaveVehicleResponse ends in onSuccess(null) whether or not
     * the reload worked, so the reloaded vehicle, when the load succeeds, is held by PBEVehicle
     * rather than passed in the callback.
     */
    private static void processSaveVehicle(final PBEModel request,
                                   final boolean isNew,
                                   final long ID,
                                   final String VIN,
                                   final ServiceCallback<SaveVehicleResponse> callback) {

        // isNew picks between the new-vehicle and details endpoints; resultClass maps both to
        // SaveVehicleResponse, which the check below relies on.
        genericRequestWithCallback(request, isNew ? PBE_SERVICE_METHOD.SAVE_NEW_VEHICLE : PBE_SERVICE_METHOD.SAVE_VEHICLE_DETAILS, new ServiceCallback() {
            @Override
            public void onSuccess(Object value) {
                if (value instanceof SaveVehicleResponse) {
                    SaveVehicleResponse saveVehicleResponse = (SaveVehicleResponse) value;
                    boolean hasVehicle = (value instanceof Vehicle);
                    Vehicle vehicle = saveVehicleResponse.getVehicle();
                    // When hasVehicle is true the reload uses the ID and VIN of the response's
                    // vehicle, otherwise the ID and VIN captured from the request; for example a
                    // details save with LiveInventoryId 42 and hasVehicle false reloads vehicle 42
                    // with the request's VIN.
                    getAndSetVehicleWithInventoryID(hasVehicle ? vehicle.getLiveInventoryId() : ID, hasVehicle ? vehicle.getDetails().getVin() : VIN, new ServiceCallback<Vehicle>() {
                        @Override
                        public void onSuccess(Vehicle value) {
                            callback.onSuccess(null);
                        }

                        @Override
                        public void onFailure(Error error) {
                            callback.onSuccess(null);
                        }
                    });
                } else {
                    // A reply of any other type, including the null from a failed parse, is
                    // reported through onFailure with a null Error, so the caller's onFailure must
                    // accept null.
                    callback.onFailure(null);
                }

            }

            @Override
            public void onFailure(Error error) {
                // Transport failures pass on the Error built by genericRequestWithCallback
                // unchanged.
                callback.onFailure(error);
            }
        });
    }

    // save customer
    public static void saveCustomer(SaveVehicleCustomerRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        // Customer saves return a SaveVehicleResponse, or null, without updating the PBEVehicle
        // singleton.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.SAVE_CUSTOMER, callback);
    }

    // save inspection
    public static void saveVehicleInspection(SaveVehicleInspectionRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        // The four inspection saves share one request type and one reply handling; only the
        // endpoint constant differs.
        processSaveVehicleInspection(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_INSPECTION, callback);
    }

    public static void saveVehicleInteriorInspection(SaveVehicleInspectionRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        processSaveVehicleInspection(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_INTERIOR_INSPECTION, callback);
    }

    public static void saveVehicleExteriorInspection(SaveVehicleInspectionRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        processSaveVehicleInspection(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_EXTERIOR_INSPECTION, callback);
    }

    public static void saveVehicleMechanicalInspection(SaveVehicleInspectionRequest request, ServiceCallback<SaveVehicleResponse> callback) {
        processSaveVehicleInspection(request, PBE_SERVICE_METHOD.SAVE_VEHICLE_MECHANICAL_INSPECTION, callback);
    }

    /**
     * On a SaveVehicleResponse the vehicle it carries replaces the PBEVehicle singleton and the
     * response goes to the caller. A reply of another type and a transport failure both end in
     * onSuccess(null), so the caller's onFailure is never used here.
     */
    private static void processSaveVehicleInspection(SaveVehicleInspectionRequest request, PBE_SERVICE_METHOD method, final ServiceCallback<SaveVehicleResponse> callback) {
        genericRequestWithCallback(request, method, new ServiceCallback() {
            @Override
            public void onSuccess(Object value) {
                if (value != null && value instanceof SaveVehicleResponse) {
                    SaveVehicleResponse result = (SaveVehicleResponse) value;
                    PBEVehicle.getInstance().setVehicle(result.getVehicle());
                    callback.onSuccess(result);
                } else {
                    callback.onSuccess(null);
                }
            }
            @Override
            public void onFailure(Error error) {
                callback.onSuccess(null);
            }
        });
    }

    // Get selling auctions list
    public static void getSellingAuctionListWithCompletion(final ServiceCallback<UserSellerAuctionResponse> callback) {
        // Sends the logged-in user's UserId as the account and includes non-bidding auctions; the
        // reply is parsed as UserSellerAuctionResponse.
        UserAuctionsRequest request = new UserAuctionsRequest();
        request.setAccountID(PBELoggedInUser.getInstance().UserId);
        request.setIncludeNonBiddingAuctions(true);
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.USER_SELLING_AUCTIONS_LIST, callback);
    }

    // Get user auctions list
    public static void getUserAuctionsWithCompletion(final ServiceCallback<UserAuctionsResponse> callback) {

        UserAuctionsRequest request = new UserAuctionsRequest();
        request.setAccountID(PBELoggedInUser.getInstance().UserId);
        request.setIncludeNonBiddingAuctions(true);
        // Same request body as the selling list, sent to the user auctions endpoint and parsed as
        // UserAuctionsResponse instead.
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.USER_AUCTIONS_REQUEST, callback);
    }

    public static void getAuctionBidSummaryWithLiveInventoryID(long liveInventoryId, final ServiceCallback<AuctionBidInfo> callback) {

        // Only the LiveInventoryId is set; the reply is parsed as AuctionBidInfo.
        AuctionBidInfoRequest request = new AuctionBidInfoRequest();
        request.LiveInventoryId = liveInventoryId;
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.AUCTION_BID_INFO_REQUEST, callback);
    }

    public static void bookAuctionWithLiveInventoryID(long liveInventoryId, final ServiceCallback<BookAuctionResponse> callback) {

        BookAuctionRequest request = new BookAuctionRequest();
        request.setLiveInventoryId(liveInventoryId);
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.BOOK_AUCTION, callback);
    }

    public static void saveVehicle(Vehicle vehicle, final ServiceCallback<SaveVehicleResponse> callback) {
        // A positive LiveInventoryId routes to a details save and anything else to a new-vehicle
        // save; for example ID 42 sends the details with ID 42, while ID 0 sends the whole
        // vehicle.
        if (vehicle.getLiveInventoryId() > 0) {
            SaveVehicleDetailsRequest detailsRequest = new SaveVehicleDetailsRequest();
            // On this path only the details and the ID are sent, not the whole vehicle object.
            detailsRequest.Details = vehicle.getDetails();
            detailsRequest.LiveInventoryId = vehicle.getLiveInventoryId();
            saveVehicleDetails(detailsRequest, callback);
        } else {
            SaveVehicleRequest vehicleRequest = new SaveVehicleRequest();
            vehicleRequest.Vehicle = vehicle;
            saveNewVehicle(vehicleRequest, callback);
        }
    }

    /**
     * Refreshes the PBEVehicle singleton from the server for this vehicle's ID and VIN. Because
     * getVehicleWithInventoryID reports every outcome through onSuccess, this callback receives
     * true once the load finishes, whatever it returned.
     */
    public static void updateVehicleWithCompletion(Vehicle vehicle, final SuccessCallback callback) {
        getAndSetVehicleWithInventoryID(vehicle.getLiveInventoryId(), vehicle.getDetails().getVin(), new ServiceCallback<Vehicle>() {
            @Override
            public void onSuccess(Vehicle value) {
                callback.onResponse(true);
            }

            @Override
            public void onFailure(Error error) {
                callback.onResponse(false);
            }
        });
    }

    /**
     * The reply is parsed as MakeAnOfferResponse, or null when parsing fails.
     */
    public static void makeAnOffer(MakeAnOfferRequest request, ServiceCallback<MakeAnOfferResponse> callback) {
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.MAKE_OFFER, callback);
    }


    /**
     * Accept and reject share OfferRequest and OfferAcceptRejectResponse; only the constant
     * selects the endpoint.
     */
    public static void acceptOffer(OfferRequest request, ServiceCallback<OfferAcceptRejectResponse> callback) {
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.ACCEPT_OFFER, callback);
    }

    public static void rejectOffer(OfferRequest request, ServiceCallback<OfferAcceptRejectResponse> callback) {
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.REJECT_OFFER, callback);
    }

    /**
     * Seller offers come back as SellerOffersResponse while buyer offers below come back as
     * BuyerOffersInfo, following resultClass.
     */
    public static void getSellerOffers(SellerOffersRequest request, ServiceCallback<SellerOffersResponse> callback) {
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.SELLER_OFFERS_REQUEST, callback);
    }

    public static void getBuyerOffers(BuyerOffersRequest request, ServiceCallback<BuyerOffersInfo> callback) {
        genericRequestWithCallback(request, PBE_SERVICE_METHOD.BUYER_OFFERS_REQUEST, callback);
    }

    /**
     * Maps each constant to the PBEServices method for its endpoint, passing the same envelope;
     * the returned Call has not been sent yet.
     */
    protected static Call<PBEServerResponse> requestMethod(PBEServices pbeServices, PBEServerRequest request, PBE_SERVICE_METHOD service_method) {
        switch (service_method) {
            case LOGIN:
                return pbeServices.login(request);
            case PLACE_BID:
                return pbeServices.placeBid(request);
            case ASK_QUESTION:
                return pbeServices.askQuestion(request);
            case SAVE_VEHICLE_PHOTO:
                return pbeServices.saveVehiclePhoto(request);
            case LAUNCH_AUCTION:
                return pbeServices.launchAuction(request);
            case SAVE_VEHICLE_DISCLOSURE:
                return pbeServices.saveVehicleDisclosure(request);
            case SAVE_VEHICLE_INSPECTION:
                return pbeServices.saveVehicleInspection(request);
            case SAVE_VEHICLE_INTERIOR_INSPECTION:
                return pbeServices.saveVehicleInteriorInspection(request);
            case SAVE_VEHICLE_EXTERIOR_INSPECTION:
                return pbeServices.saveVehicleExteriorInspection(request);
            case SAVE_VEHICLE_MECHANICAL_INSPECTION:
                return pbeServices.saveVehicleMechanicalInspection(request);
            case SAVE_CUSTOMER:
                return pbeServices.saveCustomer(request);
            case SAVE_VEHICLE_DETAILS:
                return pbeServices.saveVehicleDetails(request);
            case SAVE_NEW_VEHICLE:
                return pbeServices.saveNewVehicle(request);
            case DECODE_DATA:
                return pbeServices.getDecodeDataWithDecodeRequest(request);
            case LOG_OUT:
                return pbeServices.logOut(request);
            case VEHICLE_WITH_InventoryID:
                return pbeServices.loadVehicle(request);
            case VEHICLE_LIST:
                return pbeServices.loadVehiclesList(request);
            case USER_SELLING_AUCTIONS_LIST:
                return pbeServices.userSellingAuctionsList(request);
            case USER_AUCTIONS_REQUEST:
                return pbeServices.userAuctionsRequest(request);
            case BOOK_AUCTION:
                return pbeServices.bookAuctionWithLiveInventoryID(request);
            case AUCTION_BID_INFO_REQUEST:
                return pbeServices.getAuctionBidSummaryWithLiveInventoryID(request);
            case MAKE_OFFER:
                return pbeServices.makeOffer(request);
            case ACCEPT_OFFER:
                return pbeServices.acceptOffer(request);
            case REJECT_OFFER:
                return pbeServices.rejectOffer(request);
            case BUYER_OFFERS_REQUEST:
                return pbeServices.getBuyerOffers(request);
            case SELLER_OFFERS_REQUEST:
                return pbeServices.getSellerOffers(request);
            // Reached only by a constant without a case above; each current constant has one.
            default:
                return null;
        }
    }


    /**
     * Gives the Gson target class for each constant's reply payload, with several save endpoints
     * sharing SaveVehicleResponse; the raw Class makes deserializedBody return Object, so callers
     * test the value with instanceof or rely on the generic callback type.
     */
    protected static Class resultClass(PBE_SERVICE_METHOD service_method) {
        switch (service_method) {
            case LOGIN:
                return LoginResponceObject.class;
            case PLACE_BID:
                return PlaceBidResponse.class;
            case ASK_QUESTION:
                return AuctionQuestionResponse.class;
            case SAVE_VEHICLE_PHOTO:
                return SaveVehiclePhotoResponse.class;
            case LAUNCH_AUCTION:
                return LaunchAuctionResponse.class;
            case SAVE_VEHICLE_DISCLOSURE:
                return SaveVehicleResponse.class;
            case SAVE_VEHICLE_INSPECTION:
                return SaveVehicleResponse.class;
            case SAVE_VEHICLE_EXTERIOR_INSPECTION:
                return SaveVehicleResponse.class;
            case SAVE_VEHICLE_INTERIOR_INSPECTION:
                return SaveVehicleResponse.class;
            case SAVE_VEHICLE_MECHANICAL_INSPECTION:
                return SaveVehicleResponse.class;
            case SAVE_CUSTOMER:
                return SaveVehicleResponse.class;
            case SAVE_VEHICLE_DETAILS:
                return SaveVehicleResponse.class;
            case SAVE_NEW_VEHICLE:
                return SaveVehicleResponse.class;
            case DECODE_DATA:
                return DecodeDataModel.VehicleDecodeData.class;
            case LOG_OUT:
                return LogoutResponse.class;
            case VEHICLE_WITH_InventoryID:
                return LoadVehicleResponse.class;
            case VEHICLE_LIST:
                return LoadVehiclesListResponse.class;
            case USER_SELLING_AUCTIONS_LIST:
                return UserSellerAuctionResponse.class;
            case USER_AUCTIONS_REQUEST:
                return UserAuctionsResponse.class;
            case BOOK_AUCTION:
                return BookAuctionResponse.class;
            case AUCTION_BID_INFO_REQUEST:
                return AuctionBidInfo.class;
            case MAKE_OFFER:
                return MakeAnOfferResponse.class;
            case ACCEPT_OFFER:
                return OfferAcceptRejectResponse.class;
            case REJECT_OFFER:
                return OfferAcceptRejectResponse.class;
            case BUYER_OFFERS_REQUEST:
                return BuyerOffersInfo.class;
            case SELLER_OFFERS_REQUEST:
                return SellerOffersResponse.class;
            // As in requestMethod, reached only by a constant without a case above.
            default:
                return null;
        }
    }
}
