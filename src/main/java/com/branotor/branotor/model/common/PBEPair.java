/*
 * A pair that Gson reads and writes with "Key" and "Value" names. It keeps its own key and value
 * fields, and the first/second accessors route through them. Equality and hashing are built on
 * those fields.
 */
package com.branotor.branotor.model.common;

import com.google.gson.annotations.SerializedName;
import com.branotor.branotor.utility.MKPair;

public class PBEPair<T,S> extends MKPair<T,S> {
    
    static {
        BaseModel.Register(PBEPair.class);
    }
    
    public PBEPair() {
        super();
    }
    
    public PBEPair(T t, S s) {
        super(t, s);
    }
    
    @SerializedName("Key")
    private T key;
    
    @SerializedName("Value")
    private S value;
    
    @Override
    public int hashCode() {
        
        // A null half counts as 0. For example, key hash 2 and value hash 3 give (2+3)*2+3 = 13.
        int keyHash = (this.getFirst() != null) ? this.getFirst().hashCode() : 0;
        int valHash = (this.getSecond() != null) ? this.getSecond().hashCode() : 0;
        
        return (keyHash + valHash) * keyHash + valHash;
    }
    
    @Override
    public boolean equals(Object obj) {
        
        boolean eq = false;
        
        // Objects that are not PBEPair return false. Pairs on which hasNullValues is true for both
        // are equal. If it is true for only one of them, eq stays false.
        if (obj instanceof PBEPair) {
            PBEPair<T,S> pair = (PBEPair<T,S>)obj;
            
            if (this.hasNullValues() && pair.hasNullValues()) {
                return true;
            }
            
            if (!this.hasNullValues() && !pair.hasNullValues()) {
                if (this.getFirst() != null && pair.getFirst() == null) {
                    return false;
                }
                if (this.getFirst() == null && pair.getFirst() != null) {
                    return false;
                }
                
                if (this.getSecond() != null && pair.getSecond() == null) {
                    return false;
                }
                if (this.getSecond() == null && pair.getSecond() != null) {
                    return false;
                }
                
                // With both values null, the pairs are equal only if both keys are null too. Past
                // this check both values are non-null, so equals runs on them.
                if (this.getSecond() == null && pair.getSecond() == null) {
                    return (this.getFirst() == null && pair.getFirst() == null);
                }
                
                if (this.getFirst().equals(pair.getFirst()) && this.getSecond().equals(pair.getSecond()))
                    eq = true;
            }
        }
        
        return eq;
    }

    @Override
    public void setFirst(T first) {
        super.setFirst(first);
        key = first;
    }

    @Override
    public void setSecond(S second) {
        super.setSecond(second);
        value = second;
    }

    /**
     * These read the shadow fields, which only the overridden setters above assign.
     */
    @Override
    public T getFirst() {
        return key;
    }

    @Override
    public S getSecond() {
        return value;
    }
}
