/*
 * List cell for menus that swaps in MenuCellViews, whose only change from ListViews is a bright
 * silver separator color.
 */
package com.branotor.branotor.genericviews.activities.tableview.menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.cells.ListTableViewCell;

public class MenuCell extends ListTableViewCell<MenuCell.MenuCellViews>
{
    public MenuCell(Context appContext)
    {
        super(appContext);
    }

    protected void initViews(Context appContext)
    {
        super.initViews(appContext);
        // This is assigned after the superclass's initViews has run, so this MenuCellViews,
        // attached to this cell as its ConstraintLayout, is the views object kept.
        views = new MenuCellViews(appContext,this);
    }

    public void constructLayout(ViewGroup parent)
    {
        super.constructLayout(parent);

    }

    public static class MenuCellViews extends ListViews
    {
        public MenuCellViews(Context appContext)
        {
            super(appContext);
        }

        public MenuCellViews(Context appContext, ConstraintLayout constraintLayout)
        {
            super(appContext, constraintLayout);
        }

        @Override
        protected int separatorColor()
        {
            // An alpha of 1.0 makes the separator fully opaque.
            return AppTheme.brightSilverColorWithAlpha(1.0F);
        }
    }
}
