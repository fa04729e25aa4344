/*
 * Single-method callback carrying no data; implementers react in done().
 */
package com.branotor.branotor.callbacks;

public interface CompletionCallback {
    void done();
}
