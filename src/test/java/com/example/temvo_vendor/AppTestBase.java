package com.example.temvo_vendor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.temvo_vendor.network.ApiClient;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import launcher.Host;

/**
 * Runs the real app under Robolectric against a fresh backend stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;
    protected ActivityController<? extends Activity> app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("temvo.api.baseUrl", backend.baseUrl());
        // The client is built once per process; each test gets one for its own stand-in
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the seeded vendor in through the login screen and returns the main activity. */
    protected FragmentActivity signIn() {
        return signIn(BackendServer.VENDOR_USERNAME, BackendServer.VENDOR_PASSWORD);
    }

    protected FragmentActivity signIn(String username, String password) {
        ActivityController<LoginActivity> login = Host.startApp();
        Activity activity = login.get();
        type(activity, "etUsername", username);
        type(activity, "etPassword", password);
        click(activity, "btnLogin");
        assertTrue("login finished", Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        app = Host.follow(activity);
        assertNotNull(app);
        Host.settle(300);
        return (FragmentActivity) app.get();
    }

    /** Clicks the dashboard tile at this position of gridActions. */
    protected void tile(int index) {
        GridLayout grid = Host.find(app.get(), "gridActions");
        grid.getChildAt(index).performClick();
        Host.settle(200);
    }

    protected void tap(byte[] tagId) {
        Host.tap(app, tagId);
    }

    /** The fragment the NavHost shows. */
    protected Fragment screen() {
        Fragment host = ((FragmentActivity) app.get()).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void type(Activity activity, String idName, String text) {
        EditText field = Host.find(activity, idName);
        field.setText(text);
    }

    protected void type(String idName, String text) {
        type(app.get(), idName, text);
    }

    protected static void click(Activity activity, String idName) {
        View view = Host.find(activity, idName);
        view.performClick();
    }

    protected void click(String idName) {
        click(app.get(), idName);
        Host.settle(100);
    }

    protected String text(String idName) {
        TextView view = Host.find(app.get(), idName);
        return view.getText().toString();
    }

    protected void pin(String pin) {
        for (int i = 0; i < 4; i++) {
            type("pin" + (i + 1), pin.substring(i, i + 1));
        }
    }

    /** Waits until this toast text has been shown. */
    protected boolean toastShown(String text) {
        return Host.waitFor(() -> ShadowToast.showedToast(text), 8000);
    }

    protected boolean waitFor(java.util.function.BooleanSupplier condition) {
        return Host.waitFor(condition, 8000);
    }

    /**
     * Points the app at a server that answers each of these paths with 200 and its JSON: reply
     * shapes the stand-in never gives. Stop it when done.
     */
    protected static HttpServer serveInstead(Map<String, String> replies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        replies.forEach((path, json) -> server.createContext(path, ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }));
        server.start();
        System.setProperty("temvo.api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
        return server;
    }

    /**
     * Runs the step while the stand-in holds every request in flight, then lets them through and
     * returns what a background thread threw (on a phone, the app's crash), or null.
     */
    protected Throwable crashWhileRequestsHeld(Runnable step) {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            synchronized (backend) {
                step.run();
            }
            Host.settle(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        return crash.get();
    }
}
