/*
 * Hands out increasing integer ids from a shared static counter and lazily maps each Class to one
 * id on its first lookup, so repeat lookups return the same number.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.customviews;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Identifier  {

    private static AtomicInteger lastIdentifier = new AtomicInteger();

    private static HashMap<Class, Integer> Registrar = new HashMap<>();

    public static int generateIdentifier() {
        // Once the counter reaches Integer.MAX_VALUE it starts again, so the next id is 1.
        if (Integer.MAX_VALUE <= lastIdentifier.intValue())
            lastIdentifier = new AtomicInteger();
        return lastIdentifier.incrementAndGet();
    }

    public static void Register(Class type) {
        if (Registrar.get((Class) type) != null)
            return;
        Registrar.put(type, generateIdentifier());
    }

    public static int getIdentifier(Class type){
        if (Registrar.get((Class) type) == null)
            Register(type);
        return Registrar.get(type);
    }
}
