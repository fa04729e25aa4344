/*
 * Lays out a row of item views, one per object, inside an inner ConstraintLayout that sits in this
 * one. Subclasses build each item in viewWithObject; setObjects replaces the items and wires each
 * click to setSelectedIndex and then the delegate. Nothing is positioned until constraintLayout
 * runs, so margins, paddings and itemSize must be set first: it sizes the row with evaluateWidth,
 * then places the container with one ConstraintSet and the items with another.
 */
package com.branotor.branotor.genericviews.horizontalsegments;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

public class HorizontalViewGroup<V extends View, O, L extends HorizontalViewGroup.ItemSelectListener<V>> extends ConstraintLayout
{
    protected Context context;
    protected ConstraintSet set;
    protected L delegate;
    private ArrayList<V> views;
    public int horizontalMargin;
    public int verticalMargin;
    public int itemPadding;
    public int containerPadding;
    private int width;
    private int selectedIndex;
    /**
     * A zero width means items share the available width; a zero height means items stretch
     * between the container's top and bottom.
     */
    protected Size itemSize;
    protected ConstraintSet containerSet;
    protected ConstraintLayout containerView;

    public HorizontalViewGroup(Context context)
    {
        super(context);
        views = new ArrayList<>();
        itemSize = new Size(0, 0);
        init(context);
    }

    public HorizontalViewGroup(Context context, ArrayList<O> objects)
    {
        super(context);
        views = new ArrayList<>();
        itemSize = new Size(0, 0);
        init(context);

        setObjects(objects);
    }
    /** Overrides */

    protected V viewWithObject(Context context, O object) {
        // Subclasses override this to build the real item; the base returns a bare View through an
        // unchecked cast.
        return (V) new View(context);
    }

    /** Initalisation */

    protected void init(Context context)
    {
        this.context = context;
        set = new ConstraintSet();
        containerSet = new ConstraintSet();
        containerView = new ConstraintLayout(context);

        // containerView is created once and kept; setObjects replaces only its children.
        ViewUtility.addViewWithID(containerView, this);
    }

    /** Setters */

    public void setDelegate(L delegate) {
        this.delegate = delegate;
    }

    public L getDelegate() {
        return delegate;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    public void setObjects(ArrayList<O> objects)
    {
        views.clear();
        containerView.removeAllViews();

        for (O object : objects)
        {
            V view = viewWithObject(context, object);
            ViewUtility.addViewWithID(view, containerView);

            view.setOnClickListener(v -> {

                // The index is looked up at click time; a view no longer in the list gives -1 and
                // is ignored. The delegate then receives the stored selectedIndex, set by
                // setSelectedIndex, which subclasses may override.
                int index = views.indexOf(v);
                if (index >= 0)
                {
                    setSelectedIndex(index);

                    if (delegate != null) {
                        delegate.viewGroupDidSelectItemAtIndex(this, (V) v, selectedIndex);
                    }
                }
            });

            views.add(view);
        }
    }

    public void constraintLayout()
    {
        // Besides skipping empty groups, this keeps evaluateWidth from dividing by zero.
        if (views.size() == 0) { return; }

        // Evaluate the width of the view;
        evaluateWidth();

        // Constraint main view of group
        constraintContainerView();

        V prevView = null;
        for(int i = 0; i < views.size(); i++)
        {
            V view = views.get(i);

            if (views.size() == 1)
            {
                constraintSingleSides(view, containerView, containerSet, new EdgeInsets());
            }
            else if (i == 0)
            {
                // Sides are ConstraintSet constants 6 START, 7 END, 3 TOP and 4 BOTTOM. The first
                // item starts at the container's start plus containerPadding and is either
                // stretched vertically within that padding or centered at the fixed item height.
                ConstraintUtility.constraintForView(containerSet, 6, view, containerPadding);

                if (itemSize.getHeight() == 0)
                {
                    ConstraintUtility.constraintForView(containerSet, 3, view, containerPadding);
                    ConstraintUtility.constraintForView(containerSet, 4, view, containerPadding);
                }
                else
                {
                    containerSet.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
                    containerSet.constrainHeight(view.getId(), itemSize.getHeight());
                }

                if (itemSize.getWidth() > 0) {
                    containerSet.constrainWidth(view.getId(), itemSize.getWidth());
                }
            }
            else
            {
                // The last item ends at the container's end plus containerPadding instead of
                // taking a fixed width; middle items take itemSize's width.
                if (i == views.size() - 1) {
                    ConstraintUtility.constraintForView(containerSet, 7, view, containerPadding);
                } else {
                    containerSet.constrainWidth(view.getId(), itemSize.getWidth());
                }

                // Every later item starts itemPadding after the previous one and copies its top
                // and bottom, so the first item's vertical rule carries across the row.
                containerSet.connect(view.getId(), 6, prevView.getId(), 7, itemPadding);
                ConstraintUtility.constraintSameForViews(containerSet, 3, view, prevView);
                ConstraintUtility.constraintSameForViews(containerSet, 4, view, prevView);
            }

            prevView = view;
        }

        // Apply Contstraints for container view
        containerSet.applyTo(containerView);
    }

    private void constraintContainerView()
    {
        // With no item height the container fills this view inside the margins; otherwise it takes
        // the row width and the item height plus containerPadding on each side, centered. For
        // height 40 and padding 4 the container is 48 tall.
        if (itemSize.getHeight() == 0)
        {
            EdgeInsets insets = new EdgeInsets(verticalMargin, horizontalMargin, verticalMargin, horizontalMargin);
            ConstraintUtility.constraintSidesForView(set, containerView, insets);
        }
        else
        {
            Size size = new Size(this.width, itemSize.getHeight() + (containerPadding * 2));
            ConstraintUtility.constraintSizeForView(set, containerView, size);

            set.centerHorizontally(containerView.getId(), ConstraintSet.PARENT_ID);
            set.centerVertically(containerView.getId(),   ConstraintSet.PARENT_ID);
        }

        set.applyTo(this);
    }

    private void constraintSingleSides(View view, ConstraintLayout layout, ConstraintSet set, EdgeInsets insets)
    {
        if (itemSize.getHeight() == 0)
        {
            ConstraintUtility.constraintSidesForView(set, view, insets);
        }
        else
        {
            ConstraintUtility.constraintForView(set, 6, view, insets.left);
            ConstraintUtility.constraintForView(set, 7, view, insets.right);

            set.constrainHeight(view.getId(), itemSize.getHeight());
            set.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
        }

        set.applyTo(layout);
    }

    public void evaluateWidth()
    {
        // With a fixed item width: 3 items of 100, containerPadding 10 and itemPadding 5 give 300
        // + 20 + 10 = 330. Otherwise the row is the screen width less both margins and container
        // paddings, split equally after paddings: a 1080 screen with horizontalMargin 20 gives
        // 1020, then (1020 - 30) / 3 = 330 per item. That width is stored in itemSize, so later
        // calls take the fixed-width branch.
        int padding = (containerPadding * 2) + (itemPadding * (views.size() - 1));
        if (itemSize.getWidth() > 0)
        {
            width = (views.size() * itemSize.getWidth()) + padding;
        }
        else
        {
            width = Constants.Screen_Size().getWidth() - (horizontalMargin * 2) - (containerPadding * 2);
            itemSize = new Size((width - padding) / views.size(), itemSize.getHeight());
        }
    }

    /** Getters */

    public ArrayList<V> getViews() {
        return views;
    }

    /** Setters */

    public void setItemSize(Size size) {
        this.itemSize = size;
    }

    public ConstraintLayout getContainerView() {
        return containerView;
    }

    /** Delegate */

    public interface ItemSelectListener<V>
    {
        /**
         * Called after a tap with the group, the tapped view and the selected index.
         */
        void viewGroupDidSelectItemAtIndex(HorizontalViewGroup group, V view, int index);
    }
}
