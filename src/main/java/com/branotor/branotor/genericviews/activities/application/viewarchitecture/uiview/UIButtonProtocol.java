/*
 * Declares an empty interface with no methods, so it places no requirements on implementers.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

public interface UIButtonProtocol {
}
