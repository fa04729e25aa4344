/*
 * Supplies PairArray with MKPair entries through the newPair factory, and registers the class with
 * BaseModel when it is loaded.
 */
package com.branotor.branotor.utility;

import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;

public class MKPairArray<S,T> extends PairArray<S,T,MKPair<S,T>> {

    static {
        BaseModel.Register(MKPairArray.class);
    }

    public MKPairArray() {
        super();
    }

    public MKPairArray(ArrayList<MKPair<S,T>> pairList) {
        super();
        // The given list becomes the backing array as it is, so later changes to that list show up
        // here.
        this.array = pairList;
    }

    @Override
    public MKPair<S, T> newPair(S first, T second) {
        return new MKPair<S,T>(first,second);
    }

}
