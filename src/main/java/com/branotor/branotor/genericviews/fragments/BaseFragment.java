/*
 * Base for fragments whose whole UI is a ConstraintLayout built in code, with a ConstraintSet for
 * subclasses to fill. The newInstance factories create a fragment through its public no-argument
 * constructor, attach the activity and optional args, and build the content view at once. onCreate
 * builds the content view only if it is still missing, then calls setContstraints. onCreateView
 * returns that same layout. Subclasses extend createContentView to make their views and
 * setContstraints to add and constrain them.
 */
package com.branotor.branotor.genericviews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;

import java.lang.reflect.InvocationTargetException;

public class BaseFragment<T extends ConstraintLayout> extends Fragment {
    protected Bundle args = new Bundle();
    protected ConstraintSet constraintSet;
    protected BaseFragmentActivity context;
    protected T contentView;

    /**
     * Returns null when the class has no public no-argument constructor or construction fails. The
     * given bundle replaces the default empty one, so passing null leaves args null.
     */
    public static <F extends BaseFragment> F newInstance(Class<F> className, BaseFragmentActivity context, Bundle args) {
        try {
            F fragment = className.getConstructor().newInstance();
            fragment.context = context;
            fragment.args = args;
            fragment.createContentView();
            return fragment;
        } catch (NoSuchMethodException | IllegalAccessException e) {
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as above, but keeps the default empty Bundle as args.
     */
    public static <F extends BaseFragment> F newInstance(Class<F> className, BaseFragmentActivity context) {
        try {
            F fragment = className.getConstructor().newInstance();
            fragment.context = context;
            fragment.createContentView();
            return fragment;
        } catch (NoSuchMethodException | IllegalAccessException e) {
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses add and constrain their views here, so contentView must already exist. A
        // fragment that the system recreates comes from the no-argument constructor and builds it
        // here from its activity.
        if (contentView == null) {
            context = (BaseFragmentActivity) getActivity();
            createContentView();
        }
        setContstraints();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView;
    }

    public T getContentView() {
        return contentView;
    }

    public void createContentView() {
        constraintSet = new ConstraintSet();
        // The cast is unchecked, so a subclass whose T is narrower than ConstraintLayout has to
        // override this and create its own T.
        contentView = (T) new ConstraintLayout(context);
    }

    /**
     * Empty hook run from onCreate once contentView exists; overrides call super first.
     */
    public void setContstraints() {
    }

    @Override
    public BaseFragmentActivity getContext() {
        return context;
    }
    
}
