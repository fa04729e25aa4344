/*
 * Holds store-wide lookup data for appraisals and inventory: store details, disclosure questions,
 * blank inspection templates, photo tags, code-name pair lists, auction times and store feature
 * flags. Most fields are only read through getters. setStorePhotoTagDefinitions_Required,
 * SetAuctionLengths and setStoreFeaturesObject derive InteriorTypeNames,
 * StorePhotoTagDefinitions_Required, AuctionLengthsArray and storeFeaturesObject from the other
 * fields. Those three must run after their source fields are filled and before methods that read
 * their results, such as titlesForAuctionLengthOfType, blueSaleLightIsEnabled and
 * isReserveRequired.
 */
package com.branotor.branotor.model.appraisallookups;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.InteriorInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionOptionalExtraChoice;
import com.branotor.branotor.model.vehicle.DisclosureQuestionDefaultValueOverride;
import com.branotor.branotor.model.vehicle.PBEQuestion.DisclosureQuestion;

import java.util.ArrayList;

public class CachedAppraisalLookups extends PBEModel
{
    private String CountryCode, DealDeskPhoneNumber;
    private StoreDefinitions StoreDefinition;
    private ArrayList<ExteriorInspectionType> StorePhotoTagDefinitions_Required;
    private ArrayList<DisclosureQuestion> StoreDisclosureQuestions, StoreDisclosureQuestionsInventory;
    private ArrayList<ExteriorInspectionSection> BlankExteriorInspection;
    private ArrayList<DecodeEquipmentCategoryData> EquipmentCategoryDefinitions;
    /**
     * In InteriorTypeNames and MechanicalConditionTypeNames the first item is matched against
     * inspection types or options and the second is the name returned; in RequiredFieldsForLaunch
     * the second is parsed as a boolean.
     */
    private ArrayList<PBEPair<String,String>> StorePhotoTags_Required, StorePhotoTags_VisualInspection, StorePhotoTags_Optional, Locations, RequiredFieldsForLaunch, ExteriorSubTypeNames, MechanicalTypeNames, MechanicalConditionTypeNames, InteriorTypeNames;
    private ArrayList<DisclosureQuestionDefaultValueOverride> DisclosureQuestionDefaultValueOverride;
    private ArrayList<InteriorInspectionDetail> BlankInteriorInspection;
    private ArrayList<MechanicalInspectionDetail> BlankMechanicalInspection;
    private ArrayList<PBEPair<String,ArrayList<String>>> MechanicalTypesAndConditions, MyBuyGroups;
    private ArrayList<PBEPair<String, Boolean>> StoreFeatures;
    /**
     * Each pair is a title and an integer value; SetAuctionLengths regroups these three lists by
     * auction type.
     */
    private ArrayList<PBEPair<String, Integer>> AppraisalLiveNetAuctionTimes, InventoryLiveNetAuctionTimes, InventoryMarketplaceAuctionTimes;
    private PBEPairArray<AuctionEnums.AUCTION_TYPE, PBEPairArray<String, Integer>> AuctionLengthsArray;
    private boolean IsPremiumAuctionAllowed, IsUpsellQuestionsRequired;
    private StoreFeaturesObject storeFeaturesObject;

    /// Country codes that use miles; all others use kilometers
    public ArrayList<String> mileMileageCountryCodes()
    {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("USA");
        codes.add("MX");
        return codes;
    }

    /// The default mileage type for the current country type
    public String defaultMileageUnit()
    {
        // ArrayList.contains uses equals, so matching is case-sensitive: "USA" gives miles, while
        // "usa", "CA" or a null CountryCode give kilometers.
        if(this.mileMileageCountryCodes().contains(CountryCode))
            return PBEConstants.Miles_STR();
        else
            return PBEConstants.KM_STR();
    }
    public String getCountryCode()
    {
        return CountryCode;
    }

    public String getDealDeskPhoneNumber()
    {
        return DealDeskPhoneNumber;
    }

    public StoreDefinitions getStoreDefinition()
    {
        return StoreDefinition;
    }

    public ArrayList<ExteriorInspectionType> getStorePhotoTagDefinitions_Required()
    {
        return this.StorePhotoTagDefinitions_Required;
    }
    public void setStorePhotoTagDefinitions_Required()
    {
        ArrayList<ExteriorInspectionType.ExteriorInspectionSubType> extInspectionSubTypes = new ArrayList<>();
        ArrayList<PBEPair<String,String>> interiorTypeNames = new ArrayList<>();

        // Keeps only the interior names whose code matches a blank interior inspection type, in
        // BlankInteriorInspection order; a type listed twice there adds its pair twice.
        for(int i = 0; i < this.BlankInteriorInspection.size(); i++) {
            InteriorInspectionDetail interior = this.BlankInteriorInspection.get(i);
            for(PBEPair<String,String> type: this.InteriorTypeNames) {
                if(type.getFirst().equals(interior.getType())) {
                    interiorTypeNames.add(type);
                }
            }
        }

        // InteriorTypeNames is replaced by the filtered list, so getInteriorTypeNames afterwards
        // returns only matched names.
        this.InteriorTypeNames = interiorTypeNames;

        for (PBEPair<String, String> typeName : InteriorTypeNames)
        {
            ExteriorInspectionType.ExteriorInspectionSubType extInspSubType = new ExteriorInspectionType.ExteriorInspectionSubType();
            extInspSubType.setExteriorInspectionSubSectionType(typeName.getFirst());
            extInspSubType.setExteriorInspectionSubSectionTypeName(typeName.getSecond());

            // A tag matches when its text equals the type code with underscores turned into
            // spaces, so code Front_Seat matches tag Front Seat; if several match, the last one
            // wins, and a non-numeric tag id makes Integer.parseInt throw NumberFormatException.
            for(PBEPair<String,String> tag: this.StorePhotoTags_Optional) {
                if (tag.getSecond().equals(typeName.getFirst().replace("_"," "))) {
                    extInspSubType.setPhotoTagTypeId(Integer.parseInt(tag.getFirst()));
                    extInspSubType.setTagName(tag.getSecond());
                }
            }
            extInspectionSubTypes.add(extInspSubType);
        }

        // All sub-sections are gathered under one Interior section with photo tag id 37.
        ExteriorInspectionType extInspectionType = new ExteriorInspectionType();
        extInspectionType.setExteriorInspectionSectionType(InteriorTagName());
        extInspectionType.setExteriorInspectionSectionTypeName(InteriorTagName());
        extInspectionType.setPhotoTagTypeId(37);
        extInspectionType.setTagName(InteriorTagName());
        extInspectionType.setExteriorInspectionSubSections(extInspectionSubTypes);

        // The section is appended to the existing list, not to a copy, so
        // StorePhotoTagDefinitions_Required must already be non-null, and each call adds one more
        // Interior entry.
        ArrayList<ExteriorInspectionType> returnValues = this.StorePhotoTagDefinitions_Required;
        returnValues.add(extInspectionType);

        this.StorePhotoTagDefinitions_Required = returnValues;
    }
    public ArrayList<DecodeEquipmentCategoryData> getEquipmentCategoryDefinitions()
    {
        return EquipmentCategoryDefinitions;
    }

    public ArrayList<DisclosureQuestion> getStoreDisclosureQuestions()
    {
        return StoreDisclosureQuestions;
    }

    public ArrayList<DisclosureQuestion> getStoreDisclosureQuestionsInventory()
    {
        return StoreDisclosureQuestionsInventory;
    }

    public ArrayList<DisclosureQuestionDefaultValueOverride> getDisclosureQuestionDefaultValueOverride() { return  DisclosureQuestionDefaultValueOverride; }

    public ArrayList<ExteriorInspectionSection> getBlankExteriorInspection()
    {
        return this.BlankExteriorInspection;
    }

    public ArrayList<InteriorInspectionDetail> getBlankInteriorInspection()
    {
        return BlankInteriorInspection;
    }

    public ArrayList<MechanicalInspectionDetail> getBlankMechanicalInspection()
    {
        return this.BlankMechanicalInspection;
    }

    public ArrayList<PBEPair<String, String>> getMechanicalTypeNames()
    {
        return MechanicalTypeNames;
    }

    public ArrayList<PBEPair<String, String>> getMechanicalConditionTypeNames()
    {
        return MechanicalConditionTypeNames;
    }

    public ArrayList<PBEPair<String, String>> getInteriorTypeNames()
    {
        return InteriorTypeNames;
    }

    public ArrayList<PBEPair<String, ArrayList<String>>> getMechanicalTypesAndConditions()
    {
        return MechanicalTypesAndConditions;
    }

    public ArrayList<PBEPair<String,ArrayList<String>>> getMyBuyGroups() { return MyBuyGroups; }

    /**
     * Linear search of StoreDisclosureQuestions by QuestionId; returns the first match, or null
     * when no question has that id.
     */
    public DisclosureQuestion QuestionForID(long id)
    {
        for(DisclosureQuestion q:this.getStoreDisclosureQuestions())
            if(q.QuestionId == id)
                return q;
        return null;
    }

    /**
     * Fixed names that titlesForTireConditions compares case-insensitively against mechanical
     * inspection types and control groups.
     */
    public static String TiresName()
    {
        return "Tires";
    }

    public static String TireConditionName()
    {
        return "TireConditon";
    }

    public static String OverallConditionName()
    {
        return "Overall Condition";
    }

    /**
     * Each call builds a new list, so callers may change it without affecting later calls.
     */
    public static ArrayList<String> InteriorStatesTypes()
    {
        ArrayList<String> conditionNames = new ArrayList<>();
        conditionNames.add("Clean");
        conditionNames.add("Stained");
        conditionNames.add("Minor repair");
        conditionNames.add("Major repair");
        conditionNames.add("Other");
        return conditionNames;
    }

    public static ArrayList<String> ExteriorStateTypes()
    {
        ArrayList<String> conditionNames = new ArrayList<>();
        conditionNames.add("Clean");
        conditionNames.add("Lot repair");
        conditionNames.add("Body shop repair");
        return conditionNames;
    }

    public static ArrayList<String> ExteriorDamageTypes()
    {
        ArrayList<String> conditionNames = new ArrayList<>();
        conditionNames.add("Chip");
        conditionNames.add("Dent");
        conditionNames.add("Scratch");
        conditionNames.add("Rust");
        conditionNames.add("Other");
        return conditionNames;
    }

    public static String InteriorTagName()
    {
        return "Interior";
    }

    public static String OdometerTagNames()
    {
        return "Odometer";
    }

    /**
     * Rebuilds AuctionLengthsArray from the three auction time lists, keeping each list's order,
     * with appraisal times keyed by APPRAISALS, inventory LiveNet times by LIVENET and marketplace
     * times by MARKETPLACE; each source list must be non-null.
     */
    public void SetAuctionLengths()
    {
        PBEPairArray<AuctionEnums.AUCTION_TYPE, PBEPairArray<String, Integer>> auctionArray = new PBEPairArray<>();
        PBEPairArray<String, Integer> appraisalsArray = new PBEPairArray<>();
        PBEPairArray<String, Integer> liveNetArray = new PBEPairArray<>();
        PBEPairArray<String, Integer> markeplaceArray = new PBEPairArray<>();

        for (PBEPair<String, Integer> pair : this.AppraisalLiveNetAuctionTimes)
        {
            appraisalsArray.addPair(pair.getFirst(), pair.getSecond());
        }

        for (PBEPair<String, Integer> pair : this.InventoryLiveNetAuctionTimes)
        {
            liveNetArray.addPair(pair.getFirst(), pair.getSecond());
        }

        for (PBEPair<String, Integer> pair : this.InventoryMarketplaceAuctionTimes)
        {
            markeplaceArray.addPair(pair.getFirst(), pair.getSecond());
        }

        auctionArray.addPair(AuctionEnums.AUCTION_TYPE.APPRAISALS, appraisalsArray);
        auctionArray.addPair(AuctionEnums.AUCTION_TYPE.LIVENET, liveNetArray);
        auctionArray.addPair(AuctionEnums.AUCTION_TYPE.MARKETPLACE, markeplaceArray);

        this.AuctionLengthsArray = auctionArray;
    }

    public PBEPairArray<AuctionEnums.AUCTION_TYPE, PBEPairArray<String, Integer>> getAuctionLengthsArray()
    {
        return AuctionLengthsArray;
    }

    /**
     * Looks up the title-to-value pairs for one auction type and returns their keys;
     * AuctionLengthsArray is null until SetAuctionLengths runs, so calling this earlier throws
     * NullPointerException.
     */
    public ArrayList<String> titlesForAuctionLengthOfType(AuctionEnums.AUCTION_TYPE auctionType)
    {
        PBEPairArray<String, Integer> pairArray = this.AuctionLengthsArray.objectForKey(auctionType);
        return pairArray.allKeys();
    }

    /**
     * Finds the first Tires entry in the blank mechanical inspection that has an Overall Condition
     * choice group, then returns the display names from MechanicalConditionTypeNames whose code
     * appears in that choice's options, in MechanicalConditionTypeNames order.
     */
    public ArrayList<String> titlesForTireConditions()
    {
        ArrayList<String> pairArray = new ArrayList<>();

        for (MechanicalInspectionDetail i : this.getBlankMechanicalInspection())
        {
            if (i != null)
            {
                if (i.getType().equalsIgnoreCase(TiresName()))
                {
                    for (MechanicalInspectionOptionalExtraChoice c : i.getOptionalExtraChoices())
                    {
                        if (c.getControlGroup().equalsIgnoreCase(OverallConditionName()))
                        {
                            // At this point, we have the location where the tire condition values are.
                            // The 'options' array contains their mapped types
                            for (PBEPair<String, String> pair : this.MechanicalConditionTypeNames)
                            {
                                if (c.getOptions().contains(pair.getFirst()))
                                {
                                    pairArray.add(pair.getSecond());
                                }
                            }
                            // Returns as soon as the first Overall Condition group is handled,
                            // giving an empty list if none of its options has a name; the null
                            // below means no such group exists.
                            return pairArray;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns Boolean.valueOf of the TireCondition entry's value, so "true" in any case gives TRUE
     * and any other text gives FALSE; null means RequiredFieldsForLaunch has no TireCondition
     * entry, a third state that callers must handle before unboxing.
     */
    public Boolean tireConditionRequired()
    {
        for (PBEPair<String, String> pair : this.RequiredFieldsForLaunch)
        {
            if (pair.getFirst().equalsIgnoreCase("TireCondition"))
            {
                return Boolean.valueOf(pair.getSecond());
            }
        }
        return null;
    }

    public ArrayList<PBEPair<String, String>> getLocations()
    {
        return Locations;
    }

    public boolean IsPremiumAuctionAllowed()
    {
        return IsPremiumAuctionAllowed;
    }

    public boolean IsUpsellQuestionsRequired()
    {
        return IsUpsellQuestionsRequired;
    }

    /**
     * Builds a fresh StoreFeaturesObject from the StoreFeatures pairs and replaces the previous
     * one; blueSaleLightIsEnabled and isReserveRequired read it, so this must run first.
     */
    public void setStoreFeaturesObject()
    {
        StoreFeaturesObject obj = new StoreFeaturesObject();
        obj.setValuesWithPairs(this.StoreFeatures);
        this.storeFeaturesObject = obj;
    }

    public StoreFeaturesObject getStoreFeaturesObject() {
        return storeFeaturesObject;
    }

    /// Keys of the store features
    public static String StoreFeatureCurrencyKey(){        return "Can Change Currency on Launch";    }
    /**
     * These key texts are the titles that StoreFeaturesObject gives its feature entries;
     * StoreFeatureBlueLightKey and StoreFeatureSaleLightEnabledBlueKey return the same text, and
     * only the latter is used there.
     */
    public static String StoreFeatureScheduledAuctionsKey(){    return "Scheduled Auctions";    }
    public static String StoreFeatureAppraisalKey(){        return "Keep Appraisal For Lot";    }
    public static String StoreFeaturePremiumAuctionKey(){        return "Premium Auctions";    }
    public static String StoreFeatureUpsellKey(){    return "Upsell Questions";    }
    public static String StoreFeatureBlueLightKey(){    return "Sale Lights : Blue Light is Enabled";    }
    public static String StoreFeatureSaleLightEnabledBlueKey(){return "Sale Lights : Blue Light is Enabled";}

    /**********************************************
     // MARK - Backed Store Features
     **********************************************/

    public boolean blueSaleLightIsEnabled()
    {
        // Reads the status of the entry titled with StoreFeatureSaleLightEnabledBlueKey; throws
        // NullPointerException if setStoreFeaturesObject has not run.
        return this.storeFeaturesObject.SaleLightsBlueLightIsEnabled.status;
    }

    public boolean isReserveRequired()
    {
        return this.storeFeaturesObject.RequireReserveForInventoryUnits.status;
    }


}
