/*
 * Binds auction bid and offer rows, and their section headers, into the cells of a table-style
 * RecyclerView. bindDataForRow reads an AuctionCellData from the row's item and takes an amount
 * and a date from either an AuctionBid or an Offer. It then picks the button's label, colours and
 * click handling from the row position, the section and the booked flag. A press disables the
 * button and passes the row's model to the AuctionRecyclerViewComponentListener. AuctionCellData
 * carries the model together with the booked state that the binder reads.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.model.auction.AuctionBid;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.Offer;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

/**
 * Generic over the listener that receives button presses and over AuctionCell.AuctionCellViews,
 * whose labels and button the binders write through the inherited views field.
 */
public class AuctionRecycleViewholder extends TableViewHolder<AuctionRecyclerViewComponentListener,
        AuctionCell.AuctionCellViews> {

    public AuctionRecycleViewholder(AuctionCell auctionCell) {
        super(auctionCell);
    }

    @Override
    public void bindDataForSection(TableObject.Section section, Integer sectionNumber,
                                   final AuctionRecyclerViewComponentListener listener, RecyclerView adapterView) {
        // The base binding runs first, so the title text and colours set below replace anything it
        // applied.
        super.bindDataForSection(section, sectionNumber, listener, adapterView);

        views.getTitleLabel().setText(section.object.title);
        views.getTitleLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        views.getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
    }

    @Override
    public void bindDataForRow(Object section,
                               IndexPath indexPath,
                               final AuctionRecyclerViewComponentListener listener,
                               RecyclerView adapterView) {

        super.bindDataForRow(section, indexPath, listener, adapterView);

        // Rows whose item or payload is of another type are left exactly as the base binder set
        // them.
        if (section instanceof TableObject.Item) {
            TableObject.Item item = (TableObject.Item) section;
            if (item.object instanceof AuctionCellData) {
                final AuctionCellData cellData = (AuctionCellData) item.object;
                // Only the BIDS section offers booking; any other section shows a view action
                // instead.
                boolean isBidSection = indexPath.section == AuctionAdapter.SECTION.BIDS.intValue();
                boolean isFirstRow = indexPath.row == 0;
                String leftSubTitle;
                String rightTitle = "";
                String rightSubTitle = "";

                // Both branches produce the amount for the title and the date for the subtitle; a
                // model of neither type leaves both empty.
                if (cellData.object instanceof AuctionBid) {
                    AuctionBid bid = (AuctionBid) cellData.object;
                    rightTitle = bid.getBidAmount();
                    rightSubTitle = bid.getBidDate();
                } else if (cellData.object instanceof Offer) {
                    Offer offer = (Offer) cellData.object;
                    rightTitle = offer.FormattedAmount;
                    // Offer dates are formatted with a full weekday name, a full month name, a
                    // two-digit day and a four-digit year.
                    rightSubTitle = DateUtility.dateStringWithFormat(offer.SentDate, "EEEE, MMMM dd, yyyy");
                }

                // The left subtitle shows this same date, and rightTitle is written into the title
                // label below, so the "right" values end up on the left side of the cell.
                leftSubTitle = rightSubTitle;
                String buttonTitle;
                int titleColor;
                int buttonBackgroundColor;
                int buttonBorderColor;

                // Worked cases: the first row of the bids section with booked set shows Booked on
                // a transparent button; the first bid row without it shows Book It in green; the
                // first row of any other section shows View It. The booked branch installs no
                // click listener.
                if (isBidSection && isFirstRow && cellData.booked) {
                    titleColor = AppTheme.blackBlueColorWithAlpha(1.0f);
                    buttonTitle = PBEConstants.Booked_STR();
                    buttonBackgroundColor = Color.TRANSPARENT;
                    buttonBorderColor = AppTheme.blackBlueColorWithAlpha(1.0f);
                } else {
                    titleColor = AppTheme.brightGreenColorWithAlpha(1.0f);
                    buttonTitle = isBidSection ? PBEConstants.Book_It_STR() : PBEConstants.View_It_STR();
                    buttonBackgroundColor = AppTheme.blackBlueColorWithAlpha(1.0f);
                    buttonBorderColor = AppTheme.blackBlueColorWithAlpha(1.0f);

                    // Disabling before notifying stops repeated presses from reporting the same
                    // model again; the button stays disabled until a later bind calls setEnabled.
                    views.getRightButton().setOnClickListener(view -> {
                        views.getRightButton().setEnabled(false);
                        listener.rightButtonPressed(cellData.object);
                    });
                }

                ArrayList<StringObject.Attributes> leftTopTextAttributes = new ArrayList<>();
                leftTopTextAttributes.add(new StringObject.Attributes(
                        AppTheme.blackBlueColorWithAlpha(1.0f),
                        AppTheme.mediumBoldLabelFont(),
                        rightTitle));
                views.getTitleLabel().setText(StringFormatting.attributedText(leftTopTextAttributes, " "));

                ArrayList<StringObject.Attributes> leftBottomTextAttributes = new ArrayList<>();
                leftBottomTextAttributes.add(new StringObject.Attributes(AppTheme.mediumSilverColorWithAlpha(1f),
                        AppTheme.smallLabelFont(),
                        leftSubTitle));
                views.getLeftSubtitleLabel().setText(StringFormatting.attributedText(leftBottomTextAttributes, " "));

                // Only the first row of a section shows its button; later rows keep the space by
                // using INVISIBLE rather than collapsing it.
                if(indexPath.row != 0) {
                    views.getRightButton().setVisibility(View.INVISIBLE);
                }else{
                    views.getRightButton().setVisibility(View.VISIBLE);
                }
                // The enabled state is reset on every bind, which re-enables a button disabled by
                // an earlier press unless the row is booked.
                views.getRightButton().setEnabled(!cellData.booked);
                ViewUtility.addRoundCorners(views.getRightButton(), App.constants().Corner_Radius(),
                        App.constants().Border_Width(), buttonBorderColor, buttonBackgroundColor);
                views.getRightButton().setTextColor(titleColor);
                views.getRightButton().setText(buttonTitle);
            }
        }
    }

    /**
     * Row payload: object holds either an AuctionBid or an Offer, set by the matching constructor,
     * and booked stays false until a caller sets it.
     */
    public static class AuctionCellData extends TableObject.CellData {
        public PBEModel object;
        public boolean booked;

        public AuctionCellData(AuctionBid bid) {
            this.object = bid;
        }

        public AuctionCellData(Offer offer) {
            this.object = offer;
        }
    }
}
