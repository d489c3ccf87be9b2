/*
 * Picks the start screen from stored state: with an access token it opens MainActivity at once,
 * and otherwise it shows the login form, whose button calls AuthRepository.login. The button stays
 * disabled until the returned future completes. The completion is handled on the UI thread, where
 * it either shows an error toast or opens MainActivity.
 */
package com.example.temvo_vendor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.temvo_vendor.repository.AuthRepository;
import com.example.temvo_vendor.utils.ErrorHandler;
import com.example.temvo_vendor.utils.PreferencesManager;

/**
 * The launcher: signs the vendor in through AuthRepository, or goes straight to the dashboard when
 * a session is stored.
 */
public class LoginActivity extends AppCompatActivity {

    private AuthRepository authRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authRepository = new AuthRepository(new PreferencesManager(this), this);
        // Checked before setContentView, so a signed-in user never inflates the form; the return
        // also stops the findViewById calls below from running against a layout that was never
        // set.
        if (authRepository.getAccessToken() != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);

        EditText etUsername = findViewById(R.id.etUsername);
        EditText etPassword = findViewById(R.id.etPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(v -> {
            String username = etUsername.getText().toString().trim();
            // Only the username is trimmed, so spaces typed in a password are kept, and an
            // all-space username counts as empty.
            String password = etPassword.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled before the request so repeated taps cannot start a second login; the
            // completion handler re-enables it on both the error and success paths.
            btnLogin.setEnabled(false);
            // The future completes on the login thread, so the result is posted back to the UI
            authRepository.login(username, password).whenComplete((response, error) -> runOnUiThread(() -> {
                btnLogin.setEnabled(true);
                if (error != null) {
                    ErrorHandler.showLoginErrorToast(this, (Exception) error);
                } else {
                    openMain();
                }
            }));
        });
    }

    /**
     * finish() drops this activity, so Back from MainActivity does not return to the login form.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
