/*
 * An abstract screen that shows vehicles in tabs under a header with a search view, and reloads
 * them on a timer and on pull-to-refresh. reloadList asks the subclass for vehicles through
 * getListWithCompletion, filterItems sorts them into one list per tab, and selectedOptionDidChange
 * hands the selected tab's list to the adapter. The shouldRefresh flag is shared by scrolling,
 * reloading and vehicle loading: scrolling and loading a vehicle turn it off, and reloadList does
 * nothing while it is off. Tapping a vehicle fetches the full record and passes it to
 * transitionToNextScreen. onStart resets the flags, reloads and starts the timer; onStop stops the
 * timer.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.headers.VehicleListHeader;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tabbar.TabBarAdapter;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.vehicle.BaseVehicle;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.networking.PBEServerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public abstract class VehicleListActivity<T extends BaseVehicle, A extends VehicleListAdapter>
        extends HeaderFooterActivity<VehicleListHeader, VehicleListFragment, EmptyFragment>
        implements VehicleListFetchData<T>, VehicleRecyclerViewComponentListener {

    /**
     * Lets the anonymous listeners and callbacks below reach this activity, since a bare this
     * inside them means the inner object.
     */
    private final VehicleListActivity self = this;
    /**
     * Set by loadVehicle to ignore further taps. Only a failed fetch or onStart clear it, so it
     * stays set after a successful load.
     */
    protected boolean loadingVehicle = false;
    /**
     * Checked both before a fetch starts and again when its result arrives, so turning it off also
     * drops a fetch that is already running.
     */
    protected boolean shouldRefresh = true;
    /**
     * While false, reloadList shows the spinner. Set after the first accepted result and cleared
     * in onStop.
     */
    boolean firstLoadCompleted;
    Timer reloadTimer;
    A listAdapter;
    protected T selectedItem;
    /**
     * Index of the selected tab, and the key into listItems.
     */
    int selectedOption;
    /**
     * Keyed by tab position, not by status. With tab keys [3, 5], entry 0 holds the status-3
     * vehicles and entry 1 holds the status-5 vehicles.
     */
    protected HashMap<Integer , ArrayList<T>> listItems = new HashMap<>();
    /**
     * The selected tab's list. Search filters run on it, and closing the search puts it back in
     * the adapter.
     */
    ArrayList<T> currentList = new ArrayList<>();

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter = createAdapter();
        // Taps on list rows come back to recyclerViewDidSelectItem, which loads the vehicle.
        listAdapter.setItemSelectListener(self);
        ((VehicleListFragment) contentFragment).setAdapter(listAdapter);
        ((VehicleListFragment) contentFragment).getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshes pause once the user starts dragging, so a reload does not swap the
                // items while they scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    shouldRefresh = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshes stay paused until the list is near the top. Example: if the first
                // visible position is 5 and the list can still scroll up, this returns; at
                // position 0 or 1, or at the very top, shouldRefresh turns back on.
                if (((VehicleListFragment)contentFragment).getLayoutManager().findFirstVisibleItemPosition() > 1 && recyclerView.canScrollVertically(-1)) {
                    return;
                }
                shouldRefresh = true;
            }
        });

        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both flags are reset here. Otherwise a vehicle opened before the screen was left would
        // keep loadingVehicle set and block every tap.
        loadingVehicle = false;
        shouldRefresh = true;
        reloadList();
        startLoadTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so the spinner shows again on the next start. The timer stops so nothing reloads
        // while stopped; onStart starts it again.
        firstLoadCompleted = false;
        stopLoadTimer();
    }

    //endregion

    //region Animations

    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.UPDOWN ;
    }

    //endregion

    //region Setup
    private void startLoadTimer() {
        // Any running timer is cancelled first, so calling this again (from onStart or from
        // closing the search) never leaves two timers running.
        stopLoadTimer();
        reloadTimer = new Timer();
        reloadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, and reloadList changes views, so the
                // call is posted to the UI thread.
                self.runOnUiThread(() -> {
                    self.reloadList();
                });
            }
        }, 1000, reloadTimerInterval());
    }

    private void stopLoadTimer() {
        if (reloadTimer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startLoadTimer always
            // builds a new one.
            reloadTimer.cancel();
        }
    }

    private void setupViews() {
        (headerFragment).getLeftButton().setOnClickListener(v -> {
            self.homePressed();
        });

        (headerFragment).setTabTitles(tabTitles().allValues());
        (headerFragment).setTabListener(this);

        (headerFragment).getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                self.filterSearchItems(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The list is filtered on every keystroke only when it has at most
                // maxPerCharacterSearch() items (100 by default). A larger list is filtered only
                // on submit; returning false leaves the keystroke to the SearchView's default
                // handling.
                if (currentList.size() > maxPerCharacterSearch()) {
                    return false;
                }

                self.filterSearchItems(newText);
                return true;
            }
        });

        (headerFragment).getSearchView().setOnCloseListener(() -> {
            // Puts back the unfiltered tab list and restarts the timer that filterSearchItems
            // stopped.
            listAdapter.setItems(currentList);
            startLoadTimer();
            return false;
        });

        (contentFragment).getRefreshView().setEnabled(true);
        (contentFragment).getRefreshView().setOnRefreshListener(() -> {
            // Pull-to-refresh forces shouldRefresh on even if scrolling paused it. The refresh
            // indicator is cleared after a fixed 2000 ms, whether or not the fetch has finished.
            shouldRefresh = true;
            reloadList();
            new Handler().postDelayed(() -> {
                contentFragment.getRefreshView().setRefreshing(false);
            }, 2000);
        });
    }


    private void filterSearchItems(String query) {
        // A timed reload would replace the filtered rows, so the timer stays stopped until the
        // search view closes.
        stopLoadTimer();
        // The adapter's filter searches allItems, so the current tab's list is copied there before
        // every query.
        listAdapter.retainAllItems(currentList);
        listAdapter.getFilter().filter(query);
    }


    //endregion

    //region Overrides

    @Override
    protected void createViews() {
        // The three fragments are created here and shown by HeaderFooterActivity. The header title
        // is taken from title().
        headerFragment = BaseFragment.newInstance(VehicleListHeader.class, this);
        (headerFragment).getTitle().setText(title());
        contentFragment = BaseFragment.newInstance(VehicleListFragment.class, this);
        footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
    }

    @Override
    protected int footerHeight() {
        // The footer is an EmptyFragment and gets no height.
        return 0;
    }

    @Override
    protected int headerHeight() {
        return VehicleListHeader.estimatedHeight();
    }

    //endregion

    //region Actions

    protected void homePressed() {
    }

    protected void reloadList() {
        if (!shouldRefresh) return;
        // The spinner appears only until the first result is accepted, so timed reloads run
        // without it.
        if (!firstLoadCompleted) this.spinner.show();
        self.getListWithCompletion( new ServiceCallback<ArrayList<T>>() {
            @Override
            public void onSuccess(ArrayList<T> result) {
                // A result that arrives after refreshes were paused is dropped. The spinner is
                // hidden only if loadVehicle is not also using it.
                if (!shouldRefresh) {
                    if (!loadingVehicle) self.spinner.hide();
                    return;
                }
                firstLoadCompleted = true;
                self.filterItems(result);
                self.spinner.hide();
            }

            @Override
            public void onFailure(@NonNull Error error) {
                self.spinner.hide();
            }
        });
    }

    /**
     * Puts each vehicle into the tab whose key equals its status(), then stores each tab's list
     * under the tab's position in listItems.
     */
    private void filterItems(ArrayList<T> results) {
        ArrayList<Integer> keys = tabTitles().allKeys();
        HashMap<Integer, ArrayList<T>> temp = new HashMap<>();

        for (Integer key : keys) {
            temp.put(key, new ArrayList<>());
        }

        for (T result : results) {
            Integer status = result.status();

            // Vehicles with no status, or with a status that matches no tab key, are left out of
            // every tab.
            if (status == null) continue;
            if (!temp.containsKey(status)) continue;

            temp.get(status).add(result);
        }

        // Changes the keys from status values to positions. Example: keys [3, 5] put temp's
        // status-3 list at position 0 and its status-5 list at position 1.
        for (int i = 0; i < keys.size(); i ++) {
            listItems.put(i, temp.get(keys.get(i)));
        }

        didFinishProcessingItems();
    }

    protected void didFinishProcessingItems() {
        // Shows the new data in the selected tab without changing which tab is selected.
        self.selectedOptionDidChange(self.selectedOption);
    }

    protected void selectedOptionDidChange(int index) {
        // An index with no list yet is ignored. Before the first load listItems is empty, so tab
        // taps do nothing.
        if (self.listItems.size() <= index) return;
        self.selectedOption = index;
        currentList = listItems.get(index);
        listAdapter.setItems(currentList);
        // The "no vehicles" label shows only when the selected tab is empty.
        contentFragment.label.setVisibility(currentList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    protected void loadVehicle(BaseVehicle vehicle) {

        // Taps are ignored while a vehicle is loading.
        if (loadingVehicle) return;

        loadingVehicle = true;
        // Reloads pause so the list does not change behind the spinner while the vehicle loads.
        shouldRefresh = false;
        self.spinner.show();

        PBEServerController.getAndSetVehicleWithInventoryID(vehicle.getLiveInventoryId(), "", new ServiceCallback<Vehicle>() {
            @Override
            public void onSuccess(Vehicle result) {
                if (result != null) {
                    // The fetched vehicle takes the filter of the list item that was tapped.
                    result.setFilter((vehicle).getFilter());
                    runOnUiThread(() -> {
                        transitionToNextScreen(result);
                    });
                }
                // A null result only hides the spinner. loadingVehicle stays set here, and only
                // onFailure or onStart clear it.
                self.spinner.hide();
            }

            @Override
            public void onFailure(@NonNull Error error) {
                loadingVehicle = false;
                self.spinner.hide();
            }
        });
    }

    //endregion

    //region Abstract

    @Override
    public void getListWithCompletion(ServiceCallback<ArrayList<T>> completion) {

    }

    /**
     * The header title. Empty unless a subclass overrides it.
     */
    protected String title() {
        return "";
    }

    protected void transitionToNextScreen(Vehicle vehicle) {

    }

    /**
     * The timed reload interval, in milliseconds.
     */
    protected int reloadTimerInterval() {
        return 300000;
    }

    /**
     * Keys are the status values used to sort vehicles and values are the tab titles. Their order
     * sets the tab positions used in listItems.
     */
    public abstract PBEPairArray<Integer, String> tabTitles();

    /**
     * Called once, in onCreate.
     */
    protected abstract A createAdapter();

    /**
     * The largest list size that is still filtered on every keystroke.
     */
    protected int maxPerCharacterSearch() { return 100; };


    //endregion

    //region VehicleRecyclerViewComponentListener
    @Override
    public void placeQuickBid(@NonNull Auction auction) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(@NonNull RecyclerView recyclerView, @NonNull Object item, @NonNull Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItem(@NonNull RecyclerView recyclerView, @NonNull Object item) {
        // Acts only on a vehicle tapped in a vehicle list adapter. The item is cast to T
        // unchecked.
        if (VehicleListAdapter.class.isInstance(recyclerView.getAdapter()) && BaseVehicle.class.isInstance(item)) {
            self.selectedItem = (T) item;
            loadVehicle(self.selectedItem);
        }
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(@NonNull RecyclerView recyclerView, @NonNull Object item, @NonNull IndexPath indexPath) {

        // A tap in the tab bar switches the shown tab to that row.
        if (recyclerView.getAdapter() instanceof TabBarAdapter) {
            selectedOptionDidChange(indexPath.row);
        }
    }

    @Override
    public void placeQuickBid(@NonNull IndexPath indexPath) {

    }

    //endregion
}
