/*
 * Fixes the top header type to a plain View, so it stays the base's zero-height placeholder.
 */
package com.branotor.branotor.activities.headers;

import android.view.View;

public class NavBarHeaderFragment<V extends View> extends BaseNavBarHeaderFragment<V, View> {



}
