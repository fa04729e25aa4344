/*
 * Lays out an icon and a text label in a ConstraintLayout, with the icon above, below, before or
 * after the text as chosen by Parameters.iconFramePosition. Parameters supplies the outer insets,
 * the spacing between icon and text, the icon size and the text gravity; the constructor stores
 * them and runs constraintLayout once. setIconVerticalConstraint can later pin or center the icon
 * vertically in the side-by-side layouts. It reuses the same ConstraintSet, so earlier constraints
 * stay in place.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.util.Size;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class IconTextView extends ConstraintLayout {
    /**
     * Holder read during construction. Int fields that are not set stay 0, while iconSize defaults
     * to Nav_Bar_Icon_Size and insets to a new EdgeInsets.
     */
    public static class Parameters {
        public EdgeInsets insets;
        public Size iconSize;
        /**
         * Expected to be ConstraintSet.TOP, BOTTOM, START or END. Any other value adds no position
         * constraints, only the icon size.
         */
        public int iconFramePosition;
        public int interItemSpacing;
        public int textVerticalGravity;
        /**
         * Used only by the END layout, as the icon's top margin from the parent.
         */
        public int iconVerticalAlignment;

        public Parameters() {
            iconSize = App.constants().Nav_Bar_Icon_Size();
            insets = new EdgeInsets();
        }
    }

    private Parameters parameters;
    private TextView title;
    private ImageView imageView;
    private ConstraintSet constraintSet;

    public IconTextView(Context context, Parameters parameters) {
        super(context);
        initWithPosition(context, parameters);
    }

    private void initWithPosition(Context context, Parameters parameters) {
        this.constraintSet = new ConstraintSet();
        this.imageView = new ImageView(context);
        this.title = new TextView(context);

        this.parameters = parameters;
        // Takes effect for the START and END layouts; TOP and BOTTOM replace it with
        // Gravity.CENTER.
        this.title.setGravity(parameters.textVerticalGravity);

        constraintLayout();
    }

    public void constraintLayout() {
        ViewUtility.addViewWithID(title, this);
        ViewUtility.addViewWithID(imageView, this);

        switch (parameters.iconFramePosition) {
            // Icon above the text: the icon is pinned to the top inset and the text to the bottom
            // and side insets. The text's top is chained below the icon with interItemSpacing, and
            // both are centered horizontally.
            case ConstraintSet.TOP:
                this.title.setGravity(Gravity.CENTER);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, imageView, parameters.insets.top);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, title, parameters.insets.bottom);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, title, parameters.insets.left);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, title, parameters.insets.right);

                constraintSet.centerHorizontally(imageView.getId(), ConstraintSet.PARENT_ID);
                constraintSet.centerHorizontally(title.getId(), ConstraintSet.PARENT_ID);
                constraintSet.connect(title.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM, parameters.interItemSpacing);
                break;
            // Mirror of TOP: the text is at the top inset and the icon at the bottom inset, with
            // the text's bottom interItemSpacing above the icon.
            case ConstraintSet.BOTTOM:
                this.title.setGravity(Gravity.CENTER);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, title, parameters.insets.top);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, imageView, parameters.insets.bottom);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, title, parameters.insets.left);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, title, parameters.insets.right);

                constraintSet.centerHorizontally(imageView.getId(), ConstraintSet.PARENT_ID);
                constraintSet.centerHorizontally(title.getId(), ConstraintSet.PARENT_ID);
                constraintSet.connect(title.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.TOP, parameters.interItemSpacing);
                break;
            // Icon before the text. The icon gets no vertical constraint here;
            // setIconVerticalConstraint supplies one.
            case ConstraintSet.START:
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, imageView, parameters.insets.left);
                constraintSet.connect(title.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END, parameters.interItemSpacing);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, title, parameters.insets.top);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, title, parameters.insets.bottom);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, title, parameters.insets.right);
                break;
            // Text before the icon; the icon's top is placed iconVerticalAlignment below the
            // parent's top.
            case ConstraintSet.END:
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, title, parameters.insets.top);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, title, parameters.insets.bottom);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, title, parameters.insets.left);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, imageView, parameters.insets.right);
                constraintSet.connect(title.getId(), ConstraintSet.END, imageView.getId(), ConstraintSet.START, parameters.interItemSpacing);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, imageView, parameters.iconVerticalAlignment);
                break;
        }
        // Runs for every position, including values matching no case.
        ConstraintUtility.constraintSizeForView(constraintSet, imageView, parameters.iconSize);

        constraintSet.applyTo(this);
    }

    /**
     * Does nothing for the TOP and BOTTOM layouts. For START and END, passing ConstraintSet.TOP
     * pins the icon at insets.top, and any other value, such as ConstraintSet.BOTTOM, centers it
     * vertically in the parent.
     */
    public void setIconVerticalConstraint(int toId) {
        if (this.parameters.iconFramePosition == ConstraintSet.TOP || this.parameters.iconFramePosition == ConstraintSet.BOTTOM) {
            return;
        }
        if (toId == ConstraintSet.TOP) {
            ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, imageView, parameters.insets.top);
        } else {
            constraintSet.centerVertically(imageView.getId(), ConstraintSet.PARENT_ID);
        }

        constraintSet.applyTo(this);
    }

    public TextView getTitle() {
        return this.title;
    }

    public ImageView getImageView() {
        return this.imageView;
    }
}
