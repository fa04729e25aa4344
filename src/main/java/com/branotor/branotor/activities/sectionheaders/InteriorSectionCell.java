/*
 * Lays out the header cell used by ButtonSectionViewHolder: the base title and accessory plus a
 * subtitle label and a small image button. initViews creates InteriorSectionCellViews and styles
 * them. constructLayout then adds the two extra views to the content view and places them with the
 * inherited ConstraintSet. The title sits at the top, the subtitle at the bottom, and the image
 * button sits just left of the accessory.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class InteriorSectionCell extends TableViewCell<InteriorSectionCell.InteriorSectionCellViews> {

    public static class InteriorSectionCellViews extends TableViewCellViews {
        /**
         * Both are created in constructSubViews and read directly by ButtonSectionViewHolder in
         * the same package.
         */
        protected TextView leftSubtitleLabel;
        protected Button imageButton;

        public InteriorSectionCellViews(Context context, ConstraintLayout parent) {
            super(context, parent);
        }

        @Override
        protected void constructSubViews(Context context) {
            // The base subviews are built first; the two extra views are only created here and are
            // not added to a parent until constructLayout.
            super.constructSubViews(context);
            leftSubtitleLabel = new TextView(context);
            imageButton = new Button(context);
        }

        @Override
        protected int separatorColor() {
            return AppTheme.whiteBlueColorWithAlpha(1);
        }

        @Override
        protected int accessoryTintColor() {
            return Color.WHITE;
        }

        public Button getImageButton() {
            return imageButton;
        }
    }

    public InteriorSectionCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // views is replaced with the interior type so that the label and button exist before they
        // are styled below and laid out in constructLayout.
        this.views = new InteriorSectionCellViews(context, this);
        this.views.leftSubtitleLabel.setGravity(Gravity.BOTTOM);
        this.views.getTitleLabel().setGravity(Gravity.TOP);
        this.views.leftSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));
        TextViewCompat.setTextAppearance(views.getTitleLabel(), AppTheme.mediumBoldLabelFont());
    }

    @Override
    public void constructLayout(ViewGroup parent) {
        super.constructLayout(parent);
        // IDs must be assigned before the connect calls below, which refer to the views by ID.
        ViewUtility.setViewID(views.leftSubtitleLabel);
        ViewUtility.setViewID(views.imageButton);
        views.getContentView().addView(views.leftSubtitleLabel);
        views.getContentView().addView(views.imageButton);

        // Subtitle: indented from the start by the subsection spacing, Vertical_Margin off the
        // bottom, Dimen_36 tall, and ending one Horizontal_Margin before the button.
        ConstraintUtility.constraintForView(this.set, ConstraintSet.START, this.views.leftSubtitleLabel, PBEConstants.Subsection_Left_Spacing());
        ConstraintUtility.constraintForView(this.set, ConstraintSet.BOTTOM, this.views.leftSubtitleLabel, App.constants().Vertical_Margin());
        // Button: Dimen_38 square, centered vertically, with its end two Horizontal_Margins before
        // the accessory's start.
        ConstraintUtility.constraintSizeForView(this.set, this.views.imageButton, new Size(Constants.Dimen_38(), Constants.Dimen_38()));
        this.set.constrainHeight(this.views.leftSubtitleLabel.getId(), Constants.Dimen_36());
        this.set.centerVertically(this.views.imageButton.getId(), ConstraintSet.PARENT_ID);
        this.set.connect(this.views.imageButton.getId(),ConstraintSet.END, views.getAccessoryView().getId(), ConstraintSet.START, App.constants().Horizontal_Margin()*2);
        this.set.connect(this.views.leftSubtitleLabel.getId(),ConstraintSet.END, views.imageButton.getId(), ConstraintSet.START, App.constants().Horizontal_Margin());
        // The set is applied to the content view, which now holds the two new children.
        this.set.applyTo(views.getContentView());
    }

}
