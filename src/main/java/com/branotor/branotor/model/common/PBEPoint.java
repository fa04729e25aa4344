/*
 * A two-float point model whose x and y are set at construction.
 */
package com.branotor.branotor.model.common;

public class PBEPoint extends PBEModel {
    
    public float x;
    public float y;
    
    public PBEPoint(float x, float y) {
        super();
        
        this.x = x;
        this.y = y;
    }
    
}
