/*
 * Android Filter over a vehicle list that matches a query as literal, case-insensitive text
 * against each item's search values. For an empty query, performFiltering returns the delegate's
 * current items. Otherwise it searches the allItems list given at construction. publishResults
 * then hands the resulting list back to the delegate.
 */
package com.branotor.branotor.activities.vehiclelist;

import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branotor.branotor.model.vehicle.BaseVehicle;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.regex.Pattern;

class VehicleFilter<T extends BaseVehicle> extends Filter {

    protected FilterCompletionDelegate delegate;
    protected ArrayList<T> allItems;

    VehicleFilter(@NonNull  FilterCompletionDelegate delegate, @NonNull  ArrayList<T> items) {
        this.allItems = items;
        this.delegate = delegate;
    }

    @Override
    protected FilterResults performFiltering(CharSequence newText) {
        FilterResults filterResults = new FilterResults();
        // An empty query returns the delegate's items as they are, not allItems, so the two
        // sources can differ.
        if (newText.length() == 0) {
            filterResults.values = this.delegate.getItems();
        } else {
            ArrayList<T> filteredList = filteredResults(newText.toString());

            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults filterResults) {
        if (delegate != null ) {
            // The cast is unchecked; it holds because performFiltering only ever stores an
            // ArrayList of T.
            delegate.filterCompletedWithResult(query, (ArrayList<T>)filterResults.values);
        }
    }

    protected  @NonNull ArrayList<T> filteredResults(@NonNull String queryString) {
        ArrayList<T> filteredList = new ArrayList<>();

        // The query is matched as literal text, case-insensitively
        Pattern pattern = Pattern.compile(Pattern.quote(queryString), Pattern.CASE_INSENSITIVE);

        // Matches keep allItems order, and an item is added once even if several values match. For
        // example, "ford" matches both "Ford" and "FORD".
        for (T item : this.allItems) {
            ArrayList<String> values = item.searchPredicateValues();
            for (String value : values) {

                // Values that fail isNotEmpty are skipped without being matched.
                if (StringUtility.isNotEmpty(value)) {

                    if (pattern.matcher(value).find()) {
                        if (!filteredList.contains(item))
                            filteredList.add(item);
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Implemented by the list owner: getItems supplies the empty-query result, and
     * filterCompletedWithResult receives each published list with its query.
     */
    interface FilterCompletionDelegate<T extends  BaseVehicle> {
        @NonNull
        ArrayList<T> getItems();
        void filterCompletedWithResult(@NonNull CharSequence filter, @Nullable ArrayList<T> filteredResult);
    }
}
