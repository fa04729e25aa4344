/*
 * A PairArray whose pairs are PBEPair, so its elements serialize with Key/Value names.
 */
package com.branotor.branotor.model.common;

import com.branotor.branotor.utility.PairArray;

import java.util.ArrayList;

public class PBEPairArray<S,T> extends PairArray<S,T,PBEPair<S,T>> {
    
    static {
        BaseModel.Register(PBEPairArray.class);
    }
    
    public PBEPairArray() {
        super();
    }
    
    public PBEPairArray(ArrayList<PBEPair<S,T>> pArray) {
        super();
        
        // Adopts the caller's list without copying it, so later edits to either one are shared.
        this.array = pArray;
    }
    
    @Override
    public PBEPair<S,T> newPair(S s, T t) {
        return new PBEPair<S,T>(s, t);
    }
    
}
