/*
 * Grid cell that shows one image, with a caption strip laid along its bottom edge. The nested
 * Views class creates the image and caption views and loads an image from a URL. constructLayout
 * adds both views to the cell, gives the image a fixed size and aligns the caption with the
 * image's bottom. The constructor sets that size, which defaults to a square as tall as the
 * default row height.
 */
package com.branotor.branotor.genericviews.activities.gridview;

import android.content.Context;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.ViewUtility;

public class ImageCell extends TableViewCell<ImageCell.Views> {

    /**
     * Image width and height, set by the constructor and read by constructLayout.
     */
    protected Size size;

    public static Size itemSize() {
        // A square whose side is the default row height, which ImageViewAdapter also uses as the
        // image row height.
        return new Size(App.constants().Default_Row_Height(), App.constants().Default_Row_Height());
    }

    public static int interItemSpacing() {
        return App.constants().Grid_Inter_Item_Spacing();
    }

    /**
     * Height of the caption strip that overlays the bottom of the image.
     */
    public int imageCaptionLabelHeight() {
        return Constants.Dimen_28();
    }

    public static class Views extends TableViewCellViews {

        protected ImageView imageView;

        public Views(Context c) {
            super(c);
        }

        public Views(Context ctx, ConstraintLayout cv) {
            super(ctx, cv);
        }

        public ImageView getImageView() {
            return imageView;
        }

        @Override
        protected void constructSubViews(Context ctx) {
            imageView = new ImageView(ctx);
            // Center crop fills the fixed-size frame and crops images whose aspect ratio differs
            // from it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            titleLabel = new TextView(ctx);
            titleLabel.setGravity(Gravity.CENTER);
            titleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1));

            ViewUtility.addRoundCorners(imageView, App.constants().Corner_Radius(), AppTheme.blackBlueColorWithAlpha(1));

            // The 0.7 alpha background lets the image show through behind the caption text.
            titleLabel.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(0.7f));
        }

        @Override
        public ConstraintLayout getContentView() {
            return contentView;
        }

        public void setImageURL(String url) {

            // The camera icon and silver tint are handed to the loader together with the URL.
            int id = Assets.Camera_Large_ID();
            int color = AppTheme.brightSilverColorWithAlpha(1);

            ImageUtility.loadImageWithPathPlaceholerTint(imageView, url, id, color);
        }
    }

    @Override
    protected void initViews(Context ctx) {
        // The cell itself is passed as the ConstraintLayout these views belong to.
        this.views = new Views(ctx, this);
    }

    @Override
    public void baseLayout(ViewGroup parent) {
        set = new ConstraintSet();

        ViewUtility.setViewID(views.getContentView());
        // Wrap content lets the cell take the size of its fixed-size image instead of filling the
        // row.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void constructLayout(ViewGroup parent) {

        // baseLayout creates a new constraint set, so each layout pass starts from an empty one.
        baseLayout(parent);

        ViewUtility.addViewWithID(((Views) views).imageView, this);
        ViewUtility.addViewWithID(views.getTitleLabel(), this);

        // The image is tied to every side and then given the width and height in size, while the
        // caption spans start to end with its bottom matched to the image's bottom, so it covers
        // the lowest imageCaptionLabelHeight of the image.
        ConstraintUtility.constraintSidesForView(set, ((Views) views).imageView);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.getTitleLabel(), 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.getTitleLabel(), 0);
        set.constrainHeight(views.getTitleLabel().getId(), imageCaptionLabelHeight());
        set.constrainHeight(((Views) views).imageView.getId(), size.getHeight());
        set.constrainWidth(((Views) views).imageView.getId(), size.getWidth());
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.BOTTOM, views.getTitleLabel(), ((Views) views).imageView);

        // Applied only after every view has been added and constrained.
        set.applyTo(views.getContentView());
    }

    public ImageCell(Context ctx) {
        super(ctx);
        // Cells built this way use itemSize, so a 120-pixel default row height gives a 120 by 120
        // image.
        size = itemSize();
    }

    public ImageCell(Context ctx, Size s) {
        super(ctx);
        // s must not be null, because constructLayout reads its width and height.
        size = s;
    }

    @Override
    public ImageCell.Views getViews() {
        return views;
    }
}
