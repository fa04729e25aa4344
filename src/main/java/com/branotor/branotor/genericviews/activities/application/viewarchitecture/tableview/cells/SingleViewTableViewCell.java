package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.cells;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewCell;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.utility.EdgeInsets;

public class SingleViewTableViewCell<V extends UIView> extends UITableViewCell {
    private V view;
    
    /**
     * Runs during construction through the overridable insets(), so a subclass override cannot
     * read its own fields here because they are not yet assigned.
     */
    private EdgeInsets insets = insets();
    
    /**
     * Replaces the view made by createView or an earlier setView, taking the old one out, then adds
     * the new one and pins it to the content view with the current insets.
     */
    public void setView(V view) {
        contentView.removeView(this.view);
        this.view = view;
        loadView();
        constraintLayout();
    }
    
    @Override
    public void initView() {
        view = createView();
    }
    
    @Override
    public void loadView() {
        contentView.addSubView(view);
    }
    
    @Override
    public void constraintLayout() {
        contentView.constraintSidesForView(view, insets);
        
        contentView.applyConstraints();
    }
    
    // region U
    public V getView() {
        return view;
    }
    
    /**
     * The default is null, so the cell has no view until a subclass overrides this or setView is
     * called.
     */
    protected V createView() {
        return null;
    }
    // endregion
    
    
    // region U - Insets
    protected EdgeInsets insets() { return new EdgeInsets(); }
    /**
     * Only stores the value; it is applied at the next constraintLayout.
     */
    public void setInsets(EdgeInsets insets) { this.insets = insets; }
    // endregion
}
