/*
 * A single-view fragment showing a SingleImageButtonView made from the button parameters in its
 * Parameters. Its layout is left to SingleViewFragment, because setContstraints only calls super.
 */
package com.branotor.branotor.genericviews.fragments;

import com.branotor.branotor.genericviews.SingleImageButtonView;

public class SingleButtonFragment extends SingleViewFragment<SingleImageButtonView, SingleButtonFragment.Parameters> {

    @Override
    protected void createViews() {
        view = new SingleImageButtonView(context, parameters.buttonParameters);
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
    }
    
    public static class Parameters extends SingleViewFragment.Parameters {
        public SingleImageButtonView.Parameters buttonParameters = new SingleImageButtonView.Parameters();
    }
}
