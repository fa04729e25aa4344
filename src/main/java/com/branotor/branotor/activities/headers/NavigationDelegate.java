/*
 * Receives the back and next button taps that BaseNavBarHeaderFragment.setNavigationDelegate wires
 * up.
 */
package com.branotor.branotor.activities.headers;

public interface NavigationDelegate {

    void backPressed();
    void nextPressed();

}
