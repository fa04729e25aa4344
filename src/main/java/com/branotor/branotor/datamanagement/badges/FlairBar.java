/*
 * Lays out flair views in a ConstraintLayout, as a row or a column picked through Builder.
 * setFlairs rebuilds the bar from scratch: it detaches each flair view from any former parent,
 * adds it with an ID, and tracks the largest flair frame as contentSize. Subclasses then chain the
 * views with constraints and apply the shared ConstraintSet, giving every view the same
 * contentSize so cells line up. A round "?" info button is added after the flairs; only the
 * horizontal bar shows it and pins it to the end.
 */
package com.branotor.branotor.datamanagement.badges;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ControlUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class FlairBar extends ConstraintLayout implements FlairBarProtocol {

    /**
     * Reused across calls: setFlairs clears it, and subclasses add fresh constraints that take
     * effect only with applyTo.
     */
    protected ConstraintSet constraintSet = new ConstraintSet();

    /**
     * Views in flair order; index 0 is anchored to the parent, and each later view is chained to
     * the one before it.
     */
    protected ArrayList<View> views = new ArrayList<>();

    protected Button infoButton;

    /**
     * Running maximum of flair frame width and height; it starts at 0×0, and setFlairs only ever
     * enlarges it.
     */
    protected Size contentSize = new Size(0, 0);

    protected void createInfoButton(Context context) {
        infoButton = ControlUtility.circleButtonWithTitle(context, "?", AppTheme.mediumBoldLabelFont(), AppTheme.whiteBlueColorWithAlpha(1), iconSize().getHeight() / 2);
        // Hidden by default; Horizontal overrides this method to make the button visible.
        infoButton.setVisibility(GONE);
    }

    public enum FLAIRBAR_TYPE {HORIZONTAL, VERTICAL}

    /**
     * Called from the constructor, so an override of createInfoButton runs before the subclass
     * constructor body.
     */
    private void init(Context context) {
        createInfoButton(context);
    }

    /**
     * Private: instances come from Builder through the nested Horizontal and Vertical subclasses.
     */
    private FlairBar(Context context) {
        super(context);
        init(context);
    }

    public void setFlairs(ArrayList<FlairObject> flairs) {
        views.clear();

        // Constraints and children are cleared before the empty check, so an empty list leaves a
        // bare bar without even the info button.
        ConstraintUtility.removeAllCosntraints(constraintSet, this);
        removeAllViews();

        if (flairs.size() == 0) {
            return;
        }

        for (int i = 0; i < flairs.size(); i++) {
            FlairObject flair = flairs.get(i);
            View view = flair.getView();
            // A view can have only one parent, so it is detached from a previous bar before being
            // added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            views.add(view);
            ViewUtility.addViewWithID(view, this);

            // Example: frames of 40×20 and 30×30 give a contentSize of 40×30.
            contentSize = new Size(Math.max(contentSize.getWidth(), flair.frame().width),
                    Math.max(contentSize.getHeight(), flair.frame().height));
        }

        // Added last, so it is present whenever at least one flair exists.
        ViewUtility.addViewWithID(infoButton, this);
    }

    /**
     * Use to set an onClickListener
     */
    public Button getInfoButton() {
        return infoButton;
    }

    @Nullable
    public View viewAtIndex(int index) {
        // index must be non-negative; an index past the end returns null.
        if (index < views.size()) return views.get(index);
        else return null;
    }

    protected static Size iconSize() {
        return new Size(Constants.Dimen_28(), Constants.Dimen_28());
    }

    public static class Builder {
        /**
         * S is inferred from the assignment target and cast unchecked, so callers must ask for a
         * type that matches the bar created.
         */
        public <S extends FlairBar> S create(Context context, FLAIRBAR_TYPE type) {
            FlairBar flairBar;
            switch (type) {
                case VERTICAL:
                    flairBar = new Vertical(context);
                    break;
                case HORIZONTAL:
                default:
                    flairBar = new Horizontal(context);
                    break;
            }
            return (S) flairBar;
        }
    }

    static class Horizontal extends FlairBar {
        public Horizontal(Context context) {
            super(context);
        }

        @Override
        public int padding() {
            // Overrides the protocol's default padding with Dimen_8.
            return Constants.Dimen_8();
        }

        public void setFlairs(ArrayList<FlairObject> flairs) {
            super.setFlairs(flairs);

            if (flairs.size() == 0) {
                return;
            }

            // The first view is pinned to the parent's start, top and bottom, and centerVertically
            // then centres it; the info button is pinned to the end.
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, views.get(0), padding());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, views.get(0), padding());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, views.get(0), padding());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, infoButton, padding());
            constraintSet.centerVertically(infoButton.getId(), ConstraintSet.PARENT_ID);
            constraintSet.centerVertically(views.get(0).getId(), ConstraintSet.PARENT_ID);
            ConstraintUtility.constraintSizeForView(constraintSet, views.get(0), contentSize);
            ConstraintUtility.constraintSizeForView(constraintSet, infoButton, iconSize());

            View preView = views.get(0);

            for (int i = 1; i < views.size(); i++) {
                View view = views.get(i);
                constraintSet.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
                // Each later view starts padding after the previous view's end, so the row grows
                // from the first view toward the end.
                constraintSet.connect(view.getId(), ConstraintSet.START, preView.getId(), ConstraintSet.END, padding());
                ConstraintUtility.constraintSizeForView(constraintSet, view, contentSize);
                preView = view;
            }
            // A single applyTo after all connections updates the layout in one pass.
            constraintSet.applyTo(this);
        }

        /**
         * Width is always the full screen width. Height is the cell height plus padding above and
         * below, or 0 with no views; for example, a contentSize height of 30 with padding p gives
         * 30 + 2p.
         */
        public Size estimatedSize() {
            App.constants();
            int w = Constants.Screen_Size().getWidth();
            int h = views.size() > 0 ? contentSize.getHeight() + 2 * padding() : 0;
            return new Size(w, h);
        }

        @Override
        protected void createInfoButton(Context context) {
            super.createInfoButton(context);
            // Runs during FlairBar's constructor through init.
            infoButton.setVisibility(VISIBLE);
        }
    }

    static class Vertical extends FlairBar {

        public Vertical(Context context) {
            super(context);
        }

        public void setFlairs(ArrayList<FlairObject> flairs) {
            super.setFlairs(flairs);

            if (flairs.size() == 0) return;

            // The last view is pinned to the bottom; with the first pinned to the top, the column
            // is constrained at both ends.
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, views.get(views.size() - 1), padding());

            //Constraint the first element:
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, views.get(0), padding());
            ConstraintUtility.constraintSizeForView(constraintSet, views.get(0), contentSize);
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, views.get(0), padding());
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, views.get(0), padding());

            View previousView = views.get(0);

            for (int i = 1; i < views.size(); i++) {
                View view = views.get(i);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, view, padding());
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, view, padding());

                // Each view's top sits padding below the previous view's bottom.
                constraintSet.connect(view.getId(), ConstraintSet.TOP, previousView.getId(), ConstraintSet.BOTTOM, padding());

                ConstraintUtility.constraintSizeForView(constraintSet, view, contentSize);
                previousView = view;
            }

            constraintSet.applyTo(this);
        }

        /**
         * With padding p, three views of 40×30 give a width of 40 + 2p and a height of 90 + 4p.
         */
        public Size estimatedSize() {
            int w = contentSize.getWidth() + 2 * padding();
            int h = contentSize.getHeight() * views.size() + (views.size() + 1) * padding();
            return new Size(w, h);
        }
    }
}
