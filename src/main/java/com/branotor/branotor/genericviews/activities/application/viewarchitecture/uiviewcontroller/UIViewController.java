/*
 * Base view controller that owns a root view built on demand, a tree of child controllers, and
 * links to a presenting controller and a navigation controller. Attaching a window loads the view.
 * Window, presenting controller and navigation controller settings are pushed down recursively to
 * every child. Appearance callbacks fan out from a controller to its children, and presentation
 * runs them around the shared window's present and dismiss calls. Navigation requests go to the
 * assigned navigation controller and are dropped when none is set.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

import android.content.Intent;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.genericviews.activities.application.LifeCycleDelegate;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.model.common.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;

public class UIViewController<V extends UIView> extends BaseModel implements LifeCycleDelegate, NavigationControllerProtocol
{
   static
   {
      Register(UIViewController.class);
   }
   //_________________________________________________________________________
   //
   //_________________________________ Variables ____________________________
   //
   protected           V                     view;
   /**
    * Set only by addChildViewController and cleared by removeChildViewController and the clear
    * methods; presentingParent climbs these links to find the root of the tree.
    */
   private             UIViewController      parentViewController;
   /**
    * For a presented controller this is the root ancestor of the controller that presented it;
    * children inherit it through setPresentingViewController and addChildViewController.
    */
   private             UIViewController      presentingViewController;
   /**
    * Insertion order is the order in which lifecycle, window and propagation calls reach the
    * children.
    */
   protected           ArrayList<UIViewController>   childViewControllers = new ArrayList<UIViewController>();
   private             UINavigationController        navigationController;
   //_________________________________________________________________________
   //
   //______________________________ Construction/Destruction _________________
   //
   public UIViewController init()
   {
      // When a shared window exists, this loads the view and calls viewDidLoad, children first;
      // with no shared window nothing is loaded.
      this.setWindow(UIView.getSharedWindow());
      return this;
   }
   //_________________________________________________________________________
   //
   //______________________________ Presentation _____________________________
   //
   public void presentViewController(UIViewController viewController,
                                     Navigation.TRANSITION_ANIMATION anim,
                                     CompletionCallback completion)
   {
      // Presentation starts from the top of the caller's parent chain, so a child calling this
      // makes its root ancestor the presenter, and that ancestor receives the disappear callbacks.
      final UIViewController parent = presentingParent();
      viewController.setPresentingViewController(parent);
      boolean animation = anim != Navigation.TRANSITION_ANIMATION.NONE;
      // Callbacks run in the order parent will-disappear, presented will-appear, window
      // transition, presented did-appear, parent did-disappear; each call also reaches every child
      // of the controller it is made on.
      parent.viewWillDisappear(animation);
      viewController.viewWillAppear(animation);
      UIView.getSharedWindow().presentVisibleViewController(viewController, anim, completion);
      viewController.viewDidAppear(animation);
      parent.viewDidDisappear(animation);
   }
   public void dismissViewController(Navigation.TRANSITION_ANIMATION anim,
                                     CompletionCallback completion)
   {
      boolean animation = anim != Navigation.TRANSITION_ANIMATION.NONE;
      viewWillDisappear(animation);
      // Requires presentingViewController, as set by presentViewController: it is handed to the
      // window and then receives will-appear and did-appear before this controller's
      // did-disappear.
      UIView.getSharedWindow().dismissVisibleViewController(presentingViewController, anim, completion);
      presentingViewController.viewWillAppear(animation);
      presentingViewController.viewDidAppear(animation);
      viewDidDisappear(animation);
   }
   // ---------------------------------------------------------------------
   // Navigation
   // ---------------------------------------------------------------------
   //
   @Override
   public void pushViewController(UIViewController uiViewController, boolean animation)
   {
      // Each navigation method forwards only when a navigation controller was assigned through
      // setNavigationController; it does not fall back to the root's controller the way
      // getNavigationController does.
      if (navigationController != null)
      {
         navigationController.pushViewController(uiViewController, animation);
      }
   }
    @Override
    public Navigation.Node<UIViewController> popViewControllerAnimated(boolean animated)
    {
       if (navigationController != null)
       {
          // The forwarded call's result is not passed on, so this returns null in every case;
          // popToViewController does the same.
          navigationController.popViewControllerAnimated(animated);
       }
       return null;
    }
    @Override
    public Navigation.Tree<UIViewController> popToViewController(UIViewController toController, boolean animated)
    {
       if (navigationController != null)
       {
          navigationController.popToViewController(toController, animated);
       }
       return null;
    }
    @Override
    public void popToRootViewController(boolean animated)
    {
       if (navigationController != null)
       {
          navigationController.popToRootViewController(animated);
       }
    }
    @Override
    public void popToViewControllerAtIndex(int vcAtIndex, boolean animated)
    {
       if (navigationController != null)
       {
          navigationController.popToViewControllerAtIndex(vcAtIndex, animated);
       }
    }
   // ---------------------------------------------------------------------
   // Life cycle
   // ---------------------------------------------------------------------
   //
   // Called right after loadView once a window has been set.
   //
   public void viewDidLoad()
   {
   }
   //
   // Creates the root view; subclasses override to supply their own.
   //
   public void loadView()
   {
      // The cast to V is unchecked; a subclass whose V is a narrower view type must override this
      // to create a view of that type, as TransitioningViewController does.
      this.view = (V) new UIView();
      this.view.setBackgroundColor(0xffffffff);
   }
   public void viewDidUnload()
   {
      // Drops this controller's view first, then recurses so every descendant also releases its
      // view.
      view = null;
      for (UIViewController controller : this.childViewControllers)
      {
         controller.viewDidUnload();
      }
   }
   public void viewWillUnload()
   {
   }
   public void viewWillAppear(boolean animation)
   {
      // The four appearance callbacks only forward to the children, so an override that skips
      // super stops the callback from reaching descendants.
      for (UIViewController controller : this.childViewControllers)
      {
         controller.viewWillAppear(animation);
      }
   }
   public void viewDidAppear(boolean animation)
   {
      for (UIViewController controller : this.childViewControllers)
      {
         controller.viewDidAppear(animation);
      }
   }
   public void viewWillDisappear(boolean animation)
   {
      for (UIViewController controller : this.childViewControllers)
      {
         controller.viewWillDisappear(animation);
      }
   }
   public void viewDidDisappear(boolean animation)
   {
      for (UIViewController controller : this.childViewControllers)
      {
         controller.viewDidDisappear(animation);
      }
   }
   public V getView()
   {
      return this.view;
   }
   public void setView(V view)
   {
      this.view = view;
   }
   public void setWindow(BaseWindow w)
   {
      // Children receive the window first, so each child's view is loaded and its viewDidLoad has
      // run before this controller's loadView; a null window is still passed down but loads
      // nothing and leaves existing views in place.
      setChildrensWindow(w);
      if (w == null)
      {
         return;
      }
      // Every non-null call reloads the view, replacing any existing one, and calls viewDidLoad
      // again.
      this.loadView();
      this.viewDidLoad();
   }
   private void setChildrensWindow(BaseWindow w)
   {
      for (UIViewController controller : this.childViewControllers)
      {
         controller.setWindow(w);
      }
   }
   public int supportedInterfaceOrientations()
   {
      // Bitwise OR of the two orientation values, so the result has both flags set.
      return BaseWindow.ORIENTATION.PORTRAIT.intValue() | BaseWindow.ORIENTATION.LANDSCAPE.intValue();
   }
   public boolean shouldAutorotate()
   {
      return false;
   }
   public BaseWindow.ORIENTATION preferredInterfaceOrientationForPresentation()
   {
      return BaseWindow.ORIENTATION.PORTRAIT;
   }
   protected void addChildViewController(UIViewController childViewController)
   {
      if (childViewController == null)
      {
         return;
      }
      // Detaches the child from its previous parent's list first; re-adding a child already under
      // this controller removes it and appends it at the end, so it never appears twice.
      childViewController.removeFromParentViewController();
      childViewController.parentViewController = this;
      // The child inherits this controller's presenting controller but not its window or
      // navigation controller; getNavigationController covers the latter by asking the root.
      childViewController.setPresentingViewController(this.presentingViewController);
      this.childViewControllers.add(childViewController);
   }
   protected void removeChildViewController(UIViewController childViewController)
   {
      if (childViewController == null)
      {
         return;
      }
      // Unlike the clear methods, this leaves the child's view inside this controller's view.
      childViewController.parentViewController = null;
      childViewController.setWindow(null);
      this.childViewControllers.remove(childViewController);
   }
   protected void clearChildViewControllers()
   {
      final Iterator<UIViewController> iterator = this.childViewControllers.iterator();
      while (iterator.hasNext())
      {
         UIViewController childVC = iterator.next();
         childVC.parentViewController = null;
         childVC.setWindow(null);
         // Requires this controller's view to be loaded, since each child's view is removed from
         // it.
         this.view.removeView(childVC.view);
      }
      this.childViewControllers.clear();
   }
   protected void clearChildViewControllersExcept(UIViewController vc)
   {
      // Checked before the list is cleared so vc is put back only if it was a child; vc keeps its
      // parent link, window and view, and with a vc that is not a child every child is removed.
      final boolean kept = this.childViewControllers.contains(vc);
      final Iterator<UIViewController> iterator = this.childViewControllers.iterator();
      while (iterator.hasNext())
      {
         UIViewController childVC = iterator.next();
         if (childVC != vc)
         {
            childVC.parentViewController = null;
            childVC.setWindow(null);
            this.view.removeView(childVC.view);
         }
      }
      this.childViewControllers.clear();
      if (kept)
      {
         this.childViewControllers.add(vc);
      }
   }
   protected void removeFromParentViewController()
   {
      if (this.parentViewController != null)
      {
         // Only the old parent's list changes; the parentViewController field is left as is, and
         // addChildViewController overwrites it right after.
         this.parentViewController.childViewControllers.remove(this);
      }
   }
   public void setPresentingViewController(UIViewController presentingViewController)
   {
      this.presentingViewController = presentingViewController;
      for (UIViewController controller : this.childViewControllers)
      {
         controller.setPresentingViewController(presentingViewController);
      }
   }
   private UIViewController presentingParent()
   {
      // Starting from this, the loop cannot return null: a controller with no parent returns
      // itself, and a grandchild climbs two links to the root.
      UIViewController result = this;
      while(result != null && result.parentViewController != null)
      {
         result = result.parentViewController;
      }
      return result;
   }
   public void setNavigationController(UINavigationController navigationController)
   {
      this.navigationController = navigationController;
      for (UIViewController controller : this.childViewControllers)
      {
         controller.setNavigationController(navigationController);
      }
   }
   public UINavigationController getNavigationController()
   {
      // A controller's own navigation controller wins; otherwise the root ancestor's is used,
      // which covers children added after setNavigationController ran.
      if (this.navigationController != null)
      {
         return this.navigationController;
      }
      else
      {
         UIViewController presentingParent = this.presentingParent();
         if (presentingParent != null)
         {
            return presentingParent.navigationController;
         }
         return null;
      }
   }
   public UIViewController getPresentingViewController()
   {
      return presentingViewController;
   }
   public UIViewController getParentViewController()
   {
      return parentViewController;
   }
   public BaseWindow window()
   {
      // The shared window is reported only while this controller's view is loaded, so
      // startActivityForResult and setResultDelegate do nothing before loadView or after
      // viewDidUnload.
      if (this.view != null)
      {
         return UIView.getSharedWindow();
      }
      return null;
   }
   public void startActivityForResult(Intent intent, int requestCode)
   {
      if (this.window() != null)
      {
         this.window().startActivityForResult(intent, requestCode);
      }
   }
   public void setResultDelegate(BaseWindow.ResultDelegate _delegate)
   {
      if ((_delegate != null) && (this.view != null))
      {
         // The delegate is stored on the one shared window, so the latest call from any controller
         // replaces earlier ones; a null delegate is ignored rather than clearing it.
         UIView.getSharedWindow().resultDelegate = _delegate;
      }
   }
}
