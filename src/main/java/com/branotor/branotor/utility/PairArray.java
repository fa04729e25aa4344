package com.branotor.branotor.utility;

import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An ordered list of key/value pairs. Keys may repeat; every lookup answers with the first match.
 * Pairs are read through getFirst/getSecond, which pair subclasses override.
 */
public abstract class PairArray<S, T, P extends MKPair<S, T>> extends BaseModel {

    public ArrayList<P> array = new ArrayList<>();

    public PairArray() {
        super();
    }

    /**
     * Makes the concrete pair type of the subclass.
     */
    public abstract P newPair(S s, T t);

    public void addPair(S s, T t) {
        array.add(newPair(s, t));
    }

    public void addAll(ArrayList<P> pairs) {
        if (pairs != null) array.addAll(pairs);
    }

    public int size() {
        return array.size();
    }

    /**
     * Null when no pair has the key.
     */
    public P pairForKey(S key) {
        for (P pair : array) {
            if (Objects.equals(pair.getFirst(), key)) return pair;
        }
        return null;
    }

    public T objectForKey(S key) {
        P pair = pairForKey(key);
        return pair == null ? null : pair.getSecond();
    }

    public S keyForObject(T object) {
        for (P pair : array) {
            if (Objects.equals(pair.getSecond(), object)) return pair.getFirst();
        }
        return null;
    }

    /**
     * Null for an index out of range.
     */
    public S keyAtIndex(int index) {
        return index >= 0 && index < array.size() ? array.get(index).getFirst() : null;
    }

    /**
     * -1 when no pair has the key.
     */
    public int indexOfKey(S key) {
        for (int i = 0; i < array.size(); i++) {
            if (Objects.equals(array.get(i).getFirst(), key)) return i;
        }
        return -1;
    }

    public ArrayList<S> allKeys() {
        return allKeysInArray(array);
    }

    public ArrayList<T> allValues() {
        return allValuesInArray(array);
    }

    /**
     * The value of the first pair in the list with the key, or null; a null list gives null.
     */
    public static <K, V, Q extends MKPair<K, V>> V objectForKey(Object key, ArrayList<Q> list) {
        if (list == null) return null;
        for (Q pair : list) {
            if (Objects.equals(pair.getFirst(), key)) return pair.getSecond();
        }
        return null;
    }

    /**
     * The keys of every pair in the list whose value equals the object, in list order.
     */
    public static <K, V, Q extends MKPair<K, V>> ArrayList<K> keysForObject(Object object, ArrayList<Q> list) {
        ArrayList<K> keys = new ArrayList<>();
        if (list == null) return keys;
        for (Q pair : list) {
            if (Objects.equals(pair.getSecond(), object)) keys.add(pair.getFirst());
        }
        return keys;
    }

    public static <K, V, Q extends MKPair<K, V>> ArrayList<K> keysForObject(Object object, PairArray<K, V, Q> pairs) {
        return keysForObject(object, pairs == null ? null : pairs.array);
    }

    public static <K, V, Q extends MKPair<K, V>> ArrayList<K> allKeysInArray(ArrayList<Q> list) {
        ArrayList<K> keys = new ArrayList<>();
        if (list == null) return keys;
        for (Q pair : list) keys.add(pair.getFirst());
        return keys;
    }

    public static <K, V, Q extends MKPair<K, V>> ArrayList<V> allValuesInArray(ArrayList<Q> list) {
        ArrayList<V> values = new ArrayList<>();
        if (list == null) return values;
        for (Q pair : list) values.add(pair.getSecond());
        return values;
    }
}
