/*
 * Holds one vehicle's appraisal data and works out whether each step of launching it to auction is
 * done. Setup comes first: loadDisclosures builds a working copy of the store's disclosure
 * questions with this vehicle's answers, and the produce*FromCAL methods fill in blank inspection
 * entries from the cached lookups on the logged-in user. Each has*Completed check then reads that
 * state, and isReadyForLaunchAuction combines them. The other methods build display text (title,
 * bid, expiry) and report whether the vehicle counts as an inventory item or an appraisal.
 */
package com.branotor.branotor.model.vehicle;

import android.text.SpannableStringBuilder;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.model.AuctionEnums;
import com.branotor.branotor.model.appraisallookups.CachedAppraisalLookups;
import com.branotor.branotor.model.auction.AuctionDetail;
import com.branotor.branotor.model.auction.BidSummaryData;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.InspectionDetail;
import com.branotor.branotor.model.inspection.InteriorInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionDetail;
import com.branotor.branotor.model.inspection.MechanicalInspectionOptionalExtraChoice;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.utility.DateUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.NumberUtility;
import com.branotor.branotor.utility.StringFormatting;
import com.branotor.branotor.utility.StringObject;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields with capitalised names hold vehicle data, while the transient ones are worked out on the
 * device and never set by any setter.
 */
public class Vehicle extends BaseVehicle {
   private AuctionDetail AuctionDetails;

   private Customer Customer;
   private ArrayList<PBEQuestion.DisclosureQuestion>Disclosures = new ArrayList<>();
   private ArrayList<ExteriorInspectionSection>ExteriorInspection = new ArrayList<>();
   private ArrayList<InteriorInspectionDetail>InteriorInspection = new ArrayList<>();
   private ArrayList<MechanicalInspectionDetail>MechanicalInspection = new ArrayList<>();
   private ArrayList<VehiclePhoto>VehiclePhotos = new ArrayList<>();
   private Details Details = new Details();
   private BidSummaryData BidSummaryData;
   private String MobileGuid;
   private String WBOSLink;
   private boolean WasVehicleEverOnAuction;
   private String CarproofLink;
   private boolean IsAppraisalStepsComplete;
   private boolean CanBeMadeNew;
   private boolean IsVehicleOnAuction;
   private ArrayList<PBEPair<String,String>>ThirdPartyVehicleReports;
   /**
    * Set only by produceInteriorMechanicalDetailsFromCAL, and false until it runs, so
    * hasMechanicalInspectionCompleted stays false until then.
    */
   private transient boolean hasMechanicalInspection;
   /**
    * Set only by produceInteriorInspectionDetailsFromCAL, and false until it runs.
    */
   private transient boolean hasInteriorInspection;
   /**
    * Set only by produceExteriorInspectionDetailsFromCAL; hasExteriorInspectionCompleted reads
    * VehiclePhotos instead of this flag.
    */
   private transient boolean hasExteriorInspection;

   static{
       // Registers this class with the base model's Register call when the class is first loaded.
       Register(Vehicle.class);
   }

   //Extra
   private transient ArrayList<PBEQuestion.DisclosureQuestion>storeVehicleDisclosures;

    public AuctionDetail getAuctionDetails() {
        return AuctionDetails;
    }

    public BidSummaryData getBidSummaryData() {
        return BidSummaryData;
    }

   public String getCarproofLink() {
      return CarproofLink;
   }

   public String getMobileGuid() {
      return MobileGuid;
   }

   public void setMobileGuid(String mobileGuid) {
      MobileGuid = mobileGuid;
   }

   public Customer getCustomer() {
      return Customer;
   }

   public void setCustomer( Customer customer) {
      Customer = customer;
   }
   
   public Details getDetails() {
      return Details;
   }

   public void setDetails( Details details) {
      Details = details;
   }

   public ArrayList<PBEQuestion.DisclosureQuestion> getDisclosures() {
      return Disclosures;
   }

   public void setDisclosures(ArrayList<PBEQuestion.DisclosureQuestion> disclosures) {
      Disclosures = disclosures;
   }

    public ArrayList<ExteriorInspectionSection> getExteriorInspection() {
        return ExteriorInspection;
    }

    public void setExteriorInspection(ArrayList<ExteriorInspectionSection> exteriorInspection) {
        ExteriorInspection = exteriorInspection;
    }

    public ArrayList<InteriorInspectionDetail> getInteriorInspection() {
        return InteriorInspection;
    }

    public void setInteriorInspection(ArrayList<InteriorInspectionDetail> interiorInspection) {
        InteriorInspection = interiorInspection;
    }

    public ArrayList<MechanicalInspectionDetail> getMechanicalInspection() {
        return MechanicalInspection;
    }

    public void setMechanicalInspection(ArrayList<MechanicalInspectionDetail> mechanicalInspection) {
        MechanicalInspection = mechanicalInspection;
    }

    public ArrayList<VehiclePhoto> getVehiclePhotos() {
        return VehiclePhotos;
    }

    public boolean isAppraisalStepsComplete() {
        return IsAppraisalStepsComplete;
    }

    public boolean IsVehicleOnAuction() {
        return IsVehicleOnAuction;
    }

    public boolean CanBeMadeNew() {
        return CanBeMadeNew;
    }

    public boolean WasVehicleEverOnAuction() {
       return WasVehicleEverOnAuction;
    }

   public void setWasVehicleEverOnAuction(boolean wasVehicleEverOnAuction) {
      WasVehicleEverOnAuction = wasVehicleEverOnAuction;
   }

    public String getWBOSLink() {
        return WBOSLink;
    }

    public void setWBOSLink(String WBOSLink) {
        this.WBOSLink = WBOSLink;
    }

    public ArrayList<PBEPair<String, String>> getThirdPartyVehicleReports() {
        return ThirdPartyVehicleReports;
    }

    /**
     * Status codes used by statusPairs, each with its display text.
     */
    public enum VEHICLE_STATUS
    {
        AUCTION(0, PBEConstants.Auction_Sold_STR()),
        READY(1,PBEConstants.Ready_STR()),
        INPROGRESS(2,PBEConstants.In_Progress_STR());

        private int value;
        private String text;
        /**
         * Filled in the static block below and not in the constructor, because enum constants are
         * built before this static field is set, so the constructor would see a null map.
         */
        private static Map map = new HashMap();
        VEHICLE_STATUS(int value,String text)
        {
            this.value = value;
            this.text = text;
        }

        public int intValue()
        {
            return this.value;
        }

        public static String textOf(int value)
        {
            // Returns null for a value with no constant, for example 5.
            return (String) VEHICLE_STATUS.map.get(value);
        }

        static {
            for (VEHICLE_STATUS t : VEHICLE_STATUS.values()) {
                VEHICLE_STATUS.map.put(t.value, t.text);
            }
        }

        /**
         * Walks the ints from AUCTION (0) to INPROGRESS (2) and yields three pairs in that order,
         * so the codes must stay contiguous for every status to appear.
         */
        public static PBEPairArray<Integer,String> pairs()
        {
            PBEPairArray<Integer,String>array = new PBEPairArray<>();
            for (int i = VEHICLE_STATUS.AUCTION.intValue(); i <= VEHICLE_STATUS.INPROGRESS.intValue();i++)
            {
                PBEPair<Integer,String>pair = new PBEPair<>(i,(String) VEHICLE_STATUS.map.get(i));
                array.array.add(pair);
            }
            return array;
        }
    }

   /**
    * Starts loading the URL of each photo through ImageUtility.
    */
   public void loadVehiclePhotos() {
       for (VehiclePhoto vehiclePhoto : VehiclePhotos) {
           ImageUtility.loadImageWithURL(vehiclePhoto.getPhotoUrl());
       }
   }

   /**
    * Done when there is no customer at all, when the customer has every required value, or when
    * Details carries a non-empty stock number. Only a customer with missing values and no stock
    * number makes it false.
    */
   public boolean hasCustomerCompleted() {
      if ( Customer == null ) {
         return true;
      }
      else if (Customer != null && Customer.hasRequiredValues()) {
    	  return true;
      }
      else if (Details.getStockNumber() != null && Details.getStockNumber().length() > 0) {
    	  return true;
      }
      return false;
   }

   public boolean hasVehicleCompleted()
   {
      return Details != null && Details.hasRequiredValues();
   }

   public boolean hasFeaturesCompleted() {
      return Details != null && Details.hasEquipments() && this.hasUpsellsCompleted();
   }

   /**
    * Both inspection checks depend on the matching produce*FromCAL call having run and found no
    * missing entries.
    */
   public boolean hasInteriorInspectionCompleted()
   {
       return Details != null && hasInteriorInspection;

   }

   public boolean hasMechanicalInspectionCompleted()
   {
       return Details != null && hasMechanicalInspection;
   }

   /**
    * False until loadDisclosures or setStoreVehicleDisclosures has run. When the store needs sale
    * lights for launch, at least one light must be on. Then every question must be complete given
    * whether the warning light is on.
    */
   public boolean hasDisclosuresCompleted()
   {
      if ( storeVehicleDisclosures == null )
         return false;
      if (PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreFeaturesObject().SaleLightsRequiredForLaunch.status && !Details.getSaleLights().hasLightsOn() )
         return false;
      for (PBEQuestion.DisclosureQuestion vehicleDisclosureQuestion : storeVehicleDisclosures)
      {
          if(!vehicleDisclosureQuestion.isCompleteWithLights(Details.getSaleLights().hasWarningOn()))
          {
              return false;
          }
      }
      return true;
   }

    /**
     * Judged by photos alone: for each required tag definition in the cached lookups, some photo
     * of type Required must have that tag name. If no tags are required it returns true, even with
     * no photos.
     */
    public boolean hasExteriorInspectionCompleted()
    {
        PBELoggedInUser pblUser = PBELoggedInUser.getInstance();
        for (ExteriorInspectionType type : pblUser.CachedAppraisalLookups.getStorePhotoTagDefinitions_Required()) {
            boolean contains = false;
            if(VehiclePhotos != null)
            {
                for (VehiclePhoto photo : VehiclePhotos)
                {
                    if (photo.getType().equals(VehiclePhoto.required())) {
                        if (photo.getName().equals(type.getTagName())) {
                            contains = true;
                            break;
                        }
                    }
                }
            }
            if ( contains == false )
            {
                return false;
            }
        }
        return true;
    }

   /**
    * Covers disclosures as well as the three inspections.
    */
   public boolean hasInspectionCompleted() {
      return hasInteriorInspectionCompleted() && hasExteriorInspectionCompleted() && hasMechanicalInspectionCompleted() && hasDisclosuresCompleted();
   }

   /**
    * Editable unless the status info says otherwise, so a vehicle with no Details or no status
    * info counts as editable.
    */
   public boolean isEditable()
   {
      return (Details == null || Details.getStatusInfo() == null || Details.getStatusInfo().IsEditable());
   }

   /**
    * Takes the unit from Details only when Details also has a positive mileage, so the unit and
    * the number come from the same source. Otherwise both fall back to the base class.
    */
   public String getMileageUnit() {
      if (Details != null && Details.getMileageUnit() != null && Details.getMileage() > 0) {
         return Details.getMileageUnit();
      }
      return super.getMileageUnit();
   }

   public String getMileage() {
      if (Details != null && Details.getMileage() > 0) {
         return StringFormatting.DecimalFormat(Details.getMileage());
      }
      return super.getMileage();
   }

   /**
    * Year, make and model joined by single spaces, each passed through StringUtility.nonNull.
    */
   public String title() {
      if (Details == null)
      {
         return "";
      }
      else
      {
         return StringUtility.nonNull(Details.getYear()) + " " + StringUtility.nonNull(Details.getMake()) + " " + StringUtility.nonNull(Details.getModel());
      }
   }

   /**
    * The title goes in bold, and a lock icon is appended when isEditable is false.
    */
   public SpannableStringBuilder attributedVehicleDetails() {
      ArrayList<StringObject.Attributes> attributesArray = new ArrayList<>();
      attributesArray.add(new StringObject.Attributes(AppTheme.lightSilverColorWithAlpha(1),
              AppTheme.mediumTallBoldFont(),
              title()));

      SpannableStringBuilder str = StringFormatting.attributedText(attributesArray," ");
      if(!this.isEditable())
      {
         CharSequence lockStr = StringFormatting.iconString("", Assets.Lock_Icon_ID(),
                 AppTheme.brightSilverColorWithAlpha(1),
                 false, new EdgeInsets(0,0,50,50));
         str.append(lockStr);
      }
      return str;
   }

   /**
    * Returns null when there is no bid summary or the seller's top bid is zero or less, so callers
    * must check for null before showing it.
    */
   public SpannableStringBuilder attributedBidInfo()
   {
      SpannableStringBuilder str = null;
      if(this.getBidSummaryData() != null && this.getBidSummaryData().getSellerTopBid() > 0)
      {
         ArrayList<StringObject.Attributes> attributesArray = new ArrayList<>();
         attributesArray.add(new StringObject.Attributes(AppTheme.brightSilverColorWithAlpha(1),
                 AppTheme.XsmallBoldLabelFont(),
                 PBEConstants.Top_Bid_STR()));
         attributesArray.add(new StringObject.Attributes(AppTheme.lightSilverColorWithAlpha(1),
                 AppTheme.mediumTallBoldFont(),
                 NumberUtility.formattedAmount(this.getBidSummaryData().getSellerTopBid())));
         str = StringFormatting.attributedText(attributesArray," ");
      }
      return str;
   }

   /**
    * Maps the status strings in the vehicle data to the VEHICLE_STATUS codes.
    */
   @Override
   protected PBEPairArray<String, Integer> statusPairs() {
      PBEPairArray<String,Integer> pairArray = new PBEPairArray<>();
      pairArray.addPair("AUCTIONSOLD" , VEHICLE_STATUS.AUCTION.intValue());
      pairArray.addPair("READY", VEHICLE_STATUS.READY.intValue());
      pairArray.addPair("INPROGRESS", VEHICLE_STATUS.INPROGRESS.intValue());
      return pairArray;
   }

   /**
    * All four checks must pass, and they run in this order, stopping at the first failure.
    */
   public boolean isReadyForLaunchAuction()
   {
      return this.hasCustomerCompleted() && this.hasVehicleCompleted() && this.hasInspectionCompleted() && this.hasFeaturesCompleted();
   }

    /**
     * Looks only at whether there is a customer, while auctionType also needs a positive
     * LiveInventoryId.
     */
    public String auctionTypeString()
    {
       if ( Customer != null )
          return PBEConstants.Appraisal_STR();
       return PBEConstants.Inventory_STR();
    }

   /**
    * APPRAISALS only when the vehicle has a positive LiveInventoryId and a customer. A customer
    * with LiveInventoryId 0 still gives INVENTORY.
    */
   public AuctionEnums.VEHICLE_TYPE auctionType()
   {
      if ( this.LiveInventoryId > 0 && Customer != null )
      {
         return AuctionEnums.VEHICLE_TYPE.APPRAISALS;
      }
      else
      {
         return AuctionEnums.VEHICLE_TYPE.INVENTORY;
      }
   }

   public boolean isInventory()
   {
      return auctionType() == AuctionEnums.VEHICLE_TYPE.INVENTORY;
   }

   /**
    * A vehicle with a positive LiveInventoryId gets its single current type title. Otherwise both
    * Inventory and Appraisal are offered as choices.
    */
   public ArrayList<String> auctionTypeTitles()
   {
      ArrayList<String>arrayList = new ArrayList<>();
      if ( this.LiveInventoryId > 0)
      {
    	 arrayList.add(this.auctionTypeString());
      }
      else
      {
    	 arrayList.add(PBEConstants.Inventory_STR());
    	 arrayList.add(PBEConstants.Appraisal_STR());
      }
      return arrayList;
   }

   /**
    * Chooses the inventory or the appraisal question set from the cached lookups, following
    * auctionType.
    */
   public ArrayList<PBEQuestion.DisclosureQuestion> storeDisclosures()
   {
       if ( this.auctionType() == AuctionEnums.VEHICLE_TYPE.INVENTORY )
       {
           return PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreDisclosureQuestionsInventory();
       }
       else
       {
           return PBELoggedInUser.getInstance().CachedAppraisalLookups.getStoreDisclosureQuestions();
       }
   }

    public void loadDisclosures()
    {
       setStoreVehicleDisclosures(storeDisclosures());
    }

    /**
     * Works on a clone of the store list, so the cached lookup questions stay unchanged. Each
     * store question then takes the answer, detail text, value and details of the vehicle
     * disclosure with the same QuestionId, and questions with no match stay blank. Parents are
     * linked last, once all answers are in place.
     */
    public void setStoreVehicleDisclosures(ArrayList<PBEQuestion.DisclosureQuestion> disclosures)
    {
        this.storeVehicleDisclosures = BaseModel.cloneArray(disclosures);
        ArrayList<PBEQuestion.DisclosureQuestion>vehicleDisclosures = this.Disclosures;
        for (PBEQuestion.DisclosureQuestion question : storeVehicleDisclosures)
        {
            PBEQuestion.DisclosureQuestion ques = BaseModel.elementInArray(vehicleDisclosures,
                    PBEQuestion.DisclosureQuestion.class,
                    "QuestionId", question.QuestionId);
            if (ques != null )
            {
                question.AnswerText = ques.AnswerText;
                question.AnswerDetailText = ques.AnswerDetailText;
                question.Value = ques.Value;
                question.Details = ques.Details;
            }
        }
        PBEQuestion.DisclosureQuestion.setParentsForQuestions(storeVehicleDisclosures);
    }
    public ArrayList<PBEQuestion.DisclosureQuestion> getStoreVehicleDisclosures()
    {
        return storeVehicleDisclosures;
    }

    // Adds clones of cached entries whose type is missing from the vehicle; returns true only if none were missing
    private <T extends InspectionDetail>boolean produceInspectionDetailsFromCAL(ArrayList<T> vehicleDetails, ArrayList<T>cachedDetails)
    {
        // Becomes true when any cached entry was missing from the vehicle, including one whose
        // clone failed and was not added.
        boolean hasInspection = false;

        for (int i =  0; i < cachedDetails.size(); i++ )
        {
            T dCached = cachedDetails.get(i);
            T dVehicle = null;
            for (T d : vehicleDetails )
            {
                if(dCached.getType().equals(d.getType()))
                {
                    dVehicle = d;
                    break;
                }
            }
            if ( dVehicle == null)
            {
                hasInspection = true;
                T clone = null;
                try {
                    // If clone throws, the exception is swallowed and the entry is skipped.
                    clone = (T)dCached.clone();
                } catch (CloneNotSupportedException e) {}
                if ( clone != null)
                {
                    // A missing entry goes at the cached index, shifting later entries along. Example:
                    // cached [A,B,C], vehicle [A,C]. B at i=1 is inserted before C, giving [A,B,C];
                    // C is then found at i=2.
                    if ( i < vehicleDetails.size() )
                    {
                        vehicleDetails.add(i, clone);
                    }
                    else
                    {
                        vehicleDetails.add(clone);
                    }
                }
            }
        }
        return (hasInspection) ? false : true;
    }

    /**
     * These three methods fill the vehicle's list and record the result in the matching transient
     * flag, so they must run before the completion checks are read.
     */
    public void produceInteriorInspectionDetailsFromCAL()
    {
        ArrayList<InteriorInspectionDetail> cachedDetails = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankInteriorInspection();
        hasInteriorInspection = produceInspectionDetailsFromCAL(InteriorInspection, cachedDetails);
    }

    public void produceInteriorMechanicalDetailsFromCAL()
    {
        ArrayList<MechanicalInspectionDetail> cachedDetails = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankMechanicalInspection();
        hasMechanicalInspection = produceInspectionDetailsFromCAL(MechanicalInspection, cachedDetails);
    }


    public void produceExteriorInspectionDetailsFromCAL()
    {
        ArrayList<ExteriorInspectionSection> cachedDetails = PBELoggedInUser.getInstance().CachedAppraisalLookups.getBlankExteriorInspection();
       hasExteriorInspection = produceInspectionDetailsFromCAL(ExteriorInspection, cachedDetails);
    }

    /**
     * The bid summary's expiry date, or null when there is no bid summary or it has no date.
     */
    public Date expiryDate() {
        Date expDate = null;
        if (this.getBidSummaryData() != null) {
            expDate = this.getBidSummaryData().expiryDate();
            if (expDate != null)
                return expDate;
        }
        return expDate;
    }

    /**
     * Gives a 12-hour time with seconds and AM/PM, then the full weekday, month name, day and
     * four-digit year. It is empty when there is no expiry.
     */
    public String expiryDateString() {
        String expiryString = "";
        if (this.expiryDate() != null) {
            expiryString = DateUtility.dateStringWithFormat(this.expiryDate(), "hh:mm:ss aa EEEE, MMMM dd, yyyy");
        }
        return expiryString;
    }

    /**
     * The label is Booked when Filter.isSelling_Booked() holds. Otherwise it is Auction Ends when
     * an expiry exists, and Expired when none does. Only Auction Ends is followed by the date,
     * joined with a tab.
     */
    public SpannableStringBuilder attributedExpiryDate() {
        String expiryString = expiryDateString();
        String statusText = null;
        if (Filter.isSelling_Booked()) {
            statusText = PBEConstants.Booked_STR();
        } else {
            if (expiryString.length() > 0) {
                statusText = PBEConstants.Auction_Ends_STR();
            } else {
                statusText = PBEConstants.Expired_STR();
            }

        }
        ArrayList<StringObject.Attributes> attributesArray = new ArrayList<>();
        attributesArray.add(new StringObject.Attributes(AppTheme.mediumSilverColorWithAlpha(1),
                AppTheme.XsmallBoldLabelFont(),
                statusText));
        if (statusText.equalsIgnoreCase(PBEConstants.Auction_Ends_STR()))
        {
            attributesArray.add(new StringObject.Attributes(AppTheme.brightSilverColorWithAlpha(1),
                    AppTheme.smallLabelFont(),
                    this.expiryDateString()));
        }
        return StringFormatting.attributedText(attributesArray, "\t");
    }

    //Mechanical

    public String selectedTireOverallCondition(){
        String selectedTireOverallCondition = "";
        for(MechanicalInspectionDetail item: MechanicalInspection){
            if(item.getType().equalsIgnoreCase(CachedAppraisalLookups.TiresName())){
                for(MechanicalInspectionOptionalExtraChoice rating: item.getOptionalExtraChoices()){
                    if(rating.getControlGroup().equalsIgnoreCase(CachedAppraisalLookups.OverallConditionName())){
                        for(int i = 0; i < PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames().size(); i++){
                            PBEPair<String,String> pair = PBELoggedInUser.getInstance().CachedAppraisalLookups.getMechanicalConditionTypeNames().get(i);
                            if(rating.getOptions() != null && rating.getOptions().contains(pair.getFirst())){
                                if (pair.getFirst().equals(rating.getSelected())) {
                                    selectedTireOverallCondition = pair.getSecond();
                                    return selectedTireOverallCondition;
                                }
                            }
                        }
                        return selectedTireOverallCondition;
                    }
                }
                return selectedTireOverallCondition;
            }
        }

        return selectedTireOverallCondition;
    }

    //#Upsell Questions
    public boolean hasUpsellsCompleted() {
        return !PBELoggedInUser.getInstance().CachedAppraisalLookups.IsUpsellQuestionsRequired() || !hasUpsellQuestions() ||
                Details.getDynamicUpsellQuestions().hasQuestionsCompleted();
    }

    /**
     * Inventory vehicles never have upsell questions.
     */
    public boolean hasUpsellQuestions() {
        return !isInventory() && Details.getDynamicUpsellQuestions().getQuestions().size() > 0;
    }

    @Override
    public ArrayList<String>searchPredicateValues()
    {
       ArrayList<String>replacementValues = new ArrayList<>();
       if ( Details != null ) {
          replacementValues.add(Details.getYear());
          replacementValues.add(Details.getMake());
          replacementValues.add(Details.getModel());
          replacementValues.add(Details.getVin());
          replacementValues.add(Details.getStatus());
          replacementValues.add(Details.getSelectedTrimStyle());
       }
       
       if(Customer != null)
       {
    	  replacementValues.add(Customer.getFirstName());
    	  replacementValues.add(Customer.getLastName());
       }
       return replacementValues;
    }

    /**
     * Reads the working disclosure copy, so loadDisclosures must have run. True when that
     * question's answer text is Yes, ignoring case.
     */
    public boolean NAAAQuestionHasAnswer()
    {
        return PBEQuestion.NAAAQuestionIn(storeVehicleDisclosures).AnswerText
                .equalsIgnoreCase(Constants.Yes_STR());
    }
}
