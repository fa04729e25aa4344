/*
 * Holds the single vehicle the app is working on, together with its auction, bid info, VIN data
 * and photo sections, all kept in one process-wide instance. setVehicle clears everything, seeds
 * PBEVINData from the vehicle's details and rebuilds the photo sections, then announces them with
 * a local broadcast. PBEVINData later calls back through CompletionDelegate.
 * VINProcessingCompleted then fills in fallback values and notifies the registered
 * VINProcessingDelegate. valueForType and setDetailsForVINData copy the decoded or fallback values
 * back into the vehicle's details.
 */
package com.branotor.branotor.datamanagement.pbevehicle;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.model.appraisallookups.CachedAppraisalLookups;
import com.branotor.branotor.model.auction.Auction;
import com.branotor.branotor.model.auction.AuctionBidInfo;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.InteriorInspection;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.Vehicle;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class PBEVehicle implements PBEVINData.CompletionDelegate
{
    /**
     * reset sets SUCCEEDED, setVehicle sets STARTED when details exist, and VINProcessingCompleted
     * sets SUCCEEDED or FAILED.
     */
    public enum VIN_DATA_LOAD_STATUS
    {
        NOT_STARTED,
        STARTED,
        SUCCEEDED,
        FAILED
    }

    /**
     * This is the action of the Intent that createRequiredVehiclePhotos sends once the photo
     * sections are built. Its status extra is set to true.
     */
    public static final String VEHICLE_PHOTOS_CREATED_BROADCAST_KEY = "VEHICLE_PHOTOS_CREATED_BROADCAST_KEY";
    public static final String VEHICLE_PHOTOS_CREATED_STATUS_KEY = "VEHICLE_PHOTOS_CREATED_STATUS_KEY";

    /**
     * Stays null until the first reset or setVehicle.
     */
    private VIN_DATA_LOAD_STATUS VINDataLoadedStatus;

    private PBEVINData VINData;
    /**
     * Holds model, trim, style and transmission taken from the vehicle details, only for the
     * fields the decoder left empty.
     */
    private PBEVINData.PBECustomVINData customVINData;

    private Vehicle vehicle;
    private Auction auction;
    private AuctionBidInfo auctionInfo;
    /**
     * Only one listener is held, and each call to setVINDelegate replaces the previous one.
     */
    private VINProcessingDelegate VINDelegate;
    private ExteriorSection currentExteriorSection;
    private InteriorSection currentInteriorSection;

    /**
     * Filled by createRequiredVehiclePhotos under the EXTERIOR, ODOMETER_INTERIOR and ADDITIONAL
     * keys; COUNT is never used as a key.
     */
    private HashMap<PHOTO_SECTION,ArrayList<Section>> vehiclePhotos = new HashMap<>();
    /**
     * Titles are appended in the same order as the section keys' int values: exterior, interior,
     * additional.
     */
    private ArrayList<String> photoSectionTitles = new ArrayList<>();

    /**
     * Only VINData is created here, so getVINData is non-null even before the first reset; the
     * other fields stay null until then.
     */
    private PBEVehicle()
    {
        VINData  = new PBEVINData();
    }

    /**
     *
     * A <code>Static Inner Helper Class</code> to ensure: </br>
     * <ol>
     *     <li>Lazy Initialization</li>
     *     <li>Concrete Thread Safety</li>
     * </ol>
     *
     * <p/>
     * @see PBEVehicle#getInstance
     */
    private static class PBEVehicleInitializer
    {
        private static final PBEVehicle instance = new PBEVehicle();
    }

    /**
     * The JVM initializes the holder class on the first call, which builds the instance once,
     * lazily and thread-safely.
     */
    public static PBEVehicle getInstance()
    {
        return PBEVehicleInitializer.instance;
    }

    public void setVINDelegate(VINProcessingDelegate VINDelegate)
    {
        this.VINDelegate = VINDelegate;
    }
    public VIN_DATA_LOAD_STATUS getVINDataLoadedStatus()
    {
        return VINDataLoadedStatus;
    }

    public Auction getAuction()
    {
        return auction;
    }

    public void setAuction(Auction auction)
    {
        this.auction = auction;
    }

    public PBEVINData getVINData()
    {
        return VINData;
    }

    public Vehicle getVehicle()
    {
        return vehicle;
    }

    /**
     * A null vehicle or one with live inventory id 0 is ignored and the current state is kept.
     * Otherwise all prior state is discarded, so set the auction and bid info after the vehicle.
     */
    public void setVehicle(Vehicle vehicle)
    {
        if (vehicle == null || vehicle.getLiveInventoryId() == 0)
            return;

        // Clearing first matters because createRequiredVehiclePhotos appends titles; without it,
        // titles and sections from the previous vehicle would remain.
        reset();

        this.vehicle = vehicle;
        if (vehicle.getDetails() != null)
        {
            VINDataLoadedStatus = VIN_DATA_LOAD_STATUS.STARTED;
            // Passing this as the delegate routes the decoder's completion back to
            // VINProcessingCompleted.
            VINData.setWithData(vinDataFromDetails(), this);
            // Existing photos are loaded before the sections are built, so required tags can match
            // them by name.
            this.vehicle.loadVehiclePhotos();
        }
        createRequiredVehiclePhotos();

        this.vehicle.loadDisclosures();
        this.vehicle.getDetails().getDynamicUpsellQuestions().updateQuestionParents();

    }

    /**
     * Left empty; the class reacts only to VINProcessingCompleted.
     */
    public void VINDecodingCompleted(boolean succeed)
    {
    }

    /**
     * Fallback values are computed before the status changes and before the delegate is told, so a
     * delegate calling valueForType already sees them.
     */
    public void VINProcessingCompleted(boolean didDecodingSucceed) {
        updateCustomVINData();
        VINDataLoadedStatus = didDecodingSucceed ? VIN_DATA_LOAD_STATUS.SUCCEEDED : VIN_DATA_LOAD_STATUS.FAILED;
        if (VINDelegate != null)
            VINDelegate.VINDataProcessingDidComplete(didDecodingSucceed);
    }

    public void YearProcessingCompleted(boolean didProcessingSucceed)
    {
    }

    public AuctionBidInfo getAuctionInfo()
    {
        return auctionInfo;
    }

    public void setAuctionInfo(AuctionBidInfo auctionInfo)
    {
        this.auctionInfo = auctionInfo;
    }

    public ExteriorSection getCurrentExteriorSection()
    {
        return currentExteriorSection;
    }

    public void setCurrentExteriorSection(ExteriorSection currentExteriorSection)
    {
        this.currentExteriorSection = currentExteriorSection;
    }

    public InteriorSection getCurrentInteriorSection()
    {
        return currentInteriorSection;
    }

    public void setCurrentInteriorSection(InteriorSection currentInteriorSection)
    {
        this.currentInteriorSection = currentInteriorSection;
    }

    public interface VINProcessingDelegate
    {
        public void VINDataProcessingDidComplete(boolean didProcessingSucceed);
    }

    /**
     * Each field gets a value from the vehicle details only when the decoder produced nothing for
     * it, and null otherwise. For example, a decoded model leaves customVINData.model null. Trim
     * and style both parse the selected trim/style string.
     */
    private void updateCustomVINData() {
        customVINData = new PBEVINData.PBECustomVINData();
        customVINData.model = VINData.getModel() != null ? null : vehicle.getDetails().getModel();
        customVINData.trim = VINData.getTrim() != null ? null : PBEVINData.Trim.instanceFromString(vehicle.getDetails().getSelectedTrimStyle()).name;
        customVINData.style = VINData.getStyle() != null ? null : PBEVINData.Style.instanceFromString(vehicle.getDetails().getSelectedTrimStyle()).name;
        customVINData.transmission = VINData.getTransmission() != null ? null : PBEVINData.Transmission.instanceFromString(vehicle.getDetails().getSelectedTransmission()).name;
    }


    /**
     * valueOf(int) does a reverse lookup through the static map, which is filled after all
     * constants exist; an unknown id returns null.
     */
    public enum PHOTO_SECTION {
        EXTERIOR(0),
        ODOMETER_INTERIOR(1),
        ADDITIONAL(2),
        COUNT(3);

        private int value;

        private PHOTO_SECTION(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        private static HashMap<Integer, PHOTO_SECTION> map = new HashMap<>();

        public static PHOTO_SECTION valueOf(int photoSectionID) {
            return map.get(photoSectionID);
        }

        static {
            for (PHOTO_SECTION value : PHOTO_SECTION.values()) {
                map.put(value.intValue(), value);
            }
        }
    }

    /**
     * One photo slot. It holds the slot kind, the photo (an existing one or a blank new one), the
     * tag definition, and the inspection object of type S. index is the slot's position in the
     * vehicle's exterior inspection list and stays 0 for non-exterior slots.
     */
    public static class Section<S extends PBEModel> extends PBEModel {
        private PHOTO_SECTION photoType;
        private VehiclePhoto photoObject;
        private ExteriorInspectionType typeObject;

        public ExteriorInspectionType getTypeObject() {
            return typeObject;
        }

        public PHOTO_SECTION getPhotoType() {
            return photoType;
        }

        public VehiclePhoto getPhotoObject() {
            return photoObject;
        }

        public void setTypeObject(ExteriorInspectionType typeObject) {
            this.typeObject = typeObject;
        }

        public void setPhotoObject(VehiclePhoto photoObject) {
            this.photoObject = photoObject;
        }

        public void setPhotoType(PHOTO_SECTION type) {
            this.photoType = type;
        }

        public S getSection() {
            return section;
        }

        public void setSection(S secInsObject) {
            this.section = secInsObject;
        }

        protected S section;

        public int getIndex() {
            return index;
        }

        protected int index;
    }

    public static class ExteriorSection extends Section<ExteriorInspectionSection> { }
    public static class InteriorSection extends Section<InteriorInspection> { }

    /**
     * Requires a set vehicle and a logged-in user's cached lookups. Sections follow the order of
     * the required tag definitions, and additional photos are appended afterwards.
     */
    public void createRequiredVehiclePhotos()
    {
        ArrayList<Section> exteriorSections = new ArrayList<>();
        ArrayList<Section> interiorSections = new ArrayList<>();
        ArrayList<Section> additionalSections = new ArrayList<>();

        CachedAppraisalLookups appraisalLookup = PBELoggedInUser.getInstance().CachedAppraisalLookups;
        ArrayList<ExteriorInspectionType> storePicTypes = appraisalLookup.getStorePhotoTagDefinitions_Required();

        // The inspection details are produced first so that getExteriorInspection and
        // getInteriorInspection are populated before matching.
        vehicle.produceExteriorInspectionDetailsFromCAL();
        vehicle.produceInteriorInspectionDetailsFromCAL();
        vehicle.produceInteriorMechanicalDetailsFromCAL();

        // set required photos first
        for(ExteriorInspectionType exInsType: storePicTypes)
        {
            VehiclePhoto vehiclePhoto = new VehiclePhoto();
            if (vehicle.getVehiclePhotos() != null) {
                for(VehiclePhoto photo: vehicle.getVehiclePhotos())
                {
                    String photoName = photo.getName();
                    String inspectionTypeName = exInsType.getTagName();
                    // The loop does not break, so if several photos share the tag's name, the last
                    // one wins.
                    if (photoName.equals(inspectionTypeName))
                    {
                        vehiclePhoto = photo;
                    }
                }
            }

            Boolean isInterior = exInsType.getTagName().equals(CachedAppraisalLookups.InteriorTagName());
            Boolean isOdometer = exInsType.getTagName().equals(CachedAppraisalLookups.OdometerTagNames());
            // Both the interior and the odometer tags go to the ODOMETER_INTERIOR list; every
            // other tag is treated as exterior.
            if(isInterior || isOdometer)
            {
                InteriorSection interiorSection = new InteriorSection();
                interiorSection.setTypeObject(exInsType);
                interiorSection.setPhotoObject(vehiclePhoto);

                InteriorInspection interiorInspection = new InteriorInspection();
                // Only the interior tag carries the vehicle's interior inspection details; the
                // odometer tag gets null.
                interiorInspection.setInteriorInspectionDetails(isInterior ? vehicle.getInteriorInspection() : null);
                interiorInspection.setTagName(exInsType.getTagName());
                interiorInspection.setPhotoTagId(exInsType.getPhotoTagTypeId());

                interiorSection.setSection(interiorInspection);
                interiorSection.setPhotoType(PHOTO_SECTION.ODOMETER_INTERIOR);

                if (isInterior) {
                    currentInteriorSection = interiorSection;
                }
                interiorSections.add(interiorSection);
            }
            else
            {
                ExteriorSection exteriorSection = new ExteriorSection();
                exteriorSection.setTypeObject(exInsType);
                exteriorSection.setPhotoObject(vehiclePhoto);
                // A tag whose section type matches no exterior inspection section produces no
                // exterior entry.
                for(int i = 0; i < vehicle.getExteriorInspection().size(); i++)
                {
                    ExteriorInspectionSection section = vehicle.getExteriorInspection().get(i);
                    if(exInsType.getExteriorInspectionSectionType().equals(section.getType()))
                    {
                        exteriorSection.setSection(section);
                        exteriorSection.setPhotoType(PHOTO_SECTION.EXTERIOR);
                        exteriorSection.index = i;
                        exteriorSections.add(exteriorSection);
                    }
                }
            }
        }

        if (vehicle.getVehiclePhotos() != null)
        {
            for (VehiclePhoto vPhoto : vehicle.getVehiclePhotos())
            {
                // Photos whose type matches allAdditional, ignoring case, become bare sections
                // with no tag definition or inspection object, kept in the vehicle's photo order.
                if (vPhoto.getType().compareToIgnoreCase(VehiclePhoto.allAdditional()) == 0)
                {
                    Section additionalSection = new Section();
                    additionalSection.photoObject = vPhoto;
                    additionalSection.photoType = PHOTO_SECTION.ADDITIONAL;
                    additionalSections.add(additionalSection);
                }
            }
        }


        // insert sections into related array
        vehiclePhotos.put(PHOTO_SECTION.EXTERIOR, exteriorSections);
        // put replaces any earlier list under the same key.
        vehiclePhotos.put(PHOTO_SECTION.ODOMETER_INTERIOR, interiorSections);
        vehiclePhotos.put(PHOTO_SECTION.ADDITIONAL, additionalSections);

        // add section titles
        photoSectionTitles.add(PBEConstants.Exterior_STR());

        photoSectionTitles.add(PBEConstants.Interior_STR());
        photoSectionTitles.add(PBEConstants.Additional_STR());


        Intent photoCreatedintent = new Intent(VEHICLE_PHOTOS_CREATED_BROADCAST_KEY);
        photoCreatedintent.putExtra(VEHICLE_PHOTOS_CREATED_STATUS_KEY,  true);
        // The broadcast stays inside the app process and reaches only receivers registered for
        // this action.
        LocalBroadcastManager.getInstance(PBEApplication.getContext()).sendBroadcast(photoCreatedintent);
    }

    /**
     * Fields get fresh empty objects rather than null, so getters return usable objects until a
     * real vehicle is set.
     */
    public void reset()
    {
        vehicle = new Vehicle();
        auction = new Auction();
        auctionInfo = new AuctionBidInfo();
        VINData = new PBEVINData();
        customVINData = new PBEVINData.PBECustomVINData();
        VINDataLoadedStatus = VIN_DATA_LOAD_STATUS.SUCCEEDED;
        currentExteriorSection = new ExteriorSection();
        currentInteriorSection = new InteriorSection();
        vehiclePhotos.clear();
        photoSectionTitles.clear();
    }

    /**
     * Copies the vehicle's details into a base VIN record. The year string is converted through
     * StringUtility.numValue.
     */
    private PBEVINData.PBEBaseVINData vinDataFromDetails()
    {
        PBEVINData.PBEBaseVINData vinData = new PBEVINData.PBEBaseVINData();
        vinData.VIN = vehicle.getDetails().getVin();
        vinData.year = StringUtility.numValue(vehicle.getDetails().getYear()).intValue();
        vinData.make = vehicle.getDetails().getMake();
        vinData.model = vehicle.getDetails().getModel();
        vinData.fuel = vehicle.getDetails().getFuelType();
        vinData.transmission = vehicle.getDetails().getSelectedTransmission();
        vinData.equipments = vehicle.getDetails().getEquipment();
        vinData.upholstery = vehicle.getDetails().getUpholstery();
        vinData.exteriorColor = vehicle.getDetails().getExteriorColour();
        vinData.interiorColor = vehicle.getDetails().getInteriorColour();



        vinData.mileage = vehicle.getDetails().getMileage();
        vinData.mileageUnit = vehicle.getDetails().getMileageUnit();

        if (vehicle.getDetails().getSelectedTrimStyle() != null) {
            // Only a value that splits on ':' into exactly two parts sets trim and style. For
            // example, "LX:Sedan" gives trim "LX" and style "Sedan", while "LX" leaves both unset.
            ArrayList<String> trimStyles = StringUtility.safeSplit(vehicle.getDetails().getSelectedTrimStyle(), ":");
            if (trimStyles.size() == 2) {
                vinData.trim = trimStyles.get(0);
                vinData.style = trimStyles.get(1);
            }
        }
        return vinData;
    }

    /**
     * The reverse of vinDataFromDetails: decoded values, or fallbacks for the four mapped fields,
     * are written back into the details. Each call also assigns a new random mobile GUID.
     */
    public void setDetailsForVINData()
    {
        // VIN, make, year, etc..
        vehicle.getDetails().setVin(VINData.getScannedVIN());
        // Assumes the decoder supplied a make, since its name is read directly.
        vehicle.getDetails().setMake(VINData.getMake().name);
        vehicle.getDetails().setModel(valueForType(PBEVINData.VIN_SECTIONS.MODEL));
        vehicle.getDetails().setYear(new Integer(VINData.getYear()).toString());
        vehicle.getDetails().setExteriorColour(VINData.getExteriorColor());
        vehicle.getDetails().setInteriorColour(VINData.getInteriorColor());
        vehicle.getDetails().setUpholstery(VINData.getUpholstery());

        vehicle.getDetails().setMileage(VINData.Mileage);
        vehicle.getDetails().setMileageUnit(VINData.MileageUnit);
        // Adds to the existing list only the names it doesn't hold yet.
        for (String name : VINData.equipmentNames())
        {
            if (!vehicle.getDetails().getEquipment().contains(name)) vehicle.getDetails().getEquipment().add(name);
        }

        vehicle.setMobileGuid(UUID.randomUUID().toString());

        // transmission / trim/style
        vehicle.getDetails().setSelectedTransmission(valueForType(PBEVINData.VIN_SECTIONS.TRANSMISSION));
        // Writes the "trim:style" form that vinDataFromDetails splits back apart.
        vehicle.getDetails().setSelectedTrimStyle(
                String.format("%s:%s",
                        StringUtility.nonNull(valueForType(PBEVINData.VIN_SECTIONS.TRIM)),
                        StringUtility.nonNull(valueForType(PBEVINData.VIN_SECTIONS.STYLE)))
        );
    }


    /**
     * Prefers the decoded name and falls back to customVINData, which updateCustomVINData leaves
     * null whenever a decoded value exists. Transmission uses combinedComponents instead of its
     * name.
     */
    private String valueForType(PBEVINData.VIN_SECTIONS type)
    {
        switch (type)
        {
            case MODEL:
                return VINData.getModel() != null ? VINData.getModel().name : customVINData.model;
            case TRIM:
                return VINData.getTrim() != null ? VINData.getTrim().name : customVINData.trim;
            case STYLE:
                return VINData.getStyle()!= null ? VINData.getStyle().name : customVINData.style;
            case TRANSMISSION:
                return VINData.getTransmission() != null ? VINData.getTransmission().combinedComponents() : customVINData.transmission;
            default:
                return null;
        }
    }

    /**
     * Returns the fallback value unless it equals the decoded name, ignoring case, in which case
     * it returns null. If nothing was decoded for that field, the fallback is returned as is.
     */
    public String customValueForType(PBEVINData.VIN_SECTIONS type) {
        PBEVINData.NameModel nameModel = new PBEVINData.NameModel();
        String compareStr = "";

        switch (type) {
            case MODEL:
                nameModel = VINData.getModel();
                compareStr = customVINData.model;
                break;
            case TRIM:
                nameModel = VINData.getTrim();
                compareStr = customVINData.trim;
                break;
            case STYLE:
                nameModel = VINData.getStyle();
                compareStr = customVINData.style;
                break;
            case TRANSMISSION:
                nameModel = VINData.getTransmission();
                compareStr = customVINData.transmission;
                break;
            default:
                break;
        }

        if (nameModel != null && nameModel.name != null && nameModel.name.equalsIgnoreCase(compareStr))
            return null;

        return compareStr;
    }

    public HashMap<PHOTO_SECTION, ArrayList<Section>> getVehiclePhotos() {
        return vehiclePhotos;
    }

    public ArrayList<String> getPhotoSectionTitles() {
        return photoSectionTitles;
    }

}
