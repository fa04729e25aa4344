/*
 * The shared base of the app's models, adding only a no-argument constructor over BaseModel.
 */
package com.branotor.branotor.model.common;

public class PBEModel extends BaseModel {
    
    public PBEModel() {
        super();
    }


}
