/*
 * Groups a store's feature flags as KeyValueObject fields, each created in the constructor with a
 * title: six come from CachedAppraisalLookups key methods and three from literal text.
 * CachedAppraisalLookups.setStoreFeaturesObject builds one, passes its feature pairs to
 * setValuesWithPairs, then reads status on the blue sale light and reserve entries. The static
 * block registers the class with BaseModel when the class is loaded.
 */
package com.branotor.branotor.model.appraisallookups;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.KeyValueObject;
import com.branotor.branotor.model.common.KeyValueObjectModel;

public class StoreFeaturesObject extends KeyValueObjectModel
{
    public KeyValueObject KeepAppraisalForLot,UpsellQuestions,
            PremiumAuctions,ScheduledAuctions,CanChangeCurrencyOnLaunch,
            SaleLightsBlueLightIsEnabled,StoreUsesSaleLights,SaleLightsRequiredForLaunch,
            RequireReserveForInventoryUnits;
    /**
     * Package-private, so instances can only be created within this package, as
     * CachedAppraisalLookups does.
     */
    StoreFeaturesObject()
    {
        super();
        this.KeepAppraisalForLot = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeatureAppraisalKey());
        this.UpsellQuestions = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeatureUpsellKey());
        this.PremiumAuctions = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeaturePremiumAuctionKey());
        this.ScheduledAuctions = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeatureScheduledAuctionsKey());
        this.CanChangeCurrencyOnLaunch = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeatureCurrencyKey());

        this.SaleLightsBlueLightIsEnabled = KeyValueObject.objectWithTitle(CachedAppraisalLookups.StoreFeatureSaleLightEnabledBlueKey());
        this.StoreUsesSaleLights = KeyValueObject.objectWithTitle("StoreUsesSaleLights");
        this.SaleLightsRequiredForLaunch = KeyValueObject.objectWithTitle("SaleLightsRequiredForLaunch");

        this.RequireReserveForInventoryUnits = KeyValueObject.objectWithTitle("RequireReserveForInventoryUnits");
    }

    static {BaseModel.Register(StoreFeaturesObject.class);}
}
