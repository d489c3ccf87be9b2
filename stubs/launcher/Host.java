package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.example.temvo_vendor.LoginActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Stand-in for the phone that hosts the app: Robolectric runs the activities, and this class does
 * what the phone's system would: start the launcher activity, follow the activity the app starts,
 * let background work finish, and deliver a wristband tap through the NFC foreground dispatch
 * the screens set up (the reader hardware is Robolectric's ShadowNfcAdapter).
 */
public final class Host {

    private Host() {
    }

    /** Starts the app's launcher activity on a phone with an NFC reader. */
    public static ActivityController<LoginActivity> startApp() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Frames follow the clock, so a repeating animation (the waiting pulse) cannot keep idle() busy
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        return Robolectric.buildActivity(LoginActivity.class).setup().visible();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds
     * (network replies arrive on other threads).
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets posted and background work run for a while. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Starts the activity that {@code from} asked for, as the system would; null if none. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A wristband with this tag id touches the phone: the PendingIntent of the screen's foreground
     * dispatch comes back to the single-top activity with the tag, as Android delivers it.
     */
    public static void tap(ActivityController<? extends Activity> controller, byte... tagId) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(controller.get());
        PendingIntent dispatch = shadowOf(adapter).getIntent();
        if (dispatch == null) {
            throw new IllegalStateException("No screen is waiting for a wristband");
        }
        Tag tag = Tag.createMockTag(tagId, new int[]{TagTechnology.NFC_A}, new Bundle[]{new Bundle()}, 0L);
        Intent intent = new Intent(shadowOf(dispatch).getSavedIntent());
        intent.setAction(NfcAdapter.ACTION_TAG_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, tagId);
        controller.newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog or bottom sheet, if any. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Finds a view by its id name, in the showing dialog first, then in the activity. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = dialog();
        View found = dialog != null ? dialog.findViewById(id) : null;
        return (T) (found != null ? found : activity.findViewById(id));
    }
}
