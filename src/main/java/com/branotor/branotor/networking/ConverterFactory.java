package com.branotor.branotor.networking;

import retrofit2.Converter;

/**
 * Base of the converter factories a server controller hands to NetworkManager for Retrofit.
 */
public abstract class ConverterFactory extends Converter.Factory {
}
