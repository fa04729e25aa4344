/*
 * Feeds a collapsing table with two sections, auction bids and offers, each made of auction rows
 * under a section header. Header rows use SECTION_VIEW_TYPE and come from the base adapter; every
 * other view type gets an AuctionCell wrapped in an AuctionRecycleViewholder.
 * updateSectionsWithData refills both existing sections in place and then refreshes the table
 * once. An empty section gets a header height of 0.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.view.ViewGroup;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.model.auction.AuctionBid;
import com.branotor.branotor.model.vehicle.Offer;

import java.util.ArrayList;
import java.util.HashMap;

public class AuctionAdapter <L extends TableViewSelectComponentListener,
        W extends TableViewCellViews,
        T extends TableViewHolder<L, W>>
        extends CollapsingTableViewAdapter<TableObject.Section, W, L, T> {

    /**
     * The view type that marks section header rows; any other value builds an auction row.
     */
    public static final int SECTION_VIEW_TYPE = 1000;

    /**
     * Each constant's int value is the index of its section in items: BIDS is 0 and OFFERS is 1.
     */
    public enum SECTION
    {
        BIDS(0),
        OFFERS(1);

        private static HashMap<Integer, SECTION> map = new HashMap<Integer, SECTION>();
        private int value;

        SECTION(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        static {
            // map is declared above this block, so it already exists when the loop fills it with
            // value-to-constant entries.
            for (SECTION section : SECTION.values()) {
                map.put(section.value, section);
            }
        }
    }

    //region Views
    protected TableViewCell cellForViewType(ViewGroup parent, int viewType) {
        if (viewType == SECTION_VIEW_TYPE) {
            return  super.cellForViewType(parent, viewType);
        } else {
            // A row cell, which viewHolderForViewType later casts back to AuctionCell.
            return new AuctionCell(parent.getContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <C extends TableViewCell> T viewHolderForViewType(C view, int viewType) {
        if (viewType == SECTION_VIEW_TYPE) {
            // Unchecked casts. The else branch only works if the view is the AuctionCell that
            // cellForViewType made for the same viewType; any other type throws
            // ClassCastException.
            return (T) new AuctionSectionViewHolder(view);
        } else {
            return (T) new AuctionRecycleViewholder((com.branotor.branotor.activities.vehicle.auction.AuctionCell)view);
        }
    }
    //endregion

    //region View Heights
    public int heightForHeaderInSection(int section) {
        // An empty section gets 0, which hides its header. For example, with no offers the OFFERS
        // header takes no space; otherwise the header is 32 high.
        return items.get(section).items.size() == 0? 0 : headerHeight();
    }

    @Override
    protected int heightForCellForViewType(int viewType) {
        if (viewType == SECTION_VIEW_TYPE) {
            return headerHeight();
        } else {
            return super.heightForCellForViewType(viewType);
        }
    }
    //endregion

    //region Height Calculations
    private int headerHeight() {
        return Constants.Dimen_32();
    }
    //endregion

    @SuppressWarnings("unchecked")
    public void updateSectionsWithData(boolean bestOffer, ArrayList<AuctionBid> bids, ArrayList<Offer> offers) {

        // Expects items to already hold Section objects at indices 0 and 1. The sections are
        // reused and emptied rather than replaced.
        TableObject.Section innerBidsSection = (TableObject.Section) items.get(SECTION.BIDS.intValue());
        innerBidsSection.items.clear();

        TableObject.Section innerOfferSections = (TableObject.Section) items.get(SECTION.OFFERS.intValue());
        innerOfferSections.items.clear();

        // bids and offers must be non-null, since the for-each loops dereference them.
        for (AuctionBid bid : bids) {
            TableObject.Item<AuctionRecycleViewholder.AuctionCellData> item = new TableObject.Item<>();
            AuctionRecycleViewholder.AuctionCellData data = new AuctionRecycleViewholder.AuctionCellData(bid);
            // The bid at index 0 takes the bestOffer flag as its booked value.
            if (bids.indexOf(bid) == 0) {
                data.booked = bestOffer;
            }
            item.object = data;
            innerBidsSection.items.add(item);
        }

        for (Offer offer : offers) {
            TableObject.Item<AuctionRecycleViewholder.AuctionCellData> item = new TableObject.Item<>();
            item.object = new AuctionRecycleViewholder.AuctionCellData(offer);
            innerOfferSections.items.add(item);
        }

        // A single refresh runs after both sections have been rebuilt.
        notifyDataSetChanged();
    }

}
