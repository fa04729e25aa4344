/*
 * Shows the if-bid offer panel: a heading, reserve and top-bid rows, a question line and a counter
 * stepper, stacked top to bottom on a black-blue background. createContentView builds and styles
 * every view. setContstraints adds them to contentView and chains each view's top to the bottom of
 * the one above. updateWithOfferObject later fills the right-hand labels of the two rows with
 * amount-and-currency text. setContstraints and updateWithOfferObject both read the fields that
 * createContentView assigns, so createContentView has to run first or they would hit null views.
 */
package com.branotor.branotor.activities.vehicle;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.activities.vehicle.buyer.OfferDetailIfBidActivity;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.LeftRightLabelView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class OfferIfBidFragment extends BaseFragment<ConstraintLayout> {
    private TextView ifBidHeading;
    private LeftRightLabelView reserveView;
    private LeftRightLabelView topBidView;
    private TextView ifBidOfferQuestion;
    /**
     * Last view in the vertical chain; setCounterView can replace this reference.
     */
    private PBECenterButtonStepperView counterView;

    public OfferIfBidFragment() {}
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Creates all five views anew on each call and sets their fixed captions, fonts and colours.
     * The amount labels stay empty until updateWithOfferObject runs.
     */
    public void createContentView() {
        super.createContentView();
        getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
        ifBidHeading = new TextView(context);
        // The third argument is half the screen width with integer division, so a width of 1081
        // gives 540. Both rows get the same value.
        reserveView = new LeftRightLabelView(context, new EdgeInsets(), App.constants().Screen_Size().getWidth() / 2);
        topBidView = new LeftRightLabelView(context, new EdgeInsets(), App.constants().Screen_Size().getWidth() / 2);
        ifBidOfferQuestion = new TextView(context);
        counterView = new PBECenterButtonStepperView(context);

        TextViewCompat.setTextAppearance(this.ifBidHeading, AppTheme.smallBoldLabelFont());
        this.ifBidHeading.setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
        this.ifBidHeading.setText(PBEConstants.If_Bid_Offer_Message_STR());
        this.reserveView.getLeftLabel().setText(PBEConstants.Reserve_STR());
        this.reserveView.getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
        // The left label's text sits at its bottom-right and the right label's text at its
        // bottom-left, so caption and amount meet at the boundary between the two labels and share
        // a bottom edge.
        this.reserveView.getLeftLabel().setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        this.reserveView.getRightLabel().setGravity(Gravity.BOTTOM|Gravity.LEFT);
        this.topBidView.getLeftLabel().setText(PBEConstants.Top_Bid_STR());
        this.topBidView.getLeftLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
        this.topBidView.getLeftLabel().setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        this.topBidView.getRightLabel().setGravity(Gravity.BOTTOM|Gravity.LEFT);
        this.ifBidOfferQuestion.setText(PBEConstants.If_Bid_Offer_Question_STR());
        this.ifBidOfferQuestion.setTextColor(AppTheme.mediumSilverColorWithAlpha(1));
        this.ifBidOfferQuestion.setGravity(Gravity.CENTER_HORIZONTAL);

    }
    /**
     * Every view is added with an ID before any rule is written, because each ConstraintSet call
     * refers to getId(). applyTo at the end pushes all the rules onto contentView in one step.
     */
    public void setContstraints() {
        super.setContstraints();
        ViewUtility.addViewWithID(ifBidHeading, contentView);
        ViewUtility.addViewWithID(reserveView, contentView);
        ViewUtility.addViewWithID(topBidView, contentView);
        ViewUtility.addViewWithID(ifBidOfferQuestion, contentView);
        ViewUtility.addViewWithID(counterView, contentView);

        // The heading is the only view passed a TOP rule against the parent, with margin 0; every
        // other view hangs below it through the connect calls.
        ConstraintUtility.constraintForView(constraintSet,ConstraintSet.TOP, this.ifBidHeading, 0);
        ConstraintUtility.constraintForView(constraintSet,ConstraintSet.START, this.ifBidHeading, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet,ConstraintSet.END, this.ifBidHeading, App.constants().Horizontal_Margin());
        constraintSet.constrainHeight(ifBidHeading.getId(), App.constants().Default_Row_Height());

        // The rows, the question and the counter are only centred horizontally. No width is
        // constrained in this method, so their widths are left to the views themselves.
        constraintSet.centerHorizontally(this.reserveView.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerHorizontally(this.topBidView.getId(), ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(this.reserveView.getId(), App.constants().Default_Row_Height());
        constraintSet.constrainHeight(this.topBidView.getId(), App.constants().Default_Row_Height());
        // Horizontal_Margin is reused as the vertical gap. With a margin m, the reserve row starts
        // m below the heading, the top-bid row m below that, and so on down to the counter.
        constraintSet.connect(this.reserveView.getId(), TOP, this.ifBidHeading.getId(), BOTTOM, App.constants().Horizontal_Margin());
        constraintSet.connect(this.topBidView.getId(), TOP, this.reserveView.getId(), BOTTOM, App.constants().Horizontal_Margin());
        constraintSet.connect(this.ifBidOfferQuestion.getId(), TOP, this.topBidView.getId(), BOTTOM, App.constants().Horizontal_Margin());
        constraintSet.centerHorizontally(this.ifBidOfferQuestion.getId(), ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(this.ifBidOfferQuestion.getId(), App.constants().Default_Row_Height());
        constraintSet.connect(this.counterView.getId(), TOP, this.ifBidOfferQuestion.getId(), BOTTOM, App.constants().Horizontal_Margin());
        constraintSet.centerHorizontally(this.counterView.getId(), ConstraintSet.PARENT_ID);
        constraintSet.constrainHeight(this.counterView.getId(), App.constants().Default_Row_Height());
        constraintSet.applyTo(contentView);
    }
    public LeftRightLabelView getReserveView() {return reserveView;}
    public LeftRightLabelView getTopBidView() {return topBidView;}
    public PBECenterButtonStepperView getCounterView() {return counterView;}
    /**
     * Swaps only the field. The view already added in setContstraints stays in contentView, so a
     * replacement reaches the layout only if it is set before that method runs.
     */
    public void setCounterView(PBECenterButtonStepperView counterView) {this.counterView = counterView;}


    /**
     * Each row gets a two-run string: the formatted amount in large bright-blue bold, then the
     * currency in extra-small white-blue bold. Both runs go to attributedText with a single space
     * as the join argument. Reserve reads reserveString and top bid reads topBid, and both rows
     * share currencyString.
     */
    public void updateWithOfferObject(OfferDetailIfBidActivity.OfferObject offerObject) {
        ArrayList<StringObject.Attributes> attributesArrayList = new ArrayList<>();
        attributesArrayList.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1),AppTheme.largeBoldLabelFont(), NumberUtility.formattedAmount(offerObject.reserveString)));
        attributesArrayList.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1),AppTheme.XsmallBoldLabelFont(), offerObject.currencyString));
        this.reserveView.getRightLabel().setText(StringFormatting.attributedText(attributesArrayList, " "));

        ArrayList<StringObject.Attributes> attributesArrayList2 = new ArrayList<>();
        attributesArrayList2.add(new StringObject.Attributes(AppTheme.brightBlueColorWithAlpha(1),AppTheme.largeBoldLabelFont(), NumberUtility.formattedAmount(offerObject.topBid)));
        attributesArrayList2.add(new StringObject.Attributes(AppTheme.whiteBlueColorWithAlpha(1),AppTheme.XsmallBoldLabelFont(), offerObject.currencyString));

        this.topBidView.getRightLabel().setText(StringFormatting.attributedText(attributesArrayList2, " "));
    }
}
