/*
 * Shows a one-button alert dialog or a long toast on the activity returned by
 * MKApplication.getWindow(). Each call is posted to that activity's UI thread, so callers may
 * invoke these helpers from any thread.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.utility;

import android.app.AlertDialog;
import android.widget.Toast;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.MKApplication;

public class Alert {

    public static void OKAlert(String title, String Message) {
        MKApplication.getWindow().runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(MKApplication.getWindow())
                    .setTitle(title)
                    .setMessage(Message)
                    .setPositiveButton(Constants.OK_STR(), (dialog, which) -> {
                    });
            builder.show();
        });
    }

    /**
     * Same dialog as the two-argument form, but with a title and no message body.
     */
    public static void OKAlert(String title) {
        MKApplication.getWindow().runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(MKApplication.getWindow())
                    .setTitle(title)
                    .setPositiveButton(Constants.OK_STR(), (dialog, which) -> {
                    });
            builder.show();
        });
    }

    public static void Toast(String title) {
        MKApplication.getWindow().runOnUiThread(() -> Toast.makeText(MKApplication.getWindow(), title, Toast.LENGTH_LONG).show());
    }
}
