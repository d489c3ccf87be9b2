/*
 * Drives the student cash-out flows through the app's UI and checks both the screens and the
 * backend's wallet balances. Two variants are exercised: tile 2 opens a sheet that scans, takes
 * amount and PIN and confirms in place, and tile 3 goes from scanner to identified screen to
 * withdraw screen. Every test signs in first. The helpers scan and assertReceipt wait for the
 * student's name or the success fragment before reading any text, since replies arrive
 * asynchronously. Refusal tests check the toast for each error and that the wallet kept its
 * balance.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.temvo_vendor.fragments.CashoutSuccessFragment;
import com.example.temvo_vendor.fragments.NfcIdentifiedFragment;
import com.example.temvo_vendor.fragments.WithdrawFragment;
import com.example.temvo_vendor.utils.StoragePermissionHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import launcher.Host;

public class CashoutTest extends AppTestBase {

    /**
     * The first three student wristband tags; the tests tie them to users 201, 202 and 203, with
     * balances 150.00, 80.50 and 5.00.
     */
    private static final byte[] KOFI = BackendServer.STUDENT_TAG_IDS[0];
    private static final byte[] ABENA = BackendServer.STUDENT_TAG_IDS[1];
    private static final byte[] YAW = BackendServer.STUDENT_TAG_IDS[2];

    /**
     * Taps the tag and blocks until the scanned student's name shows, so later typing goes into a
     * filled form; a refused tap fails the assertion here.
     */
    private void scan(byte[] tag, String name) {
        tap(tag);
        assertTrue(waitFor(() -> name.equals(text("tvStudentName"))));
    }

    /**
     * Waits for the success fragment before comparing fields; of the transaction id only the
     * CASHOUT- prefix is checked.
     */
    private void assertReceipt(String name, String previous, String amount, String totalCharges, String newBalance) {
        assertTrue(waitFor(() -> screen() instanceof CashoutSuccessFragment));
        assertEquals(name, text("tvStudentName"));
        assertEquals(previous, text("tvPreviousBalance"));
        assertEquals(amount, text("tvWithdrawalAmount"));
        assertEquals(totalCharges, text("tvTotalCharges"));
        assertEquals(newBalance, text("tvNewWalletBalance"));
        assertTrue(text("tvTransactionId").startsWith("CASHOUT-"));
    }

    @Test
    public void sheetCashoutEndsOnTheReceiptWhichSaves() throws Exception {
        Activity main = signIn();
        tile(2);
        scan(KOFI, "Kofi Boateng");
        type("etAmount", "20");
        pin("1111");
        click("btnConfirmCashout");
        assertTrue(toastShown("Cashout successful!"));
        // The receipt's new balance is previous minus amount, 150.00 - 20.00 = 130.00, with the
        // charges, 1.5% of 20.00 = 0.30, listed apart.
        assertReceipt("Kofi Boateng", "GHC 150.00", "GHC 20.00", "GHC 0.30", "GHC 130.00");
        assertEquals("TemVo-2001", text("tvStudentId"));
        // The student's wallet paid the amount and the 1.5% charges
        assertEquals(129.70, backend.walletBalance(201), 0.001);

        click("btnPrintReceipt");
        assertTrue(toastShown("Receipt saved successfully to app Documents folder"));
        // The file name carries the student number 2001, and exactly one matching PDF must be in
        // the receipt directory.
        File[] saved = StoragePermissionHelper.getReceiptDirectory(main)
                .listFiles((d, n) -> n.startsWith("Cashout_Receipt_2001_") && n.endsWith(".pdf"));
        assertEquals(1, saved.length);
    }

    @Test
    public void scannerCashoutGoesThroughIdentifiedAndWithdrawToTheReceipt() {
        signIn();
        tile(3);
        tap(ABENA);
        assertTrue(waitFor(() -> screen() instanceof NfcIdentifiedFragment));
        assertEquals("Abena Owusu", text("tvStudentName"));
        assertEquals("GHC 80.50", text("tvStudentBalance"));
        click("btnProceed");
        assertTrue(waitFor(() -> screen() instanceof WithdrawFragment));
        assertEquals("GHC 80.50", text("tvAvailableBalance"));
        type("tvWithdrawalAmount", "10");
        // The withdraw screen previews 80.50 - 10 = 70.50 before anything is sent.
        assertEquals("GHC 70.50", text("tvNewBalance"));

        // A wrong PIN is refused with the sheet's message and moves nothing
        pin("9999");
        click("btnConfirm");
        assertTrue(toastShown("Invalid PIN entered"));
        assertEquals(80.50, backend.walletBalance(202), 0.001);

        pin("2222");
        click("btnConfirm");
        assertTrue(toastShown("Cashout successful!"));
        assertReceipt("Abena Owusu", "GHC 80.50", "GHC 10.00", "GHC 0.15", "GHC 70.50");
        // The wallet loses 10.15, the amount plus 1.5% charges, while the receipt shows 70.50
        // without them.
        assertEquals(70.35, backend.walletBalance(202), 0.001);
    }

    @Test
    public void sheetShowsTheMessageOfEachErrorCode() {
        signIn();
        tile(2);
        // Scan refusals: a wristband nobody registered, and a registered one no student wears
        tap(new byte[]{9, 9, 9, 9});
        // An unknown tag and a registered but unassigned tag give different messages, so the sheet
        // maps each error code to its own text.
        assertTrue(toastShown("Wristband not found or not registered"));
        tap(BackendServer.UNASSIGNED_TAG_IDS[0]);
        assertTrue(toastShown("Student not found for this wristband"));

        scan(KOFI, "Kofi Boateng");
        type("etAmount", "10");
        pin("9999");
        click("btnConfirmCashout");
        assertTrue(toastShown("Invalid PIN entered"));
        assertEquals(150.00, backend.walletBalance(201), 0.001);

        // The student's wallet is gone by the time the cash-out arrives
        synchronized (backend) {
            // Done under the backend's monitor so the removal cannot interleave with code that
            // synchronizes on the backend; the key is 201L because the map's keys are Long and a
            // boxed Integer 201 would match nothing.
            Map<Long, ?> wallets = ReflectionHelpers.getField(backend, "wallets");
            wallets.remove(201L);
        }
        // The same form is resent with the right PIN, so only the missing wallet can cause this
        // refusal.
        pin("1111");
        click("btnConfirmCashout");
        assertTrue(toastShown("Student wallet not found"));

        // Yaw has 5.00: the amount passes the screen's check but not with the charges on top
        click("btnCancelCashout");
        scan(YAW, "Yaw Asante");
        // 5 is not more than Yaw's 5.00, so the screen accepts it; with 1.5% charges the backend
        // would need 5.075 and refuses.
        type("etAmount", "5");
        pin("3333");
        click("btnConfirmCashout");
        assertTrue(toastShown("Insufficient funds in student wallet"));
        assertEquals(5.00, backend.walletBalance(203), 0.001);
        // After this refusal the sheet dismisses itself, leaving no dialog.
        assertTrue("the sheet closes itself", waitFor(() -> Host.dialog() == null));
    }

    @Test
    public void closingTheSheetWhileTheWristbandOrCashoutIsSentDoesNotCrash() {
        signIn();
        tile(2);
        // Each block starts a request and closes the sheet before its reply is handled; settle
        // lets queued main-thread work run afterwards, and a null result from the helper is a
        // pass.
        assertNull(crashWhileRequestsHeld(() -> {
            tap(KOFI);
            Host.dialog().dismiss();
            Host.settle(100);
        }));
        tile(2);
        scan(KOFI, "Kofi Boateng");
        // Lets 400 ms of scheduled main-looper work run before typing, the same pause PurchaseTest
        // gives after a scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        type("etAmount", "10");
        pin("1111");
        assertNull(crashWhileRequestsHeld(() -> {
            click("btnConfirmCashout");
            Host.dialog().dismiss();
            Host.settle(100);
        }));
    }

    @Test
    public void closingTheSheetRightAfterTheStudentShowsDoesNotCrash() {
        signIn();
        tile(2);
        scan(KOFI, "Kofi Boateng");
        // No assertion: passing means nothing throws while 500 ms of pending work runs after the
        // dismiss.
        Host.dialog().dismiss();
        Host.settle(500);
    }

    /** Without stored user data the cash-out goes out with no vendor, and the server refuses it. */
    @Test
    public void cashoutWithoutStoredUserDataIsRefused() {
        signIn();
        tile(2);
        scan(KOFI, "Kofi Boateng");
        // commit() writes synchronously, so the stored user data is gone before the confirm builds
        // its request; the scan itself ran with it present.
        app.get().getSharedPreferences("temvo_vendor_prefs", Activity.MODE_PRIVATE).edit().remove("user_data").commit();
        type("etAmount", "10");
        pin("1111");
        click("btnConfirmCashout");
        assertTrue(toastShown("Student wallet not found"));
        assertEquals(150.00, backend.walletBalance(201), 0.001);
    }

    /** A reply whose status is not success is a refused cash-out, though it carries data. */
    @Test
    public void aDeclinedCashoutIsNotShownAsASuccess() throws Exception {
        signIn();
        // Replaces the replies of two endpoints: the scan succeeds normally, but the withdraw
        // reply has a non-numeric status while still carrying data with a new balance.
        HttpServer server = serveInstead(Map.of("/api/v1/pos-operation/wristband/scan",
                "{\"status\":200,\"data\":{\"studentId\":2001,\"studentName\":\"Kofi Boateng\",\"balance\":150.0,\"userId\":201}}",
                "/api/v1/pos-operation/wallet/student-withdraw",
                "{\"status\":\"declined\",\"message\":\"Cash-out declined\",\"data\":{\"newBalance\":150.0}}"));
        try {
            tile(2);
            scan(KOFI, "Kofi Boateng");
            type("etAmount", "10");
            pin("1111");
            click("btnConfirmCashout");
            assertTrue(toastShown("Cash-out declined"));
            // The button returning to its idle label shows the form was re-enabled for another
            // try.
            assertTrue(waitFor(() -> "Confirm Cashout".equals(text("btnConfirmCashout"))));
            assertFalse(screen() instanceof CashoutSuccessFragment);
        } finally {
            // Stopped in finally so a failed assertion still releases the server.
            server.stop(0);
        }
    }
}
