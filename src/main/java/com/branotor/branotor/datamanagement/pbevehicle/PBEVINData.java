/*
 * Tracks a vehicle being identified: a scanned VIN, the SQV key derived from it, the chosen year,
 * make, model, trim, style, transmission, fuel, a-codes and equipment, and the candidate lists
 * each choice offers, mostly read through PBEDBController. The public setters start AsyncTask
 * subclasses whose doInBackground changes this shared state off the main thread, and whose
 * onPostExecute reports the result to a CompletionDelegate. Choices cascade. A make reloads the
 * models and picks the first one. A model reloads styles, trims, a-codes, transmissions and
 * equipment. A trim narrows the styles, and a style reloads the a-codes. The nested static classes
 * are the row models these lookups return, and each registers itself with BaseModel.
 */
package com.branotor.branotor.datamanagement.pbevehicle;

import android.os.AsyncTask;

import com.google.gson.annotations.SerializedName;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.database.DBModel;
import com.branotor.branotor.datamanagement.database.PBEDBController;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class PBEVINData {
    /**
     * Vehicle details that VIN lookups never derive. resetNoneVINData copies all five from a
     * PBEBaseVINData, and setVehcileDetailsString sets only the three strings.
     */
    public int Mileage;
    public String MileageUnit;
    public String exteriorColor;
    public String interiorColor;
    public String upholstery;

    /**
     * Input bundle for setWithData. Its fields are package-private, so only code in this package
     * can fill them. make, model, trim, style and fuel are matched by exact name. transmission is
     * a "name|type|speeds" string. equipments must be non-null, because setVINData calls size() on
     * it.
     */
    public static class PBEBaseVINData {
        String VIN;
        String make;
        String model;
        String trim;
        String style;
        String transmission;
        String exteriorColor;
        String upholstery;
        String interiorColor;
        ArrayList<String> equipments;
        int year;
        int mileage;
        String mileageUnit;
        String fuel;
    }

    public static class PBECustomVINData {
        String style;
        String trim;
        String model;
        String transmission;
    }

    /**
     * Derived from scannedVIN by PBEVINController.SQVFromVIN and used as the value of the "vin"
     * column when loading SquishVin rows.
     */
    private String SQV;
    private int year;
    /**
     * The current selections start as empty instances, not null. clearObjectForType and the reset
     * methods can set them to null, so readers must handle both.
     */
    private Make make = new Make();
    private Model model = new Model();
    private Trim trim = new Trim();
    private Style style = new Style();
    /**
     * The first SquishVin row matched for the current SQV, taken with ArrayUtility.safeGet.
     */
    private SquishVin vin = new SquishVin();
    private Fuel fuel = new Fuel();
    private Transmission transmission = new Transmission();
    private String scannedVIN;
    private ArrayList<Equipment> equipments = new ArrayList<>();
    private ArrayList<ACode> aCodes = new ArrayList<>();

    /**
     * Candidate lists for each section. setObjectForType picks from them by row index, and the
     * background tasks replace them whenever an upstream choice changes.
     */
    private ArrayList<Make> makes = new ArrayList<>();
    private ArrayList<Model> models = new ArrayList<>();
    private ArrayList<Trim> trims = new ArrayList<>();
    private ArrayList<Style> styles = new ArrayList<>();
    private ArrayList<Transmission> transmissions = new ArrayList<>();
    private PBEVINData self = this;

    /**
     * Which callback fires depends on the task's base class. setScannedVIN calls only
     * VINDecodingCompleted. setYear calls YearProcessingCompleted and then VINProcessingCompleted,
     * through YearProcessing's super call. Every other setter calls only VINProcessingCompleted.
     * All of them run in onPostExecute, on the main thread.
     */
    public static interface CompletionDelegate {
        void VINDecodingCompleted(boolean success);

        void VINProcessingCompleted(boolean success);

        void YearProcessingCompleted(boolean success);
    }

    /**
     * Sections of the vehicle form. They are numbered 0 to 10, with NONE as -1. valueOf(int)
     * overloads the enum's own valueOf(String) and returns null for a number with no section.
     */
    public enum VIN_SECTIONS {
        NONE(-1),
        YEAR(0),
        MAKE(1),
        MODEL(2),
        TRIM(3),
        STYLE(4),
        TRANSMISSION(5),
        EXCOLOR(6),
        INCOLOR(7),
        UPHOLSTERY(8),
        MILEAGE(9),
        EQUIPMENT(10);

        private int value;
        /**
         * Declared before the static block, so it already exists when the block fills it. The
         * constructor cannot use it, because enum constants are built before other static fields.
         */
        private static HashMap<Integer, PBEVINData.VIN_SECTIONS> map = new HashMap<>();

        static {
            for (PBEVINData.VIN_SECTIONS section : PBEVINData.VIN_SECTIONS.values()) {
                map.put(section.value, section);
            }
        }

        private VIN_SECTIONS(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public static PBEVINData.VIN_SECTIONS valueOf(int key) {
            return map.get(key);
        }
    }

    /**
     * Bit flags, each a distinct power of two, so several can be OR-ed into one int. valueOf(int)
     * resolves only single flags. A combined value such as 28 has no key and gives null.
     */
    public enum VIN_SECTION_OPTIONS {
        NONE(1),
        YEAR(2),
        MAKE(4),
        MODEL(8),
        TRIM(16),
        STYLE(32);

        private int value;
        private static HashMap<Integer, PBEVINData.VIN_SECTION_OPTIONS> map = new HashMap<>();

        static {
            for (PBEVINData.VIN_SECTION_OPTIONS options : PBEVINData.VIN_SECTION_OPTIONS.values()) {
                map.put(options.value, options);
            }
        }

        private VIN_SECTION_OPTIONS(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }

        public static PBEVINData.VIN_SECTION_OPTIONS valueOf(int key) {
            return map.get(key);
        }

        /**
         * Tests whether this flag's bit is set. For options 28 (MAKE 4 | MODEL 8 | TRIM 16), TRIM
         * gives 28 & 16 = 16 and is true, while STYLE gives 28 & 32 = 0 and is false.
         */
        public boolean isOption(int options) {
            return (options & value) == this.value;
        }
    }

    public String getScannedVIN() {
        return scannedVIN;
    }

    public int getYear() {
        return year;
    }

    public ArrayList<Make> getMakes() {
        return makes;
    }

    public Make getMake() {
        return make;
    }

    public ArrayList<Model> getModels() {
        return models;
    }

    public Model getModel() {
        return model;
    }

    public ArrayList<Style> getStyles() {
        return styles;
    }

    public Style getStyle() {
        return style;
    }

    public ArrayList<Trim> getTrims() {
        return trims;
    }

    public Trim getTrim() {
        return trim;
    }

    public ArrayList<PBEVINData.Equipment> getEquipments() {
        return equipments;
    }

    public ArrayList<PBEVINData.Transmission> getTransmissions() {
        return transmissions;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public String getExteriorColor() {
        return exteriorColor;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public String getUpholstery() {
        return upholstery;
    }

    /**
     * Returns at once. The decoded result is reported later, through VINDecodingCompleted.
     */
    public void setScannedVIN(String scannedVIN, CompletionDelegate completionDelegate) {
        new setScannedVINData(completionDelegate).execute(scannedVIN);
    }

    /**
     * Runs setVINData in the background, and VINProcessingCompleted reports when it finishes.
     */
    public void setWithData(PBEBaseVINData data, CompletionDelegate completionDelegate) {
        new setVINData(completionDelegate).execute(data);
    }

    /**
     * The task's YearProcessing base fires YearProcessingCompleted first and
     * VINProcessingCompleted after it.
     */
    public void setYear(Integer newyear, CompletionDelegate completionDelegate) {
        new setYearVINData(completionDelegate).execute(newyear);
    }

    public void setMake(Make make, CompletionDelegate completionDelegate) {
        new setMakeVINData(completionDelegate).execute(make);
    }

    public void setModel(Model model, CompletionDelegate completionDelegate) {
        new setModelVINData(completionDelegate).execute(model);
    }

    public void setTrim(Trim trim, CompletionDelegate completionDelegate) {
        new setTrimVINData(completionDelegate).execute(trim);
    }

    public void setStyle(Style style, CompletionDelegate completionDelegate) {
        new setStyleVINData(completionDelegate).execute(style);
    }

    public void setTransmission(Transmission transmission, CompletionDelegate completionDelegate) {
        new setTransmissionVINData(completionDelegate).execute(transmission);
    }

    /**
     * Decodes a raw VIN into year, make, model, style and trim. Any early return reports false to
     * VINDecodingCompleted.
     */
    private class setScannedVINData extends PBEVINData.VINDecoding<String> {
        setScannedVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean success = false;
            // validVIN yields the VIN to store, or null. A null result fails before any field is
            // touched.
            String newVIN = PBEVINController.validVIN(params[0]);
            if (newVIN == null) {
                return success;
            } else if (!newVIN.equals(scannedVIN)) {
                resetNoneVINData(new PBEVINData.PBEBaseVINData());
            }
            scannedVIN = newVIN;
            if (scannedVIN == null) {
                return success;
            }
            // From here on, a failure leaves scannedVIN already replaced.
            SQV = PBEVINController.SQVFromVIN(scannedVIN);
            if (SQV == null) {
                return success;
            }

            // SquishVin rows whose "vin" column equals the SQV. These rows are the parents for the
            // a-code, model and style lookups below.
            ArrayList<SquishVin> vins = PBEDBController.getInstance().loadDataFromTable(SquishVin.class, "vin", SQV);
            vin = ArrayUtility.safeGet(vins, 0);
            // An SQV with no years is a failure. Otherwise the last entry is used, so for the list
            // [2014, 2015] the year becomes 2015.
            ArrayList<Integer> years = PBEVINController.yearsFromSQV(SQV);
            if (years.size() == 0) {
                return success;
            }
            year = years.get(years.size() - 1);

            // setaCodes also reloads the transmissions, selects the first one and reloads the
            // equipment, all from these a-codes.
            setaCodes(PBEDBController.getInstance().dataFromParentTable(ACode.class, vins));
            ArrayList<Model> models = PBEDBController.getInstance().dataFromParentTable(Model.class, vins);
            // When no model or make is found, the previous selection stays in place.
            if (models.size() > 0) {
                model = models.get(0);
            }
            ArrayList<Make> makes = PBEDBController.getInstance().dataFromParentTable(Make.class, models);
            if (makes.size() > 0) {
                make = makes.get(0);
            }

            // Order matters here. loadModelsForYearAndMake reads the year and make set above, and
            // loadStyleTrimsForModels reads the model.
            PBEVINData.this.makes = PBEDBController.getInstance().loadAllDataOfClass(Make.class);
            loadModelsForYearAndMake();

            loadStyleTrimsForModels();

            // With no SquishVin match, the decode still succeeds, using only the year, make and
            // model found above.
            if (vins.size() == 0 || vin == null) {
                return true;
            }
            // This one-argument setStyle runs inline on this background thread and reloads the
            // a-codes for the model and style. If no style is found, the style field keeps its
            // earlier value.
            ArrayList<Style> styles = PBEDBController.getInstance().loadDataFromTable(Style.class, "id", vin.styleId.toString());
            if (styles.size() > 0) {
                setStyle(styles.get(0));
            }

            // The trim is picked by the current style's trimId, but only from the trims that
            // parent the VIN's own styles. An id outside that list gives setTrim(null).
            styles = PBEDBController.getInstance().dataFromParentTable(Style.class, vins);
            ArrayList<Trim> trims = PBEDBController.getInstance().dataFromParentTable(Trim.class, styles);
            ArrayList<Trim> ts = PBEDBController.getInstance().loadDataFromTable(Trim.class, "id", style.trimId.toString());
            if (ts.size() > 0) {
                Trim t = ts.get(0);
                setTrim(loadObjectInModelsWithId(trims, t.Id));
            }
            return true;
        }
    }

    /**
     * Rebuilds the full selection from a PBEBaseVINData, mostly by exact name matching, and always
     * reports success.
     */
    private class setVINData extends PBEVINData.VINProcessing<PBEBaseVINData> {
        setVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEBaseVINData... params) {
            PBEBaseVINData vinData = params[0];
            // Unlike the scanned path, the VIN is neither validated nor checked for null here.
            scannedVIN = vinData.VIN;
            SQV = PBEVINController.SQVFromVIN(scannedVIN);
            ArrayList<SquishVin> squishVins = PBEDBController.getInstance().loadDataFromTable(SquishVin.class, "vin", SQV);
            setaCodes(PBEDBController.getInstance().dataFromParentTable(ACode.class, squishVins));
            year = vinData.year;
            makes = PBEDBController.getInstance().loadAllDataOfClass(Make.class);
            // If no make has this name, the previous make remains selected.
            ArrayList<Make> makeArrayList = PBEDBController.getInstance().loadDataFromTable(Make.class, "name", vinData.make);
            if (makeArrayList.size() > 0) {
                make = makeArrayList.get(0);
            }
            loadModelsForYearAndMake();
            // loadObjectInModels returns null when no name matches, so the model can become null
            // here.
            model = loadObjectInModels(models, vinData.model);
            loadStyleTrimsForModels();
            // The trim must come first. A non-null trim makes setTrim reload styles for the model
            // and trim, so the style name is then searched among those narrowed styles.
            setTrim(loadObjectInModels(trims, vinData.trim));
            setStyle(loadObjectInModels(styles, vinData.style));
            // This only refills the list with every style of that name. It does not select one.
            if (styles.size() == 0) {
                styles = PBEDBController.getInstance().loadDataFromTable(Style.class, "name", vinData.style);
            }

            ArrayList<PBEVINData.Transmission> db_transmissions = new ArrayList<>();

            try {
                // The transmission string is split on "|". Only exactly three parts query rows
                // that match name, type and speeds together. A NullPointerException in this lookup
                // leaves db_transmissions empty.
                ArrayList<String> ts = PBEVINData.Transmission.componentsFromString(vinData.transmission);
                if (ts.size() == 3) {
                    HashMap columnData = new HashMap<>();
                    columnData.put("name", ArrayUtility.arrayOf(ts.get(0)));
                    columnData.put("type", ArrayUtility.arrayOf(ts.get(1)));
                    columnData.put("speeds", ArrayUtility.arrayOf(ts.get(2)));
                    ArrayList<DBModel.DBColumn> columns = DBModel.DBColumn.columnsWithNamesValues(columnData);
                    db_transmissions = PBEDBController.getInstance().dataFromTableForColumns(PBEVINData.Transmission.class, columns);
                }
            } catch (NullPointerException ignored) {
            }

            // Matching transmissions first, then the remaining known ones
            ArrayList<PBEVINData.Transmission> ts = new ArrayList<>(db_transmissions);
            if (transmissions != null) {
                for (Transmission t : transmissions) {
                    boolean found = false;
                    for (Transmission t1 : ts) {
                        if (t1.equals(t)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        ts.add(t);
                    }
                }
            }
            transmissions = ts;
            // A transmission is selected only when the string matched a row. If nothing matched,
            // transmission becomes null even though the list keeps the a-code entries.
            transmission = db_transmissions.size() > 0 ? transmissions.get(0) : null;

            // Keeps, in list order, the equipment loaded by setaCodes whose names appear in the
            // input. Empty input leaves the whole a-code equipment list selected.
            if (vinData.equipments.size() > 0) {
                equipments = loadObjectsInModels(equipments, vinData.equipments);
            }
            ArrayList<Fuel> fuels = PBEDBController.getInstance().loadDataFromTable(Fuel.class, "name", vinData.fuel);
            if (fuels.size() > 0) {
                fuel = fuels.get(0);
            }

            // Copies the colours, upholstery and mileage supplied with the data.
            resetNoneVINData(vinData);
            return true;
        }
    }

    /**
     * Sets the year, reloads every make and selects the first. Models are not reloaded, so they
     * stay tied to the old year until a make is set.
     */
    private class setYearVINData extends YearProcessing {
        setYearVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            year = params[0];
            makes = PBEDBController.getInstance().loadAllDataOfClass(Make.class);
            if (makes.size() > 0) {
                make = makes.get(0);
            }
            return true;
        }
    }

    /**
     * Reloads the models for the stored year and the new make, then cascades into the first model.
     * With no models, the previous model stays.
     */
    private class setMakeVINData extends PBEVINData.VINProcessing<PBEVINData.Make> {
        setMakeVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEVINData.Make... params) {
            make = params[0];
            loadModelsForYearAndMake();
            if (models.size() > 0) {
                setModelObject(models.get(0));
            }
            return true;
        }
    }

    /**
     * The model cascade is in setModelObject, which runs on this background thread.
     */
    private class setModelVINData extends PBEVINData.VINProcessing<PBEVINData.Model> {
        setModelVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEVINData.Model... params) {
            setModelObject(params[0]);
            return true;
        }
    }

    /**
     * setTrim narrows the styles to the trim, and the first remaining style is then selected,
     * which reloads the a-codes. With no styles, the style stays unchanged.
     */
    private class setTrimVINData extends PBEVINData.VINProcessing<PBEVINData.Trim> {
        setTrimVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEVINData.Trim... params) {
            setTrim(params[0]);
            if (styles.size() > 0) {
                setStyle(styles.get(0));
            }
            return true;
        }
    }

    private class setStyleVINData extends PBEVINData.VINProcessing<PBEVINData.Style> {
        setStyleVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEVINData.Style... params) {
            setStyle(params[0]);
            return true;
        }
    }

    /**
     * Only assigns the transmission. Nothing else depends on it here.
     */
    private class setTransmissionVINData extends PBEVINData.VINProcessing<PBEVINData.Transmission> {
        setTransmissionVINData(CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected Boolean doInBackground(PBEVINData.Transmission... params) {
            transmission = params[0];
            return true;
        }
    }

    /**
     * Base task that reports to VINProcessingCompleted. Subclasses override doInBackground. The
     * delegate is protected so YearProcessing can call its own callback first.
     */
    private static class VINProcessing<T> extends AsyncTask<T, Integer, Boolean> {
        protected PBEVINData.CompletionDelegate delegate;

        VINProcessing(PBEVINData.CompletionDelegate completionDelegate) {
            delegate = completionDelegate;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (delegate != null) {
                delegate.VINProcessingCompleted(result);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(T... params) {
            return null;
        }
    }

    /**
     * Separate base for VIN decoding. It reports only to VINDecodingCompleted and never to the
     * processing callback.
     */
    private static class VINDecoding<T> extends AsyncTask<T, Integer, Boolean> {
        private PBEVINData.CompletionDelegate delegate;

        VINDecoding(PBEVINData.CompletionDelegate completionDelegate) {
            delegate = completionDelegate;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (delegate != null) {
                delegate.VINDecodingCompleted(result);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Boolean doInBackground(T... params) {
            return null;
        }
    }

    /**
     * Calling super.onPostExecute runs VINProcessing's version, so setYear's delegate gets
     * YearProcessingCompleted and then VINProcessingCompleted with the same result.
     */
    private static class YearProcessing extends PBEVINData.VINProcessing<Integer> {
        YearProcessing(PBEVINData.CompletionDelegate completionDelegate) {
            super(completionDelegate);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (delegate != null) {
                delegate.YearProcessingCompleted(result);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Runs its database queries on the calling thread. With both a model and a trim, styles come
     * from SquishVin links to both. With a trim but no model, styles are the trim's children. A
     * null trim leaves the styles unchanged.
     */
    public void setTrim(Trim trim1) {
        this.trim = trim1;
        if (this.model == null || this.trim == null) {
            if (this.trim != null) {
                styles = PBEDBController.getInstance().dataFromChildTable(Style.class, ArrayUtility.arrayOf(this.trim));
            }
        } else {
            styles = PBEDBController.getInstance().loadDataFromTable(Style.class, ArrayUtility.arrayOf(this.model), SquishVin.class, Trim.class, ArrayUtility.arrayOf(this.trim));
        }
    }

    /**
     * Assigns aCodes directly rather than through setaCodes, so the transmissions and equipment
     * are not refreshed. Without a style or a model, the a-codes stay as they are.
     */
    public void setStyle(Style style1) {
        this.style = style1;
        if (this.style == null || this.model == null) {
            return;
        }
        ArrayList<Object> array = new ArrayList<>();
        array.add(this.model);
        array.add(this.style);
        aCodes = PBEDBController.getInstance().loadDataFromTable(ACode.class, array, PBEVINData.SquishVin.class);
    }

    public void setaCodes(ArrayList<ACode> aCodes1) {
        // The field must be set before the two loads below, because both query with aCodes. If no
        // transmission is found, the previous selection remains.
        aCodes = aCodes1;
        loadAllTransmissions();
        if (transmissions.size() > 0) {
            transmission = transmissions.get(0);
        }
        equipments = PBEDBController.getInstance().loadDataFromTable(Equipment.class, aCodes, PBEVINData.ACodeEquipment.class);
    }

    // Adds the zero-speed transmissions whose type is not yet covered by the a-code transmissions
    private void loadAllTransmissions() {
        // For example, if the a-code transmissions include one of type Automatic, and the
        // zero-speed rows are Automatic and Manual, only the Manual row is appended. ts2 keeps the
        // a-code rows first.
        ArrayList<Transmission> ts = PBEDBController.getInstance().loadDataFromTable(Transmission.class, aCodes, PBEVINData.ACodeTransmission.class);
        ArrayList<Transmission> ts1 = PBEDBController.getInstance().loadDataFromTable(Transmission.class, "speeds", "0");
        ArrayList<Transmission> ts2 = new ArrayList<>(ts);
        for (Transmission t : ts1) {
            boolean found = false;
            for (Transmission s : ts) {
                if (s.type.equals(t.type)) {
                    found = true;
                    break;
                }
            }
            if (!found && !ts2.contains(t)) {
                ts2.add(t);
            }
        }
        transmissions = ts2;
    }

    /**
     * The first trim is assigned directly, not through setTrim, so the styles stay unnarrowed for
     * the whole model. A null model still reloads styles and trims but keeps the old a-codes.
     */
    private void setModelObject(Model model1) {
        model = model1;
        loadStyleTrimsForModels();
        if (trims.size() > 0) {
            trim = trims.get(0);
        }
        if (model == null) {
            return;
        }
        setaCodes(PBEDBController.getInstance().loadDataFromTable(ACode.class, ArrayUtility.arrayOf(model), SquishVin.class));
    }

    private void loadModelsForYearAndMake() {
        // Filters models by year and by the make. The make filter has no column name, so
        // PBEDBController resolves how the make applies.
        DBModel.DBColumn column1 = new DBModel.DBColumn("year", ArrayUtility.arrayOf(year));
        DBModel.DBColumn column2 = new DBModel.DBColumn(null, ArrayUtility.arrayOf(make));
        ArrayList<DBModel.DBColumn> columns = new ArrayList<>();
        columns.add(column1);
        columns.add(column2);
        models = PBEDBController.getInstance().dataFromTableForColumns(Model.class, columns);
    }

    private void loadStyleTrimsForModels() {
        // Styles reach the model through SquishVin links, and trims are the parent rows of those
        // styles. That is why styles must load first.
        styles = PBEDBController.getInstance().loadDataFromTable(Style.class, ArrayUtility.arrayOf(model), PBEVINData.SquishVin.class);
        trims = PBEDBController.getInstance().dataFromParentTable(Trim.class, styles);
    }

    /**
     * Returns the first element whose name equals the given name, or null. A null name or a null
     * element raises a NullPointerException, which is caught, so a null name always gives null.
     */
    private <N extends NameModel> N loadObjectInModels(ArrayList<N> array, String name) {
        for (N o : array) {
            try {
                if (name.equals(o.name)) {
                    return o;
                }
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    /**
     * Id matching works like the name search. A null Id returns null at once, without scanning the
     * list.
     */
    private <N extends NameModel> N loadObjectInModelsWithId(ArrayList<N> array, Integer Id) {
        if (Id == null) {
            return null;
        }
        for (N o : array) {
            try {
                if (Id.equals(o.Id)) {
                    return o;
                }
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    /**
     * The result follows the order of array, not of names. A null array gives an empty list, and
     * so does a null names list, because each element's NullPointerException is swallowed.
     */
    private <N extends NameModel> ArrayList<N> loadObjectsInModels(ArrayList<N> array, ArrayList<String> names) {
        ArrayList<N> objects = new ArrayList<>();
        if (array != null) {
            for (N o : array) {
                try {
                    if (names.contains(o.name)) {
                        objects.add(o);
                    }
                } catch (NullPointerException ignored) {
                }
            }
        }
        return objects;
    }

    /**
     * Dispatches on the runtime type. Fuel, Equipment, ACode and Year values start no task, so no
     * callback fires for them.
     */
    public <M extends NameModel> void setObject(M object, CompletionDelegate completionDelegate) {
        if (object instanceof Make) {
            new PBEVINData.setMakeVINData(completionDelegate).execute((Make)object);
        } else if (object instanceof Model) {
            new PBEVINData.setModelVINData(completionDelegate).execute((Model)object);
        } else if (object instanceof Trim) {
            new PBEVINData.setTrimVINData(completionDelegate).execute((Trim)object);
        } else if (object instanceof Style) {
            new PBEVINData.setStyleVINData(completionDelegate).execute((Style)object);
        } else if (object instanceof Transmission) {
            new PBEVINData.setTransmissionVINData(completionDelegate).execute((Transmission)object);
        }
    }

    /**
     * row must not be negative. A row at or past the end of the list, or a section without a list
     * (YEAR, colours, mileage, equipment), does nothing and triggers no callback.
     */
    public void setObjectForType(VIN_SECTIONS section, int row, CompletionDelegate completionDelegate) {
        NameModel object = null;
        switch (section) {
            case MAKE:
                if (row < makes.size()) {
                    object = makes.get(row);
                }
                break;
            case MODEL:
                if (row < models.size()) {
                    object = models.get(row);
                }
                break;
            case TRIM:
                if (row < trims.size()) {
                    object = trims.get(row);
                }
                break;
            case STYLE:
                if (row < styles.size()) {
                    object = styles.get(row);
                }
                break;
            case TRANSMISSION:
                if (row < transmissions.size()) {
                    object = transmissions.get(row);
                }
                break;
        }
        if (object != null) {
            setObject(object, completionDelegate);
        }
    }

    /**
     * Only the one selection is nulled. The candidate lists and the downstream selections keep
     * their values.
     */
    public void clearObjectForType(VIN_SECTIONS section) {
        switch (section) {
            case MAKE:
                make = null;
                break;
            case MODEL:
                model = null;
                break;
            case TRIM:
                trim = null;
                break;
            case STYLE:
                style = null;
                break;
            case TRANSMISSION:
                transmission = null;
                break;
        }
    }

    public NameModel objectForType(VIN_SECTIONS section) {
        switch (section) {
            case MAKE:
                return make;
            case MODEL:
                return model;
            case TRIM:
                return trim;
            case STYLE:
                return style;
            case TRANSMISSION:
                return transmission;
            default:
                return null;
        }
    }

    /**
     * Builds a VIN_SECTION_OPTIONS mask by recursion. TRIM is 16, MODEL is 8|16 = 24, MAKE is 4|24
     * = 28 and YEAR is 2|28 = 30. Every other section, NONE included, gives 28|1 = 29. The STYLE
     * bit (32) is never set in any result.
     */
    public static int optionsForType(VIN_SECTIONS section) {
        switch (section) {
            case MAKE:
                return PBEVINData.VIN_SECTION_OPTIONS.MAKE.intValue() | optionsForType(VIN_SECTIONS.MODEL);
            case MODEL:
                return PBEVINData.VIN_SECTION_OPTIONS.MODEL.intValue() | PBEVINData.VIN_SECTION_OPTIONS.TRIM.intValue();
            case TRIM:
                return PBEVINData.VIN_SECTION_OPTIONS.TRIM.intValue();
            case YEAR:
                return PBEVINData.VIN_SECTION_OPTIONS.YEAR.intValue() | optionsForType(VIN_SECTIONS.MAKE);
            default:
                return optionsForType(VIN_SECTIONS.MAKE) | PBEVINData.VIN_SECTION_OPTIONS.NONE.intValue();
        }
    }

    /**
     * Other sections are ignored, and mileage cannot be set here.
     */
    public void setVehcileDetailsString(String value, VIN_SECTIONS section) {
        switch (section) {
            case EXCOLOR:
                exteriorColor = value;
                break;
            case INCOLOR:
                interiorColor = value;
                break;
            case UPHOLSTERY:
                upholstery = value;
                break;
        }
    }

    /**
     * Clears everything that depends on a model, but keeps the model, make, selected transmission
     * and fuel.
     */
    public void resetForNoModel() {
        aCodes = new ArrayList<>();
        style = null;
        trim = null;
        transmissions = new ArrayList<>();
        equipments = new ArrayList<>();
        styles = new ArrayList<>();
        trims = new ArrayList<>();
    }

    /**
     * The make list, the selected transmission and the vehicle details are not cleared here.
     */
    public void resetForNoVIN() {
        // The VIN-level fields are cleared before resetForNoModel empties the model-dependent
        // lists. fuel also keeps its value.
        scannedVIN = null;
        vin = null;
        SQV = null;
        year = 0;
        model = null;
        models = new ArrayList<>();
        make = null;
        resetForNoModel();
    }

    /**
     * Copies exactly five details from the bundle.
     */
    private void resetNoneVINData(PBEBaseVINData vinData) {
        exteriorColor = vinData.exteriorColor;
        interiorColor = vinData.interiorColor;
        upholstery = vinData.upholstery;
        Mileage = vinData.mileage;
        MileageUnit = vinData.mileageUnit;
    }

    /**
     * Names come in the same order as equipments, and an equipment with no name adds a null.
     */
    public ArrayList<String> equipmentNames() {
        ArrayList<String> equipmentArrayList = new ArrayList<>();
        for (Equipment equipment : equipments) {
            equipmentArrayList.add(equipment.name);
        }
        return equipmentArrayList;
    }

    /**
     * Builds a new list on each call, so a caller can change its copy without affecting others.
     * InteriorColors returns the same entries.
     */
    public static ArrayList<String> ExteriorColors() {
        ArrayList<String> colors = new ArrayList<>();
        colors.add("Beige");
        colors.add("Black");
        colors.add("Blue");
        colors.add("Brown");
        colors.add("Burgundy");
        colors.add("Gold");
        colors.add("Green");
        colors.add("Grey");
        colors.add("Maroon");
        colors.add("Orange");
        colors.add("Pink");
        colors.add("Purple");
        colors.add("Red");
        colors.add("Silver");
        colors.add("Tan");
        colors.add("White");
        colors.add("Yellow");
        return colors;
    }

    public static ArrayList<String> InteriorColors() {
        ArrayList<String> colors = new ArrayList<>();
        colors.add("Beige");
        colors.add("Black");
        colors.add("Blue");
        colors.add("Brown");
        colors.add("Burgundy");
        colors.add("Gold");
        colors.add("Green");
        colors.add("Grey");
        colors.add("Maroon");
        colors.add("Orange");
        colors.add("Pink");
        colors.add("Purple");
        colors.add("Red");
        colors.add("Silver");
        colors.add("Tan");
        colors.add("White");
        colors.add("Yellow");
        return colors;
    }

    /**
     * A fresh list on every call, in this fixed order.
     */
    public static ArrayList<String> UpholsteryTypes() {
        ArrayList<String> upholstery = new ArrayList<>();
        upholstery.add("Leather");
        upholstery.add("Cloth");
        upholstery.add("Vinyl");
        return upholstery;
    }

    /**
     * Each pair holds a title and its short form. Kilometres use KM_STR for both.
     */
    public static PBEPairArray odometerTitles() {
        PBEPairArray odometerArray = new PBEPairArray();
        odometerArray.addPair(PBEConstants.Miles_STR(), PBEConstants.Miles_ABR_STR());
        odometerArray.addPair(PBEConstants.KM_STR(), PBEConstants.KM_STR());
        return odometerArray;
    }


    /**
     * The static block runs when the class is first initialised, registering it with BaseModel
     * before its rows are loaded.
     */
    public static class Make extends NameModel {
        static {
            BaseModel.Register(Make.class);
        }
    }

    /**
     * Gson fills makeId from the "make_id" field and year from "year".
     */
    public static class Model extends NameModel {
        @SerializedName("make_id")
        public Integer makeId;
        public Integer year;

        static {
            BaseModel.Register(Model.class);
        }
    }

    /**
     * Static interface methods are not inherited, so the interface versions return null, and
     * callers use the same-named statics that Trim, Style and Transmission declare themselves.
     * Only combinedComponents is an instance contract.
     */
    public interface ComponetsModel<M extends PBEVINData.NameModel> {
        public static <M extends PBEVINData.NameModel> M instanceFromString(String String) {
            return null;
        }

        public static ArrayList<String> componentsFromString(String string) {
            return null;
        }

        public String combinedComponents();
    }

    public static class Trim extends PBEVINData.NameModel implements ComponetsModel<PBEVINData.Trim> {
        static {
            BaseModel.Register(Trim.class);
        }

        /**
         * Takes the first ":"-separated part as the name. For "A:B", the trim is named "A".
         */
        public static Trim instanceFromString(String String) {
            Trim trim = new Trim();
            ArrayList<String> strings = componentsFromString(String);
            if (strings.size() > 0) {
                trim.name = strings.get(0);
            }
            return trim;
        }

        public static ArrayList<String> componentsFromString(String string) {
            return StringUtility.safeSplit(string, ":");
        }

        @Override
        public String combinedComponents() {
            return name;
        }
    }

    public static class Style extends PBEVINData.NameModel implements ComponetsModel<PBEVINData.Style> {
        @SerializedName("trim_id")
        public Integer trimId;

        static {
            BaseModel.Register(Style.class);
        }

        /**
         * Takes the second ":"-separated part. For "A:B", the style is named "B". With fewer than
         * two parts the name stays null.
         */
        public static Style instanceFromString(String string) {
            Style style = new Style();
            ArrayList<String> strings = componentsFromString(string);
            if (strings.size() > 1) {
                style.name = strings.get(1);
            }
            return style;
        }

        public static ArrayList<String> componentsFromString(String string) {
            return StringUtility.safeSplit(string, ":");
        }

        @Override
        public String combinedComponents() {
            return name;
        }
    }

    /**
     * Link row that ties the squished VIN key to model, a-code, style and fuel ids. The decoding
     * paths use it as the parent or bridge table.
     */
    public static class SquishVin extends PBEVINData.PBEDBModel {
        public String vin;
        @SerializedName("model_id")
        public Integer modelId;
        @SerializedName("a_code_id")
        public Integer aCodeId;
        @SerializedName("style_id")
        public Integer styleId;
        @SerializedName("fuel_id")
        public Integer fuelId;

        static {
            BaseModel.Register(SquishVin.class);
        }
    }

    public static class Fuel extends PBEVINData.NameModel {
        public String abbreviation;

        static {
            BaseModel.Register(Fuel.class);
        }
    }

    public static class Equipment extends PBEVINData.NameModel {
        static {
            BaseModel.Register(Equipment.class);
        }
    }

    public static class Transmission extends PBEVINData.NameModel implements ComponetsModel<PBEVINData.Transmission> {
        public String type;
        public Integer speeds;

        static {
            BaseModel.Register(Transmission.class);
        }

        /**
         * Fills the fields only when there are exactly three "|" parts. A non-numeric third part
         * makes Integer.parseInt throw NumberFormatException.
         */
        public static Transmission instanceFromString(String string) {
            ArrayList<String> strings = componentsFromString(string);
            Transmission transmission = new PBEVINData.Transmission();
            if (strings.size() == 3) {
                transmission.name = strings.get(0);
                transmission.type = strings.get(1);
                transmission.speeds = Integer.parseInt(strings.get(2));
            }
            return transmission;
        }

        public static ArrayList<String> componentsFromString(String string) {
            return StringUtility.safeSplit(string, "\\|");
        }

        /**
         * Joins the fields with "|" so instanceFromString can split them again. For name A, type B
         * and 6 speeds, it gives "A|B|6". A null field is written as "null".
         */
        @Override
        public String combinedComponents() {
            return String.format("%s|%s|%s", name, type, speeds);
        }
    }

    /**
     * dtLastUpdated has no public modifier and is filled from "dt_last_updated".
     */
    public static class VindecodeUpdateInfo extends PBEVINData.PBEDBModel {
        public Integer year;
        @SerializedName("dt_last_updated")
        Integer dtLastUpdated;

        static {
            BaseModel.Register(VindecodeUpdateInfo.class);
        }
    }

    public static class ACode extends PBEVINData.NameModel {
        static {
            BaseModel.Register(ACode.class);
        }
    }

    /**
     * Join table. setaCodes uses it to load the equipment for the current a-codes.
     */
    public static class ACodeEquipment extends DBModel.DBStaticModel {
        @SerializedName("equipment_id")
        public Integer equipmentId;
        @SerializedName("a_code_id")
        public Integer aCodeId;

        static {
            BaseModel.Register(ACodeEquipment.class);
        }
    }

    /**
     * Join table. loadAllTransmissions uses it to load the transmissions for the current a-codes.
     */
    public static class ACodeTransmission extends DBModel.DBStaticModel {
        @SerializedName("transmission_id")
        public Integer transmissionId;
        @SerializedName("a_code_id")
        public Integer aCodeId;

        static {
            BaseModel.Register(ACodeTransmission.class);
        }
    }

    /**
     * Common base for every row matched by name, as in loadObjectInModels, loadObjectsInModels and
     * setObject.
     */
    public static class NameModel extends PBEVINData.PBEDBModel {
        public String name;

        public String getName() {
            return name;
        }
    }

    public static class PBEDBModel extends DBModel.DBStaticPrimaryModel {
    }

    /**
     * Passes every lookup straight to the parent loader, with no behaviour of its own.
     */
    public static class VINClassLoader extends ClassLoader {
        public VINClassLoader(ClassLoader classLoader) {
            super(classLoader);
        }

        @Override
        public Class<?> loadClass(String className) throws ClassNotFoundException {
            return super.loadClass(className);
        }
    }
}
