/*
 * Builds the screen where a vehicle VIN is either typed in and decoded or scanned with the camera.
 * createContentView constructs and styles every view but attaches none of them. setContstraints
 * then nests the views and positions them. It must run after createContentView, because it reads
 * the fields that method assigns. The decode field, an "OR" label and the scan button sit inside a
 * fixed-size card (backView), which is centred on a translucent dark backdrop. A home button sits
 * top-left, an info line sits just above the card and a call footer sits at the bottom. The
 * getters expose the interactive views to the code that hosts the fragment.
 */
package com.branotor.branotor.activities.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.EditTextButtonView;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.genericviews.SingleImageButtonView;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class VehicleVinFragment extends BaseFragment<ConstraintLayout>  {

    //region Variables
    private SingleImageButtonView homeButton;

    /**
     * Icon-and-text control with a camera icon, placed inside the card below the "OR" label.
     */
    private IconTextView scanVINButton;

    /**
     * Entry field combined with a Decode button; it is the top row inside the card.
     */
    private EditTextButtonView decodeView;
    private TextView text;
    private TextView infoText;
    private IconTextView footerView;

    /**
     * Fixed-size card holding the decode view, the "OR" label and the scan button; its children
     * are positioned by a separate ConstraintSet built in setContstraints.
     */
    private ConstraintLayout backView;

    //endregion

    //region - Life Cycle -
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base lifecycle; all views are built later in createContentView.
        super.onCreate(savedInstanceState);
    }
    //endregion

    //region - Setup -
    public void createContentView() {
        // Only creates and styles the views, leaving them unparented; any field read before this
        // runs is still null.
        super.createContentView();

        SingleImageButtonView.Parameters params = new SingleImageButtonView.Parameters();
        params.buttonSize = App.constants().Nav_Bar_Icon_Size();


        homeButton = new SingleImageButtonView(context, params);
        homeButton.getImageView().setImageDrawable(Assets.assetWithTint(Assets.Home_Image_ID(), AppTheme.brightBlueColorWithAlpha(1.0f)));
        // Removing the button background leaves only the bright blue home icon visible.
        homeButton.getButton().setBackground(null);

        // The backdrop uses 0.8 alpha so it stays partly see-through, while the card and its
        // controls use the same colour at full alpha.
        contentView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(0.8f));

        backView = new ConstraintLayout(context);
        // The card's corner radius is twice the standard radius, with the standard border width.
        ViewUtility.addRoundCorners(backView, App.constants().Corner_Radius() * 2, App.constants().Border_Width(), AppTheme.blackBlueColorWithAlpha(1.0f), Color.WHITE);

        decodeView = new EditTextButtonView(context, new EdgeInsets(), Constants.Dimen_80());
        // A radius of 0 gives the decode field square corners while it still gets a border.
        ViewUtility.addRoundCorners(decodeView.getView(), 0.0f, App.constants().Border_Width(), AppTheme.brightSilverColorWithAlpha(1.0f), Color.WHITE);
        decodeView.getView().getEditText().setHint(PBEConstants.Enter_VIN_STR());
        decodeView.getButton().setText(PBEConstants.Decode_STR());
        decodeView.getButton().setTextColor(AppTheme.lightBlueColorWithAlpha(1.0f));
        decodeView.getButton().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        decodeView.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));

        text = new TextView(context);
        TextViewCompat.setTextAppearance(text, AppTheme.largeBoldLabelFont());
        text.setText(PBEConstants.OR_STR());
        text.setTextColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        text.setGravity(Gravity.CENTER);

        infoText = new TextView(context);
        TextViewCompat.setTextAppearance(infoText, AppTheme.smallBoldLabelFont());
        infoText.setText(PBEConstants.VIN_Message_STR());
        infoText.setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        infoText.setGravity(Gravity.CENTER);

        // Only the iconParameters of this object are used. They put a 40 by 40 icon at the START
        // side, with item spacing of one horizontal margin and a fourth inset of double the
        // horizontal margin.
        IconTextFragment.Parameters scanParams = new IconTextFragment.Parameters();
        scanParams.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin(),
                App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin() * 2);
        scanParams.iconParameters.interItemSpacing = App.constants().Horizontal_Margin();
        scanParams.iconParameters.iconFramePosition = ConstraintSet.START;
        scanParams.iconParameters.iconVerticalAlignment = ConstraintSet.BASELINE;
        scanParams.iconParameters.textVerticalGravity = Gravity.END | Gravity.CENTER_VERTICAL;
        scanParams.iconParameters.iconSize = new Size(Constants.Dimen_40(), Constants.Dimen_40());

        scanVINButton = new IconTextView(context, scanParams.iconParameters);
        TextViewCompat.setTextAppearance(scanVINButton.getTitle(), AppTheme.mediumBoldLabelFont());
        scanVINButton.getTitle().setText(PBEConstants.Scan_VIN_STR());
        scanVINButton.getTitle().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));

        scanVINButton.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
        scanVINButton.getImageView().setImageDrawable(Assets.assetWithTint(Assets.Camera_ID(), AppTheme.whiteBlueColorWithAlpha(1.0f)));

        // Passes the baseline alignment from the parameters to the view again, after it has been
        // constructed.
        scanVINButton.setIconVerticalConstraint(scanParams.iconParameters.iconVerticalAlignment);
        ViewUtility.addRoundCorners(scanVINButton, App.constants().Corner_Radius(), AppTheme.blackBlueColorWithAlpha(1.0f));

        // The footer follows the scan button's setup, but puts the call icon at the END side, with
        // zero inter-item spacing and a zero fourth inset.
        IconTextFragment.Parameters footerParams = new IconTextFragment.Parameters();
        footerParams.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin(),
                App.constants().Vertical_Margin(),
                0);
        footerParams.iconParameters.interItemSpacing = 0;
        footerParams.iconParameters.iconFramePosition = ConstraintSet.END;
        footerParams.iconParameters.iconVerticalAlignment = ConstraintSet.BASELINE;
        footerParams.iconParameters.textVerticalGravity = Gravity.CENTER;
        footerView = new  IconTextView(context, footerParams.iconParameters);
        TextViewCompat.setTextAppearance(footerView.getTitle(), AppTheme.smallBoldLabelFont());
        footerView.getTitle().setText(PBEConstants.Call_DealDesk_STR());
        footerView.getTitle().setTextColor(AppTheme.brightBlueColorWithAlpha(1.0f));
        DrawableCompat.setTint(Assets.Call_Image_Icon(), AppTheme.brightBlueColorWithAlpha(1.0f));
        footerView.getImageView().setImageDrawable(Assets.Call_Image_Icon());
        footerView.setIconVerticalConstraint(footerParams.iconParameters.iconVerticalAlignment);
    }

    /**
     * Builds the view tree before adding any constraint, because ConstraintSet entries are looked
     * up by each view's getId(). Card children go into backView and the rest into contentView.
     */
    public void setContstraints() {
        super.setContstraints();

        // These three views become children of backView, not contentView, so their constraints
        // belong in backViewConstaints.
        ViewUtility.addViewWithID(decodeView, backView);
        ViewUtility.addViewWithID(text, backView);
        ViewUtility.addViewWithID(scanVINButton, backView);

        // The card is attached to the content view only after its own children have been added to
        // it.
        ViewUtility.addViewWithID(backView, contentView);

        ViewUtility.addViewWithID(homeButton, contentView);
        ViewUtility.addViewWithID(infoText, contentView);
        ViewUtility.addViewWithID(footerView, contentView);

        //region Constraints
        {
            //Home
            {
                // Pins the home button to the top-start corner as a 64 by 64 square.
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, homeButton, App.constants().Vertical_Margin());
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, homeButton, App.constants().Horizontal_Margin());
                ConstraintUtility.constraintSizeForView(constraintSet, homeButton, new Size(Constants.Dimen_64(), Constants.Dimen_64()));
            }

            // A second set is needed because each ConstraintSet is applied to one layout. Once
            // this one is applied to backView, PARENT_ID in it refers to the card.
            ConstraintSet backViewConstaints = new ConstraintSet();

            // Info Text
            constraintSet.connect(infoText.getId(), ConstraintSet.BOTTOM, backView.getId(), ConstraintSet.TOP);
            // The info text's bottom is tied to the card's top edge, so it hangs directly above
            // the card at one row high, centred across the screen.
            constraintSet.constrainHeight(infoText.getId(), App.constants().Default_Row_Height());
            constraintSet.centerHorizontally(infoText.getId(), ConstraintSet.PARENT_ID);

            //region Back View
            {
                //Back View size
                ConstraintUtility.constraintSizeForView(constraintSet, backView, new Size(Constants.Dimen_320(), Constants.Dimen_256()));

                //Decode View, OR text and Scan VIN
                ConstraintUtility.constraintForView(backViewConstaints, ConstraintSet.TOP, decodeView, Constants.Dimen_52());
                // The decode view sits 52 from the card's top and is inset by one horizontal
                // margin on each side.
                ConstraintUtility.constraintForView(backViewConstaints, ConstraintSet.START, decodeView, App.constants().Horizontal_Margin());
                ConstraintUtility.constraintForView(backViewConstaints, ConstraintSet.END, decodeView, App.constants().Horizontal_Margin());
                // Stacks decode, "OR" and scan vertically. Each gap uses Horizontal_Margin even
                // though the spacing is vertical.
                backViewConstaints.connect(text.getId(), ConstraintSet.TOP, decodeView.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());
                backViewConstaints.connect(scanVINButton.getId(), ConstraintSet.TOP, text.getId(), ConstraintSet.BOTTOM, App.constants().Horizontal_Margin());

                backViewConstaints.constrainHeight(text.getId(), App.constants().Default_Row_Height());
                // At 44 high, the decode field matches the height of the scan button from
                // vinScanButtonSize.
                backViewConstaints.constrainHeight(decodeView.getId(), Constants.Dimen_44());
                ConstraintUtility.constraintSizeForView(backViewConstaints, scanVINButton, vinScanButtonSize());
            }
            //endregion
            //footerView
            {
                // The footer is pinned above the bottom edge by the vertical margin and is 152
                // wide by one row high.
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, footerView, App.constants().Vertical_Margin());
                constraintSet.constrainHeight(footerView.getId(), App.constants().Default_Row_Height());
                constraintSet.constrainWidth(footerView.getId(), Constants.Dimen_152());
            }
            // In backViewConstaints, PARENT_ID centres each child within the card; the two
            // contentView calls centre the footer and the card on the screen.
            backViewConstaints.centerHorizontally(scanVINButton.getId(), ConstraintSet.PARENT_ID);
            backViewConstaints.centerHorizontally(decodeView.getId(), ConstraintSet.PARENT_ID);
            backViewConstaints.centerHorizontally(text.getId(), ConstraintSet.PARENT_ID);
            constraintSet.centerHorizontally(footerView.getId(), ConstraintSet.PARENT_ID);
            constraintSet.centerHorizontally(backView.getId(), ConstraintSet.PARENT_ID);
            // The card is centred on both axes, so the info text tied to its top moves with it.
            constraintSet.centerVertically(backView.getId(), ConstraintSet.PARENT_ID);

            // Each set is applied to the layout that holds the views it names: the card set to
            // backView and the main set to contentView.
            backViewConstaints.applyTo(backView);
            constraintSet.applyTo(contentView);
        }
        //endregion
    }
    //endregion

    //region - Getters and Setters -
    public IconTextView getScanVINButton() {
        // Returns the view built in createContentView, or null if that has not run yet; the same
        // holds for the other getters.
        return scanVINButton;
    }

    public EditTextButtonView getDecodeView() {
        return decodeView;
    }

    public IconTextView getFooterView() {
        return footerView;
    }

    public SingleImageButtonView getHomeButton() {
        return homeButton;
    }
    //endregion

    //region - Sizing
    private Size vinScanButtonSize() {
        // The scan button is 200 wide and 44 high, the same height as the decode field.
        return new Size(Constants.Dimen_200(), Constants.Dimen_44());
    }
    //endregion
}
