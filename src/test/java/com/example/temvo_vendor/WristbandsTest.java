/*
 * Covers registering wristbands by NFC tap and browsing the list of unassigned wristbands. The
 * tests check that a repeated tag is refused, that search, the detail dialog, paging and
 * pull-to-refresh work, that leaving a screen mid-request does not crash, and that a reply whose
 * data is a plain array is read as well. Extra wristbands are registered straight through the REST
 * API with post before signing in, using a token logged in once and kept in a field.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.temvo_vendor.fragments.UnassignedWristbandsFragment;
import com.example.temvo_vendor.fragments.WristbandRegistrationFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TimeZone;

import launcher.Host;

public class WristbandsTest extends AppTestBase {

    @Test
    public void tappingANewWristbandRegistersItAndASecondTapIsRefused() {
        signIn();
        tile(8);
        assertTrue(screen() instanceof WristbandRegistrationFragment);
        // After a successful tap the app switches to the unassigned list with the new serial
        // first, and the total rises to 4.
        tap(new byte[]{9, 8, 7, 6});
        assertTrue(toastShown("Wristband registered successfully"));
        assertTrue(waitFor(() -> screen() instanceof UnassignedWristbandsFragment));
        assertTrue(waitFor(() -> "9876".equals(rowSerial(0))));
        assertEquals("Total: 4", text("tvTotalCount"));
        assertTrue(backend.isWristbandRegistered("9876"));

        app.get().onBackPressed();
        Host.settle(300);
        assertTrue(screen() instanceof WristbandRegistrationFragment);
        // Tapping the same tag again is refused by the server and the registration screen stays
        // open.
        tap(new byte[]{9, 8, 7, 6});
        assertTrue(toastShown("Wristband already registered"));
        Host.settle(300);
        assertTrue(screen() instanceof WristbandRegistrationFragment);
    }

    @Test
    public void unassignedListSearchesOpensDetailsAndPages() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // Serials run from 77001 to 770025; together with the 3 already present the total is
            // 28, of which the first page shows 20.
            register("7700" + i);
        }
        signIn();
        tile(9);
        RecyclerView list = Host.find(app.get(), "recyclerView");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 20));
        assertEquals("Total: 28", text("tvTotalCount"));

        type("etSearch", "77002");   // 770020..770025 of the first page
        // The count is checked without waiting, so search filters only the rows already loaded,
        // and 77002 is not among them.
        assertEquals(6, list.getAdapter().getItemCount());
        type("etSearch", "nothing");
        assertEquals(View.VISIBLE, Host.find(app.get(), "tvNoResults").getVisibility());
        type("etSearch", "");
        assertEquals(20, list.getAdapter().getItemCount());

        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle(100);
        // Row 0 is the newest, 770025, and its model comes from the uid that register builds, AA
        // followed by 25.
        assertEquals("Serial number: 770025", text("tvSerialNumber"));
        assertEquals("Model number: AA25", text("tvModelNumber"));
        assertEquals("Student: N/A", text("tvStudentName"));
        click("btnClose");
        assertNull(Host.dialog());

        // Scrolling to the end loads the second and last page; a pull while it loads waits for it
        SwipeRefreshLayout refresh = Host.find(app.get(), "swipeRefreshLayout");
        crashWhileRequestsHeld(() -> {
            list.scrollToPosition(19);
            Host.settle(100);
            refresh.setRefreshing(true);
            // The listener is taken from SwipeRefreshLayout's private field, because setRefreshing
            // does not call it.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        });
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 28));
        assertFalse(refresh.isRefreshing());
        list.scrollToPosition(27);
        Host.settle(500);
        // Scrolling to row 27 again adds nothing, since 28 is every wristband.
        assertEquals(28, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileARegistrationOrTheListIsLoadingDoesNotCrash() {
        signIn();
        tile(8);
        assertNull(crashWhileRequestsHeld(() -> {
            tap(new byte[]{9, 8, 7, 6});
            app.get().onBackPressed();
            Host.settle(100);
        }));
        assertNull(crashWhileRequestsHeld(() -> {
            tile(9);
            app.get().onBackPressed();
            Host.settle(100);
        }));
    }

    /**
     * A server that answers data as a plain list (the stand-in answers a page, read above), with
     * times in UTC.
     */
    @Test
    public void aPlainListOfWristbandsIsReadToo() throws Exception {
        signIn();
        TimeZone zone = TimeZone.getDefault();
        // With Tokyo as the default zone (UTC+9), 10:15 UTC has to show as 19:15, which shows the
        // time is read as UTC; finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        HttpServer listServer = serveInstead(Map.of("/api/v1/wristbands/unassigned",
                "{\"status\":200,\"data\":[{\"id\":1,\"serialNumber\":\"880001\",\"status\":\"ACTIVE\"},"
                + "{\"id\":2,\"serialNumber\":\"880002\",\"status\":\"INACTIVE\",\"createdAt\":\"2020-03-05T10:15:00Z\"}]}"));
        try {
            tile(9);
            RecyclerView list = Host.find(app.get(), "recyclerView");
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
            assertEquals("Total: 2", text("tvTotalCount"));
            assertTrue(waitFor(() -> "880002".equals(rowSerial(1))));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            assertEquals("Mar 05, 2020 at 19:15", ((TextView) row.itemView.findViewById(R.id.tvDate)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
            listServer.stop(0);
        }
    }

    private String rowSerial(int position) {
        RecyclerView list = Host.find(app.get(), "recyclerView");
        // Returns null while the list or row is not bound, so waitFor can poll it.
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tvSerialNumber)).getText().toString();
    }

    private String token;

    /** Registers a wristband straight with the stand-in, as another POS would. */
    private void register(String serial) throws Exception {
        if (token == null) {
            // The regex takes the token straight from the raw body; its greedy start keeps the
            // last "token" value if there is more than one.
            token = post("auth/login", "{\"username\":\"vendor\",\"password\":\"vendor123\"}")
                    .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        }
        // The uid is AA plus the serial after its first four characters, so 770025 gives AA25.
        post("wristbands", "{\"serialNumber\":\"" + serial + "\",\"status\":\"active\",\"model\":\"MIFARE DESFire EV3\","
                + "\"uid\":\"AA" + serial.substring(4) + "\"}");
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        // The login request goes without this header, because token is still null then.
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
