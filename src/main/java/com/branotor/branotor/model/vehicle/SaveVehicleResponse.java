/*
 * Holds the reply to a vehicle save: the vehicle, overall and disclosure validity flags, the ids
 * of invalid disclosure answers, and text responses for validation and paint analysis. Each field
 * is read and written through its own accessor, with no logic between them.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class SaveVehicleResponse extends PBEModel
{
    private String DisclosureQuestionAnswersValidationResponse;
    /**
     * The Boolean flags are wrappers, so each may be null when never set; a caller that unboxes
     * one into boolean must check for null first.
     */
    private Boolean DisclosureQuestionAnswersAreValid;
    private ArrayList<Long> InvalidDisclosureQuestionAnswers;
    private String PaintAnalysisValidationResponse;
    private String Response;
    private String ResponseCode;
    private String ValidationResponse;
    private Boolean ValidVehicle;
    private Vehicle Vehicle;
    private Boolean VehicleSelected;

    public Vehicle getVehicle()
    {
        return Vehicle;
    }

    /**
     * Returns the wrapper itself, null included, rather than defaulting to false.
     */
    public Boolean isDisclosureQuestionAnswersAreValid()
    {
        return DisclosureQuestionAnswersAreValid;
    }

    public Boolean isValidVehicle()
    {
        return ValidVehicle;
    }

        /**
         * Like the other is-methods here, this may return null.
         */
        public Boolean isVehicleSelected()
    {
        return VehicleSelected;
    }

    /**
     * Returns the stored list itself, so caller edits change this response.
     */
    public ArrayList<Long> getInvalidDisclosureQuestionAnswers()
    {
        return InvalidDisclosureQuestionAnswers;
    }

    public String getPaintAnalysisValidationResponse()
    {
        return PaintAnalysisValidationResponse;
    }

    public String getDisclosureQuestionAnswersValidationResponse()
    {
        return DisclosureQuestionAnswersValidationResponse;
    }

    public String getResponse() { return Response; }

    public String getResponseCode() { return ResponseCode; }

    public String getValidationResponse() { return ValidationResponse; }

    public void setDisclosureQuestionAnswersValidationResponse(String disclosureQuestionAnswersValidationResponse) {
        this.DisclosureQuestionAnswersValidationResponse = disclosureQuestionAnswersValidationResponse;
    }

    public void setDisclosureQuestionAnswersAreValid(Boolean disclosureQuestionAnswersAreValid) {
        this.DisclosureQuestionAnswersAreValid = disclosureQuestionAnswersAreValid;
    }

    public void setInvalidDisclosureQuestionAnswers(ArrayList<Long> invalidDisclosureQuestionAnswers) {
        this.InvalidDisclosureQuestionAnswers = invalidDisclosureQuestionAnswers;
    }

    public void setPaintAnalysisValidationResponse(String paintAnalysisValidationResponse) {
        this.PaintAnalysisValidationResponse = paintAnalysisValidationResponse;
    }

    public void setResponse(String response) {
        this.Response = response;
    }

    public void setResponseCode(String responseCode) {
        this.ResponseCode = responseCode;
    }

    public void setValidationResponse(String validationResponse) {
        this.ValidationResponse = validationResponse;
    }

    public void setValidVehicle(Boolean validVehicle) {
        this.ValidVehicle = validVehicle;
    }

    /**
     * The fully qualified type here is the same Vehicle class the field holds.
     */
    public void setVehicle(com.branotor.branotor.model.vehicle.Vehicle vehicle) {
        this.Vehicle = vehicle;
    }

    public void setVehicleSelected(Boolean vehicleSelected) {
        this.VehicleSelected = vehicleSelected;
    }
}
