/*
 * Drives student purchases in both variants, tile 0 a sheet and tile 1 a full screen, checking
 * receipts, saved and shared PDFs, input checks, refusals and leaving mid-request against the
 * backend's wallets. scanKofi opens a variant and waits for Kofi's name and 150.00 balance,
 * confirm types amount and PIN and presses confirm, and leave closes whichever variant is open.
 * The vendor starts at 1,000.00 and Kofi at 150.00, which assertNothingMoved checks after each
 * refusal. Loops over both variants leave and settle before opening the next tile.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.example.temvo_vendor.dialogs.ImagePreviewDialog;
import com.example.temvo_vendor.fragments.PurchaseSuccessFragment;
import com.example.temvo_vendor.utils.StoragePermissionHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import launcher.Host;

public class PurchaseTest extends AppTestBase {

    private static final byte[] KOFI = BackendServer.STUDENT_TAG_IDS[0];
    private static final long KOFI_USER = 201;

    /** Opens a purchase variant (tile 0 sheet, tile 1 full screen) and taps Kofi's wristband. */
    private void scanKofi(int tile) {
        tile(tile);
        tap(KOFI);
        assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
        assertEquals("GHC 150.00", text("tvStudentBalance"));
        // A user takes a moment before typing (the sheet focuses the amount 300 ms after the scan)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Closes the sheet (tile 0) or goes back from the full screen (tile 1). */
    private void leave(int tile) {
        // Tile 0 is a dialog and is dismissed; the full screen has its own back button.
        if (tile == 0) {
            Host.dialog().dismiss();
        } else {
            click("ivBack");
        }
    }

    private void confirm(String amount, String pin) {
        type("etAmount", amount);
        pin(pin);
        click("btnConfirmPurchase");
    }

    /**
     * Both sides are checked because a purchase moves money from the student to the vendor.
     */
    private void assertNothingMoved() {
        assertEquals(150.00, backend.walletBalance(KOFI_USER), 0.001);
        assertEquals(1000.00, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void sheetPurchaseEndsOnTheReceiptWhichSavesAndSharesAPdf() throws Exception {
        Activity main = signIn();
        scanKofi(0);
        confirm("10", "1111");
        assertTrue(toastShown("Purchase successful!"));
        assertTrue(waitFor(() -> screen() instanceof PurchaseSuccessFragment));
        assertEquals("Kofi Boateng", text("tvStudentName"));
        assertEquals("TemVo-2001", text("tvStudentId"));
        assertEquals("GHC 150.00", text("tvPreviousBalance"));
        assertEquals("GHC 10.00", text("tvPurchaseAmount"));
        // Charges on 10.00 are a 1% vendor charge of 0.10 plus a system charge of 0.05, together
        // 0.15, so the new balance is 150.00 - 10.15 = 139.85.
        assertEquals("GHC 0.10", text("tvVendorCharge"));
        assertEquals("GHC 0.05", text("tvSystemCharge"));
        assertEquals("GHC 0.15", text("tvTotalCharges"));
        assertEquals("GHC 139.85", text("tvNewWalletBalance"));
        assertTrue(text("tvTransactionId").startsWith("TXN"));
        // The student paid the amount and 1.5% charges; the vendor got the amount and 1%
        assertEquals(139.85, backend.walletBalance(KOFI_USER), 0.001);
        assertEquals(1010.10, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);

        click("btnPrintReceipt");
        assertTrue(toastShown("Receipt saved successfully to app Documents folder"));
        // The file name carries student number 2001, and the single match must start with the PDF
        // header.
        File[] saved = StoragePermissionHelper.getReceiptDirectory(main)
                .listFiles((d, name) -> name.startsWith("Purchase_Receipt_2001_") && name.endsWith(".pdf"));
        assertEquals(1, saved.length);
        assertTrue(startsWithPdfHeader(java.nio.file.Files.newInputStream(saved[0].toPath())));

        click("btnShareReceipt");
        // The share button starts a chooser wrapping a send intent; its stream is a content URI
        // under the app's provider authority, readable through the content resolver.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.temvo_vendor.provider", uri.getAuthority());
        assertTrue(startsWithPdfHeader(main.getContentResolver().openInputStream(uri)));
    }

    /**
     * Reads the first five bytes and compares them with "%PDF-"; a short read counts as no header,
     * and try-with-resources closes the stream in every case.
     */
    private static boolean startsWithPdfHeader(InputStream in) throws Exception {
        try (InputStream stream = in) {
            byte[] head = new byte[5];
            return stream.read(head) == 5 && new String(head, StandardCharsets.US_ASCII).equals("%PDF-");
        }
    }

    @Test
    public void fullScreenPurchaseEndsOnTheReceiptAndStaysThere() {
        signIn();
        scanKofi(1);
        // The student's photo opens large
        Host.find(app.get(), "ivStudentPhoto").performClick();
        assertTrue(Host.dialog() instanceof ImagePreviewDialog);
        Host.dialog().dismiss();

        confirm("20", "1111");
        assertTrue(toastShown("Purchase successful!"));
        assertTrue(waitFor(() -> screen() instanceof PurchaseSuccessFragment));
        assertEquals("GHC 20.00", text("tvPurchaseAmount"));
        assertEquals("GHC 0.30", text("tvTotalCharges"));
        assertEquals("GHC 129.70", text("tvNewWalletBalance"));
        // 20.00 costs Kofi 20.30, leaving 129.70, and the vendor gets 20.00 + 0.20.
        assertEquals(129.70, backend.walletBalance(KOFI_USER), 0.001);
        assertEquals(1020.20, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
        // The purchase screen's fallback (pop back after 3 s if still shown) must not leave the receipt
        Host.settle(3500);
        assertTrue(screen() instanceof PurchaseSuccessFragment);
    }

    /** Both variants check the amount and the PIN before anything is sent. */
    @Test
    public void amountAndPinChecksSendNothing() {
        signIn();
        // Toasts are reset each round so one from the previous variant cannot satisfy this round's
        // check.
        for (int tile = 0; tile <= 1; tile++) {
            org.robolectric.shadows.ShadowToast.reset();
            scanKofi(tile);
            click("btnConfirmPurchase");
            assertTrue(toastShown("Please enter amount"));
            confirm("0", "1111");
            assertTrue(toastShown("Amount must be greater than 0"));
            // 150.01 is 0.01 over the 150.00 shown after the scan.
            confirm("150.01", "1111");
            assertTrue(toastShown("Amount exceeds available balance"));
            type("etAmount", "10");
            // Emptying the fourth PIN box leaves three digits; this error shows in tvPinError, not
            // a toast, and the unchanged button label shows no request began.
            type("pin4", "");
            click("btnConfirmPurchase");
            assertEquals("Please enter complete PIN", text("tvPinError"));
            assertEquals("Confirm Purchase", text("btnConfirmPurchase"));
            assertNothingMoved();
            leave(tile);
            Host.settle(200);
        }
    }

    /** The stand-in's refusals reach the user as its message, and the form stays for another try. */
    @Test
    public void wrongPinAndChargesOverTheBalanceAreRefused() {
        signIn();
        scanKofi(0);
        confirm("10", "9999");
        // The wrong PIN is refused by the server; the test then waits for the button to show its
        // idle label again.
        assertTrue(toastShown("Invalid PIN"));
        assertTrue(waitFor(() -> "Confirm Purchase".equals(text("btnConfirmPurchase"))));
        assertNothingMoved();
        Host.dialog().dismiss();
        Host.settle(200);

        // The whole balance passes the screen's check, but the charges come on top
        scanKofi(1);
        // 150 equals the balance and passes the local check, but with 1.5% charges Kofi would need
        // 152.25.
        confirm("150", "1111");
        assertTrue(toastShown("Insufficient wallet balance"));
        assertTrue(waitFor(() -> "Confirm Purchase".equals(text("btnConfirmPurchase"))));
        assertFalse(screen() instanceof PurchaseSuccessFragment);
        assertNothingMoved();
    }

    @Test
    public void unknownWristbandIsNotReadAndScanningGoesOn() {
        signIn();
        tile(0);
        tap(new byte[]{9, 9, 9, 9});
        // Unlike the cash-out sheet, this sheet gives one message for an unknown tag, goes back to
        // waiting and keeps the student details hidden.
        assertTrue(toastShown("Failed to read wristband"));
        assertTrue(waitFor(() -> "Waiting for wristband tap...".equals(text("btnWaiting"))));
        View details = Host.find(app.get(), "llStudentDetails");
        assertEquals(View.GONE, details.getVisibility());
        // The next tap is read
        tap(KOFI);
        assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
        // The sheet stays open after the failed read, so the next tap in it loads the student.
        assertNotNull(Host.dialog());
    }

    @Test
    public void closingTheSheetWhileTheWristbandIsLookedUpDoesNotCrash() {
        signIn();
        tile(0);
        // The dismiss comes while the scan request is held, so the reply arrives for a closed
        // sheet.
        assertNull(crashWhileRequestsHeld(() -> {
            tap(KOFI);
            Host.dialog().dismiss();
            Host.settle(100);
        }));
    }

    /** Both variants: the sheet or screen is closed while the purchase is on its way; it is still made. */
    @Test
    public void leavingWhileThePurchaseIsSentDoesNotCrash() {
        signIn();
        for (int tile = 0; tile <= 1; tile++) {
            tile(tile);
            tap(KOFI);
            assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            type("etAmount", "10");
            pin("1111");
            // The loop variable changes with tile++, so the lambda captures this effectively final
            // copy instead.
            int variant = tile;
            assertNull(crashWhileRequestsHeld(() -> {
                click("btnConfirmPurchase");
                leave(variant);
                Host.settle(100);
            }));
        }
        // Both held purchases still complete: 150.00 - 2 × 10.15 = 129.70.
        assertEquals(129.70, backend.walletBalance(KOFI_USER), 0.001);
    }

    @Test
    public void closingTheSheetRightAfterTheStudentShowsDoesNotCrash() {
        signIn();
        tile(0);
        tap(KOFI);
        assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
        Host.dialog().dismiss();
        // No assertion: passing means nothing throws while 500 ms of pending work runs on the
        // closed sheet.
        Host.settle(500);
    }

    /** Without stored user data the purchase goes out with no vendor, and the server refuses it. */
    @Test
    public void purchaseWithoutStoredUserDataIsRefused() {
        signIn();
        for (int tile = 0; tile <= 1; tile++) {
            org.robolectric.shadows.ShadowToast.reset();
            scanKofi(tile);
            // commit() writes at once, so the purchase request is built without the stored user
            // data.
            app.get().getSharedPreferences("temvo_vendor_prefs", Activity.MODE_PRIVATE).edit().remove("user_data").commit();
            confirm("10", "1111");
            assertTrue(toastShown("Vendor wallet not found"));
            assertTrue(waitFor(() -> "Confirm Purchase".equals(text("btnConfirmPurchase"))));
            assertNothingMoved();
            leave(tile);
            Host.settle(200);
        }
    }

    /** A reply that says the purchase did not go through is no success, whatever else it carries. */
    @Test
    public void aDeclinedPurchaseIsNotShownAsASuccess() throws Exception {
        signIn();
        // The scan endpoint answers normally; the transaction endpoint answers status 200 with a
        // transaction id but success false, so only that flag marks the decline.
        HttpServer server = serveInstead(Map.of("/api/v1/pos-operation/wristband/scan",
                "{\"status\":200,\"data\":{\"studentId\":2001,\"studentName\":\"Kofi Boateng\",\"balance\":150.0,\"userId\":201}}",
                "/api/v1/pos-operation/wristband/transaction", "{\"status\":200,\"data\":{\"success\":false,"
                        + "\"newBalance\":150.0,\"transactionId\":\"TXN9\",\"message\":\"Declined\"}}"));
        try {
            for (int tile = 0; tile <= 1; tile++) {
                org.robolectric.shadows.ShadowToast.reset();
                scanKofi(tile);
                confirm("10", "1111");
                assertTrue(toastShown("Declined"));
                // Allows 500 ms for any navigation before asserting no receipt appeared.
                Host.settle(500);
                assertFalse(screen() instanceof PurchaseSuccessFragment);
                leave(tile);
                Host.settle(200);
            }
        } finally {
            // Stopped in finally so a failed assertion still releases the server.
            server.stop(0);
        }
    }
}
