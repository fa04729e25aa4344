package com.branotor.branotor.genericviews.viewcontrollers.customcontrollers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.branotor.branotor.utility.DataUtility;

/**
 * Lets the user pick an image document for an activity. The choice comes back to the activity's
 * onActivityResult under REQUEST_CODE, and imageFromData turns that result into a bitmap.
 */
public class DocumentPicker {

    private static final int REQUEST_CODE = 3000;

    private final Activity activity;

    public DocumentPicker(Activity activity) {
        this.activity = activity;
    }

    public void showPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public Bitmap imageFromData(Intent data) {
        return DataUtility.imageFromData(data, activity);
    }
}
