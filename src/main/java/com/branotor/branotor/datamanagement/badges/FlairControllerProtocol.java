/*
 * Contract for flair controllers: create the flairs and give their display order. The defaults use
 * a plain layout and hide a blue flair when the user's cached lookups disable the blue sale light.
 */
package com.branotor.branotor.datamanagement.badges;

import com.branotor.branotor.model.login.PBELoggedInUser;

import java.util.ArrayList;

interface FlairControllerProtocol {
    void createFlairs();
    ArrayList<Integer> orderedIndices();

    default FlairObject.FLAIR_LAYOUT_TYPE layoutType() {
        return FlairObject.FLAIR_LAYOUT_TYPE.PLAIN;
    }

    default void customizeFlairObject(FlairObject object){
        // Only the BLUE bit matches here, because each flair's type holds a single option bit.
        if (
            FlairObject.FLAIR_OPTIONS.BLUE.isOption(object.type.intValue())
        ) {
            object.hidden = !PBELoggedInUser.getInstance().CachedAppraisalLookups.blueSaleLightIsEnabled();
        }
    }
}
