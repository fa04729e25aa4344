/*
 * Concrete AppInfo that takes every initializer unchanged from PBEAppInfo.
 */
package com.branotor.branotor.common;

public class AppInfo extends PBEAppInfo {}
