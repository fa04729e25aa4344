/*
 * Shows a single app-wide overlay: a large indeterminate progress indicator inside a rounded
 * frame, centred in a full-screen transparent layer added to an Activity's window through
 * WindowManager. The constructor builds this view tree and its constraints once, using the
 * application context. addToView must be called with an Activity before show or hide, because both
 * post their work to that Activity's UI thread through currentContext. Attaching to a different
 * Activity first removes the overlay from the previous one, and the overlay starts out hidden.
 */
package com.branotor.branotor.genericviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

public class Spinner {

    private ProgressBar hud;
    private ConstraintLayout view;
    private ConstraintLayout backView;
    private ConstraintSet constraintSet;
    private Activity currentContext;

    private Spinner() {
        Context context = PBEApplication.getContext();
        constraintSet = new ConstraintSet();
        view = new ConstraintLayout(context);
        view.setBackgroundColor(Color.TRANSPARENT);
        // A clickable, focusable full-screen layer consumes touches while it is visible, so taps
        // do not reach the Activity underneath.
        view.setClickable(true);
        view.setFocusable(true);
        backView = new ConstraintLayout(context);
        ViewUtility.addRoundCorners(backView, App.constants().Spinner_Corner_Radius(), AppTheme.spinnerFrameColor());
        hud = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        // MULTIPLY tints the default indeterminate drawable with the theme's spinner colour.
        hud.getIndeterminateDrawable().setColorFilter(AppTheme.spinnerHudColor(), PorterDuff.Mode.MULTIPLY);
        constraintLayout();
    }

    public static Spinner getInstance() {
        return SpinnerInitializer.instance;
    }

    /**
     * The holder idiom creates the instance the first time getInstance reads this class. JVM class
     * initialisation guarantees exactly one construction, even when several threads call
     * getInstance at once.
     */
    private static class SpinnerInitializer {
        private static final Spinner instance = new Spinner();
    }

    private void constraintLayout() {
        // IDs are assigned here so the ConstraintSet can refer to the views; backView goes inside
        // view, and hud goes inside backView.
        ViewUtility.addViewWithID(backView, view);
        ViewUtility.addViewWithID(hud, backView);

        // Each view is centred in its own parent.
        constraintSet.centerHorizontally(hud.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(hud.getId(), ConstraintSet.PARENT_ID);
        ConstraintUtility.constraintSizeForView(constraintSet, hud, App.constants().Spinner_Hud_Size());

        constraintSet.centerHorizontally(backView.getId(), ConstraintSet.PARENT_ID);
        constraintSet.centerVertically(backView.getId(), ConstraintSet.PARENT_ID);
        ConstraintUtility.constraintSizeForView(constraintSet, backView, App.constants().Spinner_Frame_Size());
        // The one set holds constraints for both levels. Applying it to backView places hud, and
        // applying it to view places backView.
        constraintSet.applyTo(backView);
        constraintSet.applyTo(view);
    }

    public void show() {
        if (hud == null) return;
        // runOnUiThread runs the block at once on the UI thread and posts it from any other
        // thread, so show can be called from background work.
        currentContext.runOnUiThread(() -> {
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            hud.animate();
        });
    }

    public void hide() {
        if (hud == null) return;
        currentContext.runOnUiThread(() -> {
            view.setVisibility(View.INVISIBLE);
            hud.clearAnimation();
        });
    }

    public void addToView(Activity context) {
        attachView(context);
    }

    private void attachView(Activity context) {
        // Re-attaching to the same Activity is a no-op, so the overlay is never added to one
        // window twice.
        if (context == currentContext) return;
        // On the first call currentContext is null, so the null check in removeFromView passes.
        // The view is not yet attached, so nothing is removed.
        removeFromView(currentContext);
        currentContext = context;
        // hide runs after currentContext is updated, so it posts to the new Activity's UI thread
        // and the overlay starts invisible.
        hide();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // TRANSLUCENT with MATCH_PARENT in both directions lets the transparent layer cover the
        // whole window while the Activity stays visible beneath it.
        lp.format = PixelFormat.TRANSLUCENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wm.addView(view, lp);
    }

    public void removeFromView(Context context) {
        // Only the Activity that currently owns the overlay can remove it; calls from any other
        // context are ignored. currentContext is not cleared here.
        if (context != currentContext) return;
        // The attachment check avoids asking WindowManager to remove a view that was never added
        // or is already gone.
        if ((view != null) && (view.isAttachedToWindow())) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view);
        }
    }

    /**
     * This reads only the visibility flag. It says nothing about whether the overlay is attached,
     * and it may lag a show or hide posted from another thread.
     */
    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }
}
