/*
 * Child view controller whose root view is a TransitioningContainerView. loadView creates that
 * view, and getView narrows the inherited getter to it, so callers need no cast.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.TransitioningContainerView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers.ChildViewController;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers.HeaderFooterVCProtocol;

class TransitioningViewController<O, C extends UIViewController & HeaderFooterVCProtocol.Container> extends ChildViewController<TransitioningContainerView, O, C>
{
   protected TransitioningViewController ()
   {
      super();
      // init attaches the shared window, which runs loadView and viewDidLoad here, so the view
      // exists once construction returns if a shared window is set.
      this.init();
   }
   @Override
   public void loadView()
   {
      this.view = new TransitioningContainerView();
   }
   @Override
   public TransitioningContainerView getView()
   {
      return (TransitioningContainerView) super.getView();
   }
}
