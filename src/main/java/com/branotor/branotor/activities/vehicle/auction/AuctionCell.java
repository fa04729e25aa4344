/*
 * A table row with a title, a subtitle on the left and a button on the right. initViews creates
 * the view holder and sets text gravity, and baseLayout adds the two extra subviews and constrains
 * the row. The title sits above the subtitle, and both are bounded on the right by the button.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class AuctionCell extends TableViewCell<AuctionCell.AuctionCellViews> {

    public AuctionCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Builds the row's view holder after the base setup, giving it this cell as its layout.
        views = new AuctionCellViews(context, this);

        // Bottom gravity on the subtitle and top gravity on the title pull the two texts toward
        // the gap between them.
        views.leftSubtitleLabel.setGravity(Gravity.BOTTOM);
        views.leftSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        views.getTitleLabel().setGravity(Gravity.TOP);
    }

    @Override
    public void baseLayout(ViewGroup parent) {
        super.baseLayout(parent);

        // Adds the subtitle and button to this cell before constraining them, since the set is
        // keyed by their getId().
        ViewUtility.addViewWithID(views.leftSubtitleLabel, this);
        ViewUtility.addViewWithID(views.rightButton, this);

        //region Constraints
        {
            // The title starts one vertical margin from the top; its bottom is then chained to the
            // subtitle's top.
            ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.getTitleLabel(), App.constants().Vertical_Margin());
            ConstraintUtility.constraintForView(set, ConstraintSet.START, views.leftSubtitleLabel, App.constants().Horizontal_Margin());
            ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.leftSubtitleLabel, App.constants().Vertical_Margin());
            set.constrainHeight(views.leftSubtitleLabel.getId(), Constants.Dimen_36());
            set.connect(views.getTitleLabel().getId(), ConstraintSet.BOTTOM, views.leftSubtitleLabel.getId(), ConstraintSet.TOP, App.constants().Horizontal_Margin());
            // The subtitle's end is tied to the button's start, so the subtitle stops where the
            // button begins.
            set.connect(views.leftSubtitleLabel.getId(), ConstraintSet.END, views.rightButton.getId(), ConstraintSet.START, 0);
            // The button has a fixed height and is constrained at both top and bottom, so it is
            // centred vertically between the margins, inset from the end by
            // Subsection_Left_Spacing.
            ConstraintUtility.constraintForView(set, ConstraintSet.END, views.rightButton, PBEConstants.Subsection_Left_Spacing());
            ConstraintUtility.constraintForView(set, ConstraintSet.TOP, views.rightButton, App.constants().Vertical_Margin());
            ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.rightButton, App.constants().Vertical_Margin());
            set.constrainHeight(views.rightButton.getId(), PBEConstants.Medium_Button_Height());

            // The finished set is applied to the holder's content view.
            set.applyTo(views.getContentView());
        }
        //endregion
    }

    /**
     * Extends the base row views with a left subtitle label and a right button.
     */
    public static class AuctionCellViews extends TableViewCellViews {

        //region Variables
        protected TextView leftSubtitleLabel;
        protected Button rightButton;
        //endregion

        public AuctionCellViews(Context context, ConstraintLayout view) {
            super(context, view);
        }

        @Override
        protected void constructSubViews(Context context) {
            // Creates the two extra views after the base subviews.
            super.constructSubViews(context);

            leftSubtitleLabel = new TextView(context);
            rightButton = new Button(context);
        }

        //region Getters and Setters
        public Button getRightButton() {
            return rightButton;
        }

        public TextView getLeftSubtitleLabel() {
            return leftSubtitleLabel;
        }
        //endregion

        //region Colors
        protected int separatorColor() {
            // Separator lines use the bright silver theme colour at full alpha.
            return AppTheme.brightSilverColorWithAlpha(1.0f);
        }
        //endregion

        @Override
        public void bindData(Object data) {
            super.bindData(data);
        }
    }
}
