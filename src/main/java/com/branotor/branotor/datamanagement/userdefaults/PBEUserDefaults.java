/*
 * Persists login and database bookkeeping in one private SharedPreferences file named by
 * SHARED_USER_DEFAULTS_KEY. Logged-in users are kept as a map from user name to that user's Gson
 * JSON, and the whole map is stored as one JSON string. The most recent user's JSON is stored
 * separately under LAST_LOGGED_IN_USER_KEY. setLoggedInUser routes to the save or remove path, and
 * each path updates the map first and then the last-user entry. Every write uses commit, so it is
 * written synchronously before the method returns.
 */
package com.branotor.branotor.datamanagement.userdefaults;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.model.login.PBEBaseUser;
import com.branotor.branotor.model.login.PBELoggedInUser;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PBEUserDefaults {
    private static final String SAVED_LOGGED_IN_USERS_KEY = "SAVED_LOGGED_IN_USERS_KEY";
    private static final String LAST_LOGGED_IN_USER_KEY = "LAST_LOGGED_IN_USER_KEY";
    private static final String LAST_SQLITE_DB_SYNC_TIME = "LAST_SQLITE_DB_SYNC_TIME";
    private static final String SAVED_SQLITE_DB_VERSION_KEY = "SAVED_SQLITE_DB_VERSION_KEY";
    /**
     * Name of the preferences file used by every method, not a key inside it; the other constants
     * are keys within that file.
     */
    private static final String SHARED_USER_DEFAULTS_KEY = "SHARED_USER_DEFAULTS_KEY";

    /**
     * Reads the current map and adds or overwrites the entry for the singleton's base user under
     * its UserName. It writes the whole map back and then records the same JSON as the last user.
     * A second save for the same name replaces the earlier JSON rather than adding an entry.
     */
    public static void saveLoggedInUser() {
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        HashMap<String, String> savedUsers = savedUsersMap();
        Gson gson = new Gson();
        PBEBaseUser baseUser = PBELoggedInUser.getInstance().getBaseUser();
        String userJson = gson.toJson(baseUser);

        // savedUsersMap yields null when nothing has been stored yet, so the first save starts
        // from an empty map.
        if (savedUsers == null){
            savedUsers = new HashMap<>();
        }

        savedUsers.put(baseUser.UserName, userJson);
        String savedUsersString = gson.toJson(savedUsers);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVED_LOGGED_IN_USERS_KEY, savedUsersString);
        editor.commit();

        saveLastSavedLoggedInUser(userJson);
    }

    /**
     * The TypeToken makes Gson rebuild a HashMap<String, String> rather than a generic map. A
     * missing key gives a null string, for which Gson returns null, so callers must handle null.
     */
    private static HashMap<String, String> savedUsersMap(){
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        String savedUsersJson = sharedPreferences.getString(SAVED_LOGGED_IN_USERS_KEY, null);

        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(savedUsersJson, type);
    }

    public static void saveLastSavedLoggedInUser(String userJson){
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_LOGGED_IN_USER_KEY, userJson);
        editor.commit();
    }

    /**
     * Drops the current user's entry from the map when a map exists. It then clears the last-user
     * key in every case, even when no map was stored.
     */
    public static void removeLoggedInUser() {
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        HashMap<String, String> savedUsers = savedUsersMap();
        Gson gson = new Gson();
        PBEBaseUser baseUser = PBELoggedInUser.getInstance();

        if (savedUsers != null){
            String savedUsersString;
            savedUsers.remove(baseUser.UserName);

            savedUsersString = gson.toJson(savedUsers);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SAVED_LOGGED_IN_USERS_KEY, savedUsersString);
            editor.commit();
        }

        removeLastSavedLoggedInUser();
    }

    public static void removeLastSavedLoggedInUser(){
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(LAST_LOGGED_IN_USER_KEY);
        editor.commit();
    }

    /**
     * true stores the current singleton user and false removes it; both paths also update the
     * last-user entry.
     */
    public static void setLoggedInUser(boolean loggedIn) {
        if (loggedIn) {
            PBEUserDefaults.saveLoggedInUser();
        } else {
            PBEUserDefaults.removeLoggedInUser();
        }
    }

    /**
     * Returns null when no last user is stored, because the preference defaults to null and Gson
     * turns a null string into null.
     */
    public static PBEBaseUser lastSavedLoggedInUser() {
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        String lastSavedLoggedInUserJson = sharedPreferences.getString(LAST_LOGGED_IN_USER_KEY, null);

        Gson gson = new Gson();
        return gson.fromJson(lastSavedLoggedInUserJson, PBEBaseUser.class);
    }

    //SQLiteDBVersion
    public static String savedSQLiteDBVersion(){
        // null until saveSQLiteDBVersion has stored a version.
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVED_SQLITE_DB_VERSION_KEY, null);
    }

    public static void saveSQLiteDBVersion(String version){
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVED_SQLITE_DB_VERSION_KEY, version);
        editor.commit();
    }

    //sync times
    public static int lastSQLiteSyncTime(){
        // Returns 0 when no sync time has been stored, so a caller cannot tell an unset time from
        // a stored 0.
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(LAST_SQLITE_DB_SYNC_TIME, 0);
    }

    /**
     * Overwrites the single stored int; earlier sync times are not kept.
     */
    public static void updateLastSQLiteSyncTime(int syncTime){
        SharedPreferences sharedPreferences = PBEApplication.getContext().getSharedPreferences(SHARED_USER_DEFAULTS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_SQLITE_DB_SYNC_TIME, syncTime);
        editor.commit();
    }
}
