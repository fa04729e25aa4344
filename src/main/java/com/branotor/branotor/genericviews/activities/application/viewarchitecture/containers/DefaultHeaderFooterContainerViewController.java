/*
 * Specializes the header/footer container with its body view type fixed to UIView, leaving the
 * header, footer and child-controller types open; header and footer creation run the parent's
 * implementation, and createChildVC builds no child controller.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;

public class DefaultHeaderFooterContainerViewController<H extends UIView, F extends UIView,
        VC extends UIViewController & HeaderFooterVCProtocol.Child>
        extends UIHeaderFooterContainerViewController<H, F, UIView, VC> {

    @Override
    public void createHeaderView() {
        super.createHeaderView();
    }

    @Override
    public void createFooterView() {
        super.createFooterView();
    }

    @Override
    public void createChildVC() {
    }
}
