/*
 * Covers the settings flows end to end: changing the wallet PIN through a texted OTP, the OTP and
 * PIN input rules, SMS auto-fill of the code, the terms dialog, password change, the about screen,
 * and API calls that no screen makes. A PIN change follows a fixed order: open Settings, confirm
 * the change, which sends an OTP, verify the code read back from the backend with lastOtp, then
 * set and confirm the new PIN. Checks go both to the screen, through toasts and field errors, and
 * to the PIN and password the backend stores. The last test calls ApiClient's service directly and
 * synchronously.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.temvo_vendor.fragments.AboutTemvoFragment;
import com.example.temvo_vendor.fragments.ChangePasswordFragment;
import com.example.temvo_vendor.fragments.SettingsFragment;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.ForgotPasswordResetRequest;
import com.example.temvo_vendor.network.models.LoginRequest;
import com.example.temvo_vendor.network.models.SendOtpRequest;
import com.example.temvo_vendor.network.models.StudentsResponse;
import com.example.temvo_vendor.network.models.VerifyOtpRequest;
import com.example.temvo_vendor.network.models.VersionCheckResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import launcher.Host;

public class SettingsTest extends AppTestBase {

    private static final String PHONE = BackendServer.VENDOR_PHONE;

    /** Signs in, opens Settings, confirms the PIN change and waits for the OTP sheet. */
    private void openOtpSheet() {
        signIn();
        click("btnSettings");
        assertTrue(screen() instanceof SettingsFragment);
        click("btnChangePin");
        click("btnConfirm");
        assertTrue(toastShown("OTP sent successfully"));
        assertTrue(waitFor(() -> Host.find(app.get(), "etOtpCode") != null));
    }

    private String error(String id) {
        // A null error means the field shows none, so it is returned as null instead of converted.
        CharSequence error = ((EditText) Host.find(app.get(), id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void pinChangeThroughTheTextedOtpThenWithdrawalTakesTheNewPin() {
        openOtpSheet();
        // The code is read back from the backend for the vendor's phone, as a text message would
        // deliver it.
        type("etOtpCode", backend.lastOtp(PHONE));
        click("btnVerifyOtp");
        assertTrue(toastShown("OTP verified successfully"));
        assertTrue(waitFor(() -> Host.find(app.get(), "etNewPin") != null));
        type("etNewPin", "5678");
        type("etConfirmPin", "5678");
        click("btnSetPin");
        assertTrue(toastShown("PIN changed successfully"));
        assertTrue(waitFor(() -> Host.dialog() == null));
        // The stored PIN itself changed; the withdrawal on tile 10 then shows the old PIN refused
        // and the new one accepted.
        assertEquals("5678", backend.walletPin(BackendServer.VENDOR_USER_ID));

        click("ivBack");
        tile(10);
        type("etAmount", "10");
        pin("1234");
        click("btnWithdraw");
        assertTrue(toastShown("Invalid wallet PIN"));
        pin("5678");
        click("btnWithdraw");
        assertTrue(toastShown("Withdrawal successful! Funds sent to your mobile money wallet"));
        // 1,000.00 less the 10.00 withdrawn.
        assertEquals(990.0, backend.walletBalance(BackendServer.VENDOR_USER_ID), 0.001);
    }

    @Test
    public void otpAndPinRules() {
        openOtpSheet();
        // Resend stays locked for two minutes
        assertTrue(text("tvTimer").matches("Resend in [12]:\\d\\d"));
        assertFalse(Host.find(app.get(), "btnResendOtp").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("You can resend the OTP now", text("tvTimer"));
        click("btnResendOtp");
        assertTrue(toastShown("OTP resent successfully"));
        // Resending locks the button again.
        assertFalse(Host.find(app.get(), "btnResendOtp").isEnabled());

        click("btnVerifyOtp");
        assertEquals("Please enter the OTP", error("etOtpCode"));
        type("etOtpCode", "1234");
        click("btnVerifyOtp");
        // A four-digit code is refused by the field check before any request.
        assertEquals("Please enter the 5-digit OTP", error("etOtpCode"));
        String code = backend.lastOtp(PHONE);
        // A five-digit code certain to differ from the real one: 99999, or 99998 when the real
        // code is 99999.
        type("etOtpCode", code.equals("99999") ? "99998" : "99999");
        click("btnVerifyOtp");
        assertTrue(toastShown("Invalid OTP. Please try again."));
        // After a wrong code the sheet stays on the OTP step.
        assertTrue(Host.find(app.get(), "etOtpCode") != null);

        type("etOtpCode", code);
        click("btnVerifyOtp");
        assertTrue(waitFor(() -> Host.find(app.get(), "etNewPin") != null));
        // Each row is new PIN, confirm PIN, the field expected to carry the error, and that
        // error's text.
        String[][] rules = {{"", "", "etNewPin", "Please enter a new PIN"}, {"123", "", "etNewPin", "PIN must be 4 digits"},
                {"5678", "", "etConfirmPin", "Please confirm your PIN"}, {"5678", "5679", "etConfirmPin", "PINs do not match"}};
        for (String[] rule : rules) {
            type("etNewPin", rule[0]);
            type("etConfirmPin", rule[1]);
            click("btnSetPin");
            assertEquals(rule[3], error(rule[2]));
        }
        // After settling, the stored PIN is still 1234 and the PIN form is still shown, so none of
        // the rejected entries was sent.
        Host.settle(300);
        assertEquals("1234", backend.walletPin(BackendServer.VENDOR_USER_ID));
        assertTrue(Host.find(app.get(), "etNewPin") != null);
    }

    /** A GSM SMS-DELIVER PDU from sender 1234 with a 7-bit text body. */
    private static byte[] smsPdu(String body) {
        // The body is ASCII, so each character fits 7 bits; the bits are packed low bit first,
        // back to back, as GSM 7-bit user data.
        byte[] text = body.getBytes(StandardCharsets.US_ASCII);
        // Rounds up to whole bytes: a 20-character body is 140 bits, and (140 + 7) / 8 = 18 bytes.
        byte[] packed = new byte[(text.length * 7 + 7) / 8];
        for (int i = 0; i < text.length; i++) {
            for (int b = 0; b < 7; b++) {
                if ((text[i] >> b & 1) != 0) {
                    int bit = i * 7 + b;
                    // Bit b of character i is stream bit i*7+b, stored in byte bit/8 at position
                    // bit%8; character 1, bit 2 is stream bit 9, which lands in byte 1, bit 1.
                    packed[bit / 8] |= 1 << (bit % 8);
                }
            }
        }
        // The header's last byte is the body length counted in characters, as 7-bit user data
        // counts it, not in packed bytes.
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x52, 0x10, (byte) 0x91, 0x21, 0x43, 0x00, 0x00, (byte) text.length};
        byte[] pdu = new byte[head.length + packed.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(packed, 0, pdu, head.length, packed.length);
        return pdu;
    }

    private static void sms(String body) {
        // Delivers the PDU in the "pdus" extra as a received SMS would arrive, then idles the main
        // looper so registered receivers run before the caller reads the field.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{smsPdu(body)});
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsWithTheCodeFillsTheOtpFieldOnceAllowed() {
        openOtpSheet();
        String code = backend.lastOtp(PHONE);
        Activity activity = app.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The OTP sheet asks for RECEIVE_SMS on opening; the request is kept so it can be answered
        // later.
        assertEquals(Manifest.permission.RECEIVE_SMS, request.requestedPermissions[0]);
        sms("Your TemVo code is " + code);
        // Before the permission is granted, the code message leaves the field empty.
        assertEquals("", text("etOtpCode"));

        // The user allows SMS: the system grants it and reports the result
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // Granting in the shadow application is not enough; the activity's result callback must
        // also be called with the request's own code, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(toastShown("SMS auto-fill enabled"));
        sms("Hello 54321");
        // A five-digit number in a message of other wording does not fill the field.
        assertEquals("", text("etOtpCode"));
        sms("Your TemVo code is " + code);
        assertEquals(code, text("etOtpCode"));
        assertTrue(toastShown("OTP auto-filled from SMS"));
        click("btnVerifyOtp");
        assertTrue(toastShown("OTP verified successfully"));
    }

    @Test
    public void leavingSettingsWhileTheOtpIsSentIsNoCrash() {
        signIn();
        click("btnSettings");
        click("btnChangePin");
        // The back click comes while the OTP request is held; the backend has still issued a code
        // afterwards.
        assertNull(crashWhileRequestsHeld(() -> {
            click("btnConfirm");
            click("ivBack");
        }));
        assertTrue(backend.lastOtp(PHONE) != null);
    }

    @Test
    public void termsDialogShowsTheActiveTerms() {
        signIn();
        click("btnSettings");
        click("btnTermsOfService");
        // Waits for the terms to load, then checks the text is the active terms and not earlier
        // ones.
        assertTrue(waitFor(() -> text("tvTermsContent").startsWith("TemVo Terms of Service")));
        assertTrue(text("tvTermsContent").contains("Vendors earn 1% commission"));
        assertFalse(text("tvTermsContent").contains("Earlier terms"));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndTheNextSignInTheNewOne() {
        signIn();
        click("btnSettings");
        click("btnChangePassword");
        assertTrue(screen() instanceof ChangePasswordFragment);
        type("etCurrentPassword", "wrong123");
        type("etNewPassword", "secret99");
        type("etConfirmPassword", "secret98");
        click("btnSaveChanges");
        // The mismatch is reported first; with matching new passwords the server then refuses the
        // wrong current one, and the stored password stays as it was.
        assertTrue(toastShown("Passwords do not match"));
        type("etConfirmPassword", "secret99");
        click("btnSaveChanges");
        assertTrue(toastShown("Current password is incorrect"));
        assertEquals(BackendServer.VENDOR_PASSWORD, backend.password(BackendServer.VENDOR_USERNAME));

        type("etCurrentPassword", BackendServer.VENDOR_PASSWORD);
        click("btnSaveChanges");
        assertTrue(toastShown("Password changed successfully"));
        assertTrue(waitFor(() -> screen() instanceof SettingsFragment));
        click("ivBack");
        click("btnLogout");
        // Logout's own start of the login screen, taken off the queue
        shadowOf(app.get()).getNextStartedActivity();

        // A fresh launch that opens the login screen.
        Activity login = Host.startApp().get();
        type(login, "etUsername", BackendServer.VENDOR_USERNAME);
        type(login, "etPassword", BackendServer.VENDOR_PASSWORD);
        click(login, "btnLogin");
        assertTrue(toastShown("Login failed: Please check your credentials and try again."));
        // With the old password the login fails and no next activity is queued, so the login
        // screen stays.
        assertNull(shadowOf(login).peekNextStartedActivity());
        signIn(BackendServer.VENDOR_USERNAME, "secret99");
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; groups are searched child by child and other views skipped.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aboutOpensAndGoesBack() {
        signIn();
        click("btnSettings");
        click("btnAbout");
        assertTrue(screen() instanceof AboutTemvoFragment);
        // The version string may be anywhere under the fragment's root view.
        assertTrue(shows(screen().getView(), "Version 2.0.0"));
        click("ivBack");
        assertTrue(screen() instanceof SettingsFragment);
    }

    @Test
    public void callsNoScreenMakesAnswerThroughApiClient() throws Exception {
        // Each call runs synchronously through execute(); the login's access token becomes the
        // Bearer header passed to the later calls that take one.
        ApiClient.ApiService api = ApiClient.getInstance(RuntimeEnvironment.getApplication()).getApiService();
        String bearer = "Bearer " + api.login(new LoginRequest(BackendServer.VENDOR_USERNAME, BackendServer.VENDOR_PASSWORD))
                .execute().body().getData().getAccessToken().getToken();

        assertEquals(200, api.forgotPasswordSendOtp(new SendOtpRequest(PHONE)).execute().body().getStatus());
        String code = backend.lastOtp(PHONE);
        // A code differing from the real one, chosen as in otpAndPinRules.
        String wrong = code.equals("99999") ? "99998" : "99999";
        // A wrong code comes back as FAILED in the data's status, while the right one gives
        // SUCCESS.
        assertEquals("FAILED", api.forgotPasswordVerifyOtp(new VerifyOtpRequest(wrong, PHONE)).execute().body().getData().getStatus());
        assertEquals("SUCCESS", api.forgotPasswordVerifyOtp(new VerifyOtpRequest(code, PHONE)).execute().body().getData().getStatus());
        assertEquals(200, api.forgotPasswordResetPassword(new ForgotPasswordResetRequest(PHONE, code, "reset777"))
                .execute().body().getStatus());
        // The reset with the verified code changes the password the backend stores.
        assertEquals("reset777", backend.password(BackendServer.VENDOR_USERNAME));

        VersionCheckResponse.VersionData version = api.checkVersion("pos-key", bearer).execute().body().getData();
        assertEquals("2.0.0", version.getVersionName());
        // The decimal version must be 2.0 exactly, hence the zero delta.
        assertEquals(2.0, version.getVersionDecimal(), 0.0);

        // The first student returned is Kofi with user 201, whose wristband serial matches the
        // serial the backend derives from his tag.
        List<StudentsResponse.Student> students = api.getStudents(BackendServer.SCHOOL_ID, bearer).execute().body().getData();
        assertEquals(3, students.size());
        assertEquals("Kofi", students.get(0).getFirstName());
        assertEquals(201, students.get(0).getUserId());
        assertEquals(BackendServer.serialOf(BackendServer.STUDENT_TAG_IDS[0]), students.get(0).getWristbandSerial());
    }
}
