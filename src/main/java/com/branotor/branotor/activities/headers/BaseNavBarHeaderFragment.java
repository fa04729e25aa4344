/*
 * Builds a vertical header stack inside a ConstraintLayout: a top header, a centred title, a
 * NavigationBar, and a header view that reaches the bottom of the container. createContentView
 * creates the views and asks subclasses for the header and top header through createHeaderView and
 * createTopHeaderView. setContstraints then chains the views from top to bottom. Subclasses report
 * their part of the height through topHeaderHeight and headerViewHeight, and estimatedHeight adds
 * these to the title and navigation bar heights. Every title change reapplies the shared
 * constraintSet, so the title row takes a full row height when it has text and only a margin when
 * it is empty.
 */
package com.branotor.branotor.activities.headers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.NavigationBar;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

public class BaseNavBarHeaderFragment<V extends View, W extends View> extends BaseFragment<ConstraintLayout> {

    /**
     * Set by setNavigationDelegate; the button listeners read this field at the moment of each
     * click.
     */
    protected NavigationDelegate navigationDelegate;
    protected NavigationBar navigationBar;
    protected V headerView;
    protected W topHeaderView;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void createContentView () {
        super.createContentView();

        // The navigation bar exists before createHeaderView runs, so a subclass hook may already
        // configure its buttons, as VehicleBuyerDetailHeaderFragment does.
        navigationBar = new NavigationBar(context);
        titleView = new TextView(context);
        TextViewCompat.setTextAppearance(titleView, AppTheme.navBarFont());
        titleView.setTextColor(AppTheme.barTextColor());
        titleView.setGravity(Gravity.CENTER);

        // The base hooks install empty Views, so a subclass that does not override them still has
        // a view to add and constrain.
        createHeaderView(context);
        createTopHeaderView(context);
        contentView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1f));

        // Each part of the stack is added with an ID here, because setContstraints and
        // setTitleTextHeight address the views through getId.
        ViewUtility.addViewWithID(topHeaderView, contentView);
        ViewUtility.addViewWithID(navigationBar, contentView);
        ViewUtility.addViewWithID(titleView, contentView);
        ViewUtility.addViewWithID(headerView, contentView);

        // Starting with an empty title gives the title row its collapsed Horizontal_Margin height
        // until a real title is set.
        setTitle("");
    }

    protected void createHeaderView (Context context) {
        this.headerView = (V) new View(context);
    }

    protected void createTopHeaderView(Activity context) {
        this.topHeaderView = (W) new View(context);
    }


    @Override
    public void setContstraints () {
        super.setContstraints();

        // The navigation bar, top header and title get fixed heights. The header view has none set
        // here; it fills the space between the navigation bar's bottom and its own bottom
        // constraint.
        constraintSet.constrainHeight(navigationBar.getId(), App.constants().Navigation_Bar_Height());
        constraintSet.constrainHeight(this.topHeaderView.getId(), topHeaderHeight());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, this.topHeaderView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, this.topHeaderView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, this.topHeaderView, 0);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, headerView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, titleView, Constants.Dimen_8());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, titleView, Constants.Dimen_8());

        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, navigationBar, topHeaderView);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, navigationBar, topHeaderView);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, headerView, topHeaderView);
        ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, headerView, topHeaderView);


        // These three connects form the chain top header, title, navigation bar, header view;
        // reordering them changes the visual order of the stack.
        constraintSet.connect(titleView.getId(), ConstraintSet.TOP, this.topHeaderView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(navigationBar.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(headerView.getId(), ConstraintSet.TOP, navigationBar.getId(), ConstraintSet.BOTTOM);


        constraintSet.applyTo(contentView);
    }

    public NavigationBar getNavigationBar() {
        return this.navigationBar;
    }

    public V getHeaderView () { return headerView; }

    public W getTopHeaderView() { return this.topHeaderView; }

    /**
     * For example, with an empty title and the base defaults of 0 for the top header and the
     * header view, this returns Horizontal_Margin plus Navigation_Bar_Height.
     */
    public int estimatedHeight () {

        return topHeaderHeight() + titleHeight() + App.constants().Navigation_Bar_Height() + headerViewHeight();
    }

    public void setTitle (String title) {

        titleView.setText(title);
        setTitleTextHeight();
    }

    public void setAttributedTitle (SpannableStringBuilder builder) {
        titleView.setText(builder);
        setTitleTextHeight();
    }

    /**
     * applyTo applies the whole shared constraintSet, so every other constraint already in the set
     * is reapplied along with the title height.
     */
    private void setTitleTextHeight () {

        constraintSet.constrainHeight(titleView.getId(), titleHeight());
        constraintSet.applyTo(contentView);
    }

    /**
     * If StringUtility.isNotEmpty accepts the title, the row gets Default_Row_Height; otherwise it
     * keeps only Horizontal_Margin as spacing.
     */
    public int titleHeight () {
        return StringUtility.isNotEmpty(titleView.getText()) ? App.constants().Default_Row_Height() : App.constants().Horizontal_Margin();
    }

    protected int topHeaderHeight() {
        return 0;
    }

    protected int headerViewHeight () { return 0; }

    /**
     * The delegate must be non-null before either button is tapped, because the listeners call it
     * without a check.
     */
    public void setNavigationDelegate (NavigationDelegate delegate) {
        this.navigationDelegate = delegate;
        this.getNavigationBar().getBackButton().setOnClickListener(view -> navigationDelegate.backPressed());
        this.getNavigationBar().getNextButton().setOnClickListener(view -> navigationDelegate.nextPressed());
    }
}
