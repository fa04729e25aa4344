/*
 * Static helpers for an Android activity's window and UI: system bar colours, full-screen mode,
 * hiding the soft keyboard and choosing its resize behaviour, opening the dial pad, copying to the
 * clipboard, one-button alert dialogs, and checking and requesting camera permission. The methods
 * keep no state besides the request code, and each call stands alone. The camera methods and the
 * single-argument alert take their context from MKApplication instead of a parameter.
 */
package com.branotor.branotor.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.MKApplication;

public class ActivityUtility {

    /**
     * Request code sent with the camera permission request, so a result callback can match on it.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1000;

    public static void setStatusBarMode(Activity activity, int color, boolean isLight) {

        Window window = activity.getWindow();
        // Bar colours set below only take effect while the window draws the system bar
        // backgrounds, so this flag is added first.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isLight) {
            // Replaces the whole system UI visibility value to give dark icons on both bars; when
            // isLight is false nothing is cleared, so light flags set earlier stay.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public static void makeFullScreen(Activity activity) {

        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before the activity's content view is set, so callers have
        // to invoke this before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setTapToDismissKeyboard(Activity activity, ViewGroup container) {

        // Only direct children get the listener, not deeper descendants, and any touch listener a
        // child already had is replaced.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setOnTouchListener((v, event) -> {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Runs for every touch event on the child; returning true consumes it, so the
                // child's own touch handling is skipped and performClick triggers its click
                // listener directly.
                v.performClick();
                return true;
            });
        }
    }

    public static void dismissKeyboard(Activity activity) {

        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentView = activity.getCurrentFocus();
        // With nothing focused, a fresh detached View stands in so the two calls below have a
        // receiver.
        if (currentView == null) {
            currentView = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        currentView.clearFocus();
    }

    public static void setAdjustKeyboard(Activity activity, boolean isResize) {

        // Resize shrinks the window layout when the keyboard shows; nothing leaves the layout as
        // is and the keyboard covers it.
        activity.getWindow().setSoftInputMode((
                isResize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
    }

    public static void addPhoneCallAction(Context context, View view, String number) {

        // Number and context are captured when the listener is set; each click opens the dialer
        // through the overload below.
        view.setOnClickListener((e) -> {
            addPhoneCallAction(context, number);
        });
    }

    public static void addPhoneCallAction(Context context, String number) {

        // ACTION_DIAL opens the dial pad with the number filled in, e.g. "tel:5551234", and the
        // user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            context.startActivity(intent);
        }
    }

    public static void copyTextToClipboard(Context context, String text) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copied Text" is the clip's label; the text itself is the content.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void OKAlert(Context context, String title, String message) {

        // The listener is empty because AlertDialog already dismisses itself when its button is
        // pressed.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(Constants.OK_STR(), (dialog, which) -> {
                })
                .show();
    }

    public static void OKAlert(Context context, String message) {

        // The message is shown as the title and the dialog has no body text.
        new AlertDialog.Builder(context)
                .setTitle(message)
                .setPositiveButton(Constants.OK_STR(), (dialog, which) -> {
                })
                .show();
    }

    public static void OKAlert(String message) {

        new AlertDialog.Builder(MKApplication.getContext())
                .setTitle(message)
                .setPositiveButton(Constants.OK_STR(), (dialog, which) -> {
                })
                .show();
    }

    public static boolean hasCameraPermissions() {

        return ActivityCompat.checkSelfPermission(MKApplication.getWindow(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void getCameraPermissions() {

        // The request is made only when not yet granted; the result arrives later, tagged with
        // REQUEST_CAMERA_PERMISSIONS, at the object MKApplication.getWindow() returns.
        if (!hasCameraPermissions()) {
            ActivityCompat.requestPermissions(MKApplication.getWindow(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
        }
    }

}
