package com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers;

import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * Lays out a header view at the top, a footer view at the bottom and a content view between them,
 * which shows the child view controller. Header and footer keep the height of their content.
 * A subclass sets childVC before calling super.createChildVC to embed it.
 */
public class UIHeaderFooterContainerViewController<H extends UIView, F extends UIView, C extends UIView,
        VC extends UIViewController & HeaderFooterVCProtocol.Child>
        extends UIViewController<UIView> implements HeaderFooterVCProtocol.Container {

    protected H headerView;
    protected F footerView;
    protected C contentView;
    protected VC childVC;

    @Override
    public void loadView() {
        super.loadView();
        contentView = (C) new UIView();
        createHeaderView();
        createFooterView();
        view.addSubView(headerView);
        view.addSubView(contentView);
        view.addSubView(footerView);
        createChildVC();

        view.constraintForView(ConstraintSet.TOP, headerView);
        view.constraintForView(ConstraintSet.START, headerView);
        view.constraintForView(ConstraintSet.END, headerView);
        view.constraintHeightForView(headerView, ConstraintSet.WRAP_CONTENT);
        view.constraintForView(ConstraintSet.BOTTOM, footerView);
        view.constraintForView(ConstraintSet.START, footerView);
        view.constraintForView(ConstraintSet.END, footerView);
        view.constraintHeightForView(footerView, ConstraintSet.WRAP_CONTENT);
        view.constraintViews(contentView, ConstraintSet.TOP, headerView, ConstraintSet.BOTTOM);
        view.constraintViews(contentView, ConstraintSet.BOTTOM, footerView, ConstraintSet.TOP);
        view.constraintForView(ConstraintSet.START, contentView);
        view.constraintForView(ConstraintSet.END, contentView);
        view.applyConstraints();
    }

    public void createHeaderView() {
        headerView = (H) new UIView();
    }

    public void createFooterView() {
        footerView = (F) new UIView();
    }

    /**
     * Makes childVC a child of this controller and fills the content view with its view.
     */
    public void createChildVC() {
        if (childVC == null) {
            return;
        }
        addChildViewController(childVC);
        if (childVC.getView() == null) {
            childVC.init();
        }
        contentView.addSubView(childVC.getView());
        contentView.constraintSidesForView(childVC.getView(), new EdgeInsets());
        contentView.applyConstraints();
    }
}
