package com.branotor.branotor.genericviews.activities.application.viewarchitecture;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;

/**
 * Root view of a transitioning child controller, a plain container for the views it switches
 * between.
 */
public class TransitioningContainerView extends UIView {

    public TransitioningContainerView() {
        init();
    }
}
