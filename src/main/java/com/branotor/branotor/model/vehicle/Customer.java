package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.utility.StringUtility;

/**
 * The seller's customer of an appraised vehicle. The list search reads FirstName and LastName by
 * name, so both stay declared here.
 */
public class Customer extends PBEModel
{
    private String FirstName;
    private String LastName;

    static {
        BaseModel.Register(Customer.class);
    }

    public Customer() {
        super();
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * Both names must be non-empty.
     */
    public boolean hasRequiredValues() {
        return StringUtility.isNotEmpty(FirstName) && StringUtility.isNotEmpty(LastName);
    }
}
