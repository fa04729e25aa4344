/*
 * Lays out a bar with a left button, a title and a right button, all centered vertically. initView
 * builds the children and applies the theme's background color, loadView adds them, and
 * constraintLayout sizes both buttons with iconSize and pins them to the start and end. It then
 * bounds the title between the two buttons. The title's text, font and color are set through the
 * bar.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.util.Size;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.UIViewUtility;

public class UINavigationBar extends UIView {

    private UIButton leftButton;
    private UIButton rightButton;
    private UILabel titleLabel;
    /**
     * Applied to all four sides of both buttons' image views, so the icon is drawn smaller than
     * the button's iconSize area.
     */
    private static final int ICON_PADDING = Constants.Dimen_8();
    
    public UINavigationBar() {
        init();
    }
    
    @Override
    public void initView() {
        super.initView();

        // The left button gets a chevron tinted with the theme's nav bar tint color; the right
        // button starts with no image and is set up through getRightButton.
        leftButton = UIViewUtility.iconButtonWithImage(Assets.Chevron_Left_ID(), App.theme().navbarTintColor());
        leftButton.getImageView().setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        rightButton = new UIButton();
        rightButton.getImageView().setPadding(ICON_PADDING, ICON_PADDING, ICON_PADDING, ICON_PADDING);
        titleLabel = new UILabel();
        titleLabel.getView().setGravity(Gravity.CENTER);
        setBackgroundColor(App.theme().navbarBackgroundColor());
    }

    @Override
    public void loadView() {
        super.loadView();
        
        addSubView(leftButton);
        addSubView(titleLabel);
        addSubView(rightButton);
    }
    
    @Override
    public void constraintLayout() {
        super.constraintLayout();

        constraintHeightForView(titleLabel, Constants.Dimen_44());
        constraintSizeForView(leftButton, iconSize());
        constraintSizeForView(rightButton, iconSize());

        constraintSet.centerHorizontally(titleLabel.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(titleLabel.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(leftButton.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(rightButton.getId(), ConstraintSet.PARENT_ID);

        // Both buttons use the same size and margin, so a title centered between them also sits in
        // the middle of the bar.
        constraintForView(ConstraintSet.START, leftButton, Constants.Dimen_8());
        constraintForView(ConstraintSet.END, rightButton, Constants.Dimen_8());
        constraintViews(titleLabel, ConstraintSet.START, leftButton, ConstraintSet.END, Constants.Dimen_8());
        constraintViews(titleLabel, ConstraintSet.END, rightButton, ConstraintSet.START, Constants.Dimen_8());
        applyConstraints();
    }
    
    /**
     * Returns a new square Size on each call; both buttons read it, so one override resizes both
     * icons.
     */
    public Size iconSize() {
        return new Size(Constants.Dimen_44(),Constants.Dimen_44());
    }

    public UIButton getLeftButton() {
        return leftButton;
    }

    public UIButton getRightButton() {
        return rightButton;
    }

    public UILabel getTitleLabel() {
        return titleLabel;
    }
    
    /**
     * Calls the one-argument TextView.setTextAppearance directly, which needs API level 23 or
     * later.
     */
    public void setFont(int textAppearance) {

        titleLabel.getView().setTextAppearance(textAppearance);
    }

    public void setTextColor(int color) {

        titleLabel.getView().setTextColor(color);
    }

    public void setText(String text) {

        titleLabel.setText(text);
    }
}
