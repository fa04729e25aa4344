/*
 * Creates and styles the six views one vehicle row uses, and gives access to them. VehicleListCell
 * then adds them to the row and positions them. The vehicle image loads from a path at a fixed
 * height with a placeholder, and the shadow strip is a tinted drawable whose opacity subclasses
 * set through shadowAlpha.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.ListCell;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.model.vehicle.BaseVehicle;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.ViewUtility;

public class VehicleListViews<T extends BaseVehicle> extends ListCell.Views<T> {
    protected ImageView vehicleImage;
    protected MKTextView vehicleDetailsLabel;
    protected MKTextView rightLabel;
    protected MKTextView leftLabel;
    protected ImageView shadowImage;
    protected MKTextView vehicleDetailsRightLabel;

    public VehicleListViews( Context context, ConstraintLayout contentView )
    {
        super( context, contentView) ;
    }

    @Override
    protected void constructSubViews( Context context ) {
        // The silver background shows wherever the vehicle image does not cover the row.
        contentView.setBackgroundColor(AppTheme.brightSilverColorWithAlpha(1.0f));
        vehicleImage = new ImageView(context);
        vehicleDetailsLabel = new MKTextView(context);
        vehicleDetailsLabel.setAutoSizeText(8, 14, false);
        // setLineSpacing adds 0.7 px of extra space and keeps a 1.0 line-height multiplier.
        vehicleDetailsLabel.setLineSpacing(0.7f, 1.0f);
        vehicleDetailsLabel.setMinLines(1);
        vehicleDetailsRightLabel = new MKTextView(context);
        vehicleDetailsRightLabel.setAutoSizeText(8, 10, false);
        // One line, aligned to the bottom-right, so its text lines up with the bottom edge of the
        // detail label.
        vehicleDetailsRightLabel.setLines(1);
        vehicleDetailsRightLabel.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        rightLabel = new MKTextView(context, 10, 12, false);
        rightLabel.setLines(1);
        rightLabel.setMaxLines(1);
        leftLabel = new MKTextView(context, 10, 22, false);
        shadowImage = new ImageView(context);

        // The shadow icon is tinted dark blue at shadowAlpha() opacity.
        Drawable drawable = Assets.Shadow_Image_Icon();
        DrawableCompat.setTint(drawable, AppTheme.blackBlueColorWithAlpha(shadowAlpha()));
        shadowImage.setImageDrawable(drawable);

        // CENTER_CROP fills the image area and crops the overflow. FIT_XY stretches the shadow
        // across the whole strip.
        vehicleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        shadowImage.setScaleType(ImageView.ScaleType.FIT_XY);

        vehicleDetailsLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
        // A 0.7-alpha dark background keeps the white text readable over the photo.
        vehicleDetailsLabel.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(0.7f));
        // Only the left side gets padding, so the text does not touch the left edge.
        vehicleDetailsLabel.setPadding(Constants.Dimen_4(), 0, 0, 0);

        rightLabel.setGravity(Gravity.CENTER);
        leftLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0f));

        // Both corner labels get the same rounded silver border and semi-transparent dark fill.
        ViewUtility.addRoundCorners(rightLabel, App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.brightSilverColorWithAlpha(1f), AppTheme.blackBlueColorWithAlpha(0.5f));
        ViewUtility.addRoundCorners(leftLabel, App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.brightSilverColorWithAlpha(1f), AppTheme.blackBlueColorWithAlpha(0.5f));
    }

    public ImageView getVehicleImage() {
        return vehicleImage;
    }

    public TextView getVehicleDetailsLabel() {
        return vehicleDetailsLabel;
    }

    public MKTextView getLeftLabel() {
        return leftLabel;
    }

    public MKTextView getRightLabel() {
        return rightLabel;
    }

    public ImageView getShadowImage() {return shadowImage;}

    @Override
    public void bindData(T object ) {
        super.bindData( object ) ;
    }

    //region Image URL

    protected void setImageURL(String object) {
        // Loads the image from the given path at the shared list height, with the No_Image asset
        // as the fallback.
        ImageUtility.loadImageWithPath(vehicleImage, object, vehicleListImageHeight(), Assets.No_Image_ID());
    }

    /**
     * Static, so other code can use the row image height without a views instance.
     */
    public static int vehicleListImageHeight() {
        return Constants.Dimen_192();
    }

    //endregion

    //region Abstract

    protected float shadowAlpha() {
        return 1.0f;
    }

    //endregion
}
