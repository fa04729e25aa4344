/*
 * Lays out a title label above a table view and works out heights from public dimension fields and
 * an icon size. The constructor calls load(). init takes the icon size from the overridable
 * iconSize() only when none was set before. The height methods and constraintViews all read that
 * size, so it must be present before they run.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.horizontal;

import android.util.Size;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewContentController;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UILabel;

public class HorizontalOptionsViewContentController extends UITableViewContentController {
    
    private UILabel titleLabel;
    
    // region U - Dimensions
    public int labelHorizontalPadding;
    public int labelHeight;
    public int optionTitleHeight;
    
    private Size iconSize;
    // endregion
    
    
    // region Lifecycle
    public HorizontalOptionsViewContentController() {
        load();
    }
    
    @Override
    public void init() {
        super.init();
        
        // Set icon size
        if(iconSize == null) {
            // A size set earlier through setIconSize is kept; only a missing one falls back to
            // iconSize().
            iconSize = iconSize();
        }
    }
    // endregion
    
    
    // region Views
    @Override
    protected void createViews() {
        // Create label
        titleLabel = new UILabel();
        view.addSubView(titleLabel);
        
        
        // Call create table view
        createTableView();
        
    }
    
    @Override
    protected void createTableView() {
        setTableView(new UITableView(0));
    }
    
    @Override
    protected void constraintViews() {
        // When labelHeight is zero or below, the label gets no height constraint.
        if(labelHeight > 0) {
            view.constraintHeightForView(titleLabel, labelHeight);
        }
        
        // The table's height is optionsHeight(). For example, an icon height of 100 with an
        // optionTitleHeight of 30 gives 130.
        view.constraintHeightForView(tableView, optionsHeight());
        
        view.constraintForView(3, titleLabel);
        view.constraintForView(7, titleLabel, labelHorizontalPadding);
        view.constraintForView(6, titleLabel, labelHorizontalPadding);
        
        view.constraintForView(7, tableView);
        view.constraintForView(6, tableView);
        view.constraintForView(4, tableView);
        
        // This is the only constraint that relates the table view to the title label.
        view.constraintViews(tableView, 3, titleLabel, 4);
        
        // Runs once, after every constraint above has been declared.
        view.applyConstraints();
    }
    // endregion
    
    
    // region Getters
    public UILabel getTitleLabel() {
        return titleLabel;
    }
    // endregion
    
    
    // region U
    protected Size iconSize() { return new Size(Constants.Dimen_64(),Constants.Dimen_64()); }
    public Size getIconSize() { return iconSize; }
    public void setIconSize(Size iconSize) { this.iconSize = iconSize; }
    public int optionsHeight() { return iconSize.getHeight() + optionTitleHeight; }
    
    /**
     * Adds the label height to the options height. For example, a labelHeight of 40 with the 130
     * above gives 170.
     */
    public int estimatedHeight() { return labelHeight + optionsHeight(); }
    // endregion
}
