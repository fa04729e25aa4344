/*
 * Defines the lifecycle callbacks an implementer receives. The appear, disappear and layout hooks
 * default to no-ops, while the four load and unload hooks must be implemented.
 */
package com.branotor.branotor.genericviews.activities.application;

public interface LifeCycleDelegate {

    default void viewDidAppear(boolean animated) {}

    default void viewWillAppear(boolean animated) {}

    default void viewWillLayoutSubviews() {}

    default void viewDidLayoutSubviews() {}

    default void viewWillDisappear(boolean animated) {}

    default void viewDidDisappear(boolean animated) {}

    void viewWillUnload();

    void viewDidUnload();

    void loadView();

    void viewDidLoad();
}
