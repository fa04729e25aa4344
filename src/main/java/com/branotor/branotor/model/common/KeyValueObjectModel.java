/*
 * A base for models whose properties are KeyValueObject instances. Registration runs when the
 * class is loaded.
 */
package com.branotor.branotor.model.common;

import java.util.ArrayList;

public class KeyValueObjectModel extends PBEModel {
    
    static {
        BaseModel.Register(KeyValueObjectModel.class);
    }
    
    /**
     * Reflects over the runtime class, so subclass properties are included. For each
     * KeyValueObject property, it copies the Boolean of the pair that pairForKey returns for its
     * title. Null values and other property types are skipped, and unmatched titles keep their
     * status.
     */
    public void setValuesWithPairs(ArrayList<PBEPair<String, Boolean>> pairs) {
        
        
        PBEPairArray<String,Boolean> pairArray = new PBEPairArray<String,Boolean>();
        pairArray.addAll(pairs);
        
        for (String key : BaseModel.reflectForClass(this.getClass()).getPropertyTypeNames().keySet()) {
            
            Object obj = valueForKey(key);
            
            if (obj instanceof KeyValueObject) {
                final KeyValueObject obj2 = (KeyValueObject)obj;
                
                PBEPair<String, Boolean> pair = pairArray.pairForKey(obj2.title);
                
                if (pair != null) {
                    obj2.status = pair.getSecond();
                }
            }
            
        }
        
    }
}
