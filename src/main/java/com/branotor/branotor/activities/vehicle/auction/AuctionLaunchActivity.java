/*
 * Collects the settings for launching a vehicle auction and sends them to the server as one
 * LaunchAuctionRequest. Defaults go in at creation, and each tab selection, checkbox toggle, date
 * pick or finished text edit writes its value into that shared request. After every such change
 * the request is checked, and the header's launch button is shown only when the check passes and
 * the vehicle reports it is ready. Pressing the button runs the same check, then posts the request
 * and opens the auction detail screen on success.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.headers.Auctionheaderfragment;
import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.DatePickerFragment;
import com.branotor.branotor.genericviews.TitleTextField;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.groupedviews.GroupedTitleTextFields;
import com.branotor.branotor.genericviews.horizontalsegments.CheckboxSelectListener;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalViewGroup;
import com.branotor.branotor.genericviews.textedit.MKEditText;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.auction.LaunchAuctionRequest;
import com.branotor.branotor.model.auction.LaunchAuctionResponse;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AuctionLaunchActivity extends HeaderFooterActivity<Auctionheaderfragment, AuctionLaunchFragment, EmptyFragment> implements
	                                                                                                           NavigationDelegate, AuctionLaunchFragment.UpdateDelegate, ItemSelectRecyclerListener, DatePickerFragment.DateSelectDelegate, MKEditText.TextDelegate, CheckboxSelectListener
{

	/**
	 * Lowest start bid the launch check accepts, in the same units as auction.StartBid.
	 */
	private static final int    MIN_START_BID   = 100;
	private static final String DATE_PICKER_TAG = "DATE_PICKER_TAG";
	
	/**
	 * Single request object that every handler writes into; launchAuction posts it with whatever
	 * values it holds at that moment.
	 */
	LaunchAuctionRequest auction;

	/**
	 * Read once when the activity is constructed. It picks the bid-field group, the reserve rule
	 * and the auction type for the life of the screen.
	 */
	Boolean isInventory = PBEVehicle.getInstance().getVehicle().isInventory();

	/**
	 * The request exists before super.onCreate, and its inventory id and Livenet flag are filled
	 * first. The three default setters run afterwards because they write into contentFragment's
	 * text fields, which createViews assigns.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		auction = new LaunchAuctionRequest();
		auction.LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
		auction.IsLivenet = isInventory;

		super.onCreate(savedInstanceState);
		setDefaultBidValues();
		setDefaultOfferValues();
		setDefaultBidOfferValues();
	}
	
	/**
	 * Header height is the navigation bar plus a 64-dimension header view. It is static so other
	 * classes can reuse the same value.
	 */
	public static int navHeaderHeight()
	{
		return App.constants().Nav_Bar_Height() + Constants.Dimen_64();
	}

	@Override protected int headerHeight()
	{
		return AuctionLaunchActivity.navHeaderHeight();
	}

	@Override protected int footerHeight()
	{
		return 0;   // no footer
	}

	/**
	 * Builds the header, content and empty footer fragments and registers this activity as the
	 * listener for the tabs, text fields, marketplace checkbox and update delegate. The header's
	 * next button is hidden, and the header's own button becomes the launch action.
	 */
	@Override protected void createViews()
	{
		headerFragment = BaseFragment.newInstance(Auctionheaderfragment.class, this);
		headerFragment.setNavigationDelegate(this);
		headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
		headerFragment.getNavigationBar().getTitleLabel().setText(PBEVehicle.getInstance().getVehicle().attributedVehicleDetails());

		contentFragment = BaseFragment.newInstance(AuctionLaunchFragment.class, this);
		footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);

		contentFragment.getNetworkTab().getSegmentedControl().setTabListener(this);
		contentFragment.getAuctionLenghtTab().getSegmentedControl().setTabListener(this);
		contentFragment.getAuctionTypeTab().setTabListener(this);
		contentFragment.setTextFieldDelegate(this);
		contentFragment.getMarketPlaceCheckBox().setDelegate(this);
		((AuctionLaunchFragment)contentFragment).delegate = this;

		// Each tap opens a new date picker, which reports the chosen date back through
		// didChangeDate(Date).
		contentFragment.getDateView().getButton().setOnClickListener(view -> {
			DatePickerFragment datePickerFragment = new DatePickerFragment();
			datePickerFragment.setDelegate(this);
			datePickerFragment.show(getSupportFragmentManager(), DATE_PICKER_TAG);
		});
		headerFragment.getHeaderView().getButton().setOnClickListener(view -> launchAuctionPressed());

	}

	/**
	 * Brings the fragment in line with the current request each time the screen starts. Titles for
	 * both option views, the Livenet tab, the info cell and the checkboxes all follow
	 * auctionType() and the current buy selection.
	 */
	@Override protected void onStart()
	{
		super.onStart();
		contentFragment.updateCurrentTitlesForOptionView(true, auctionType());
		contentFragment.updateCurrentTitlesForOptionView(false, auctionType());
		contentFragment.setLivenet(auction.IsLivenet);
		contentFragment.updateAuctionTab(auctionType());
		contentFragment.setScrollButtonsVisibility();
		contentFragment.updateInfoCell(contentFragment.auctionBuySelection());
		contentFragment.setCheckboxesVisibility();
		setLaunchButtonEnabled();
	}

	/**
	 * Back leaves the whole flow rather than going one screen back.
	 */
	@Override public void backPressed()
	{
		popToRoot();
	}

	/**
	 * Nothing happens here; the next button is hidden in createViews.
	 */
	@Override public void nextPressed()
	{

	}

	@Override public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object o)
	{

	}

	@Override public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object o, Integer index)
	{

	}

	/**
	 * Auction lengths are cached per auction type, so the index is read from the list for the
	 * current type. Example: index 0 picks the first length in minutes for APPRAISALS when the
	 * vehicle is not inventory. A missing list leaves the current length unchanged.
	 */
	private void setSelectedLengthForIndex(Integer index)
	{
		ArrayList lengthArray = ((PBEPairArray)PBELoggedInUser.getInstance().CachedAppraisalLookups.getAuctionLengthsArray().objectForKey(auctionType())).allValues();
		if(lengthArray!=null)
		{
			auction.AuctionLengthInMinutes = (Integer)lengthArray.get(index);
		}
	}

	/**
	 * Uses the fragment's title at that index as the group name, and keeps the previous group if
	 * no title comes back.
	 */
	private void setSelectedNetworkForIndex(Integer index)
	{
		String group = contentFragment.networkTitleForIndex(index);
		if (group != null)
		{
			auction.MobileAuctionGroup = group;
		}
	}

	/**
	 * Only String items are handled, and the tapped recycler view decides which value changes.
	 * Changing the auction type flips Livenet and Marketplace as opposites, refreshes the option
	 * titles for the new type and resets the length to index 0, because the length list differs
	 * per type.
	 */
	public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object o, IndexPath indexPath)
	{
		if (o instanceof String)
		{
			if (contentFragment.tabIsAuctionLenght(recyclerView))
			{
				setSelectedLengthForIndex(indexPath.row);
			}
			else if (contentFragment.tabIsNetwork(recyclerView))
			{
				setSelectedNetworkForIndex(indexPath.row);
			}
			else if (contentFragment.tabIsAuctionType(recyclerView))
			{
				contentFragment.setLivenet(o.toString());
				auction.IsLivenet = contentFragment.isLivenet();
				auction.IsMarketplace = !auction.IsLivenet;
				contentFragment.updateInfoCell(contentFragment.auctionBuySelection());
				contentFragment.updateCurrentTitlesForOptionView(true, auctionType());
				setSelectedLengthForIndex(0); // the new titles show the first length selected
			}
			setLaunchButtonEnabled();
		}
	}

	public void didChangeDate(DatePicker view, int year, int month, int day)
	{
	}

	public void didChangeDate(Date date)
	{
		setAuctionDate(date);
	}

	/**
	 * Replaces the formatted amount with its bare number when editing starts, so the user edits
	 * digits only. A value of 0 becomes an empty field instead of "0".
	 */
	private void setTextToNumber(MKEditText editField)
	{
		int cents = StringUtility.positiveNumValue(editField.getText());
		String resultText = Integer.toString(cents);
		resultText = resultText.equals("0") ? "" : resultText;
		editField.getEditText().setText(resultText);
	}

	/**
	 * The comments field holds free text and is left untouched.
	 */
	public void textFieldDidBeginEditing(MKEditText editField)
	{
		if (contentFragment.getComments() != editField)
		{
			setTextToNumber((editField));
		}
	}

	public void textFieldDidEndEditing(MKEditText editField)
	{
		processEndEditing(editField);
	}

	public void textFieldDidReturn(MKEditText editField)
	{
		processEndEditing(editField);
	}

	/**
	 * Comments are stored raw and return early, so they never trigger the launch-button check. For
	 * amounts, the buy selection and the field's index choose the target: BID together with OFFER
	 * uses the bid-offer layout, OFFER alone uses the offer layout, BID alone uses the bid layout,
	 * and any other selection stores the value as the buy-it-now price.
	 */
	private void processEndEditing(MKEditText editField)
	{
		if (contentFragment.getComments() == editField)
		{
			auction.Comments = editField.getText();
			return;
		}
		int currentAuctionType = contentFragment.auctionBuySelection();
		int fieldIndex = contentFragment.indexOfField(editField,currentAuctionType);
		int cents = StringUtility.positiveNumValue(editField.getText());
		if (AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(currentAuctionType) && AuctionEnums.AUCTION_BUY_TYPE.OFFER.isOption(currentAuctionType))
		{
			// A reserve at or below the start bid is still stored and shown; the alert only warns.
			// Example: with a start bid of 5000, entering 5000 keeps Reserve at 5000 and shows the
			// invalid-reserve message.
			if (fieldIndex == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.RESERVE.intValue())
			{
				auction.Reserve = cents;
				editField.setTextWithoutValidation(NumberUtility.formattedAmount(cents));
				if (cents <= auction.StartBid)
				{
					ActivityUtility.OKAlert(this, PBEConstants.Invalid_STR(), PBEConstants.Reserve_Invalid_Message_STR());
				}
			}

			else
			{
				updateBidOfferAmount(cents, fieldIndex);
			}
		}
		else if (AuctionEnums.AUCTION_BUY_TYPE.OFFER.isOption(currentAuctionType))
		{
			updateOfferAmount(cents, fieldIndex);
		}
		else if (AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(currentAuctionType))
		{
			if (fieldIndex == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.RESERVE.intValue())
			{
				auction.Reserve = cents;
				editField.setTextWithoutValidation(NumberUtility.formattedAmount(cents));
				if (cents <= auction.StartBid)
				{
					ActivityUtility.OKAlert(this, PBEConstants.Invalid_STR(), PBEConstants.Reserve_Invalid_Message_STR());
				}
			}

			else
			{
				updateBidAmount(cents, fieldIndex, auction.IsLivenet);
			}
		}
		else
		{
			auction.BuyItNowPrice = cents;
			editField.setTextWithoutValidation(NumberUtility.formattedAmount(cents));
		}
		setLaunchButtonEnabled();
	}

	/**
	 * Runs the same check as the button visibility, with a missing-info alert on failure, before
	 * anything is sent.
	 */
	private void launchAuctionPressed()
	{
		ActivityUtility.dismissKeyboard(this);
		if (!canLaunchAuction())
		{
			ActivityUtility.OKAlert(this, PBEConstants.Missing_Info_STR(), PBEConstants.Launch_Auction_Fail_Message_STR());
		}
		else
		{
			launchAuction();
		}
	}

	/**
	 * self keeps a reference to the activity, because inside the anonymous callback `this` is the
	 * callback and cannot be passed to Toast. The spinner is hidden on every outcome.
	 */
	public void launchAuction()
	{
		spinner.show();
		AuctionLaunchActivity self = this;

		PBEServerController.launchAuction(auction, new ServiceCallback<LaunchAuctionResponse>()
		{
			public void onSuccess(LaunchAuctionResponse result)
			{
				// A successful response copies the returned status info onto the shared vehicle
				// details before the detail screen opens, so that screen sees the new status.
				if (result != null && result.success)
				{
					spinner.hide();
					PBEVehicle.getInstance().getVehicle().getDetails().setStatusInfo(result.StatusInfo);
					Toast.makeText(self, PBEConstants.Launch_Auction_Success_Title_STR(), Toast.LENGTH_LONG).show();
					pushActivityToStack(AuctionDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.NONE);
				}
				else
				{
					spinner.hide();
					// A null result falls back to the generic error text; otherwise the server's
					// own message is shown.
					Toast.makeText(self, result != null ? result.messageInfo : PBEConstants.Generic_Error_Message_STR(), Toast.LENGTH_LONG).show();
				}
			}

			public void onFailure(Error error)
			{
				// A failure shows the generic error message.
				spinner.hide();
				Toast.makeText(self, PBEConstants.Generic_Error_Message_STR(), Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Stores the date and shows it on the date button with the full weekday and month names.
	 */
	private void setAuctionDate(Date date)
	{
		auction.ExpectedDate = date;
		String formattedDateString = DateUtility.dateStringWithFormat(auction.ExpectedDate, "EEEE, MMMM dd, yyyy");
		contentFragment.getDateView().getButton().setText(formattedDateString);
	}

	private void setTireCondition()
	{
		// Appending "" turns the button's CharSequence into a String.
		auction.TiresOverallCondition = contentFragment.getTireView().getButton().getText() + "";
	}

	/**
	 * Besides checking, this dismisses the keyboard and copies the tire text into the request
	 * whenever tires are required. It fails fast when length, group, date or a required tire
	 * condition is missing. The buy-type checks then run in order and each later match overwrites
	 * the result. Example: BID with BIN first gets the bid check, then BIN's price-only check,
	 * then the combined rule that needs a valid reserve, a start bid of at least MIN_START_BID and
	 * a positive price.
	 */
	private boolean canLaunchAuction()
	{
		boolean buyItNowSuccess = false;
		ActivityUtility.dismissKeyboard(this);

		if (contentFragment.isTiresRequired())
		{
			setTireCondition();
		}

		if (auction.AuctionLengthInMinutes == null || auction.MobileAuctionGroup == null || auction.MobileAuctionGroup.length() == 0 || auction.ExpectedDate == null || !hasTires())
		{
			return false;
		}
		String group = auction.MobileAuctionGroup;
		if (group == null)
		{
			return false;
		}

		int currentAuctionType = contentFragment.auctionBuySelection();

		// A reserve is enforced only for inventory vehicles, and only when the cached lookups say
		// it is required.
		boolean reserveRequired = PBELoggedInUser.getInstance().CachedAppraisalLookups.isReserveRequired() && isInventory;
		boolean validAuctionAmount = auction.StartBid >= AuctionLaunchActivity.MIN_START_BID;
		// when a reserve is required, it has to be above the start bid
		boolean validReserve = !(reserveRequired && auction.StartBid >= auction.Reserve);
		if (AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(currentAuctionType) || AuctionEnums.AUCTION_BUY_TYPE.OFFER.isOption(currentAuctionType) || AuctionEnums.AUCTION_BUY_TYPE.BIN.isOption(currentAuctionType))
		{
			buyItNowSuccess = AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(currentAuctionType) && validReserve && validAuctionAmount;
		}
		if (AuctionEnums.AUCTION_BUY_TYPE.OFFER.isOption(currentAuctionType))
		{
			buyItNowSuccess = auction.MinimumOfferAmount > 0 && auction.BuyItNowPrice > 0;
		}

		if (AuctionEnums.AUCTION_BUY_TYPE.BIN.isOption(currentAuctionType))
		{
			buyItNowSuccess = auction.BuyItNowPrice > 0;
		}

		if (AuctionEnums.AUCTION_BUY_TYPE.BID.isOption(currentAuctionType) && AuctionEnums.AUCTION_BUY_TYPE.BIN.isOption(currentAuctionType))
		{
			buyItNowSuccess = validReserve && validAuctionAmount && auction.BuyItNowPrice > 0;
		}

		// For non-inventory vehicles with a positive reserve, the buy-type result is ignored and
		// only the start bid is compared with the reserve. Example: Reserve 5000 and StartBid 3000
		// return true.
		if (isInventory || auction.Reserve <= 0)
			return buyItNowSuccess;

		return auction.StartBid < auction.Reserve;
	}

	/**
	 * Runs after every edit and toggle. Because of the short-circuit, canLaunchAuction and its
	 * keyboard and tire side effects run only when the vehicle reports it is ready. The launch
	 * button and the header title are shown alternately.
	 */
	private void setLaunchButtonEnabled()
	{
		boolean hasRequiredAuctionInfo = PBEVehicle.getInstance().getVehicle().isReadyForLaunchAuction();
		boolean canLaunch = hasRequiredAuctionInfo && canLaunchAuction();
		headerFragment.getHeaderView().getButton().setVisibility(canLaunch ? View.VISIBLE : View.INVISIBLE);
		headerFragment.getHeaderView().getTitle().setVisibility(canLaunch ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Sets today's date, the first length, the first network and the first cached buy group; that
	 * last step overwrites the network chosen just before. A NullPointerException anywhere in the
	 * chain ends the remaining defaults without any message.
	 */
	private void setDefaultBidValues()
	{
		try
		{
			Date currentDate = Calendar.getInstance().getTime();
			setAuctionDate(currentDate);
			setSelectedLengthForIndex(0);
			setSelectedNetworkForIndex(0);
			auction.MobileAuctionGroup = (String)((PBEPair)PBELoggedInUser.getInstance().CachedAppraisalLookups.getMyBuyGroups().get(0)).getFirst();

			// Inventory vehicles get the minimum start bid in both the plain bid group and the
			// bid-with-BIN group. Other vehicles start from the store's default holdback in the
			// holdback field, which also raises the start bid above it.
			if (isInventory)
			{
				int minStartBid = LaunchAuctionRequest.minStartBid();
				updateBidAmount(minStartBid, LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.BID.intValue(), true);
				updateBidAmount(minStartBid, LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.BID.intValue(), false);
			}
			else
			{
				int defaultBid = PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreDefinition().DefaultHoldback;
				updateBidAmount(defaultBid, LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.HOLDBACK_BIN.intValue(), false);
			}
		}
		catch (NullPointerException ignored)
		{

		}
	}

	private void setDefaultOfferValues()
	{
		updateOfferAmount(0, LaunchAuctionRequest.AUCTION_INFO_FIELD_OFFER.BIN.intValue());
	}

	private void setDefaultBidOfferValues()
	{
		int minStartBid = LaunchAuctionRequest.minStartBid();
		updateBidOfferAmount(minStartBid, LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.BID.intValue());
	}

	/**
	 * Amounts are truncated to whole hundreds, so 12399 becomes 12300. Inventory vehicles outside
	 * plain-bid mode use the BIDBIN field group, and there the HOLDBACK_BIN index holds the
	 * buy-it-now price instead of the holdback. The start bid is floored at Holdback plus
	 * minStartBid() only when the holdback or bid is set; a BIN-only change keeps the floor at 0.
	 * The bid field is always redrawn from auction.StartBid.
	 */
	private void updateBidAmount(int cents, int infoField, boolean isPlainBid)
	{
		int cleanedCents = cents / 100 * 100;
		GroupedTitleTextFields contentFields = (isInventory && !isPlainBid ? contentFragment.infoField(AuctionLaunchFragment.INFO_FIELD.BIDBIN) : contentFragment.infoField(AuctionLaunchFragment.INFO_FIELD.BID));
		int minStartBid = 0;

		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.HOLDBACK_BIN.intValue())
		{
			if (!isPlainBid && isInventory)
			{
				auction.BuyItNowPrice = cleanedCents;
			}
			else
			{
				auction.Holdback = cleanedCents;
				minStartBid = auction.Holdback + LaunchAuctionRequest.minStartBid();
			}

			TitleTextField contentField = contentFields.getFields().get(infoField);
			contentField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(cleanedCents));
		}
		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.BID.intValue())
		{
			auction.StartBid = cleanedCents;
			minStartBid = auction.Holdback + LaunchAuctionRequest.minStartBid();
		}

		if (auction.StartBid < minStartBid)
		{
			auction.StartBid = minStartBid;
		}
		TitleTextField contentField = contentFields.getFields().get(LaunchAuctionRequest.AUCTION_INFO_FIELD_BID.BID.intValue());
		contentField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(auction.StartBid));
	}

	/**
	 * When the buy-it-now price is set, the minimum offer is raised to at least 90% of it.
	 * Example: BIN 20000 gives a threshold of 18000, so an offer of 15000 becomes 18000. Editing
	 * the offer itself leaves the threshold at 0, so no floor applies then.
	 */
	private void updateOfferAmount(int cents, int infoField)
	{
		int cleanedCents = cents / 100 * 100;
		GroupedTitleTextFields contentFields = contentFragment.infoField(AuctionLaunchFragment.INFO_FIELD.OFFER);
		double threshold = 0;
		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_OFFER.BIN.intValue())
		{
			auction.BuyItNowPrice = cleanedCents;
			threshold = auction.BuyItNowPrice * 0.9;
			TitleTextField contentField = contentFields.getFields().get(infoField);
			contentField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(cleanedCents));
		}

		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_OFFER.OFFER.intValue())
		{
			auction.MinimumOfferAmount = cleanedCents;
		}

		if (auction.MinimumOfferAmount < threshold)
		{
			auction.MinimumOfferAmount = (int)threshold;
		}

		TitleTextField contentField = contentFields.getFields().get(LaunchAuctionRequest.AUCTION_INFO_FIELD_OFFER.OFFER.intValue());
		contentField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(auction.MinimumOfferAmount));
	}

	/**
	 * Writes into the same OFFER field group with the bid-offer indexes and applies the same 90%
	 * offer floor when the BIN changes. The BID index matches neither branch, so the start bid is
	 * not changed here, and the bid field only shows the current auction.StartBid.
	 */
	private void updateBidOfferAmount(int cents, int infoField)
	{
		int cleanedCents = cents / 100 * 100;
		GroupedTitleTextFields contentFields = contentFragment.infoField(AuctionLaunchFragment.INFO_FIELD.OFFER);
		double threshold = 0;
		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.BIN.intValue())
		{
			auction.BuyItNowPrice = cleanedCents;
			threshold = auction.BuyItNowPrice * 0.9;
			TitleTextField bidOfferField = contentFields.getFields().get(infoField);
			bidOfferField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(cleanedCents));
		}

		if (infoField == LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.OFFER.intValue())
		{
			auction.MinimumOfferAmount = cleanedCents;
		}

		if (auction.MinimumOfferAmount < threshold)
		{
			auction.MinimumOfferAmount = (int)threshold;
		}

		TitleTextField bidField = contentFields.getFields().get(LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.BID.intValue());
		bidField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(auction.StartBid));

		TitleTextField offerField = contentFields.getFields().get(LaunchAuctionRequest.AUCTION_INFO_FIELD_BID_OFFER.OFFER.intValue());
		offerField.getTextField().setTextWithoutValidation(NumberUtility.formattedAmount(auction.MinimumOfferAmount));
	}

	/**
	 * Non-inventory vehicles are always APPRAISALS whatever IsLivenet holds. Inventory vehicles
	 * split into Livenet and Marketplace by the request's flag.
	 */
	private AuctionEnums.AUCTION_TYPE auctionType()
	{
		if(!isInventory)
		{
			return AuctionEnums.AUCTION_TYPE.APPRAISALS;
		}
		else if(auction.IsLivenet)
		{
			return AuctionEnums.AUCTION_TYPE.LIVENET;
		}
		else
		{
			return AuctionEnums.AUCTION_TYPE.MARKETPLACE;
		}
	}

	/**
	 * Bid and offer checkboxes exclude each other. Toggling either one sets its flag from the
	 * checkbox, sets the other flag to the opposite and unchecks the other box. Example:
	 * unchecking bid leaves AllowBidding false and AllowOffers true, while the offer box stays
	 * unchecked.
	 */
	@Override public void viewGroupDidSelectItemAtIndex(HorizontalViewGroup viewGroup, CheckBox selectedView, int index)
	{
		int currentBuySelection = contentFragment.indexOfCheckboxForBuyType(AuctionEnums.AUCTION_BUY_TYPE.BID);
		if (index == currentBuySelection)
		{
			auction.AllowBidding = selectedView.isChecked();
			auction.AllowOffers  = !(auction.AllowBidding); // always allow Offers, unless AllowBidding is selected...
			CheckBox offerCheckBox = contentFragment.checkboxForBuyType(AuctionEnums.AUCTION_BUY_TYPE.OFFER);
			offerCheckBox.setChecked(false);
		}
		else
		{
			// Set Boolean value of allowing offers
			auction.AllowOffers = selectedView.isChecked();
			auction.AllowBidding = !(auction.AllowOffers);
			CheckBox bidCheckBox = contentFragment.checkboxForBuyType(AuctionEnums.AUCTION_BUY_TYPE.BID);
			bidCheckBox.setChecked(false);
		}
		contentFragment.updateInfoCell(contentFragment.auctionBuySelection());
		setLaunchButtonEnabled();
	}

	public boolean requiresTireCondition()
	{
		return (PBELoggedInUser.getInstance().CachedAppraisalLookups.tireConditionRequired());
	}
	
	/**
	 * Passes when the cached lookups do not require a tire condition; otherwise the stored
	 * condition must be non-null and non-empty.
	 */
	public boolean hasTires()
	{
		return !requiresTireCondition() || (auction.TiresOverallCondition != null && auction.TiresOverallCondition.length() > 0);
	}

	/**
	 * Lets the fragment ask for the launch button to be checked again after its own changes.
	 */
	@Override public void updateCanLaunchStatus()
	{
		setLaunchButtonEnabled();
	}
}
