/*
 * Builds the footer: an Accept button on the left and a Reject button on the right, laid over a
 * SeparatorView set to the TOP and MIDDLE_VERTICAL positions. createContentView creates, styles
 * and gives ids to the views. setContstraints adds them and splits the width at half the screen.
 * The activity attaches the click handlers through the getters.
 */
package com.branotor.branotor.activities.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.SeparatorView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class OfferFooterFragment extends BaseFragment<ConstraintLayout> {

    private Button acceptButton;
    private Button rejectButton;
    private SeparatorView backView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void createContentView() {
        super.createContentView();
        this.acceptButton = new Button(context);
        this.rejectButton = new Button(context);
        this.backView = new SeparatorView(context);

        // The two position values are combined with bitwise OR into a single mask, so both are set
        // on the one view.
        this.backView.separatorPosition = SeparatorView.SEPARATOR_POSITION.MIDDLE_VERTICAL.intValue()
                | SeparatorView.SEPARATOR_POSITION.TOP.intValue();
        this.backView.color = AppTheme.darkSilverColorWithAlpha(1f);

        // Padding values for the separator view.
        this.backView.verticalPadding = Constants.Dimen_16();
        this.backView.horizontalPadding = Constants.Dimen_32();

        acceptButton.setText(PBEConstants.Accept_STR());
        acceptButton.setTextColor(AppTheme.brightBlueColorWithAlpha(1f));
        // With a transparent background, the buttons differ only by text colour, blue for accept
        // and red for reject.
        acceptButton.setBackgroundColor(Color.TRANSPARENT);
        acceptButton.setTextSize(22f);

        rejectButton.setText(PBEConstants.Reject_STR());
        rejectButton.setTextColor(AppTheme.brightRedColorWithAlpha(1f));
        rejectButton.setBackgroundColor(Color.TRANSPARENT);
        rejectButton.setTextSize(22f);

        ViewUtility.setViewID(acceptButton);
        ViewUtility.setViewID(rejectButton);
        ViewUtility.setViewID(backView);

    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        contentView.addView(backView);
        contentView.addView(acceptButton);
        contentView.addView(rejectButton);

        // The separator view is pinned to the parent's sides so it spans the whole footer behind
        // the buttons.
        ConstraintUtility.constraintSidesForView(constraintSet, backView);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, acceptButton, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, acceptButton, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, acceptButton, 0);

        // Accept takes exactly half the screen width; for example, a 1080-pixel screen gives 540.
        constraintSet.constrainWidth(acceptButton.getId(), Constants.Screen_Size().getWidth()/2);

        // Reject starts where Accept ends and stretches to the parent's end, filling the remaining
        // half.
        constraintSet.connect(rejectButton.getId(), ConstraintSet.START, acceptButton.getId(), ConstraintSet.END, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, rejectButton, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, rejectButton, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rejectButton, 0);

        constraintSet.applyTo(contentView);
    }

    public Button getAcceptButton() {
        return acceptButton;
    }

    public Button getRejectButton() {
        return rejectButton;
    }
}
