/*
 * Model with no fields of its own, holding only what PBEModel provides.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.model.common.PBEModel;

public class DisclosureQuestionDefaultValueOverride extends PBEModel {

    public DisclosureQuestionDefaultValueOverride() {

    }
}
