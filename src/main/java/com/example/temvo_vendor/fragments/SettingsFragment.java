/*
 * Runs the settings screen: it navigates to the password and about screens, shows the terms of
 * service, and runs a PIN change in three steps. The PIN change goes from a confirm dialog, to an
 * OTP sent to the stored phone and checked in a bottom sheet, to a new-PIN sheet that calls the
 * set-PIN API. Each step starts the next only from a successful asynchronous Retrofit callback,
 * and every callback returns early once the fragment is no longer added. The OTP sheet shares
 * fields with a resend countdown and an SMS receiver that fills the code from incoming messages,
 * so the sheet's dismiss and onDestroyView can release them.
 */
package com.example.temvo_vendor.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.SendOtpRequest;
import com.example.temvo_vendor.network.models.SendOtpResponse;
import com.example.temvo_vendor.network.models.SetPinRequest;
import com.example.temvo_vendor.network.models.SetPinResponse;
import com.example.temvo_vendor.network.models.TermsResponse;
import com.example.temvo_vendor.network.models.User;
import com.example.temvo_vendor.network.models.VerifyOtpRequest;
import com.example.temvo_vendor.network.models.VerifyOtpResponse;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends Fragment {

    /**
     * Created in onViewCreated, where every click listener is also set, so each flow can read the
     * stored user and access token from it.
     */
    private PreferencesManager preferencesManager;
    /**
     * Holds the receiver that is currently registered, so unregisterSmsReceiver can pass that same
     * instance back to the context; a new one is built only while the flag is false.
     */
    private BroadcastReceiver smsReceiver;
    /**
     * Only one countdown exists at a time: startOtpTimer cancels the previous one before replacing
     * it, and onDestroyView cancels it so its ticks stop touching the sheet's views.
     */
    private CountDownTimer otpTimer;
    /**
     * At the first tick this shows as 1 minute 59 seconds (119000 ms left), counting down to 0:00
     * before onFinish.
     */
    private static final long OTP_RESEND_TIMEOUT = 120000; // 2 minutes in milliseconds
    /**
     * Matched in onRequestPermissionsResult to tell this RECEIVE_SMS request apart from any other
     * result.
     */
    private static final int SMS_PERMISSION_REQUEST_CODE = 124;
    /**
     * Points at the code field of the most recently built OTP sheet; autoFillOtp writes the
     * extracted code here.
     */
    private EditText currentOtpEditText;
    /**
     * Set true only after registerReceiver returns and false only after unregisterReceiver
     * succeeds, so repeated register or unregister calls do nothing.
     */
    private boolean isSmsReceiverRegistered = false;

    /**
     * Passing the layout id lets the base Fragment inflate the view, so all wiring happens in
     * onViewCreated.
     */
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferencesManager = new PreferencesManager(requireContext());

        // Back button click listener
        view.findViewById(R.id.ivBack).setOnClickListener(v -> {
            // Hands back navigation to the host activity rather than to the nav controller.
            requireActivity().onBackPressed();
        });

        // Change Password button click listener
        view.findViewById(R.id.btnChangePassword).setOnClickListener(v -> {
            // Uses the action id directly; SettingsFragmentDirections builds directions for the
            // same id.
            Navigation.findNavController(view).navigate(R.id.action_settings_to_changePassword);
        });

        // Change PIN button click listener
        view.findViewById(R.id.btnChangePin).setOnClickListener(v -> {
            showChangePinConfirmation();
        });

        // About button click listener
        view.findViewById(R.id.btnAbout).setOnClickListener(v -> {
            Navigation.findNavController(view).navigate(R.id.action_settings_to_aboutTemvo);
        });

        // Terms of Service button click listener
        view.findViewById(R.id.btnTermsOfService).setOnClickListener(v -> {
            showTermsOfServiceModal();
        });
    }

    /**
     * Only the confirm button moves the flow on, and it dismisses this dialog before sending the
     * OTP, so the dialog is gone before the OTP sheet opens.
     */
    private void showChangePinConfirmation() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_pin_change_confirmation);
        dialog.setCancelable(true);

        // Initialize dialog views
        View closeButton = dialog.findViewById(R.id.ivClose);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

        // Set click listeners
        closeButton.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            sendOtpForPinChange();
        });

        dialog.show();
    }

    /**
     * The stored phone is needed because it is both where the OTP is sent and the key the verify
     * call uses later; without it the flow stops with a toast. Moving on needs HTTP success, a
     * body and a body status of 200. A non-200 body status shows the server's message, and
     * anything else shows a generic failure.
     */
    private void sendOtpForPinChange() {
        // Get current user data
        User userData = preferencesManager.getUserData();
        if (userData == null || userData.getPhone() == null) {
            Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
            return;
        }

        // Show loading state
        Toast.makeText(requireContext(), getString(R.string.sending_otp), Toast.LENGTH_SHORT).show();

        // Create send OTP request
        SendOtpRequest sendOtpRequest = new SendOtpRequest(userData.getPhone());

        // Call API to send OTP
        Call<SendOtpResponse> call = ApiClient.getInstance(requireContext()).getApiService().sendOtp(sendOtpRequest);

        call.enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    SendOtpResponse sendOtpResponse = response.body();
                    // The status inside the body is checked on its own, because an HTTP success
                    // can still carry a refusal from the server.
                    if (sendOtpResponse.getStatus() == 200) {
                        Toast.makeText(requireContext(), getString(R.string.otp_sent_successfully), Toast.LENGTH_SHORT).show();
                        showOtpVerificationBottomSheet();
                    } else {
                        Toast.makeText(requireContext(), sendOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.failed_to_send_otp), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new sheet on each call; the layout is inflated with no parent because the dialog
     * supplies the container.
     */
    private void showOtpVerificationBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_change_pin_otp, null);
        bottomSheetDialog.setContentView(sheetView);

        // Initialize views
        EditText etOtpCode = sheetView.findViewById(R.id.etOtpCode);
        Button btnVerifyOtp = sheetView.findViewById(R.id.btnVerifyOtp);
        Button btnResendOtp = sheetView.findViewById(R.id.btnResendOtp);
        TextView tvTimer = sheetView.findViewById(R.id.tvTimer);
        View closeButton = sheetView.findViewById(R.id.ivClose);

        // Set current OTP edit text reference for SMS auto-fill
        currentOtpEditText = etOtpCode;

        // Setup close button
        closeButton.setOnClickListener(v -> {
            // The dismiss listener below unregisters the SMS receiver too; the second call does
            // nothing.
            bottomSheetDialog.dismiss();
            unregisterSmsReceiver();
        });
        // However the sheet closes (verified, swiped away or closed), its SMS receiver goes with it
        bottomSheetDialog.setOnDismissListener(d -> unregisterSmsReceiver());

        // Setup timer functionality
        startOtpTimer(tvTimer, btnResendOtp);

        // Setup SMS auto-fill
        setupSmsAutoFill();

        // Setup click listeners
        btnVerifyOtp.setOnClickListener(v -> {
            // Trimmed, so stray spaces around a pasted code don't fail the length check.
            String otpCode = etOtpCode.getText().toString().trim();
            if (otpCode.isEmpty()) {
                etOtpCode.setError(getString(R.string.please_enter_otp));
                return;
            }
            // Five digits matches the length extractOtpFromMessage looks for and autoFillOtp
            // accepts.
            if (otpCode.length() != 5) {
                etOtpCode.setError(getString(R.string.please_enter_5_digit_otp));
                return;
            }

            // Verify OTP and proceed
            verifyOtp(otpCode, bottomSheetDialog);
        });

        // Only clickable once the countdown has finished, because startOtpTimer disables it and
        // onFinish enables it again.
        btnResendOtp.setOnClickListener(v -> {
            resendOtp(tvTimer, btnResendOtp);
        });

        bottomSheetDialog.show();
    }

    /**
     * Shows the time left through the resend_in format, with minutes then seconds. For example,
     * 95000 ms gives 95000 / 60000 = 1 minute and (95000 % 60000) / 1000 = 35 seconds.
     */
    private void startOtpTimer(TextView tvTimer, Button btnResendOtp) {
        if (otpTimer != null) {
            otpTimer.cancel();
        }

        // Ticks every 1000 ms, so the label changes once a second.
        otpTimer = new CountDownTimer(OTP_RESEND_TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minutes = millisUntilFinished / 60000;
                long seconds = (millisUntilFinished % 60000) / 1000;
                tvTimer.setText(String.format(getString(R.string.resend_in), minutes, seconds));
            }

            @Override
            public void onFinish() {
                tvTimer.setText(getString(R.string.resend_available));
                btnResendOtp.setEnabled(true);
            }
        };

        otpTimer.start();
        // Disabled after start, so the button stays off until onFinish runs.
        btnResendOtp.setEnabled(false);
    }

    /**
     * Sends the same request as sendOtpForPinChange, but on success it only restarts the countdown
     * in the open sheet and doesn't open a new one. On any failure the timer isn't restarted, so
     * the button stays enabled for another try.
     */
    private void resendOtp(TextView tvTimer, Button btnResendOtp) {
        // Get current user data
        User userData = preferencesManager.getUserData();
        if (userData == null || userData.getPhone() == null) {
            Toast.makeText(requireContext(), "User data not found. Please login again.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Show loading state
        Toast.makeText(requireContext(), getString(R.string.sending_otp), Toast.LENGTH_SHORT).show();

        // Create send OTP request
        SendOtpRequest sendOtpRequest = new SendOtpRequest(userData.getPhone());

        // Call API to resend OTP
        Call<SendOtpResponse> call = ApiClient.getInstance(requireContext()).getApiService().sendOtp(sendOtpRequest);

        call.enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    SendOtpResponse sendOtpResponse = response.body();
                    if (sendOtpResponse.getStatus() == 200) {
                        Toast.makeText(requireContext(), getString(R.string.otp_resent_successfully), Toast.LENGTH_SHORT).show();
                        // Restart timer
                        startOtpTimer(tvTimer, btnResendOtp);
                    } else {
                        Toast.makeText(requireContext(), sendOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.failed_to_send_otp), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The phone sent with the code must be the same stored phone the OTP went to. The code is
     * accepted only when the body status is 200, data is present and data status is "SUCCESS"; any
     * other body counts as an invalid OTP and leaves the sheet open.
     */
    private void verifyOtp(String otpCode, BottomSheetDialog bottomSheetDialog) {
        // Get current user data
        User userData = preferencesManager.getUserData();
        if (userData == null || userData.getPhone() == null) {
            Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
            return;
        }

        // Show loading state
        Toast.makeText(requireContext(), getString(R.string.verifying_otp), Toast.LENGTH_SHORT).show();

        // Create verify OTP request
        VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(otpCode, userData.getPhone());

        // Call API to verify OTP
        Call<VerifyOtpResponse> call = ApiClient.getInstance(requireContext()).getApiService().verifyOtp(verifyOtpRequest);

        call.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    VerifyOtpResponse verifyOtpResponse = response.body();
                    if (verifyOtpResponse.getStatus() == 200 &&
                            verifyOtpResponse.getData() != null &&
                            "SUCCESS".equals(verifyOtpResponse.getData().getStatus())) {

                        Toast.makeText(requireContext(), getString(R.string.otp_verified_successfully), Toast.LENGTH_SHORT).show();

                        // Close current bottom sheet and show new PIN entry
                        bottomSheetDialog.dismiss();
                        showNewPinBottomSheet();
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.failed_to_verify_otp), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This sheet has no dismiss listener and no timer or SMS state, and it stays open until the
     * set-PIN call reports success.
     */
    private void showNewPinBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        View sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_new_pin, null);
        bottomSheetDialog.setContentView(sheetView);

        // Initialize views
        EditText etNewPin = sheetView.findViewById(R.id.etNewPin);
        EditText etConfirmPin = sheetView.findViewById(R.id.etConfirmPin);
        Button btnSetPin = sheetView.findViewById(R.id.btnSetPin);
        View ivClose = sheetView.findViewById(R.id.ivClose);

        // Setup click listeners
        ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        btnSetPin.setOnClickListener(v -> {
            String newPin = etNewPin.getText().toString().trim();
            String confirmPin = etConfirmPin.getText().toString().trim();

            // Validate PINs
            if (newPin.isEmpty()) {
                etNewPin.setError(getString(R.string.please_enter_new_pin));
                return;
            }

            if (newPin.length() != 4) {
                etNewPin.setError(getString(R.string.pin_must_be_4_digits));
                return;
            }

            if (confirmPin.isEmpty()) {
                etConfirmPin.setError(getString(R.string.please_confirm_pin));
                return;
            }

            if (!newPin.equals(confirmPin)) {
                etConfirmPin.setError(getString(R.string.pins_do_not_match));
                return;
            }

            // Set new PIN
            setNewPin(newPin, bottomSheetDialog);
        });

        bottomSheetDialog.show();
    }

    /**
     * Needs a stored user for the id in the request path and a stored token sent as a Bearer
     * header; the phone isn't needed here. A non-200 body status shows the server's message and
     * keeps the sheet open so the user can try again.
     */
    private void setNewPin(String newPin, BottomSheetDialog bottomSheetDialog) {
        // Get user data and access token
        User userData = preferencesManager.getUserData();
        if (userData == null) {
            Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
            return;
        }

        String accessToken = preferencesManager.getAccessToken();
        if (accessToken == null) {
            Toast.makeText(requireContext(), getString(R.string.authentication_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // Show loading state
        Toast.makeText(requireContext(), getString(R.string.setting_new_pin), Toast.LENGTH_SHORT).show();

        // Create request
        SetPinRequest request = new SetPinRequest(newPin);

        // Call API to set new PIN
        Call<SetPinResponse> call = ApiClient.getInstance(requireContext()).getApiService()
                .setPin(userData.getId(), "Bearer " + accessToken, request);

        call.enqueue(new Callback<SetPinResponse>() {
            @Override
            public void onResponse(Call<SetPinResponse> call, Response<SetPinResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    SetPinResponse setPinResponse = response.body();
                    if (setPinResponse.getStatus() == 200) {
                        Toast.makeText(requireContext(), getString(R.string.pin_changed_successfully), Toast.LENGTH_SHORT).show();
                        // The sheet closes only once the server confirms the new PIN.
                        bottomSheetDialog.dismiss();
                    } else {
                        Toast.makeText(requireContext(), setPinResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.failed_to_set_pin), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SetPinResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the terms with the stored token and fills the dialog from the callback. The dialog
     * itself is shown in both the no-token path and the request path.
     */
    private void showTermsOfServiceModal() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_terms_of_service);
        dialog.setCancelable(true);

        // Initialize dialog views
        TextView tvTermsContent = dialog.findViewById(R.id.tvTermsContent);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        View closeButton = dialog.findViewById(R.id.ivClose);

        // Set click listeners
        closeButton.setOnClickListener(v -> dialog.dismiss());

        // Show loading state
        progressBar.setVisibility(View.VISIBLE);
        tvTermsContent.setText("Loading terms of service...");

        // Get user access token
        String accessToken = preferencesManager.getAccessToken();
        if (accessToken == null) {
            tvTermsContent.setText("Authentication error. Please login again.");
            progressBar.setVisibility(View.GONE);
            // Shown before returning so the error text is visible, because no request is made
            // without a token.
            dialog.show();
            return;
        }

        // Make API call to fetch terms
        Call<TermsResponse> call = ApiClient.getInstance(requireContext()).getApiService()
                .getTermsOfService("Bearer " + accessToken);

        call.enqueue(new Callback<TermsResponse>() {
            @Override
            public void onResponse(Call<TermsResponse> call, Response<TermsResponse> response) {
                if (!isAdded()) return;
                // The spinner is hidden before any branch, so every response outcome clears it.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    TermsResponse termsResponse = response.body();

                    // Needs data to be present and not empty before its content list is searched.
                    if (termsResponse.getData() != null && !termsResponse.getData().isEmpty()) {
                        // Find the active terms or the latest version
                        String termsContent = findActiveTerms(termsResponse.getData().getContent());

                        if (termsContent != null) {
                            // Display the terms content with HTML formatting
                            tvTermsContent.setText(Html.fromHtml(termsContent, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvTermsContent.setText("No active terms of service found.");
                        }
                    } else {
                        tvTermsContent.setText("No terms of service found.");
                    }
                } else {
                    tvTermsContent.setText("Failed to load terms of service. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<TermsResponse> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                tvTermsContent.setText("Network error. Please check your connection and try again.");
                Toast.makeText(requireContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });

        // enqueue returns at once, so the dialog appears with the loading text and the callback
        // fills it in later.
        dialog.show();
    }

    /**
     * The first entry whose status is "ACTIVE" wins, in list order. Otherwise the highest version
     * is used, and because the comparison is strict, a tie goes to the earlier entry. For example,
     * inactive versions 1, 3, 3 give the first version-3 entry. Returns null for a null or empty
     * list, or when no version is above -1.
     */
    private String findActiveTerms(List<TermsResponse.TermsContent> termsList) {
        if (termsList == null || termsList.isEmpty()) {
            return null;
        }

        // Look for active terms first
        for (TermsResponse.TermsContent term : termsList) {
            if ("ACTIVE".equals(term.getStatus())) {
                return term.getContent();
            }
        }

        // If no active terms found, get the highest version number
        TermsResponse.TermsContent latestTerms = null;
        int highestVersion = -1;

        for (TermsResponse.TermsContent term : termsList) {
            if (term.getVersion() > highestVersion) {
                highestVersion = term.getVersion();
                latestTerms = term;
            }
        }

        return latestTerms != null ? latestTerms.getContent() : null;
    }

    // SMS Auto-fill functionality
    private void setupSmsAutoFill() {
        if (checkSmsPermission()) {
            registerSmsReceiver();
        } else {
            requestSmsPermission();
        }
    }

    private boolean checkSmsPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestSmsPermission() {
        // The rationale toast appears only when the system asks for one; the request is made
        // either way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECEIVE_SMS)) {
            Toast.makeText(requireContext(), "SMS permission is needed to auto-fill OTP", Toast.LENGTH_LONG).show();
        }
        // The fragment's own request, so the result reaches onRequestPermissionsResult below
        requestPermissions(
                new String[]{Manifest.permission.RECEIVE_SMS},
                SMS_PERMISSION_REQUEST_CODE);
    }

    /**
     * Registers on the fragment's context for the SMS_RECEIVED action, so messages arrive only
     * while the flag stays true.
     */
    private void registerSmsReceiver() {
        if (!isSmsReceiverRegistered) {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Checks the action again inside the receiver, on top of the filter.
                    if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                        handleSmsReceived(intent);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            requireContext().registerReceiver(smsReceiver, intentFilter);
            isSmsReceiverRegistered = true;
        }
    }

    /**
     * Called from the close button, the sheet's dismiss listener and onDestroyView, so it must
     * handle repeat calls. The flag clears only when unregisterReceiver doesn't throw, and a
     * thrown exception is swallowed.
     */
    private void unregisterSmsReceiver() {
        if (isSmsReceiverRegistered && smsReceiver != null) {
            try {
                requireContext().unregisterReceiver(smsReceiver);
                isSmsReceiverRegistered = false;
            } catch (Exception e) {
                // Receiver was not registered
            }
        }
    }

    /**
     * Reads the "pdus" extra as an array of raw PDUs and parses each one in turn. It stops at the
     * first message that looks like an OTP and yields a five-digit code.
     */
    private void handleSmsReceived(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus != null) {
                for (Object pdu : pdus) {
                    // Each part of a multi-part message is parsed and checked on its own.
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String sender = smsMessage.getDisplayOriginatingAddress();
                    String message = smsMessage.getDisplayMessageBody();

                    // Check if this is an OTP message
                    if (isOtpSms(sender, message)) {
                        String otp = extractOtpFromMessage(message);
                        if (otp != null && otp.length() == 5) {
                            autoFillOtp(otp);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive keyword match on the body only; the sender isn't used. For example, "Your
     * Code is 48213" matches on "code".
     */
    private boolean isOtpSms(String sender, String message) {
        if (message == null) return false;

        String lowerMessage = message.toLowerCase();
        return lowerMessage.contains("otp") ||
                lowerMessage.contains("code") ||
                lowerMessage.contains("verification") ||
                lowerMessage.contains("password") ||
                lowerMessage.contains("reset") ||
                lowerMessage.contains("pin");
    }

    /**
     * Every run of non-digits becomes one space and the result is padded, so each number sits
     * between spaces. A seven-character window then picks the first number of exactly five digits.
     * For example, "Code 48213 expires in 10 min" becomes "  48213 10  ", and the window at index
     * 1 gives " 48213 ", so "48213" is returned. A six-digit number never matches because the
     * window ends on a digit, not a space.
     */
    private String extractOtpFromMessage(String message) {
        if (message == null) return null;

        // Keep only the digits of the message, each number set apart by spaces
        String cleanedMessage = " " + message.replaceAll("[^0-9]+", " ") + " ";

        // Look for a number of exactly five digits
        for (int i = 0; i <= cleanedMessage.length() - 7; i++) {
            String potentialOtp = cleanedMessage.substring(i, i + 7);
            if (potentialOtp.matches(" \\d{5} ")) {
                return potentialOtp.trim();
            }
        }

        return null;
    }

    /**
     * Writes only a five-digit code, and only after a sheet has set the field reference. The view
     * update and toast go through UiThread.runIfAttached with this fragment.
     */
    private void autoFillOtp(String otp) {
        if (otp.length() == 5 && currentOtpEditText != null) {
            UiThread.runIfAttached(this, () -> {
                currentOtpEditText.setText(otp);
                Toast.makeText(requireContext(), "OTP auto-filled from SMS", Toast.LENGTH_SHORT).show();

                // Focus the OTP field
                currentOtpEditText.requestFocus();
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown and unregisters the receiver, because both keep references to
        // views and context that outlive the view.
        super.onDestroyView();
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        unregisterSmsReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == SMS_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerSmsReceiver();
                Toast.makeText(requireContext(), "SMS auto-fill enabled", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), "SMS auto-fill disabled", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
