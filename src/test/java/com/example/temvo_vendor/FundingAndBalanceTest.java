/*
 * Drives vendor-to-student funding and the student balance lookups through the UI, checking the
 * backend's vendor and student wallets. Funding has two variants, tile 4 a full screen and tile 5
 * a sheet, both reached through fund, which taps the wristband and waits for the name, after which
 * deposit fills the amount and four single-digit PIN fields and confirms. Tests that hit the
 * funding limit start with signInWithBalance, so the dashboard has cached the vendor's 1,000.00
 * before the form checks against it. Tiles 6 and 7 show a tapped student's balance as a screen and
 * as a sheet.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.example.temvo_vendor.fragments.DashboardFragment;
import com.example.temvo_vendor.fragments.FundStudentSuccessFragment;
import com.example.temvo_vendor.fragments.StudentBalanceFragment;
import com.example.temvo_vendor.utils.StoragePermissionHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import launcher.Host;

public class FundingAndBalanceTest extends AppTestBase {

    private static final byte[] KOFI = BackendServer.STUDENT_TAG_IDS[0];
    private static final byte[] ABENA = BackendServer.STUDENT_TAG_IDS[1];
    private static final byte[] YAW = BackendServer.STUDENT_TAG_IDS[2];
    private static final long VENDOR = BackendServer.VENDOR_USER_ID;

    /** Signs in and waits until the dashboard has cached the vendor's balance, the funding limit. */
    private Activity signInWithBalance() {
        Activity main = signIn();
        assertTrue(waitFor(() -> text("tvTotalBalance").equals("GHC 1,000.00")));
        return main;
    }

    /** Opens a funding variant (tile 4 screen, tile 5 sheet), taps the wristband and confirms. */
    private void fund(int tile, byte[] tag, String name, String amount, String pin) {
        tile(tile);
        tap(tag);
        assertTrue(waitFor(() -> name.equals(text("tvStudentName"))));
        deposit(amount, pin);
    }

    private void deposit(String amount, String pin) {
        type("etDepositAmount", amount);
        // Fills etPin1 to etPin4 one character each, so pin needs at least four characters; "1234"
        // puts 1, 2, 3, 4 in order.
        for (int i = 0; i < 4; i++) {
            type("etPin" + (i + 1), pin.substring(i, i + 1));
        }
        click("btnConfirmDeposit");
    }

    /** A finger's tap, which (unlike performClick) a disabled button ignores. */
    private static void touch(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // obtain(downTime, eventTime, action, x, y, metaState) builds a down then an up at (1,
            // 1), which the view turns into a click only while it is enabled.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
    }

    private void assertReceipt(String name, String temvoId, String deposit, String previous, String newBalance) {
        assertTrue(toastShown("Transfer successful"));
        assertTrue(waitFor(() -> screen() instanceof FundStudentSuccessFragment));
        assertEquals(name, text("tvStudentName"));
        assertEquals(temvoId, text("tvTemvoId"));
        assertEquals(deposit, text("tvDepositAmount"));
        assertEquals(previous, text("tvPreviousBalance"));
        assertEquals(newBalance, text("tvNewWalletBalance"));
    }

    @Test
    public void fundingScreenMovesTheAmountAndShowsTheReceiptWhichSaves() throws Exception {
        Activity main = signInWithBalance();
        fund(4, YAW, "Yaw Asante", "25", BackendServer.VENDOR_PIN);
        // Yaw had 5.00, so 5.00 + 25.00 = 30.00, and the vendor drops from 1,000.00 to exactly
        // 975.00 with no charge added.
        assertReceipt("Yaw Asante", "TemVo-2003", "GHC 25.00", "GHC 5.00", "GHC 30.00");
        assertEquals(975.00, backend.walletBalance(VENDOR), 0.001);
        assertEquals(30.00, backend.walletBalance(203), 0.001);

        click("btnPrintReceipt");
        assertTrue(toastShown("Receipt saved successfully to app Documents folder"));
        File[] saved = StoragePermissionHelper.getReceiptDirectory(main)
                .listFiles((d, n) -> n.startsWith("Fund_Receipt_2003_") && n.endsWith(".pdf"));
        assertEquals(1, saved.length);
    }

    @Test
    public void fundingSheetMovesTheAmountAndTheDashboardShowsTheReceipt() {
        signInWithBalance();
        fund(5, ABENA, "Abena Owusu", "15", BackendServer.VENDOR_PIN);
        assertReceipt("Abena Owusu", "TemVo-2002", "GHC 15.00", "GHC 80.50", "GHC 95.50");
        assertTrue(text("tvTransactionId").startsWith("FUND-"));
        assertEquals(985.00, backend.walletBalance(VENDOR), 0.001);
        assertEquals(95.50, backend.walletBalance(202), 0.001);
    }

    @Test
    public void fundingRefusesMoreThanTheVendorHasAndAWrongPin() {
        signInWithBalance();
        for (int tile : new int[]{4, 5}) {
            ShadowToast.reset();
            // 1000.01 is 0.01 over the cached 1,000.00, so the form refuses it before sending.
            fund(tile, KOFI, "Kofi Boateng", "1000.01", BackendServer.VENDOR_PIN);
            assertTrue(toastShown("Insufficient balance Available: GHC 1,000.00"));
            EditText amount = Host.find(app.get(), "etDepositAmount");
            // The toast and the field error differ in wording: only the error has a period after
            // "balance".
            assertEquals("Insufficient balance. Available: GHC 1,000.00", String.valueOf(amount.getError()));

            // The same form is reused with a valid amount and a wrong PIN; both unchanged balances
            // show nothing moved.
            deposit("10", "9999");
            assertTrue(toastShown("Invalid wallet PIN"));
            assertEquals(1000.00, backend.walletBalance(VENDOR), 0.001);
            assertEquals(150.00, backend.walletBalance(201), 0.001);
            // The full screen must be left so the next round can open tile 5 from the dashboard;
            // the sheet is the last round.
            if (tile == 4) {
                click("ivBack");
                assertTrue(waitFor(() -> screen() instanceof DashboardFragment));
            }
        }
    }

    @Test
    public void balanceScreenShowsTheTappedStudentsBalance() {
        signIn();
        tile(6);
        tap(KOFI);
        assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
        assertTrue(screen() instanceof StudentBalanceFragment);
        // The screen and the sheet format differently: "Student ID: 2001" and GHS here, TemVo-2002
        // and GHC in the sheet.
        assertEquals("Student ID: 2001", text("tvStudentId"));
        assertEquals("GHS 150.00", text("tvBalance"));
    }

    @Test
    public void balanceSheetShowsTheTappedStudentsBalance() {
        signIn();
        tile(7);
        tap(ABENA);
        assertTrue(waitFor(() -> "Abena Owusu".equals(text("tvStudentName"))));
        assertTrue(Host.dialog() != null);
        assertEquals("TemVo-2002", text("tvStudentId"));
        assertEquals("GHC 80.50", text("tvBalance"));
    }

    @Test
    public void aDoubleTapOnConfirmMovesTheMoneyOnceAndLeavingMeanwhileDoesNotCrash() {
        signInWithBalance();
        for (int tile : new int[]{4, 5}) {
            tile(tile);
            tap(KOFI);
            assertTrue(waitFor(() -> "Kofi Boateng".equals(text("tvStudentName"))));
            assertNull(crashWhileRequestsHeld(() -> {
                // deposit's click sends the transfer; touch then taps the button again while the
                // request is held, which must not send a second one.
                deposit("10", BackendServer.VENDOR_PIN);
                touch(Host.find(app.get(), "btnConfirmDeposit"));
                Host.settle(100);
                if (tile == 4) click("ivBack"); else Host.dialog().dismiss();
                Host.settle(100);
            }));
            // Balances build up over the rounds: one 10.00 transfer each leaves the vendor at 990
            // then 980 and Kofi at 160 then 170.
            assertEquals(tile == 4 ? 990.00 : 980.00, backend.walletBalance(VENDOR), 0.001);
            assertEquals(tile == 4 ? 160.00 : 170.00, backend.walletBalance(201), 0.001);
        }
    }

    @Test
    public void leavingTheBalanceScreenWhileTheWristbandIsLookedUpDoesNotCrash() {
        signIn();
        tile(6);
        // The back click happens while the lookup request is held, so its reply arrives after the
        // screen is gone.
        assertNull(crashWhileRequestsHeld(() -> {
            tap(KOFI);
            click("ivBack");
        }));
    }
}
