/*
 * Layout contract for flair bars: setFlairs, plus a default padding of Dimen_4 and a 0×0 estimated
 * size that the FlairBar subclasses override.
 */
package com.branotor.branotor.datamanagement.badges;

import android.util.Size;

import com.branotor.branotor.constants.Constants;

import java.util.ArrayList;

interface FlairBarProtocol {
    void setFlairs(ArrayList<FlairObject> flairs);

    default int padding() {
        return Constants.Dimen_4();
    }

    default Size estimatedSize() {
        return new Size(0, 0);
    }
}
