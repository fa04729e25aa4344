/*
 * Builds a header panel with two icon buttons on a top row, a centred one-line title, a rounded
 * search field and a horizontal tab strip, all placed in a ConstraintLayout. createContentView
 * creates and styles the views and wires the tab RecyclerView to a TabBarAdapter and an item
 * decoration. setContstraints then adds those views to contentView and applies the layout, so it
 * needs the fields createContentView set. Callers reach the views through the getters, fill the
 * tabs with setTabTitles and setTabListener, and can reserve space with the static
 * estimatedHeight.
 */
package com.branotor.branotor.activities.headers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewItemDecoration;
import com.branotor.branotor.genericviews.activities.tabbar.TabBarAdapter;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class VehicleListHeader extends BaseFragment<ConstraintLayout> {
    private Button leftButton;
    private Button rightButton;
    private MKTextView title;
    private SearchView searchView;
    private RecyclerView tabs;

    /**
     * Kept as a field because setTabTitles subtracts its insets when sizing each tab item.
     */
    private RecyclerViewItemDecoration.Decorator decoration;
    private TabBarAdapter tabBarAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void createContentView() {
        super.createContentView();

        leftButton = new Button(context);
        Drawable larrow = Assets.Home_Icon_Drawable();
        DrawableCompat.setTint(larrow, AppTheme.whiteBlueColorWithAlpha(1.0f));
        leftButton.setBackground(larrow);

        rightButton = new Button(context);
        Drawable rarrow = Assets.Plus_Icon_Fill_Drawable();
        DrawableCompat.setTint(rarrow, AppTheme.whiteBlueColorWithAlpha(1.0f));
        rightButton.setBackground(rarrow);

        searchView = new SearchView(context);
        ViewUtility.addRoundCorners(searchView, App.constants().Corner_Radius(), AppTheme.whiteBlueColorWithAlpha(1.0f));
        tabs = new RecyclerView(context);
        decoration = new RecyclerViewItemDecoration().Constructor(RecyclerViewItemDecoration.STYLE.TABBAR,context);
        tabs.addItemDecoration(decoration);
        tabBarAdapter = new TabBarAdapter();
        MKRecyclerView.TabbarParameters parameters = new MKRecyclerView.TabbarParameters();
        parameters.selectedColor = AppTheme.blackBlueColorWithAlpha(1.0f);
        parameters.deselectedColor = AppTheme.whiteBlueColorWithAlpha(1.0f);

        tabBarAdapter.setParameters(parameters);
        tabBarAdapter.setView(tabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the tabs side by side in a single row across the strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabs.setLayoutManager(layoutManager);
        tabs.setAdapter(tabBarAdapter);

        title = new MKTextView(context);
        TextViewCompat.setTextAppearance(title, AppTheme.smallLabelFont());
        title.setAutoSizeText(10,14, false);
        title.setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        title.setGravity(Gravity.CENTER);
        // Padding both sides by the nav bar icon width keeps the centred title text clear of the
        // two buttons, which sit on the same top row.
        int padding = App.constants().Nav_Bar_Icon_Size().getWidth();
        title.setPadding(padding,0,padding,0);
        title.setLines(1);

        contentView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
    }

    @Override public void setContstraints() {
        super.setContstraints();

        ViewUtility.addViewWithID(leftButton, contentView);
        ViewUtility.addViewWithID(rightButton, contentView);
        ViewUtility.addViewWithID(tabs, contentView);
        ViewUtility.addViewWithID(searchView, contentView);
        ViewUtility.addViewWithID(title, contentView);
        constraintSet.constrainHeight(tabs.getId(), App.constants().Tab_Bar_Height());
        constraintSet.constrainHeight(searchView.getId(), App.constants().Search_Bar_Height());
        constraintSet.constrainHeight(title.getId(), App.constants().Default_Row_Height());
        // The search field spans the screen minus one horizontal margin per side, e.g. screen 1080
        // and margin 32 give 1016; centring it below then leaves equal gaps.
        constraintSet.constrainWidth(searchView.getId(), App.constants().Screen_Size().getWidth() - App.constants().Horizontal_Margin() * 2);
        ConstraintUtility.constraintSizeForView(constraintSet, rightButton, App.constants().Nav_Bar_Icon_Size());
        ConstraintUtility.constraintSizeForView(constraintSet, leftButton, App.constants().Nav_Bar_Icon_Size());

        constraintSet.centerHorizontally(searchView.getId(),ConstraintSet.PARENT_ID);
        constraintSet.centerHorizontally(title.getId(),ConstraintSet.PARENT_ID);

        // Both buttons are pinned to the top at the vertical margin, one to the start edge and one
        // to the end edge; the title is pinned to the same top margin, so it shares their row.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, leftButton, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, leftButton, App.constants().Horizontal_Margin());

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, rightButton, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, rightButton, App.constants().Horizontal_Margin());

        // The tab strip spans the full width and is anchored to the bottom of the parent; the
        // search field is then chained above it, so the lower part of the header stacks upward
        // from the bottom edge.
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM,tabs,Vertical_Padding());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START,tabs,0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END,tabs,0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP,title,App.constants().Vertical_Margin());

        constraintSet.connect(searchView.getId(), ConstraintSet.BOTTOM, tabs.getId(), ConstraintSet.TOP, Vertical_Padding());

        // Nothing above takes effect on contentView until the constraint set is applied here.
        constraintSet.applyTo(contentView);
    }

    public Button getLeftButton () {
        return leftButton;
    }

    public Button getRightButton () {
        return rightButton;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public RecyclerView getTabs() {
        return tabs;
    }

    public MKTextView getTitle() {
        return title;
    }

    /**
     * Gives every tab an equal share of the screen width, less the decoration's left inset, and
     * the tab bar height less its top and bottom insets. For example, width 1080 with 3 titles
     * gives 360, and a left inset of 8 gives 352. An empty list divides by zero and throws. Call
     * it only after createContentView, which creates decoration and tabBarAdapter.
     */
    public void setTabTitles(ArrayList<String> arrayList) {
        Size itemSize = new Size(Constants.Screen_Size().getWidth() / arrayList.size(),App.constants().Tab_Bar_Height());
        itemSize = new Size(itemSize.getWidth() - decoration.insets().left, itemSize.getHeight() - decoration.insets().top - decoration.insets().bottom);
        tabBarAdapter.setItemSize(itemSize);
        tabBarAdapter.setItems(arrayList);
    }

    public void setTabListener(ItemSelectRecyclerListener listener) {
        tabBarAdapter.setItemSelectListener(listener);
    }

    /**
     * Adds the title row, search bar and tab bar heights plus two vertical margins and two
     * vertical paddings; it is static so a caller can reserve the space before the header exists.
     */
    public static int estimatedHeight() {
        return (App.constants().Default_Row_Height() + App.constants().Search_Bar_Height() + App.constants().Tab_Bar_Height() + App.constants().Vertical_Margin() * 2 + Vertical_Padding() * 2);
    }

    /**
     * Used both as the gap below the tab strip and as the gap between the search field and the
     * tabs.
     */
    private static int Vertical_Padding() {
        return Constants.Dimen_4();
    }

}
