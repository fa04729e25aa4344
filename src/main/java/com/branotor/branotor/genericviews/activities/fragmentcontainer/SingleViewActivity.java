/*
 * Full-screen activity that shows one view filling a constraint layout, with a round red close
 * button pinned to its top-start corner. onCreate builds the layout and calls constructViews,
 * which creates the close button and then asks createView for the main view. Subclasses replace
 * createView to supply their own view and closePressed to change what closing does. createView
 * must assign singleView, because onCreate adds and constrains that view right after
 * constructViews returns.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ControlUtility;
import com.branotor.branotor.utility.ViewUtility;

public class SingleViewActivity<V extends View> extends BaseFragmentActivity {

    /**
     * Assigned by createView during onCreate and null before that, so nothing may touch it earlier
     * in the lifecycle.
     */
    protected V singleView;
    protected ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ConstraintLayout layout = new ConstraintLayout(this);
        ViewUtility.setViewID(layout);

        ConstraintSet set = new ConstraintSet();

        // Must run before the addViewWithID calls below, since both views are created here.
        constructViews();

        ViewUtility.addViewWithID(singleView, layout);
        ViewUtility.addViewWithID(closeButton, layout);

        // The button is placed by start and top margins with a fixed icon size, while the main
        // view is bound on all sides and so fills the layout, with the button added after it on
        // top.
        ConstraintUtility.constraintForView(set, ConstraintSet.START, closeButton, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, closeButton, App.constants().Vertical_Margin());
        ConstraintUtility.constraintSizeForView(set, closeButton, PBEConstants.Small_Button_Icon_Size());
        ConstraintUtility.constraintSidesForView(set, singleView);

        // Constraints only take effect once applied, and the layout must already hold both views
        // for their IDs to resolve.
        set.applyTo(layout);

        setContentView(layout);

        ActivityUtility.setStatusBarMode(this, AppTheme.blackBlueColorWithAlpha(1), false);
    }

    public void constructViews() {
        // The corner radius is half the icon width, which makes a square icon button fully round.
        closeButton = ControlUtility.iconButton(this, Assets.Cross_Icon(), Constants.Dimen_8(), PBEConstants.Small_Button_Icon_Size().getWidth()/2, AppTheme.brightRedColorWithAlpha(1), Color.WHITE);
        closeButton.setOnClickListener(view -> closePressed());
        createView();
    }

    protected void createView() {
        // Subclasses whose V is a narrower view type override this to build that view.
        singleView = (V) new View(this);
    }

    protected void closePressed() {
        finish();
    }
}
