/*
 * Holds the question list for one disclosure screen and moves it between the vehicle, an outline
 * of top-level questions and a content list of cell objects. loadDisclosures fills the list, and
 * constructData then sends the parent questions to the outline. Selecting a parent builds cell
 * objects for it and its children. Switching category, reloading a row or section, and saving all
 * copy cell data back into the questions first. The two subclasses chosen by construct differ only
 * in where the questions come from and which server request saves them.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.datamanagement.badges.SaleLightController;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.model.appraisallookups.SaleLights;
import com.branotor.branotor.model.vehicle.PBEQuestion;
import com.branotor.branotor.model.vehicle.SaveVehicleDetailsRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleDisclosuresRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.networking.PBEServerController;

import java.util.ArrayList;

public abstract class DisclosuresDataController<Q extends PBEQuestion> implements DisclosuresProtocol.Data<Q>, DisclosuresProtocol.CellController, SaleLightController.SaleLightProtocol {

    /**
     * All questions on the screen, parents and children alike. Subclasses replace the list in
     * loadDisclosures and send it whole when saving.
     */
    protected ArrayList<Q> disclosures = new ArrayList<>();
    /**
     * Cell objects for the selected category, with the parent question at position 0. These are
     * what saveCurrentItems writes back.
     */
    private ArrayList<DisclosureCellObject> currentItems = new ArrayList<>();
    protected DisclosuresProtocol.DISCLOSURE_VIEW_TYPE type;
    protected SaleLights saleLights;
    protected DisclosuresProtocol.Content contentDelegate;
    protected DisclosuresProtocol.Outline<Q> outlineDelegate;

    /**
     * UPSELL gets UpsellData; every other type gets DisclosureData.
     */
    public static DisclosuresDataController construct(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE type) {
        switch (type) {
            case UPSELL:
                return new UpsellData();
            default:
                return new DisclosureData();
        }
    }

    protected void setDisclosures(ArrayList<Q> disclosures) {
        this.disclosures = disclosures;
    }

    /**
     * Every replacement is pushed straight to the content delegate.
     */
    private void setCurrentItems(ArrayList<DisclosureCellObject> currentItems) {
        this.currentItems = currentItems;
        dispatchContentDelegateWithCellObejcts(currentItems);
    }

    public void setOutlineDelegate(DisclosuresProtocol.Outline outlineDelegate) {
        this.outlineDelegate = outlineDelegate;
    }

    public void setContentDelegate(DisclosuresProtocol.Content contentDelegate) {
        this.contentDelegate = contentDelegate;
    }

    /**
     * Top-level questions are those with a negative ParentQuestionId, and they go to the outline
     * in list order. If loadDisclosures has not run, the outline gets an empty list.
     */
    public void constructData() {
        ArrayList<Q> parents = new ArrayList<>();
        for (Q disclosure : this.disclosures) {
            if (disclosure.ParentQuestionId < 0) {
                parents.add(disclosure);
            }
        }
        dispatchOutlineDelegateWithItems(parents);
    }

    private void dispatchOutlineDelegateWithItems(ArrayList<Q> items) {
        if (outlineDelegate != null) {
            outlineDelegate.updateWithItems(items);
        }
    }

    private void dispatchOutlineDelegateSetCurrentCategory(Q question) {
        if (outlineDelegate != null) {
            outlineDelegate.setCurrentCategory(question);
        }
    }

    /**
     * Needs the outline delegate set, because its current category is read without a null check.
     * Moving to a different category first writes the current cells back into their questions;
     * reselecting the same category does not.
     */
    public void outlineDidSelectItem(Q item) {
        if (outlineDelegate.currentCategory() != null && item.QuestionId != outlineDelegate.currentCategory().QuestionId) {
            saveCurrentItems();
        }

        ArrayList<DisclosureCellObject> childCellObjects = new ArrayList<>();
        boolean editable = PBEVehicle.getInstance().getVehicle().isEditable();
        childCellObjects.add(cellObject(item, 0, editable));

        // Children are added in the order of the disclosures list, not of ChildQuestionIds. For
        // example, with ChildQuestionIds [7, 3] and question 3 listed before 7, question 3 gets
        // position 1 and question 7 gets position 2.
        if (item.ChildQuestionIds != null) {
            int position = 0;
            for (Q child : this.disclosures) {
                if(item.ChildQuestionIds.contains(child.QuestionId)) {
                    position += 1;
                    childCellObjects.add(cellObject(child, position, editable));
                }
            }
        }

        // Visibility is computed only after the new items replace currentItems, since
        // setCurrentItemsVisibility walks that field.
        setCurrentItems(childCellObjects);
        setCurrentItemsVisibility();
    }

    /**
     * Each cell object gets this controller as its delegate, giving it access to the
     * CellController methods here.
     */
    private DisclosureCellObject cellObject(PBEQuestion question, int position, boolean editable) {
        DisclosureCellObject object = DisclosureCellObject.construct(question, position, editable);
        object.setControllerDelegate(this);
        return object;
    }

    /**
     * A read-only vehicle reports false and nothing is written back. Otherwise the cells are
     * copied into the questions and true is reported at once. Subclasses wrap this method and turn
     * a true result into a server save.
     */
    public void saveDisclosuresWithCompletion(SuccessCallback callback) {
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            callback.onResponse(false);
        } else {
            saveCurrentItems();
            callback.onResponse(true);
        }
    }

    public abstract void loadDisclosures();

    /**
     * Resets each question and any sale lights, then reloads the outline with expanded rows kept.
     * The current content cells are not rebuilt here.
     */
    public void setDefaults() {
        for (Q question : this.disclosures) {
            question.setDefaults();
        }
        if (this.saleLights != null) {
            this.saleLights.reset();
        }
        dispatchOutlineDelegateToReloadKeepSelection(true);
    }

    /**
     * Ends editing before copying each cell's data into its question, so an edit still in progress
     * can reach the cell data first. The current outline row reloads even when the vehicle is
     * read-only and nothing was copied.
     */
    private void saveCurrentItems() {
        if(PBEVehicle.getInstance().getVehicle().isEditable()) {
            dispatchContentDelegateEndEditing();
            for (DisclosureCellObject item : currentItems) {
                item.updateItemWithCellData();
            }
        }
        dispatchOutlineDelegateToReloadCurrentItem();
    }

    private void setCurrentItemsVisibility() {
        for(DisclosureCellObject item : currentItems) {
            item.setVisibility();
        }
    }

    private void dispatchOutlineDelegateToReloadCurrentItem() {
        if (outlineDelegate != null) {
            outlineDelegate.relaodCurrentItem();
        }
    }

    private void dispatchContentDelegateWithCellObejcts(ArrayList<DisclosureCellObject> items) {
        if (this.contentDelegate != null) {
            this.contentDelegate.updateWithCellObjects(items);
        }
    }

    private void dispatchContentDelegateEndEditing() {
        if (this.contentDelegate != null) {
            this.contentDelegate.endEditing();
        }
    }

    private void dispatchOutlineDelegateToReloadKeepSelection(boolean keepexpandedrows) {
        if (outlineDelegate != null) {
            outlineDelegate.reloadKeepSelection(keepexpandedrows);
        }
    }

    public void optionIsPressed(CollapsingView Options, CheckboxView Checkbox, Integer Index) {

    }

    /**
     * Saves first so the visibility pass sees the latest answers, then asks the content delegate
     * to redraw just that row.
     */
    public void relaodRowAtIndexPath(IndexPath indexPath) {
        saveCurrentItems();
        setCurrentItemsVisibility();
        if (this.contentDelegate != null) {
            this.contentDelegate.relaodRowAtIndexPath(indexPath);
        }
    }

    /**
     * Same sequence as relaodRowAtIndexPath, but the content delegate redraws a whole section.
     */
    public void relaodSection(Integer section) {
        saveCurrentItems();
        setCurrentItemsVisibility();
        if (this.contentDelegate != null) {
            this.contentDelegate.relaodSection(section);
        }
    }

    /**
     * Stores the sale lights, then answers the NAAA question YES when accepted and NO otherwise.
     * Selection runs before setCurrentCategory, so outlineDidSelectItem still compares against the
     * previous category and saves its cells if it differs. When no NAAA question exists, only the
     * sale lights are stored.
     */
    public void handleSaleLightsWarning(SaleLights saleLights, boolean accept) {

        setSaleLights(saleLights);

        PBEQuestion naaaQuestion = PBEQuestion.NAAAQuestionIn(this.disclosures);
        if (naaaQuestion != null) {
            naaaQuestion.Value = accept ? PBEQuestion.ANSWER_TYPE.YES.intValue() : PBEQuestion.ANSWER_TYPE.NO.intValue();

            //Set NAAA Text Question
            outlineDidSelectItem((Q) naaaQuestion);
            dispatchOutlineDelegateSetCurrentCategory((Q) naaaQuestion);
        }
    }

    public void setSaleLights(SaleLights saleLights) {
        this.saleLights = saleLights;
    }

    private static class UpsellData extends DisclosuresDataController<PBEQuestion.UpsellQuestion> {

        public UpsellData() {
            this.type = DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.UPSELL;
        }

        @Override
        public void loadDisclosures() {
            // Upsell questions come from the dynamic upsell set in the vehicle details.
            setDisclosures(PBEVehicle.getInstance().getVehicle().getDetails().getDynamicUpsellQuestions().getQuestions());
        }

        @Override
        public void saveDisclosuresWithCompletion(SuccessCallback callback) {
            // Runs only after the base save succeeds. The vehicle's details object receives the
            // edited questions and is sent whole. The caller gets true only when the server call
            // succeeds, and false for a read-only vehicle or a failed request.
            super.saveDisclosuresWithCompletion(success -> {
                if (success) {
                    SaveVehicleDetailsRequest request = new SaveVehicleDetailsRequest();
                    request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
                    request.Details = PBEVehicle.getInstance().getVehicle().getDetails();

                    request.Details.getDynamicUpsellQuestions().setQuestions(disclosures);

                    PBEServerController.saveVehicleDetails(request, new ServiceCallback<SaveVehicleResponse>() {
                        @Override
                        public void onSuccess(SaveVehicleResponse response) {
                            callback.onResponse(true);
                        }

                        @Override
                        public void onFailure(Error error) {
                            callback.onResponse(false);
                        }
                    });
                } else {
                    callback.onResponse(false);
                }
            });
        }
    }

    private static class DisclosureData extends DisclosuresDataController<PBEQuestion.DisclosureQuestion> {

        public DisclosureData() {
            this.type = DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES;
        }

        public void loadDisclosures() {
            // Disclosure questions come from the vehicle's stored disclosures.
            setDisclosures(PBEVehicle.getInstance().getVehicle().getStoreVehicleDisclosures());
        }

        public void saveDisclosuresWithCompletion(SuccessCallback callback) {
            // Sends the edited questions together with the sale lights, which stay null if none
            // were ever set. The callback mirrors the server outcome, or gets false for a
            // read-only vehicle.
            super.saveDisclosuresWithCompletion(success -> {
                if (success) {
                    SaveVehicleDisclosuresRequest request = new SaveVehicleDisclosuresRequest();
                    request.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
                    request.Disclosures = disclosures;
                    request.SaleLights = saleLights;

                    PBEServerController.saveVehicleDisclosures(request, new ServiceCallback<SaveVehicleResponse>() {
                        @Override
                        public void onSuccess(SaveVehicleResponse response) {
                            callback.onResponse(true);
                        }

                        @Override
                        public void onFailure(Error error) {
                            callback.onResponse(false);
                        }
                    });
                } else {
                    callback.onResponse(false);
                }
            });
        }
    }
}
