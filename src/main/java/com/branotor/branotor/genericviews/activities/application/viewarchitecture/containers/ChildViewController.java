package com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;

/**
 * A view controller meant to be hosted by a container controller of type C.
 */
public class ChildViewController<V extends UIView, O, C extends UIViewController & HeaderFooterVCProtocol.Container> extends UIViewController<V> {
}
