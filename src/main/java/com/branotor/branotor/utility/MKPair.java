/*
 * Holds two independently typed values with getters and setters, and registers the class with
 * BaseModel when it is loaded; MKPairArray builds its entries from it.
 */
package com.branotor.branotor.utility;

import com.branotor.branotor.model.common.BaseModel;

public class MKPair<T,S> extends BaseModel {
    private T first;
    private S second;

    static {
        BaseModel.Register(MKPair.class);
    }

    public MKPair(){

    }

    public MKPair(T first, S second){
        setFirst(first);
        setSecond(second);
    }
    public String toString(){
        // If either value is null the result is an empty string; otherwise both are joined by one
        // space, so 3 and "kg" give "3 kg".
        if(getFirst()==null || getSecond()==null){
            return "";
        }
        return getFirst().toString() + " " + getSecond().toString();
    }

    public boolean hasNullValues(){
        // True only when both values are null; a pair with just one null value returns false.
        return getFirst()==null && getSecond()==null;
    }

    public void setFirst(T first) {
        this.first = first;
    }
    public T getFirst() {
        return first;
    }

    public void setSecond(S second) {
        this.second = second;
    }
    public S getSecond() {
        return second;
    }
}
