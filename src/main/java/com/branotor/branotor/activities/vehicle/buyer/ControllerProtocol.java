/*
 * Defines the contract for a buyer vehicle screen controller. Only reloadOffers and viewOffer must
 * be implemented; every other member has a default body, so an implementer overrides just the bid
 * and buy-it-now hooks it uses. Sizes come from Constants and button titles from PBEConstants.
 * priceData is the one default that builds on another member, reading its title from
 * infoPriceTitle.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.model.auction.BidSummaryData;

interface ControllerProtocol {
    default int heightForBIDROWBIN() {
        return Constants.Dimen_64();
    }

    void reloadOffers();
    default String BINButtonTitle() {
        return PBEConstants.Buy_It_Now_STR();
    }

    default String BIDButtonTitle() {
        return PBEConstants.Enter_Bid_STR();
    }

    /**
     * Builds a new PBEPriceData on each call and fills only its title from infoPriceTitle.
     * Overriding infoPriceTitle is therefore enough to change the title without overriding this
     * method.
     */
    default BuyerVehicleDataController.PBEPriceData priceData() {
        BuyerVehicleDataController.PBEPriceData data = new BuyerVehicleDataController.PBEPriceData();
        data.title = infoPriceTitle();
        return data;
    }

    default int vehicleImageHeight() {
        return Constants.Dimen_192();
    }

    default int BIDAmount() {
        return 0;
    }

    void viewOffer();

    default void BIDButtonPressed() {

    }

    default void BIDConfirmaitonAlertAction() {

    }

    default String BIDConfirmaitonAlertTitle() {
        return "";
    }

    default int BINAmount() {
        return 0;
    }

    default void BINButtonPressed() {

    }

    default void BINConfirmaitonAlertAction() {

    }

    default String BINConfirmaitonAlertTitle() {
        return "";
    }

    default String BINLabelTitle() {
       return "";
    }

    /**
     * Unlike heightForBIDROWBIN, which defaults to Constants.Dimen_64, this row height is 0 unless
     * an implementer overrides it.
     */
    default int heightForBIDROWBID() {
        return 0;
    }

    default void processReloadBidDataCompletion() {

    }

    default void setTitleForBINButton() {

    }

    default void updateStepper() {

    }

    /**
     * The default body ignores bidSummaryData, so a null argument does nothing here.
     */
    default void updateStepperWithBidSummaryData(BidSummaryData bidSummaryData) {

    }

    default String infoPriceTitle() {
        return "";
    }
}
