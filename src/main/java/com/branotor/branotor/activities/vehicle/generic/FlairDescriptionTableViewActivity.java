/*
 * Shows a read-only list of the flairs in one flair category, laid out as a navigation header, a
 * list and an empty footer. onCreate reads the category from the launching intent and gets a
 * FlairController for it. It then attaches a new IconTableViewAdapter to the content
 * RecyclerViewFragment and fills it through createItems, which builds one non-collapsable section
 * with one icon cell per flair. The casts in onCreate depend on createViews having set
 * contentFragment to a RecyclerViewFragment. The selection callbacks are empty, so tapping a row
 * does nothing.
 */
package com.branotor.branotor.activities.vehicle.generic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.headers.BaseNavBarHeaderFragment;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.badges.FlairController;
import com.branotor.branotor.datamanagement.badges.FlairObject;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewComponentListener;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.IconTableViewAdapter;
import com.branotor.branotor.genericviews.viewholders.IconTableViewHolder;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;

import java.io.Serializable;
import java.util.ArrayList;

public class FlairDescriptionTableViewActivity extends
        HeaderFooterActivity<BaseNavBarHeaderFragment, RecyclerViewFragment, EmptyFragment> implements
        RecyclerViewComponentListener {

    /**
     * Intent extra key under which the caller puts a Serializable FlairControllerType, read in
     * onCreate.
     */
    public static final String TYPE_EXTRA_KEY = "TYPE_EXTRA_KEY";

    /**
     * Stays null when the intent has no extra under TYPE_EXTRA_KEY, and is still passed to
     * FlairController.constructor in that case.
     */
    private FlairController.FlairControllerType flairType;
    private FlairController controller;

    protected IconTableViewAdapter adapter;

    /**
     * Used for the list background and for every cell background, so the rows and the list show
     * the same color.
     */
    private static final int BACKGROUND_COLOR = AppTheme.blackSilverColorWithAlpha(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra(TYPE_EXTRA_KEY);
         // Only a non-null extra is cast; otherwise flairType keeps its field value, which is null
         // on a fresh instance.
         if (extra != null){
            flairType = (FlairController.FlairControllerType) extra;
        }

        controller = FlairController.constructor(flairType);

        // The adapter has to be attached before createItems runs, because createItems pushes its
        // sections into this adapter.
        this.adapter = new IconTableViewAdapter();
        ((RecyclerViewFragment) contentFragment).setAdapter(this.adapter);
        ((RecyclerViewFragment) contentFragment).getContentView().setBackgroundColor(BACKGROUND_COLOR);

        createItems();
    }

    @Override
    protected void createViews() {
        // The back button shows a red-tinted cross instead of its usual image, and tapping it
        // finishes this activity.
        Drawable crossImage = Assets.Image_From_ID(Assets.Cross_Icon());
        DrawableCompat.setTint(crossImage, AppTheme.brightRedColorWithAlpha(1));

        this.headerFragment = BaseFragment.newInstance(BaseNavBarHeaderFragment.class, this);
        this.headerFragment.getNavigationBar().getBackButton().setImageDrawable(crossImage);
        // INVISIBLE hides the next button but, unlike GONE, keeps its space in the navigation bar
        // layout.
        this.headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
        this.headerFragment.getNavigationBar().getBackButton().setOnClickListener((view -> finish()));

        this.footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        this.contentFragment = BaseFragment.newInstance(RecyclerViewFragment.class, this);
    }

    protected void createItems(){
        ArrayList<TableObject.MenuSection> sections = new ArrayList<>();

        // Every flair goes into this single section, which is marked non-collapsable.
        TableObject.MenuSection section = new TableObject.MenuSection();
        section.setCollapsable(false);
        sections.add(section);
        ArrayList<FlairObject> flairs = this.controller.getFlairs();

        // One Size and one EdgeInsets are built here and shared by every cell; the insets set only
        // the first value, to Dimen_16.
        Size size = new Size(Constants.Dimen_32(),Constants.Dimen_32());
        EdgeInsets insets = new EdgeInsets(Constants.Dimen_16(), 0,0,0);

        for (FlairObject flair : flairs) {
            TableObject.MenuItem item = new TableObject.MenuItem();

            IconTableViewHolder.CellData cellData = new IconTableViewHolder.CellData();
            ArrayList<StringObject.Attributes> attributes = new ArrayList<>();
             // Each cell's text is built from two styled runs, the title and then the description,
             // joined with a newline so they show as two lines.
             attributes.add(new StringObject.Attributes(AppTheme.lightBlueColorWithAlpha(1), AppTheme.XsmallTallFont(), flair.Title()));
            attributes.add(new StringObject.Attributes(AppTheme.brightSilverColorWithAlpha(1), AppTheme.XsmallBoldLabelFont(), flair.flairDescription()));
            cellData.attributedText = StringFormatting.attributedText(attributes, "\n");
            cellData.icon = flair.icon();
            cellData.backgroundColor = BACKGROUND_COLOR;
            cellData.icontintColor = flair.tintColor();
            cellData.iconSize = size;
            cellData.insets = insets;
            cellData.iconVerticalAlignment = 3;
            cellData.separatorColor = AppTheme.mediumSilverColorWithAlpha(0.7f);
            cellData.separatorHeight = Constants.Dimen_1();

            item.object = cellData;
            section.items.add(item);
        }

        // Replaces the adapter's items with the one section; if the controller returns no flairs,
        // the section is empty.
        this.adapter.setItems(sections);
    }

    @Override
    protected int headerHeight() {
        return Constants.Dimen_60();
    }

    @Override
    protected int footerHeight() {
        // A height of 0 gives the EmptyFragment footer no space.
        return 0;
    }

    @Override
    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.FADE;
    }

    //RecyclerViewComponentListener

    @Override
    public void recyclerViewDidSelectItem(RecyclerView view, Object object) {

    }

    /**
     * Left empty: selecting a row has no effect on this screen.
     */
    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView view, Object object, Integer atIndex) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView view, Object object, IndexPath indexPath) {

    }
}
