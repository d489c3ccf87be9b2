/*
 * Runs the wallet screens end to end against the local BackendServer: withdrawing on the
 * move-money screen, topping up through a USSD payment dialog that stays pending until approval,
 * the reports and commissions lists with export, and transaction history. Setup such as earlier
 * withdrawals and wristband purchases goes straight to the server's REST API through api, which
 * logs in on first use and keeps the bearer token in a field shared by later calls in the same
 * test. Balances are read both from the screen and from backend.walletBalance, so refused actions
 * can be shown to move no money.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.fragments.MoveMoneyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;
import launcher.Host;

public class VendorWalletTest extends AppTestBase {

    @Test
    public void withdrawalLowersTheDashboardBalance() {
        signIn();
        assertTrue(waitFor(() -> text("tvTotalBalance").equals("GHC 1,000.00")));
        // Tile 10 opens MoveMoneyFragment, which shows the balance with the cedi sign rather than
        // the dashboard's GHC prefix.
        tile(10);
        assertEquals("Balance: GH\u20B5 1,000.00", text("tvUserBalance"));
        type("etAmount", "100");
        pin("1234");
        click("btnWithdraw");
        assertTrue(toastShown("Withdrawal successful! Funds sent to your mobile money wallet"));
        // Waiting for gridActions makes sure the dashboard is back before its refreshed balance is
        // read: 1,000 minus 100 is 900.
        assertTrue(waitFor(() -> Host.find(app.get(), "gridActions") != null && text("tvTotalBalance").equals("GHC 900.00")));
        assertEquals(900.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void moveMoneyRulesAndRefusals() throws Exception {
        signIn();
        assertTrue(waitFor(() -> text("tvTotalBalance").equals("GHC 1,000.00")));
        tile(10);
        assertTrue(screen() instanceof MoveMoneyFragment);
        // Each pair is an input and the error shown for it, checked as soon as the text is typed
        // with no click. The input doubles as the assertion message, and 1000.01 is one cent over
        // the 1,000 balance.
        String[][] amounts = {{"", "Amount is required"}, {"0", "Amount must be greater than 0"},
                {"1000.01", "Insufficient balance"}, {"1.2.3", "Invalid amount format"}};
        for (String[] rule : amounts) {
            type("etAmount", rule[0]);
            assertEquals(rule[0], rule[1], text("tvAmountError"));
        }
        type("etAmount", "1000");
        // The whole balance is accepted, so only amounts above it are refused.
        assertEquals(View.GONE, Host.find(app.get(), "tvAmountError").getVisibility());
        // With two of the four PIN boxes filled, the incomplete-PIN error comes before any digit
        // check.
        type("pin1", "1");
        type("pin2", "2");
        click("btnWithdraw");
        assertEquals("Please enter complete PIN", text("tvPinError"));
        pin("12a4");
        click("btnWithdraw");
        assertEquals("PIN must contain only digits", text("tvPinError"));

        // The server's refusals, shown as the server words them; nothing moves
        pin("9999");
        click("btnWithdraw");
        assertTrue(toastShown("Invalid wallet PIN"));
        type("etAmount", "0.001");  // more than 0 here, 0.00 on the server
        pin("1234");
        click("btnWithdraw");
        // This value passed the screen's own check, so the toast here carries the server's
        // message.
        assertTrue(toastShown("Amount must be greater than 0"));
        // The balance the screen read has gone down meanwhile
        api("POST", "wallets/100/withdraw", "{\"amount\":500,\"pin\":\"1234\",\"channel\":\"REDDE\"}");
        type("etAmount", "600");
        click("btnWithdraw");
        assertTrue(toastShown("Insufficient balance"));
        assertTrue(screen() instanceof MoveMoneyFragment);
        // Only the direct 500 withdrawal went through: 1,000 minus 500 is 500.
        assertEquals(500.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void topUpIsPendingUntilThePayerApproves() {
        signIn();
        tile(11);
        // Tile 11 opens the top-up sheet, which shows the balance with a GHS prefix.
        assertTrue(waitFor(() -> text("tvBalance").equals("GHS 1,000.00")));
        type("etPhoneNumber", "0241234567");
        type("etAmount", "20");
        click("btnSubmit");
        assertTrue(waitFor(() -> Host.find(app.get(), "tvUssdCode") != null));
        // The payment dialog is kept so the test can tell when another dialog has replaced it and
        // can click it again later.
        Dialog payment = Host.dialog();
        assertEquals("*170#", text("tvUssdCode"));

        click("btnConfirmPayment");
        // Confirming before payment opens a status dialog in place of the payment dialog, and the
        // wallet is not credited.
        assertTrue(waitFor(() -> Host.dialog() != payment && Host.find(app.get(), "tvStatusValue") != null));
        assertEquals("PENDING", text("tvStatusValue"));
        assertEquals("Please complete the payment and try again.", text("tvActionMessage"));
        assertEquals(1000.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);

        // The payer approves; Confirm comes back after 30 s
        assertTrue(backend.approveFunding(backend.lastClientReference()));
        click("btnClose");
        // Idling the main looper for 31 seconds moves Robolectric's clock past the wait that keeps
        // Confirm disabled, without sleeping in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Button confirm = payment.findViewById(R.id.btnConfirmPayment);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(waitFor(() -> !payment.isShowing()));
        assertEquals("COMPLETED", text("tvStatusValue"));
        assertEquals("Redirecting to transactions page...", text("tvActionMessage"));
        // The approved top-up is credited once: 1,000 plus 20 is 1,020.
        assertEquals(1020.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void topUpRules() {
        signIn();
        tile(11);
        EditText phone = Host.find(app.get(), "etPhoneNumber");
        EditText amount = Host.find(app.get(), "etAmount");
        click("btnSubmit");
        // An empty submit sets the error on the field itself through EditText.setError.
        assertEquals("Phone number is required", String.valueOf(phone.getError()));
        // The errors update on setText alone, with no submit. A short number, a ten-digit number
        // starting 01 and one with spaces are refused; the local ten-digit form and the +233 form
        // both pass.
        String[][] phones = {{"12345", "Please enter a valid Ghana phone number"},
                {"0141234567", "Please enter a valid Ghana phone number"},
                {"024 123 4567", "Please enter a valid Ghana phone number"},
                {"+233241234567", null}, {"0241234567", null}};
        for (String[] rule : phones) {
            phone.setText(rule[0]);
            assertEquals(rule[0], rule[1], phone.getError() == null ? null : phone.getError().toString());
        }
        String[][] amounts = {{"", "Amount is required"}, {"0", "Amount must be greater than 0"},
                {"123456", "Amount cannot exceed 5 digits"}, {"1.2.3", "Please enter a valid amount"}, {"99999", null}};
        for (String[] rule : amounts) {
            amount.setText(rule[0]);
            assertEquals(rule[0], rule[1], amount.getError() == null ? null : amount.getError().toString());
        }
        // An invalid field keeps the request from going out
        phone.setText("12345");
        click("btnSubmit");
        Host.settle(500);
        // No client reference means no funding request reached the server.
        assertNull(backend.lastClientReference());
    }

    @Test
    public void repliesAfterTheScreenOrSheetClosedAreDropped() {
        signIn();
        tile(10);
        type("etAmount", "10");
        pin("1234");
        // The withdrawal, and the top-up sheet's balance and request, come back after each closed
        assertNull(crashWhileRequestsHeld(() -> {
            click("btnWithdraw");
            click("ivBack");
            tile(11);
            type("etPhoneNumber", "0241234567");
            type("etAmount", "20");
            click("btnSubmit");
            click("ivBack");
        }));
        // The withdrawal still completes on the server after its screen is gone: 1,000 minus 10 is
        // 990.
        assertEquals(990.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void searchTypedWhileTheFirstPageLoadsIsSent() throws Exception {
        // The withdrawal and purchase are made before sign-in so they are already on the server
        // when the reports screen asks for its first page.
        api("POST", "wallets/100/withdraw", "{\"amount\":50,\"pin\":\"1234\",\"channel\":\"REDDE\"}");
        purchase(BackendServer.STUDENT_TAG_IDS[0], "1111", 100);
        signIn();
        // The first page is still in flight when the search goes out
        crashWhileRequestsHeld(() -> {
            tile(12);
            type("etSearch", "Kofi");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));  // the search box's debounce
        });
        RecyclerView list = Host.find(app.get(), "rvTransactions");
        // The list must end with the search result, not the unfiltered first page whose reply came
        // back later.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void reportsListSearchDatesResetAndDetail() throws Exception {
        api("POST", "wallets/100/withdraw", "{\"amount\":50,\"pin\":\"1234\",\"channel\":\"REDDE\"}");
        purchase(BackendServer.STUDENT_TAG_IDS[0], "1111", 100);
        signIn();
        tile(12);
        RecyclerView list = Host.find(app.get(), "rvTransactions");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));

        type("etSearch", "Kofi");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A start date of tomorrow leaves nothing in range, so the empty-state view appears; the
        // date is typed in the field's MM-dd-yyyy form.
        type("etFromDate", new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(tomorrow.getTime()));
        click("btnApplyFilters");
        assertTrue(waitFor(() -> Host.find(app.get(), "tvNoTransactions").getVisibility() == View.VISIBLE));

        click("tvReset");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE));
        // Waiting past the debounce makes sure a late reload from the cleared search does not
        // change the count afterwards.
        Host.settle(700);  // the search box's debounced reload
        assertEquals(3, list.getAdapter().getItemCount());

        // Scrolling first gets row 2 bound, so it has a view holder to click; the detail shows it
        // is the withdrawal.
        list.scrollToPosition(2);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.settle(100);
        assertEquals("WITHDRAWAL", text("tvModalType"));
        assertEquals("GHS 50.00", text("tvModalAmount"));
        assertEquals("Withdrawal to mobile money", text("tvModalDescription"));
        // A withdrawal has no recipient, so the name shows as N/A.
        assertEquals("N/A", text("tvModalRecipientFullName"));
    }

    @Test
    public void commissionsAreListedTotalledAndExported() throws Exception {
        purchase(BackendServer.STUDENT_TAG_IDS[0], "1111", 100);
        purchase(BackendServer.STUDENT_TAG_IDS[1], "2222", 50);
        signIn();
        click("vendorCommissionsCard");
        RecyclerView list = Host.find(app.get(), "rvTransactions");
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Purchases of 100 and 50 give commissions totalling 1.50, which is 1% of the 150 spent.
        assertEquals("GHC 1.50", text("tvTotalAmount"));

        click("btnExport");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Commissions exported to "));
        // The path of the saved file is read from the toast after its fixed prefix, and the first
        // four bytes are checked for the PDF header.
        File pdf = new File(toast.substring("Commissions exported to ".length()));
        byte[] head = Files.readAllBytes(pdf.toPath());
        assertEquals("%PDF", new String(head, 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void transactionHistoryShowsItsList() {
        signIn();
        tile(13);
        RecyclerView list = Host.find(app.get(), "rvTransactions");
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is checked only after waitFor, because the holder is not bound until the list lays
        // out.
        assertEquals("Cash-in", ((TextView) row.findViewById(R.id.tvTransactionTitle)).getText().toString());
        assertEquals("GHC 300.00", ((TextView) row.findViewById(R.id.tvTransactionAmount)).getText().toString());
    }

    // ---- direct calls to the stand-in, for setup ----

    private String token;

    /**
     * Posts a wristband payment to vendor 100 for the tag's serial from BackendServer.serialOf;
     * amount is joined as a Java double, so 100 is sent as 100.0.
     */
    private void purchase(byte[] tag, String pin, double amount) throws Exception {
        api("POST", "pos-operation/wristband/transaction", "{\"serialNumber\":\"" + BackendServer.serialOf(tag)
                + "\",\"vendorId\":100,\"amount\":" + amount + ",\"studentPin\":\"" + pin + "\"}");
    }

    /**
     * Sends one JSON request to the API and returns the parsed body, failing the test on any
     * status other than 200.
     */
    private JsonObject api(String method, String path, String json) throws Exception {
        if (token == null) {
            // token is set non-null first, so the nested login call skips this block instead of
            // calling itself again; the real token is then read from data.accessToken.token.
            token = "";
            token = api("POST", "auth/login", "{\"username\":\"vendor\",\"password\":\"vendor123\"}")
                    .getAsJsonObject("data").getAsJsonObject("accessToken").get("token").getAsString();
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The path is the assertion message, so a failed setup call names its endpoint before the
        // body is read.
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
