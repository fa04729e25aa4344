/*
 * Shows an outline of questions in a recycler list and keeps one row as the current category.
 * updateWithItems wraps each question in a row Data carrying the shared expanded flag, gives the
 * rows to the adapter and selects the first one. Taps reaching recyclerViewDidSelectItem,
 * next/previous navigation and reloads that keep the selection all go through
 * dispatchDelegateForDidSelectItem. It marks the row selected, warns the container delegate,
 * passes the question to the data delegate and makes the row current, which redraws both the old
 * and the new row. Build the fragment with newInstance so that the adapter exists, and load items
 * before calling the methods that walk the row list.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.model.vehicle.PBEQuestion;

import java.util.ArrayList;

public class DisclosuresOutlineFragment<Q extends PBEQuestion> extends RecyclerViewFragment implements DisclosuresProtocol.OutlineComponentListener, DisclosuresProtocol.Outline<Q> {

    /**
     * The row Data of the current question; it stays null until the first selection and is found
     * in items by indexOf.
     */
    DisclosureOutlineViewHolder.Data<Q> currentCategory;
    /**
     * Copied into every row built by setItems, so newly loaded rows match the outline's current
     * expansion.
     */
    protected boolean expanded;
    private DisclosuresOutlineAdapter outlineAdapter;
    /**
     * The same list object is handed to the adapter, so changes to row flags here are what the
     * adapter draws; it is null until items are first loaded.
     */
    private ArrayList<DisclosureOutlineViewHolder.Data> items;
    private DisclosuresProtocol.Container containerDelegate;
    private DisclosuresProtocol.Data dataDelegate;

    /**
     * The adapter is created here and this fragment is registered as its select listener; a
     * fragment built any other way has no adapter.
     */
    public static DisclosuresOutlineFragment newInstance(BaseFragmentActivity activity) {

        DisclosuresOutlineFragment fragment = BaseFragment.newInstance(DisclosuresOutlineFragment.class, activity);

        fragment.outlineAdapter = new DisclosuresOutlineAdapter();
        fragment.outlineAdapter.setItemSelectListener(fragment);
        fragment.setAdapter(fragment.outlineAdapter);

        return fragment;
    }

    public void setDataDelegate(DisclosuresProtocol.Data dataDelegate) {

        this.dataDelegate = dataDelegate;
    }

    public void setContainerDelegate(DisclosuresProtocol.Container containerDelegate) {

        this.containerDelegate = containerDelegate;
    }

    /**
     * If the previous or new value is null or not in items, that reload finds index -1 and does
     * nothing.
     */
    public void setCurrentCategory(DisclosureOutlineViewHolder.Data category) {

        relaodCurrentItem();    // refreshes the previously selected row
        currentCategory = category;
        relaodCurrentItem();    // refreshes the newly selected row
    }

    private void setItems(ArrayList<Q> newItems) {

        ArrayList<DisclosureOutlineViewHolder.Data> items = new ArrayList<>();
        for (Q item : newItems) {
            DisclosureOutlineViewHolder.Data itm = new DisclosureOutlineViewHolder.Data();
            itm.item = item;
            itm.expanded = expanded;
            items.add(itm);
        }

        this.items = items;

        outlineAdapter.setItems(items);

        // Selecting row 0 uses the same dispatch as a tap, so the delegates learn the first
        // question at once; an empty list leaves the current category as it was.
        if (newItems.size() > 0) {
            recyclerViewDidSelectItem(listView, items.get(0));
        }
    }

    /**
     * Matches questions by equals and stops at the first match; if nothing matches, the current
     * row stays unchanged. No delegate is notified by this method.
     */
    @Override public void setCurrentCategory(Q category) {

        for (DisclosureOutlineViewHolder.Data data : items) {
            if (data.item.equals(category)) {
                setCurrentCategory(data);
                break;
            }
        }
    }

    @Override public void updateWithItems(ArrayList<Q> items) {

        setItems(items);
    }

    @Override public Q currentCategory() {

        return currentCategory != null ? currentCategory.item : null;
    }

    @Override public void reloadKeepSelection(boolean keepSelection) {

        // With keepSelection true, the current row is redrawn and its selection is sent to the
        // delegates again.
        outlineAdapter.notifyDataSetChanged();
        if (keepSelection) {
            selectAndRelaodCurrentItem();
        }
    }

    @Override
    public void relaodCurrentItem() {

        Integer index = items.indexOf(currentCategory);
        // When currentCategory is null or absent, indexOf gives -1 and nothing is refreshed.
        if (index >= 0 && index < outlineAdapter.getItemCount()) {
            outlineAdapter.notifyItemChanged(index);
            listView.smoothScrollToPosition(index);
            // The current row's hasWarningLights is taken from the container on every reload of
            // that row.
            currentCategory.hasWarningLights = containerDelegate.hasWarningLights();

        }
    }

    @Override public void relaodRowAtIndexPath(IndexPath indexPath) {}

    @Override public void showNextItem() {

        // For example, with the current row at index 2 this shows index 3. From the last row, the
        // index equals items.size() and is ignored. With no current row, indexOf gives -1, so next
        // shows index 0.
        showItemAtIndex(items.indexOf(currentCategory)+1);
    }

    @Override public void showPreviousItem() {

        // From row 0 this asks for index -1, which showItemAtIndex ignores.
        showItemAtIndex(items.indexOf(currentCategory)-1);
    }

    private void showItemAtIndex(Integer index) {

        if (index >= 0 && index < items.size()) {
            DisclosureOutlineViewHolder.Data category = items.get(index);
            // Back is hidden at the first row and next at the last. With five rows, index 4 hides
            // next; a one-row list hides both.
            dispatchDataDelegateSetBackHidden(index == 0);
            dispatchDataDelegateSetNextHidden(index == items.size()-1);
            dispatchDelegateForDidSelectItem(category);
        }
    }

    @Override public void outlineDidChangeExpanded(boolean expanded, CompletionCallback completion) {

        setExpanded(expanded);
        // The completion runs synchronously, after every row has been given the new flag.
        if (completion != null) {
            completion.done();
        }
    }

    public void selectAndRelaodCurrentItem() {

        relaodCurrentItem();
        dispatchDelegateForDidSelectItem(currentCategory);
    }

    /**
     * RecyclerViewComponentListener
     */

    @Override public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object object, IndexPath indexPath) {

        super.recyclerViewDidSelectItem(recyclerView, object);
    }

    @Override public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object object, Integer integer) {

        super.recyclerViewDidSelectItem(recyclerView, object);
    }

    @Override public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object object) {

        // The superclass handles the generic selection first; only row Data objects are passed on
        // to the delegates.
        super.recyclerViewDidSelectItem(recyclerView, object);

        if (object instanceof DisclosureOutlineViewHolder.Data) {
            dispatchDelegateForDidSelectItem((DisclosureOutlineViewHolder.Data) object);
        }
    }

    /**
     * === private methods ===
     */

    private void setExpanded(boolean expanded) {

        // The stored flag is updated first so that rows built by a later setItems match; the same
        // list is then resubmitted to the adapter.
        this.expanded = expanded;
        for (DisclosureOutlineViewHolder.Data item : items) {
            item.expanded = expanded;
        }
        outlineAdapter.setItems(items);
    }
    private void selectItem(DisclosureOutlineViewHolder.Data itemToSelect) {

        for (DisclosureOutlineViewHolder.Data item : (ArrayList<DisclosureOutlineViewHolder.Data>) adapter.getItems()) {
            // Rows equal to itemToSelect are flagged and every other row is cleared, so a row not
            // in the list leaves nothing selected.
            item.selected = item.equals(itemToSelect);
        }
    }

    private void dispatchDelegateForDidSelectItem(DisclosureOutlineViewHolder.Data data) {

        // The selected flags are set before setCurrentCategory runs at the end of the data
        // dispatch, so the refreshed rows draw the new selection.
        selectItem(data);
        dispatchContainerDelegateForWillExpand();
        dispatchDataDelegateForItem(data);
    }

    private void dispatchDataDelegateForItem(DisclosureOutlineViewHolder.Data data) {

        if (dataDelegate != null) {
            dataDelegate.outlineDidSelectItem(data.item);
        }
        setCurrentCategory(data);
    }

    private void dispatchContainerDelegateForWillExpand() {

        if (containerDelegate != null) {
            containerDelegate.outlineWillChangeExpanded();
        }
    }

    private void dispatchDataDelegateSetNextHidden(boolean isHidden) {

        // Both button-visibility toggles go to the container delegate and are skipped while it is
        // unset.
        if (containerDelegate != null) {
            containerDelegate.setContainerNextHidden(isHidden);
        }
    }

    private void dispatchDataDelegateSetBackHidden(boolean isHidden) {

        if (containerDelegate != null) {
            containerDelegate.setContainerBackHidden(isHidden);
        }
    }
}
