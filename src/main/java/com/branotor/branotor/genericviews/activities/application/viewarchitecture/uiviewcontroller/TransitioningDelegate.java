/*
 * Callback through which a view controller hands a result back to its delegate, tagged as unknown,
 * success or failure.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller;

public interface TransitioningDelegate
{
   public enum RESULT_TYPE
   {
         UNKNOWN,
         SUCCESS,
         FAILURE
   }
   public void viewControllerDidReturnWithResult(final UIViewController sender, RESULT_TYPE resultType, Object result);
}
