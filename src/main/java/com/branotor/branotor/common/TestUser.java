/*
 * Chooses the seller and buyer login names and passwords once, in a static initializer, based on
 * the configured server environment, and publishes them as mutable static fields.
 */
package com.branotor.branotor.common;

public class TestUser {

    public static String username;
    public static String password;

    public static String buyerUsername;
    public static String buyerPassword;

    static {
        PBEConstants.SERVER_ENVIRONMENT serverEnvironment =
                PBEConstants.SERVER_ENVIRONMENT.valueOf(App.constants().Server_Environment());
        // QA and every environment other than PROD set all four fields. PROD sets the seller
        // fields to empty strings and leaves both buyer fields null.
        switch (serverEnvironment) {

            case QA:
                username = "qaseller1";
                password = "PASSWORD_PLACEHOLDER";

                buyerUsername = "qabuyer1";
                buyerPassword = "PASSWORD_PLACEHOLDER";
                break;
            case PROD:
                username = "";
                password = "";
                break;
            default:
                username = "devseller1";
                password = "PASSWORD_PLACEHOLDER";

                buyerUsername = "devbuyer1";
                buyerPassword = "PASSWORD_PLACEHOLDER";

        }
    }
}
