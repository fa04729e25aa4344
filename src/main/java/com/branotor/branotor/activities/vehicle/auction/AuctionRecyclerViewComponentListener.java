/*
 * Callback contract for auction rows: adds a right-button press, which delivers the row's model,
 * to the table selection events.
 */
package com.branotor.branotor.activities.vehicle.auction;

import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.model.common.PBEModel;

public interface AuctionRecyclerViewComponentListener extends TableViewSelectComponentListener {

    void rightButtonPressed(PBEModel model);
}
