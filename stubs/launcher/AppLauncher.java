/*
 * Drives the app under Robolectric: it fills the username and password fields from system
 * properties (defaulting to a seeded vendor), clicks login, waits up to ten seconds for a started
 * activity and follows it, and stops after the after-login snapshot if there is none. Each
 * comma-separated step in launcher.steps then acts on the current activity or showing dialog, and
 * any activity it starts is followed. Every snapshot prints the visible non-empty texts and any
 * toast that differs from the last one seen, then saves a PNG numbered by a running counter,
 * skipped when the root view has zero size.
 */
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here (not a test): runs the launcher activity under Robolectric against a
 * running backend stand-in, signs in with the given credentials and then follows the given steps,
 * saving a screenshot and the visible texts of each screen it reaches (target/screenshots/).
 * Run it with tools/run-app.sh. Properties:
 *   launcher.username, launcher.password   the sign-in (default: the stand-in's seeded vendor)
 *   launcher.steps   comma-separated: tile:N (dashboard tile N), click:idName, type:idName=text,
 *                    tap:4.17.34.51 (a wristband with that tag id), back, wait:ms
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private int shot;
    private String lastToast;

    @Test
    public void launch() throws Exception {
        ActivityController<? extends Activity> controller = Host.startApp();
        snapshot(controller.get(), "login");
        Activity login = controller.get();
        ((EditText) Host.find(login, "etUsername")).setText(System.getProperty("launcher.username", "vendor"));
        ((EditText) Host.find(login, "etPassword")).setText(System.getProperty("launcher.password", "vendor123"));
        Host.find(login, "btnLogin").performClick();
        Host.waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null, 10000);
        Host.settle(500);
        snapshot(login, "after-login");
        ActivityController<Activity> next = Host.follow(login);
        if (next == null) {
            return;
        }
        controller = next;
        Host.settle(1500);
        snapshot(controller.get(), "dashboard");

        String steps = System.getProperty("launcher.steps", "");
        for (String step : steps.split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            Activity activity = controller.get();
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tile:")) {
                GridLayout grid = Host.find(activity, "gridActions");
                grid.getChildAt(Integer.parseInt(arg)).performClick();
            } else if (step.startsWith("click:")) {
                Host.find(activity, arg).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = arg.split("=", 2);
                ((TextView) Host.find(activity, kv[0])).setText(kv[1]);
            } else if (step.startsWith("tap:")) {
                String[] parts = arg.split("\\.");
                byte[] id = new byte[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    id[i] = (byte) Integer.parseInt(parts[i]);
                }
                Host.tap(controller, id);
            } else if (step.equals("back")) {
                Dialog dialog = Host.dialog();
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
            } else if (step.startsWith("wait:")) {
                Host.settle(Long.parseLong(arg));
            }
            Host.settle(1500);
            ActivityController<Activity> started = Host.follow(activity);
            if (started != null) {
                controller = started;
                Host.settle(1500);
            }
            snapshot(controller.get(), step.replaceAll("[^A-Za-z0-9]+", "_"));
        }
    }

    private void snapshot(Activity activity, String name) throws Exception {
        Dialog dialog = Host.dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        String file = String.format("%02d-%s", ++shot, name);
        System.out.println("== " + file + " (" + (dialog != null ? "dialog over " : "") + activity.getClass().getSimpleName() + ")");
        texts(root);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   [toast] " + toast);
        }
        lastToast = toast;
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + file + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
