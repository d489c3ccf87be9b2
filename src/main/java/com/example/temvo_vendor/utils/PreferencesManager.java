/*
 * Wraps one private SharedPreferences file. saveLoginResponse writes the token, the user as Gson
 * JSON and the first-time flag in one commit. The getters read them back with defaults of null,
 * null and false. The balance lives alongside as raw double bits. clearUserData wipes every key,
 * including the balance.
 */
package com.example.temvo_vendor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.temvo_vendor.network.models.LoginResponse;
import com.example.temvo_vendor.network.models.User;
import com.google.gson.Gson;

/**
 * Keeps the signed-in vendor's session (token, user, first-time flag) and the vendor's cached
 * wallet balance in SharedPreferences.
 */
public class PreferencesManager {
    private static final String PREFS_NAME = "temvo_vendor_prefs";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_FIRST_TIME_LOGIN = "first_time_login";
    private static final String KEY_USER_BALANCE = "user_balance";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferencesManager(Context context) {
        // The application context is used so that holding this object does not keep an Activity
        // alive.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveLoginResponse(LoginResponse loginResponse) {
        LoginResponse.LoginData data = loginResponse.getData();
        SharedPreferences.Editor editor = preferences.edit();
        // A reply without data writes nothing, and the earlier session values stay in place.
        if (data != null) {
            if (data.getAccessToken() != null) {
                // The token is written only when present; otherwise a previously stored token
                // survives.
                editor.putString(KEY_ACCESS_TOKEN, data.getAccessToken().getToken());
            }
            // A null user is stored as the text "null", which getUserData turns back into null.
            editor.putString(KEY_USER_DATA, gson.toJson(data.getUser()));
            editor.putBoolean(KEY_FIRST_TIME_LOGIN, data.isFirstTimeLogin());
        }
        // commit: the login thread hands over to the UI only after the session is stored
        editor.commit();
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public User getUserData() {
        String json = preferences.getString(KEY_USER_DATA, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public boolean isFirstTimeLogin() {
        return preferences.getBoolean(KEY_FIRST_TIME_LOGIN, false);
    }

    public double getUserBalance() {
        // Stored as a long holding the double's bits, because SharedPreferences has no double
        // type; this keeps full precision, unlike putFloat. The default is 0.0.
        return Double.longBitsToDouble(preferences.getLong(KEY_USER_BALANCE, Double.doubleToLongBits(0.0)));
    }

    public void setUserBalance(double balance) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value in memory.
        preferences.edit().putLong(KEY_USER_BALANCE, Double.doubleToLongBits(balance)).apply();
    }

    public void clearUserData() {
        // Removes every key, including the cached balance, and commit finishes before returning.
        preferences.edit().clear().commit();
    }
}
