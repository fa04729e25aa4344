/*
 * Static shortcuts that look up the spinner of the activity returned by MKApplication.getWindow()
 * and show or hide it.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.utility;

import com.branotor.branotor.genericviews.Spinner;
import com.branotor.branotor.genericviews.activities.application.MKApplication;

public class UISpinner {

    public static Spinner spinner() {
        // Looked up on every call, so it always follows whichever window is current.
        return MKApplication.getWindow().getSpinner();
    }

    public static void show() {
        spinner().show();
    }

    public static void hide() {
        spinner().hide();
    }
}
