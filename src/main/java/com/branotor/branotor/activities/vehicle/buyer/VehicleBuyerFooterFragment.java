package com.branotor.branotor.activities.vehicle.buyer;

import android.util.Size;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * Footer strip showing a tinted up-arrow icon beside a prompt to swipe up for vehicle details.
 * Parameters holds the icon layout settings: margins, zero spacing, a 24 by 24 icon, the frame and
 * alignment codes, and vertically centred text. createContentView runs the base setup first, then
 * applies the icon, colours, font and prompt text. Parameters has a protected constructor, so
 * callers obtain one through parameters().
 */
public class VehicleBuyerFooterFragment extends IconTextFragment<VehicleBuyerFooterFragment.Parameters> {

    public static class Parameters extends IconTextFragment.Parameters {
        protected Parameters() {
            iconParameters.insets = new EdgeInsets((App.constants().Vertical_Margin()), 0 , App.constants().Vertical_Margin(), App.constants().Horizontal_Margin());
            iconParameters.interItemSpacing = 0;
            // Taken from footerIconSize so the icon size has a single definition, Dimen_24 by
            // Dimen_24.
            iconParameters.iconSize = footerIconSize();
            iconParameters.iconFramePosition = 7;
            iconParameters.iconVerticalAlignment = 5;
            iconParameters.textVerticalGravity = Gravity.CENTER;
        }

        public Size footerIconSize() {
            return new Size(Constants.Dimen_24(), Constants.Dimen_24());
        }
    }

    @Override
    public void createContentView() {
        // The base setup runs first; the lines below then style view and the content view.
        super.createContentView();

        // The tint is applied before the drawable is assigned to the image view, so the arrow
        // shows in the footer's white-blue.
        DrawableCompat.setTint(Assets.Up_Arrow_Image_Icon(), AppTheme.whiteBlueColorWithAlpha(1.0f));
        view.getImageView().setImageDrawable(Assets.Up_Arrow_Image_Icon());

        getContentView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0F));
        TextViewCompat.setTextAppearance(view.getTitle(),  AppTheme.smallBoldLabelFont());
        view.getTitle().setText(PBEConstants.Swipe_Up_For_Vehicle_Details_STR());
        view.getTitle().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
    }

    /**
     * Public factory for the protected Parameters constructor; each call returns a fresh instance
     * with the defaults above.
     */
    public static Parameters parameters() {
        return new Parameters();
    }
}
