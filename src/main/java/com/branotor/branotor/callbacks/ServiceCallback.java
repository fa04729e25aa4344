/*
 * Two-path callback: onSuccess gets typed data, onFailure gets an Error.
 */
package com.branotor.branotor.callbacks;

public interface ServiceCallback<T> {
    void onSuccess(T data);
    void onFailure(Error error);
}
