/*
 * Builds a section header cell that adds a subtitle label to the title of the base TableViewCell.
 * The views class creates the label at the bottom and restyles the inherited title to sit at the
 * top. constructLayout then adds the label to the content view, pins it by start, bottom and end,
 * fixes its height and applies the shared constraint set. The type parameter S lets subclasses
 * supply a richer views class; TextSubtitleSectionCell does this by replacing views after this
 * initViews runs.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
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

public class SubtitleSectionCell<S extends SubtitleSectionCell.SubtitleSectionCellViews> extends TableViewCell<S> {

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Generic erasure means the cast to S is unchecked and cannot fail here, so a subclass
        // with a wider S must overwrite views after calling super.initViews, or its code will find
        // this plain instance.
        views = (S) new SubtitleSectionCellViews(context, this);
    }

    public SubtitleSectionCell(Context context) {
        super(context);
    }

    @Override
    public void constructLayout(ViewGroup contentView) {
        super.constructLayout(contentView);

        // ConstraintSet entries are keyed by getId(), so the label is given its ID before it is
        // added and constrained.
        ViewUtility.setViewID(views.leftSubtitleLabel);

        views.getContentView().addView(views.leftSubtitleLabel);

        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.leftSubtitleLabel, PBEConstants.Subsection_Left_Spacing());
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.leftSubtitleLabel, App.constants().Vertical_Margin());
        // An end margin of 0 lets the label reach the parent's end, giving long subtitles the full
        // width right of the start spacing.
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.leftSubtitleLabel, 0);

        set.constrainHeight(views.leftSubtitleLabel.getId(), Constants.Dimen_36());

        // The set was also applied in super.constructLayout. Applying it again is what adds the
        // subtitle constraints to the content view.
        set.applyTo(views.getContentView());
    }

    public static class SubtitleSectionCellViews extends TableViewCellViews {

        protected TextView leftSubtitleLabel;

        public SubtitleSectionCellViews(Context context, ConstraintLayout contentView) {
            super(context, contentView);
        }

        @Override
        protected void constructSubViews(Context context) {
            super.constructSubViews(context);

            leftSubtitleLabel = new TextView(context);
            leftSubtitleLabel.setGravity(Gravity.BOTTOM);
            leftSubtitleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));

            // The title is restyled after super.constructSubViews has created it. Top gravity on
            // the title and bottom gravity on the subtitle keep the two texts at opposite edges of
            // the row.
            TextViewCompat.setTextAppearance(titleLabel, AppTheme.mediumBoldLabelFont());
            titleLabel.setGravity(Gravity.TOP);
        }

        /**
         * Separator and accessory tint override the base colors so they match the subtitle's
         * white-blue text.
         */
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
