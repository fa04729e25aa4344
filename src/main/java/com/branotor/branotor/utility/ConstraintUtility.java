package com.branotor.branotor.utility;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Static helpers that write constraints into a ConstraintSet. Views are referred to by id, so each
 * view needs its id before the call; nothing is laid out until the caller applies the set.
 */
public final class ConstraintUtility {

    private ConstraintUtility() {}

    /**
     * Pins one side of the view to the same side of its parent, margin away from it.
     */
    public static void constraintForView(ConstraintSet set, int side, View view, int margin) {
        set.connect(view.getId(), side, ConstraintSet.PARENT_ID, side, margin);
    }

    /**
     * Pins all four sides of the view to its parent.
     */
    public static void constraintSidesForView(ConstraintSet set, View view) {
        constraintSidesForView(set, view, new EdgeInsets(0, 0, 0, 0));
    }

    /**
     * Pins all four sides of the view to its parent: left goes to the start side and right to the
     * end side.
     */
    public static void constraintSidesForView(ConstraintSet set, View view, EdgeInsets insets) {
        constraintForView(set, ConstraintSet.TOP, view, insets.top);
        constraintForView(set, ConstraintSet.START, view, insets.left);
        constraintForView(set, ConstraintSet.BOTTOM, view, insets.bottom);
        constraintForView(set, ConstraintSet.END, view, insets.right);
    }

    /**
     * Lines one side of the view up with the same side of another view.
     */
    public static void constraintSameForViews(ConstraintSet set, int side, View view, View other) {
        constraintSameForViews(set, side, view, other, 0);
    }

    public static void constraintSameForViews(ConstraintSet set, int side, View view, View other, int margin) {
        set.connect(view.getId(), side, other.getId(), side, margin);
    }

    /**
     * Lines all four sides of the view up with another view, so it covers that view.
     */
    public static void constraintSameForViews(ConstraintSet set, View view, View other) {
        constraintSameForViews(set, ConstraintSet.TOP, view, other);
        constraintSameForViews(set, ConstraintSet.START, view, other);
        constraintSameForViews(set, ConstraintSet.BOTTOM, view, other);
        constraintSameForViews(set, ConstraintSet.END, view, other);
    }

    /**
     * Width and height in pixels, or ConstraintSet.WRAP_CONTENT / MATCH_CONSTRAINT.
     */
    public static void constraintSizeForView(ConstraintSet set, View view, Size size) {
        set.constrainWidth(view.getId(), size.getWidth());
        set.constrainHeight(view.getId(), size.getHeight());
    }

    /**
     * Drops every constraint the set holds before the layout is rebuilt. This also covers views
     * that were already removed from the layout, so the set does not keep their stale ids.
     */
    public static void removeAllCosntraints(ConstraintSet set, ViewGroup layout) {
        for (int id : set.getKnownIds()) {
            set.clear(id);
        }
    }
}
