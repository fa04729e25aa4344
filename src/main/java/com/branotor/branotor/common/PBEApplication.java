package com.branotor.branotor.common;

import com.branotor.branotor.genericviews.activities.application.MKApplication;

public class PBEApplication extends MKApplication {
    @Override
    protected void initializeInstances() {
        super.initializeInstances();
        App.initializeInstances(getContext());
    }

}
