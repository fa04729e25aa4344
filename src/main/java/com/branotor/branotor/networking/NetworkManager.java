/*
 * Holds a static table of Retrofit instances keyed by an integer slot and builds service proxies
 * from them. The setBaseURL overloads fill slot 0 and the addBaseURL overloads fill any slot; each
 * builds a Retrofit with its own OkHttp client, the main-thread callback executor and a Gson or
 * caller-supplied converter factory. createService looks a slot up, so the slot must be configured
 * first or null comes back. Because the table is static, the singleton's instance methods and the
 * static createService methods share it.
 */
package com.branotor.branotor.networking;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkManager {

    /**
     * Putting to a slot that is already taken replaces its Retrofit; the map is a plain HashMap
     * with no locking.
     */
    private static HashMap<Integer, Retrofit> retrofits = new HashMap<>();

    /**
     * Callbacks reach the caller on the main thread, as on Android, also where Retrofit can't tell
     * that it runs on Android (a JVM host).
     */
    private static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * The holder class loads on the first call, so the class loader creates the instance lazily
     * and only once.
     */
    public static NetworkManager getInstance() {
        return NetworkManager.NetworkManagerInitializer.instance;
    }
    private NetworkManager() {
    }

    private static class NetworkManagerInitializer {
        private static final NetworkManager instance = new NetworkManager();
    }

    public static <T> T createService(Class<T> serviceClass) {
        // The guard covers only an empty table; slot 0 itself must be set, since get(0) on a
        // missing slot is null.
        if (retrofits.size() == 0) {
            return null;
        }
        return serviceClass.cast(retrofits.get(0).create(serviceClass));
    }

    public static <T> T createService(Class<T> serviceClass, Integer index) {
        // A missing slot yields null: after addBaseURL(url, 2), createService(S.class, 2) builds a
        // proxy, while index 3 returns null.
        if (retrofits.get(index) == null) {
            return null;
        }
        return serviceClass.cast(retrofits.get(index).create(serviceClass));
    }

    /**
     * Slot 0 is the slot that the single-argument createService reads.
     */
    public void setBaseURL(String baseUrl) {
        this.addBaseURL(baseUrl, 0);
    }

    public <C extends ConverterFactory> void setBaseURL(String baseUrl, C converterFactory) {
        this.addBaseURL(baseUrl, 0, converterFactory);
    }

    public void setBaseURL(String baseUrl, JsonDeserializer<Date> jsonDeserializer, JsonSerializer<Date> jsonSerializer) {
        this.addBaseURL(baseUrl, 0, jsonDeserializer, jsonSerializer);
    }

    public void addBaseURL(String baseUrl, Integer index) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(this.httpClient())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofits.put(index, retrofit);
    }

    public <C extends ConverterFactory> void addBaseURL(String baseUrl, Integer index, C converterFactory) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(this.httpClient())
                .callbackExecutor(mainThread)
                .addConverterFactory(converterFactory)
                .build();
        retrofits.put(index, retrofit);
    }

    public void addBaseURL(String baseUrl, Integer index, JsonDeserializer<Date> jsonDeserializer, JsonSerializer<Date> jsonSerializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A null adapter is skipped, which leaves Gson's built-in Date handling for that
        // direction; each registration covers only its own direction, so both can be given.
        if (jsonDeserializer != null){
            gsonBuilder.registerTypeAdapter(Date.class, jsonDeserializer);
        }
        if (jsonSerializer != null){
            gsonBuilder.registerTypeAdapter(Date.class, jsonSerializer);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(this.httpClient())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build();
        retrofits.put(index, retrofit);
    }

    private OkHttpClient httpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request and response bodies carry credentials, so only the request line is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Connecting may take up to 60 seconds, reading up to 30 and writing up to 15, after which
        // the call fails with a timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15 , TimeUnit.SECONDS)
                .build();
        return client;
    }

}
