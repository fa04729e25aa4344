/*
 * Vehicle details record with typed fields behind getters and setters, plus a nested flat view
 * used for showing specs. Details answers two checks: whether the required identity and
 * description fields are filled, and whether any equipment is listed. PBEBaseDetails is built from
 * a Details by copying its text fields and joining the mileage with its unit into one string.
 * vehicleSpecs then turns the non-null fields into label and value pairs, in a fixed order, by
 * reflection. Both classes register with BaseModel when loaded.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.appraisallookups.SaleLights;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringUtility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

public class Details extends PBEModel {

    static {
        // Runs once at class load, registering Details with BaseModel before any instance is made.
        BaseModel.Register(Details.class);
    }


    private Date ServerCreatedDate;
    private String ThumbnailVehiclePhotoUrl;
    private String Vin;
    private String Status;
    private StatusInfo StatusInfo;
    private String Year;
    private String Make;
    private SaleLights SaleLights;
    private String Model;
    private String SelectedTrimStyle;
    /**
     * Whole number; hasRequiredValues needs it to be above zero.
     */
    private int Mileage;
    private String MileageUnit;
    private String StockNumber;
    private String BodyType;
    private String Doors;
    private String DriveTrain;
    private String Engine;
    private String ExteriorColour;
    private String FuelType;
    private String SelectedTransmission;
    private String Upholstery;
    private String InteriorColour;
    /**
     * Starts as an empty list, so hasEquipments gives false before any setEquipment call.
     */
    private ArrayList<String> Equipment = new ArrayList<>();
    private DynamicUpsellQuestions DynamicUpsellQuestions;

    /**
     * No setter exists, so this value only comes from whatever fills the private field directly.
     */
    public DynamicUpsellQuestions getDynamicUpsellQuestions() {
        return DynamicUpsellQuestions;
    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public String getBodyType() {
        return BodyType;
    }

    public void setBodyType(String bodyType) {
        BodyType = bodyType;
    }

    public ArrayList<String> getEquipment() {
        return Equipment;
    }

    public void setEquipment(ArrayList<String> equipment) {
        Equipment = equipment;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getUpholstery() {
        return Upholstery;
    }

    public void setUpholstery(String upholstery) {
        Upholstery = upholstery;
    }

    public String getExteriorColour() {
        return ExteriorColour;
    }

    public void setExteriorColour(String exteriorColour) {
        ExteriorColour = exteriorColour;
    }

    public int getMileage() {
        return Mileage;
    }

    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public String getEngine() {
        return Engine;
    }

    public void setEngine(String engine) {
        Engine = engine;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public String getMileageUnit() {
        return MileageUnit;
    }

    public void setMileageUnit(String mileageUnit) {
        MileageUnit = mileageUnit;
    }

    public String getDoors() {
        return Doors;
    }

    public void setDoors(String doors) {
        Doors = doors;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public StatusInfo getStatusInfo() {
        return StatusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        StatusInfo = statusInfo;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getThumbnailVehiclePhotoUrl() {
        return ThumbnailVehiclePhotoUrl;
    }

    public void setThumbnailVehiclePhotoUrl(String thumbnailVehiclePhotoUrl) {
        ThumbnailVehiclePhotoUrl = thumbnailVehiclePhotoUrl;
    }

    public String getSelectedTransmission() {
        return SelectedTransmission;
    }

    public void setSelectedTransmission(String selectedTransmission) {
        SelectedTransmission = selectedTransmission;
    }

    public String getInteriorColour() {
        return InteriorColour;
    }

    public void setInteriorColour(String interiorColour) {
        InteriorColour = interiorColour;
    }

    public String getDriveTrain() {
        return DriveTrain;
    }

    public void setDriveTrain(String driveTrain) {
        DriveTrain = driveTrain;
    }

    public String getStockNumber() {
        return StockNumber;
    }

    public void setStockNumber(String stockNumber) {
        StockNumber = stockNumber;
    }

    public String getSelectedTrimStyle() {
        return SelectedTrimStyle;
    }

    public void setSelectedTrimStyle(String selectedTrimStyle) {
        SelectedTrimStyle = selectedTrimStyle;
    }

    public String getMake() {
        return Make;
    }

    public void setMake(String make) {
        Make = make;
    }

    public Date getServerCreatedDate() {
        return ServerCreatedDate;
    }

    public void setServerCreatedDate(Date serverDateandTime) {
        ServerCreatedDate = serverDateandTime;
    }

    public SaleLights getSaleLights() {
        return SaleLights;
    }


    /**
     * True only when all ten checks pass. VIN, model, make, year, both colours, upholstery, trim
     * style and mileage unit must pass isNotEmpty, and mileage must be above zero. Fuel type, body
     * type, doors, drive train, engine, transmission and stock number are not checked. Example:
     * every text field set but Mileage 0 gives false.
     */
    public boolean hasRequiredValues() {
        return (StringUtility.isNotEmpty(this.getVin())
                && StringUtility.isNotEmpty(this.getModel())
                && StringUtility.isNotEmpty(this.getMake())
                && StringUtility.isNotEmpty(this.getYear())
                && StringUtility.isNotEmpty(this.getExteriorColour())
                && StringUtility.isNotEmpty(this.getInteriorColour())
                && StringUtility.isNotEmpty(this.getUpholstery())
                && (this.getMileage() > 0)
                && StringUtility.isNotEmpty(this.getSelectedTrimStyle())
                && StringUtility.isNotEmpty(this.getMileageUnit()));
    }

    public boolean hasEquipments() {
        // Relies on Equipment being non-null; a size above zero means at least one item is listed.
        return this.getEquipment().size() > 0;
    }


    /**
     * Flat, all-text copy of a Details used to list specs. Field names must equal the entries in
     * specsKeys exactly, including case, because vehicleSpecs finds fields by those names.
     */
    public static class PBEBaseDetails extends PBEModel {
        static {
            // Runs once when the nested class loads, registering it with BaseModel.
            BaseModel.Register(PBEBaseDetails.class);
        }

        private String VIN;
        private String Year;
        private String Make;
        private String Model;
        private String Trim;
        private String Style;
        private String FuelType;
        private String Transmission;
        private String ExteriorColor;
        private String InteriorColor;
        private String Upholstery;
        private String Mileage;
        private String BodyType;
        private String Doors;
        private String DriveTrain;
        private String Engine;

        public String getBodyType() {
            return this.BodyType;
        }

        public void setBodyType(String BodyType) {
            this.BodyType = BodyType;
        }


        public String getDoors() {
            return this.Doors;
        }

        public void setDoors(String Doors) {
            this.Doors = Doors;
        }

        public String getDriveTrain() {
            return this.DriveTrain;
        }

        public void setDriveTrain(String DriveTrain) {
            this.DriveTrain = DriveTrain;
        }

        public String getEngine() {
            return this.Engine;
        }

        public void setEngine(String Engine) {
            this.Engine = Engine;
        }


        public String getExteriorColor() {
            return this.ExteriorColor;
        }

        public void setExteriorColor(String ExteriorColor) {
            this.ExteriorColor = ExteriorColor;
        }

        public String getFuelType() {
            return this.FuelType;
        }

        public void setFuelType(String FuelType) {
            this.FuelType = FuelType;
        }

        public String getInteriorColor() {
            return this.InteriorColor;
        }

        public void setInteriorColor(String InteriorColor) {
            this.InteriorColor = InteriorColor;
        }

        public String getMake() {
            return this.Make;
        }

        public void setMake(String Make) {
            this.Make = Make;
        }

        public String getMileage() {
            return this.Mileage;
        }

        public void setMileage(String mileage) {
            this.Mileage = mileage;
        }

        public String getModel() {
            return this.Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getStyle() {
            return this.Style;
        }

        public void setStyle(String Style) {
            this.Style = Style;
        }

        public String getTransmission() {
            return this.Transmission;
        }

        public void setTransmission(String Transmission) {
            this.Transmission = Transmission;
        }

        public String getTrim() {
            return this.Trim;
        }

        public void setTrim(String Trim) {
            this.Trim = Trim;
        }

        public String getUpholstery() {
            return this.Upholstery;
        }

        public void setUpholstery(String Upholstery) {
            this.Upholstery = Upholstery;
        }

        public String getVIN() {
            return this.VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public String getYear() {
            return this.Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        /**
         * Copies thirteen fields. Trim, Style and Transmission are not set here, so they stay null
         * and vehicleSpecs leaves them out unless their setters are called. SelectedTrimStyle and
         * SelectedTransmission from Details are not carried over.
         */
        public PBEBaseDetails(Details details) {

            this.VIN = details.getVin();
            this.Year = details.getYear();
            this.Make = details.getMake();
            this.Model = details.getModel();
            this.FuelType = details.getFuelType();
            this.ExteriorColor = details.getExteriorColour();
            this.InteriorColor = details.getInteriorColour();
            this.Upholstery = details.getUpholstery();
            this.BodyType = details.getBodyType();
            this.Doors = details.getDoors();
            this.DriveTrain = details.getDriveTrain();
            this.Engine = details.getEngine();
            // Mileage becomes one display string: the number formatted by
            // StringFormatting.DecimalFormat, a space, then the unit. With a null unit, the
            // concatenation ends in the text "null".
            this.Mileage = StringFormatting.DecimalFormat(details.getMileage()) + " " + details.getMileageUnit();
        }

        /**
         * Walks specsKeys in order and reads each field by reflection from this object. Null
         * fields are skipped, so the result has one pair per non-null field, in key order. Each
         * key becomes a label through StringUtility.splitedStringForUppercaseComponents, and each
         * value is the field's toString.
         */
        public PBEPairArray<String, String> vehicleSpecs() {
            PBEPairArray<String, String> specs = new PBEPairArray<>();
            ArrayList<String> titles = specsKeys();

            if (titles != null) {

                for (String title : titles) {
                    try {
                        // getDeclaredField looks only at the runtime class. Private fields can be
                        // read because this code runs inside the declaring class. A key with no
                        // matching field throws NoSuchFieldException, which is swallowed, so a
                        // renamed field silently drops out of the list.
                        Field f = this.getClass().getDeclaredField(title);
                        Object o = f.get(this);
                        if (o != null) {
                            String description = o.toString();
                            String key = StringUtility.splitedStringForUppercaseComponents(title, true);
                            PBEPair<String, String> currentMirror = new PBEPair<>(key, description);
                            specs.array.add(currentMirror);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {

                    }
                }
            }
            return specs;
        }

        /**
         * Sets the fixed display order of the specs. A new list is built on every call, so callers
         * can change it without touching later results.
         */
        private static ArrayList<String> specsKeys() {
            ArrayList<String> allTitles = new ArrayList<>();
            allTitles.add("VIN");
            allTitles.add("Year");
            allTitles.add("Make");
            allTitles.add("Model");
            allTitles.add("Trim");
            allTitles.add("Style");
            allTitles.add("FuelType");
            allTitles.add("Transmission");
            allTitles.add("ExteriorColor");
            allTitles.add("InteriorColor");
            allTitles.add("Upholstery");
            allTitles.add("Mileage");
            allTitles.add("BodyType");
            allTitles.add("Doors");
            allTitles.add("DriveTrain");
            allTitles.add("Engine");
            return allTitles;
        }

        /**
         * Returns the same literal as the first entry of specsKeys.
         */
        public static String VINTitle() {
            return "VIN";
        }

    }
}
