/*
 * Turns a view into a click source that passes each click on to registered TargetDelegate
 * callbacks. The control installs itself as its own click listener and ignores any other, so
 * delegates are the only way to react to clicks.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.view.View;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.customviews.Identifier;
import com.branotor.branotor.genericviews.activities.list.IndexPath;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class UIControl extends UIView implements View.OnClickListener {

    /**
     * Keyed by the owner object given to addTarget, or by this control for setTarget; each key
     * holds one delegate.
     */
    private HashMap<Object, TargetDelegate> targets;
    
    @FunctionalInterface
    public interface TargetDelegate {
        
        void controlPressed(UIControl control);
    }
    
    public IndexPath indexPath;
    
    static {

        Identifier.Register(UIControl.class);
    }
    
    public UIControl() {
        targets = new HashMap<>();
        setOnClickListener(this);
    }

    /**
     * Only the control itself is accepted; any other listener is dropped without notice, so
     * callers must use setTarget or addTarget instead.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener == this) {
            super.setOnClickListener(listener);
        }
        // Blocked setting any other listeners.
    }
    
    /**
     * Replaces any delegate already stored under this control's own key.
     */
    public void setTarget(TargetDelegate delegate) {

        targets.put(this, delegate);
    }
    
    /**
     * The first registration for an owner wins: addTarget(a, d1) followed by addTarget(a, d2)
     * keeps d1.
     */
    public void addTarget(Object object, TargetDelegate target) {
        
        TargetDelegate delegate = targets.get(object);
        if (delegate == null) {
            targets.put(object, target);
        }
    }

    /**
     * Removes the entry keyed by the delegate, then every entry whose value is that delegate,
     * whatever owner it was registered under.
     */
    public void removeTarget(TargetDelegate delegate) {
        
        targets.remove(delegate);
        targets.values().removeAll(Collections.singleton(delegate));
    }
    
    /**
     * Delegates run in HashMap iteration order, so no order is guaranteed; they must not add or
     * remove targets during the call, because the key set is being iterated.
     */
    @Override
    public void onClick(View v) {

        Set<Object> setOfKeys = targets.keySet();
        for (Object key : setOfKeys) {
            TargetDelegate delegate = targets.get(key);
            if (delegate instanceof TargetDelegate) {
                ((TargetDelegate)delegate).controlPressed(this);
            }
        }
    }

    /**
     * Returns the live map, so changes made through it decide which delegates receive clicks.
     */
    public HashMap<Object, TargetDelegate> getTargets() {
        return targets;
    }
}
