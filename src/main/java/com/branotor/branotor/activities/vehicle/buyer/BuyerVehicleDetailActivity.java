/*
 * Shows a buyer's vehicle detail sections under a tap-to-close header and keeps the bid and
 * question data current. onCreate loads the bid summary for the vehicle held in the PBEVehicle
 * singleton, stores it there and rebuilds the Q&A section. The section button sends the typed
 * question to the server and, on success, reloads the summary, which in turn clears the question
 * field. A tap on the header, or the scroll controller reporting a scroll to the top, closes the
 * screen.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.generic.PBECollapsingSectionsActivity;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.viewcontrollers.customcontrollers.TouchScrollViewController;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.AuctionQuestion;
import com.branotor.branotor.model.auction.AuctionQuestionRequest;
import com.branotor.branotor.model.auction.AuctionQuestionResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringUtility;

import static com.branotor.branotor.common.Assets.Down_Arrow_Image_Icon;
import static com.branotor.branotor.constants.AppTheme.blackBlueColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.smallBoldLabelFont;
import static com.branotor.branotor.constants.AppTheme.whiteBlueColorWithAlpha;
import static com.branotor.branotor.constants.Constants.Dimen_24;
import static com.branotor.branotor.constants.Constants.Dimen_64;

/**
 * The generic parameters choose the header fragment, content fragment, adapter and view controller
 * types; the TouchDelegate callback closes the activity.
 */
public class BuyerVehicleDetailActivity extends PBECollapsingSectionsActivity<IconTextFragment, BaseFragment, PBECollapsingTableViewAdapter, BuyerDetailViewController> implements TouchScrollViewController.TouchDelegate {

    /**
     * Watches the content list's scrolling and reports back through the TouchDelegate method.
     */
    private TouchScrollViewController touchScrollViewController;

    /**
     * Sets the status bar style and loads the bid info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtility.setStatusBarMode(this, blackBlueColorWithAlpha(1), true);
        // Bid data is fetched on each creation, so the Q&A section reflects the server response
        // and not only what the singleton held before.
        reloadBidInfo();
    }

    @Override
    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.UPDOWN;
    }

    @Override
    protected void createViewController() {
        viewController = new BuyerDetailViewController();
    }

    @Override
    protected void createViews() {
        super.createViews();

        // Header layout: a Dimen_24 icon with zero spacing and vertical margins above and below,
        // and the title centred vertically.
        IconTextFragment.Parameters parameters = new IconTextFragment.Parameters();
        parameters.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(), 0, App.constants().Vertical_Margin(), App.constants().Horizontal_Margin());
        parameters.iconParameters.interItemSpacing = 0;
        parameters.iconParameters.iconSize = new Size(Dimen_24(), Dimen_24());
        parameters.iconParameters.iconFramePosition = 7;
        parameters.iconParameters.iconVerticalAlignment = 5;
        parameters.iconParameters.textVerticalGravity = Gravity.CENTER;


        headerFragment = new SingleViewFragment.Builder(IconTextFragment.class).create(this, parameters);
        DrawableCompat.setTint(Down_Arrow_Image_Icon(), whiteBlueColorWithAlpha(1));
        headerFragment.getView().getImageView().setImageDrawable(Down_Arrow_Image_Icon());
        headerFragment.getContentView().setBackgroundColor(blackBlueColorWithAlpha(1));

        TextViewCompat.setTextAppearance(headerFragment.getView().getTitle(), smallBoldLabelFont());
        headerFragment.getView().getTitle().setText(PBEConstants.Swipe_Down_To_Go_Back_STR());
        headerFragment.getView().getTitle().setTextColor(whiteBlueColorWithAlpha(1));
        // A tap anywhere on the header closes the screen.
        headerFragment.getView().setOnClickListener(v -> finish());


        // Created after super.createViews so contentFragment's list view exists to be watched;
        // this activity is the delegate that receives the scroll-to-top callback.
        touchScrollViewController = new TouchScrollViewController(this, TouchScrollViewController.TRACKING_DIRECTION.UP.intValue(), headerHeight());
        touchScrollViewController.setView(contentFragment.getListView());

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int headerHeight() {
        return Dimen_64();
    }

    @Override
    public void sectionButtonPressed(Integer section) {
        // Reads the first COMMENT cell of the question section; a missing cell or empty text sends
        // nothing and shows no message.
        SectionController.CellObject questionCell = sections().get(SectionConstructor.BUER_SPECS_SECTION.QUESTION.intValue()).cellObjectInGroupType(SectionController.OPTION_CELL_TYPE.COMMENT, 0);
        String question = null;
        if ( questionCell != null && StringUtility.isNotEmpty(questionCell.getValue())) {
            question = questionCell.getValue().toString();
            AuctionQuestionRequest request = new AuctionQuestionRequest();

            request.setQuestion(new AuctionQuestion());
            request.getQuestion().setQuestionContent(question);
            // The question is tied to the vehicle through the live inventory id from the
            // PBEVehicle singleton.
            request.getQuestion().setLiveInventoryID(PBEVehicle.getInstance().getVehicle().getLiveInventoryId());
            spinner.show();
            PBEServerController.askQuestion(request, new ServiceCallback<AuctionQuestionResponse>() {

                @Override
                public void onSuccess(AuctionQuestionResponse response) {
                    // The spinner is hidden on both outcomes; a failure shows no message and,
                    // since updateQuestions is not reached, leaves the typed text in place.
                    spinner.hide();
                    Toast.makeText(BuyerVehicleDetailActivity.this, PBEConstants.Question_sent_STR(), Toast.LENGTH_LONG).show();
                    // Reloading refreshes the Q&A list and clears the question field through
                    // updateQuestions.
                    reloadBidInfo();
                }

                @Override
                public void onFailure(Error error) {
                    spinner.hide();
                }
            });
        }
    }



    /**
     * Fetches the bid summary for the current vehicle, copies its top bid into the singleton's
     * auction record, stores the full response and then rebuilds the questions.
     */
    public void reloadBidInfo() {
        spinner.show();
        PBEServerController.getAuctionBidSummaryWithLiveInventoryID(PBEVehicle.getInstance().getVehicle().getLiveInventoryId(), new ServiceCallback<AuctionBidInfo>() {
            @Override
            public void onSuccess(AuctionBidInfo response) {
                if (response != null) {
                    spinner.hide();
                    PBEVehicle.getInstance().getAuction().setTopBid(response.getBidSummaryData().getTopBid());
                    PBEVehicle.getInstance().setAuctionInfo(response);
                    updateQuestions();
                }
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();

            }
        });
    }


    /**
     * Rebuilds the Q&A section controller from the stored data, empties the question cell, then
     * notifies the adapter once so both changes are drawn.
     */
    public void updateQuestions() {
        viewController.getListAdapter().constructor.updateSectionController(SectionConstructor.BUER_SPECS_SECTION.QA.intValue());
        SectionController.CellObject questionCell = sections().get(SectionConstructor.BUER_SPECS_SECTION.QUESTION.intValue()).cellObjectInGroupType(SectionController.OPTION_CELL_TYPE.COMMENT, 0);
        questionCell.setValue("");
        viewController.getListAdapter().notifyDataSetChanged();
    }

    @Override
    public void scrollViewDidEndScrollingToTop(View scrollView) {
        finish();
    }
}
