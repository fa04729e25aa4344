/*
 * Lays out a header row, with a title label on the left and a button on the right, plus a content
 * view that setView places below it. Tapping the button flips the expanded flag and reports it to
 * the delegate. The layout itself never changes size, so the delegate or caller reads
 * estimatedHeight to pick the collapsed or expanded height. One ConstraintSet collects the header
 * constraints in constraintLayout and the content constraints in setView, and it is re-applied
 * each time.
 */
package com.branotor.branotor.genericviews.groupedviews;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

//
// CollapsingView Class
// Inherits: ConstraintLayout
// Used by: CollapsingCheckBoxView
//
// This class represents a titled row with a button that toggles the expanded state of a content view and reports it to its delegate.
//
public class CollapsingView<V extends View, D extends CollapsingProtocol.ButtonPressListener> extends ConstraintLayout {
    /**
     * While this is false, onInterceptTouchEvent takes every touch, so the button and the content
     * view get none.
     */
    public boolean enabled = true;
    protected Context context;
    private TextView titleLabel;
    private Button button;
    private boolean expanded;
    protected ConstraintSet set = new ConstraintSet();
    private D delegate;
    protected V view;
    /**
     * Field initializers run before the constructor calls init, so these gravities are already set
     * when init reads them.
     */
    protected int titleGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    protected int buttonGravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

    public CollapsingView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers. An override has to call super.init for titleLabel and button to exist.
     */
    protected void init(Context context) {
        this.context = context;
        titleLabel = new TextView(context);
        titleLabel.setGravity(titleGravity);
        titleLabel.setPadding(App.constants().Horizontal_Margin(), 0, 0, 0);
        button = new Button(context);
        button.setGravity(buttonGravity);
        button.setPadding(0, 0, App.constants().Horizontal_Margin(), 0);
        // A tap only updates the flag and the delegate; see setExpanded.
        button.setOnClickListener(v -> setExpanded(!expanded));
        button.setBackground(null);
        button.setBackgroundColor(Color.TRANSPARENT);
        ViewUtility.addViewWithID(titleLabel, this);
        ViewUtility.addViewWithID(button, this);
        constraintLayout();
    }

    /**
     * The view's top is tied to the title's bottom and its bottom to the parent. Its start is
     * matched to the title's start and its end to the button's end, so it spans the header's width
     * below it.
     */
    public void setView(V view) {
        this.view = view;
        ViewUtility.addViewWithID(view, this);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, view, 0);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.START, view, titleLabel);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.END, view, button);
        set.connect(view.getId(), ConstraintSet.TOP, titleLabel.getId(), ConstraintSet.BOTTOM, 0);
        set.applyTo(this);
    }

    public V getView() { return view; }

    public void setButtonTextColor(int color) { button.setTextColor(color); }

    public void constraintLayout() {
        set.constrainHeight(titleLabel.getId(), minHeight());
        // The title takes a third of the screen width, e.g. 360 on a 1080-wide screen. The button
        // fills the space from one margin after the title to the parent's end.
        set.constrainWidth(titleLabel.getId(), Constants.Screen_Size().getWidth() / 3);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, titleLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP, titleLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.END, button, 0);
        // Matching the button's top and bottom to the title's keeps both in the same row of
        // minHeight.
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.TOP, button, titleLabel);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.BOTTOM, button, titleLabel);
        set.connect(button.getId(), ConstraintSet.START, titleLabel.getId(), ConstraintSet.END, App.constants().Horizontal_Margin());
        set.applyTo(this);
    }

    protected int minHeight() { return Constants.Dimen_60(); }

    protected int maxHeight() { return Constants.Dimen_256(); }

    /**
     * Reports the height for the current state; subclasses change the expanded value by overriding
     * maxHeight.
     */
    public int estimatedHeight() { return expanded ? maxHeight() : minHeight(); }

    public TextView getTitleLabel() { return titleLabel; }

    public Button getButton() { return button; }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The delegate is told on every call, even when the value did not change.
        if (delegate != null) delegate.viewIsExpanded(this, expanded);
    }

    public boolean isExpanded() { return expanded; }

    public void setDelegate(D delegate) { this.delegate = delegate;}

    public D getDelegate() { return delegate; }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {return !enabled;}

    /**
     * Returns an empty string here; subclasses return their own value.
     */
    public String getStringValue() { return ""; }
}
