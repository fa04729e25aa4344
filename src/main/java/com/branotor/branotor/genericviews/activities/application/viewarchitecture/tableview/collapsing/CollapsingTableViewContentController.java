/*
 * Updates a table when a section header is selected. It settles the section's new expanded state,
 * may first collapse the other expanded sections, and then tells the adapter which row ranges were
 * removed, inserted or changed. Two flags on the data controller steer these choices. Every
 * position and row count is asked of the data controller only after the earlier flag changes, so
 * each notification matches the rows the adapter currently shows.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.collapsing;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewContentController;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewProtocol;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;

import java.util.ArrayList;

public class CollapsingTableViewContentController extends UITableViewContentController<CollapsingTableViewDataController, CollapsingTableViewAdapter> implements UITableViewProtocol.Content {
    public CollapsingTableViewContentController(UIView view) {
        super(view);
    }
    
    
    @Override
    public void createAdapter(CollapsingTableViewDataController dataController) {
        // The data controller gets this object as its content delegate before the adapter that
        // wraps it is built.
        dataController.setContentDelegate(this);
        setAdapter(new CollapsingTableViewAdapter(dataController));
    }
    
    // region Updates
    @Override
    public void performUpdateForDidSelectSectionAtIndex(TableObject.Section section, int index, boolean willAnimate) {
        CollapsingTableViewDataController dataController = getAdapter().getDataController();
        
        // Set Expanded
        boolean willExpand = section.isExpanded;
        // In exclusive mode an animated select only opens a collapsed section and an unanimated
        // select only closes an expanded one; the other two cases keep the current state. Outside
        // exclusive mode the state simply flips.
        if(dataController.exclusiveExpandForSelected) {
            if (willAnimate && ! section.isExpanded) {
                willExpand = true;
            } else if ( ! willAnimate && section.isExpanded) {
                willExpand = false;
            }
        } else {
            willExpand = ! section.isExpanded;
        }
        
        // Collapse other sections
        if( ! dataController.multiExpandedSectionEnabled) {
            // Each other expanded section loses its rows in turn. Its flag is cleared only after
            // its position and row count are read, so the count covers the rows actually shown,
            // and later positions already reflect the earlier removals.
            ArrayList<TableObject.Section> sections = dataController.getSections();
            for (TableObject.Section tempSection : sections) {
                if (tempSection == section || ! tempSection.isExpanded) { continue; }
                
                int sectionIndex = sections.indexOf(tempSection);
                int sectionPosition = dataController.positionForIndexPath(new IndexPath(sectionIndex,0));
                int numberOfRows = dataController.numberOfRowsInSection(sectionIndex, tempSection.isExpanded);
                
                // Update section's rows
                getAdapter().notifyItemRangeRemoved(sectionPosition + 1, numberOfRows);
                
                // Update section's state
                getAdapter().notifyItemRangeChanged(sectionPosition, 1);
                
                tempSection.isExpanded = false;
            }
        }
        
        // Read after the other sections have collapsed, so the position matches the list the
        // adapter holds after those removals.
        int sectionPosition = dataController.positionForIndexPath(new IndexPath(index, 0));
        // Rows are counted for the target state, so the same number is inserted when opening or
        // removed when closing.
        int numberOfRows = dataController.numberOfRowsInSection(index,willExpand);
        
        if(willExpand) {
            getAdapter().notifyItemRangeInserted(sectionPosition + 1, numberOfRows);
        } else {
            // Update section's rows
            getAdapter().notifyItemRangeRemoved(sectionPosition + 1, numberOfRows);
            
            // Update section's state
            getAdapter().notifyItemRangeChanged(sectionPosition, 1);
        }
        
        // Update section's expanded flag
        section.isExpanded = willExpand;
        
        // Scroll to position
        if(willExpand && getAdapter().getItemCount() > sectionPosition) {
            // Scrolls to the header only after an expansion, and only when that position exists in
            // the adapter.
            tableView.getView().smoothScrollToPosition(sectionPosition);
        }
    }
    
    @Override
    public void performUpdateForDidSelectSectionAtIndex(TableObject.Section section, int index) {
        // Defaults to animated. In exclusive mode, a plain select therefore opens a collapsed
        // section and leaves an expanded one open.
        performUpdateForDidSelectSectionAtIndex(section, index, true);
    }
    // endregion
}
