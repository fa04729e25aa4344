/*
 * Callback reporting an outcome as one boolean to onResponse.
 */
package com.branotor.branotor.callbacks;

public interface SuccessCallback {
    void onResponse(boolean success);
}
