/*
 * Builds a disclosure question form: a heading label, a two-tab No/Yes segmented control, a
 * follow-up label and a comments field, stacked top to bottom in the fragment's constraint layout.
 * createContentView creates and styles the views and must run before setContstraints, which gives
 * them IDs, adds them to contentView and pins each one below the previous. The fragment is the
 * segmented control's tab listener, so picking a tab arrives in
 * recyclerViewDidSelectItemAtIndexPath, which shows the follow-up label and comments only for Yes.
 * The label texts are not set here; callers reach the views through the getters.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class DisclosureFragment extends BaseFragment<ConstraintLayout>
                                implements ItemSelectRecyclerListener {
    
    TextView disclosureLabel;
    TextView disclosureBottomLabel;
    SegmentedControl segmentedControl;
    CellEditText comments;
    
    ///region Lifecycle
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createContentView() {
        super.createContentView();
    
        disclosureLabel = new TextView(context);
        disclosureLabel.setTextAppearance(context, AppTheme.mediumBoldLabelFont());
        disclosureLabel.setTextColor(AppTheme.blackBlueColorWithAlpha(1));
    
        segmentedControl = new SegmentedControl(context);
        Size size = new Size(Constants.Dimen_128(), App.constants().Segmented_Control_Height());
        // tabTitles() builds a fresh two-entry list on each call, so the count passed here is 2,
        // matching the No and Yes titles.
        segmentedControl.setTabTitles(tabTitles(), size, tabTitles().size());
        segmentedControl.setTabListener(this);
        // Index 0 holds the No title, so the control starts on No.
        segmentedControl.getTabBarAdapter().setSelectedIndex(0);
    
        // Selected tabs use the same dark colour as the control's background, and unselected tabs
        // use the light colour.
        MKRecyclerView.TabbarParameters parameters = new MKRecyclerView.TabbarParameters();
        parameters.selectedColor = AppTheme.blackBlueColorWithAlpha(1);
        parameters.deselectedColor = AppTheme.whiteBlueColorWithAlpha(1);
        segmentedControl.getViewController().updateParameters(parameters);
        segmentedControl.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
    
        disclosureBottomLabel = new TextView(context);
        disclosureBottomLabel.setTextColor(AppTheme.blackBlueColorWithAlpha(1));
    
        comments = new CellEditText(context);
        comments.getEditText().setHint(PBEConstants.Comments_STR());
    }
    
    ///endregion
    
    ///region UI
    
    @Override
    public void setContstraints() {
        super.setContstraints();
    
        // ConstraintSet keys every constraint by view ID, so each view needs an ID before any
        // constraint below refers to it.
        ViewUtility.setViewID(disclosureLabel);
        ViewUtility.setViewID(segmentedControl);
        ViewUtility.setViewID(disclosureBottomLabel);
        ViewUtility.setViewID(comments);
        segmentedControl.constraintSides();
    
        // The views must be children of contentView for applyTo at the end to lay them out.
        contentView.addView(disclosureLabel);
        contentView.addView(segmentedControl);
        contentView.addView(disclosureBottomLabel);
        contentView.addView(comments);
    
        // The heading spans the width between the horizontal margins, one vertical margin from the
        // top, with a fixed height.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START,
                disclosureLabel, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END,
                disclosureLabel, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP,
                disclosureLabel, App.constants().Vertical_Margin());
        constraintSet.constrainHeight(disclosureLabel.getId(), Constants.Dimen_100());
    
        // The control is not stretched: it takes the size it reports and is centred horizontally,
        // one vertical margin under the heading.
        constraintSet.constrainWidth(segmentedControl.getId(),
                segmentedControl.getViewSize().getWidth());
        constraintSet.constrainHeight(segmentedControl.getId(),
                segmentedControl.getViewSize().getHeight());
        constraintSet.centerHorizontally(segmentedControl.getId(),ConstraintSet.PARENT_ID);
        constraintSet.connect(segmentedControl.getId(), ConstraintSet.TOP,
                disclosureLabel.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
    
        // The follow-up label has a fixed height, spans the width between margins and sits one
        // vertical margin below the control.
        constraintSet.constrainHeight(disclosureBottomLabel.getId(), Constants.Dimen_36());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START,
                disclosureBottomLabel, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END,
                disclosureBottomLabel, App.constants().Horizontal_Margin());
        constraintSet.connect(disclosureBottomLabel.getId(), ConstraintSet.TOP,
                segmentedControl.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
    
        // The comments field uses the same estimatedHeight that Bottom_Padding adds, and is
        // attached directly under the follow-up label with no gap.
        constraintSet.constrainHeight(comments.getId(), CellEditText.estimatedHeight());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START,
                comments, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END,
                comments, App.constants().Horizontal_Margin());
        constraintSet.connect(comments.getId(), ConstraintSet.TOP,
                disclosureBottomLabel.getId(), ConstraintSet.BOTTOM);
        
        // Applying last makes all the constraints above take effect together on the children
        // already added.
        constraintSet.applyTo(contentView);
    }
    
    ///endregion
    
    ///region Helper methods
    
    public int Bottom_Padding() {
        // Space needed below the form for the comments field: one vertical and one horizontal
        // margin plus the field's estimated height; for example, margins of 16 and 20 with an
        // estimate of 60 give 96.
        return (App.constants().Vertical_Margin() +
                App.constants().Horizontal_Margin() +
                CellEditText.estimatedHeight());
    }
    
    ///endregion
    
    ///region Properties
    
    public TextView getDisclosureLabel() {
        return disclosureLabel;
    }
    
    public TextView getDisclosureBottomLabel() {
        return disclosureBottomLabel;
    }
    
    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }
    
    /**
     * The CellEditText is returned as its MKEditText supertype.
     */
    public MKEditText getComments() {
        return comments;
    }
    
    /**
     * Order matters: position 0 is No, which is the tab selected at creation, and position 1 is
     * Yes.
     */
    private static ArrayList<String> tabTitles() {
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add(Constants.No_STR());
        tabTitles.add(Constants.Yes_STR());
        return tabTitles;
    }
    
    ///endregion
    
    ///region ItemSelectRecyclerListener
    
    @Override
    public void recyclerViewDidSelectItem(RecyclerView view, Object item) {
    
    }
    
    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView view, Object item, Integer index) {
    
    }
    
    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView view,
                                                     Object item,
                                                     IndexPath indexPath) {
        // Only an item equal to the Yes title shows the extra fields; No or any other value hides
        // them.
        setFieldsVisibilityIsYes(item.equals(Constants.Yes_STR()));
    }
    
    /**
     * GONE rather than INVISIBLE takes the hidden views out of layout, so the form collapses below
     * the segmented control when the answer is No.
     */
    public void setFieldsVisibilityIsYes(boolean isYes) {
        disclosureBottomLabel.setVisibility(isYes ? View.VISIBLE : View.GONE);
        comments.setVisibility(isYes ? View.VISIBLE : View.GONE);
    }
    
    ///endregion
    
}
