/*
 * Fragment that shows an image adapter's rows in a RecyclerView grid with grid-style item
 * decorations. createContentView builds the adapter first, then the RecyclerView, and createGrid
 * joins them through a GridLayoutManager. setContstraints then adds the grid to the content view
 * and binds it to every side. Subclasses override createAdapter to supply their own adapter type
 * and spanCount to set the number of columns.
 */
package com.branotor.branotor.genericviews.activities.gridview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewItemDecoration;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class GridViewFragment<A extends ImageViewAdapter> extends BaseFragment {

    protected RecyclerView gridView;
    protected A gridAdapter;

    @Override
    public void createContentView() {
        super.createContentView();
        // The adapter must exist before createGrid, which receives it and passes it the
        // RecyclerView.
        createAdapter();
        gridView = new RecyclerView(context);
        createGrid(context, gridAdapter, gridView);
    }

    protected void createAdapter() {
        // Subclasses whose A is a narrower adapter type override this.
        gridAdapter = (A) new ImageViewAdapter();
    }


    protected void createGrid(Context ctx, final A adapter, RecyclerView view) {

        // One grid decoration is built for each orientation, and both are added to the same view.
        RecyclerView.ItemDecoration verticalItemDecoration = new RecyclerViewItemDecoration().Constructor(RecyclerViewItemDecoration.STYLE.GRID, ctx, LinearLayoutManager.VERTICAL);
        RecyclerView.ItemDecoration horizontalItemDecoration = new RecyclerViewItemDecoration().Constructor(RecyclerViewItemDecoration.STYLE.GRID, ctx, LinearLayoutManager.HORIZONTAL);

        view.addItemDecoration(verticalItemDecoration);
        view.addItemDecoration(horizontalItemDecoration);

        view.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1));
        adapter.setView(view);

        GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount());

        // Images take a single span; every other row type fills the whole line
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every view type the adapter reports must map to an IMAGE_VIEW_TYPE, because an
                // unmapped code gives null here and the switch throws on null.
                final ImageViewAdapter.IMAGE_VIEW_TYPE rowViewType = ImageViewAdapter.IMAGE_VIEW_TYPE.valueOf(adapter.getItemViewType(position));

                switch (rowViewType) {
                    case IMAGE:
                        return 1;
                    default:
                        // With spanCount 3, for example, a header takes all 3 columns, while three
                        // images share one row.
                        return spanCount();
                }
            }
        });

        view.setLayoutManager(lm);
        view.setAdapter(adapter);
    }

    protected int spanCount() {
        // One column by default, so images stack vertically unless a subclass returns more.
        return 1;
    }

    public void setItemListener(TableViewSelectComponentListener listener) {
        // Only valid after createContentView has created the adapter, since gridAdapter is null
        // before that.
        gridAdapter.setItemSelectListener(listener);
    }

    @Override
    public void setContstraints() {

        super.setContstraints();

        // The grid needs an ID before the constraint set can refer to it.
        ViewUtility.setViewID(gridView);
        contentView.addView(gridView);

        ConstraintUtility.constraintSidesForView(constraintSet, gridView);
        constraintSet.applyTo(contentView);
    }

    public A getGridAdapter() {
        return gridAdapter;
    }

    public RecyclerView getGridView() {
        return gridView;
    }
}
