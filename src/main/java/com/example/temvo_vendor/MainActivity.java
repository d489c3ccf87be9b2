package com.example.temvo_vendor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * Hosts the navigation graph (dashboard first) and hands NFC tag intents on to the screen that
 * waits for a tap.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The NFC screens' foreground dispatch re-delivers this single-top activity with the tag. A
     * bottom sheet names itself in the "source" extra (its BottomSheetHelper tag); otherwise the
     * NavHost's current screen gets it. Each of them exposes public void handleNfcIntent(Intent).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String source = intent.getStringExtra("source");
        Fragment target = source != null ? getSupportFragmentManager().findFragmentByTag(source) : null;
        if (target == null) {
            Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            target = host != null ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null;
        }
        if (target == null) {
            return;
        }
        try {
            Method handler = target.getClass().getMethod("handleNfcIntent", Intent.class);
            handler.invoke(target, intent);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "Screen does not read wristbands: " + target.getClass().getSimpleName());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Error handing on NFC intent", e);
        }
    }
}
