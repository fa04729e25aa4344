/*
 * Builds the offer detail content: an amount row, a user info cell, a sent-date cell and a counter
 * stepper, stacked top to bottom in a ConstraintLayout. createContentView creates and styles the
 * views and gives each one an id. setContstraints adds them to the layout and chains each view's
 * top to the previous view's bottom through those ids. The activity fills in the text and values
 * through the getters and hands the stepper back through setCounterView.
 */
package com.branotor.branotor.activities.vehicle;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.TitleDetailView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.viewholders.TextViewButtonView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class OfferDetailFragment extends BaseFragment<ConstraintLayout> {

    private TextViewButtonView amountRow;
    private TitleDetailView userInfoCell;
    private TitleDetailView dateCell;

    /**
     * The stepper that holds the counter amount. The activity reads and sets its value and
     * receives its change callbacks.
     */
    private PBECenterButtonStepperView counterView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void createContentView() {
        super.createContentView();

        // The row's button width is the shared medium button width, and only a horizontal-margin
        // inset is given.
        amountRow = new TextViewButtonView(context, new EdgeInsets(0, 0, 0, App.constants().Horizontal_Margin()), PBEConstants.Medium_Button_Width());
        userInfoCell = new TitleDetailView(context);
        dateCell = new TitleDetailView(context);
        counterView = new PBECenterButtonStepperView(context);
        // Caps the counter at 1,000,000 and sets its step to 100.
        counterView.maxValue = 1000000;
        counterView.step = 100;

        // The row's text view is a fixed, centred caption. Its button holds the amount that the
        // activity sets.
        TextViewCompat.setTextAppearance(amountRow.getView(), AppTheme.mediumBoldLabelFont());
        amountRow.getView().setGravity(Gravity.CENTER);
        amountRow.getView().setText(PBEConstants.Offer_Amount_STR());
        amountRow.getView().setTextColor(AppTheme.mediumSilverColorWithAlpha(1f));

        amountRow.getButton().setTextColor(AppTheme.whiteBlueColorWithAlpha(1f));
        amountRow.getButton().setTextSize(30f);
        amountRow.getButton().setPadding(4, 4, 4, 4);
        // Draws a rounded, bright blue outline around the amount button using the app's corner
        // radius.
        ViewUtility.addRoundCorners(amountRow.getButton(), App.constants().Corner_Radius(),1, AppTheme.brightBlueColorWithAlpha(1f), 0);

        userInfoCell.getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1f));
        userInfoCell.getRightLabel().setTextColor(AppTheme.whiteBlueColorWithAlpha(1f));

        // The left label is a fixed caption. The activity fills the right label with the formatted
        // sent date.
        dateCell.getLeftLabel().setText(PBEConstants.Sent_Date_STR());
        dateCell.getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1f));
        TextViewCompat.setTextAppearance(dateCell.getRightLabel(), AppTheme.mediumBoldLabelFont());

        dateCell.getRightLabel().setTextColor(AppTheme.whiteBlueColorWithAlpha(1f));

        // Ids must exist before setContstraints, because every ConstraintSet call below refers to
        // views by getId().
        ViewUtility.setViewID(counterView);
        ViewUtility.setViewID(amountRow);
        ViewUtility.setViewID(userInfoCell);
        ViewUtility.setViewID(dateCell);

        contentView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1f));
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
        // Children are added before constraints are built, because applyTo only affects views
        // already in the layout.
        contentView.addView(userInfoCell);
        contentView.addView(dateCell);
        contentView.addView(amountRow);
        contentView.addView(counterView);
        // Each TitleDetailView lays out its own left and right labels internally.
        userInfoCell.constraintLayout();
        dateCell.constraintLayout();

        // The amount row sits at the top with a vertical margin, starts at 0, ends one horizontal
        // margin in, and takes its height from estimatedHeight.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, amountRow, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, amountRow, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, amountRow, App.constants().Vertical_Margin());
        constraintSet.constrainHeight(amountRow.getId(), amountRow.estimatedHeight());

        // The user info cell sits one default row height below the amount row and has a fixed
        // Dimen_60 height.
        constraintSet.connect(userInfoCell.getId(), ConstraintSet.TOP, amountRow.getId(), ConstraintSet.BOTTOM, App.constants().Default_Row_Height());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, userInfoCell, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, userInfoCell, App.constants().Horizontal_Margin());
        constraintSet.constrainHeight(userInfoCell.getId(), Constants.Dimen_60());

        // The date cell sits one horizontal margin below the user info cell. Its height is a row
        // height plus a horizontal margin, which leaves room for the long date text.
        constraintSet.connect(dateCell.getId(), ConstraintSet.TOP, userInfoCell.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, dateCell, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, dateCell, App.constants().Horizontal_Margin());
        constraintSet.constrainHeight(dateCell.getId(),
                App.constants().Default_Row_Height() + App.constants().Horizontal_Margin());


        // The stepper sits one row height below the date cell and is one row high. Its width is
        // not constrained here.
        constraintSet.connect(counterView.getId(), ConstraintSet.TOP, dateCell.getId(), ConstraintSet.BOTTOM, App.constants().Default_Row_Height());
        constraintSet.constrainHeight(counterView.getId(), App.constants().Default_Row_Height());
        // The stepper is centred across the whole layout.
        constraintSet.centerHorizontally(counterView.getId(), ConstraintSet.PARENT_ID);

        constraintSet.applyTo(contentView);
    }

    public PBECenterButtonStepperView getCounterView() {
        return counterView;
    }

    public TextViewButtonView getAmountRow() {
        return amountRow;
    }

    public TitleDetailView getDateCell() {
        return dateCell;
    }

    public TitleDetailView getUserInfoCell() {
        return userInfoCell;
    }

    /**
     * Only the field changes; the view already added to the layout is not replaced. The activity
     * passes back the same view it got from getCounterView.
     */
    public void setCounterView(PBECenterButtonStepperView counterView) {
        this.counterView = counterView;
    }
}
