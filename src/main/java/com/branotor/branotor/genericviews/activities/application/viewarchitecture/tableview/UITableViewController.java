package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;

/**
 * A view controller whose view is filled by a content controller, created once the view is
 * loaded.
 */
public class UITableViewController<C extends UITableViewContentController> extends UIViewController<UIView> {

    private C contentController;

    @Override
    public void loadView() {
        super.loadView();
        createContentController();
    }

    protected void createContentController() {
    }

    /**
     * Loads the content controller into this controller's view.
     */
    public void setContentController(C contentController) {
        this.contentController = contentController;
        contentController.load();
    }
}
