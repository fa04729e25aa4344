package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.collapsing;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewCell;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewProtocol;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;

import java.util.ArrayList;

/**
 * Sections whose rows show only while the section is expanded. Row 0 of each section is its
 * header, which shows the section title; its items follow as rows 1 to n, each showing the title
 * of its ListCellData. Selecting the header of a collapsable section asks the content delegate
 * to expand or collapse it.
 */
public class CollapsingTableViewDataController implements UITableViewProtocol {

    public boolean exclusiveExpandForSelected;
    public boolean multiExpandedSectionEnabled;

    private final ArrayList<TableObject.Section> sections = new ArrayList<>();
    private UITableViewProtocol.Content contentDelegate;

    public void setContentDelegate(UITableViewProtocol.Content contentDelegate) {
        this.contentDelegate = contentDelegate;
    }

    public ArrayList<TableObject.Section> getSections() {
        return sections;
    }

    /**
     * With expanded true this is the item count even while the section is collapsed, the number of
     * rows a toggle adds or removes.
     */
    public int numberOfRowsInSection(int section, boolean expanded) {
        TableObject.Section collapsable = sections.get(section);
        return !expanded && !collapsable.isExpanded ? 0 : collapsable.items.size();
    }

    /**
     * Example: sections of 2 expanded and 3 collapsed items put (0,0) at 0, (0,2) at 2 and (1,0)
     * at 3.
     */
    public int positionForIndexPath(IndexPath indexPath) {
        int position = 0;
        for (int section = 0; section < indexPath.section; section++) {
            position += 1 + numberOfRowsInSection(section, false);
        }
        return position + indexPath.row;
    }

    // region UITableViewProtocol
    @Override
    public int numberOfPositions() {
        return positionForIndexPath(new IndexPath(sections.size(), 0));
    }

    @Override
    public IndexPath indexPathForPosition(int position) {
        int section = 0;
        while (position > numberOfRowsInSection(section, false)) {
            position -= 1 + numberOfRowsInSection(section, false);
            section++;
        }
        return new IndexPath(section, position);
    }

    @Override
    public int viewTypeForIndexPath(IndexPath indexPath) {
        TableObject.Section section = sections.get(indexPath.section);
        return indexPath.row == 0 ? section.viewType : ((TableObject.Item) section.items.get(indexPath.row - 1)).viewType;
    }

    @Override
    public UITableViewCell cellForViewType(int viewType) {
        UITableViewCell cell = new UITableViewCell();
        cell.init();
        return cell;
    }

    @Override
    public void bindCell(UITableViewCell cell, IndexPath indexPath) {
        TableObject.Section section = sections.get(indexPath.section);
        if (indexPath.row > 0) {
            Object item = ((TableObject.Item) section.items.get(indexPath.row - 1)).object;
            cell.titleLabel.setText(item instanceof ListTableViewHolder.ListCellData ? ((ListTableViewHolder.ListCellData) item).title : "");
            cell.setOnClickListener(null);
            return;
        }
        cell.titleLabel.setText(section.object.title);
        cell.setOnClickListener(v -> {
            if (section.isCollapsable() && contentDelegate != null) {
                contentDelegate.performUpdateForDidSelectSectionAtIndex(section, indexPath.section);
            }
        });
    }
    // endregion
}
