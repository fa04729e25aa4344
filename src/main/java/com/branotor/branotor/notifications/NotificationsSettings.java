/*
 * Chooses the notification hub name and the listen connection string from the server environment
 * and the app flavor, and supplies the sender id. Both methods branch the same way: PROD serves
 * only POWERBAND, PROD_D2D serves only D2D, and any other environment uses the QA value of either
 * flavor. Every unmatched combination returns an empty string. AzureNHRegistrationService uses the
 * two results together, so they must stay paired.
 */
package com.branotor.branotor.notifications;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEConstants;

public class NotificationsSettings {

    // The name of your Azure Notification Hub.
    public static String HubName() {
        // For example, PROD with the D2D flavor takes the first branch and returns an empty name
        // rather than falling through to the QA names.
        int server_Environment = App.constants().Server_Environment();
        if (server_Environment == PBEConstants.SERVER_ENVIRONMENT.PROD.intValue()) {
            switch (App.flavor()) {
                case POWERBAND:
                    return "branotor";
                default:
                    return "";
            }
        } else if (server_Environment == PBEConstants.SERVER_ENVIRONMENT.PROD_D2D.intValue()) {
            switch (App.flavor()) {
                case D2D:
                    return "pbeark";
                default:
                    return "";
            }
        }

        // Reached for every environment other than PROD and PROD_D2D.
        switch (App.flavor()) {
            case POWERBAND:
                return "powerbandexchangeqaios";
            case D2D:
                return "pbearkqa";
        }
        return "";
    }

    // The Connection String for your Azure Notification Hub.
    static public String HubListenConnectionString() {
        int server_Environment = App.constants().Server_Environment();
        if (server_Environment == PBEConstants.SERVER_ENVIRONMENT.PROD.intValue()) {
            switch (App.flavor()) {
                case POWERBAND:
                    return "Endpoint=sb://hub-prod.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
                default:
                    return "";
            }
        }else if (server_Environment == PBEConstants.SERVER_ENVIRONMENT.PROD_D2D.intValue()) {
            switch (App.flavor()) {
                case D2D:
                    return "Endpoint=sb://hub-prod-d2d.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
                default:
                    return "";
            }
        }

        // Keep these cases in step with HubName, since a name and a connection string from
        // different hubs would not match.
        switch (App.flavor()) {
            case POWERBAND:
                return "Endpoint=sb://hub-qa.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
            case D2D:
                return "Endpoint=sb://hub-qa-d2d.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
        }

        return "";
    }

    static public String SenderId() {
        return "<FCM_SENDER_ID>";
    }

}
