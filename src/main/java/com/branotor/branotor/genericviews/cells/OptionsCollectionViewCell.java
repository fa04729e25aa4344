/*
 * Collection cell that shows a round-capable icon above a centred title label. The icon size,
 * title width and title height come from a constructor or setParams, and each of these stores the
 * values and then calls init. The constraint layout uses those stored sizes, so they must be set
 * before init runs. The estimated size is the title width by the icon height plus the title
 * height.
 */
package com.branotor.branotor.genericviews.cells;

import android.util.Size;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewCell;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIImageView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UILabel;

// OPTIONS COLLECTION VIEW CELL
public class OptionsCollectionViewCell extends UITableViewCell {

    // UI
    private UIImageView icon;

    // CELL
    private Size iconSize;

    // CONSTRAINTS
    private int titleHeight;
    private int titleWidth;

    // EXTRA
    private int borderidth;
    private int borderColor;

    @Override
    public Size estimatedSize() {
        // For example, an icon height of 48 and a title height of 20 give 68. This needs iconSize
        // to be set, which the no-argument constructor does not do.
        return new Size(titleWidth, iconSize.getHeight() + titleHeight);
    }

// INITS


    public OptionsCollectionViewCell() {

    }

    /**
     * The fields are stored before init so that the layout can read them.
     */
    public OptionsCollectionViewCell(Size iconSize, int titleWidth, int titleHeight) {
        this.iconSize = iconSize;
        this.titleHeight = titleHeight;
        this.titleWidth = titleWidth;
        init();
    }

    /**
     * Same as above, and it also stores the border width and colour.
     */
    public OptionsCollectionViewCell(Size iconSize, int titleWidth, int titleHeight, int borderidth, int borderColor) {
        this.iconSize = iconSize;
        this.titleHeight = titleHeight;
        this.titleWidth = titleWidth;
        this.borderidth = borderidth;
        this.borderColor = borderColor;
        init();
    }


    /**
     * Calling setParams runs init again with the new sizes.
     */
    public void setParams(Size iconSize, int titleWidth, int titleHeight, int borderidth, int borderColor) {
        this.iconSize = iconSize;
        this.titleHeight = titleHeight;
        this.titleWidth = titleWidth;
        this.borderidth = borderidth;
        this.borderColor = borderColor;
        init();
    }

    /**
     * This version leaves the border fields as they were.
     */
    public void setParams(Size iconSize, int titleWidth, int titleHeight) {
        this.iconSize = iconSize;
        this.titleHeight = titleHeight;
        this.titleWidth = titleWidth;
        init();
    }

    @Override
    public void initView() {
        // Title
        titleLabel = new UILabel();
        // The title text is centred inside the label.
        titleLabel.getView().setGravity(Gravity.CENTER);
        // Icon
        icon = new UIImageView();
        // FIT_XY stretches the image to the icon's full size, ignoring its aspect ratio.
        icon.getView().setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setClipChildren(true);
    }

    @Override
    public void loadView() {
        // Label
        contentView.addSubView(titleLabel);
        // Icon
        contentView.addSubView(icon);
    }

    @Override
    public void constraintLayout() {
        // Icon
        contentView.constraintSizeForView(icon, iconSize);
        // The icon is pinned to the top and centred horizontally at its fixed size.
        contentView.constraintCenterXForView(icon);
        contentView.constraintForView(ConstraintSet.TOP, icon);
        // Title
        contentView.constraintForView(ConstraintSet.BOTTOM, titleLabel);
        contentView.constraintForView(ConstraintSet.START, titleLabel);
        contentView.constraintForView(ConstraintSet.END, titleLabel);
        contentView.constraintHeightForView(titleLabel, titleHeight);
        contentView.applyConstraints();
    }


/////////////////////////
// ICON    //////////
///////////////////////////////////////////////////////////////////////////////

    public void setIconColor(int color) {
        // A radius of half the icon height makes a square icon a circle. For example, a height of
        // 40 gives a radius of 20.
        icon.roundCorners(iconSize.getHeight() / 2, color);
    }

    // Icon
    public void setIconName(String iconName, int color, String title) {
        titleLabel.setText(title);
    }

    public void setIconColor(int color, String title, int align) {
        titleLabel.setText(title);
    }

    public void setIconColor(int color, int iconType, String title, int align) {
        titleLabel.setText(title);
    }

    public UIImageView getIcon() {
        return icon;
    }


}
