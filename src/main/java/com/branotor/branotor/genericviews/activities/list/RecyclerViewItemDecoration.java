/*
 * Supplies RecyclerView item decorations for four layout styles. A Constructor overload maps a
 * STYLE to one of four private Decorator subclasses, and each subclass reads its spacing from
 * App.constants() through insets(). The tab-bar and segment decorations set per-item offsets from
 * the item's adapter position, so the first, last and middle items get different right edges. The
 * grid decoration pads every side of every item equally. Because the subclasses are inner classes,
 * either Constructor must be called on an instance of RecyclerViewItemDecoration.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.utility.EdgeInsets;

public class RecyclerViewItemDecoration {

    public enum STYLE {
        TABBAR,
        SEGMENT,
        LIST,
        GRID,
    }

    /**
     * Base for all styles. The style argument is accepted but not stored, and getItemOffsets is
     * overridden with an empty body, so DividerItemDecoration's own offsets are not applied unless
     * a subclass writes them.
     */
    public static class Decorator extends DividerItemDecoration {
        public Decorator(RecyclerViewItemDecoration.STYLE style, Context context, int orientation) {
            super(context, orientation);
        }

        /**
         * Zero on every side here; subclasses return their own spacing and build a new EdgeInsets
         * on each call.
         */
        public EdgeInsets insets() {
            return new EdgeInsets();
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        }
    }

    /**
     * Only GRID uses the caller's orientation: TABBAR and SEGMENT are always horizontal, and LIST
     * or any other value is vertical. The cast to D is unchecked and erased, so if a caller binds
     * D to a different subclass, the ClassCastException surfaces where the result is assigned, not
     * in this method.
     */
    public <D extends Decorator> D Constructor (STYLE style, Context context, int orientation) {
        D d = null;
        switch (style) {
            case GRID:
                d = (D)new GridItemDecoration(context, orientation);
                break;

            case TABBAR:
                d = (D)new TabBarItemDecoration(context, RecyclerView.HORIZONTAL);
                break;

            case SEGMENT:
                d = (D)new SegmentItemDecoration(context, RecyclerView.HORIZONTAL);
                break;

            case LIST:
            default:
                d = (D)new ListItemDecoration(context, RecyclerView.VERTICAL);
                break;
        }
        return d;
    }

    /**
     * Same mapping without an orientation argument, but with no GRID case, so GRID falls to
     * default and yields the vertical list decoration.
     */
    public <D extends Decorator> D Constructor (STYLE style, Context context) {
        D d = null;
        switch (style) {
            case TABBAR:
                d = (D)new TabBarItemDecoration(context, RecyclerView.HORIZONTAL);
                break;

            case SEGMENT:
                d = (D)new SegmentItemDecoration(context, RecyclerView.HORIZONTAL);
                break;

            case LIST:
            default:
                d = (D)new ListItemDecoration(context, RecyclerView.VERTICAL);
                break;
        }
        return d;
    }

    /**
     * Overrides only insets(), with List_Inter_Item_Spacing as one of its four values; since it
     * does not override getItemOffsets, its offsets are those of Decorator.
     */
    private class ListItemDecoration extends Decorator {

        public ListItemDecoration(Context context, int orientation) {
            super(STYLE.LIST, context, orientation);
        }

        public EdgeInsets insets() {
            return new EdgeInsets(0, 0, App.constants().List_Inter_Item_Spacing(), 0);
        }

    }

    private class TabBarItemDecoration extends Decorator {

        public TabBarItemDecoration(Context context, int orientation) {
            super(STYLE.TABBAR, context, orientation);
        }

        /**
         * Top, bottom and left come from insets() for every position, and insets() is rebuilt on
         * each read. With a single item, position 0 is both first and last and the first branch
         * wins, so that item gets no right inset. A view without an adapter position
         * (RecyclerView.NO_POSITION, -1) takes the middle branch.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // only the last item gets a right inset
            if (position == 0) {
                outRect.left = insets().left;
                outRect.top = insets().top;
                outRect.right = 0;
                outRect.bottom = insets().bottom;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left  = insets().left;
                outRect.top = insets().top;
                outRect.right = insets().right;
                outRect.bottom  = insets().bottom;
            } else {
                outRect.left = insets().left;
                outRect.top = insets().top;
                outRect.right = 0;
                outRect.bottom  = insets().bottom;
            }
        }

        /**
         * Two of the four arguments carry Tab_Inter_Item_Spacing and the other two are 0.
         */
        public EdgeInsets insets() {
            return new EdgeInsets(0, App.constants().Tab_Inter_Item_Spacing(), 0, App.constants().Tab_Inter_Item_Spacing());
        }
    }

    private class SegmentItemDecoration extends Decorator {

        public SegmentItemDecoration(Context context, int orientation) {
            super(STYLE.SEGMENT, context, orientation);
        }

        /**
         * Each item takes the segment spacing on its left, top and bottom, so neighbours are
         * separated by exactly one spacing. For spacing 8 and three items, items 0 and 1 get
         * 8,8,0,8 (left, top, right, bottom) and item 2 gets 8,8,8,8. That gives 8 between each
         * pair and 8 at both outer ends.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // only the last item gets a right inset
            if (position == 0) {
                outRect.left = insets().left;
                outRect.top = insets().top;
                outRect.right = 0;
                outRect.bottom = insets().bottom;
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.left  = insets().left;
                outRect.top = insets().top;
                outRect.right = insets().right;
                outRect.bottom  = insets().bottom;
            } else {
                outRect.left = insets().left;
                outRect.top = insets().top;
                outRect.right = 0;
                outRect.bottom  = insets().bottom;
            }
        }

        /**
         * All four sides share Segment_Inter_Item_Spacing, which the branches above rely on to
         * keep inner gaps and outer ends equal.
         */
        public EdgeInsets insets() {
            return new EdgeInsets(
                    App.constants().Segment_Inter_Item_Spacing(),
                    App.constants().Segment_Inter_Item_Spacing(),
                    App.constants().Segment_Inter_Item_Spacing(),
                    App.constants().Segment_Inter_Item_Spacing()
            );
        }

    }

    private class GridItemDecoration  extends Decorator {

        public GridItemDecoration(Context context, int orientation) {
            super(STYLE.GRID, context, orientation);
        }

        /**
         * Every side of every item gets the full spacing, so two adjacent items are twice the
         * spacing apart while outer edges get it once. With spacing 6, neighbours sit 12 apart and
         * 6 from the border.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = insets().left;
            outRect.top = insets().top;
            outRect.right = insets().right;
            outRect.bottom  = insets().bottom;
        }

        public EdgeInsets insets() {
            return new EdgeInsets(
                    App.constants().Grid_Inter_Item_Spacing(),
                    App.constants().Grid_Inter_Item_Spacing(),
                    App.constants().Grid_Inter_Item_Spacing(),
                    App.constants().Grid_Inter_Item_Spacing()
            );
        }
    }
}
