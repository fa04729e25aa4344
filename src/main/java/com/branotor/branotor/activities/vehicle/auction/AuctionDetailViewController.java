/*
 * Provides the AuctionAdapter for the auction detail list, with two fixed, non-collapsible
 * sections headed Bids and Offers, in that order. It also forwards each row's right-button tap to
 * the ActionDelegate, which the activity sets to itself.
 */
package com.branotor.branotor.activities.vehicle.auction;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewController;
import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class AuctionDetailViewController extends CollapsingTableViewController<AuctionAdapter> implements AuctionRecyclerViewComponentListener {
    protected ActionDelegate actionDelegate;

    interface ActionDelegate {
        void rightButtonPressed(PBEModel model);
    }

    @Override
    protected void createSections() {
        ArrayList sections = new ArrayList<>();
        TableObject.Section bidsSection = new TableObject.Section();
        bidsSection.setCollapsable(false);
        // Both section headers share view type 1000.
        bidsSection.viewType = 1000;
        bidsSection.object = new TableObject.SectionData(PBEConstants.Bids_STR());
        TableObject.Section offerSection = new TableObject.Section();
        offerSection.setCollapsable(false);
        offerSection.viewType = 1000;
        offerSection.object = new TableObject.SectionData(PBEConstants.Offers_STR());
        sections.add(bidsSection);
        sections.add(offerSection);
        ((AuctionAdapter)listAdapter).setItems(sections);
    }

    @Override
    protected AuctionAdapter createAdapter() {
        return new AuctionAdapter();
    }

    @Override
    public void rightButtonPressed(PBEModel item) {
        // Taps that arrive before a delegate is set are dropped.
        if(actionDelegate != null) {
            actionDelegate.rightButtonPressed(item);
        }
    }

}
