package com.branotor.branotor.utility;

import java.util.ArrayList;

public final class ArrayUtility {

    private ArrayUtility() {
    }

    /**
     * A new list of the items in order; null items are kept.
     */
    @SafeVarargs
    public static <T> ArrayList<T> arrayOf(T... items) {
        ArrayList<T> array = new ArrayList<>();
        for (T item : items) array.add(item);
        return array;
    }

    /**
     * Null when the list is null or the index is out of range.
     */
    public static <T> T safeGet(ArrayList<T> array, int index) {
        if (array == null || index < 0 || index >= array.size()) return null;
        return array.get(index);
    }
}
