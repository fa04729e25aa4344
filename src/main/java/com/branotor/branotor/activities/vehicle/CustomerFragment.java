/*
 * Shows a customer-info section with a header, a segmented control of the vehicle's auction-type
 * titles, first- and last-name fields and a stock-number field. The selected tab decides which
 * fields are shown: the Appraisal tab shows the name fields, and every other tab shows the stock
 * number. updateWithVehicleData copies values from the shared vehicle into the fields.
 * saveCustomerInfoWithCompletion writes the fields back and, when the vehicle has a live inventory
 * id and a customer, sends the customer to the server. All views are created in createContentView,
 * so it must run before setContstraints or any other method that touches them.
 */
package com.branotor.branotor.activities.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.groupedviews.GroupedTextFields;
import com.branotor.branotor.genericviews.horizontalsegments.SegmentedControl;
import com.branotor.branotor.model.vehicle.Customer;
import com.branotor.branotor.model.vehicle.Details;
import com.branotor.branotor.model.vehicle.SaveVehicleCustomerRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class CustomerFragment extends BaseFragment<ConstraintLayout> implements ItemSelectRecyclerListener {

    /**
     * Inner layout that holds the header, the segmented control and both field groups; internalSet
     * positions those children, while the fragment's constraintSet only pins this view to the
     * sides of contentView.
     */
    private ConstraintLayout backView;

    private IconTextView headerView;

    private GroupedTextFields credentialsView;

    private GroupedTextFields stockNumberView;

    private SegmentedControl segmentedControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createContentView() {
        super.createContentView();
        // Header layout: vertical and horizontal app margins as insets, no spacing between icon
        // and title, a 24x24 icon from headerIconSize, and the title centred vertically and
        // aligned left.
        IconTextView.Parameters parameters = new IconTextView.Parameters();
        parameters.insets = new EdgeInsets(App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin(),
                App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin());
        parameters.interItemSpacing = 0;
        parameters.iconSize = headerIconSize();
        parameters.iconFramePosition = 7;
        parameters.iconVerticalAlignment = App.constants().Horizontal_Margin();
        parameters.textVerticalGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        contentView.setBackgroundColor(Color.WHITE);

        headerView = new IconTextView(context, parameters);
        headerView.getTitle().setText(PBEConstants.Customer_Info_STR());
        TextViewCompat.setTextAppearance(headerView.getTitle(), AppTheme.mediumBoldLabelFont());
        headerView.getTitle().setTextColor(AppTheme.blackBlueColorWithAlpha(1));
        headerView.setBackgroundColor(AppTheme.brightSilverColorWithAlpha(1));
        headerView.getImageView().setImageDrawable(Assets.Up_Arrow_Image_Icon());

        backView = new ConstraintLayout(context);

        credentialsView = new GroupedTextFields(context);
        // The placeholder order fixes the field indices: index 0 holds the first name and index 1
        // the last name, which firstNameText and lastNameText rely on.
        String [] placeholders = new String[] {PBEConstants.First_Name_STR(), PBEConstants.Last_Name_STR()};
        credentialsView.setTextFieldPlaceholders(placeholders);

        stockNumberView = new GroupedTextFields(context);
        String [] stockNumberPlaceholders = new String[] {PBEConstants.Customer_Stock_Number_STR()};
        stockNumberView.setTextFieldPlaceholders(stockNumberPlaceholders);

        segmentedControl = new SegmentedControl(context);
        MKRecyclerView.TabbarParameters tabParameters = new MKRecyclerView.TabbarParameters();
        tabParameters.selectedColor = AppTheme.blackBlueColorWithAlpha(1);
        tabParameters.deselectedColor = AppTheme.whiteBlueColorWithAlpha(1);
        segmentedControl.getViewController().updateParameters(tabParameters);
        segmentedControl.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));

        // Tab taps come back to this fragment through recyclerViewDidSelectItemAtIndexPath, which
        // switches the visible fields.
        segmentedControl.setTabListener(this);
        // setTabTitles reads the vehicle singleton, so a vehicle must already be loaded when the
        // content view is built.
        this.setTabTitles();

        // All views are added here, before setContstraints runs, because the ConstraintSet calls
        // there refer to them through getId().
        ViewUtility.addViewWithID(backView, contentView);
        ViewUtility.addViewWithID(headerView, backView);
        ViewUtility.addViewWithID(credentialsView, backView);
        ViewUtility.addViewWithID(segmentedControl, backView);
        ViewUtility.addViewWithID(stockNumberView, backView);

    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        segmentedControl.constraintSides();

        // Sizes and places the children inside backView: the header gets headerHeight, the
        // segmented control gets its own view size, and each field group gets its own height at
        // GroupedTextFields.estimatedWidth. All three are centred horizontally.
        ConstraintSet internalSet = new ConstraintSet();
        internalSet.constrainHeight(headerView.getId(), this.headerHeight());
        internalSet.constrainWidth(segmentedControl.getId(), segmentedControl.getViewSize().getWidth());
        internalSet.constrainHeight(segmentedControl.getId(), segmentedControl.getViewSize().getHeight());
        internalSet.constrainHeight(credentialsView.getId(), credentialsView.getViewHeight());
        internalSet.constrainWidth(credentialsView.getId(), GroupedTextFields.estimatedWidth());
        internalSet.constrainHeight(stockNumberView.getId(), stockNumberView.getViewHeight());
        internalSet.constrainWidth(stockNumberView.getId(), GroupedTextFields.estimatedWidth());

        internalSet.centerHorizontally(segmentedControl.getId(), ConstraintSet.PARENT_ID);
        internalSet.centerHorizontally(credentialsView.getId(), ConstraintSet.PARENT_ID);
        internalSet.centerHorizontally(stockNumberView.getId(), ConstraintSet.PARENT_ID);


        // Only backView belongs to the fragment-level set; the children are placed through
        // internalSet below.
        ConstraintUtility.constraintSidesForView(this.constraintSet,
                backView);
        ConstraintUtility.constraintForView(internalSet,
                ConstraintSet.TOP,
                headerView,
                0);
        ConstraintUtility.constraintForView(internalSet,
                ConstraintSet.START,
                headerView,
                0);
        ConstraintUtility.constraintForView(internalSet,
                ConstraintSet.END,
                headerView,
                0);
        internalSet.connect(segmentedControl.getId(),
                ConstraintSet.TOP,
                headerView.getId(),
                ConstraintSet.BOTTOM,
                spacerHeight());
        // Both field groups hang from the segmented control with the same gap, so they share one
        // slot; once setFieldsVisibilityIsAppraisal has run, only one of them is visible there.
        internalSet.connect(credentialsView.getId(),
                ConstraintSet.TOP,
                segmentedControl.getId(),
                ConstraintSet.BOTTOM,
                spacerHeight());
        internalSet.connect(stockNumberView.getId(),
                ConstraintSet.TOP,
                segmentedControl.getId(),
                ConstraintSet.BOTTOM,
                spacerHeight());
        // internalSet lays out backView's children, then the outer set places backView within
        // contentView.
        internalSet.applyTo(backView);
        constraintSet.applyTo(contentView);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden group takes no layout space in the slot the two
     * groups share.
     */
    public void setFieldsVisibilityIsAppraisal(boolean isAppraisal) {
        stockNumberView.setVisibility(isAppraisal  ? View.GONE: View.VISIBLE);
        credentialsView.setVisibility(isAppraisal ? View.VISIBLE: View.GONE);
    }

    /**
     * Visibility follows the currently selected tab. Details and customer values are copied only
     * when those objects are non-null, and the fields can take focus only while the vehicle is
     * editable.
     */
    public void updateWithVehicleData() {
        setFieldsVisibilityIsAppraisal(this.isAppraisals());
        if (vehicle().getDetails() != null) {
            stockText().setText(vehicle().getDetails().getStockNumber());
            stockText().setFocusable(this.vehicle().isEditable());
        }
        if (vehicle().getCustomer() != null) {
            firstNameText().setText(vehicle().getCustomer().getFirstName());
            lastNameText().setText(vehicle().getCustomer().getLastName());
            firstNameText().setFocusable(this.editable());
            lastNameText().setFocusable(this.editable());
        }
    }



    public void setTabTitles() {
        // The icon size is Dimen_200 wide by the segmented-control height, and the tab count
        // passed equals the number of titles. Index 0 is preselected, so the screen opens in
        // appraisal mode only when Appraisal is the first title.
        ArrayList<String> tabTitles = this.vehicle().auctionTypeTitles();
        Size icnoSize = new Size(Constants.Dimen_200(), App.constants().Segmented_Control_Height());
        this.segmentedControl.setTabTitles(tabTitles, icnoSize, tabTitles.size());
        this.segmentedControl.getTabBarAdapter().setSelectedIndex(0);
    }

    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }

    public GroupedTextFields getStockNumberView() {
        return stockNumberView;
    }

    public GroupedTextFields getCredentialsView() {
        return credentialsView;
    }

    private EditText stockText() {
        // The stock group has a single field, at index 0.
        return this.stockNumberView.getEditTexts().get(0).getEditText();
    }

    private EditText firstNameText() {
        return this.credentialsView.getEditTexts().get(0).getEditText();
    }

    private EditText lastNameText() {
        return this.credentialsView.getEditTexts().get(1).getEditText();
    }

    private boolean editable() {
        return vehicle().isEditable();
    }

    public IconTextView getHeaderView() {
        return headerView;
    }

    /**
     * Static so the header height can be read without an instance; setContstraints uses it for the
     * header's height constraint.
     */
    public static int headerHeight() {
        return Constants.Dimen_52();
    }


    // MARK: - ItemSelectRecyclerListener

    @Override
    public void recyclerViewDidSelectItem(RecyclerView recylerView, Object text) {
    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object text, Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object text, IndexPath indexPath) {
        // Compares the tapped tab's title with the Appraisal title; every other title shows the
        // stock-number field instead.
        boolean isAppraisal = text.equals(PBEConstants.Appraisal_STR());
        this.setFieldsVisibilityIsAppraisal(isAppraisal);
    }

    //MARK: - private functions

    public Boolean isAppraisals() {
        // Checks whether the Appraisal title's position in the titles list equals the selected tab
        // index. For example, with titles [X, Appraisal] and index 1 selected, the result is true.
        // When Appraisal is absent, indexOf gives -1, so no tab at a non-negative index counts as
        // appraisal.
        return vehicle().auctionTypeTitles().indexOf(PBEConstants.Appraisal_STR()) == this.getSegmentedControl()
                .getTabBarAdapter().getSelectedIndex();
    }

    /**
     * Every read and write in this fragment goes through the vehicle held by the PBEVehicle
     * singleton.
     */
    private Vehicle vehicle() {
        return PBEVehicle.getInstance().getVehicle();
    }

    //MARK: - public specific
    public void saveCustomerInfoWithCompletion(SuccessCallback callback) {
        // A read-only vehicle reports success right away, without reading the fields or calling
        // the server.
        if (!vehicle().isEditable()) {
            callback.onResponse(true);
            return;
        }

        String stockNumber = stockText().getText().toString();
        String first = firstNameText().getText().toString();
        String last = lastNameText().getText().toString();
        // The appraisal path needs both names to be non-empty. If either is blank, control falls
        // to the else branch even in appraisal mode, and that branch clears the customer. For
        // example, first "Ann" with an empty last name stores only the stock number.
        if (this.isAppraisals() && (first.length() > 0 && last.length() > 0)) {
            if (vehicle().getCustomer() == null) {
                vehicle().setCustomer(new Customer());
            }
            vehicle().getCustomer().setFirstName(first);
            vehicle().getCustomer().setLastName(last);
        } else {
            // An empty stock number leaves any existing details untouched.
            if (stockNumber.length() > 0) {
                if (vehicle().getDetails() == null) {
                    vehicle().setDetails(new Details());
                }
                vehicle().getDetails().setStockNumber(stockNumber);
            }
            // Clearing the customer here means the check below sends no customer request on this
            // path.
            vehicle().setCustomer(null);
        }

        long id = vehicle().getLiveInventoryId();
        // An id of 0 skips the network call entirely, and the callback reports success.
        if (id != 0) {
            if (vehicle().getCustomer() != null) {
                SaveVehicleCustomerRequest customerRequest = new SaveVehicleCustomerRequest();
                customerRequest.setLiveInventoryId(id);
                customerRequest.setCustomer(vehicle().getCustomer());
                // The callback's boolean mirrors this request: true on success, false on failure.
                PBEServerController.saveCustomer(customerRequest, new ServiceCallback<SaveVehicleResponse>() {

                    @Override
                    public void onSuccess(SaveVehicleResponse response) {
                        callback.onResponse(true);
                    }

                    @Override
                    public void onFailure(Error error) {
                        callback.onResponse(false);
                    }
                });
            } else {
                callback.onResponse(true);
            }


        } else {
            callback.onResponse(true);
        }
    }

    /**
     * Gap between the header, the segmented control and the field groups.
     */
    private int spacerHeight() {
        return Constants.Dimen_32();
    }

    public Size headerIconSize() {
        return new Size(Constants.Dimen_24(), Constants.Dimen_24());
    }
}
