/*
 * Lays out a horizontal row of sale light cells under a disclosure label, with a round "?" info
 * button aligned with the label at the end side. The flair list supplies views that are already
 * built. They are added as children and then positioned with a single ConstraintSet. With no
 * flairs, only the info button is created and nothing is added or constrained, so label stays null
 * and estimatedHeight returns 0. Cell widths split the screen width evenly among the cells.
 */
package com.branotor.branotor.datamanagement.badges;

import android.content.Context;
import android.util.Size;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ControlUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class SaleLightsView extends ConstraintLayout {
    private ConstraintSet constraintSet = new ConstraintSet();
    private ArrayList<IconTextView> views;
    private Button infoButton;
    private TextView label;

    /**
     * Builds the empty form, in which only the info button exists.
     */
    public SaleLightsView(Context context) {
        super(context);
        views = new ArrayList<>();
        initWithFlairs(context, new ArrayList<FlairObject>());
    }

    public SaleLightsView(Context context, ArrayList<FlairObject> flairObjects) {
        super(context);
        views = new ArrayList<>();
        initWithFlairs(context, flairObjects);
    }

    private void initWithFlairs(Context context, ArrayList<FlairObject> flairObjects) {
        // Created before the empty check, so it exists in both forms. Its corner radius is half
        // the icon height, which makes it round.
        infoButton = ControlUtility.circleButtonWithTitle(context, "?", AppTheme.mediumBoldLabelFont(), AppTheme.whiteBlueColorWithAlpha(1), iconSize().getHeight() / 2);
        // Returning here keeps constraintLayout from running, because with no cells it would
        // divide by zero in itemWidth and fail on views.get(0).
        if (flairObjects.size() == 0) {
            return;
        }

        label = new TextView(context);
        label.setText(PBEConstants.Disclosure_Sale_Lights_STR());
        TextViewCompat.setTextAppearance(label, AppTheme.smallBoldLabelFont());
        label.setTextColor(AppTheme.lightBlueColorWithAlpha(1));

        IconTextView.Parameters params = new IconTextView.Parameters();
        params.insets = new EdgeInsets();
        params.interItemSpacing = Constants.Dimen_8();
        params.iconSize = iconSize();
        params.iconFramePosition = 3;
        params.iconVerticalAlignment = 5;
        params.textVerticalGravity = 1;

        // Each flair's view must be an IconTextView. It is added with an ID so that the
        // constraints below can refer to it.
        for (FlairObject flair :
                flairObjects) {
            views.add((IconTextView) flair.getView());
            ViewUtility.addViewWithID(flair.getView(), this);
        }

        constraintLayout();
    }

    /**
     * The info button and label join the children before any constraint is set, since constraints
     * refer to view IDs. applyTo at the end writes the whole set in one step.
     */
    private void constraintLayout() {
        int width = itemWidth();
        ViewUtility.addViewWithID(infoButton, this);
        ViewUtility.addViewWithID(label, this);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, label, Constants.Dimen_28());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, label, Constants.Dimen_16());
        constraintSet.constrainHeight(label.getId(), Constants.Dimen_22());

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, infoButton, Constants.Dimen_16());
        ConstraintUtility.constraintSizeForView(constraintSet, infoButton, iconSize());
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.TOP, infoButton, label);

        // First cell: pinned to the start with no margin, placed Dimen_16 below the label, with a
        // Dimen_4 bottom margin.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, views.get(0), 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, views.get(0), Constants.Dimen_4());
        constraintSet.constrainWidth(views.get(0).getId(), width);
        constraintSet.connect(views.get(0).getId(), ConstraintSet.TOP, label.getId(), ConstraintSet.BOTTOM, Constants.Dimen_16());

        IconTextView prevView = views.get(0);
        // Each later cell shares the previous cell's top and bottom and starts at that cell's end
        // plus itemPadding, which forms one row.
        for (int i = 1; i < views.size(); i++) {
            IconTextView view = views.get(i);
            ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.TOP, view, prevView);
            ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.BOTTOM, view, prevView);
            constraintSet.connect(view.getId(), ConstraintSet.START, prevView.getId(), ConstraintSet.END, itemPadding());
            // The last cell gets no explicit width. Its start follows the previous cell, and its
            // end is tied to the edge by the call after the loop.
            if (i < views.size() - 1) {
                constraintSet.constrainWidth(view.getId(), width);
            }

            prevView = view;
        }

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, prevView, 0);

        constraintSet.applyTo(this);
    }

    /**
     * Returns null for an index at or past the end. A negative index throws from ArrayList.get.
     */
    public IconTextView viewAtIndex(int index) {
        if (index < views.size()) {
            return views.get(index);
        }

        return null;
    }

    /**
     * Returns a fixed Dimen_152 whenever any cell exists; the height is not measured from the
     * content.
     */
    public int estimatedHeight() {
        return views.size() > 0 ? Constants.Dimen_152() : 0;
    }

    public int itemPadding() {
        return 0;
    }

    public Button getInfoButton() {
        return infoButton;
    }

    public TextView getLabel() {
        return label;
    }

    private static Size iconSize() {
        return new Size(Constants.Dimen_28(), Constants.Dimen_28());
    }

    /**
     * Subtracts 2 * (n - 1) paddings from the screen width and splits the rest over n cells.
     * Integer division drops the remainder: with itemPadding 0, a 1000-wide screen and 3 cells
     * give 333 each. It runs only after the empty-list return, so n is at least 1.
     */
    private int itemWidth() {
        App.constants();
        return (Constants.Screen_Size().getWidth() - 2 * (views.size() - 1) * itemPadding()) / views.size();
    }
}
