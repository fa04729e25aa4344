/*
 * Builds a clickable control that holds a centered label and an image view scaled with FIT_XY,
 * both placed through inset hooks that subclasses can override. The UIView lifecycle drives it:
 * the constructor calls init, initView creates both children, loadView adds them, and
 * constraintLayout constrains them and applies the set. The setters then pass text, appearance,
 * color and image on to those children.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.utility.EdgeInsets;

public class UIButton extends UIControl {
    
    public UIButton() {

        init();
    }

    private UILabel textView;
    private UIImageView imageView;
    
    @Override
    public void initView() {
        super.initView();
        
        textView = new UILabel();
        textView.setGravity(Gravity.CENTER);
        imageView = new UIImageView();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void loadView() {
        super.loadView();
        addSubView(textView);
        addSubView(imageView);
    }
    
    @Override
    public void constraintLayout() {
        super.constraintLayout();
        // Both children are constrained through the inset hooks before applyConstraints commits
        // the set, so an override of textInsets or imageInsets takes effect here.
        constraintSidesForView(textView, textInsets());
        constraintSidesForView(imageView, imageInsets());
        applyConstraints();
    }

    public UIImageView getImageView() {
        return imageView;
    }

    public UILabel getTextView() {
        return textView;
    }

    /**
     * Returns new default insets on each call; override to move the image away from the button
     * edges.
     */
    protected EdgeInsets imageInsets() {
        return new EdgeInsets();
    }
    
    protected EdgeInsets textInsets() {
        return new EdgeInsets();
    }
    
    public void setText(String text) {

        textView.getView().setText(text);
    }

    /**
     * TextViewCompat applies the appearance resource on older API levels as well.
     */
    public void setFont(int font) {

        TextViewCompat.setTextAppearance(textView.getView(), font);
    }

    public void setTextColor(int color) {

        textView.setTextColor(color);
    }

    public void setImage(Drawable drawable) {
        imageView.setImage(drawable);
    }

    public void setScaleType(ImageView.ScaleType type) {
        imageView.setScaleType(type);
    }
}
