/*
 * Builds the section lists that drive several table screens: each subclass reads the current
 * vehicle from the PBEVehicle singleton and the logged-in user's cached appraisal lookups, turns
 * them into SectionController.SectionObject entries with header data, cell groups and view types,
 * and stores that list in the inherited controller. The static constructor method picks the
 * subclass for a screen type, and callers then read getController() to render it. When the data
 * behind one section changes, a screen can call updateSectionController(section) to rebuild that
 * section in place. Section positions and IndexPath values tie cells back to list positions, so
 * the order in which sections and cells are added is part of the contract.
 */
package com.branotor.branotor.datamanagement.tablesectionconstructors;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import com.branotor.branotor.activities.sectionheaders.ButtonSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.TextSubtitleSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.VehicleSectionHeaderViewHolder;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVINData;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.viewholders.CollapsingTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.EditTextSegmentViewHolder;
import com.branotor.branotor.genericviews.viewholders.EditTextTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.TitleDetailViewHolder;
import com.branotor.branotor.model.appraisallookups.CachedAppraisalLookups;
import com.branotor.branotor.model.appraisallookups.DecodeEquipmentCategoryData;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.auction.AuctionQuestion;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionSubSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.InteriorInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionOptionalExtraChoice;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.Details;
import com.branotor.branotor.model.vehicle.PBEQuestion;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SectionConstructor {
    /**
     * Field initializers run before any subclass constructor body, so every subclass can already
     * read this flag while building its cells. It is read once per instance from the current
     * vehicle, so an existing instance does not see a later change to the vehicle's editable
     * state.
     */
    protected boolean editable = PBEVehicle.getInstance().getVehicle().isEditable();

    /**
     * Each subclass assigns this as the last step of its constructor, after the section list is
     * complete. The base class never assigns it, so a plain SectionConstructor returned by the
     * factory's default branch has a null controller.
     */
    protected SectionController controller;

    /**
     * Values 0 to 3 match the order in which DamageInfo appends its type, state, damage and
     * comment sections. COMMENT's value is used as the section of the comment cell's IndexPath, so
     * the numbering and that append order must stay in step.
     */
    public enum DAMAGE_INFO_SECTION {
        TYPE(0),
        STATE(1),
        DAMAGE(2),
        COMMENT(3);

        private int value;

        private DAMAGE_INFO_SECTION(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        /**
         * Reverse lookup from int value to constant. The static block fills it once, when the enum
         * class is initialized.
         */
        private static HashMap<Integer, DAMAGE_INFO_SECTION> map = new HashMap<Integer, DAMAGE_INFO_SECTION>();

        static {
            for (DAMAGE_INFO_SECTION type : DAMAGE_INFO_SECTION.values()) {
                map.put(type.value, type);
            }
        }

        /**
         * Because this is an instance method, it has to be called on an existing constant,
         * although the result does not depend on which one. An int with no matching constant gives
         * null.
         */
        public DAMAGE_INFO_SECTION valueOf(int pageType) {
            return (DAMAGE_INFO_SECTION) map.get(pageType);
        }
    }

    /**
     * Values index the section list that VehicleBuyer builds. COMMENTS (6), QA (7) and QUESTION
     * (8) match the positions where the seller comments, seller Q&A and ask-a-question sections
     * end up. QA's value is also used directly as a list index in
     * VehicleBuyer.updateSectionController.
     */
    public enum BUER_SPECS_SECTION {
        SPECS(0),
        HISTORY(1),
        DISCLOSURES(2),
        UPSELL(3),
        INSPECTION(4),
        FEATURES(5),
        COMMENTS(6),
        QA(7),
        QUESTION(8);


        private int value;

        private BUER_SPECS_SECTION(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        private static HashMap<Integer, BUER_SPECS_SECTION> map = new HashMap<Integer, BUER_SPECS_SECTION>();

        static {
            for (BUER_SPECS_SECTION type : BUER_SPECS_SECTION.values()) {
                map.put(type.value, type);
            }
        }

        /**
         * Overloads the built-in valueOf(String) with an int lookup through the map. Any int
         * outside 0 to 8 gives null.
         */
        public static BUER_SPECS_SECTION valueOf(int pageType) {
            return (BUER_SPECS_SECTION) map.get(pageType);
        }
    }


    /**
     * Screen kinds accepted by the constructor factory. INSPECTION_EXTERIOR and AUCTION have no
     * case of their own in that factory.
     */
    public enum SECTION_CONSTRUCTOR_TYPE {
        VEHICLE,
        FEATURES,
        INSPECTION_INTERIOR,
        INSPECTION_EXTERIOR,
        INSPECTION_MECHANICAL,
        AUCTION,
        DAMAGE_LIST,
        DAMAGE_INFO,
        VEHICLE_BUYER
    }

    /**
     * Maps a screen kind to the subclass whose constructor builds that screen's sections. All the
     * work happens inside the chosen constructor, so the vehicle and lookup singletons must
     * already hold data when this is called.
     */
    public static SectionConstructor constructor(SECTION_CONSTRUCTOR_TYPE type) {
        switch (type) {
            case FEATURES:
                return new Features();
            case VEHICLE:
                return new VehicleSeller();
            case VEHICLE_BUYER:
                return new VehicleBuyer();
            case INSPECTION_INTERIOR:
                return new InteriorInspection();
            case INSPECTION_MECHANICAL:
                return new Mechanical();
            case DAMAGE_LIST:
                return new DamageList();
            case DAMAGE_INFO:
                return new DamageInfo();
            // INSPECTION_EXTERIOR and AUCTION land here and get a bare SectionConstructor, whose
            // getController() returns null and whose updateSectionController does nothing.
            default:
                break;
        }

        return new SectionConstructor();
    }


    public SectionController getController() {
        return controller;
    }

    /**
     * Hook for rebuilding one section after its data changes. The base version does nothing; of
     * the subclasses here, VehicleBuyer and InteriorInspection override it.
     */
    public void updateSectionController(int section) {
        //empty
    }


    /**
     * Seller-side vehicle details screen. It builds ten sections in this order: the year text
     * header, make, model, trim, style, transmission, exterior colour, interior colour,
     * upholstery, and the odometer segment last.
     */
    public static class VehicleSeller extends SectionConstructor {

        public VehicleSeller() {
            SectionController.SectionObject sectionObject;

            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();


            SectionController.SectionObject mileageSection;

            //Year
            sectionObject = new SectionController.SectionObject();
            sectionObject.setCollapsable(false);
            // The year is a text-subtitle header with no cell group. Its IndexPath and
            // positive-integer format go to the view holder through headerData.
            sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_TITLE_TEXT.intValue();

            String year = "";
            // A NullPointerException anywhere in the vehicle chain is swallowed here, so a missing
            // vehicle or missing details gives an empty year string instead of failing the screen.
            try {
                year = PBEVehicle.getInstance().getVehicle().getDetails().getYear();
            } catch (NullPointerException e) {

            }

            TextSubtitleSectionViewHolder.TextSubtitleSectionHeaderData headerData = new TextSubtitleSectionViewHolder.TextSubtitleSectionHeaderData(PBEConstants.Year_STR(),year);
            // The section part of this IndexPath comes from PBEVINData.VIN_SECTIONS, not from this
            // list's position. Row 0 is the header's own row.
            headerData.indexPath = new IndexPath(PBEVINData.VIN_SECTIONS.YEAR.intValue(), 0);
            headerData.format = StringUtility.REGEX_FORMAT.INT_POSITIVE;

            sectionObject.object = headerData;

            arrayList.add(sectionObject);


            // The odometer section is built here but appended last to the list, after the
            // upholstery section.
            sectionObject = new SectionController.SectionObject();
            sectionObject.setCollapsable(false);
            sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_TEXT_SEGMENT.intValue();

            EditTextSegmentViewHolder.EditTextSegmentData object = new EditTextSegmentViewHolder.EditTextSegmentData();
            object.indexPath = new IndexPath(PBEVINData.VIN_SECTIONS.MILEAGE.intValue(), 0);
            object.title = PBEConstants.Odometer_STR();
            object.segmentItems = PBEVINData.odometerTitles();
            object.backgroundColor = AppTheme.sectionHeaderBackgroundColor();
            object.segmentBackgroundColor = AppTheme.whiteBlueColorWithAlpha(1);
            object.titleColor = AppTheme.sectionHeaderTextColor();
            // The default segment is 0. It is kept when the units lookup throws before the index
            // is assigned.
            int index = 0;
            object.format = StringUtility.REGEX_FORMAT.INT_POSITIVE;
            // Odometer input accepts positive integers of up to 9 characters, so the largest value
            // that can be entered is 999999999.
            object.maxChars = 9;
            String units = null;
            try {
                Details details = PBEVehicle.getInstance().getVehicle().getDetails();

                // The units come from the vehicle only after it has a decoded VIN in its details.
                // Otherwise they come from the logged-in user's cached lookups.
                if (details != null && details.getVin() != null) {
                    units = PBEVehicle.getInstance().getVehicle().getDetails().getMileageUnit();
                } else {
                    units = PBELoggedInUser.getInstance().CachedAppraisalLookups.defaultMileageUnit();
                }
                // The units are lowercased before the key lookup. For example, "KM" is looked up
                // as "km", so any mix of case in the stored unit maps to the same segment.
                index = object.segmentItems.indexOfKey(units.toLowerCase());
                // A zero mileage turns the field background to the warning colour. If details is
                // null, this line throws after the index has already been set, so the selected
                // segment survives and only the background colour is left unset.
                object.textBackgroundColor = details.getMileage() == 0 ? AppTheme.sectionHeaderWarningBackgroundColor() : AppTheme.textFieldBackgroundColor();

            } catch (NullPointerException e) {

            }
            // Assigned after the try block, so this holds 0 or whatever indexOfKey returned before
            // a later step threw.
            object.selectedIndex = index;
            sectionObject.object = object;
            mileageSection = sectionObject;


            // These five headers get null cells, so their groups keep whatever cells a new
            // ListCellGroupObject starts with. Make uses SECTION_VEHICLE, while the other four use
            // SECTION_VEHICLE_CUSTOM.
            SectionController.SectionObject makeSection = sectionObject(null, editable, PBEConstants.Make_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE);
            SectionController.SectionObject modelSection = sectionObject(null, editable, PBEConstants.Model_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE_CUSTOM);
            SectionController.SectionObject trimSection = sectionObject(null, editable, PBEConstants.Trim_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE_CUSTOM);
            SectionController.SectionObject styleSection = sectionObject(null, editable, PBEConstants.Style_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE_CUSTOM);
            SectionController.SectionObject transmissionSection = sectionObject(null, editable, PBEConstants.Transmission_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE_CUSTOM);

            ArrayList<SectionController.ListCellObject> listCellObjects = new ArrayList<>();
            // Each colour or upholstery name becomes one list cell, in the order PBEVINData
            // returns them. The list variable is replaced, not cleared, before each new group, so
            // each section keeps its own list.
            for (String color : PBEVINData.ExteriorColors()) {
                SectionController.ListCellObject cell = new SectionController.ListCellObject();
                cell.setTitle(color);
                listCellObjects.add(cell);
            }
            SectionController.SectionObject exteriorColorSection = sectionObject(listCellObjects, editable, PBEConstants.Exterior_Color_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE);
            listCellObjects = new ArrayList<>();
            for (String color : PBEVINData.InteriorColors()) {
                SectionController.ListCellObject cell = new SectionController.ListCellObject();
                cell.setTitle(color);
                listCellObjects.add(cell);
            }
            SectionController.SectionObject interiorColorSection = sectionObject(listCellObjects, editable, PBEConstants.Interior_Color_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE);

            listCellObjects = new ArrayList<>();
            for (String type : PBEVINData.UpholsteryTypes()) {
                SectionController.ListCellObject cell = new SectionController.ListCellObject();
                cell.setTitle(type);
                listCellObjects.add(cell);
            }

            SectionController.SectionObject upholsterySection = sectionObject(listCellObjects, editable, PBEConstants.Upholstery_Types_STR(), SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE);
            // The controller is created only once every section object exists. The year header was
            // added to arrayList first, so it stays at position 0 ahead of the make section.
            controller = new SectionController();
            arrayList.add(makeSection);
            arrayList.add(modelSection);
            arrayList.add(trimSection);
            arrayList.add(styleSection);
            arrayList.add(transmissionSection);
            arrayList.add(exteriorColorSection);
            arrayList.add(interiorColorSection);
            arrayList.add(upholsterySection);
            arrayList.add(mileageSection);

            controller.sections = arrayList;
            controller.title = PBEConstants.Vehicle_Details_STR();

            // Every section, the year and odometer headers included, gets the same enabled state
            // from the editable snapshot.
            for (SectionController.SectionObject object1 : controller.sections) {
                object1.isEnabled = editable;
            }

        }

        /**
         * Builds one collapsible, auto-collapsing picker section. Passing null cells leaves the
         * group with its initial cells. When editing is off, the header's accessory is hidden, and
         * every header gets the warning colour as its secondary background.
         */
        private SectionController.SectionObject sectionObject(ArrayList<SectionController.ListCellObject> cells, boolean editble, String title, SectionController.OPTION_CELL_TYPE headerType) {

            SectionController.ListCellGroupObject group2 = new SectionController.ListCellGroupObject();
            if (cells != null) {
                group2.cells = cells;
            }

            SectionController.SectionObject modelSection = new SectionController.SectionObject();
            modelSection.setGroup(group2);
            modelSection.setCollapsable(true);
            modelSection.isAutoCollapsable = true;
            VehicleSectionHeaderViewHolder.VehicleSectionCellData vehicleSectionCellData1 = new VehicleSectionHeaderViewHolder.VehicleSectionCellData(title);
            vehicleSectionCellData1.hideAccessoryView = !editble;
            vehicleSectionCellData1.secondaryBackgroundColor = AppTheme.sectionHeaderWarningBackgroundColor();
            modelSection.object = vehicleSectionCellData1;
            modelSection.viewType = headerType.intValue();
            return modelSection;
        }


    }

    /**
     * Buyer-side, read-only vehicle page. Nine sections are appended in this order: history,
     * disclosures, specs, upsell, condition report, equipment, seller comments, seller Q&A and ask
     * a question. Indexes 6, 7 and 8 are used elsewhere through BUER_SPECS_SECTION.
     */
    public static class VehicleBuyer extends SectionConstructor {

        public VehicleBuyer() {
            // These two attribute sets style the category titles and the item lines in the
            // exterior, interior and mechanical bulleted texts further down.
            StringObject.Attributes titleAttributes = new StringObject.Attributes(AppTheme.darkBlueColorWithAlpha(1), AppTheme.mediumBoldLabelFont(), "");
            StringObject.Attributes subTitleAttributes = new StringObject.Attributes(AppTheme.darkSilverColorWithAlpha(1), AppTheme.smallBoldLabelFont(), "");

            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();
            ArrayList<SectionController.TitleDetailCellObject> specCells = new ArrayList<>();
            ArrayList<SectionController.TitleDetailCellObject> historyCells = new ArrayList<>();
            // Sections are collected here and copied into the empty arrayList at the end, so the
            // order of sections.add calls is the final order.
            ArrayList<SectionController.SectionObject> sections = new ArrayList<>();

            //Vehicle specs, the VIN row gets a copy icon appended
            Iterator iterator = new Details.PBEBaseDetails(PBEVehicle.getInstance().getVehicle().getDetails()).vehicleSpecs().array.iterator();
            // Each pair from vehicleSpecs becomes one title/detail row. The title is right-aligned
            // into the fixed left column, and the value starts left-aligned beside it.
            while (iterator.hasNext()) {
                PBEPair pair = (PBEPair) iterator.next();
                SectionController.TitleDetailCellObject specCell = new SectionController.TitleDetailCellObject();
                specCell.setTitle((String) pair.getFirst());
                specCell.setValue((String) pair.getSecond());
                TitleDetailViewHolder.TitleDetailCellData specData = specCell.tableViewCell();
                specData.leftColumnWidth = leftColumnWidth();
                specData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                specData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                // The VIN row is found by comparing its title to VINTitle() case-insensitively.
                // Its plain detail is replaced by an attributed string: the VIN in bold dark blue,
                // followed by the copy icon span.
                if (((String) pair.getFirst()).equalsIgnoreCase(Details.PBEBaseDetails.VINTitle())) {
                    ArrayList<StringObject.Attributes> vinAttributes = new ArrayList<>();
                    SpannableString copyIcon = StringFormatting.iconString(" ", Assets.Copy_Padding_Center_Icon(), AppTheme.mediumBlueColorWithAlpha(1), false, new EdgeInsets(0, 0, 60, 120));
                    vinAttributes.add(new StringObject.Attributes(AppTheme.darkBlueColorWithAlpha(1), AppTheme.mediumBoldLabelFont(), specCell.getValue()));
                    SpannableStringBuilder vinText = StringFormatting.attributedText(vinAttributes, " ");
                    vinText.append(copyIcon);
                    specData.attributedDetail = vinText;
                }
                specCells.add(specCell);
            }

            //Vehicle history reports
            boolean hasReport = false;
            // Only reports whose second value is non-empty get a row. That value becomes the
            // subtitle, and the detail shows the View label.
            for (PBEPair<String, String> report : PBEVehicle.getInstance().getVehicle().getThirdPartyVehicleReports()) {
                if (StringUtility.isNotEmpty(report.getSecond())) {
                    SectionController.TitleDetailCellObject reportCell = new SectionController.TitleDetailCellObject();
                    reportCell.setTitle(report.getFirst());
                    reportCell.setValue(PBEConstants.View_STR());
                    historyCells.add(reportCell);
                    TitleDetailViewHolder.TitleDetailCellData reportData = reportCell.tableViewCell();
                    // The title takes the screen width minus the right column (Dimen_92), which
                    // leaves the right column for the centred View label.
                    reportData.leftColumnWidth = Constants.Screen_Size().getWidth() - rightColumnWidth();
                    reportData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                    reportData.detailTextAlignment = View.TEXT_ALIGNMENT_CENTER;
                    reportData.subTitle = report.getSecond();
                    hasReport = true;
                }
            }
            // When no report qualifies, a single full-width row shows the no-report message, so
            // the history section is never empty.
            if (!hasReport) {
                SectionController.TitleDetailCellObject noReportCell = new SectionController.TitleDetailCellObject();
                noReportCell.setTitle(PBEConstants.No_Carfax_Found_Message());
                historyCells.add(noReportCell);
                TitleDetailViewHolder.TitleDetailCellData noReportData = noReportCell.tableViewCell();
                noReportData.leftColumnWidth = Constants.Screen_Size().getWidth();
                noReportData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                noReportData.detailTextAlignment = View.TEXT_ALIGNMENT_CENTER;
            }
            SectionController.TitleDetailGroupObject historyGroup = new SectionController.TitleDetailGroupObject();
            historyGroup.cells = historyCells;
            SectionController.SectionObject historySection = new SectionController.SectionObject();
            historySection.setGroup(historyGroup);
            historySection.setCollapsable(false);
            historySection.object = new TableObject.SectionData(PBEConstants.Vehicle_History_Report_STR());
            // sectionForQuestions and several sections here set SECTION_SINGLE_BUTTON. The
            // disclosures branch below may change that view type afterwards.
            historySection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(historySection);

            //Disclosures, with a warning button when an NAAA question is answered
            SectionController.SectionObject disclosuresSection = sectionForQuestions(PBEVehicle.getInstance().getVehicle().getDisclosures(), false);
            // An answered NAAA question swaps the plain header for a button header with a warning
            // icon. It also changes the view type to SECTION_LIST so that header data gets its
            // matching view holder.
            if (PBEVehicle.getInstance().getVehicle().NAAAQuestionHasAnswer()) {
                ButtonSectionViewHolder.ButtonSectionData buttonData = new ButtonSectionViewHolder.ButtonSectionData(PBEConstants.Vehicle_Disclosures_STR());
                disclosuresSection.object = buttonData;
                buttonData.Image = Assets.Warning_Icon();
                buttonData.hasImageButton = true;
                disclosuresSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_LIST.intValue();
            } else {
                disclosuresSection.object = new TableObject.SectionData(PBEConstants.Vehicle_Disclosures_STR());
            }
            sections.add(disclosuresSection);

            SectionController.TitleDetailGroupObject specGroup = new SectionController.TitleDetailGroupObject();
            specGroup.cells = specCells;
            SectionController.SectionObject specSection = new SectionController.SectionObject();
            specSection.setGroup(specGroup);
            specSection.setGroup(specGroup);
            specSection.setCollapsable(true);
            specSection.object = new TableObject.SectionData(PBEConstants.Vehicle_Specs_STR());
            specSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(specSection);

            //Upsell questions, kept as a hidden blank section when there are none
            boolean hasUpsellQuestions = PBEVehicle.getInstance().getVehicle().hasUpsellQuestions();
            // When there are no upsell questions, a blank hidden section still takes position 3.
            // This keeps later sections at fixed positions, so seller Q&A stays at index 7, which
            // is QA's value, and updateSectionController uses that value directly as the list
            // index.
            int upsellViewType = hasUpsellQuestions ? SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue() : SectionController.OPTION_CELL_TYPE.SECTION_BLANK.intValue();
            SectionController.SectionObject upsellSection;
            if (hasUpsellQuestions) {
                upsellSection = sectionForQuestions(PBEVehicle.getInstance().getVehicle().getDetails().getDynamicUpsellQuestions().getQuestions(), true);
            } else {
                upsellSection = new SectionController.SectionObject();
            }
            // Hidden exactly when there are no questions, matching the SECTION_BLANK view type
            // chosen above.
            upsellSection.isHidden = !hasUpsellQuestions;
            upsellSection.object = new TableObject.SectionData(PBEConstants.Upsell_Questions_STR());
            upsellSection.viewType = upsellViewType;
            sections.add(upsellSection);

            //Condition report: tires
            SectionController.TitleDetailCellObject tireCell = new SectionController.TitleDetailCellObject();
            tireCell.setTitle(PBEConstants.Tire_Condition_STR());
            TitleDetailViewHolder.TitleDetailCellData tireData = tireCell.tableViewCell();
            tireData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            tireData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            tireData.leftColumnWidth = leftColumnWidth();
            tireData.titleFont = AppTheme.XsmallLabelFont();
            tireData.titleColor = AppTheme.mediumSilverColorWithAlpha(1);
            ArrayList<StringObject.Attributes> tireAttributes = new ArrayList<>();
            // The tire condition is shown as a single attributed run of the auction details'
            // TireConditionText, with an empty separator.
            tireAttributes.add(new StringObject.Attributes(AppTheme.darkSilverColorWithAlpha(1), AppTheme.smallBoldLabelFont(), PBEVehicle.getInstance().getVehicle().getAuctionDetails().TireConditionText));
            tireCell.tableViewCell().attributedDetail = StringFormatting.attributedText(tireAttributes, "");

            //Condition report: exterior damage per photo section
            HashMap<String, ArrayList<String>> exteriorMap = new HashMap<>();
            ArrayList<String> conditionItems = new ArrayList<>();
            SectionController.TitleDetailCellObject exteriorCell = new SectionController.TitleDetailCellObject();
            exteriorCell.setTitle(PBEConstants.Exterior_STR());
            TitleDetailViewHolder.TitleDetailCellData exteriorData = exteriorCell.tableViewCell();
            exteriorData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            exteriorData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            exteriorData.leftColumnWidth = leftColumnWidth();
            exteriorData.titleFont = AppTheme.XsmallLabelFont();
            exteriorData.titleColor = AppTheme.mediumSilverColorWithAlpha(1);
            // Without vehicle photos, exteriorMap stays empty, and the exterior cell gets the
            // formatted result of an empty map.
            if (PBEVehicle.getInstance().getVehiclePhotos() != null) {
                for (Object item : (ArrayList) PBEVehicle.getInstance().getVehiclePhotos().get(PBEVehicle.PHOTO_SECTION.EXTERIOR)) {
                    PBEVehicle.Section photoSection = (PBEVehicle.Section) item;
                    ArrayList<String> damageLines = new ArrayList<>();
                    // Each entry under the EXTERIOR photo key is cast straight to ExteriorSection,
                    // so that list must hold only exterior sections.
                    PBEVehicle.ExteriorSection exteriorSection = (PBEVehicle.ExteriorSection) photoSection;
                    if (exteriorSection instanceof PBEVehicle.ExteriorSection) {
                        // For each damaged subsection, the first subtype whose type matches it
                        // case-insensitively produces one line. A subsection with no matching
                        // subtype adds no line.
                        for (ExteriorInspectionSubSection subSection : exteriorSection.getSection().getSubSections()) {
                            ArrayList<String> damageTypes = new ArrayList<>();
                            damageTypes.addAll(subSection.DamageTypes);
                            for (ExteriorInspectionType.ExteriorInspectionSubType subType : exteriorSection.getTypeObject().getExteriorInspectionSubSections()) {
                                if (subType.getExteriorInspectionSubSectionType().equalsIgnoreCase(subSection.Type)) {
                                    // Worked example: subtype name "Door", State "Minor_Scratch"
                                    // and DamageTypes ["Dent", "Chip"] give "Door-Minor Scratch",
                                    // a tab, and then "Dent - Chip". Empty DamageTypes leave just
                                    // the tab after the title.
                                    String state = subSection.State.replaceAll("_", " ");
                                    String title = subType.getExteriorInspectionSubSectionTypeName() + "-" + state;
                                    damageLines.add(title + "\t" + (damageTypes.size() > 0 ? TextUtils.join(" - ", damageTypes) : ""));
                                    break;
                                }
                            }
                        }
                        // Keyed by the photo section's tag name. A second section with the same
                        // tag replaces the first section's lines, because HashMap.put overwrites.
                        exteriorMap.put(photoSection.getTypeObject().getTagName(), damageLines);
                    }
                }
            }
            // HashMap keeps no insertion order, so any ordering of the categories in the bulleted
            // text is left to StringFormatting.
            exteriorCell.tableViewCell().attributedDetail = StringFormatting.bulletedTextWithAttributedTitleSubTitles(exteriorMap, titleAttributes, subTitleAttributes, StringFormatting.spaceBullet());

            //Condition report: interior state per inspection type
            HashMap<String, ArrayList<String>> interiorMap = new HashMap<>();
            conditionItems.clear();
            ArrayList<PBEPair<String, String>> interiorTypeNames = PBELoggedInUser.getInstance().CachedAppraisalLookups.getInteriorTypeNames();
            ArrayList<InteriorInspectionDetail> interiorInspectionDetails = PBEVehicle.getInstance().getCurrentInteriorSection().getSection().getInteriorInspectionDetails();
            SectionController.TitleDetailCellObject interiorCell = new SectionController.TitleDetailCellObject();
            interiorCell.setTitle(PBEConstants.Interior_STR());
            TitleDetailViewHolder.TitleDetailCellData interiorData = interiorCell.tableViewCell();
            // For each interior item in the current section, states are tried in lookup order. The
            // first state that matches a saved vehicle detail of the same type is recorded, and
            // the item's remaining states are skipped.
            for (InteriorInspectionDetail interiorDetail : interiorInspectionDetails) {
                for (int i = 0; i < CachedAppraisalLookups.InteriorStatesTypes().size(); i++) {
                    String state = CachedAppraisalLookups.InteriorStatesTypes().get(i);
                    String stateKey = state.replace(" ", "_");
                    boolean found = false;
                    for (InteriorInspectionDetail vehicleDetail : PBEVehicle.getInstance().getVehicle().getInteriorInspection()) {
                        // Both the type and the state compare case-insensitively. The state key
                        // replaces spaces with underscores first, so the lookup state "Heavy Wear"
                        // matches a saved "heavy_wear".
                        if (interiorDetail.getType().compareToIgnoreCase(vehicleDetail.getType()) != 0 || stateKey.compareToIgnoreCase(vehicleDetail.getState()) != 0) {
                            continue;
                        }
                        String typeName = PBEPairArray.objectForKey(interiorDetail.getType(), interiorTypeNames);
                        if (typeName != null) {
                            // Each type name maps to a one-element list. A type whose name is
                            // missing from interiorTypeNames is skipped, and the search goes on to
                            // the remaining vehicle details and states.
                            interiorMap.put(typeName, ArrayUtility.arrayOf(state));
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
            interiorData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            interiorData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            interiorData.titleFont = AppTheme.XsmallBoldLabelFont();
            interiorData.titleColor = AppTheme.mediumSilverColorWithAlpha(1);
            interiorData.leftColumnWidth = leftColumnWidth();
            interiorCell.tableViewCell().attributedDetail = StringFormatting.bulletedTextWithAttributedTitleSubTitles(interiorMap, titleAttributes, subTitleAttributes, StringFormatting.spaceBullet());

            //Condition report: mechanical conditions, "Clean" when none are set
            ArrayList<PBEPair<String, String>> mechanicalTypeNames = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypeNames();
            ArrayList<PBEPair<String, String>> mechanicalConditionTypeNames = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames();
            ArrayList<MechanicalInspectionDetail> blankMechanicalInspection = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankMechanicalInspection();
            HashMap<String, ArrayList<String>> mechanicalMap = new HashMap<>();
            // Builds one bulleted entry per blank mechanical template, listing the condition names
            // saved on the vehicle in the order the lookup lists them.
            for (MechanicalInspectionDetail blankDetail : blankMechanicalInspection) {
                ArrayList<String> conditionNames = new ArrayList<>();
                for (PBEPair<String, ArrayList<String>> typeAndConditions : PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypesAndConditions()) {
                    if (blankDetail.getType().equalsIgnoreCase(typeAndConditions.getFirst())) {
                        ArrayList<String> conditions = typeAndConditions.getSecond();
                        for (MechanicalInspectionDetail vehicleDetail : PBEVehicle.getInstance().getVehicle().getMechanicalInspection()) {
                            // This type match is case-sensitive, while the template-to-lookup
                            // match above ignores case. Only the first vehicle detail of that type
                            // is read.
                            if (blankDetail.getType().equals(vehicleDetail.getType())) {
                                for (int i = 0; i < conditions.size(); i++) {
                                    if (vehicleDetail.getConditions().contains(conditions.get(i))) {
                                        conditionNames.add(PBEPairArray.objectForKey(conditions.get(i).toString(), mechanicalConditionTypeNames));
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                // A type with no saved conditions, or with no vehicle detail at all, is shown as
                // the Clean label instead of an empty entry.
                if (conditionNames.size() == 0) {
                    conditionNames.add(PBEConstants.Clean_STR());
                }
                // Every name pair keyed by this type gets the same list. A type without a name
                // pair is left out of the map entirely.
                for (PBEPair<String, String> typeName : mechanicalTypeNames) {
                    if (typeName.getFirst().equals(blankDetail.getType())) {
                        mechanicalMap.put(typeName.getSecond(), conditionNames);
                    }
                }
            }
            SectionController.TitleDetailCellObject mechanicalCell = new SectionController.TitleDetailCellObject();
            mechanicalCell.setTitle(PBEConstants.Mechanical_STR());
            TitleDetailViewHolder.TitleDetailCellData mechanicalData = mechanicalCell.tableViewCell();
            mechanicalData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            mechanicalData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
            mechanicalData.titleFont = AppTheme.XsmallBoldLabelFont();
            mechanicalData.titleColor = AppTheme.mediumSilverColorWithAlpha(1);
            mechanicalData.leftColumnWidth = leftColumnWidth();
            mechanicalCell.tableViewCell().attributedDetail = StringFormatting.bulletedTextWithAttributedTitleSubTitles(mechanicalMap, titleAttributes, subTitleAttributes, StringFormatting.spaceBullet());

            SectionController.TitleDetailGroupObject conditionGroup = new SectionController.TitleDetailGroupObject();
            // The condition report always has these four rows in this fixed order: tires,
            // exterior, interior, mechanical.
            conditionGroup.cells.add(tireCell);
            conditionGroup.cells.add(exteriorCell);
            conditionGroup.cells.add(interiorCell);
            conditionGroup.cells.add(mechanicalCell);
            SectionController.SectionObject conditionSection = new SectionController.SectionObject();
            conditionSection.setGroup(conditionGroup);
            conditionSection.setCollapsable(true);
            conditionSection.object = new TableObject.SectionData(PBEConstants.Vehicle_Condition_Report_STR());
            conditionSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(conditionSection);

            //Equipment grouped by category
            ArrayList<SectionController.TitleDetailCellObject> equipmentCells = new ArrayList<>();
            // One row per equipment category, even when the vehicle has nothing in it. The items
            // keep the vehicle's equipment order, and each is styled the same way and joined with
            // newlines.
            for (DecodeEquipmentCategoryData category : PBELoggedInUser.getInstance().CachedAppraisalLookups.getEquipmentCategoryDefinitions()) {
                ArrayList<String> categoryEquipment = new ArrayList<>();
                for (String equip : PBEVehicle.getInstance().getVehicle().getDetails().getEquipment()) {
                    if (category.getEQ().contains(equip)) {
                        categoryEquipment.add(equip);
                    }
                }
                SectionController.TitleDetailCellObject equipmentCell = new SectionController.TitleDetailCellObject();
                equipmentCell.setTitle(category.getCat());
                TitleDetailViewHolder.TitleDetailCellData equipmentData = equipmentCell.tableViewCell();
                ArrayList<StringObject.Attributes> equipmentAttributes = new ArrayList<>();
                for (int i = 0; i < categoryEquipment.size(); i++) {
                    equipmentAttributes.add(new StringObject.Attributes(AppTheme.darkBlueColorWithAlpha(1), AppTheme.mediumBoldLabelFont(), categoryEquipment.get(i)));
                }
                equipmentData.attributedDetail = StringFormatting.attributedText(equipmentAttributes, "\n");
                equipmentData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                equipmentData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                equipmentData.leftColumnWidth = leftColumnWidth();
                equipmentCells.add(equipmentCell);
            }
            SectionController.TitleDetailGroupObject equipmentGroup = new SectionController.TitleDetailGroupObject();
            equipmentGroup.cells = equipmentCells;
            SectionController.SectionObject equipmentSection = new SectionController.SectionObject();
            equipmentSection.setGroup(equipmentGroup);
            equipmentSection.setCollapsable(true);
            equipmentSection.isAutoCollapsable = false;
            equipmentSection.object = new TableObject.SectionData(PBEConstants.Equipment_Options_STR());
            equipmentSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(equipmentSection);

            //Seller comments, read only
            SectionController.CommentCellGroupObject commentGroup = new SectionController.CommentCellGroupObject();
            // The seller comment cell is disabled and prefilled from the auction details. Its
            // IndexPath section is COMMENTS (6), which is also its position in the list.
            commentGroup.visible = true;
            SectionController.CommentCellObject commentCell = new SectionController.CommentCellObject();
            EditTextTableViewHolder.EditTextCellData commentData = commentCell.tableViewCell();
            commentData.placeholder = PBEConstants.Seller_Comments_STR();
            commentData.enabled = false;
            commentData.indexPath = new IndexPath(BUER_SPECS_SECTION.COMMENTS.intValue(), 0);
            commentData.insets = App.constants().EditText_Cell_Insets();
            commentData.text = PBEVehicle.getInstance().getVehicle().getAuctionDetails().Comments;
            commentGroup.cells.add(commentCell);
            SectionController.SectionObject commentSection = new SectionController.SectionObject();
            commentSection.setGroup(commentGroup);
            commentSection.setCollapsable(false);
            commentSection.object = new TableObject.SectionData(PBEConstants.Seller_Comments_STR());
            commentSection.isAutoCollapsable = false;
            commentSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(commentSection);

            SectionController.TitleDetailGroupObject questionGroup = new SectionController.TitleDetailGroupObject();
            // The Q&A rows come from questionCells(), so the same builder fills this section now
            // and when updateSectionController rebuilds it.
            questionGroup.cells = questionCells();
            SectionController.SectionObject questionSection = new SectionController.SectionObject();
            questionSection.setGroup(questionGroup);
            questionSection.setCollapsable(true);
            questionSection.isAutoCollapsable = false;
            questionSection.object = new TableObject.SectionData(PBEConstants.Seller_Q_A_STR());
            questionSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(questionSection);

            //Ask a question, with a send accessory
            SectionController.CommentCellGroupObject askGroup = new SectionController.CommentCellGroupObject();
            askGroup.visible = true;
            SectionController.CommentCellObject askCell = new SectionController.CommentCellObject();
            EditTextTableViewHolder.EditTextCellData askData = askCell.tableViewCell();
            askData.placeholder = PBEConstants.Ask_Question_STR();
            // The question input's IndexPath uses QUESTION (8), the ask section's position. Unlike
            // the seller comments cell, it is not disabled here.
            askData.indexPath = new IndexPath(BUER_SPECS_SECTION.QUESTION.intValue(), 0);
            askData.insets = App.constants().EditText_Cell_Insets();
            askGroup.cells.add(askCell);
            SectionController.SectionObject askSection = new SectionController.SectionObject();
            askSection.setGroup(askGroup);
            askSection.setCollapsable(false);
            askSection.object = new TableObject.SectionData(PBEConstants.Ask_Question_STR());
            // Sizes the header accessory as Dimen_60 by Dimen_52 and gives it the send icon.
            askSection.object.accessorySize = new Size(Constants.Dimen_60(), Constants.Dimen_52());
            askSection.object.accessoryImage = Assets.Send_Icon_ID();
            askSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sections.add(askSection);

            controller = new SectionController();
            // arrayList is still empty at this point, so after addAll the controller holds exactly
            // the nine sections in the order they were appended.
            arrayList.addAll(sections);
            controller.sections = arrayList;
        }

        /**
         * Width reserved for the right-hand value column in history and question rows. Those rows
         * subtract it from the screen width to size the left column.
         */
        private static int rightColumnWidth() {
            return Constants.Dimen_92();
        }

        /**
         * Fixed title-column width used by the spec, condition, equipment and Q&A rows.
         */
        private static int leftColumnWidth() {
            return Constants.Dimen_128();
        }

        /**
         * Builds a collapsible title/detail section from the visible questions, with each answer
         * in the right column. No header object is set here, so callers must assign section.object
         * themselves.
         */
        public <Q extends PBEQuestion> SectionController.SectionObject sectionForQuestions(ArrayList<Q> arrayList, boolean upsellQuestions) {
            ArrayList<SectionController.TitleDetailCellObject> titleDetailCellObjects = new ArrayList<>();

            for (Q question : arrayList) {
                if (!question.isVisible()) {
                    continue;
                }
                SectionController.TitleDetailCellObject titleDetailCellObject = new SectionController.TitleDetailCellObject();

                // Outside upsell mode, a non-empty Details adds a second line under the question:
                // silver bold text, then blue text, joined by a newline. Upsell questions always
                // use the plain title.
                if (StringUtility.isNotEmpty(question.Details) && !upsellQuestions) {

                    ArrayList<StringObject.Attributes> attributesArrayList = new ArrayList<>();

                    StringObject.Attributes attributes = new StringObject.Attributes(AppTheme.mediumSilverColorWithAlpha(1), AppTheme.XsmallBoldLabelFont(), question.Text);

                    attributesArrayList.add(attributes);

                    attributes = new StringObject.Attributes(AppTheme.mediumBlueColorWithAlpha(1), AppTheme.XsmallLabelFont(), question.Details);

                    attributesArrayList.add(attributes);

                    titleDetailCellObject.setAttributedTitle(StringFormatting.attributedText(attributesArrayList, "\n"));
                } else {
                    titleDetailCellObject.setTitle(question.Text);
                }
                titleDetailCellObject.setValue(question.AnswerText);
                titleDetailCellObjects.add(titleDetailCellObject);

                TitleDetailViewHolder.TitleDetailCellData titleDetailCellData = titleDetailCellObject.tableViewCell();
                // The title gets all but the right column, and the answer is aligned to the end of
                // that column.
                titleDetailCellData.leftColumnWidth = Constants.Screen_Size().getWidth() - rightColumnWidth();
                titleDetailCellData.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                titleDetailCellData.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_END;
            }

            SectionController.TitleDetailGroupObject titleDetailGroupObject = new SectionController.TitleDetailGroupObject();
            titleDetailGroupObject.cells = titleDetailCellObjects;

            SectionController.SectionObject sectionObject = new SectionController.SectionObject();
            sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
            sectionObject.setGroup(titleDetailGroupObject);
            sectionObject.setCollapsable(true);
            return sectionObject;
        }


        /**
         * Flattens the auction Q&A into one list: each question row is followed directly by its
         * answer rows. For example, two questions with one and zero answers give three cells: Q1,
         * A1, Q2.
         */
        public ArrayList<SectionController.TitleDetailCellObject> questionCells() {
            ArrayList<SectionController.TitleDetailCellObject> titleDetailCellObjects = new ArrayList<>();
            AuctionBidInfo bidInfo = PBEVehicle.getInstance().getAuctionInfo();
            // Missing bid info, a missing questions holder or a null question list returns an
            // empty list, so the section still builds with no rows.
            if (bidInfo == null || bidInfo.getAuctionQuestions() == null || bidInfo.getAuctionQuestions().getQuestions() == null) {
                return titleDetailCellObjects;
            }
            for (int j = 0; j < PBEVehicle.getInstance().getAuctionInfo().getAuctionQuestions().getQuestions().size(); j++) {
                AuctionQuestion auctionQuestion = PBEVehicle.getInstance().getAuctionInfo().getAuctionQuestions().getQuestions().get(j);
                SectionController.TitleDetailCellObject object = new SectionController.TitleDetailCellObject();
                TitleDetailViewHolder.TitleDetailCellData data = object.tableViewCell();
                data.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                data.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                data.leftColumnWidth = leftColumnWidth();
                data.detailColor = AppTheme.lightSilverColorWithAlpha(1);
                data.detail = auctionQuestion.getQuestionContent();

                ArrayList<StringObject.Attributes> attrs = new ArrayList<>();
                int color = AppTheme.blackBlueColorWithAlpha(1);
                // The title is a bold "Q" with the asked time under it. The question text goes in
                // the light detail.
                StringObject.Attributes attributes = new StringObject.Attributes(color, AppTheme.mediumBoldLabelFont(), "Q");
                attrs.add(attributes);

                color = AppTheme.mediumBlueColorWithAlpha(1);
                attributes = new StringObject.Attributes(color, AppTheme.XsmallLabelFont(), String.valueOf(auctionQuestion.getAskedDateTime()));
                attrs.add(attributes);
                data.attributedTitle = StringFormatting.attributedText(attrs, "\n");


                // Answers are gathered into their own list and added after the question row, which
                // keeps each question above its answers.
                ArrayList<SectionController.TitleDetailCellObject> titleDetailCellObjects2 = new ArrayList<>();
                for (int i = 0; i < auctionQuestion.getQuestionAnswers().size(); i++) {
                    AuctionQuestion.AuctionQuestionAnswer auctionQuestionAnswers = auctionQuestion.getQuestionAnswers().get(i);
                    SectionController.TitleDetailCellObject object2 = new SectionController.TitleDetailCellObject();
                    TitleDetailViewHolder.TitleDetailCellData data2 = object2.tableViewCell();
                    data2.titleTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                    data2.detailTextAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                    data2.leftColumnWidth = leftColumnWidth();
                    data2.detailColor = AppTheme.lightSilverColorWithAlpha(1);
                    data2.detail = auctionQuestionAnswers.getAnswerContent();

                    attrs = new ArrayList<>();

                    attributes = new StringObject.Attributes(AppTheme.blackBlueColorWithAlpha(1), AppTheme.mediumBoldLabelFont(), "A");
                    attrs.add(attributes);

                    attributes = new StringObject.Attributes(AppTheme.mediumBlueColorWithAlpha(1), AppTheme.XsmallLabelFont(), String.valueOf(auctionQuestion.getAskedDateTime()));
                    attrs.add(attributes);
                    data2.attributedTitle = StringFormatting.attributedText(attrs, "\n");
                    titleDetailCellObjects2.add(object2);
                }

                titleDetailCellObjects.add(object);
                titleDetailCellObjects.addAll(titleDetailCellObjects2);
            }


            return titleDetailCellObjects;
        }


        @Override
        public void updateSectionController(int section) {

            // section must be one of 0 to 8; valueOf gives null for any other value. Only QA does
            // any work: it treats the value as a list index and replaces that section's cells with
            // a fresh questionCells() build.
            BUER_SPECS_SECTION buerSpecsSection = BUER_SPECS_SECTION.valueOf(section);
            switch (buerSpecsSection) {
                case HISTORY:
                    break;
                case DISCLOSURES:
                    break;
                case UPSELL:
                    break;
                case FEATURES:
                    break;
                case INSPECTION:
                    break;
                case COMMENTS:
                    break;
                case QA:

                    // Guards the list access. With the nine-section layout, QA's index 7 is the
                    // seller Q&A section.
                    if (section >= 0 && section < controller.sections.size()) {
                        SectionController.SectionObject sectionObject = controller.sections.get(section);
                        sectionObject.setCellsForGroupType(questionCells(), SectionController.OPTION_CELL_TYPE.TITLE_DETAIL);
                    }

                    break;
                case QUESTION:
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Damage editor for the current exterior section. It builds four sections in
     * DAMAGE_INFO_SECTION order: surface type picker, state picker, damage-type checkboxes, and a
     * hidden comment section.
     */
    public static class DamageInfo extends SectionConstructor {

        public DamageInfo() {

            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();

            // Reads the current exterior section directly, so one must be set on PBEVehicle before
            // this constructor runs.
            PBEVehicle.ExteriorSection exteriorSection = PBEVehicle.getInstance().getCurrentExteriorSection();
            ExteriorInspectionSection section = exteriorSection.getSection();

            ArrayList<SectionController.ListCellObject> subTypeCells = new ArrayList<>();

            // One cell per subsection, in subsection order, so cell positions match
            // section.getSubSections(). When no subtype matches, the cell is still added but gets
            // no title or enabled state here.
            for (ExteriorInspectionSubSection subSection : section.getSubSections()) {
                SectionController.ListCellObject listCellObject = new SectionController.ListCellObject();
                for (ExteriorInspectionType.ExteriorInspectionSubType subSection1 : exteriorSection.getTypeObject().getExteriorInspectionSubSections()) {
                    if (subSection1.getExteriorInspectionSubSectionType().equalsIgnoreCase(subSection.Type)) {
                        listCellObject.setTitle(subSection1.getExteriorInspectionSubSectionTypeName());
                        listCellObject.setEnabled(editable);
                        break;
                    }
                }
                subTypeCells.add(listCellObject);
            }
            SectionController.ListCellGroupObject listCellGroupObject = new SectionController.ListCellGroupObject();
            listCellGroupObject.cells = subTypeCells;
            listCellGroupObject.visible = true;

            SectionController.SectionObject typeSection;

            typeSection = new SectionController.SectionObject();
            typeSection.setGroup(listCellGroupObject);
            typeSection.setCollapsable(true);
            typeSection.isAutoCollapsable = true;
            typeSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE.intValue();
            VehicleSectionHeaderViewHolder.VehicleSectionCellData vehicleSectionCellData = new VehicleSectionHeaderViewHolder.VehicleSectionCellData(PBEConstants.Surface_Type_STR());
            typeSection.object = vehicleSectionCellData;


            ArrayList<SectionController.ListCellObject> listCellObjects = new ArrayList<>();
            // State choices come from the static lookup list, one cell per state, each enabled
            // according to the editable snapshot.
            for (String state : CachedAppraisalLookups.ExteriorStateTypes()) {
                SectionController.ListCellObject cellObject = new SectionController.ListCellObject();
                cellObject.setTitle(state);
                cellObject.setEnabled(editable);
                listCellObjects.add(cellObject);
            }

            listCellGroupObject = new SectionController.ListCellGroupObject();
            listCellGroupObject.cells = listCellObjects;
            listCellGroupObject.visible = true;

            SectionController.SectionObject stateSection = new SectionController.SectionObject();
            stateSection.setGroup(listCellGroupObject);
            stateSection.setCollapsable(true);
            stateSection.isAutoCollapsable = true;
            stateSection.object = new VehicleSectionHeaderViewHolder.VehicleSectionCellData(PBEConstants.State_STR());
            stateSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_VEHICLE.intValue();

            ArrayList<SectionController.CkeckboxCellObject> typeCells = new ArrayList<>();
            for (String type : CachedAppraisalLookups.ExteriorDamageTypes()) {
                SectionController.CkeckboxCellObject cellObject = new SectionController.CkeckboxCellObject();
                cellObject.setTitle(type);
                cellObject.setEnabled(editable);
                typeCells.add(cellObject);

            }

            SectionController.CheckboxCellGroupObject group = new SectionController.CheckboxCellGroupObject();

            group.cells = typeCells;
            group.visible = true;


            SectionController.SectionObject damageSection = new SectionController.SectionObject();
            damageSection.setGroup(group);
            damageSection.setCollapsable(true);
            // Only the damage-type checkbox section sets a header subtitle type, TITLE.
            damageSection.headerSubtitleType = SectionController.SECTION_HEADER_SUBTITLE_TYPE.TITLE;

            damageSection.object = new VehicleSectionHeaderViewHolder.VehicleSectionCellData(PBEConstants.Damage_Type_STR());
            damageSection.viewType = SectionController.OPTION_CELL_TYPE.SECTION_CHECKBOX.intValue();


            SectionController.CommentCellGroupObject groupObject = new SectionController.CommentCellGroupObject();
            groupObject.visible = true;
            SectionController.CommentCellObject commentCellObject = new SectionController.CommentCellObject();
            EditTextTableViewHolder.EditTextCellData textCellData = commentCellObject.tableViewCell();
            textCellData.placeholder = PBEConstants.Comments_STR();
            // Uses COMMENT (3) as the section index, which is also this section's position as the
            // fourth one appended.
            textCellData.indexPath = new IndexPath(DAMAGE_INFO_SECTION.COMMENT.intValue(), 0);
            textCellData.insets = App.constants().EditText_Cell_Insets();
            commentCellObject.setEnabled(editable);
            groupObject.cells.add(commentCellObject);

            SectionController.SectionObject commentSection = new SectionController.SectionObject();
            commentSection.setGroup(groupObject);
            commentSection.setCollapsable(false);
            // The comment section is built hidden. It has no header object and no view type set
            // here.
            commentSection.isHidden = true;


            controller = new SectionController();

            arrayList.add(typeSection);
            arrayList.add(stateSection);
            arrayList.add(damageSection);
            arrayList.add(commentSection);


            controller.sections = arrayList;

        }
    }

    /**
     * A single fixed section with an empty list group and the damage-list title. It is not
     * collapsible and sets no view type.
     */
    public static class DamageList extends SectionConstructor {

        public DamageList() {
            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();

            SectionController.ListCellGroupObject groupObject = new SectionController.ListCellGroupObject();
            groupObject.visible = true;


            SectionController.SectionObject listSection = new SectionController.SectionObject();
            listSection.setGroup(groupObject);
            listSection.setCollapsable(false);

            TableObject.SectionData sectionData2 = new TableObject.SectionData(PBEConstants.Damage_List_STR());
            listSection.object = sectionData2;


            arrayList.add(listSection);

            controller = new SectionController();
            controller.sections = arrayList;
        }

    }

    /**
     * One section per interior item of the current interior section. Each has a header with a
     * photo button, a state-picker group and a comment group. Section index j is the item's index
     * in getInteriorInspectionDetails(), and detailForSection and selectionGroupForSection depend
     * on that.
     */
    public static class InteriorInspection extends SectionConstructor {

        public InteriorInspection() {

            ArrayList<PBEPair<String, String>> types = PBELoggedInUser.getInstance().CachedAppraisalLookups.getInteriorTypeNames();
            ArrayList<InteriorInspectionDetail> inspectionDetails = PBEVehicle.getInstance().getCurrentInteriorSection().getSection().getInteriorInspectionDetails();

            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();
            for (int j = 0; j < inspectionDetails.size(); j++) {
                InteriorInspectionDetail inspectionDetail = inspectionDetails.get(j);
                SectionController.SectionObject sectionObject = new SectionController.SectionObject();

                // The first type pair whose key equals the item's type, compared case-sensitively,
                // supplies the header title. With no match, the section's object stays unset.
                for (PBEPair<String, String> type : types) {
                    if (!type.getFirst().equals(inspectionDetail.getType())) {
                        continue;
                    }

                    ButtonSectionViewHolder.ButtonSectionData sectionData = new ButtonSectionViewHolder.ButtonSectionData(type.getSecond());
                    sectionObject.object = sectionData;
                    // A non-empty photo URL switches the button to a magnify icon; otherwise it
                    // shows the camera icon.
                    boolean hasImage = (inspectionDetail.getPhotoUrl() != null && inspectionDetail.getPhotoUrl().length() > 0);

                    sectionData.Image = hasImage ? Assets.Magnify_Icon() : Assets.Camera_Icon();
                    // The button shows when editing is on, or when a photo exists that can be
                    // viewed in read-only mode.
                    sectionData.hasImageButton = editable || hasImage;
                    break;
                }

                SectionController.CellGroupObject groupObject = selectionGroupForSection(j);
                sectionObject.setGroup(groupObject);

                SectionController.CommentCellGroupObject commentGroupObject = new SectionController.CommentCellGroupObject();
                commentGroupObject.visible = true;
                SectionController.CommentCellObject commentCellObject = new SectionController.CommentCellObject();
                EditTextTableViewHolder.EditTextCellData textCellData = commentCellObject.tableViewCell();
                textCellData.placeholder = PBEConstants.Comments_STR();
                textCellData.insets = App.constants().EditText_Cell_Insets();
                commentCellObject.setEnabled(editable);
                // The comment row index equals the number of state cells, making it the row right
                // after them. For example, three state cells put the comment at row 3.
                textCellData.indexPath = new IndexPath(j, groupObject.cells.size());
                textCellData.text = inspectionDetail.getComments();
                commentGroupObject.cells.add(commentCellObject);
                sectionObject.setGroup(commentGroupObject);


                sectionObject.setCollapsable(true);
                sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_LIST.intValue();
                arrayList.add(sectionObject);
            }

            controller = new SectionController();
            controller.sections = arrayList;

        }

        /**
         * Produces one cell per interior state, in lookup order. When the detail has a photo, the
         * Clean state is left out, which shifts every later state up one row.
         */
        public ArrayList<SectionController.ListCellObject> selectionCellsForDetail(InteriorInspectionDetail detail) {
            ArrayList<SectionController.ListCellObject> arrayList = new ArrayList<>();
            for (String state : CachedAppraisalLookups.InteriorStatesTypes()) {
                // A detail with a photo cannot be marked clean
                if (detail.getPhotoUrl() != null && detail.getPhotoUrl().length() != 0 && state.equals(PBEConstants.Clean_STR())) {
                    continue;
                }
                SectionController.ListCellObject cellObject = new SectionController.ListCellObject();
                cellObject.setTitle(state);
                cellObject.setEnabled(editable);
                arrayList.add(cellObject);
            }
            return arrayList;
        }

        /**
         * Same cells as selectionCellsForDetail for the item at this index.
         */
        public ArrayList<SectionController.ListCellObject> selectionCellsForSection(int section) {
            InteriorInspectionDetail inspectionDetail = detailForSection(section);
            return selectionCellsForDetail(inspectionDetail);
        }

        /**
         * Returns null when section is at or past the end. A negative section is passed to get and
         * throws.
         */
        public InteriorInspectionDetail detailForSection(int section) {
            ArrayList<InteriorInspectionDetail> inspectionDetails = PBEVehicle.getInstance().getCurrentInteriorSection().getSection().getInteriorInspectionDetails();

            if (inspectionDetails.size() <= section) {
                return null;
            }
            return inspectionDetails.get(section);
        }

        /**
         * section must be a valid item index, because selectionCellsForDetail and the type
         * comparison both read the detail. row ends at the last cell whose state matches a saved
         * vehicle detail of the same type, or stays -1 when none matches, and is then passed to
         * setSelected.
         */
        public SectionController.CellGroupObject selectionGroupForSection(int section) {

            InteriorInspectionDetail detail = detailForSection(section);
            ArrayList<SectionController.ListCellObject> cellObjects = selectionCellsForDetail(detail);
            ArrayList<InteriorInspectionDetail> inspectionDetails = PBEVehicle.getInstance().getVehicle().getInteriorInspection();

            int row = -1;
            for (int j = 0; j < cellObjects.size(); j++) {
                SectionController.ListCellObject cellObject = cellObjects.get(j);

                String state = cellObject.getTitle();
                state = state.replace(" ", "_");
                // This break leaves only the inner loop. The outer loop keeps scanning, so if
                // several states match, the highest row wins.
                for (InteriorInspectionDetail temp : inspectionDetails) {
                    if (detail.getType().equalsIgnoreCase(temp.getType()) && state.equalsIgnoreCase(temp.getState())) {
                        row = j;
                        break;
                    }
                }
            }


            SectionController.ListCellGroupObject cellGroupObject = new SectionController.ListCellGroupObject();
            cellGroupObject.visible = true;
            cellGroupObject.cells = cellObjects;
            cellGroupObject.setSelected(true, row);

            return cellGroupObject;
        }

        /**
         * Replaces one section's state group with a freshly built one so that the selection
         * reflects the vehicle's saved interior data. Out-of-range indexes are ignored.
         */
        public void updateSectionController(int section) {

            if (section >= 0 && section < controller.sections.size()) {
                SectionController.SectionObject sectionObject = controller.sections.get(section);
                sectionObject.setGroup(selectionGroupForSection(section));
            }
        }


    }

    /**
     * One checkbox section per blank mechanical template. Each has the condition checkboxes, an
     * optional collapsing group of extra choices, and a comment cell, with all values taken from
     * the vehicle's matching detail.
     */
    public static class Mechanical extends SectionConstructor {

        public Mechanical() {

            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();

            ArrayList<MechanicalInspectionDetail> inspections = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankMechanicalInspection();
            ArrayList<PBEPair<String, String>> types = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypeNames();

            SectionController.SectionObject section;

            for (int j = 0; j < inspections.size(); j++) {
                MechanicalInspectionDetail inspectionDetail = inspections.get(j);
                ArrayList<SectionController.CkeckboxCellObject> cellObjects = new ArrayList<>();
                ArrayList<Integer> indexesToCheck = new ArrayList<>();
                // The header title is the display name for the template's type. The section is
                // still created when the name lookup finds nothing.
                String name = PBEPairArray.objectForKey(inspectionDetail.getType(), types);

                //Get details from vehicle for checks
                MechanicalInspectionDetail inspectionDetail2 = inspectionDetail;
                // Starts from the blank template and switches to the first vehicle detail whose
                // type is equal, case-sensitively. Checks, extra choices and comments then come
                // from the vehicle, or from the template when the vehicle has no detail of that
                // type.
                for (MechanicalInspectionDetail i : PBEVehicle.getInstance().getVehicle().getMechanicalInspection()) {
                    if (inspectionDetail.getType().equals(i.getType())) {
                        inspectionDetail2 = i;
                        break;
                    }
                }


                // Only the first lookup entry for this type is used, because of the break at the
                // end of the body. A type with no lookup entry gets no checkboxes.
                for (PBEPair<String, ArrayList<String>> typesAndConditions : PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypesAndConditions()) {
                    if (!inspectionDetail.getType().equals(typesAndConditions.getFirst())) {
                        continue;
                    }

                    ArrayList<String> conditions = typesAndConditions.getSecond();
                    for (String conditionKey : conditions) {

                        SectionController.CkeckboxCellObject cellObject = new SectionController.CkeckboxCellObject();
                        cellObject.setEnabled(editable);

                        // Every name pair for the key is scanned with no break, so the last
                        // matching name becomes the title. A key with no name leaves the cell
                        // untitled.
                        for (PBEPair<String, String> conditionNames : PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames()) {
                            if (conditionNames.getFirst().equals(conditionKey)) {
                                cellObject.setTitle(conditionNames.getSecond());
                            }
                        }

                        cellObjects.add(cellObject);
                    }

                    // Checked indexes are positions in the conditions list, which match cell
                    // positions because one cell was added per condition. For example, conditions
                    // [A, B, C] with the vehicle holding C checks index 2.
                    for (int i = 0; i < conditions.size(); i++) {
                        String condition = conditions.get(i);
                        if (inspectionDetail2.getConditions().contains(condition)) {
                            indexesToCheck.add(i);
                        }

                    }


                    break;
                }


                SectionController.CheckboxCellGroupObject groupObject = new SectionController.CheckboxCellGroupObject();
                groupObject.cells = cellObjects;
                groupObject.visible = true;
                groupObject.setSelected(true, indexesToCheck, SectionController.SELECTION_INDEX_TYPE.NONE);

                section = new SectionController.SectionObject();
                // Rows in a section run over the checkboxes first, then the extra-choice cells,
                // then the comment. With 4 checkboxes and 2 choice groups, the choices take rows 4
                // and 5 and the comment takes row 6.
                int row = cellObjects.size();
                if (inspectionDetail2.getOptionalExtraChoices() != null && inspectionDetail2.getOptionalExtraChoices().size() > 0) {
                    SectionController.CollapsingCellGroupObject groupObject2 = new SectionController.CollapsingCellGroupObject();
                    groupObject2.visible = true;
                    // The extra-choice cells are numbered from the checkbox count, so their
                    // IndexPath rows continue right after the checkbox rows.
                    groupObject2.cells = optionsCellsForDetail(inspectionDetail2, j, groupObject.cells.size());
                    section.setGroup(groupObject2);
                    row += groupObject2.cells.size();
                }


                SectionController.CommentCellGroupObject groupObject1 = new SectionController.CommentCellGroupObject();
                groupObject1.visible = true;
                SectionController.CommentCellObject commentCellObject = new SectionController.CommentCellObject();
                EditTextTableViewHolder.EditTextCellData textCellData = commentCellObject.tableViewCell();
                textCellData.placeholder = PBEConstants.Comments_STR();
                commentCellObject.setEnabled(editable);
                // row now counts the checkbox and extra-choice cells, so the comment row follows
                // all of them.
                textCellData.indexPath = new IndexPath(j, row);
                textCellData.insets = App.constants().EditText_Cell_Insets();
                if (inspectionDetail2 != null) {

                    textCellData.text = inspectionDetail2.getComments();
                }
                groupObject1.cells.add(commentCellObject);
                section.setGroup(groupObject);
                section.setGroup(groupObject1);

                section.setCollapsable(true);
                section.viewType = SectionController.OPTION_CELL_TYPE.SECTION_CHECKBOX.intValue();


                // The header title is the looked-up name, which is null when the type has no name
                // pair.
                section.object = new TableObject.SectionData(name);
                arrayList.add(section);


            }


            controller = new SectionController();
            controller.sections = arrayList;
        }

    }

    /**
     * Equipment picker with one checkbox section per category, plus an upsell header when the
     * vehicle has upsell questions. Checked items come from the vehicle's saved equipment, or from
     * the VIN-decoded equipment when nothing has been saved yet.
     */
    public static class Features extends SectionConstructor {

        public Features() {
            ArrayList<PBEVINData.Equipment> equipments = PBEVehicle.getInstance().getVINData().getEquipments();
            ArrayList<String> equipment = PBEVehicle.getInstance().getVehicle().getDetails().getEquipment();
            ArrayList<SectionController.SectionObject> arrayList = new ArrayList<>();
            for (DecodeEquipmentCategoryData category : PBELoggedInUser.getInstance().CachedAppraisalLookups.getEquipmentCategoryDefinitions()) {
                ArrayList<SectionController.CkeckboxCellObject> cells = new ArrayList<>();
                ArrayList<Integer> selectedIndexes = new ArrayList<>();
                for (String equip : category.getEQ()) {
                    SectionController.CkeckboxCellObject cellObject = new SectionController.CkeckboxCellObject();
                    cellObject.setTitle(equip);
                    cellObject.setEnabled(editable);
                    // An empty saved list means nothing has been chosen yet, so names from the VIN
                    // decode are preselected instead. Once the list has entries, it decides alone
                    // and the decode is ignored.
                    if (equipment.size() == 0) {
                        for (int i = 0; i < equipments.size(); i++) {
                            if (equipments.get(i).name.equals(equip)) {
                                selectedIndexes.add(category.getEQ().indexOf(equip));
                                break;
                            }
                        }

                    } else {
                        if (equipment.contains(equip)) {
                            selectedIndexes.add(category.getEQ().indexOf(equip));
                        }
                    }
                    cells.add(cellObject);
                }


                SectionController.CheckboxCellGroupObject groupObject = new SectionController.CheckboxCellGroupObject();
                groupObject.cells = cells;
                groupObject.visible = true;
                // selectedIndexes hold positions in category.getEQ(), which match cell positions
                // because cells are added in that same order.
                groupObject.setSelected(true, selectedIndexes, SectionController.SELECTION_INDEX_TYPE.NONE);


                SectionController.SectionObject sectionObject = new SectionController.SectionObject();
                sectionObject.setGroup(groupObject);
                sectionObject.setCollapsable(true);
                sectionObject.object = new TableObject.SectionData(category.getCat());

                sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_CHECKBOX.intValue();
                arrayList.add(sectionObject);

            }

            // The upsell entry is only a header, with no cell group, plus an accessory size from
            // App.constants().
            if (PBEVehicle.getInstance().getVehicle().hasUpsellQuestions()) {

                SectionController.SectionObject sectionObject = new SectionController.SectionObject();
                sectionObject.setCollapsable(true);
                sectionObject.object = new TableObject.SectionData(PBEConstants.Upsell_Questions_STR());
                sectionObject.viewType = SectionController.OPTION_CELL_TYPE.SECTION_SINGLE_BUTTON.intValue();
                sectionObject.object.accessorySize = App.constants().TableView_Accessory_Size();
                arrayList.add(sectionObject);

            }

            controller = new SectionController();
            controller.sections = arrayList;

        }

    }

    /**
     * Declared on the base class so that Mechanical can call it. Only the first blank inspection
     * whose type equals the detail's type is used, because the loop breaks after that
     * one. The result holds one cell per optional choice group of that template, with consecutive
     * rows starting at `row`.
     */
    public ArrayList<SectionController.CollapsingCellObject> optionsCellsForDetail(MechanicalInspectionDetail detail, int section, int row) {
        // Display names for types are loaded here but never read in this method. Titles come from
        // the condition type names further down.
        ArrayList<PBEPair<String, String>> types = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalTypeNames();
        ArrayList<MechanicalInspectionDetail> inspections = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankMechanicalInspection();

        ArrayList<SectionController.CollapsingCellObject> cells = new ArrayList<>();

        // Scans the blank templates for the detail's type. The break at the end stops after the
        // first match, so a type listed twice contributes cells only once.
        for (int i = 0; i < inspections.size(); i++) {
            MechanicalInspectionDetail inspectionDetail2 = inspections.get(i);
            if (!inspectionDetail2.getType().equals(detail.getType())) {
                continue;
            }

            if (inspectionDetail2.getOptionalExtraChoices().size() > 0) {
                for (MechanicalInspectionOptionalExtraChoice extraChoice : inspectionDetail2.getOptionalExtraChoices()) {
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<Integer> selectedIndexes = new ArrayList<>();


                    //Get selected choice
                    MechanicalInspectionOptionalExtraChoice choice = null;
                    // Pairs each template choice group with the detail's choice that has the same
                    // control group. When the detail has no such group, choice stays null, nothing
                    // is marked selected, and the cell gets no title.
                    for (MechanicalInspectionOptionalExtraChoice choice2 : detail.getOptionalExtraChoices()) {
                        if (choice2.getControlGroup().equals(extraChoice.getControlGroup())) {
                            choice = choice2;
                            break;
                        }
                    }

                    String selectedTitle = "";

                    for (int k = 0; k < extraChoice.getOptions().size(); k++) {
                        String option = extraChoice.getOptions().get(k);
                        String title = "";

                        //Lookup titles for options
                        for (int m = 0; m < PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames().size(); m++) {
                            PBEPair<String, String> pair = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames().get(m);
                            if (pair.getFirst().equals(option)) {
                                title = pair.getSecond();
                                //Are we selected?
                                if (choice != null && choice.getSelected() != null) {
                                    if (choice.getSelected().equals(pair.getFirst())) {
                                        if (choice.getOptions() != null && choice.getOptions().contains(pair.getFirst())) {
                                            selectedIndexes.add(k);
                                            selectedTitle = title;

                                        }
                                    }
                                }
                                break;
                            }
                        }
                        titles.add(title);
                    }

                    SectionController.CollapsingCellObject cellObject = new SectionController.CollapsingCellObject();

                    // The cell's title is the control group of the detail's matching choice, so
                    // cells without a match show no title.
                    if (choice != null) {
                        cellObject.setTitle(choice.getControlGroup());
                    }

                    CollapsingTableViewHolder.CollapsingCellData data = cellObject.tableViewCell();
                    data.titles = titles;
                    data.titleLabelColor = AppTheme.mediumSilverColorWithAlpha(1);
                    data.selectedTextColor = AppTheme.mediumBlueColorWithAlpha(1);
                    data.checkBoxTextColor = AppTheme.darkBlueColorWithAlpha(1);
                    data.checkBoxTintColor = AppTheme.darkBlueColorWithAlpha(1);
                    data.checkBoxFont = AppTheme.smallBoldLabelFont();
                    data.onImage = Assets.Tick_Image_ID();
                    data.indexPath = new IndexPath(section, row);
                    data.insets = new EdgeInsets(App.constants().Vertical_Margin(), App.constants().Horizontal_Margin(), App.constants().Vertical_Margin(), App.constants().Horizontal_Margin());

                    data.selectedTitle = selectedTitle;
                    data.enabled = editable;
                    data.cornerRadious = App.constants().Corner_Radius();
                    data.boarderWidth = App.constants().Border_Width();
                    data.borderColor = AppTheme.mediumBlueColorWithAlpha(1);
                    data.backgroundColor = 0;
                    cells.add(cellObject);
                    // Each choice group advances the row by one. This keeps the cells consecutive
                    // after the checkbox rows and before the comment row that Mechanical places
                    // after them.
                    row++;
                }

            }


            break;
        }
        return cells;
    }


}
