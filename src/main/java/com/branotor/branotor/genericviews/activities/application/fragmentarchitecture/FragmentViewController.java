/*
 * A controller that is generic over a ViewFragment type and holds one fragment through getView and
 * setView. It implements the lifecycle delegate with empty bodies, so subclasses override only the
 * hooks they need.
 */
package com.branotor.branotor.genericviews.activities.application.fragmentarchitecture;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.genericviews.activities.application.LifeCycleDelegate;
import com.branotor.branotor.genericviews.activities.application.Navigation;

public class FragmentViewController<F extends ViewFragment> implements LifeCycleDelegate {

    /**
     * The fragment this controller drives, which is null until setView is called.
     */
    private F view;

    public F getView() {
        return this.view;
    }

    public void setView(F view) {
        this.view = view;
    }

    protected void presentViewController(FragmentViewController viewController, Navigation.TRANSITION_ANIMATION animated, CompletionCallback completion) {

    }

    protected void dismissViewController(Navigation.TRANSITION_ANIMATION animated, CompletionCallback completion) {

    }

    public void viewWillUnload() {
    }

    public void viewDidUnload() {
    }

    public void loadView() {
    }

    public void viewDidLoad() {
    }

}
