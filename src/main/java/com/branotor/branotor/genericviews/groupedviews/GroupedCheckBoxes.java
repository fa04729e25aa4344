/*
 * Builds a single-choice list in which setCheckBoxTitles makes one CheckboxView row per title,
 * stacked inside an inner container with a thin separator view between rows. onIndex holds the
 * chosen row. setOnIndex, setOnTitle and row taps all set it and redraw every row's image through
 * updateCheckboxImages, and taps also tell the ItemSelectListener. Colors are read at different
 * times: the separator color when rows are built, text and font when setTheme runs on the current
 * rows, and the tint each time images are redrawn. So setSeparatorColor should come before
 * setCheckBoxTitles, and setTheme after it.
 */
package com.branotor.branotor.genericviews.groupedviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

//
// GroupedCheckBoxes Class
// Inherits: ConstraintLayout
// Used by: CollapsingCheckBoxView
//
// This class handles the functionat level of check box selection in Grouped check box view.
//
public class GroupedCheckBoxes extends ConstraintLayout {

    public interface ItemSelectListener {void viewGroupDidSelectItemAtIndex(GroupedCheckBoxes groupedCheckBoxes, CheckboxView checkboxView, int selectedIndex);}

    /**
     * Image resource IDs handed to Assets.Image_From_ID, one for the selected row and one for
     * every other row.
     */
    public int onImage, offImage = 0;
    protected ItemSelectListener delegate;
    private ConstraintSet constraintSet;
    private ArrayList<CheckboxView> checkBoxes = new ArrayList<>();
    private ConstraintLayout containerView;
    /**
     * -1 means no row is selected; every row then gets offImage.
     */
    private int onIndex = -1;
    private int tintColor, textColor, checkBoxFont, separatorColor;
    private Context context;

    public GroupedCheckBoxes(Context context) {
        super(context);
        init(context);
    }

    /**
     * Images are set only here, so rows made by setCheckBoxTitles show none until this method or
     * setOnTitle runs. The index is not range-checked, and an index that matches no row leaves all
     * rows off.
     */
    public void setOnIndex(int index) { onIndex = index; updateCheckboxImages(); }

    public void setOnTitle(String title) { setOnIndex(boxIndexForTitle(title)); }

    public int getOnIndex() { return onIndex; }

    /**
     * A fresh drawable is fetched for each row and tinted with the stored tintColor. If
     * Image_From_ID gives null, the image view is set to GONE, so the row gives up the image's
     * space instead of keeping a blank gap.
     */
    protected void updateCheckboxImages() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            Drawable drawable = Assets.Image_From_ID(i == onIndex ? onImage : offImage);
            boolean hasDrawable = drawable != null;
            if (hasDrawable) DrawableCompat.setTint(drawable, tintColor);
            checkBoxes.get(i).getImageView().setImageDrawable(hasDrawable ? drawable : null);
            checkBoxes.get(i).getImageView().setVisibility(hasDrawable ? View.VISIBLE : View.GONE);
        }
    }

    private void init(Context context) {
        this.context = context;
        constraintSet = new ConstraintSet();
        containerView = new ConstraintLayout(getContext());
        ViewUtility.addViewWithID(containerView, this);
        // The container fills this view; rows are added to the container, not to this.
        ConstraintUtility.constraintSidesForView(constraintSet, containerView);
        constraintSet.applyTo(this);
    }

    public void setDelegate(ItemSelectListener delegate) { this.delegate = delegate; }

    public ItemSelectListener getDelegate() { return delegate; }

    public void setCheckBoxTitles(ArrayList<String> titles) {
        // onIndex is kept as it was, so after new titles it may point at a different title or at
        // no row.
        checkBoxes = new ArrayList<>();
        containerView.removeAllViews();
        ConstraintUtility.removeAllCosntraints(constraintSet, containerView);
        constraintSet.applyTo(containerView);
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            CheckboxView checkBox = new CheckboxView(getContext(), CheckboxView.CHECKBOXALIGNMENT.RIGHT, checkBoxSize());
            ViewUtility.setViewID(checkBox);
            checkBox.getBackButton().setOnClickListener(v -> {
                // The index is looked up at tap time, so it stays correct for the current list. -1
                // means the box is no longer listed, and the tap is dropped.
                int index = checkBoxes.indexOf(checkBox);
                if (index >= 0) {
                    setOnIndex(index);
                    if (delegate != null) delegate.viewGroupDidSelectItemAtIndex(this, checkBox, onIndex);
                }
            });
            checkBox.getLabel().setText(title);
            checkBox.getBackButton().setBackgroundColor(Color.TRANSPARENT);
            checkBoxes.add(checkBox);
            containerView.addView(checkBox);
            // The first row is pinned to the container's start, end and top, and to its bottom
            // only when it is the only row. Each later row hangs below a separator, which hangs
            // below the previous row, and both are aligned to the previous row's start and end.
            // Three titles therefore make row, separator, row, separator, row.
            if (i == 0) {
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, checkBox, 0);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, checkBox, 0);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, checkBox, 0);
                if (titles.size() <= 1) ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, checkBox, 0);
            } else {
                CheckboxView prevCheckBox = checkBoxes.get(i - 1);
                View separator = new View(context);
                separator.setBackgroundColor(separatorColor);
                ViewUtility.setViewID(separator);
                containerView.addView(separator);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, checkBox, prevCheckBox);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, checkBox, prevCheckBox);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.START, separator, prevCheckBox);
                ConstraintUtility.constraintSameForViews(constraintSet, ConstraintSet.END, separator, prevCheckBox);
                constraintSet.connect(separator.getId(), ConstraintSet.TOP, prevCheckBox.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.connect(checkBox.getId(), ConstraintSet.TOP, separator.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.constrainHeight(separator.getId(), App.constants().Separator_Width());
            }
            // Every row gets the same fixed height, which getViewHeight relies on.
            constraintSet.constrainHeight(checkBox.getId(), App.constants().Default_Row_Height());
        }
        constraintSet.applyTo(containerView);
    }

    public int getViewHeight() {
        // Counts one row per box. For example, 3 boxes with row height 44 and
        // separator 1 gives 3*44 + 2*1 = 134.
        return checkBoxes.size() * App.constants().Default_Row_Height() + (checkBoxes.size() - 1) * App.constants().Separator_Width();
    }

    public ArrayList<CheckboxView> getCheckBoxes() { return checkBoxes; }

    /**
     * Only the rows that exist now are restyled; tintColor is stored and used at the next image
     * redraw.
     */
    public void setTheme(int tintColor, int textColor, int checkBoxFont) {
        this.textColor = textColor;
        this.tintColor = tintColor;
        this.checkBoxFont = checkBoxFont;
        for (CheckboxView checkBox : checkBoxes) {
            checkBox.getLabel().setTextAppearance(getContext(), this.checkBoxFont);
            checkBox.getLabel().setTextColor(this.textColor);
        }
    }

    /**
     * Restyles one row with the given colors and drawable without storing them; an index past the
     * end is ignored. updateCheckboxImages replaces this drawable the next time the selection
     * changes.
     */
    public void setTheme(int tintColor, int textColor, int checkBoxFont, Drawable offImage, Integer forIndex) {
        if (forIndex < checkBoxes.size()) {
            DrawableCompat.setTint(offImage, tintColor);
            checkBoxes.get(forIndex).getImageView().setImageDrawable(offImage);
            checkBoxes.get(forIndex).getLabel().setTextAppearance(getContext(), checkBoxFont);
            checkBoxes.get(forIndex).getLabel().setTextColor(textColor);
        }
    }

    /**
     * Uses the tintColor stored by the three-argument setTheme.
     */
    public void setTheme(Drawable offImage, Integer forIndex) {
        if (forIndex < checkBoxes.size()) {
            DrawableCompat.setTint(offImage, tintColor);
            checkBoxes.get(forIndex).getImageView().setImageDrawable(offImage);
        }
    }

    public void setSeparatorColor(int color) { separatorColor = color; }

    /**
     * Null when safeGet finds no row at the index, including -1.
     */
    public String boxTitleAtIndex(int index) {
        CheckboxView checkboxView = ArrayUtility.safeGet(checkBoxes, index);
        if (checkboxView != null) return checkboxView.getLabel().getText().toString();
        else return null;
    }

    public int boxIndexForTitle(String title) {
        for (CheckboxView checkBox : checkBoxes) {
            String checkBoxTitle = checkBox.getLabel().getText().toString();
            // Returns the first matching row, so when titles repeat, later rows with the same
            // title are never found. -1 when none match, which makes setOnTitle clear the
            // selection.
            if ((title == null && checkBoxTitle == null) || (title != null && title.equals(checkBoxTitle))) return checkBoxes.indexOf(checkBox);
        }
        return -1;
    }

    /**
     * Null when nothing is selected.
     */
    public String selectedTitle() { return boxTitleAtIndex(onIndex); }

    /**
     * A square with Dimen_14 on each side, passed to each new CheckboxView.
     */
    public Size checkBoxSize() { return new Size(Constants.Dimen_14(), Constants.Dimen_14()); }
}
