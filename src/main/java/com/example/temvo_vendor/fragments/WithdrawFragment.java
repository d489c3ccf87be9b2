/*
 * Lets a vendor cash out a scanned student's wallet. onViewCreated reads the card id, student id,
 * name, user id and balance from the navigation arguments, fills the header, and wires the buttons
 * and the amount and PIN watchers. The amount watcher only shows hints and the running new
 * balance. On confirm, validateInputs repeats the checks, and processCashout builds the request
 * and calls studentWithdraw on a background thread. The result goes back through
 * UiThread.runIfAttached: success opens the receipt through openReceipt, while every failure calls
 * resetConfirmButton and shows a toast, with error bodies turned into text by readErrorMessage.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.ErrorResponse;
import com.example.temvo_vendor.network.models.PurchaseRequest;
import com.example.temvo_vendor.network.models.PurchaseResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Full-screen cashout for a student already identified by a wristband scan (NfcIdentifiedFragment
 * or the dashboard). Takes an amount and a 4-digit PIN and submits the same student-withdraw call
 * as CashoutBottomSheetDialog, then opens the cashout receipt.
 */
public class WithdrawFragment extends Fragment {

    private static final String TAG = "WithdrawFragment";

    // An EditText in the layout (the amount input); the binding types it as TextView.
    private TextView tvWithdrawalAmount;
    /**
     * Shows the balance minus the typed amount and is rewritten on every change to the amount.
     */
    private TextView tvNewBalance;
    /**
     * Four single-character PIN boxes that getPin joins in order from pin1 to pin4.
     */
    private EditText pin1, pin2, pin3, pin4;
    /**
     * Disabled with the text "Processing..." while the request runs, and restored by
     * resetConfirmButton on failure.
     */
    private Button btnConfirm;
    // The layout's own label, put back after a failed attempt
    private CharSequence confirmText;

    // Student data from the arguments
    private String cardId;
    /**
     * Shown as "TemVo-" plus this number and passed on to the receipt.
     */
    private long studentId;
    private String studentName;
    /**
     * Null when the scan reported a user id of 0, so the request carries no student user id.
     */
    private Long userId;
    /**
     * The balance from the scan. It is the upper limit in both amount checks and the base for the
     * new balance.
     */
    private double balance;
    /**
     * Guards against submitting twice. Cleared on every failure path; after a success it stays
     * set, because the screen is left.
     */
    private boolean isProcessingCashout = false;

    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    /**
     * Passing the layout to the Fragment constructor lets the superclass inflate the view, so
     * onViewCreated can bind it directly without overriding onCreateView.
     */
    public WithdrawFragment() {
        super(R.layout.fragment_confirm_withdrawal);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both helpers need a context, so they are built here, once the fragment is attached,
        // rather than in field initializers.
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // The six arguments of action_nfcIdentified_to_withdraw and action_dashboard_to_withdraw;
        // balance travels as a Serializable Double
        Bundle args = requireArguments();
        cardId = args.getString("cardId");
        studentId = args.getLong("studentId");
        studentName = args.getString("studentName");
        // getLong returns 0 for an absent key, so a missing user id and an explicit 0 both end up
        // as null.
        userId = args.getLong("userId") != 0 ? Long.valueOf(args.getLong("userId")) : null;
        // The balance must be present as a Double, because a missing entry would make the unboxing
        // cast throw.
        balance = (Double) args.getSerializable("balance");

        TextView tvStudentName = view.findViewById(R.id.tvStudentName);
        TextView tvStudentId = view.findViewById(R.id.tvStudentId);
        TextView tvAvailableBalance = view.findViewById(R.id.tvAvailableBalance);
        tvWithdrawalAmount = view.findViewById(R.id.tvWithdrawalAmount);
        tvNewBalance = view.findViewById(R.id.tvNewBalance);
        pin1 = view.findViewById(R.id.pin1);
        pin2 = view.findViewById(R.id.pin2);
        pin3 = view.findViewById(R.id.pin3);
        pin4 = view.findViewById(R.id.pin4);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        // Read before any code changes the label, so resetConfirmButton can put back the layout's
        // text after "Processing...".
        confirmText = btnConfirm.getText();

        tvStudentName.setText(studentName);
        tvStudentId.setText("TemVo-" + studentId);
        tvAvailableBalance.setText(MoneyFormatter.formatGHC(balance));
        // With no amount entered yet, the new balance equals the available balance.
        tvNewBalance.setText(MoneyFormatter.formatGHC(balance));

        // Back and Cancel both only pop this screen, without sending anything.
        view.findViewById(R.id.ivBack).setOnClickListener(v ->
                NavHostFragment.findNavController(WithdrawFragment.this).navigateUp());
        view.findViewById(R.id.btnCancel).setOnClickListener(v ->
                NavHostFragment.findNavController(WithdrawFragment.this).navigateUp());
        view.findViewById(R.id.ivHelp).setOnClickListener(v ->
                Toast.makeText(requireContext(), "Help information will be shown here", Toast.LENGTH_SHORT).show());

        // processCashout runs only when every check in validateInputs passes, which keeps its
        // parse of the amount from failing.
        btnConfirm.setOnClickListener(v -> {
            if (validateInputs()) {
                processCashout();
            }
        });

        setupAmountValidation();
        setupPinInputHandling();
    }

    /**
     * Live hints as in the sheet; they never block input, validateInputs repeats the checks on
     * confirm. The new balance follows the amount as it is typed.
     */
    private void setupAmountValidation() {
        tvWithdrawalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = s.toString();
                // Clearing the field removes the hint and resets the preview to the full balance.
                if (amountStr.isEmpty()) {
                    tvWithdrawalAmount.setError(null);
                    tvNewBalance.setText(MoneyFormatter.formatGHC(balance));
                    return;
                }
                try {
                    double amount = Double.parseDouble(amountStr);
                    // Zero passes this live check, but validateInputs rejects it on confirm.
                    if (amount < 0) {
                        tvWithdrawalAmount.setError("Amount cannot be negative");
                    } else if (amount > balance) {
                        tvWithdrawalAmount.setError("Amount exceeds available balance");
                    } else {
                        tvWithdrawalAmount.setError(null);
                    }
                    // The preview is updated even while a hint is shown; for example, a balance of
                    // 50.00 and an amount of 20 show 30.00.
                    tvNewBalance.setText(MoneyFormatter.formatGHC(balance - amount));
                } catch (NumberFormatException e) {
                    // For text that does not parse, such as ".", the preview falls back to the
                    // unchanged balance.
                    tvWithdrawalAmount.setError("Invalid amount");
                    tvNewBalance.setText(MoneyFormatter.formatGHC(balance));
                }
            }
        });
    }

    /**
     * One character in a field moves focus to the next one; deleting never moves back.
     */
    private void setupPinInputHandling() {
        // A single watcher serves all four boxes and finds its box by comparing the Editable it
        // received with each field's own Editable.
        TextWatcher pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves only when a box holds exactly one character. pin4 has no next box,
                // so typing there moves nothing.
                if (s.length() == 1) {
                    if (s == pin1.getEditableText()) {
                        pin2.requestFocus();
                    } else if (s == pin2.getEditableText()) {
                        pin3.requestFocus();
                    } else if (s == pin3.getEditableText()) {
                        pin4.requestFocus();
                    }
                }
            }
        };

        pin1.addTextChangedListener(pinWatcher);
        pin2.addTextChangedListener(pinWatcher);
        pin3.addTextChangedListener(pinWatcher);
        pin4.addTextChangedListener(pinWatcher);
    }

    /**
     * validateInputs checks only the combined length of this string, not the length of each box.
     */
    private String getPin() {
        return pin1.getText().toString() + pin2.getText().toString() +
               pin3.getText().toString() + pin4.getText().toString();
    }

    /**
     * Same checks and messages as CashoutBottomSheetDialog. This layout has no PIN error line, so
     * the PIN message is a toast.
     */
    private boolean validateInputs() {
        // The amount is trimmed here, and processCashout trims it in the same way before parsing.
        String amountStr = tvWithdrawalAmount.getText().toString().trim();
        if (amountStr.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            double amount = Double.parseDouble(amountStr);
            // Zero and negative amounts stop here.
            if (amount <= 0) {
                Toast.makeText(requireContext(), "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                return false;
            }
            // An amount equal to the balance passes; for example, a balance of 20.00 with an
            // amount of 20 is accepted.
            if (amount > balance) {
                Toast.makeText(requireContext(), "Amount exceeds available balance", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(requireContext(), "Invalid amount", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Fewer than four characters in total means the PIN is incomplete.
        if (getPin().length() != 4) {
            Toast.makeText(requireContext(), "Please enter complete PIN", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Undoes the processing state in full, including the re-entry guard, so the vendor can try
     * again; every failure path in processCashout calls it.
     */
    private void resetConfirmButton() {
        btnConfirm.setEnabled(true);
        btnConfirm.setText(confirmText);
        isProcessingCashout = false;
    }

    /**
     * Runs only after validateInputs has passed, so the amount parses.
     */
    private void processCashout() {
        // A second tap while a request is running is ignored.
        if (isProcessingCashout) {
            return;
        }
        // The guard is set before the connectivity check, which is why the offline branch must
        // also call resetConfirmButton.
        isProcessingCashout = true;

        // This cannot throw, because validateInputs already parsed the same trimmed text.
        double amount = Double.parseDouble(tvWithdrawalAmount.getText().toString().trim());

        // Third argument is the vendor's id; userId is the student's and may be null
        PurchaseRequest request = new PurchaseRequest(
                cardId, amount, preferencesManager.getUserData().getId(), userId, getPin(), null);
        // The access token is read once, on the main thread, and captured for the background call.
        String authHeader = "Bearer " + preferencesManager.getAccessToken();

        // When offline, the method returns before the button is disabled, so only the guard needs
        // clearing.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            resetConfirmButton();
            return;
        }

        btnConfirm.setEnabled(false);
        btnConfirm.setText("Processing...");

        // execute() is a blocking Retrofit call, and Android does not allow network calls on the
        // main thread, so the call runs on a plain thread.
        new Thread(() -> {
            try {
                Response<PurchaseResponse> response = apiClient.getApiService()
                        .studentWithdraw(authHeader, request).execute();

                // A 2xx answer with an empty body is treated as a failure and takes the error-body
                // branch.
                if (response.isSuccessful() && response.body() != null) {
                    PurchaseResponse purchaseResponse = response.body();
                    Log.d(TAG, "Cashout API Response - status: " + purchaseResponse.getStatus() +
                          ", message: " + purchaseResponse.getMessage());

                    // Same success test as the sheet: only a status of "success" counts
                    String message = purchaseResponse.getMessage();
                    // The status is compared case-insensitively, so "SUCCESS" counts and any other
                    // value, or null, is a failure.
                    boolean success = purchaseResponse.getStatus() != null && purchaseResponse.getStatus().equalsIgnoreCase("success");

                    UiThread.runIfAttached(this, () -> {
                        if (success) {
                            // On success the button stays disabled and the guard stays set,
                            // because the screen navigates away.
                            btnConfirm.setText("Completed");
                            Toast.makeText(requireContext(), "Cashout successful!", Toast.LENGTH_SHORT).show();
                            openReceipt(amount, purchaseResponse);
                        } else {
                            resetConfirmButton();
                            // A rejected request shows the server's message, or a generic text
                            // when the message is null.
                            Toast.makeText(requireContext(), message != null ? message : "Failed to process cashout",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // The error body is read on the background thread, before the UI callback, so
                    // no I/O happens in the UI callback.
                    String errorMsg = readErrorMessage(response);
                    UiThread.runIfAttached(this, () -> {
                        resetConfirmButton();
                        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show();
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error processing cashout", e);
                // An exception without a message, or with an empty one, gets a generic text
                // instead.
                String errorMsg = (e.getMessage() != null && !e.getMessage().isEmpty())
                        ? e.getMessage() : "Error processing cashout";
                UiThread.runIfAttached(this, () -> {
                    resetConfirmButton();
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Error text as in CashoutBottomSheetDialog: the server message, replaced for known error
     * codes; the raw JSON "message" when the body has no usable message.
     */
    private String readErrorMessage(Response<?> response) {
        // This text is kept if the error body is missing or reading it throws.
        String errorMsg = "Failed to process cashout";
        try {
            if (response.errorBody() != null) {
                // This reads the whole body into one string, which both the Gson parse and the
                // JSONObject fallback then use.
                String errorBody = response.errorBody().string();
                Log.d(TAG, "Error response body: " + errorBody);
                ErrorResponse errorResponse = null;
                try {
                    // A syntax error from Gson is logged and leaves errorResponse null, which
                    // sends control to the JSONObject branch.
                    errorResponse = new com.google.gson.Gson().fromJson(errorBody, ErrorResponse.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    Log.e(TAG, "Error parsing error response as ErrorResponse", e);
                }
                if (errorResponse != null && errorResponse.getMessage() != null
                        && !errorResponse.getMessage().trim().isEmpty()) {
                    errorMsg = errorResponse.getMessage().trim();
                    if (errorResponse.getErrorCode() != null) {
                        // Error codes not listed here keep the trimmed server message as it is.
                        switch (errorResponse.getErrorCode()) {
                            case "INVALID_PIN":
                                errorMsg = "Invalid PIN entered";
                                break;
                            case "INSUFFICIENT_WALLET_BALANCE":
                            case "INSUFFICIENT_FUNDS":
                                errorMsg = "Insufficient funds in student wallet";
                                break;
                            case "WALLET_NOT_FOUND":
                                errorMsg = "Student wallet not found";
                                break;
                            case "WITHDRAWAL_INITIATION_FAILED":
                                // This code is matched further on its message text: "paymentoption
                                // cannot be empty" and "Input Validation Error" get fixed texts,
                                // and any other message, for example "Timeout", becomes
                                // "Withdrawal failed: Timeout".
                                if (errorMsg.contains("paymentoption cannot be empty")) {
                                    errorMsg = "Payment method not configured. Please contact support.";
                                } else if (errorMsg.contains("Input Validation Error")) {
                                    errorMsg = "Invalid payment configuration. Please contact support.";
                                } else {
                                    errorMsg = "Withdrawal failed: " + errorMsg;
                                }
                                break;
                        }
                    }
                } else {
                    // Reached when the message is absent or blank. If the body is not JSON, this
                    // throws into the outer catch and the default text stays.
                    JSONObject errorJson = new JSONObject(errorBody);
                    if (errorJson.has("message")) {
                        errorMsg = errorJson.getString("message");
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading error body", e);
        }

        // A blank or lone "." message from the server is replaced, so the toast is never empty.
        if (errorMsg == null || errorMsg.trim().isEmpty() || errorMsg.trim().equals(".")) {
            errorMsg = "Failed to process cashout. Please try again.";
        }
        return errorMsg;
    }

    /**
     * Opens the receipt with the keys CashoutSuccessFragment reads, formatted as the sheet's
     * success callback formats them.
     */
    private void openReceipt(double amount, PurchaseResponse purchaseResponse) {
        // Without a data object, both charges show as 0.00.
        double vendorChargeValue = purchaseResponse.getData() != null ? purchaseResponse.getData().getVendorCharge() : 0.0;
        double systemChargeValue = purchaseResponse.getData() != null ? purchaseResponse.getData().getSystemCharge() : 0.0;

        Bundle bundle = new Bundle();
        bundle.putString("studentName", studentName);
        bundle.putLong("studentId", studentId);
        bundle.putString("withdrawalAmount", MoneyFormatter.formatGHC(amount));
        // The new balance is worked out locally from the scanned balance; for example, 50.00 minus
        // 20 gives 30.00.
        bundle.putString("newWalletBalance", MoneyFormatter.formatGHC(balance - amount));
        bundle.putString("previousBalance", MoneyFormatter.formatGHC(balance));
        // The id is built on the device from the current time in milliseconds.
        bundle.putString("transactionId", "CASHOUT-" + System.currentTimeMillis());
        // The pattern puts the date and the time on separate lines, in the device's default
        // locale.
        bundle.putString("dateTime", new SimpleDateFormat("EEE, d MMM\nhh:mm a", Locale.getDefault()).format(new Date()));
        bundle.putString("vendorCharge", MoneyFormatter.formatGHC(vendorChargeValue));
        bundle.putString("systemCharge", MoneyFormatter.formatGHC(systemChargeValue));
        bundle.putString("totalCharges", MoneyFormatter.formatGHC(vendorChargeValue + systemChargeValue));

        // Navigates by destination id, carrying the bundle of receipt keys above.
        NavHostFragment.findNavController(this).navigate(R.id.cashoutSuccessFragment, bundle);
    }
}
