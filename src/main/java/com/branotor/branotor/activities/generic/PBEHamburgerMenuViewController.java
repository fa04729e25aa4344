/*
 * Builds the side hamburger menu for three kinds of user: seller, dealer-auction buyer and
 * consumer-auction buyer. Callers get an instance only through builder, which picks one of the
 * private nested subclasses. Each subclass fills the inherited adapter in createItems with a
 * single non-collapsible section of rows. Every row is made by dashboardMenuItem, so every row
 * opens DashboardActivity as a root screen and passes an action code as an extra. On a tap, the
 * activity stack is cleared relative to LoginActivity and that activity is pushed with a fade.
 */
package com.branotor.branotor.activities.generic;

import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.login.DashboardActivity;
import com.branotor.branotor.activities.login.LoginActivity;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuViewController;
import com.branotor.branotor.genericviews.viewholders.IconTableViewHolder;

import java.util.ArrayList;

public abstract class PBEHamburgerMenuViewController extends HamburgerMenuViewController {

    /**
     * Selects which nested menu builder creates; each constant maps to exactly one subclass.
     */
    public enum TYPE {
        SELLER,
        BUYER_PBE,
        BUYER_D2D
    }

    /**
     * Being private, this constructor can be reached only from inside this class body, so the
     * three nested classes are the only possible subclasses and builder is the only public way to
     * get a menu.
     */
    private PBEHamburgerMenuViewController() {
    }

    /**
     * The switch covers every TYPE constant, so null is returned only if a constant is added
     * without a case. A null type makes the enum switch throw NullPointerException.
     */
    public static PBEHamburgerMenuViewController builder(TYPE type) {
        PBEHamburgerMenuViewController menu = null;

        switch (type) {
            case BUYER_D2D: {
                menu = new D2DBuyer();
                break;
            }
            case BUYER_PBE: {
                menu = new PBEBuyer();
                break;
            }
            case SELLER: {
                menu = new Seller();
                break;
            }
        }

        return menu;
    }

    @Override
    public void setPresentingActivity(BaseFragmentActivity activity, ConstraintLayout view, ConstraintSet set) {
        // The base setup runs first, and only then is the back view given an opaque black-silver
        // colour (alpha 1).
        super.setPresentingActivity(activity, view, set);
        this.view.getBackView().setBackgroundColor(AppTheme.blackSilverColorWithAlpha(1f));
    }

    /**
     * Builds one menu row: the cell data carries the title, light silver text, icon and the size
     * from menuIconSize, and the item carries the target class, extra name, extra int and root
     * flag that recyclerViewDidSelectItemAtIndexPath later passes to pushActivityToStackWithExtra.
     * Spinner and badge are always off.
     */
    protected TableObject.MenuItem menuItem(String title, Class vc,
                                            Drawable icon,
                                            String actionExtraName, int actionEnumValue,
                                            boolean isRoot) {
        TableObject.MenuItem menuItem = new TableObject.MenuItem();
        IconTableViewHolder.CellData cellData = new IconTableViewHolder.CellData();
        cellData.title = title;
        cellData.titleTextColor = AppTheme.lightSilverColorWithAlpha(1.0f);
        cellData.icon = icon;
        cellData.iconSize = menuIconSize();
        menuItem.object = cellData;
        menuItem.VCClass = vc;
        menuItem.actionExtraName = actionExtraName;
        menuItem.actionEnumValue = actionEnumValue;
        menuItem.isRoot = isRoot;
        menuItem.hasSpinner = false;
        menuItem.hasBadge = false;
        return menuItem;
    }

    /**
     * Every row made here targets DashboardActivity under the extra name "ACTION_EXTRA_KEY" with
     * isRoot true, so rows differ only in title, icon and the action int.
     */
    protected TableObject.MenuItem dashboardMenuItem(String title, Drawable icon,
                                                     int actionEnumValue) {
        return menuItem(title, DashboardActivity.class,
                icon,
                "ACTION_EXTRA_KEY",
                actionEnumValue,
                true);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView rv,
                                                     Object obj, IndexPath indexPath) {
        // Objects that are not MenuItem instances are ignored, so taps on them do nothing.
        if (obj instanceof TableObject.MenuItem) {
            TableObject.MenuItem menuItem = (TableObject.MenuItem) obj;
            // The stack is cleared before the push, so the new screen replaces what was above
            // LoginActivity rather than stacking on top of it.
            BaseFragmentActivity.clearStack(LoginActivity.class);
            activity.pushActivityToStackWithExtra(
                    menuItem.VCClass,
                    menuItem.isRoot,
                    Navigation.TRANSITION_ANIMATION.FADE,
                    menuItem.actionExtraName,
                    menuItem.actionEnumValue);
        }
    }

    /**
     * Square icon, Dimen_24 on both sides. It is read once per row inside menuItem, so overriding
     * it resizes every row built after that.
     */
    public Size menuIconSize() {
        return new Size(Constants.Dimen_24(), Constants.Dimen_24());
    }


    /**
     * Seller menu: four rows, Home (NONE), buy (BUY), own vehicle list (LIST) and sell (SELL).
     */
    private static class Seller extends PBEHamburgerMenuViewController {

        private Seller() {
            super();
        }

        @Override
        protected void createItems() {
            ArrayList<TableObject.MenuSection> sections = new ArrayList<>();

            // One section, kept open because collapsing is turned off.
            TableObject.MenuSection section1 = new TableObject.MenuSection();
            section1.setCollapsable(false);
            sections.add(section1);

            TableObject.MenuItem homeMenuItem = dashboardMenuItem(PBEConstants.Home_STR(),
                    Assets.Hut_Image_Icon(),
                    DashboardActivity.ACTION.NONE.intValue());
            section1.items.add(homeMenuItem);

            TableObject.MenuItem shopVehicleMenuItem = dashboardMenuItem(PBEConstants.Buy_A_Vehicle_STR(),
                    Assets.Cart_Image_Icon(),
                    DashboardActivity.ACTION.BUY.intValue());
            section1.items.add(shopVehicleMenuItem);

            TableObject.MenuItem shopMyVehiclesMenuItem = dashboardMenuItem(PBEConstants.My_Vehicle_List_STR(),
                    Assets.List_Image_Icon(),
                    DashboardActivity.ACTION.LIST.intValue());
            section1.items.add(shopMyVehiclesMenuItem);

            TableObject.MenuItem addVehicleMenuItem = dashboardMenuItem(PBEConstants.Sell_A_vehicle_STR(),
                    Assets.Add_Car_Image_Icon(),
                    DashboardActivity.ACTION.SELL.intValue());
            section1.items.add(addVehicleMenuItem);

            // The whole list is handed over only after every row has been added.
            adapter.setItems(sections);
        }
    }

    /**
     * Dealer-auction buyer menu: Home (NONE) and dealer auctions (BUY).
     */
    private static class PBEBuyer extends PBEHamburgerMenuViewController {

        private PBEBuyer() {
            super();
        }

        @Override
        protected void createItems() {
            ArrayList<TableObject.MenuSection> sections = new ArrayList<>();

            TableObject.MenuSection section1 = new TableObject.MenuSection();
            section1.setCollapsable(false);
            sections.add(section1);

            TableObject.MenuItem homeMenuItem = dashboardMenuItem(PBEConstants.Home_STR(),
                    Assets.Hut_Image_Icon(),
                    DashboardActivity.ACTION.NONE.intValue());
            section1.items.add(homeMenuItem);

            // The title is upper-cased with the default locale; this row uses the list icon,
            // whereas D2DBuyer shows the same title and action with the cart icon.
            TableObject.MenuItem pbeShopMenuItem = dashboardMenuItem(PBEConstants.Dealer_Auctions_STR().toUpperCase(),
                    Assets.List_Image_Icon(),
                    DashboardActivity.ACTION.BUY.intValue());
            section1.items.add(pbeShopMenuItem);

            adapter.setItems(sections);
        }
    }

    /**
     * Consumer-auction buyer menu: Home (NONE), dealer auctions (BUY) and consumer auctions
     * (CONSUMER_LIST), in that order.
     */
    private static class D2DBuyer extends PBEHamburgerMenuViewController {

        private D2DBuyer() {
            super();
        }

        @Override
        protected void createItems() {
            ArrayList<TableObject.MenuSection> sections = new ArrayList<>();

            TableObject.MenuSection section1 = new TableObject.MenuSection();
            section1.setCollapsable(false);
            sections.add(section1);

            TableObject.MenuItem homeMenuItem = dashboardMenuItem(PBEConstants.Home_STR(),
                    Assets.Hut_Image_Icon(),
                    DashboardActivity.ACTION.NONE.intValue());
            section1.items.add(homeMenuItem);

            TableObject.MenuItem pbeShopMenuItem = dashboardMenuItem(PBEConstants.Dealer_Auctions_STR().toUpperCase(),
                    Assets.Cart_Image_Icon(),
                    DashboardActivity.ACTION.BUY.intValue());
            section1.items.add(pbeShopMenuItem);

            // The list icon here goes with CONSUMER_LIST; the dealer auctions row above has the
            // cart icon.
            TableObject.MenuItem d2dShopMenuItem = dashboardMenuItem(PBEConstants.Consumer_Auctions_STR().toUpperCase(),
                    Assets.List_Image_Icon(),
                    DashboardActivity.ACTION.CONSUMER_LIST.intValue());
            section1.items.add(d2dShopMenuItem);


            adapter.setItems(sections);
        }
    }
}
