/*
 * Builds the auction detail screen's views in code and stacks them in a ConstraintLayout from top
 * to bottom: a photo banner, a countdown text line, an if-bid row, and a list that fills the rest.
 * A small progress spinner sits just below the banner at the right edge. createContentView makes
 * the views and setContstraints then adds and positions them, so it relies on them already
 * existing. The activity reaches the views through the getters and hands over the list adapter
 * through setAdapter.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.BaseRecyclerViewAdapter;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.viewholders.TextViewButtonView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class AuctionDetailFragment extends BaseFragment<ConstraintLayout> {
    /**
     * These fields are package-private and stay null until createContentView runs.
     */
    ImageView imageView;
    TextView textview;
    ProgressBar hud;
    RecyclerView listView;
    TextViewButtonView ifBidRow ;

    @Override
    public void createContentView() {
        super.createContentView();
        hud = new ProgressBar(context);
        // Tints the spinner's indeterminate drawable with MULTIPLY so it matches the silver text
        // colour.
        hud.getIndeterminateDrawable().setColorFilter(AppTheme.mediumSilverColorWithAlpha(1.0f), PorterDuff.Mode.MULTIPLY);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The button width is half the medium button width, and the insets use the app's
        // horizontal margin on both sides.
        ifBidRow = new TextViewButtonView(context, new EdgeInsets(0, App.constants().Horizontal_Margin(), Constants.Dimen_8(), App.constants().Horizontal_Margin()), PBEConstants.Medium_Button_Width()/2);
        textview = new TextView(context);
        textview.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        textview.setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        // Padding only on the left and top, both set to the vertical margin.
        textview.setPadding(App.constants().Vertical_Margin(), App.constants().Vertical_Margin(), 0, 0);
        textview.setGravity(Gravity.CENTER);
        listView = new RecyclerView(context);
        ifBidRow.getView().setText(PBEConstants.Reserve_Not_Met_STR());
        ifBidRow.getView().setGravity(Gravity.CENTER_VERTICAL);
        TextViewCompat.setTextAppearance(ifBidRow.getView(), AppTheme.smallBoldLabelFont());
        ifBidRow.getView().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        ifBidRow.getButton().setText(PBEConstants.if_Bid_STR());
        ifBidRow.getButton().setTextColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        // Gives the button a one-pixel bright blue rounded outline, matching its text colour.
        ViewUtility.addRoundCorners(ifBidRow.getButton(), App.constants().Corner_Radius(), 1, AppTheme.brightBlueColorWithAlpha(1.0f), 0 );
        ifBidRow.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
        // Views go into contentView first because the constraint set refers to them by id, and
        // applyTo at the end positions them all.
        ViewUtility.addViewWithID(listView, contentView);
        ViewUtility.addViewWithID(imageView, contentView);
        ViewUtility.addViewWithID(textview, contentView);
        ViewUtility.addViewWithID(hud, contentView);
        ViewUtility.addViewWithID(ifBidRow, contentView);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, imageView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, imageView, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, imageView, 0);
        // Same height as imageHeight, which the activity also uses to size the image it loads.
        constraintSet.constrainHeight(imageView.getId(), AuctionDetailFragment.imageHeight());

        constraintSet.connect(textview.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM, 0);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, ifBidRow, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, ifBidRow, 0);
        constraintSet.connect(ifBidRow.getId(), ConstraintSet.TOP, textview.getId(), ConstraintSet.BOTTOM);
        constraintSet.constrainHeight(ifBidRow.getId(), ifBidRow.estimatedHeight());

        // The spinner is placed by its top and end only, so it overlaps the right side of the text
        // line.
        constraintSet.connect(hud.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, hud, App.constants().Horizontal_Margin());

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, textview, 0);
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, textview, 0);

        constraintSet.constrainHeight(textview.getId(), App.constants().Default_Row_Height());        

        ConstraintUtility.constraintSizeForView(constraintSet, hud, App.constants().Small_Spinner_Hud_Size());

       // The list hangs from the if-bid row. When the row is GONE, ConstraintLayout collapses it
       // to zero size, so the list moves up under the text line.
       constraintSet.connect(listView.getId(), ConstraintSet.TOP, ifBidRow.getId(), ConstraintSet.BOTTOM);
       ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, listView, 0);
       ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, listView, 0);
       ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, listView, 0);
       constraintSet.applyTo(contentView);
    }

    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        // Needs createContentView to have run, since listView must exist. The list scrolls
        // vertically.
        adapter.setView(listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextview() {
        return textview;
    }

    /**
     * Static, so the activity can size the image request without holding a fragment.
     */
    public static int imageHeight() {
        return Constants.Dimen_200();
    }

    public ProgressBar getHud() {
        return hud;
    }

    public TextViewButtonView getIfBidRow() {
        return ifBidRow;
    }
}
