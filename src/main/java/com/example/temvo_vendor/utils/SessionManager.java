/*
 * Ends a session. It first clears all stored preferences synchronously, then posts to the main
 * thread to show an optional toast and start LoginActivity as a fresh task.
 */
package com.example.temvo_vendor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.temvo_vendor.LoginActivity;

/**
 * Ends the vendor's session: clears the stored login and returns to the login screen.
 */
public class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        // The application context outlives any screen, which is why starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    public void handleSessionExpiration(boolean showMessage) {
        new PreferencesManager(context).clearUserData();
        // Posting to the main looper lets callers on background threads trigger the toast and the
        // navigation.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (showMessage) {
                Toast.makeText(context, "Session expired. Please log in again.", Toast.LENGTH_LONG).show();
            }
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required when starting from a non-Activity context; CLEAR_TASK drops the
            // old back stack, so Back cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
    }
}
