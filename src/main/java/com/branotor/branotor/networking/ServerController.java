/*
 * Abstract base that leaves initialize to subclasses and returns null from converter() unless
 * overridden.
 */
package com.branotor.branotor.networking;

public abstract class ServerController<C extends ConverterFactory> implements ConverterProtocol {

    @Override
    public abstract void initialize();

    @Override
    public C converter() {
        return null;
    }
}
