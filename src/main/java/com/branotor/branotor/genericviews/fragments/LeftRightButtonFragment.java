/*
 * A single-view fragment showing a LeftRightButtonView built from the button parameters in its
 * Parameters. Its layout comes unchanged from SingleViewFragment, because setContstraints only
 * calls super.
 */
package com.branotor.branotor.genericviews.fragments;

import com.branotor.branotor.genericviews.LeftRightButtonView;

public class LeftRightButtonFragment extends SingleViewFragment<LeftRightButtonView, LeftRightButtonFragment.Parameters> {

    @Override
    protected void createViews() {
        view = new LeftRightButtonView(context, parameters.buttonParameters);
        
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
    }
    
    public static class Parameters extends SingleViewFragment.Parameters {
        public LeftRightButtonView.Parameters buttonParameters = new LeftRightButtonView.Parameters();
    }
}
