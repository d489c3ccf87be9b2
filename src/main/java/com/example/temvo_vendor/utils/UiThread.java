package com.example.temvo_vendor.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Hands a background thread's result to the UI thread of a fragment's activity. A result that
 * arrives after the screen or sheet was closed is dropped, as there is nothing left to show it on.
 */
public class UiThread {

    public static void runIfAttached(Fragment fragment, Runnable action) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (fragment.isAdded()) action.run();
            });
        }
    }
}
