/*
 * Tracks four public sale-light flags: hasLightsOn is true if any flag is set, hasWarningOn only
 * for red or yellow, and reset clears all four.
 */
package com.branotor.branotor.model.appraisallookups;

import com.branotor.branotor.model.common.PBEModel;

public class SaleLights extends PBEModel
{
    public boolean Red, Green, Yellow, Blue;

    public boolean hasLightsOn()
    {
        return this.Red || this.Green || this.Yellow || this.Blue;
    }

    public boolean hasWarningOn()
    {
        return this.Red || this.Yellow;
    }

    public void reset()
    {
        this.Red = false;
        this.Green = false;
        this.Yellow = false;
        this.Blue = false;
    }

}
