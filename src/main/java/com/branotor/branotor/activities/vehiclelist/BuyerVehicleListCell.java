/*
 * Builds the buyer vehicle list cell on top of the base vehicle cell. It adds a back view and a
 * flair bar directly to the cell, then puts a separator, a quick bid button and three info labels
 * inside the back view. Two ConstraintSets are used: set for the cell's own children and
 * backViewSet for the back view's children, each applied to its own parent at the end. The back
 * view's height is computed from its children's heights plus padding, and the same height is added
 * to the detail label's bottom padding so the detail label sits above the back view.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;

import static com.branotor.branotor.constants.Constants.Dimen_100;
import static com.branotor.branotor.constants.Constants.Dimen_120;
import static com.branotor.branotor.constants.Constants.Dimen_22;
import static com.branotor.branotor.constants.Constants.Dimen_28;
import static com.branotor.branotor.constants.Constants.Dimen_32;
import static com.branotor.branotor.constants.Constants.Dimen_8;
import static com.branotor.branotor.constants.Constants.Screen_Size;
import static com.branotor.branotor.utility.ConstraintUtility.constraintForView;
import static com.branotor.branotor.utility.ConstraintUtility.constraintSidesForView;
import static com.branotor.branotor.utility.ViewUtility.addViewWithID;

/**
 * Adapter Cell class to handle actual cell creation and appearece
 */
public class BuyerVehicleListCell extends VehicleListCell<BuyerVehicleListViews> {

    /**
     * Default constructor to Create Cell view with {@link Context}
     * @param context context to be associated with view
     */
    public BuyerVehicleListCell(Context context) {
        super(context);
    }

    /**
     * Overriden Method from {@link VehicleListCell}
     * initialises view with context
     * Applies centered text for leftLabel.
     * @param context context to be associated with view
     */
    @Override
    protected void init(Context context) {
        views = new BuyerVehicleListViews(context, this);
        // Centres the base cell's left label, which is placed by the superclass layout.
        views.leftLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Overriden Method from {@link VehicleListCell}
     * To apply visual effects and constraints to cell view objects
     * @param parent to be associated with view
     */
    @Override
    public void constructLayout(ViewGroup parent) {
        // The superclass lays out the shared views first; the views must be added with IDs before
        // the constraints that reference those IDs are applied.
        super.constructLayout(parent);

        addViewWithID(views.backView, this);
        addViewWithID(views.flairBarController.getView(), this);
        // The separator, button and info labels are children of backView, so their constraints go
        // in backViewSet, not set.
        addViewWithID(views.separator, views.backView);
        addViewWithID(views.quickBidButton, views.backView);
        addViewWithID(views.leftInfoLabel, views.backView);
        addViewWithID(views.rightBottomInfoLabel, views.backView);
        addViewWithID(views.rightInfoLabel, views.backView);

        // Widths below are derived from the screen width, not the parent's width.
        final int maxWidth = Screen_Size().getWidth();

        // The back view's bottom is lifted by the shadow image height so it sits above the shadow.
        constraintForView(set, ConstraintSet.BOTTOM, views.backView, shadowImageHeight());
        constraintForView(set, ConstraintSet.END, views.backView, 0);
        constraintForView(set, ConstraintSet.START, views.backView, 0);
        set.constrainHeight(views.backView.getId(), backViewHeight());
        set.constrainHeight(views.flairBarController.getView().getId(), ConstraintSet.WRAP_CONTENT);
        set.constrainWidth(views.flairBarController.getView().getId(), ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(views.leftLabel.getId(), ConstraintSet.WRAP_CONTENT);
        // The wrap-content flair bar is pinned to the top-end corner, inset by subviewPadding.
        constraintForView(set, ConstraintSet.END, views.flairBarController.getView(), subviewPadding());
        constraintForView(set, ConstraintSet.TOP, views.flairBarController.getView(), subviewPadding());


        ConstraintSet backViewSet = new ConstraintSet();
        backViewSet.constrainHeight(views.leftInfoLabel.getId(), leftLabelInfoHeight());
        // The left info label takes half the screen minus Dimen_8, and the right info label takes
        // the other half.
        backViewSet.constrainWidth(views.leftInfoLabel.getId(), maxWidth / 2 - App.constants().Dimen_8());
        backViewSet.constrainHeight(views.quickBidButton.getId(), quickbidButtonHeight());
        backViewSet.constrainWidth(views.quickBidButton.getId(), Dimen_120());
        backViewSet.constrainHeight(views.rightInfoLabel.getId(), Dimen_32());
        backViewSet.constrainWidth(views.rightInfoLabel.getId(), maxWidth / 2);
        backViewSet.constrainWidth(views.rightBottomInfoLabel.getId(), Dimen_100());
        backViewSet.constrainHeight(views.rightBottomInfoLabel.getId(), Dimen_22());

        constraintSidesForView(backViewSet, views.separator);

        constraintForView(backViewSet, ConstraintSet.START, views.leftInfoLabel, subviewPadding());
        // Centres the button on the first quarter of the screen: if the width is 1080 and
        // Dimen_120() is 120, the start margin is 270 - 60 = 210, so the button spans 210 to 330
        // with its centre at 270.
        int quickbidPadding = Screen_Size().getWidth() / 4 - Dimen_120() / 2;
        constraintForView(backViewSet, ConstraintSet.START, views.quickBidButton, quickbidPadding);
        // Uses the same rule from the END side, centring the 100-wide bottom label on the
        // three-quarter point.
        int rightBottomPadding = Screen_Size().getWidth() / 4 - Dimen_100() / 2;
        constraintForView(backViewSet, ConstraintSet.END, views.rightBottomInfoLabel, rightBottomPadding);

        constraintForView(backViewSet, ConstraintSet.END, views.rightInfoLabel, Dimen_28());
        // The right label starts just before mid-screen, overlapping the left half by
        // subviewPadding.
        constraintForView(backViewSet, ConstraintSet.START, views.rightInfoLabel, maxWidth / 2 - subviewPadding());
        constraintForView(backViewSet, ConstraintSet.END, views.rightBottomInfoLabel, rightBottomPadding);

        // The top row (the two info labels) is pinned to the top and the bottom row (the button
        // and the bottom label) to the bottom; backViewHeight leaves room for both.
        constraintForView(backViewSet, ConstraintSet.TOP, views.leftInfoLabel, subviewPadding());
        constraintForView(backViewSet, ConstraintSet.BOTTOM, views.quickBidButton, subviewPadding());
        constraintForView(backViewSet, ConstraintSet.TOP, views.rightInfoLabel, subviewPadding());
        constraintForView(backViewSet, ConstraintSet.BOTTOM, views.rightBottomInfoLabel, subviewPadding());

        // Each set is applied to the parent that owns the referenced children.
        set.applyTo(this);
        backViewSet.applyTo(views.backView);
    }

    /**
     * Method to build backview height
     * @return height
     */
    private int backViewHeight() {
        int sep = Dimen_8(); //bottom seperator Padding
        // Example: if subviewPadding() is 8 and each DimenN returns N, the height is 32 + 28 + 24
        // + 8 = 92.
        return quickbidButtonHeight() + leftLabelInfoHeight() + subviewPadding() * 3 + sep;
    }

    /**
     * Method to build quickbid button height
     * @return height
     */
    private int quickbidButtonHeight() {
        return Dimen_32();
    }

    /**
     * Height of the left info label; it also feeds backViewHeight.
     */
    private int leftLabelInfoHeight() { return Dimen_28(); }

    /**
     * Method to build bottom padding space for the detail label
     * @return space
     */
    @Override
    protected int detailLabelBottomPadding() {
        // Keeps the detail label clear of the back view by adding its full height to the base
        // padding.
        return super.detailLabelBottomPadding() + backViewHeight();
    }
}
