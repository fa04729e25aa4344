/*
 * Builds and updates the bidding panel of a buyer's vehicle screen: an image pager at the top, a
 * timer and location row, an auction-extended note, a price line with a status label beside it, a
 * stepper and a labelled button, all inside a scroll view. createContentView creates and styles
 * the views, and setContstraints must follow it, because it nests those same fields and lays them
 * out. Callers then feed data through setPriceData, setCurrency, setVehicleImages and
 * updateWithBiddata. The price line is always rebuilt from the shared three-entry priceAttrs list.
 * backConstraint is kept after layout so later height changes can be reapplied.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.Views.PBECenterButtonStepperView;
import com.branotor.branotor.activities.Views.PBELabelButtonView;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.pagers.MKViewPager;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ControlUtility;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;
import static com.branotor.branotor.common.Assets.Alarm_Clock_Icon;
import static com.branotor.branotor.common.Assets.Location_Image_Icon;
import static com.branotor.branotor.common.Assets.Magnify_Icon_ID;
import static com.branotor.branotor.constants.AppTheme.XXsmallBoldLabelFont;
import static com.branotor.branotor.constants.AppTheme.XsmallLabelFont;
import static com.branotor.branotor.constants.AppTheme.blackBlueColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.brightBlueColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.brightGreenColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.brightRedColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.lightBlueColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.lightSilverColorWithAlpha;
import static com.branotor.branotor.constants.AppTheme.mediumBoldLabelFont;
import static com.branotor.branotor.constants.AppTheme.mediumTallBoldFont;
import static com.branotor.branotor.constants.AppTheme.mediumTallFont;
import static com.branotor.branotor.constants.AppTheme.smallBoldLabelFont;
import static com.branotor.branotor.constants.AppTheme.whiteBlueColorWithAlpha;
import static com.branotor.branotor.constants.Constants.Dimen_160;
import static com.branotor.branotor.constants.Constants.Dimen_200;
import static com.branotor.branotor.constants.Constants.Dimen_22;
import static com.branotor.branotor.constants.Constants.Dimen_32;
import static com.branotor.branotor.constants.Constants.Dimen_36;
import static com.branotor.branotor.constants.Constants.Dimen_44;
import static com.branotor.branotor.constants.Constants.Dimen_64;
import static com.branotor.branotor.constants.Constants.Dimen_8;
import static com.branotor.branotor.constants.Constants.Screen_Size;
import static com.branotor.branotor.utility.ViewUtility.addRoundCorners;

/**
 * The root content view holds only the scroll view; the panel itself lives in backView inside that
 * scroll view.
 */
public class BuyerVehicleBiddingFragment extends BaseFragment<ConstraintLayout> {

    private static final Size ICON_SIZE = new Size(Dimen_22(),  Dimen_22());
    private static final Size VIEW_ICON_SIZE = new Size(Dimen_36(), Dimen_36());

    private static final int HORIZONTAL_PADDING = Dimen_8();
    private static final int VERTICAL_PADDING = Dimen_8();

    /**
     * Width of the timer and location labels: half the screen width minus two horizontal margins
     * and one small icon. For example, a 1080 px wide screen with a 16 px margin and a 22 px icon
     * gives 540 - 32 - 22 = 486 px.
     */
    private static final int INFO_LABEL_WIDTH = Screen_Size().getWidth() / 2 - App.constants().Horizontal_Margin() * 2 - ICON_SIZE.getWidth();
    private static final int CURRENCY_WIDTH = Dimen_32();
    private static final int WINNING_WIDTH = Dimen_64();
    private static final int WINNING_HEIGHT = Dimen_32();
    private static final int PRICE_HEIGHT = Dimen_32();

    private static final int IMAGE_HEIGHT = Dimen_200();
    private static final int INFO_HEIGHT = Dimen_160();
    private static final int INFO_LABEL_HEIGHT = Dimen_64();

    // Subviews
    private TextView timerLabel;
    private TextView locationLabel;
    private TextView winningLabel;
    private TextView priceLabel;
    private TextView extendedLabel;
    private ImageButton magnifyButton;
    private ImageView timerIcon;
    private ImageView locationIcon;
    private PBECenterButtonStepperView stepperView;
    private PBELabelButtonView singleButtonView;

    /**
     * Outer scroller; its inner class forwards touches that land on the image to vehicleImage.
     */
    private BackScrollView scrollView;
    private ConstraintLayout backView;
    private MKViewPager vehicleImage;
    /**
     * Constraints for every child of backView, filled in setContstraints and kept so the height
     * setters can change one height and reapply the whole set.
     */
    private ConstraintSet backConstraint = new ConstraintSet();

    /**
     * Segments of the price line, joined with spaces: index 0 is the title, 1 the amount and 2 the
     * currency. It starts empty, and setPriceData fills all three; each method that indexes it
     * needs that to have run first, or get throws IndexOutOfBoundsException.
     */
    private ArrayList<StringObject.Attributes> priceAttrs = new ArrayList<>();
    /**
     * Copied from the price data; when false, updateWithBiddata still recolours the amount but
     * never replaces the shown price with the top bid.
     */
    private boolean updatePrice;

    /**
     * Refreshes the status text, timer, extended note and price colour from one bid summary; a
     * null summary leaves every view unchanged.
     */
    public void updateWithBiddata(BidSummaryData bidData) {
        if (bidData == null) return;
        int labelColor = bidData.UserIsTopBid() ? brightGreenColorWithAlpha(1) : brightRedColorWithAlpha(1);
        String text = "";

        // Text stays empty for a user who has no bid and is not on top; otherwise it is the
        // top-bidder text when leading and the outbid text when not, drawn green on top and red
        // otherwise.
        if (bidData.getYourBid() != null || bidData.UserIsTopBid()) {
            text = bidData.UserIsTopBid() ? PBEConstants.Top_Bidder_STR() : PBEConstants.OutBid_STR();
        }

        winningLabel.setText(text);
        winningLabel.setTextColor(labelColor);

        int seconds = bidData.getTimeRemainingInSeconds();
        String timerText = bidData.auctionOverStatusTextRemaining(seconds);
        int bidPriceColor = bidData.colorForTimer();
        timerLabel.setTextColor(bidPriceColor);
        // The label shows the status for the reported remaining time.
        timerLabel.setText(timerText);
        timerIcon.setImageTintList(ColorStateList.valueOf(bidData.colorForTimer()));
        // The extended text is cleared when the auction is not extended, so an earlier note does
        // not remain.
        text = (bidData.isAuctionExtended())? PBEConstants.Extended_STR() : "";
        extendedLabel.setText(text);

        // The amount segment is green when the user leads and blue otherwise. The colour is only
        // stored here and reaches the screen the next time the line is rebuilt: just below, when
        // price updates are on and the top bid is above zero, or on a later updatePrice or
        // setCurrency call.
        bidPriceColor = bidData.UserIsTopBid() ? brightGreenColorWithAlpha(1) : brightBlueColorWithAlpha(1);
        priceAttrs.get(1).color = bidPriceColor;
        // A top bid of zero or less keeps the price that was last shown.
        if (updatePrice && bidData.getTopBid() > 0) {
            text = PBEConstants.Current_Top_Bid_STR();
            updatePrice(bidData.getTopBid(), text);
        }
    }

    /**
     * Writes the title and formatted amount into segments 0 and 1 and re-renders the whole line,
     * so the currency in segment 2 and the stored colours are kept. For a title T, amount A and
     * currency C the label reads T, A and C separated by single spaces.
     */
    public void updatePrice(int price, String text) {

        priceAttrs.get(0).text = text;
        priceAttrs.get(1).text = NumberUtility.formattedAmount(price);
        priceLabel.setText(StringFormatting.attributedText(priceAttrs, " "));
    }

    public void updateTimerLabel(String timerText) {
        timerLabel.setText(timerText);
    }
    /**
     * Changes only the stepper height and reapplies backConstraint, which re-lays every child with
     * the rules from setContstraints. A height equal to the current measured height returns early;
     * before the first layout that measured height is 0. Requires setContstraints to have run, so
     * the stepper has an id and backConstraint is filled.
     */
    public void updateStepperHeight(int height) {

        if (height == stepperView.getHeight()) {
            return;
        }
        backConstraint.constrainHeight(stepperView.getId(), height);
        backConstraint.applyTo(backView);
    }

    /**
     * Works like updateStepperHeight for the button view; setContstraints gives that view no
     * height, so here this is the only place one is set.
     */
    public void updateButtonHeight(int height) {
        if (height == singleButtonView.getHeight()) {
            return;
        }
        backConstraint.constrainHeight(singleButtonView.getId(), height);
        backConstraint.applyTo(backView);
    }


    /**
     * Loads the pager at IMAGE_HEIGHT, the same height the pager is constrained to.
     */
    public void setVehicleImages (ArrayList<String> images) {
        vehicleImage.initWithImageURLs(context, images, IMAGE_HEIGHT);
    }

    public void setLocation(String value) {
        locationLabel.setText(value);
    }

    /**
     * Stores the currency as segment 2 and re-renders; a later setPriceData rebuilds the list and
     * drops this value, so this must be called after it.
     */
    public void setCurrency(String value) {
        priceAttrs.get(2).text = value;
        priceLabel.setText(StringFormatting.attributedText(priceAttrs, " "));
    }

    /**
     * Pager bounds in backView coordinates, because getLeft and the related getters are relative
     * to the direct parent, which is backView.
     */
    private Rect vehicleFrame() {
        return new Rect(vehicleImage.getLeft(), vehicleImage.getTop(), vehicleImage.getRight(), vehicleImage.getBottom());
    }

    /**
     * Creates and styles every subview but attaches none; setContstraints adds them to the
     * hierarchy and depends on these fields being set here.
     */
    @Override
    public void createContentView() {
        super.createContentView();

        backView = new ConstraintLayout(context);
        scrollView = new BackScrollView(context);
        scrollView.setFillViewport(true);
        vehicleImage = new MKViewPager(context);
        magnifyButton = ControlUtility.iconButton(context, Magnify_Icon_ID(),
                Constants.Dimen_4(), PBEConstants.Small_Button_Icon_Size().getWidth() / 2,
                whiteBlueColorWithAlpha(1), blackBlueColorWithAlpha(0.6f));
        timerLabel = new TextView(context);
        timerIcon = new ImageView(context);
        locationIcon = new ImageView(context);
        locationLabel = new TextView(context);
        priceLabel = new TextView(context);
        winningLabel = new TextView(context);
        stepperView = new PBECenterButtonStepperView(context);
        singleButtonView = new PBELabelButtonView(context);
        extendedLabel = new TextView(context);

        priceLabel.setGravity(Gravity.BOTTOM);
        winningLabel.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        winningLabel.setLines(1);

        TextViewCompat.setTextAppearance(winningLabel, mediumBoldLabelFont());
        TextViewCompat.setTextAppearance(timerLabel, smallBoldLabelFont());
        TextViewCompat.setTextAppearance(locationLabel, smallBoldLabelFont());
        locationLabel.setTextColor(lightSilverColorWithAlpha(1));

        DrawableCompat.setTint(Alarm_Clock_Icon(), whiteBlueColorWithAlpha(1));
        timerIcon.setImageDrawable(Alarm_Clock_Icon());

        DrawableCompat.setTint(Location_Image_Icon(), whiteBlueColorWithAlpha(1));
        locationIcon.setImageDrawable(Location_Image_Icon());

        TextViewCompat.setTextAppearance(winningLabel, smallBoldLabelFont());

        priceLabel.setTextColor(brightBlueColorWithAlpha(1));
        priceLabel.setLines(1);

        getContentView().setBackgroundColor(blackBlueColorWithAlpha(1));
        TextViewCompat.setTextAppearance(singleButtonView.getLabel(), XsmallLabelFont());
        singleButtonView.getLabel().setTextColor(whiteBlueColorWithAlpha(1));
        singleButtonView.getLabel().setGravity(Gravity.TOP | Gravity.CENTER);

        singleButtonView.getButton().setTextColor(brightBlueColorWithAlpha(1));
        addRoundCorners(singleButtonView.getButton(), App.constants().Corner_Radius(), App.constants().Border_Width(), brightBlueColorWithAlpha(1));

        locationLabel.setGravity(Gravity.END);

        extendedLabel.setVisibility(View.INVISIBLE);
        TextViewCompat.setTextAppearance(extendedLabel, smallBoldLabelFont());
        extendedLabel.setTextColor(brightGreenColorWithAlpha(1));
        // Both labels start GONE, so they take no space until a caller shows them through
        // getExtendedLabel or getWinningLabel.
        extendedLabel.setVisibility(View.GONE);
        winningLabel.setVisibility(View.GONE);

    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        // Every view is added before any constraint below refers to it by getId().
        ViewUtility.addViewWithID(scrollView, contentView);
        ViewUtility.addViewWithID(backView, scrollView);
        ViewUtility.addViewWithID(vehicleImage, backView);
        ViewUtility.addViewWithID(magnifyButton, backView);
        ViewUtility.addViewWithID(timerIcon, backView);
        ViewUtility.addViewWithID(timerLabel, backView);
        ViewUtility.addViewWithID(locationIcon, backView);
        ViewUtility.addViewWithID(locationLabel, backView);
        ViewUtility.addViewWithID(priceLabel, backView);
        ViewUtility.addViewWithID(winningLabel, backView);
        ViewUtility.addViewWithID(stepperView, backView);
        ViewUtility.addViewWithID(singleButtonView, backView);
        ViewUtility.addViewWithID(extendedLabel, backView);

        ConstraintUtility.constraintSidesForView(constraintSet, scrollView);
        ConstraintUtility.constraintSidesForView(backConstraint, backView);
        // Fixed heights: the image at IMAGE_HEIGHT and the stepper at an initial Dimen_44 that
        // updateStepperHeight can change; the labels wrap their text.
        backConstraint.constrainHeight(vehicleImage.getId(), IMAGE_HEIGHT);
        backConstraint.constrainHeight(priceLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        backConstraint.constrainHeight(locationLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        backConstraint.constrainHeight(winningLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        backConstraint.constrainHeight(stepperView.getId(), Dimen_44());
        backConstraint.constrainHeight(extendedLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Timer and location labels share the fixed half-row width, so the row splits into a timer
        // half on the left and a location half on the right.
        backConstraint.constrainWidth(timerLabel.getId(), INFO_LABEL_WIDTH);
        backConstraint.constrainWidth(priceLabel.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        backConstraint.constrainWidth(locationLabel.getId(), INFO_LABEL_WIDTH);
        ConstraintUtility.constraintSizeForView(backConstraint, locationIcon, ICON_SIZE);
        ConstraintUtility.constraintSizeForView(backConstraint, timerIcon, ICON_SIZE);
        ConstraintUtility.constraintSizeForView(backConstraint, magnifyButton, VIEW_ICON_SIZE);
        // Image, stepper and button span backView edge to edge; the magnifier is pinned near the
        // top start corner, over the image.
        ConstraintUtility.constraintForView(backConstraint, START, vehicleImage, 0);
        ConstraintUtility.constraintForView(backConstraint, END, vehicleImage, 0);
        ConstraintUtility.constraintForView(backConstraint, START, singleButtonView, 0);
        ConstraintUtility.constraintForView(backConstraint, END, singleButtonView, 0);
        ConstraintUtility.constraintForView(backConstraint, START, stepperView, 0);
        ConstraintUtility.constraintForView(backConstraint, END, stepperView, 0);

        ConstraintUtility.constraintForView(backConstraint, START, magnifyButton, Constants.Dimen_4());
        // In the timer row the icon sits at the start with the label after it, and the location
        // icon sits at the end with its label before it, right-aligned by END gravity.
        ConstraintUtility.constraintForView(backConstraint, START, timerIcon, HORIZONTAL_PADDING);
        ConstraintUtility.constraintForView(backConstraint, END, locationIcon, HORIZONTAL_PADDING);
        ConstraintUtility.constraintForView(backConstraint, END, winningLabel, HORIZONTAL_PADDING);
        ConstraintUtility.constraintForView(backConstraint, START, extendedLabel, HORIZONTAL_PADDING);


        ConstraintUtility.constraintForView(backConstraint, START, priceLabel, HORIZONTAL_PADDING);

        ConstraintUtility.constraintForView(backConstraint, TOP, vehicleImage, 0);
        ConstraintUtility.constraintForView(backConstraint, TOP, magnifyButton, Constants.Dimen_4());

        // Vertical chain from the top: image, then the timer and location row, the extended note,
        // the price line, the stepper after a Dimen_22 gap, and the button directly below. While
        // extendedLabel is GONE, ConstraintLayout collapses it, so the price line moves up toward
        // the timer row.
        backConstraint.connect(timerLabel.getId(), START, timerIcon.getId(), END, HORIZONTAL_PADDING);
        backConstraint.connect(locationLabel.getId(), END, locationIcon.getId(), START, VERTICAL_PADDING);
        backConstraint.connect(timerLabel.getId(), TOP, vehicleImage.getId(), BOTTOM, VERTICAL_PADDING);
        backConstraint.connect(locationLabel.getId(), TOP, vehicleImage.getId(), BOTTOM, VERTICAL_PADDING);
        backConstraint.connect(extendedLabel.getId(), TOP, timerLabel.getId(), BOTTOM, VERTICAL_PADDING);
        backConstraint.connect(priceLabel.getId(), TOP, extendedLabel.getId(), BOTTOM, VERTICAL_PADDING);
        backConstraint.connect(stepperView.getId(), TOP, priceLabel.getId(), BOTTOM, Dimen_22());
        backConstraint.connect(singleButtonView.getId(), TOP, stepperView.getId(), BOTTOM, 0);



        // The icons align their tops with their labels, and the status label aligns with the top
        // of the price line, so both share one row with the status at the end edge.
        ConstraintUtility.constraintSameForViews(backConstraint, TOP, locationIcon, locationLabel);
        ConstraintUtility.constraintSameForViews(backConstraint, TOP, timerIcon, timerLabel);

        ConstraintUtility.constraintSameForViews(backConstraint, TOP, winningLabel, priceLabel);

        // backView's set goes to backView and constraintSet, which holds the scroll view's sides,
        // goes to the content view.
        backConstraint.applyTo(backView);
        constraintSet.applyTo(contentView);
    }

    public PBECenterButtonStepperView getStepperView() {
        return stepperView;
    }

    public PBELabelButtonView getSingleButtonView() {
        return singleButtonView;
    }

    public void setSingleButtonLabelText(String text) {
        singleButtonView.getLabel().setText(text);
    }

    public BackScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Rebuilds the three price segments with their colours and fonts, which drops any currency or
     * colour set before. It then shows the title and price: the title fills segment 0 and the
     * formatted price segment 1, while the currency stays empty until setCurrency.
     */
    public void setPriceData(BuyerVehicleDataController.PBEPriceData price) {
        priceAttrs = new ArrayList<>();
        priceAttrs.add(new StringObject.Attributes(lightBlueColorWithAlpha(1), mediumTallFont(), price.title));
        priceAttrs.add(new StringObject.Attributes(brightBlueColorWithAlpha(1), mediumTallBoldFont(), ""));
        priceAttrs.add(new StringObject.Attributes(lightBlueColorWithAlpha(1), XXsmallBoldLabelFont(), ""));
        updatePrice = price.updatePrice;
        updatePrice(price.price, price.title);
    }

    public ImageButton getMagnifyButton() {
        return magnifyButton;
    }

    public MKViewPager getVehicleImage() {
        return vehicleImage;
    }

    public TextView getExtendedLabel() {
        return extendedLabel;
    }

    public TextView getWinningLabel() {
        return winningLabel;
    }

    /**
     * Scroll view that forwards touches inside the vehicle image frame to the image pager.
     */
    class BackScrollView extends ScrollView {

        public BackScrollView(Context context) {
            super(context);
        }

        /**
         * Maps each touch into backView coordinates by adding the scroll offset and subtracting
         * backView's position. For example, with scrollY at 150 and backView at the top, a touch
         * at y 30 lands at y 180. Inside the pager frame the copy is shifted again into the
         * pager's own coordinates and dispatched to it. Returning false means the scroll view does
         * not claim the gesture here.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // The copy is offset so the original event keeps its coordinates; it is recycled
            // afterwards because obtain takes it from a pool.
            MotionEvent local = MotionEvent.obtain(ev);
            local.offsetLocation(getScrollX() - backView.getLeft(), getScrollY() - backView.getTop());
            if (vehicleFrame().contains((int)local.getX(), (int)local.getY())) {
                local.offsetLocation(-vehicleImage.getLeft(), -vehicleImage.getTop());
                vehicleImage.dispatchTouchEvent(local);
            }
            local.recycle();
            return false;
        }
    }

    /**
     * INVISIBLE keeps the stepper's space in the layout, unlike GONE, so the button chained below
     * it does not move.
     */
    public void setOnStartVisibility() {
        stepperView.setVisibility(View.INVISIBLE);
    }
}
