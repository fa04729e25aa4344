/*
 * Hosts one child view inside the fragment's ConstraintLayout and sizes it from a serializable
 * Parameters object. Builder.create stores the Parameters in the argument Bundle under
 * PARAMETERS_BUNDLE_KEY and builds the chosen fragment class. createContentView reads them back,
 * falling back to a default Parameters, and then calls createViews, which subclasses override to
 * make their own view type. setContstraints later adds that view to contentView and either fixes
 * its width and height or stretches it between the insets, depending on the Parameters.
 */
package com.branotor.branotor.genericviews.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.ViewUtility;

import java.io.Serializable;

public class SingleViewFragment<V extends View, P extends SingleViewFragment.Parameters> extends BaseFragment<ConstraintLayout> {

    public static final String PARAMETERS_BUNDLE_KEY = "PARAMETERS_BUNDLE_KEY";

    /**
     * The single child, made by createViews; it must exist before setContstraints adds it to
     * contentView.
     */
    protected V view;
    protected P parameters;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void createContentView() {
        super.createContentView();
        Serializable parameters = args.getSerializable(PARAMETERS_BUNDLE_KEY);
        if (parameters != null && Parameters.class.isInstance(parameters)) this.parameters = (P) parameters;
        else this.parameters = (P) new Parameters();
        // createViews runs only after parameters is set, so an override can read them.
        createViews();
    }

    @Override public void setContstraints() {
        super.setContstraints();
        ViewUtility.addViewWithID(view, contentView);
        // Width and height both 0 stretch the view on all four sides using the insets. Otherwise
        // each axis is decided on its own: a positive size fixes it and centers the view on that
        // axis, while 0 or a negative value pins both sides with the matching insets. For example,
        // width 300 and height 0 gives a 300-wide view centered horizontally and running from
        // insets.top to insets.bottom.
        if (parameters.width == 0 && parameters.height == 0) ConstraintUtility.constraintSidesForView(constraintSet, view, parameters.insets);
        else {
            if (parameters.width > 0) {
                constraintSet.constrainWidth(view.getId(), parameters.width);
                constraintSet.centerHorizontally(view.getId(), ConstraintSet.PARENT_ID);
            } else {
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, view, parameters.insets.left);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, view, parameters.insets.right);
            }
            if (parameters.height > 0) {
                constraintSet.constrainHeight(view.getId(), parameters.height);
                constraintSet.centerVertically(view.getId(), ConstraintSet.PARENT_ID);
            } else {
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, view, parameters.insets.top);
                ConstraintUtility.constraintForView(constraintSet, ConstraintSet.BOTTOM, view, parameters.insets.bottom);
            }
        }
        // Constraints take effect only here, after every connection for the view is in the set.
        constraintSet.applyTo(contentView);
    }

    protected void createViews() { view = (V) new View(context);}

    /**
     * Returns the child view, not contentView.
     */
    @Override public V getView() { return view; }


    public static class Parameters extends PBEModel {
        /**
         * 0, the default, means stretch between the insets on that axis; see setContstraints.
         */
        public int height, width;
        public EdgeInsets insets = new EdgeInsets();
    }

    public static class Builder {
        protected Class fragmentClass;

        public Builder() {
            // SingleViewFragment, with its plain View, is the fragment class used when none is given.
            fragmentClass = SingleViewFragment.class;
        }

        public Builder(Class fragmentClass) { this.fragmentClass = fragmentClass; }

        public Builder setFragmentClass(Class fragmentClass) {
            this.fragmentClass = fragmentClass;
            return this;
        }

        /**
         * Puts the parameters into a new Bundle under PARAMETERS_BUNDLE_KEY, where the new
         * fragment's createContentView reads them back. The returned fragment is cast to whatever
         * type the caller expects.
         */
        public <S extends SingleViewFragment> S create(BaseFragmentActivity activity, Parameters parameters) {
            Bundle args = new Bundle();
            args.putSerializable(PARAMETERS_BUNDLE_KEY, parameters);
            return (S) newInstance(fragmentClass, activity, args);
        }
    }
}
