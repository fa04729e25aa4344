package com.branotor.branotor.genericviews.activities.application.fragmentarchitecture;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;

/**
 * An activity that also holds one root controller, which stays null until setRootViewController is
 * called.
 */
public class BaseWindow<V extends FragmentViewController> extends BaseFragmentActivity {

    private V rootViewController;

    public V getRootViewController() {
        return this.rootViewController;
    }

    public void setRootViewController(V rootViewController) {
        this.rootViewController = rootViewController;
    }

}
