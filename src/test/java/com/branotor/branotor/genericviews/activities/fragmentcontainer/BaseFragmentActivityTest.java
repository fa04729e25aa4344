/*
 * Follows BaseFragmentActivity's static stack count as devseller1 goes from the dashboard to the
 * vehicle list and back through the header's left button.
 */
package com.branotor.branotor.genericviews.activities.fragmentcontainer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.branotor.branotor.AppDriver;
import com.branotor.branotor.activities.headers.VehicleListHeader;
import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.vehiclelist.SellerVehicleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /**
     * Login and the dashboard are roots; the vehicle list is pushed on the dashboard, and its home
     * button pops back to it.
     */
    @Test
    public void pushedScreenPopsBackToItsRoot() {
        Activity dashboard = AppDriver.signIn("devseller1");
        assertEquals(DashboardActivity.class, dashboard.getClass());

        AppDriver.click(dashboard, "My Vehicle List");
        SellerVehicleListActivity list = (SellerVehicleListActivity) AppDriver.next();
        // Three entries: login, dashboard and the pushed list; popping leaves two.
        assertEquals(3, BaseFragmentActivity.stackSize());

        ((VehicleListHeader) list.headerFragment).getLeftButton().performClick();
        // The return is checked through the class name of the started intent, not through a new
        // activity.
        assertEquals(DashboardActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        assertEquals(2, BaseFragmentActivity.stackSize());
    }
}
