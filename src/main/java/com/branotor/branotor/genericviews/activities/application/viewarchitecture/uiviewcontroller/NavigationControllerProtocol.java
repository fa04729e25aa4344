/*
 * Declares the stack-navigation operations a view controller container offers: pushing a
 * controller and popping one, back to a given controller, to the root, or to a position index,
 * each with an animation flag.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

import com.branotor.branotor.genericviews.activities.application.Navigation;

public interface NavigationControllerProtocol
{
   public void pushViewController(UIViewController uiViewController, boolean animation);
   public Navigation.Node<UIViewController> popViewControllerAnimated(boolean animation);
   public Navigation.Tree<UIViewController> popToViewController(UIViewController toController, boolean animation);
   public void popToRootViewController(boolean animation);
   public void popToViewControllerAtIndex(int vcAtIndex, boolean animated);
}
