/*
 * Pairs a title with a flag. objectWithTitle leaves status false until KeyValueObjectModel matches
 * the title and sets it.
 */
package com.branotor.branotor.model.common;

public class KeyValueObject extends PBEModel {
    
    public String title;
    public boolean status;
    
    public static KeyValueObject objectWithTitle(String title) {
        KeyValueObject object = new KeyValueObject();
        object.title = title;
        return object;
    }
    
}
