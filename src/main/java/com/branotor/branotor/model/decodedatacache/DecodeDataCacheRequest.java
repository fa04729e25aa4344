/*
 * Holds a country code and a list of years that together make up a request for decode cache data,
 * read and written only through plain accessors.
 */
package com.branotor.branotor.model.decodedatacache;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class DecodeDataCacheRequest extends PBEModel {

    private String CountryCode;
    /**
     * Years is stored and returned as the same list reference, so changes made through either side
     * show up in this request.
     */
    private ArrayList<Integer> Years;

    public String getCountryCode() {

        return CountryCode;
    }

    public ArrayList<Integer> getYears() {

        return Years;
    }

    public void setCountryCode(String countryCode) {

        CountryCode = countryCode;
    }

    public void setYears(ArrayList<Integer> years) {

        Years = years;
    }
}
