/*
 * Adds text search to a vehicle list adapter. The activity copies the rows to search into allItems
 * with retainAllItems, getFilter runs a VehicleFilter over that same list, and the filter hands
 * its matches back through filterCompletedWithResult, which shows them.
 * filteredResultsWithAutomation is a helper that keeps the items where any named field, read by
 * reflection from the item's search objects, contains the query.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.branotor.branotor.genericviews.activities.list.ListViewAdapter;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.vehicle.BaseVehicle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VehicleListAdapter<T extends BaseVehicle, L extends VehicleRecyclerViewComponentListener, W extends VehicleListViews<T>, C extends VehicleListCell<W>, V extends VehicleRecyclerViewHolder<T, L, W, C>> extends ListViewAdapter<T, L, W, C, V> implements Filterable, VehicleFilter.FilterCompletionDelegate<T> {

    protected VehicleFilter filter ;
    protected ArrayList<T> allItems = new ArrayList<>() ;

    //region Filter
    @Override
    public Filter getFilter() {
        // The filter is built once around the allItems list itself. retainAllItems changes that
        // list in place, so the filter always sees the latest rows.
        if(filter == null)
            filter = new VehicleFilter(this, allItems) ;
        return filter;
    }

    @Override
    public void filterCompletedWithResult(@NonNull CharSequence constraint, @NonNull ArrayList<T> result) {
        // An empty query shows every item in allItems rather than the filter result.
        ArrayList list = constraint.length() == 0 ? allItems : result;
        setItems(list);
        notifyDataSetChanged();
    }

    //region Automation Filter

    protected String valueInObjects(ArrayList<PBEModel> objects, String predicate) {
        for (PBEModel object : objects) {

            try {
                // getDeclaredField finds only fields declared on the object's own class, not
                // inherited ones. The first non-null value found in list order is used, objects
                // without the field are skipped, and "" comes back if nothing matches.
                Field field = object.getClass().getDeclaredField(predicate);
                field.setAccessible(true);

                Object value = field.get(object);
                if (value == null)
                    continue;
                return value.toString();

            } catch (NoSuchFieldException | IllegalAccessException e) {
                continue;
            }
        }

        return "";
    }

    protected ArrayList<T> filteredResultsWithAutomation(String query) {
        ArrayList filtered = new ArrayList();
        ArrayList<String> predicates = searchPredicateKeys();
        // Pattern.quote makes the query match as literal text, ignoring case, so "ford" finds
        // "Ford Focus".
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);

        for (T item : allItems) {
            for (String predicate : predicates) {
                String value = valueInObjects(searchObjects(item), predicate);

                Matcher matcher = pattern.matcher(value);

                if (matcher.find()) {
                    // An item matched by several predicates is still added only once.
                    if (!filtered.contains(item)) {
                        filtered.add(item);
                    }
                }
            }
        }

        return filtered;
    }

    protected abstract ArrayList<PBEModel> searchObjects(T item);

    /**
     * With the default empty list, no item ever matches.
     */
    protected ArrayList<String> searchPredicateKeys() {
        return new ArrayList<>();
    }
    //endregion

    public void retainAllItems(ArrayList<T> items) {
        allItems.clear();
        allItems.addAll(items);
    }

    //endregion
}
