/*
 * An empty Android activity whose behaviour comes entirely from the platform Activity class.
 */
package com.branotor.branotor.genericviews.activities;

import android.app.Activity;

public class RoomListActivity extends Activity {
}
