/*
 * Draws one row of a disclosure question outline: a fixed-size short title on the left, the full
 * question text beside it over a white panel, a selection triangle on the right edge, a green or
 * red corner triangle for completion, and a bottom separator. init creates the Views holder with
 * the cell as its content view. Views.constructSubViews creates and styles the subviews, and
 * constructLayout then adds them with IDs and constrains them. Views.bindData fills the row from a
 * DisclosureOutlineViewHolder.Data, showing the full text only when expanded and the selection
 * triangle only when selected. The cell's setters write into the same Views instance.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.ShapeView;
import com.branotor.branotor.genericviews.activities.list.ListCell;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.model.vehicle.PBEQuestion;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class DisclosureOutlineCell<Q extends PBEQuestion>
        extends ListCell<DisclosureOutlineCell.Views<Q>> {
    
    public DisclosureOutlineCell(@NonNull Context context) {
        super(context);
    }
    
    @Override
    protected void init(Context context) {
        // Passing this makes the cell itself the content view that the subviews are placed in.
        views = new Views<Q>(context, this);
    }
    
    @Override protected void constructLayout(ViewGroup layout) {
        super.constructLayout(layout);
    
        // The order of adding sets the drawing order: the white back panel goes first so the
        // detail label draws over it, and the separator goes last.
        ViewUtility.addViewWithID(views.detailBackView, this);
        ViewUtility.addViewWithID(views.detailLabel, this);
        ViewUtility.addViewWithID(views.titleLabel, this);
        ViewUtility.addViewWithID(views.selectionShape, this);
        ViewUtility.addViewWithID(views.completeShape, this);
        ViewUtility.addViewWithID(views.incompleteShape, this);
        ViewUtility.addViewWithID(views.separatorLine, this);
    
        // The title column is a fixed minWidth by minHeight box at the top-left corner.
        set.constrainHeight(views.titleLabel.getId(), minHeight());
        set.constrainWidth(views.titleLabel.getId(), minWidth());
    
        // The detail label wraps its text height. It starts one vertical margin past the title
        // column, at minWidth plus that margin, so the two never overlap. It keeps the same margin
        // from the end and the bottom.
        set.constrainHeight(views.detailLabel.getId(), ConstraintSet.WRAP_CONTENT);
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                views.titleLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
                views.titleLabel, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                views.detailLabel, minWidth() + App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.END,
                views.detailLabel, App.constants().Vertical_Margin());
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
                views.detailLabel, App.constants().Vertical_Margin());

        // The back panel fills the full height from the title's end to the right edge, behind the
        // detail label.
        ConstraintUtility.constraintForView(set, ConstraintSet.END,
                views.detailBackView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
                views.detailBackView, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
                views.detailBackView, 0);
        ConstraintUtility.constraintSameForViews(set, ConstraintSet.TOP,
                views.detailLabel, views.titleLabel);
        set.connect(
                views.detailBackView.getId(), ConstraintSet.START,
                views.titleLabel.getId(), ConstraintSet.END);

        // The selection triangle sits on the right edge, sized by selectionSize.
        ConstraintUtility.constraintForView(set, ConstraintSet.END,
                views.selectionShape, 0);
        ConstraintUtility.constraintSizeForView(set,
                views.selectionShape, selectionSize());
    
        // Both status triangles share the bottom-left corner and the same size. bindData and
        // setComplete each show exactly one of them, so they never draw together.
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
                views.completeShape, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                views.completeShape, 0);
        ConstraintUtility.constraintSizeForView(set,
                views.completeShape, statusSize());
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
                views.incompleteShape, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                views.incompleteShape, 0);
        ConstraintUtility.constraintSizeForView(set,
                views.incompleteShape, statusSize());
        // The separator runs the full width along the bottom and is separatorHeight tall.
        ConstraintUtility.constraintForView(set, ConstraintSet.START,
                views.separatorLine, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.END,
                views.separatorLine, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
                views.separatorLine, 0);
    
        set.constrainHeight(views.separatorLine.getId(), separatorHeight());
    
        set.applyTo(this);
    }

    public static class Views<Q extends PBEQuestion>
            extends ListCell.Views<DisclosureOutlineViewHolder.Data<Q>> {

        protected MKTextView titleLabel;
        protected TextView detailLabel;
        protected View detailBackView;
        protected ShapeView selectionShape;
        protected ShapeView completeShape;
        protected ShapeView incompleteShape;
        protected View separatorLine;

        /**
         * complete is set by bindData and setComplete; active and expanded are set through the
         * cell's setters.
         */
        protected Boolean active;
        protected Boolean expanded;
        protected Boolean complete;
        
        public Views(Context context) {
            super(context);
        }
    
        public Views(Context context, ConstraintLayout contentView) {
            super(context, contentView);
        }
        
        @Override
        protected void constructSubViews(Context context) {
            
            // The title is forced onto one line, left-aligned and vertically centred, with text
            // padding only on the left.
            titleLabel = new MKTextView(context);
            titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleLabel.setSingleLine(true);
            titleLabel.setLines(1);
            titleLabel.setMaxLines(1);
            TextViewCompat.setTextAppearance(titleLabel,
                    AppTheme.XsmallBoldLabelFont());
            titleLabel.setBackgroundColor(Color.TRANSPARENT);
            titleLabel.setTextColor(AppTheme.lightBlueColorWithAlpha(1));
            titleLabel.setAutoSizeText(6, 10, false);
            titleLabel.setPadding(App.constants().Horizontal_Text_Padding(), 0, 0, 0);
            
            // The detail label may wrap onto several lines and always reserves at least one.
            detailLabel = new MKTextView(context);
            detailLabel.setSingleLine(false);
            detailLabel.setMinLines(1);
            TextViewCompat.setTextAppearance(detailLabel,
                    AppTheme.mediumLabelFont());
            detailLabel.setBackgroundColor(Color.TRANSPARENT);
            detailLabel.setTextColor(AppTheme.blackSilverColorWithAlpha(1));

            detailBackView = new View(context);
            detailBackView.setBackgroundColor(Color.WHITE);
    
            // The selection marker is a white right-pointing triangle.
            selectionShape = new ShapeView(context);
            selectionShape.color = Color.WHITE;
            selectionShape.type = ShapeView.SHAPE_TYPE.TRIANGLE_RIGHT;
            
            // The completion markers differ only in colour: green for complete, red for
            // incomplete, and both are bottom-left triangles.
            completeShape = new ShapeView(context);
            completeShape.color = AppTheme.brightGreenColorWithAlpha(1);
            completeShape.type = ShapeView.SHAPE_TYPE.TRIANGLE_LEFT_BOTTOM;
            
            incompleteShape = new ShapeView(context);
            incompleteShape.color = AppTheme.brightRedColorWithAlpha(1);
            incompleteShape.type = ShapeView.SHAPE_TYPE.TRIANGLE_LEFT_BOTTOM;
    
            separatorLine = new View(context);
            separatorLine.setBackgroundColor(
                    AppTheme.brightSilverColorWithAlpha(1));
            
            // A transparent content view means only the white back panel, the markers and the
            // separator paint over the row's background.
            contentView.setBackgroundColor(Color.TRANSPARENT);
        }
        
        @Override
        public void bindData(DisclosureOutlineViewHolder.Data<Q> data) {
            super.bindData(data);
    
            this.titleLabel.setText(data.item.ShortText);
            
            // Collapsed rows show a single space instead of the question text, so the label still
            // holds text but does not show the question.
            String detailText = data.expanded ? data.item.Text : " ";
            this.detailLabel.setText(detailText);
    
            this.selectionShape.setVisibility(data.selected ? View.VISIBLE : View.GONE);

            // Completion depends on the warning-lights flag passed with the data as well as on the
            // question. The result makes one corner triangle VISIBLE and sets the other to GONE.
            this.complete = data.item.isCompleteWithLights(data.hasWarningLights);
    
            this.completeShape.setVisibility(this.complete ? View.VISIBLE : View.GONE);
            this.incompleteShape.setVisibility(this.complete ? View.GONE : View.VISIBLE);
        }

    }
    
    ///region Helper methods
    
    public static int minHeight() {
        return Constants.Dimen_38();
    }
    
    public static int minWidth() {
        return Constants.Dimen_88();
    }

    private int separatorHeight() {
        return App.constants().Separator_Width();
    }
    
    /**
     * The triangle is square and one separator thinner than the row's minimum height; for example,
     * a minHeight of 40 with a separator of 2 gives 38 by 38.
     */
    private Size selectionSize() {
        int size = minHeight() - this.separatorHeight();
        return new Size(size, size);
    }

    /**
     * The status triangles are a fixed square of Dimen_10 on each side.
     */
    private Size statusSize() {
        int size = Constants.Dimen_10();
        return new Size(size, size);
    }

    ///endregion
    
    ///region Properties

    public void setExpanded(Boolean expanded) {
        // Only stores the flag; the detail text shown comes from data.expanded on the next
        // bindData.
        views.expanded = expanded;
    }
    
    /**
     * Uses INVISIBLE, unlike bindData's GONE, so the hidden triangle keeps its layout space. The
     * next bindData overwrites both the flag and the visibilities.
     */
    public void setComplete(Boolean complete) {
        views.complete = complete;
        views.completeShape.setVisibility(complete ? View.VISIBLE : View.INVISIBLE);
        views.incompleteShape.setVisibility(complete ? View.INVISIBLE : View.VISIBLE);
    }
    
    public void setActive(Boolean active) {
        views.active = active;
    }
    
    ///endregion
}
