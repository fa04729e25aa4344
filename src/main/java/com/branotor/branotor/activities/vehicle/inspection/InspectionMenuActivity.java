/*
 * Builds the inspection menu as one list section with five entries and handles navigation out of
 * it. hasValueForIndexPath turns a row index into INSPECTION_INFO to pick which of the current
 * vehicle's completion flags to report, so the row order set in createMenuObjects must match the
 * enum. Back returns to the root screen. The next button and the last entry open the auction
 * launch screen for an editable vehicle and the auction detail screen otherwise.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import com.branotor.branotor.activities.generic.PBEMenuActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionDetailActivity;
import com.branotor.branotor.activities.vehicle.auction.AuctionLaunchActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresContainerActivity;
import com.branotor.branotor.activities.vehicle.inspection.disclosures.DisclosuresProtocol;
import com.branotor.branotor.activities.vehicle.photos.ExteriorInspectionActivity;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.menu.MenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class InspectionMenuActivity extends PBEMenuActivity<InspectionMenuActivity.MenuController> {

    /**
     * Row positions of the menu entries; each value is the row index used in hasValueForIndexPath.
     */
    public enum INSPECTION_INFO {
        EXTERIOR_INSPECTION(0),
        INTERIOR_INSPECTION(1),
        MECHANICAL_INSPECTION(2),
        DISCLOSURE(3),
        AUCTION(4);

        private static HashMap<Integer, INSPECTION_INFO> map = new HashMap<>();
        private int value;

        static {
            for(INSPECTION_INFO info : values())    {
                map.put(info.value, info);
            }
        }

        INSPECTION_INFO(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        /**
         * Returns null for any int that has no constant, such as 5 or -1.
         */
        public static INSPECTION_INFO valueOf(int value) {
            return map.get(value);
        }
    }

    @Override
    protected void createViewController() {
        viewController = new MenuController();
    }

    @Override
    protected void createViews() {
        super.createViews();
        headerFragment.getTopHeaderView().getTitleLabel().setText(PBEConstants.Inspection_STR());
    }

    @Override
    public void backPressed() {
        popToRoot();
    }

    @Override
    public void nextPressed() {
        pushActivityToStack(PBEVehicle.getInstance().getVehicle().isEditable()? AuctionLaunchActivity.class: AuctionDetailActivity.class, false, Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
    }

    static class MenuController extends PBEMenuActivity.MenuController {
        @Override
        protected boolean hasValueForIndexPath(IndexPath indexPath) {
            boolean value;

            value = true;
            switch (INSPECTION_INFO.valueOf(indexPath.row.intValue())) {
                case EXTERIOR_INSPECTION:
                    value = PBEVehicle.getInstance().getVehicle().hasExteriorInspectionCompleted();
                    break;
                case INTERIOR_INSPECTION:
                    value = PBEVehicle.getInstance().getVehicle().hasInteriorInspectionCompleted();
                    break;
                case MECHANICAL_INSPECTION:
                    value = PBEVehicle.getInstance().getVehicle().hasMechanicalInspectionCompleted();
                    break;
                case DISCLOSURE:
                    value = PBEVehicle.getInstance().getVehicle().hasDisclosuresCompleted();
                    break;
                case AUCTION:
                    value = PBEVehicle.getInstance().getVehicle().isEditable() ? false : true;
                    break;
            }

            return value;
        }

        @Override
        public void createMenuObjects() {
            super.createMenuObjects();

            TableObject.MenuSection section;
            ArrayList<TableObject.MenuSection> sections;
            TableObject.MenuItem item;

            sections = new ArrayList<>();

            section = new TableObject.MenuSection();
            section.setCollapsable(false);
            section.viewType = SectionController.OPTION_CELL_TYPE.LIST.intValue();

            // Entries are added in enum order: row 0 photos and damage, 1 interior, 2 mechanical,
            // 3 disclosures, 4 auction; reordering them without the enum would attach the wrong
            // value to each row.
            item = menuItem(ExteriorInspectionActivity.class, PBEConstants.Photos_Damage_STR());
            section.items.add(item);

            item = menuItem(InteriorInspectionActivity.class, PBEConstants.Interior_Inspection_STR());
            section.items.add(item);

            item = menuItem(MechanicalActivity.class, PBEConstants.Mechanical_Inspection_STR());
            section.items.add(item);

            item = this.menuItem(DisclosuresContainerActivity.classForType(DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES), PBEConstants.Disclosures_STR());
            // The disclosures entry also carries its view type as an extra under this key, for the
            // screen it opens.
            item.extraKey = "TYPE_EXTRA_KEY";
            item.extraValue =  DisclosuresProtocol.DISCLOSURE_VIEW_TYPE.DISCLOSURES;
            section.items.add(item);

            // Uses the same editable check as nextPressed, so the auction entry and the next
            // button lead to the same screen.
            item = menuItem(PBEVehicle.getInstance().getVehicle().isEditable()? AuctionLaunchActivity.class: AuctionDetailActivity.class, PBEConstants.Auction_STR());
            section.items.add(item);

            sections.add(section);

            ((MenuAdapter)listAdapter).setItems(sections);

        }
    }
}
