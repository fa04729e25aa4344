/*
 * An activity base that hands itself to MKApplication.setWindow on creation, holds one typed root
 * controller, routes picker and camera results to a delegate, and swaps whole controller views in
 * as its content. Presenting and dismissing share one path: the controller's view is created by
 * attaching this window if absent, detached from any old parent, set as content, animated, then
 * the completion runs.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.branotor.branotor.R;
import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;

/**
 * An activity that also holds one root controller, which stays null until setRootViewController is
 * called.
 */
public class BaseWindow<V extends UIViewController> extends BaseFragmentActivity {

    /**
     * Distinct bits, so orientations can be OR-ed into a mask.
     */
    public enum ORIENTATION {
        PORTRAIT,
        LANDSCAPE;

        public int intValue() {
            // PORTRAIT gives 1 << 0 = 1 and LANDSCAPE gives 1 << 1 = 2, so a mask of both is 3;
            // reordering the constants changes these bits.
            return 1 << ordinal();
        }
    }

    /**
     * Receives the results of the document picker (request code 1000) and the camera (2000).
     */
    public interface ResultDelegate {
        void documentPickerDidReturnWithData(BaseWindow window, Intent resultIntent);
        void documentPickerDidReturn(BaseWindow window);
        void documentPickerDidCancel(BaseWindow window);
    }

    public ResultDelegate resultDelegate;

    /**
     * Only stored and returned; the present and dismiss paths never read or change it.
     */
    private V rootViewController;

    public V getRootViewController() {
        return this.rootViewController;
    }

    public void setRootViewController(V rootViewController) {
        this.rootViewController = rootViewController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MKApplication.setWindow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a delegate, results are dropped once super has seen them.
        if (resultDelegate == null) {
            return;
        }
        // Any non-OK result code counts as a cancel whatever the request code, so a cancelled
        // camera also reports documentPickerDidCancel; OK results with codes other than 1000 or
        // 2000 are ignored.
        if (resultCode != RESULT_OK) {
            resultDelegate.documentPickerDidCancel(this);
        } else if (requestCode == 1000) {
            resultDelegate.documentPickerDidReturnWithData(this, data);
        } else if (requestCode == 2000) {
            resultDelegate.documentPickerDidReturn(this);
        }
    }

    // region Visible view controller
    public void presentVisibleViewController(UIViewController viewController, Navigation.TRANSITION_ANIMATION animation, CompletionCallback completion) {
        showVisibleViewController(viewController, animation, completion);
    }

    /**
     * Shows viewController, the one the dismissed controller was presented from.
     */
    public void dismissVisibleViewController(UIViewController viewController, Navigation.TRANSITION_ANIMATION animation, CompletionCallback completion) {
        showVisibleViewController(viewController, animation, completion);
    }

    private void showVisibleViewController(UIViewController viewController, Navigation.TRANSITION_ANIMATION animation, CompletionCallback completion) {
        // The lines below dereference the view with no further check, so setWindow must leave
        // getView non-null for a controller seen here first.
        if (viewController.getView() == null) {
            viewController.setWindow(this);
        }
        View view = viewController.getView();
        // A view can have only one parent, and setContentView would throw IllegalStateException
        // for a view still attached elsewhere, such as one shown earlier.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        startEnterAnimation(view, animation);
        // The completion runs as soon as the animation starts, not when it finishes.
        if (completion != null) {
            completion.done();
        }
    }

    /**
     * Animates a view coming on screen with the enter animation BaseFragmentActivity uses for the
     * same transition between activities.
     */
    public void startEnterAnimation(View view, Navigation.TRANSITION_ANIMATION animation) {
        int enter;
        switch (animation) {
            case FADE: enter = android.R.anim.fade_in; break;
            case UPDOWN: enter = R.anim.anim_up_down; break;
            case DOWNUP: enter = R.anim.anim_down_up; break;
            case RIGHTLEFT: enter = R.anim.anim_left_right; break;
            case LEFTRIGHT: enter = R.anim.anim_right_left; break;
            // Any other transition constant leaves the view without an enter animation.
            default: return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(this, enter));
    }
    // endregion
}
