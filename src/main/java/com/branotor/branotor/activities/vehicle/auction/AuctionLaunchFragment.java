/*
 * Builds and lays out the auction launch form in a scroll view: an auction-type tab, marketplace
 * checkboxes, one price-field group per buy-type combination, a collapsible trade-date view, a
 * collapsible tire-condition list, auction length and network tabs, and a comments cell.
 * createContentView creates the views, and setContstraints adds them to backView and builds
 * backConstraint. updateInfoCell then edits backConstraint to put the chosen price group between
 * the type controls and the date view, so it depends on setContstraints having run first. The last
 * buy-type bitmask is kept in type and reused when a collapsing view expands. Tire selections call
 * the delegate so the host can recheck whether launch is possible.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.content.Context;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.TitleSegmentedControl;
import com.branotor.branotor.genericviews.TitleTextField;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.groupedviews.CollapsingCheckBoxView;
import com.branotor.branotor.genericviews.groupedviews.CollapsingProtocol;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.genericviews.groupedviews.GroupedCheckBoxes;
import com.branotor.branotor.genericviews.groupedviews.GroupedTitleTextFields;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalCheckBoxViewGroup;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.AuctionEnums.AUCTION_BUY_TYPE;
import com.branotor.branotor.model.AuctionEnums.AUCTION_TYPE;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.LaunchAuctionRequest;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class AuctionLaunchFragment extends BaseFragment<ConstraintLayout> implements CollapsingProtocol.ActionListener {
    /**
     * Last buy-type bitmask passed to updateInfoCell; viewIsExpanded reuses it to pick the visible
     * price group. It stays 0 until updateInfoCell runs.
     */
    private int type;
    /**
     * Holds four price-field groups, for NONE, OFFER, BID and BIDBIN, in that order, keyed by
     * INFO_FIELD. All are added to backView, and setTextFieldsVisibility shows one at a time.
     */
    private PBEPairArray<INFO_FIELD, GroupedTitleTextFields> infoFields = new PBEPairArray<>();
    private ConstraintLayout backView;
    private SegmentedControl auctionTypeTab;
    private HorizontalCheckBoxViewGroup marketPlaceCheckBox;
    /**
     * Single constraint set for backView, created in setContstraints and edited and re-applied by
     * updateInfoCell and viewIsExpanded.
     */
    private ConstraintSet backConstraint;
    private TitleSegmentedControl networkTab;
    private TitleSegmentedControl auctionLenghtTab;
    private CollapsingView dateView;
    private CollapsingCheckBoxView tireView;
    private CellEditText comments;
    private PBEPairArray<AUCTION_TYPE, String> auctionTypeTitles = new PBEPairArray<>();
    /**
     * Count of segments passed to setTabTitles for the option tabs; some cases use the narrower
     * 2.5 instead.
     */
    private float maxSegments = 3f;
    private ScrollView scrollView;
    /**
     * Read once when the fragment is constructed, from the current vehicle; later changes to that
     * vehicle are not picked up.
     */
    private boolean isInventory = PBEVehicle.getInstance().getVehicle().isInventory();
    /**
     * Also read once at construction; it decides whether the tire view gets a height, is visible
     * and sits above the auction length tab.
     */
    private boolean tiresRequired = PBELoggedInUser.getInstance().CachedAppraisalLookups.tireConditionRequired();
    /**
     * Set only through setLivenet; with isInventory it decides marketplace mode (inventory and not
     * LiveNet).
     */
    private boolean isLivenet;
    public UpdateDelegate delegate;

    /**
     * Computed once when the class loads: screen width minus the horizontal margin on each side,
     * e.g. 1080 - 2 * 40 = 1000.
     */
    private static final int viewWidth = Constants.Screen_Size().getWidth() - 2 * App.constants().Horizontal_Margin();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createContentView() {
        super.createContentView();
        backView = new ConstraintLayout(context);
        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        comments = new CellEditText(context);
        comments.getEditText().setHint(PBEConstants.Comments_STR());
        comments.setBackgroundColor(infoTextBackgroundColor());
        comments.getEditText().setTextColor(infoTextColor());
        createInfoFields(context);
        createDateView(context);
        createTireView(context);

        // Insertion order sets the tab indices: LIVENET at 0 and MARKETPLACE at 1.
        // selectedAuctionType maps a tab index back to a type through this order.
        auctionTypeTitles.addPair(AUCTION_TYPE.LIVENET, PBEConstants.LiveNet_STR());
        auctionTypeTitles.addPair(AUCTION_TYPE.MARKETPLACE, PBEConstants.MarketPlace_STR());
        // checkboxForBuyType picks a box by the index Auction.biddingTypes gives a buy type, so
        // the order of these titles decides which box each buy type reads and sets.
        ArrayList<String> initialMarketPlaceTitles = new ArrayList<>();
        initialMarketPlaceTitles.add(PBEConstants.Allow_Bidding_STR());
        initialMarketPlaceTitles.add(PBEConstants.Allow_Offers_STR());
        marketPlaceCheckBox = checkboxWithTitles(initialMarketPlaceTitles);
        ArrayList<String> premiumAuction = new ArrayList<>();
        premiumAuction.add(PBEConstants.Premium_Auction_Checkbox_Title_STR());
        networkTab = new TitleSegmentedControl(context);
        auctionLenghtTab = new TitleSegmentedControl(context);
        auctionTypeTab = new SegmentedControl(context);
        createSegment(auctionLenghtTab, PBEConstants.Auction_Length_STR());
        createSegment(networkTab, PBEConstants.Visible_To_Network_STR());
        createSegment(auctionTypeTab, AppTheme.segmentedControlFont());
        backView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
        ViewUtility.addRoundCorners(dateView, App.constants().Corner_Radius(), App.constants().Border_Width(), borderColor(), 0);
        ViewUtility.addRoundCorners(tireView, App.constants().Corner_Radius(), App.constants().Border_Width(), borderColor(), 0);
        // Starts hidden; updateInfoCell makes it visible only when tires are required.
        tireView.setVisibility(View.INVISIBLE);
    }

    public void updateCurrentTitlesForOptionView(boolean auctionLength, AUCTION_TYPE auctionType) {
        // One method serves both option tabs: true selects the auction length tab and its titles
        // for the given auction type, false selects the network tab and the buy-group titles.
        TitleSegmentedControl control = auctionLength ? auctionLenghtTab : networkTab;
        ArrayList<String> titles = auctionLength ? PBELoggedInUser.getInstance().CachedAppraisalLookups.titlesForAuctionLengthOfType(auctionType) : networkTitles();
        // Length tab: 2.5 segments for inventory, otherwise 3. Network tab: 3 when there are at
        // most three titles, else 2.5. For example, five buy groups give 2.5.
        float maxSegments = auctionLength ? (isInventory ? 2.5f : this.maxSegments) : (titles.size() <= 3 ? this.maxSegments : 2.5f);
        control.getSegmentedControl().setTabTitles(titles, new Size(viewWidth, control.segmentHeight()), maxSegments);
        // Each title refresh resets the selection to the first segment.
        control.getSegmentedControl().getTabBarAdapter().setSelectedIndex(0);
    }

    public void updateAuctionTab(AUCTION_TYPE selectedType) {
        Size segmentSize = new Size(viewWidth, App.constants().Segmented_Control_Height());
        // The segment count equals the number of titles, so both auction types fill the whole
        // width.
        auctionTypeTab.setTabTitles(auctionTypeTitles.allValues(), segmentSize, auctionTypeTitles.size());
        // The type's intValue is used directly as the tab index, so it has to match the position
        // at which that type was added to auctionTypeTitles. A type that is not listed leaves the
        // selection unchanged.
        if (auctionTypeTitles.allKeys().contains(selectedType)) {
            auctionTypeTab.getTabBarAdapter().setSelectedIndex(selectedType.intValue());
        }
    }

    public AUCTION_TYPE selectedAuctionType() {
        return auctionTypeTitles.keyAtIndex(auctionTypeTab.getTabBarAdapter().getSelectedIndex());
    }

    public AUCTION_TYPE auctionTypeForTitle(String title) {
        return auctionTypeTitles.keyForObject(title);
    }

    private ArrayList<String> networkTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // Titles are the first element of each cached buy-group pair, rebuilt on every call so
        // they follow the current lookups.
        for (PBEPair pair : PBELoggedInUser.getInstance().CachedAppraisalLookups.getMyBuyGroups()) {
            titles.add((String)pair.getFirst());
        }
        return titles;
    }

    public String networkTitleForIndex(Integer tabIndex) {
        // Rebuilds the title list and looks the index up through ArrayUtility.safeGet instead of
        // plain list access.
        return ArrayUtility.safeGet(networkTitles(), tabIndex);
    }

    private void createInfoFields(Context context) {
        // Loops i from 0 to 3 (COUNT is 4). Each field is turned into its buy-type bitmask, and
        // the bitmask goes back through fieldForBuyType to size the group. For example, i = 3
        // gives BIDBIN, then BID|BIN, then the bid-bin titles; i = 0 gives NONE, then BIN, then
        // NONE again, with the BIN titles.
        for (int i = 0; i < INFO_FIELD.COUNT.intValue(); i++) {
            INFO_FIELD type = INFO_FIELD.valueOf(i);
            int buyType = auctionOptionForField(type);
            PBEPairArray<Integer, StringObject.Field> titles = infoLabelTitleForField(type);
            GroupedTitleTextFields infoField = new GroupedTitleTextFields(context, infoLabelCountForBuyType(buyType));
            // Caps every price entry at nine characters; the text appearance below also limits
            // input to positive integers.
            infoField.setMaxChars(9);
            ViewUtility.addRoundCorners(infoField, App.constants().Corner_Radius(), App.constants().Border_Width(), borderColor(), 0);
            // Each pair is (field index in the group, title text with a mandatory flag); the flag
            // controls how the title is marked.
            for (PBEPair<Integer, StringObject.Field> texts : titles.array) {
                infoField.setTitleAppearanceAtIndex(texts.getFirst(), texts.getSecond().text, AppTheme.XsmallBoldLabelFont(), infoLabelColor(), texts.getSecond().isMandatory);
                infoField.setTextAppearanceAtIndex(texts.getFirst(), AppTheme.largeTallBoldFont(), infoTextColor(), infoTextBackgroundColor(), StringUtility.REGEX_FORMAT.INT_POSITIVE);
                infoField.setTextBorderAtIndex(texts.getFirst(), App.constants().Corner_Radius(), App.constants().Border_Width(), controlThemeColor());
            }
            this.infoFields.addPair(type, infoField);
        }
    }

    /**
     * Shared tab styling: the selected segment is light blue with dark text, the others dark with
     * the info text color, and titles can wrap to two lines.
     */
    private void createSegment(SegmentedControl segment, int font) {
        MKRecyclerView.TabbarParameters params = new MKRecyclerView.TabbarParameters();
        params.selectedColor = AppTheme.lightBlueColorWithAlpha(1);
        params.deselectedColor = AppTheme.blackBlueColorWithAlpha(1);
        params.selectedTextColor = AppTheme.blackBlueColorWithAlpha(1);
        params.deselectedTextColor = infoTextColor();
        params.numberOfLines = 2;
        params.font = font;
        segment.getViewController().updateParameters(params);
        segment.setBackgroundColor(borderColor());
    }

    /**
     * Styles the inner segmented control like the others, then styles the title label above it,
     * aligned to the bottom left.
     */
    private void createSegment(TitleSegmentedControl segment, String title) {
        createSegment(segment.getSegmentedControl(),  AppTheme.XsmallBoldLabelFont());
        segment.getTextView().setText(title);
        segment.getTextView().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        TextViewCompat.setTextAppearance(segment.getTextView(), AppTheme.mediumBoldLabelFont());
        segment.getTextView().setTextColor(AppTheme.brightSilverColorWithAlpha(1));
    }

    private void createDateView(Context context) {
        dateView = new CollapsingView<>(context);
        // The trade date title is built with mandatoryString using false as the first flag, while
        // the tire title passes true.
        dateView.getTitleLabel().setText(StringFormatting.mandatoryString(PBEConstants.Trade_Arrival_Date_STR(), infoLabelColor(), titleFont(), false, false));
        dateView.setButtonTextColor(controlThemeColor());
    }

    private void createTireView(Context context) {
        tireView = new CollapsingCheckBoxView(context);
        tireView.getTitleLabel().setText(StringFormatting.mandatoryString(PBEConstants.Tire_Condition_STR(), infoLabelColor(), titleFont(), true, false));
        tireView.setButtonTextColor(controlThemeColor());
        // Registering this fragment makes tire expand and select events reach viewIsExpanded and
        // viewGroupDidSelectItemAtIndex.
        tireView.setDelegate(this);
        ((GroupedCheckBoxes) tireView.getView()).onImage = Assets.Tick_Image_ID();
        ArrayList<String> tireTitles = PBELoggedInUser.getInstance().CachedAppraisalLookups.titlesForTireConditions();
        ((GroupedCheckBoxes) tireView.getView()).setCheckBoxTitles(tireTitles);
        tireView.getView().setTheme(AppTheme.lightBlueColorWithAlpha(1), AppTheme.lightBlueColorWithAlpha(1), AppTheme.smallBoldLabelFont());
        String selectedTire = PBEVehicle.getInstance().getVehicle().selectedTireOverallCondition();
        // Preselects the vehicle's saved tire condition by title; indexOf gives -1 when that title
        // is not in the lookup list.
        tireView.setOnIndex(tireTitles.indexOf(selectedTire));
    }

    public void setTextFieldDelegate(MKEditText.TextDelegate delegate) {
        // The same text delegate goes to all four price groups and the comments cell, so one
        // handler receives edits from every field on the form.
        for (GroupedTitleTextFields group : infoFields.allValues()) {
            group.setTextDelegate(delegate);
        }
        comments.setDelegate(delegate);
    }

    public void setScrollButtonsVisibility() {
        // Length tab uses 2.5 segments for inventory and 3 otherwise, as in
        // updateCurrentTitlesForOptionView; the network tab always uses 3 here.
        auctionLenghtTab.setScrollButtonVisibility(isInventory ? 2.5f : maxSegments);
        networkTab.setScrollButtonVisibility(maxSegments);
    }

    //+++++++++++++++++++++++++++++++ CODE AUCTION +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private void addInfoFieldsSubviews() {
        // Adds all four groups, not just the selected one; constraintInfoFieldsSubviews later puts
        // them in the same slot, and visibility decides which one shows.
        for (GroupedTitleTextFields infoField : infoFields.allValues()) {
            ViewUtility.addViewWithID(infoField, backView);
        }
    }

    public GroupedTitleTextFields infoField(INFO_FIELD type) {
        return infoFields.objectForKey(type);
    }

    public GroupedTitleTextFields infoField(int buyType){
        // Accepts a buy-type bitmask and resolves it to a group through fieldForBuyType.
        return infoField(fieldForBuyType(buyType));
    }

    public INFO_FIELD fieldForBuyType(int buyType) {
        // Checked in priority order: BID with BIN gives BIDBIN, then any OFFER gives OFFER, then
        // BID alone gives BID. Everything else, including BIN alone and 0, gives NONE. For
        // example, BID|OFFER gives OFFER.
        if (AUCTION_BUY_TYPE.BID.isOption(buyType) && AUCTION_BUY_TYPE.BIN.isOption(buyType)) {
            return INFO_FIELD.BIDBIN;
        } else if (AUCTION_BUY_TYPE.OFFER.isOption(buyType)) {
            return INFO_FIELD.OFFER;
        } else if (AUCTION_BUY_TYPE.BID.isOption(buyType)) {
            return INFO_FIELD.BID;
        } else {
            return INFO_FIELD.NONE;
        }
    }

    public int infoLabelCountForBuyType(int buyType) {
        // Number of text fields a group needs, which is the number of title pairs for the resolved
        // field.
        return infoLabelTitlesForBuyType(buyType).array.size();
    }

    private int auctionOptionForField(INFO_FIELD field) {
        // Opposite of fieldForBuyType. NONE maps to BIN, so the no-bid group holds the buy-it-now
        // fields. COUNT and any other value give 0.
        switch (field) {
            case NONE:
                return AUCTION_BUY_TYPE.BIN.intValue();
            case OFFER:
                return AUCTION_BUY_TYPE.OFFER.intValue();
            case BID:
                return AUCTION_BUY_TYPE.BID.intValue();
            case BIDBIN:
                return AUCTION_BUY_TYPE.BID.intValue() | AUCTION_BUY_TYPE.BIN.intValue();
            default:
                return 0;
        }
    }

    private PBEPairArray<Integer, StringObject.Field> infoLabelTitlesForBuyType(int buyType) {
        return infoLabelTitleForField(fieldForBuyType(buyType));
    }

    private PBEPairArray<Integer, StringObject.Field> infoLabelTitleForField(INFO_FIELD field) {
        switch (field) {
            case OFFER:
                return LaunchAuctionRequest.getOfferInfoFields();
            case BID:
                // BID uses different titles depending on the vehicle: bid fields for inventory,
                // appraisal fields otherwise.
                return isInventory ? LaunchAuctionRequest.getBidInfoFields() : LaunchAuctionRequest.getAppraisalInfoFields();
            case BIDBIN:
                return LaunchAuctionRequest.getBidBinInfoFields();
            // NONE and COUNT both fall through to the buy-it-now titles.
            default:
                return LaunchAuctionRequest.getBinInfoFields();
        }
    }

    public void updateInfoCell(int buyType) {
        //Store the selected buy type (bid, bin, bid/bin or offer)
        this.type = buyType;
        // In marketplace mode the checkboxes follow the given bitmask; for example, BID|BIN checks
        // the bidding box and clears the offers box. Both boxes must exist, because setBoxChecked
        // does not check for null.
        if (isMarketPlace()) {
            setBoxChecked(AUCTION_BUY_TYPE.BID, buyType);
            setBoxChecked(AUCTION_BUY_TYPE.OFFER, buyType);
        }
        isPremiumAllowed();
        GroupedTitleTextFields infoField = infoField(buyType);
        //auction type tab only takes space for inventory vehicles
        backConstraint.constrainHeight(auctionTypeTab.getId(), isInventory ? estimatedSegmentHeight() : 0);
        //view the info fields are placed below; the trade date goes below the info fields
        View cellBelowTradeDate = isInventory && !isLivenet ? marketPlaceCheckBox : auctionTypeTab;
        // The date view hangs from the bottom of the selected group only, so the heights of the
        // hidden groups do not move the controls below.
        backConstraint.connect(dateView.getId(), ConstraintSet.TOP, infoField.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        constraintInfoFieldsSubviews(cellBelowTradeDate);
        //auction length goes below the tire cell if tires are required, otherwise below the trade date
        if (tiresRequired) {
            backConstraint.constrainHeight(tireView.getId(), titleDatePickerMinHeight());
            backConstraint.connect(auctionLenghtTab.getId(), ConstraintSet.TOP, tireView.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        } else {
            backConstraint.connect(auctionLenghtTab.getId(), ConstraintSet.TOP, dateView.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        }

        // Applied once after every edit, so the tire height, the length-tab anchor and the group
        // placement take effect together before visibility changes.
        backConstraint.applyTo(backView);
        int visibility = tiresRequired ? View.VISIBLE : View.INVISIBLE;
        tireView.setVisibility(visibility);
        // Shows only the group for this buy type; the checkbox row is visible only in marketplace
        // mode.
        setTextFieldsVisibility(buyType);
        setCheckboxesVisibility();
    }

    public int indexOfField(MKEditText field, int buyType) {
        // Finds the field by reference within the group for this buy type; returns -1 when the
        // field belongs to a different group or to the comments cell.
        GroupedTitleTextFields group = infoField(buyType);
        for (TitleTextField f : group.getFields()) {
            if (f.getTextField() == field) {
                return group.getFields().indexOf(f);
            }
        }
        return -1;
    }

    public int auctionBuySelection() {
        // Reads the bitmask back from the checkboxes. A checked bidding box gives BID|BIN and wins
        // over offers. Offers alone gives OFFER, and neither gives BIN. Outside marketplace mode
        // the answer is always BID.
        if (isMarketPlace()) {
            if (boxIsChecked(AUCTION_BUY_TYPE.BID)) {
                return AUCTION_BUY_TYPE.BID.intValue() | AUCTION_BUY_TYPE.BIN.intValue();
            } else if (boxIsChecked(AUCTION_BUY_TYPE.OFFER)) {
                return AUCTION_BUY_TYPE.OFFER.intValue();
            }
            return AUCTION_BUY_TYPE.BIN.intValue();
        }
        return AUCTION_BUY_TYPE.BID.intValue();
    }

    private boolean isMarketPlace() {
        // Marketplace mode means an inventory vehicle whose selected auction type is not LiveNet.
        return isInventory && !isLivenet;
    }

    public boolean tabIsAuctionLenght(RecyclerView recyclerView) {
        // Compares references so a caller can tell which tab's RecyclerView raised an event; the
        // same check is done for the type and network tabs below.
        return auctionLenghtTab.getSegmentedControl().getTabs() == recyclerView;
    }

    public boolean tabIsAuctionType(RecyclerView recyclerView) {
        return auctionTypeTab.getTabs() == recyclerView;
    }

    public boolean tabIsNetwork(RecyclerView recyclerView) {
        return networkTab.getSegmentedControl().getTabs() == recyclerView;
    }

    private void constraintInfoFieldsSubviews(View cellBelowTradeDate) {
        // Every group gets the same top anchor, side margins and its own measured height, so all
        // four sit in the same slot and overlap.
        for (GroupedTitleTextFields group : infoFields.allValues()) {
            backConstraint.connect(group.getId(), ConstraintSet.TOP, cellBelowTradeDate.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
            ConstraintUtility.constraintForView(backConstraint, ConstraintSet.LEFT, group, App.constants().Vertical_Margin());
            ConstraintUtility.constraintForView(backConstraint, ConstraintSet.RIGHT, group, App.constants().Vertical_Margin());
            backConstraint.constrainHeight(group.getId(), group.getViewHeight());
        }
    }

    //-----------------------------Checkboxes---------------------------------
    public CheckBox checkboxForBuyType(AUCTION_BUY_TYPE buyType) {
        // Returns null when the index from Auction.biddingTypes falls outside the boxes in the
        // marketplace row.
        int index = indexOfCheckboxForBuyType(buyType);
        if (index >= 0 && index < marketPlaceCheckBox.getViews().size()) {
            return marketPlaceCheckBox.getViews().get(index);
        }
        return null;
    }

    public int indexOfCheckboxForBuyType(AUCTION_BUY_TYPE buyType) {
        return Auction.biddingTypes().indexOfKey(buyType);
    }

    public void setBoxChecked(AUCTION_BUY_TYPE buyType, int type) {
        // The buy type must have a checkbox; a null result from checkboxForBuyType would throw
        // here, and the same holds for boxIsChecked.
        CheckBox bidCheckBox = checkboxForBuyType(buyType);
        bidCheckBox.setChecked(buyType.isOption(type));
    }

    public boolean boxIsChecked(AUCTION_BUY_TYPE buyType) {
        return checkboxForBuyType(buyType).isChecked();
    }

    public HorizontalCheckBoxViewGroup checkboxWithTitles(ArrayList<String> titles) {
        // Builds a themed horizontal checkbox row with one box per title, in the order given.
        HorizontalCheckBoxViewGroup checkboxViewGroup = new HorizontalCheckBoxViewGroup(context);
        checkboxViewGroup.itemPadding = App.constants().Horizontal_Margin();
        checkboxViewGroup.horizontalMargin = App.constants().Vertical_Margin();
        checkboxViewGroup.setObjects(titles);
        checkboxViewGroup.setTheme(AppTheme.lightBlueColorWithAlpha(1), AppTheme.lightBlueColorWithAlpha(1));
        return checkboxViewGroup;
    }
    //---------------------------------------------------------------------------------

    @Override
    public void setContstraints() {
        // Views must be added with IDs before any constraint can point to them. The order is
        // scrollView in contentView, backView in scrollView, then every control in backView.
        super.setContstraints();
        ViewUtility.addViewWithID(scrollView, contentView);
        ViewUtility.addViewWithID(backView, scrollView);
        ViewUtility.addViewWithID(dateView, backView);
        ViewUtility.addViewWithID(tireView, backView);
        ViewUtility.addViewWithID(networkTab, backView);
        ViewUtility.addViewWithID(auctionLenghtTab, backView);
        ViewUtility.addViewWithID(comments, backView);
        ViewUtility.addViewWithID(auctionTypeTab, backView);
        ViewUtility.addViewWithID(marketPlaceCheckBox, backView);
        addInfoFieldsSubviews();
        networkTab.getSegmentedControl().constraintSides();
        auctionLenghtTab.getSegmentedControl().constraintSides();
        auctionTypeTab.constraintSides();
        marketPlaceCheckBox.constraintLayout();
        // Starts empty rather than cloning backView. The info groups' tops and the length tab's
        // top are not set here; updateInfoCell adds those links to close the vertical chain.
        backConstraint = new ConstraintSet();
        // The scroll view is placed through the base class's constraintSet on contentView, which
        // is applied last.
        ConstraintUtility.constraintSidesForView(constraintSet, scrollView);
        backConstraint.constrainWidth(auctionTypeTab.getId(), viewWidth);
        backConstraint.constrainWidth(networkTab.getId(), viewWidth);
        backConstraint.constrainWidth(auctionLenghtTab.getId(), viewWidth);
        backConstraint.constrainHeight(auctionLenghtTab.getId(), Segment_Height());
        backConstraint.constrainHeight(networkTab.getId(), Segment_Height());
        backConstraint.constrainHeight(dateView.getId(), titleDatePickerMinHeight());
        backConstraint.constrainHeight(comments.getId(), CellEditText.estimatedHeight());
        // Vertical order is type tab, checkbox row, selected price group, date, tire view, auction
        // length, network and comments, with the comments pinned above a bottom margin.
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.TOP, auctionTypeTab, App.constants().Horizontal_Margin());
        backConstraint.centerHorizontally(auctionTypeTab.getId(), ConstraintSet.PARENT_ID);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.LEFT, marketPlaceCheckBox, 0);
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.RIGHT, marketPlaceCheckBox, 0);
        backConstraint.connect(marketPlaceCheckBox.getId(), ConstraintSet.TOP, auctionTypeTab.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        // For non-inventory vehicles the checkbox row gets zero height, so the price groups start
        // right under the type tab.
        backConstraint.constrainHeight(marketPlaceCheckBox.getId(), estimatedCheckBoxHeightForInventory());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.LEFT, dateView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.RIGHT, dateView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.LEFT, tireView, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.RIGHT, tireView, App.constants().Vertical_Margin());
        backConstraint.connect(tireView.getId(), ConstraintSet.TOP, dateView.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        backConstraint.centerHorizontally(auctionLenghtTab.getId(), ConstraintSet.PARENT_ID);
        backConstraint.connect(networkTab.getId(), ConstraintSet.TOP, auctionLenghtTab.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        backConstraint.centerHorizontally(networkTab.getId(), ConstraintSet.PARENT_ID);
        backConstraint.connect(comments.getId(), ConstraintSet.TOP, networkTab.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.LEFT, comments, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.RIGHT, comments, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(backConstraint, ConstraintSet.BOTTOM, comments, bottomMargin());
        backConstraint.applyTo(backView);
        constraintSet.applyTo(contentView);
    }

    @Override
    public void viewIsExpanded(CollapsingView collapsingView, boolean expanded) {
        // Only the tire view's height is recomputed from its estimate; expanding the date view
        // leaves its constraint height unchanged.
        if (collapsingView == tireView) {
            backConstraint.constrainHeight(collapsingView.getId(), collapsingView.estimatedHeight());
            backConstraint.applyTo(backView);
        }
        // Visibility is set again from the stored buy type and the current mode after any expand
        // or collapse.
        setTextFieldsVisibility(this.type);
        setCheckboxesVisibility();
    }

    @Override
    public void viewGroupDidSelectItemAtIndex(CollapsingView collapsingView, CheckboxView view, int index) {
        // Choosing a tire condition collapses the list; a selection in any collapsing view calls
        // the delegate.
        if (collapsingView == tireView) {
            collapsingView.setExpanded(false);
        }
        dispatchDelegateToUpdateAuctionStatus();
    }

    private void dispatchDelegateToUpdateAuctionStatus() {
        // Nothing happens when no delegate is set.
        if (delegate != null) {
            delegate.updateCanLaunchStatus();
        }
    }

    /**
     * Implemented by the host, which recomputes whether the auction can be launched after a tire
     * selection.
     */
    public interface UpdateDelegate {
        void updateCanLaunchStatus();
    }

    public int estimatedCheckBoxHeight(){
        return App.constants().Default_Row_Height();
    }

    public int estimatedCheckBoxHeightForInventory(){
        // Zero for non-inventory vehicles, which collapses the marketplace checkbox row in the
        // layout.
        return isInventory ? estimatedCheckBoxHeight() : 0;
    }

    public int estimatedSegmentHeight(){
        // Based on the type tab's current view size; updateInfoCell uses it as that tab's height
        // for inventory vehicles.
        return auctionTypeTab.getViewSize().getHeight();
    }

    public TitleSegmentedControl getNetworkTab() {
        return networkTab;
    }

    public TitleSegmentedControl getAuctionLenghtTab() {
        return auctionLenghtTab;
    }

    public CollapsingView getDateView() {
        return dateView;
    }

    public CellEditText getComments() {
        return comments;
    }

    /**
     * Values are 0, 1, 2 and 3 for the four price groups. COUNT (4) only bounds the loop in
     * createInfoFields. These values are not buy-type bitmasks; auctionOptionForField converts
     * between the two.
     */
    public enum INFO_FIELD {
        NONE(0),
        OFFER(1<<0),
        BID(1<<1),
        BIDBIN(3),
        COUNT(4);

        /**
         * Filled by the static block below once all constants exist; it serves valueOf(int).
         */
        private static HashMap<Integer, INFO_FIELD> map = new HashMap<>();

        private int value;

        INFO_FIELD(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        /**
         * Looks up a field by its int value and returns null for values with no constant, such as
         * 5. This overload is separate from the enum's built-in valueOf(String).
         */
        public static INFO_FIELD valueOf(int buyType) {
            return map.get(buyType);
        }

        static {
            // Every constant, COUNT included, is registered under its value.
            for (INFO_FIELD type : INFO_FIELD.values()) {
                map.put(type.value, type);
            }
        }
    }

    private static int bottomMargin(){
        // Space left below the comments cell at the end of the scroll content.
        return Constants.Dimen_80();
    }

    private int infoLabelColor(){
        return AppTheme.brightSilverColorWithAlpha(1);
    }

    private int infoTextColor(){
        // Price text and unselected tab text use light blue at 70% alpha; the text background uses
        // the same color at 20%, and borders use it at 50%.
        return AppTheme.lightBlueColorWithAlpha(.7f);
    }

    private int infoTextBackgroundColor(){
        return AppTheme.lightBlueColorWithAlpha(.2f);
    }

    private int controlThemeColor(){
        return AppTheme.brightBlueColorWithAlpha(1);
    }

    private int borderColor(){
        return AppTheme.lightBlueColorWithAlpha(.5f);
    }

    private int titleFont(){
        return AppTheme.XsmallBoldLabelFont();
    }

    public SegmentedControl getAuctionTypeTab() {
        return auctionTypeTab;
    }

    public HorizontalCheckBoxViewGroup getMarketPlaceCheckBox() {
        return marketPlaceCheckBox;
    }

    public void setTextFieldsVisibility(int buyType) {
        // infoField always resolves to one of the four groups, so exactly one group is visible and
        // the rest are INVISIBLE, which keeps their place in the layout.
        GroupedTitleTextFields group = infoField(buyType);
        for (GroupedTitleTextFields textFields : infoFields.allValues()) {
            textFields.setVisibility(textFields == group ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setCheckboxesVisibility(){
        // Marketplace mode alone decides whether the checkbox row is visible.
        if(isMarketPlace()){
            marketPlaceCheckBox.setVisibility(View.VISIBLE);
        }else{
            marketPlaceCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    public CollapsingView getTireView() {
        return tireView;
    }

    public boolean isPremiumAllowed(){
        // Reads the current lookup value on every call instead of caching it.
        return PBELoggedInUser.getInstance().CachedAppraisalLookups.IsPremiumAuctionAllowed();
    }

    public boolean isTiresRequired() {
        return tiresRequired;
    }

    public void setLivenet(boolean livenet) {
        isLivenet = livenet;
    }

    public void setLivenet(String type) {
        // Maps a tab title to its auction type; any title that does not map to LIVENET sets the
        // flag to false.
        AUCTION_TYPE auction = auctionTypeForTitle(type);
        isLivenet = auction == AUCTION_TYPE.LIVENET;
    }

    public boolean isLivenet(){
        return isLivenet;
    }

    private int titleDatePickerMinHeight(){
        // Height given to the collapsed date view and, when tires are required, to the tire view.
        return Constants.Dimen_60();
    }

    private int Segment_Height(){
        // Fixed height for the auction length and network tabs.
        return Constants.Dimen_100();
    }
}
