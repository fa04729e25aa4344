/*
 * Checks the navigation stack on a started BaseWindow. A root is pushed before the navigation
 * controller is initialised and presented. After that, a push from any controller on the stack
 * shows the new top and hides the one below. A pop returns one level, and popToRootViewController
 * returns to the root, with visibility read through isShown.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UINavigationControllerTest {

    @Test
    public void pushedControllerIsShownAndPopReturnsToThePreviousOne() {
        BaseWindow window = Robolectric.buildActivity(BaseWindow.class).setup().get();
        UIViewController root = new UIViewController().init();
        UINavigationController navigationController = new UINavigationController();
        // The root is pushed before init, and presenting with no transition shows it at once.
        navigationController.pushViewController(root, false);
        navigationController.init();
        window.presentVisibleViewController(navigationController, Navigation.TRANSITION_ANIMATION.NONE, null);
        assertTrue(root.getView().isShown());

        UIViewController details = new UIViewController();
        // Pushing from root reaches the same navigation controller, which details reports as its
        // own.
        root.pushViewController(details, true);
        assertTrue(details.getView().isShown());
        assertFalse(root.getView().isShown());
        assertSame(navigationController, details.getNavigationController());

        UIViewController photos = new UIViewController();
        details.pushViewController(photos, false);
        // The pop is animated, yet details is shown again right away with no idling.
        photos.popViewControllerAnimated(true);
        assertTrue(details.getView().isShown());
        assertFalse(photos.getView().isShown());

        // The same photos controller is pushed a second time after it was popped.
        details.pushViewController(photos, false);
        photos.popToRootViewController(false);
        assertTrue(root.getView().isShown());
        assertFalse(details.getView().isShown() || photos.getView().isShown());
    }
}
