/*
 * Abstract base adding nothing to AppInfoProtocol; concrete subclasses implement all four methods.
 */
package com.branotor.branotor.common;

public abstract class MainAppInfo implements AppInfoProtocol { }
