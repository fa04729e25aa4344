/*
 * Requires implementers to supply the string values used as search predicates.
 */
package com.branotor.branotor.model.vehicle;

import java.util.ArrayList;

public interface SearchVehicleProtocol
{
    ArrayList<String> searchPredicateValues();
}
