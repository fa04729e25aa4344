/*
 * Lays out the views built by VehicleListViews inside a list cell using one ConstraintSet. The
 * image fills the cell with one edge inset by the detail padding. The detail label runs full
 * width, its bottom raised by that same padding. The shadow strip is pinned full width to the
 * bottom. Two fixed-height labels sit in the top corners, and a small label is held at the end
 * with its bottom lined up with the detail label. Subclasses change the spacing by overriding the
 * padding and shadow-height methods.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.ListCell;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public abstract class VehicleListCell<L extends VehicleListViews> extends ListCell<L> {

    public VehicleListCell(Context context) {
        super(context);
    }

    @Override
    public void constructLayout(ViewGroup parent) {
        // The parent call must run first, because set and views are used below.
        super.constructLayout(parent);

        ViewUtility.addViewWithID(views.shadowImage, this);
        ViewUtility.addViewWithID(views.vehicleImage, this);
        ViewUtility.addViewWithID(views.leftLabel, this);
        ViewUtility.addViewWithID(views.rightLabel, this);
        ViewUtility.addViewWithID(views.vehicleDetailsLabel, this);
        ViewUtility.addViewWithID(views.vehicleDetailsRightLabel, this);

        // The detail label's height follows its text.
        set.constrainHeight(views.vehicleDetailsLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Both corner labels are Dimen_28 tall and as wide as their text.
        set.constrainHeight(views.rightLabel.getId(), Constants.Dimen_28());
        set.constrainWidth(views.rightLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);

        set.constrainHeight(views.leftLabel.getId(), Constants.Dimen_28());
        set.constrainWidth(views.leftLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);

        set.constrainHeight(views.shadowImage.getId(), shadowImageHeight());

        set.constrainHeight(views.vehicleDetailsRightLabel.getId(), Constants.Dimen_22());

        // The image's inset equals detailLabelBottomPadding(), the same amount the detail label is
        // raised.
        ConstraintUtility.constraintSidesForView(set, views.vehicleImage, new EdgeInsets( 0, 0, detailLabelBottomPadding(), 0));

        // The detail label is raised by the shadow height, so by default it sits just above the
        // Dimen_16 shadow strip.
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.vehicleDetailsLabel, detailLabelBottomPadding());
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.vehicleDetailsLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.vehicleDetailsLabel, 0);

        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.vehicleDetailsRightLabel, 0);

        // The right and left labels are inset subviewPadding() from the top and from their own
        // side edge.
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.rightLabel, subviewPadding());
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.rightLabel, subviewPadding());

        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.leftLabel, subviewPadding());
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.leftLabel, subviewPadding());

        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.shadowImage, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.shadowImage, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.shadowImage, 0);

        // Lines up the right detail label's bottom with the main detail label's bottom.
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.BOTTOM, views.vehicleDetailsRightLabel, views.vehicleDetailsLabel);

        // The constraints take effect only when applied here. A constraint added after this line
        // needs another applyTo.
        set.applyTo(views.getContentView());
    }

    /**
     * Because this follows shadowImageHeight(), a subclass that changes the shadow height also
     * moves the detail label and the image inset.
     */
    protected int detailLabelBottomPadding() {
        return shadowImageHeight();
    }

    protected int subviewPadding() { return Constants.Dimen_4(); }

    protected int shadowImageHeight() { return Constants.Dimen_16(); }
}
