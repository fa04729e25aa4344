package com.branotor.branotor.activities.vehicle.buyer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

/**
 * Dark silver overlay holding a single centred label in a bold bright silver font. Every
 * constructor ends in init, which styles the label and background and then calls constraintLayout.
 * That method adds the label as a child and applies its constraints: a top offset of
 * Constants.Dimen_64, horizontal centring and a fixed height. Callers set the text through
 * getLabel.
 */
public class OverlayView extends ConstraintLayout {

    private ConstraintSet constraintSet;
    private TextView label;

    public OverlayView(Context context) {
        super(context);
        init(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // constraintSet must exist before constraintLayout runs, since init calls that method
        // last.
        constraintSet = new ConstraintSet();
        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER);
        TextViewCompat.setTextAppearance(this.label, AppTheme.mediumBoldLabelFont());
        this.label.setTextColor(AppTheme.brightSilverColorWithAlpha(1.0f));

        setBackgroundColor(AppTheme.blackSilverColorWithAlpha(1.0f));
        constraintLayout();
    }

    public void constraintLayout() {

        // The label must be a child with an ID before the constraints keyed on label.getId() are
        // applied to this layout.
        ViewUtility.addViewWithID(label, this);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, label, Constants.Dimen_64());
        constraintSet.centerHorizontally(label.getId(), ConstraintSet.PARENT_ID);
        // Fixed height of two default rows, e.g. 2 × Default_Row_Height, so the label area does
        // not size to its text.
        constraintSet.constrainHeight(label.getId(), App.constants().Default_Row_Height() * 2);

        constraintSet.applyTo(this);
    }

    public TextView getLabel() {
        return label;
    }
}
