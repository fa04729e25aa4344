/*
 * Keeps one hamburger menu controller for the whole process and moves it between activities. A
 * subclass controller may be swapped in with initializeContainerWithMenu, and each activity then
 * calls setPresentingActivity to host the menu view, wire its button and start hidden. Opening
 * makes the view visible and then expands it, while closing collapses it and hides it only in the
 * collapse callback.
 */
package com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;

/**
 * This Class is app wide.
 */
public class HamburgerMenuManager {

    private BaseFragmentActivity presentingActivity;
    /**
     * Replace this with initializeContainerWithMenu before setPresentingActivity, because the menu
     * view is built there. A controller swapped in later has no view, and the menu and dismiss
     * calls would fail on it.
     */
    private HamburgerMenuViewController menuVC = new HamburgerMenuViewController();

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once.
     */
    public static HamburgerMenuManager getInstance() {
        return HamburgerMenuManagerInitializer.instance;
    }

    /**
     * Private inner static pattern
     */
    private static class HamburgerMenuManagerInitializer {
        private static final HamburgerMenuManager instance = new HamburgerMenuManager();
    }

    private HamburgerMenuManager() {
    }

    public <M extends HamburgerMenuViewController> void initializeContainerWithMenu(M menu) {
        menuVC = menu;
    }

    public <A extends BaseFragmentActivity> void setPresentingActivity(A activity, View menuButton, ConstraintLayout parentView, ConstraintSet constraintSet) {
        presentingActivity = activity;
        menuVC.setPresentingActivity(activity, parentView, constraintSet);
        // set on click listeners to menu button
        menuButton.setOnClickListener(v -> menuButtonPressed());
        // A click on the menu's root view closes the menu.
        menuVC.getView().setOnClickListener((v) -> dismissMenu());

        // When a new activity is set, reset hamburger menu to not be visible.
        setMenuVisibility(View.GONE);
    }

    /**
     * The view is made visible before it expands so the widening animation can be seen; nothing
     * runs on completion.
     */
    protected void menuButtonPressed() {
        setMenuVisibility(View.VISIBLE);
        menuVC.getView().setExpanded(true, () -> {});
    }

    /**
     * GONE is set only in the completion callback, which HamburgerView fires 400 ms after a
     * collapse starts, after the 200 ms animation has ended.
     */
    public void dismissMenu() {
        menuVC.getView().setExpanded(false, () -> setMenuVisibility(View.GONE));
    }

    private void setMenuVisibility(int visibility) {
        menuVC.getView().setVisibility(visibility);
    }

}
