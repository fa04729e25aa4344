package com.branotor.branotor.networking;

/**
 * Relative request paths for the POST methods in PBEServices, kept as package-private compile-time
 * constants so they can serve as annotation values.
 */
public final class PBEServerEndpoints {
    /**
     * With no leading slash, Retrofit appends each path to the base URL's path, so a base path
     * ending in /api/ turns this into /api/Login; the values are case-sensitive, and changing one
     * changes the request sent.
     */
    final static String AUTH_URL = "Login";
    /**
     * Two PBEServices methods, loadVehicle and getVehicleWithInventoryID, post to this path.
     */
    final static String LOAD_VEHICLE_REQUEST = "LoadVehicle";
    /**
     * Shared by getVehicleListWithCompletion and loadVehiclesList.
     */
    final static String LOAD_VEHICLES_REQUEST = "LoadVehicles";
    final static String DECODE_DATA_CACHE_REQUEST = "GetDecodeData";
    final static String LOAD_CACHED_APPRAISAL_LOOKUPS_REQUEST = "LoadCachedAppraisalLookups";
    final static String LOAD_VALID_TESTERS_REQUEST = "LoadValidTesters";
    final static String SAVE_NEW_VEHICLE_REQUEST = "SaveNewVehicle";
    final static String SAVE_VEHICLE_DETAIL_REQUEST = "SaveVehicleDetails";
    final static String SAVE_VEHICLE_CUSTOMER_REQUEST = "SaveVehicleCustomer";
    /**
     * Shared by saveVehicleDisclosures and saveVehicleDisclosure.
     */
    final static String SAVE_VEHICLE_DISCLOSURES_REQUEST = "SaveVehicleDisclosures";
    final static String SAVE_VEHICLE_EXTERIOR_INSPECTION_REQUEST = "SaveVehicleExteriorInspection";
    final static String SAVE_VEHICLE_INTERIOR_INSPECTION_REQUEST = "SaveVehicleInteriorInspection";
    final static String SAVE_VEHICLE_MECHANICAL_INSPECTION_REQUEST = "SaveVehicleMechanicalInspection";
    final static String SAVE_VEHICLE_PHOTO_REQUEST = "SaveVehiclePhoto";
    final static String SAVE_VEHICLE_PHOTO_CHUNCK_REQUEST = "SaveVehiclePhotoChunk";
    final static String SAVE_VEHICLE_INSPECTION_REQUEST = "SaveVehicleInspection";
    final static String COMPLETE_CHUNKED_UPLOAD_REQUEST = "CompleteChunkedUpload";
    final static String ERROR_REPORT_REQUEST = "ErrorReport";
    final static String MOBILE_LAUNCH_AUCTION_REQUEST = "MobileLaunchAuction";
    final static String AUCTION_QUESTION_REQUEST = "AskQuestion";
    final static String AUCTION_BID_INFO_REQUEST = "LoadAuctionBidSummary";
    final static String BOOK_AUCTION_REQUEST = "BookAuction";
    /**
     * Shared by userAuctionsRequest and getUserAuctionsWithCompletion.
     */
    final static String USER_AUCTIONS_REQUEST = "GetUserAuctions";
    /**
     * Shared by userSellingAuctionsList and getSellingAuctionListWithCompletion.
     */
    final static String USER_SELLING_AUCTIONS_LIST = "GetSellingUserAuctions";
    final static String PLACE_BID_REQUEST = "PlaceBid";
    final static String LOGOUT = "Logout";
    final static String MAKE_OFFER = "MakeAnOffer";
    final static String ACCEPT_OFFER = "AcceptOffer";
    final static String REJECT_OFFER = "RejectOffer";
    final static String BUYER_OFFERS_REQUEST = "GetBuyerOffers";
    final static String SELLER_OFFERS_REQUEST = "GetSellerOffers";
}
