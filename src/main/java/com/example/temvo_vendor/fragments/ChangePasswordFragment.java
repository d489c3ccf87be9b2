/*
 * Collects the current password, the new one and its confirmation, and checks them locally,
 * stopping at the first failure. Only when all checks pass does it send one ChangePasswordRequest
 * with the stored bearer token through Retrofit's enqueue. While the call runs, the save button is
 * disabled and reads "Saving..."; both callbacks restore it through resetButton before reporting.
 * A successful response toasts the server's message or a default text and navigates up. An error
 * response toasts a message pulled out of the error body by plain string search, or falls back to
 * a generic text.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.ChangePasswordRequest;
import com.example.temvo_vendor.network.models.ChangePasswordResponse;
import com.example.temvo_vendor.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the logged-in user's password: current password, new password and its confirmation,
 * each with a show/hide toggle. On success it returns to the previous screen.
 */
public class ChangePasswordFragment extends Fragment {

    private EditText etCurrentPassword, etNewPassword, etConfirmPassword;
    private Button btnSaveChanges;
    /** The button's own text from the layout, put back after "Saving...". */
    private CharSequence saveText;
    private PreferencesManager preferencesManager;

    public ChangePasswordFragment() {
        super(R.layout.fragment_change_password);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferencesManager = new PreferencesManager(requireContext());

        etCurrentPassword = view.findViewById(R.id.etCurrentPassword);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);
        btnSaveChanges = view.findViewById(R.id.btnSaveChanges);
        saveText = btnSaveChanges.getText();

        view.findViewById(R.id.ivBack).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        // Each toggle shows or hides its own field
        view.findViewById(R.id.ivCurrentPasswordToggle).setOnClickListener(v -> togglePassword(etCurrentPassword));
        view.findViewById(R.id.ivNewPasswordToggle).setOnClickListener(v -> togglePassword(etNewPassword));
        view.findViewById(R.id.ivConfirmPasswordToggle).setOnClickListener(v -> togglePassword(etConfirmPassword));

        btnSaveChanges.setOnClickListener(v -> changePassword());
    }

    /**
     * Any transformation other than PasswordTransformationMethod, including none, counts as
     * visible, so a tap on such a field masks it.
     */
    private void togglePassword(EditText editText) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keep the cursor at the end after the text is redrawn
        editText.setSelection(editText.getText().length());
    }

    private void changePassword() {
        String currentPassword = etCurrentPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // Passwords are sent as typed, without trimming.
        if (currentPassword.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter your current password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPassword.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter a new password", Toast.LENGTH_SHORT).show();
            return;
        }
        // The length check comes before the match check, so a new password "abc" with confirmation
        // "abd" reports the 6-character minimum rather than the mismatch.
        if (newPassword.length() < 6) {
            Toast.makeText(requireContext(), "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
            return;
        }
        // An exact, case-sensitive comparison of the untrimmed strings, so a trailing space in
        // only one field makes them differ.
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(requireContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button stops a second request while this one is pending; each callback
        // path re-enables it.
        btnSaveChanges.setEnabled(false);
        btnSaveChanges.setText("Saving...");

        ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword, confirmPassword);
        // The header value is "Bearer " followed by the token stored in preferences, read at the
        // moment of sending.
        Call<ChangePasswordResponse> call = ApiClient.getInstance(requireContext()).getApiService()
                .changePassword("Bearer " + preferencesManager.getAccessToken(), request);

        // Retrofit on Android delivers enqueue callbacks on the main thread, so the views and
        // toasts are touched directly here.
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                resetButton();

                // isSuccessful covers any 2xx code; a success with an empty body or no message
                // falls back to the default text.
                if (response.isSuccessful()) {
                    String message = response.body() != null && response.body().getMessage() != null
                            ? response.body().getMessage()
                            : "Password changed successfully";
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                    NavHostFragment.findNavController(ChangePasswordFragment.this).navigateUp();
                } else {
                    String errorMessage = "Failed to change password";
                    if (response.errorBody() != null) {
                        // string() reads the whole error body and can throw; the catch leaves
                        // errorMessage at its generic value.
                        try {
                            // Pull the quoted value that follows "message":
                            String errorBody = response.errorBody().string();
                            // For a body {"message":"Wrong password"}, suppose the key is found at
                            // index i. The next quote is searched from i+10, just past the
                            // 10-character "message":, and it is the opening quote of the value.
                            // The text between that quote and the next one is Wrong password, and
                            // that is what the toast shows.
                            int start = errorBody.indexOf("\"message\":");
                            if (start != -1) {
                                start = errorBody.indexOf("\"", start + 10);
                                int end = errorBody.indexOf("\"", start + 1);
                                if (start != -1 && end != -1) {
                                    errorMessage = errorBody.substring(start + 1, end);
                                }
                            }
                        } catch (Exception e) {
                            // Keep the generic message
                        }
                    }
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // Transport failures such as no connection or a timeout arrive here; every HTTP
                // status, including errors, goes to onResponse instead.
                resetButton();
                Toast.makeText(requireContext(),
                        "Network error. Please check your connection and try again.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shared by both callbacks, so the button returns to enabled with its layout label however the
     * request ends.
     */
    private void resetButton() {
        btnSaveChanges.setEnabled(true);
        btnSaveChanges.setText(saveText);
    }
}
