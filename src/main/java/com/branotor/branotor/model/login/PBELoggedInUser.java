/*
 * Holds the app's single logged-in user as a lazily created singleton. resetWithLoginUser fills it
 * from a login response by copying the public fields that share a name. reset clears it the same
 * way from a blank response, and getBaseUser copies the data back out into a new PBEBaseUser.
 */
package com.branotor.branotor.model.login;

import com.branotor.branotor.model.appraisallookups.CachedAppraisalLookups;

import java.lang.reflect.Field;

public class PBELoggedInUser extends PBEBaseUser {

    private static class PBELoggedInUserInitializer {
        /**
         * Holder class: the JVM builds the instance once, when getInstance first touches this
         * class.
         */
        private static final PBELoggedInUser instance = new PBELoggedInUser();
    }

    public static PBELoggedInUser getInstance() {
        return PBELoggedInUserInitializer.instance;
    }


    private PBELoggedInUser() {

    }

    public CachedAppraisalLookups CachedAppraisalLookups;

    public void reset() {
        // A new LoginResponceObject has no lookups, so every shared field is set to the value a
        // freshly built response holds.
        this.resetWithLoginUser(new LoginResponceObject());
    }

    public void resetWithLoginUser(LoginResponceObject user) {
        // The lookups are prepared before the copy, so the singleton receives them already set up.
        if (user.CachedAppraisalLookups != null) {
            user.CachedAppraisalLookups.setStorePhotoTagDefinitions_Required();
            user.CachedAppraisalLookups.SetAuctionLengths();
            user.CachedAppraisalLookups.setStoreFeaturesObject();
        }

        // getFields also covers the public fields inherited from PBEBaseUser. A name with no match
        // here, such as AuthenticationResponse, throws NoSuchFieldException and is skipped. Values
        // are assigned by reference, so this object and user share the same lookups.
        Field[] fields = LoginResponceObject.class.getFields();
        for (Field f : fields) {
            try {
                Field field_u = PBELoggedInUser.class.getField(f.getName());
                Object value = f.get(user);
                if (field_u != null) {
                    field_u.set(this, value);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        }
    }

    public PBEBaseUser getBaseUser() {
        PBEBaseUser baseUser = new PBEBaseUser();

        // CachedAppraisalLookups has no counterpart on PBEBaseUser, so it is dropped from the
        // copy.
        Field[] fields = PBELoggedInUser.class.getFields();
        for (Field f : fields) {
            try {
                Field field_u = PBEBaseUser.class.getField(f.getName());
                Object value = f.get(this);
                if (field_u != null) {
                    field_u.set(baseUser, value);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }
        }

        return baseUser;
    }
}
