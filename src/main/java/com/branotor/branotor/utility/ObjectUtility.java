/*
 * Derives a log tag from the object's runtime class name; the object must not be null.
 */
package com.branotor.branotor.utility;

public class ObjectUtility {
    public static String logTag(Object object) {
        return object.getClass().getSimpleName();
    }
}
