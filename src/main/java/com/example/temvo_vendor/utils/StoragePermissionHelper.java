package com.example.temvo_vendor.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

/**
 * Where receipts (PDF) are saved and the permission that needs. From API 29 receipts go to the
 * app's own Documents folder, which needs no permission; below that to temvo_vendor/ on shared
 * storage, which needs WRITE_EXTERNAL_STORAGE. Both folders are listed in xml/file_paths.xml for
 * the FileProvider.
 */
public class StoragePermissionHelper {

    private static final String PREFS_NAME = "storage_permission";
    private static final String KEY_ASKED = "asked_before";

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission through permissionLauncher. When it was refused before and the
     * system shows no rationale any more ("don't ask again"), the request would be refused without
     * a dialog, so the app's settings screen is opened through settingsLauncher instead.
     */
    public static void requestStoragePermission(Fragment fragment,
                                                ActivityResultLauncher<String> permissionLauncher,
                                                ActivityResultLauncher<Intent> settingsLauncher) {
        Context context = fragment.requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean askedBefore = prefs.getBoolean(KEY_ASKED, false);

        if (askedBefore && !fragment.shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "Allow storage access in Settings to save receipts", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            settingsLauncher.launch(intent);
        } else {
            prefs.edit().putBoolean(KEY_ASKED, true).apply();
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns the receipt folder, creating it if needed. Throws when external storage is not
     * available or the folder cannot be created; callers show the message.
     */
    public static File getReceiptDirectory(Context context) throws IOException {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "temvo_vendor");
        }
        if (dir == null) {
            throw new IOException("External storage is not available");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Could not create folder " + dir.getAbsolutePath());
        }
        return dir;
    }
}
