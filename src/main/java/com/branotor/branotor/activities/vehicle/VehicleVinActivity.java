/*
 * Screen for the vehicle VIN step. It has no header and a VehicleVinFragment as content. The
 * footer is one default row high and carries the Call_Image_ID icon tinted bright blue, with the
 * Call_DealDesk_STR title on a black-blue strip.
 */
package com.branotor.branotor.activities.vehicle;

import android.view.Gravity;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.utility.EdgeInsets;

public class VehicleVinActivity extends HeaderFooterActivity<EmptyFragment, VehicleVinFragment, IconTextFragment> implements NavigationDelegate {

    public VehicleVinActivity() {}

    @Override
    protected int footerHeight() {return App.constants().Default_Row_Height();}

    @Override
    protected int headerHeight() {return 0;}

    @Override
    protected void createViews() {
        headerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        IconTextFragment.Parameters parameters = new IconTextFragment.Parameters();
        // The footer item is a fixed Dimen_200 by Dimen_52 box with margin values on all four
        // sides. Icon and text sit with no gap, because interItemSpacing is 0, and the title is
        // centred vertically and pushed to the end edge.
        parameters.insets = new EdgeInsets(App.constants().Vertical_Margin(), App.constants().Horizontal_Margin(),App.constants().Vertical_Margin(),App.constants().Horizontal_Margin());
        parameters.width = Constants.Dimen_200();
        parameters.height = Constants.Dimen_52();
        parameters.iconParameters.interItemSpacing = 0;
        parameters.iconParameters.iconFramePosition = 7;
        parameters.iconParameters.iconVerticalAlignment = 5;
        parameters.iconParameters.textVerticalGravity = Gravity.CENTER_VERTICAL | Gravity.END;

        // footerFragment must be built before the lines below, which reach into its icon-text view
        // to set the icon, colours and title.
        footerFragment = new SingleViewFragment.Builder(IconTextFragment.class).create(this, parameters);
        footerFragment.getView().getImageView().setImageDrawable(Assets.assetWithTint(Assets.Call_Image_ID(), AppTheme.brightBlueColorWithAlpha(1)));
        footerFragment.getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
        // Colour 0 is fully transparent, so the black-blue set on the fragment's content view
        // shows behind the icon and title.
        footerFragment.getView().setBackgroundColor(0);
        TextViewCompat.setTextAppearance(footerFragment.getView().getTitle(),AppTheme.mediumBoldLabelFont());
        footerFragment.getView().getTitle().setText(PBEConstants.Call_DealDesk_STR());
        footerFragment.getView().getTitle().setTextColor(AppTheme.brightBlueColorWithAlpha(1));
        contentFragment = BaseFragment.newInstance(VehicleVinFragment.class, this);


    }
    /**
     * Next and back events from NavigationDelegate have no effect on this screen.
     */
    @Override
    public void nextPressed(){}
    @Override
    public void backPressed(){}

}
