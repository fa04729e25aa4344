package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.utility.EdgeInsets;

import java.util.ArrayList;

/**
 * A stack of view controllers, the first one being the root. Only the top one is a child of this
 * controller, and its view fills this controller's view. Pushed controllers get this navigation
 * controller and load their view on first show.
 */
public class UINavigationController extends UIViewController<UIView> {

    private final ArrayList<UIViewController> viewControllers = new ArrayList<>();

    @Override
    public void loadView() {
        super.loadView();
        show(null, topViewController(), Navigation.TRANSITION_ANIMATION.NONE);
    }

    // region Navigation
    @Override
    public void pushViewController(UIViewController viewController, boolean animation) {
        UIViewController top = topViewController();
        viewControllers.add(viewController);
        viewController.setNavigationController(this);
        show(top, viewController, animation ? Navigation.TRANSITION_ANIMATION.LEFTRIGHT : Navigation.TRANSITION_ANIMATION.NONE);
    }

    /**
     * The root is never popped; popping it returns null.
     */
    @Override
    public Navigation.Node<UIViewController> popViewControllerAnimated(boolean animated) {
        if (viewControllers.size() < 2) {
            return null;
        }
        UIViewController top = viewControllers.remove(viewControllers.size() - 1);
        show(top, topViewController(), backAnimation(animated));
        return nodeFor(top);
    }

    /**
     * Returns the popped controllers, the lowest first, or null when toController isn't on the
     * stack.
     */
    @Override
    public Navigation.Tree<UIViewController> popToViewController(UIViewController toController, boolean animated) {
        int index = viewControllers.indexOf(toController);
        if (index < 0) {
            return null;
        }
        UIViewController top = topViewController();
        Navigation.Tree<UIViewController> popped = new Navigation.Tree<>();
        while (viewControllers.size() > index + 1) {
            popped.getNodes().add(nodeFor(viewControllers.remove(index + 1)));
        }
        show(top, toController, backAnimation(animated));
        return popped;
    }

    @Override
    public void popToRootViewController(boolean animated) {
        popToViewControllerAtIndex(0, animated);
    }

    @Override
    public void popToViewControllerAtIndex(int vcAtIndex, boolean animated) {
        if (0 <= vcAtIndex && vcAtIndex < viewControllers.size()) {
            popToViewController(viewControllers.get(vcAtIndex), animated);
        }
    }
    // endregion

    private UIViewController topViewController() {
        return viewControllers.isEmpty() ? null : viewControllers.get(viewControllers.size() - 1);
    }

    /**
     * Going back animates like popping an activity.
     */
    private Navigation.TRANSITION_ANIMATION backAnimation(boolean animated) {
        return animated ? UIView.getSharedWindow().exitAnimation() : Navigation.TRANSITION_ANIMATION.NONE;
    }

    private Navigation.Node<UIViewController> nodeFor(UIViewController viewController) {
        Navigation.Node<UIViewController> node = new Navigation.Node<>();
        node.setNodeClass(viewController.getClass());
        return node;
    }

    /**
     * Makes to the child in place of from. Once this controller's view is loaded, to's view (loaded
     * if needed) replaces from's in it, between the appearance callbacks.
     */
    private void show(UIViewController from, UIViewController to, Navigation.TRANSITION_ANIMATION animation) {
        if (from == to) {
            return;
        }
        removeChildViewController(from);
        addChildViewController(to);
        if (view == null) {
            return;
        }
        if (to.getView() == null) {
            to.init();
        }
        boolean animated = animation != Navigation.TRANSITION_ANIMATION.NONE;
        if (from != null) {
            from.viewWillDisappear(animated);
            view.removeView(from.getView());
        }
        to.viewWillAppear(animated);
        view.addSubView(to.getView());
        view.constraintSidesForView(to.getView(), new EdgeInsets());
        view.applyConstraints();
        UIView.getSharedWindow().startEnterAnimation(to.getView(), animation);
        to.viewDidAppear(animated);
        if (from != null) {
            from.viewDidDisappear(animated);
        }
    }
}
