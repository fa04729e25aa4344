/*
 * Contract for filling a menu's objects; MenuViewController calls it from createSections.
 */
package com.branotor.branotor.genericviews.activities.tableview.menu;

public interface MenuProtocol
{
    public void createMenuObjects();
}
