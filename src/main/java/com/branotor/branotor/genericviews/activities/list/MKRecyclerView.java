/*
 * Builds RecyclerView setups through Controller subclasses; Constructor returns a
 * SegmentConstructor for each of the four TYPE values. A SegmentConstructor creates a horizontal
 * linear RecyclerView with a segment item decoration, default tab-bar parameters and a
 * TabBarAdapter bound to the view. setItemsSize then fits a chosen number of items across a given
 * width and hands the items to the adapter.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.content.Context;
import android.util.Size;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tabbar.TabBarAdapter;

import java.util.ArrayList;

public class MKRecyclerView {


    /**
     * The result is cast unchecked to C, so callers must ask for a type that SegmentConstructor
     * satisfies.
     */
    public <C extends Controller> C Constructor(Context context, TYPE type) {

        switch (type) {
            case GRID:
            case LIST:
            case TABBAR:
            case SEGMENT:
                return (C) new SegmentConstructor(context);
        }
        return null;
    }

    public enum TYPE {
        SEGMENT, TABBAR, GRID, LIST
    }

    public static class Parameters {
        public Size itemSize = new Size(0, 0);

    }

    public static class TabbarParameters extends Parameters {
        public int selectedColor;
        public int deselectedColor;
        public int selectedTextColor;
        public int deselectedTextColor;
        public int numberOfLines = 1;
        /**
         * Defaults are read from the app constants and theme each time a parameters object is
         * created.
         */
        public int padding = App.constants().Vertical_Text_Padding();
        public int font = AppTheme.segmentedControlFont();


    }

    class SegmentConstructor extends Controller<TabBarAdapter, TabbarParameters> {


        private SegmentConstructor(Context context) {
            super(context, TYPE.SEGMENT);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(RecyclerView.HORIZONTAL);
            this.view = new RecyclerView(context);
            this.view.setLayoutManager(llm);
            this.horizontalDecorator = new RecyclerViewItemDecoration().Constructor(RecyclerViewItemDecoration.STYLE.SEGMENT, context);
            this.view.addItemDecoration(this.horizontalDecorator);
            // Parameters and the view must both exist before resetAdapter, because createAdapter
            // passes the parameters to the new adapter and setView binds it to the view.
            this.parameters = new TabbarParameters();
            this.resetAdapter();
        }


        @Override
        public void updateParameters(TabbarParameters params) {
            // Fields are copied into the existing object instead of replacing it, so the reference
            // given to the adapter stays the same; itemSize is not copied.
            this.parameters.selectedColor = params.selectedColor;
            this.parameters.deselectedColor = params.deselectedColor;
            this.parameters.selectedTextColor = params.selectedTextColor;
            this.parameters.deselectedTextColor = params.deselectedTextColor;
            this.parameters.numberOfLines = params.numberOfLines;
            this.parameters.padding = params.padding;
            this.parameters.font = params.font;
        }

        @Override
        protected void createAdapter() {
            this.adapter = new TabBarAdapter();
            this.adapter.setParameters(this.parameters);
        }

        @Override
        public void setItemsSize(ArrayList items, Size size, float numberOfItemsInView) {

            // E.g. width 1000, spacing 10, 3 items in view and 5 items: 3 visible, item width
            // (1000 - 4 * 10) / 3 = 320, view width 320 * 3 + 40 = 1000. Truncating the item width
            // can leave the view narrower than the given width.
            this.visibleItemCount = Math.min(numberOfItemsInView, items.size());
            float width = (size.getWidth() - (this.visibleItemCount + 1) * spacing()) / this.visibleItemCount;
            this.itemSize = new Size((int) width, size.getHeight());
            width = this.itemSize.getWidth() * this.visibleItemCount + (this.visibleItemCount + 1) * spacing();
            this.viewSize = new Size((int) width, size.getHeight());
            // The item size reaches the adapter before super.setItemsSize sets the items.
            this.adapter.setItemSize(this.itemSize);
            super.setItemsSize(items, size, numberOfItemsInView);
        }

        private int spacing() {
            return App.constants().Segment_Inter_Item_Spacing();
        }
    }

    public static abstract class Controller<A extends RecyclerViewAdapter, P extends Parameters> {

        public P parameters;
        protected RecyclerView view;
        protected A adapter;
        protected Size itemSize;
        protected Size viewSize;
        protected RecyclerViewItemDecoration.Decorator horizontalDecorator;
        protected RecyclerViewItemDecoration.Decorator verticalDecorator;
        protected float visibleItemCount;

        /**
         * Context and type are not used here; subclasses set up the view, parameters and adapter.
         */
        private Controller(Context context, TYPE type) {

        }

        public abstract void updateParameters(P params);

        protected abstract void createAdapter();

        public void setItemsSize(ArrayList items, Size size, float visibleItemCount) {
            this.adapter.setItems(items);
        }

        public RecyclerView getView() {
            return this.view;
        }

        public A getAdapter() {
            return this.adapter;
        }

        public Size getViewSize() {
            return this.viewSize;
        }

        public void resetAdapter() {
            this.createAdapter();
            this.adapter.setView(this.view);
        }
    }

}
