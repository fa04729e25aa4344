/*
 * Turns raw touches into callbacks. A touch listener, set in the constructor, calls TouchDown
 * delegates on ACTION_DOWN and TouchUp delegates on ACTION_UP, then performs a click and consumes
 * the event. Delegates are kept in one list, and their type decides which events reach them.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

import android.view.MotionEvent;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.customviews.Identifier;

import java.util.ArrayList;

public class UIResponder extends UIView {

    /**
     * A delegate receives only the callbacks of the sub-interfaces it implements.
     */
    public interface TouchDelegate {

        @FunctionalInterface
        interface TouchUp extends TouchDelegate{
            void touchUpEnded(UIResponder responder);
        }

        @FunctionalInterface
        interface TouchDown extends TouchDelegate {
            void touchDownEnded(UIResponder responder);
        }
    }

    /**
     * Delegates are called in the order they were added.
     */
    private ArrayList<TouchDelegate> targets = new ArrayList<>();

    static {

        Identifier.Register(UIControl.class);
    }

    public UIResponder() {

        registerForTouchEvents();
    }

    /**
     * Set to each incoming event before it is dispatched.
     */
    private MotionEvent lastTouchEvent;
    
    protected void registerForTouchEvents() {
        setOnTouchListener((v, event) -> {

            lastTouchEvent = event;

            // Only plain down, up and move are matched; any other action, such as cancel, calls no
            // delegate.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN :

                    for (TouchDelegate delegate : targets) {
                        if (delegate instanceof TouchDelegate.TouchDown) {
                            ((TouchDelegate.TouchDown) delegate).touchDownEnded(this);
                        }
                    }

                    break;

                case MotionEvent.ACTION_UP :

                    // lastTouchEvent was just set to this same event, so this switch sees
                    // ACTION_UP and the TouchUp delegates run.
                    switch (lastTouchEvent.getAction()) {
                        case MotionEvent.ACTION_MOVE :
                            break;

                        case MotionEvent.ACTION_UP :

                            for (TouchDelegate delegate : targets) {
                                if (delegate instanceof TouchDelegate.TouchUp) {
                                    ((TouchDelegate.TouchUp) delegate).touchUpEnded(this);
                                }
                            }

                            break;
                    }
                    break;

                case MotionEvent.ACTION_MOVE :

                    break;

            }

            // Every event, not only the lift, calls performClick; returning true consumes the
            // event, so the view's own onTouchEvent does not run.
            v.performClick();
            return true;
        });
    }

    /**
     * A delegate already in the list, by equals, is not added again.
     */
    public void addTarget(TouchDelegate delegate) {

        if (targets.contains(delegate) == false) {
            targets.add(delegate);
        }
    }

    public void addTargetForEventTouchDown(TouchDelegate.TouchDown delegate) {
        addTarget(delegate);
    }

    public void addTargetForEventTouchUp(TouchDelegate.TouchUp delegate) {
        addTarget(delegate);
    }

    /**
     * Removing a delegate that was never added does nothing.
     */
    public void removeTarget(TouchDelegate delegate) {

        if (targets.contains(delegate)) {
            targets.remove(delegate);
        }
    }
}
