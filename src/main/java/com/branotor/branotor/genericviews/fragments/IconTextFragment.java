/*
 * A single-view fragment showing an IconTextView built from the icon parameters in its Parameters.
 * After the base constraints, the icon's vertical alignment is taken from those same parameters.
 * The parameters object must therefore be present both when createViews runs and when
 * setContstraints runs.
 */
package com.branotor.branotor.genericviews.fragments;

import com.branotor.branotor.genericviews.IconTextView;

public class IconTextFragment<T extends IconTextFragment.Parameters> extends SingleViewFragment<IconTextView, T> {
    @Override
    protected void createViews() {
        view = new IconTextView(context, parameters.iconParameters);
    }

    @Override
    public void setContstraints() {
        super.setContstraints();
        view.setIconVerticalConstraint(parameters.iconParameters.iconVerticalAlignment);
    }

    @Override
    public IconTextView getView() {
        return view;
    }

    public static class Parameters extends SingleViewFragment.Parameters {
        public IconTextView.Parameters iconParameters = new IconTextView.Parameters();
    }
}
