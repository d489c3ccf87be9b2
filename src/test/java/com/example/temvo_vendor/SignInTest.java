/*
 * Drives the vendor app's sign-in through its screens and through AuthRepository directly, against
 * the local BackendServer and its fixed vendor account. The tests check the dashboard after login,
 * the toast on a wrong password, that logout clears the stored token, and that a stored session
 * skips the login form until the server revokes tokens. Helpers such as signIn, text, click, type,
 * waitFor and toastShown, and the backend field, come from AppTestBase.
 */
package com.example.temvo_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.temvo_vendor.repository.AuthRepository;
import com.example.temvo_vendor.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ExecutionException;

import backend.BackendServer;
import launcher.Host;

public class SignInTest extends AppTestBase {

    @Test
    public void signInShowsTheVendorsDashboard() {
        signIn();
        // waitFor polls because the balance arrives after the dashboard opens, formatted with a
        // thousands separator and two decimals.
        assertTrue(waitFor(() -> text("tvTotalBalance").equals("GHC 1,000.00")));
        assertEquals("Ama Mensah", text("tvUserName"));
        assertEquals(BackendServer.SCHOOL_NAME, text("tvSchoolName"));
        assertTrue(waitFor(() -> text("tvTransactionsToday").equals("0 transactions today")));
        // The visibility toggle masks the amount in the same label instead of hiding the view.
        click("ivBalanceVisibility");
        assertEquals("GHC ****", text("tvTotalBalance"));
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        ActivityController<LoginActivity> login = Host.startApp();
        Activity activity = login.get();
        type(activity, "etUsername", BackendServer.VENDOR_USERNAME);
        type(activity, "etPassword", "wrong");
        click(activity, "btnLogin");
        assertTrue(toastShown("Login failed: Please check your credentials and try again."));
        // No started activity means a refused login leaves the user on the form.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void logoutReturnsToLogin() {
        Activity main = signIn();
        click("btnLogout");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The token must go, or the next start would skip the form as the following test shows.
        assertNull(new PreferencesManager(main).getAccessToken());
    }

    @Test
    public void storedSessionOpensTheDashboardAndA401EndsIt() {
        Activity main = signIn();
        // Starting again with a stored session skips the form
        Activity second = Host.startApp().get();
        // The new LoginActivity finds the token saved by the first sign-in and starts MainActivity
        // at once.
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        backend.revokeTokens();
        tile(12); // the reports screen asks the stand-in for the transactions
        // Once the server refuses the revoked token, the app clears the stored token and starts
        // LoginActivity; the start is read from the application's shadow because no single
        // activity is known to start it.
        assertTrue(waitFor(() -> new PreferencesManager(main).getAccessToken() == null));
        assertTrue(waitFor(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        }));
    }

    /**
     * Calls AuthRepository.login without the UI and blocks on its future, returning null on
     * success or the message of the exception that failed it, which ExecutionException carries as
     * its cause.
     */
    private String loginError(String username, String password) throws InterruptedException {
        AuthRepository repository = new AuthRepository(new PreferencesManager(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication());
        try {
            repository.login(username, password).get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
    }

    @Test
    public void loginErrorsByStatus() throws Exception {
        // A wrong password and an unknown user get different messages.
        assertEquals("Login failed: Invalid username or password. Please try again.", loginError("vendor", "nope"));
        assertEquals("Login failed: User not found. Please check your username and try again.", loginError("nobody", "x"));
        assertNull(loginError("vendor", "vendor123"));
        // A successful repository login stores the access token in PreferencesManager.
        assertFalse(new PreferencesManager(RuntimeEnvironment.getApplication()).getAccessToken() == null);
    }
}
