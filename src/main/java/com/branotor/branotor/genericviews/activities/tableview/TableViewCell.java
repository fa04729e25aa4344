/*
 * Builds a RecyclerView row as a ConstraintLayout whose constraints all live in one ConstraintSet.
 * Construction creates a TableViewCellViews that uses this cell as its content view and registers
 * the cell as that object's delegate. constructLayout then creates the set, adds the title,
 * separator and accessory, and applies their constraints. Afterwards the views object calls back
 * through ViewChangeDelegate to resize the accessory, the separator or any child, and each
 * callback edits the same set and reapplies it. Because set is created only in baseLayout, those
 * callbacks need constructLayout or baseLayout to have run first.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

public class TableViewCell<V extends TableViewCellViews> extends ConstraintLayout implements TableViewCellViews.ViewChangeDelegate {
    protected V views;

    /**
     * Shared by constructLayout and every delegate callback that edits constraints; null until
     * baseLayout runs, and replaced by a new empty set each time it does.
     */
    protected ConstraintSet set;

    public TableViewCell(Context context) {
        super(context);
        // initViews must run before init, because init reads views to set the delegate and give
        // the content view an ID.
        initViews(context);
        init(context);
    }

    public TableViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        init(context);
    }

    public TableViewCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        init(context);
    }

    protected void initViews(Context context){
        // Passes this cell as the content view, so constraints applied to views.contentView land
        // on the cell itself; with a narrower V this unchecked cast still stores a plain
        // TableViewCellViews unless a subclass overrides initViews.
        views = (V) new TableViewCellViews(context, this);
    }

    protected void init(Context context){
        // The delegate link is what lets TableViewCellViews forward size and height changes to
        // this cell.
        if(views != null){
            views.delegate = this;
            ViewUtility.setViewID(views.contentView);
        }
    }

    public void baseLayout(ViewGroup parent){
        set = new ConstraintSet();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setClipChildren(true);
        setPadding(0, 0, 0, 0);
    }

    protected void addViewsWithIDs(){
        // IDs are given before any constraint is written, since ConstraintSet addresses views by
        // ID.
        ViewUtility.addViewWithID(views.accessoryView, this);
        ViewUtility.addViewWithID(views.titleLabel, this);
        ViewUtility.addViewWithID(views.separator, this);
    }

    public void constructLayout(ViewGroup parent){
        baseLayout(parent);
        addViewsWithIDs();

        //Content Layout
        ConstraintUtility.constraintSidesForView(set, views.titleLabel, new EdgeInsets(0, App.constants().Horizontal_Margin(), 0, (views.accessorySize.getWidth()+(App.constants().Horizontal_Margin() * 2))));
        // The title's insets, set just above, end with the accessory width plus two horizontal
        // margins, e.g. 24 + 2 × 16 = 56 for a 24-wide accessory and a margin of 16; the separator
        // is pinned to the bottom, start and end with no margin.
        ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, views.separator, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.separator, 0);
        ConstraintUtility.constraintForView(set, ConstraintSet.START, views.separator, 0);
        set.constrainHeight(views.separator.getId(), App.constants().TableView_Separator_Height());
        // The accessory gets its fixed size, one horizontal margin from the end, and is centred
        // vertically.
        ConstraintUtility.constraintSizeForView(set, views.accessoryView, views.accessorySize);
        ConstraintUtility.constraintForView(set, ConstraintSet.END, views.accessoryView, App.constants().Horizontal_Margin());
        set.centerVertically(views.accessoryView.getId(), ConstraintSet.PARENT_ID);

        set.applyTo(views.contentView);
    }

    public V getViews() {
        return views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(views == null){
            return false;
        }
        // While the views object is disabled every touch is intercepted, so children such as the
        // accessory button never receive it.
        return !views.isEnabled();
    }

    @Override
    public void accessorySizeDidChange(Size size) {
        // Reads views.accessorySize rather than size; setAccessorySize assigns that field before
        // calling here, so both hold the same value.
        ConstraintUtility.constraintSizeForView(set, views.accessoryView, views.accessorySize);
        set.applyTo(views.contentView);
    }

    @Override
    public void evaluateHeight() {

    }

    @Override
    public int estimatedHeight() {
        return 0;
    }

    @Override
    public void setHeight(int height, View view) {
        // Clearing first drops any earlier constraints on view, so only the new height and side
        // constraints remain.
        set.clear(view.getId());

        // Sides are constrained only when height exceeds the content view's vertical padding: with
        // 8 top and 8 bottom, height 60 constrains the sides, while height 12 sets the height
        // alone.
        boolean hasPadding = height > views.getContentView().getPaddingBottom() + views.getContentView().getPaddingTop();
        if(hasPadding) {
            ConstraintUtility.constraintSidesForView(set, view);
        }

        setMinHeight(height);
        set.constrainHeight(view.getId(), height);
        set.applyTo(views.getContentView());
    }

    @Override
    public void setHeight(int height) {
        // Changes only the cell's minimum height and leaves the set untouched, so this works even
        // before baseLayout.
        setMinHeight(height);
    }

    @Override
    public void setSeparatorHeight(int height) {
        set.constrainHeight(views.separator.getId(), height);
        set.applyTo(views.contentView);
    }

    @Override
    public void setSizeForView(Size size, View view) {
        setSizeForView(size, view, new EdgeInsets());
    }

    @Override
    public void setSizeForView(Size size, View view, EdgeInsets padding) {
        // -1 matches neither ConstraintSet.TOP nor BOTTOM, so the view ends up vertically centred.
        setSizeForView(size, view, padding, -1);
    }

    @Override
    public void setSizeForView(Size size, View view, int fixedConstaint) {
        setSizeForView(size, view, new EdgeInsets(), fixedConstaint);
    }

    @Override
    public void setSizeForView(Size size, View view, EdgeInsets padding, int fixedConstaint) {
        if(!ViewUtility.isChildView(this, view)){
            return;
        }

        // Aspect mode needs a laid-out cell whose height the requested height plus vertical
        // padding reaches. Cell 50, size 40, padding 5 + 5: 50 < 50 fails, so the view is pinned
        // top and bottom and squared. With size 30, 40 < 50 holds and the fixed size is used; at
        // height 0 the fixed size is always used.
        boolean shouldScaleAspect = !(getHeight() == 0 || (getHeight() > 0 && size.getHeight() + (padding.top + padding.bottom) < getHeight()));

        if(shouldScaleAspect){
            ConstraintUtility.constraintForView(set, ConstraintSet.TOP, view, padding.top);
            ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM, view, padding.bottom);
            set.setDimensionRatio(view.getId(), "1:1");
        }else {
            ConstraintUtility.constraintSizeForView(set, view, size);
            // fixedConstaint picks the anchored edge and its matching padding; any other value
            // centres the view vertically.
            switch (fixedConstaint) {
                case ConstraintSet.TOP:
                    ConstraintUtility.constraintForView(set, fixedConstaint, view, padding.top);
                    break;
                case ConstraintSet.BOTTOM:
                    ConstraintUtility.constraintForView(set, fixedConstaint, view, padding.bottom);
                    break;
                default:
                    set.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
                    break;
            }
        }

        set.applyTo(views.getContentView());
    }
}
