/*
 * Builds a header cell that adds a left subtitle, a right subtitle and a bordered button to the
 * base title. The views class creates and styles these: a bold title at the top, single-line
 * subtitles at the bottom (the right one right-aligned), and a rounded button with a transparent
 * fill labelled with PBEConstants.Custom_STR(). constructLayout gives each new view an ID, adds it
 * to the content view, constrains it against the title or the parent, and applies the shared set.
 * VehicleSectionHeaderViewHolder decides which of the right-side views are visible.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.graphics.Color;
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

public class VehicleSectionCell extends TableViewCell<VehicleSectionCell.VehicleSectionCellViews> {

    public VehicleSectionCell(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        views = new VehicleSectionCellViews(context, this);
    }

    @Override
    public void constructLayout(ViewGroup contentView) {
        super.constructLayout(contentView);

        // All three views need IDs before the constraints below refer to them through getId().
        ViewUtility.setViewID(views.leftSubtitleLabel);
        ViewUtility.setViewID(views.rightSubtitleLabel);
        ViewUtility.setViewID(views.rightButton);


        views.getContentView().addView(views.leftSubtitleLabel);
        views.getContentView().addView(views.rightSubtitleLabel);
        views.getContentView().addView(views.rightButton);

        // The button's end and top follow the title's end and top, inset by the horizontal and
        // vertical margins, which places it at the title's top-right corner.
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, views.rightButton, views.getTitleLabel(), App.constants().Horizontal_Margin());
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.TOP, views.rightButton, views.getTitleLabel(), App.constants().Vertical_Margin());

        // The left subtitle sits at the subsection start spacing above the bottom margin and ends
        // where the title ends, so it spans the same width as the title.
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.leftSubtitleLabel, PBEConstants.Subsection_Left_Spacing());
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.leftSubtitleLabel, App.constants().Vertical_Margin());
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, views.leftSubtitleLabel, views.getTitleLabel());
        // The right subtitle is placed from the left subtitle rather than from the parent. Their
        // opposite gravities then put their texts at opposite ends of the same band.
        ConstraintUtility.constraintSameForViews(set, views.rightSubtitleLabel, views.leftSubtitleLabel);

        // Only the left subtitle gets a fixed height. The button gets a fixed 80 by 32 size so its
        // bordered outline stays the same whatever its text.
        set.constrainHeight(views.leftSubtitleLabel.getId(), Constants.Dimen_28());
        set.constrainWidth(views.rightButton.getId(), Constants.Dimen_80());
        set.constrainHeight(views.rightButton.getId(), Constants.Dimen_32());

        // Applying the set after the base layout's constraints adds this cell's views to the
        // content view's constraints.
        set.applyTo(views.getContentView());
    }

    public static class VehicleSectionCellViews extends TableViewCellViews {
        protected TextView leftSubtitleLabel;
        protected TextView rightSubtitleLabel;
        protected Button rightButton;

        public VehicleSectionCellViews(Context context, ConstraintLayout contentView) {
            super(context, contentView);
        }

        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);

            TextViewCompat.setTextAppearance(titleLabel, AppTheme.mediumBoldLabelFont());

            leftSubtitleLabel = new TextView(context);
            leftSubtitleLabel.setGravity(Gravity.BOTTOM);
            // Single-line mode keeps a long value from wrapping upward into the title area.
            leftSubtitleLabel.setSingleLine(true);
            leftSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));

            rightSubtitleLabel = new TextView(context);
            // Gravity.RIGHT, unlike END, pins the text to the physical right edge even in
            // right-to-left layouts.
            rightSubtitleLabel.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            rightSubtitleLabel.setSingleLine(true);
            rightSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));

            getTitleLabel().setGravity(Gravity.TOP);

            rightButton = new Button(context);
            rightButton.setText(PBEConstants.Custom_STR());
            rightButton.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));
            rightButton.setGravity(Gravity.CENTER);
            // Zero padding leaves the button's fixed 32 height to the text, not to the default
            // button insets.
            rightButton.setPadding(0, 0, 0, 0);

            // The border uses the same white-blue as the button text, and the fill is transparent,
            // so the header background shows through the button.
            ViewUtility.addRoundCorners(rightButton, App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.whiteBlueColorWithAlpha(1), Color.TRANSPARENT);
        }

        @Override
        protected int separatorColor() {
            return AppTheme.whiteBlueColorWithAlpha(1);
        }

        @Override
        protected int accessoryTintColor() {
            return Color.WHITE;
        }
    }
}
