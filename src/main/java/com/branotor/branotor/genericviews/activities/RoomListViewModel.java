/*
 * An empty ViewModel subclass that holds no state and relies entirely on the androidx base.
 */
package com.branotor.branotor.genericviews.activities;

import androidx.lifecycle.ViewModel;

public class RoomListViewModel extends ViewModel {
}
