/*
 * Contract pairing a setup step with access to a typed converter factory.
 */
package com.branotor.branotor.networking;

public interface ConverterProtocol<C extends ConverterFactory> {
    public void initialize();
    public C converter();
}
