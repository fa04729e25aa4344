package com.branotor.branotor.common;

import com.branotor.branotor.R;
import com.branotor.branotor.constants.Constants;

public class AppConstants extends Constants {

    /**
     * Nothing is cached: every call goes back through StringResource, so each result reflects what
     * that lookup returns at the moment of the call.
     */
    public static String Make_STR() {
        return StringResource(R.string.make);
    }

    public static String Model_STR() {
        return StringResource(R.string.model);
    }

    public static String Trim_STR() {
        return StringResource(R.string.trim);
    }

    public static String Style_STR() {
        return StringResource(R.string.style);
    }

    public static String Year_STR() {
        return StringResource(R.string.year);
    }

    public static String Disclosures_STR() {
        return StringResource(R.string.disclosures);
    }

    public static String Upsells_STR() {
        return StringResource(R.string.upsells);
    }

    public static String Mechanical_STR() {
        return StringResource(R.string.mechanical);
    }

    public static String Exterior_STR() {
        return StringResource(R.string.exterior);
    }

    public static String Forgot_Password_STR() {
        return StringResource(R.string.forgot_password);
    }

    public static String First_Name_STR() {
        return StringResource(R.string.first_name);
    }

    public static String Last_Name_STR() {
        return StringResource(R.string.last_name);
    }

    @Override
    public int Server_Environment() {
        return 0;
    }

    /**
     * If this is handed to FileProvider, it must equal the authority declared in the manifest, or
     * URI lookups fail.
     */
    @Override
    public String FileProviderAuthority() {
        return "com.branotor.branotor.fileprovider";
    }

    @Override
    public String CopyRight_STR() {
        return null;
    }

    @Override
    public String BaseURL() {
        return null;
    }

}
