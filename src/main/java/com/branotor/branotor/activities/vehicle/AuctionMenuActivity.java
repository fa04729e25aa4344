/*
 * Builds the vehicle summary menu: one fixed, non-collapsible list of seven rows, each opening the
 * screen for one step of preparing a vehicle for auction. All state comes from the shared
 * PBEVehicle singleton. When a row is drawn, hasValueForIndexPath turns the row position into an
 * AUCTION_INFO constant and asks the current vehicle whether that step is complete. The rows must
 * therefore be added in createMenuObjects in the same order as the AUCTION_INFO numbers.
 */
package com.branotor.branotor.activities.vehicle;

import android.view.View;

import com.branotor.branotor.activities.generic.PBEMenuActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionDetailActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionLaunchActivity;
import com.branotor.branotor.activities.vehicle.inspection.InteriorInspectionActivity;
import com.branotor.branotor.activities.vehicle.inspection.MechanicalActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresProtocol;
import com.branotor.branotor.activities.vehicle.photos.ExteriorInspectionActivity;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.menu.MenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AuctionMenuActivity extends PBEMenuActivity<AuctionMenuActivity.MenuController> {

    @Override
    protected void createViewController() {
        viewController = new AuctionMenuActivity.MenuController();
    }

    @Override
    protected void createViews() {
        super.createViews();

        // The Next button is made invisible, so it still takes its layout space; the user moves on
        // by picking a row or going back.
        headerFragment.getNavigationBar().getNextButton().setVisibility(View.INVISIBLE);
        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Vehicle_Summary_STR());
    }

    @Override
    public void backPressed() {
        // Back just pops this screen; nothing is saved here.
        pop();
    }

    static class MenuController extends PBEMenuActivity.MenuController {

        protected boolean hasValueForIndexPath(IndexPath indexPath) {
            // The row position is looked up in AUCTION_INFO's map, so row 0 is VEHICLE and row 6
            // is AUCTION, matching the add order below. An unknown position gives null, and
            // switching on null throws NullPointerException. COUNT reaches the default branch and
            // reports true.
            AUCTION_INFO info = AUCTION_INFO.valueOf(indexPath.row);
            boolean hasValue = true;

            switch (info) {
                case VEHICLE:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasVehicleCompleted();
                    break;
                case FEATURES:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasFeaturesCompleted();
                    break;
                case PHOTOS:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasExteriorInspectionCompleted();
                    break;
                case INTERIOR:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasInteriorInspectionCompleted();
                    break;
                case MECHANICAL:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasMechanicalInspectionCompleted();
                    break;
                case DISCLOSURES:
                    hasValue = PBEVehicle.getInstance().getVehicle().hasDisclosuresCompleted();
                    break;
                case AUCTION:
                    // The Auction row counts as done once the vehicle is no longer editable. The
                    // same flag picks the launch or detail screen in createMenuObjects.
                    hasValue = !PBEVehicle.getInstance().getVehicle().isEditable();
                    break;
                default:
                    break;
            }
            return hasValue;
        }

        public void createMenuObjects() {
            super.createMenuObjects();

            ArrayList<TableObject.MenuSection> sections = new ArrayList<>();
            TableObject.MenuSection section = new TableObject.MenuSection();
            {
                section.setCollapsable(false);
                // The cell type comes from SectionController's LIST option, so every row in the
                // section is drawn as a plain list cell.
                section.viewType = SectionController.OPTION_CELL_TYPE.LIST.intValue();

                TableObject.MenuItem vehicleItem = this.menuItem(VehicleActivity.class, PBEConstants.Vehicle_STR());
                section.items.add(vehicleItem);

                TableObject.MenuItem featuresItem = this.menuItem(FeaturesActivity.class, PBEConstants.Equipment_Options_STR());
                section.items.add(featuresItem);

                TableObject.MenuItem photosItem = this.menuItem(ExteriorInspectionActivity.class, PBEConstants.Photos_STR());
                section.items.add(photosItem);

                TableObject.MenuItem interiorItem = this.menuItem(InteriorInspectionActivity.class, PBEConstants.Interior_Inspection_STR());
                section.items.add(interiorItem);

                TableObject.MenuItem mechanicalItem = this.menuItem(MechanicalActivity.class, PBEConstants.Mechanical_Inspection_STR());
                section.items.add(mechanicalItem);

                // The disclosures target class is chosen for the DISCLOSURES type. The extra key
                // and value pass that same type to the opened screen, so the screen knows which
                // disclosure view to show.
                TableObject.MenuItem disclosuresItem = this.menuItem(DisclosuresContainerActivity.classForType(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES),
                        PBEConstants.Disclosures_STR());
                disclosuresItem.extraKey = "TYPE_EXTRA_KEY";
                disclosuresItem.extraValue = DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES;
                section.items.add(disclosuresItem);

                // Editability is read only while the menu is built. If it changes, the menu must
                // be rebuilt, or the row keeps opening the old screen.
                TableObject.MenuItem auctionItem = this.menuItem(PBEVehicle.getInstance().getVehicle().isEditable() ? AuctionLaunchActivity.class : AuctionDetailActivity.class, PBEConstants.Auction_STR());
                section.items.add(auctionItem);

                sections.add(section);
            }
            ((MenuAdapter) this.listAdapter).setItems(sections);
        }
    }

    /**
     * The numbers are row positions in the summary menu; COUNT is the number of real rows.
     */
    public enum AUCTION_INFO {
        VEHICLE(0),
        FEATURES(1),
        PHOTOS(2),
        INTERIOR(3),
        MECHANICAL(4),
        DISCLOSURES(5),
        AUCTION(6),
        COUNT(7);


        private int value;
        /**
         * Filled by the static block that follows, so every constant can be found by its number.
         */
        private static HashMap<Integer, AUCTION_INFO> map = new HashMap<Integer, AUCTION_INFO>();

        static {
            AUCTION_INFO[] list = AUCTION_INFO.values();
            for (AUCTION_INFO thisInfo : list) {
                map.put(thisInfo.value, thisInfo);
            }
        }

        AUCTION_INFO(int value) {
            this.value = value;
        }

        public int intValue() {
            return this.value;
        }

        /**
         * This overloads the enum's built-in valueOf(String): it looks up by number and returns
         * null for a number with no constant.
         */
        public static AUCTION_INFO valueOf(int value) {
            return map.get(value);
        }
    }
}
