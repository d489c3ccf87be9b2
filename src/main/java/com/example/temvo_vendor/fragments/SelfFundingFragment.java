/*
 * Renders a mobile-money top-up sheet: it shows the wallet balance, validates a Ghana phone number
 * and an amount, submits a self-funding request, then shows a USSD code to dial and lets the user
 * ask for the transaction status. onCreateView builds the repositories and view fields before
 * anything reads them, and fetchBalance starts at once. Each network call is a blocking Retrofit
 * execute() on a new Thread, and the result goes back through UiThread.runIfAttached before any
 * view is touched. The sheet cannot be cancelled by back press, outside taps or dragging. In this
 * code, only the back icon or closing a final (non-pending) status dialog dismisses it.
 */
package com.example.temvo_vendor.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.BalanceResponse;
import com.example.temvo_vendor.network.models.ErrorResponse;
import com.example.temvo_vendor.network.models.SelfFundingRequest;
import com.example.temvo_vendor.network.models.SelfFundingResponse;
import com.example.temvo_vendor.network.models.TransactionStatusResponse;
import com.example.temvo_vendor.repository.AuthRepository;
import com.example.temvo_vendor.utils.ErrorHandler;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * The submit and confirm steps are chained. The payment dialog gets the clientReference from the
 * submit response, and the status check needs that value along with the user id and token.
 */
public class SelfFundingFragment extends BottomSheetDialogFragment {

    private EditText etPhoneNumber, etAmount;
    private Spinner spinnerProvider;
    private Button btnSubmit;
    private TextView tvBalance;
    private AuthRepository authRepository;
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    /**
     * Accepts a "+233" or "0" prefix, then one of the digits 2, 3, 5, 6, 7 or 9, then exactly
     * eight more digits. For example, "0" then "2" then eight digits is 10 characters and matches,
     * but a "1" after the prefix fails.
     */
    private static final Pattern GH_PHONE_PATTERN = Pattern.compile("^(\\+233|0)[235679]\\d{8}$");

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.bottom_sheet_self_funding, container, false);
        
        // The repository gets its own PreferencesManager, separate from the field created two
        // lines below, though both are built from the same context.
        authRepository = new AuthRepository(new PreferencesManager(requireContext()), requireContext());
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // This must run before setupSpinner, setupValidation and fetchBalance, because all three
        // read the view fields it assigns.
        initViews(view);
        setupSpinner();
        setupValidation();
        fetchBalance();

        btnSubmit.setOnClickListener(v -> validateAndSubmit());
        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expand the sheet fully once the view has been laid out
        view.post(() -> {
            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
                BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                // The same settings are applied again in onStart, so whichever of the two runs
                // later leaves the sheet fully expanded.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                
                if (bottomSheetDialog.getWindow() != null) {
                    bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // This lets the window extend past the screen bounds, and
                    // SOFT_INPUT_ADJUST_RESIZE above shrinks the window when the keyboard opens.
                    bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }
        });
    }

    /**
     * This runs when the dialog starts, before the post in onViewCreated fires. It is also the one
     * place that locks the sheet open.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            behavior.setSkipCollapsed(true); 
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setDraggable(true);
            // With hideable false and both cancel flags false, dragging, the back key and outside
            // taps cannot close the sheet.
            behavior.setHideable(false);
            
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setCancelable(false);

            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.SelfFundingBottomSheetStyle;
    }

    private void initViews(View view) {
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etAmount = view.findViewById(R.id.etAmount);
        spinnerProvider = view.findViewById(R.id.spinnerProvider);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        tvBalance = view.findViewById(R.id.tvBalance);
    }

    private void setupSpinner() {
        // These strings are sent unchanged as the provider field of the request. The first one,
        // "MTN", is what the spinner selects by default.
        String[] providers = {"MTN", "AIRTELTIGO", "TELECEL"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, providers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProvider.setAdapter(adapter);
    }

    private void setupValidation() {
        // The check runs after every edit, so clearing the field shows the "required" error right
        // away.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                validatePhoneNumber();
            }
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                validateAmount();
            }
        });

        // Add focus listeners to scroll to the focused field
        etPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.post(() -> {
                    if (getView() != null) {
                        ScrollView scrollView = getView().findViewById(R.id.scrollViewSelfFunding);
                        if (scrollView != null) {
                            // getTop is measured against the field's own parent, and the view is
                            // posted so the position is read after layout.
                            scrollView.smoothScrollTo(0, v.getTop());
                        }
                    }
                });
            }
        });

        etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.post(() -> {
                    if (getView() != null) {
                        ScrollView scrollView = getView().findViewById(R.id.scrollViewSelfFunding);
                        if (scrollView != null) {
                            scrollView.smoothScrollTo(0, v.getTop());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only for a trimmed value that matches GH_PHONE_PATTERN. It sets or clears the
     * field's inline error as a side effect, so the same call serves the live check and the submit
     * check.
     */
    private boolean validatePhoneNumber() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (phone.isEmpty()) {
            etPhoneNumber.setError("Phone number is required");
            return false;
        }
        if (!GH_PHONE_PATTERN.matcher(phone).matches()) {
            etPhoneNumber.setError("Please enter a valid Ghana phone number");
            return false;
        }
        etPhoneNumber.setError(null);
        return true;
    }

    /**
     * Checks run in order: empty, parse, positive, length. So "-123456" reports "greater than 0"
     * rather than the length error.
     */
    private boolean validateAmount() {
        String amountStr = etAmount.getText().toString().trim();
        if (amountStr.isEmpty()) {
            etAmount.setError("Amount is required");
            return false;
        }
        try {
            double amount = Double.parseDouble(amountStr);
            if (amount <= 0) {
                etAmount.setError("Amount must be greater than 0");
                return false;
            }
            // Input is limited to 5 characters
            if (amountStr.length() > 5) {
                etAmount.setError("Amount cannot exceed 5 digits");
                return false;
            }
            etAmount.setError(null);
            return true;
        } catch (NumberFormatException e) {
            etAmount.setError("Please enter a valid amount");
            return false;
        }
    }

    /**
     * Nothing is fetched without a connection or a stored user. In both cases the label keeps
     * whatever the layout shows.
     */
    private void fetchBalance() {
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
             Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
             return;
        }
        // Without a stored user there is no wallet to show or fund
        if (authRepository.getUserData() == null) {
            Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
            return;
        }

        // getUserData is called again here rather than reusing the value checked above.
        long userId = authRepository.getUserData().getId();
        String authHeader = "Bearer " + authRepository.getAccessToken();
        
        new Thread(() -> {
            try {
                // A blocking execute(), which is why this runs on its own thread. Results are
                // handed back with UiThread.runIfAttached.
                Response<BalanceResponse> balanceResponse = apiClient.getApiService().getWalletBalance(userId, authHeader).execute();
                if (balanceResponse.isSuccessful() && balanceResponse.body() != null) {
                    double balance = balanceResponse.body().getData();
                    // The cached balance is written from the background thread before the label is
                    // updated.
                    preferencesManager.setUserBalance(balance);
                    UiThread.runIfAttached(this, () -> {
                        tvBalance.setText(MoneyFormatter.formatGHS(balance));
                    });
                } else {
                    UiThread.runIfAttached(this, () -> {
                        tvBalance.setText(MoneyFormatter.formatGHS(0.0));
                    });
                }
            } catch (Exception e) {
                UiThread.runIfAttached(this, () -> {
                    tvBalance.setText(MoneyFormatter.formatGHS(0.0));
                    String errorMsg = ErrorHandler.getNetworkErrorMessage(e, "Error fetching balance");
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void validateAndSubmit() {
        // The && short-circuits, so the amount error is not shown while the phone number is
        // invalid.
        if (validatePhoneNumber() && validateAmount()) {
            if (!NetworkUtils.isInternetAvailable(requireContext())) {
                Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
                return;
            }
            if (authRepository.getUserData() == null) {
                Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // The button stays disabled until a failure path below or showSuccessModal turns it
            // back on. This blocks a second request while one is in flight.
            btnSubmit.setEnabled(false);
            btnSubmit.setText("Processing...");

            String phone = etPhoneNumber.getText().toString().trim();
            // validateAmount has already confirmed this text parses as a positive double.
            double amount = Double.parseDouble(etAmount.getText().toString().trim());
            String provider = spinnerProvider.getSelectedItem().toString();

            // The arguments are passed in the order amount, phone, provider.
            SelfFundingRequest request = new SelfFundingRequest(amount, phone, provider);
            long userId = authRepository.getUserData().getId();
            String authHeader = "Bearer " + authRepository.getAccessToken();
            
            new Thread(() -> {
                try {
                    retrofit2.Response<SelfFundingResponse> response = apiClient.getApiService().selfFundWallet(userId, authHeader, request).execute();

                    if (response.isSuccessful() && response.body() != null) {
                        final SelfFundingResponse successData = response.body();
                        UiThread.runIfAttached(this, () -> {
                            showSuccessModal(successData);
                        });
                    } else {
                        // This default message is kept if the error body is missing, is not an
                        // ErrorResponse in JSON, or has no message.
                        String errorMsg = "Failed to initiate funding";
                        if (response.errorBody() != null) {
                            try {
                                Gson gson = new Gson();
                                ErrorResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
                                if (errorResponse != null && errorResponse.getMessage() != null) {
                                    errorMsg = errorResponse.getMessage();
                                }
                            } catch (Exception ignored) {}
                        }
                        final String finalErrorMsg = errorMsg;
                        UiThread.runIfAttached(this, () -> {
                            Toast.makeText(requireContext(), finalErrorMsg, Toast.LENGTH_LONG).show();
                            btnSubmit.setEnabled(true);
                            btnSubmit.setText("Submit");
                        });
                    }
                } catch (Exception e) {
                    UiThread.runIfAttached(this, () -> {
                        String errorMsg = ErrorHandler.getNetworkErrorMessage(e, "Error processing request");
                        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show();
                        btnSubmit.setEnabled(true);
                        btnSubmit.setText("Submit");
                    });
                }
            }).start();
        }
    }

    /**
     * Picks the dialable code out of the gateway's reason text. For example, "Dial *123# to
     * approve" finds '*' at index 5, giving "*123# to approve". The first '#' is at index 4 there,
     * so the result is "*123#". Text with no '*' is returned whole, trimmed, and null or blank
     * text gives "".
     */
    private String extractUssdCode(String reason) {
        if (reason == null || reason.trim().isEmpty()) {
            return "";
        }

        int startIndex = reason.indexOf('*');
        if (startIndex == -1) {
            return reason.trim();
        }

        String ussdCode = reason.substring(startIndex);

        // If there is a '*' but no '#', everything from the '*' to the end is kept.
        int endIndex = ussdCode.indexOf('#');
        if (endIndex != -1) {
            ussdCode = ussdCode.substring(0, endIndex + 1);
        }

        return ussdCode.trim();
    }

    private void showSuccessModal(SelfFundingResponse response) {
        btnSubmit.setEnabled(true);
        btnSubmit.setText("Submit");

        // The data and gateway response objects are read without null checks.
        String ussdCode = extractUssdCode(response.getData().getReddeResponse().getReason());
        String clientReference = response.getData().getReddeResponse().getClientReference();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_payment_success, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // This dialog only closes through btnClose, or through a non-pending status result.
        dialog.setCancelable(false);

        TextView tvUssdCode = dialogView.findViewById(R.id.tvUssdCode);
        TextView tvModalMessage = dialogView.findViewById(R.id.tvModalMessage);
        Button btnDialUssd = dialogView.findViewById(R.id.btnDialUssd);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        Button btnConfirmPayment = dialogView.findViewById(R.id.btnConfirmPayment);
        LinearLayout loadingContainer = dialogView.findViewById(R.id.loadingContainer);

        tvUssdCode.setText(ussdCode);
        tvModalMessage.setText("Your funding request has been initiated successfully. Please complete the payment using the USSD code below.");

        btnDialUssd.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // '#' must be encoded or it is parsed as a URI fragment and dropped
            intent.setData(Uri.parse("tel:" + Uri.encode(ussdCode)));
            startActivity(intent);
        });

        btnClose.setOnClickListener(v -> dialog.dismiss());

        btnConfirmPayment.setOnClickListener(v -> {
            // The loader stays visible and the button stays disabled until
            // checkTransactionStatusFromModal ends in a pending result or startConfirmButtonTimer
            // fires.
            btnConfirmPayment.setEnabled(false);
            btnConfirmPayment.setText("Checking...");
            loadingContainer.setVisibility(View.VISIBLE);
            checkTransactionStatusFromModal(clientReference, dialog, btnConfirmPayment, loadingContainer);
        });

        dialog.show();
    }

    /**
     * After 30000 ms (30 s) on the main thread, this re-enables Confirm and hides the loader, but
     * only if the button is still disabled. The delay is not cancelled when the dialog or fragment
     * goes away.
     */
    private void startConfirmButtonTimer(Button btnConfirmPayment, LinearLayout loadingContainer) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (btnConfirmPayment != null && !btnConfirmPayment.isEnabled()) {
                btnConfirmPayment.setEnabled(true);
                btnConfirmPayment.setText("Confirm");
                loadingContainer.setVisibility(View.GONE);
            }
        }, 30000);
    }

    /**
     * Without a connection the button and loader are restored at once. Otherwise a background
     * request runs. A pending result hides the loader, starts the re-enable timer and stacks a
     * status dialog over the payment dialog. Any other status closes the payment dialog and shows
     * a final one. On error paths the loader stays visible until the timer fires.
     */
    private void checkTransactionStatusFromModal(String clientReference, AlertDialog dialog, Button btnConfirmPayment, LinearLayout loadingContainer) {
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            btnConfirmPayment.setEnabled(true);
            btnConfirmPayment.setText("Confirm");
            loadingContainer.setVisibility(View.GONE);
            return;
        }

        // getUserData is not null-checked here. The submit path checked it before this dialog
        // could be shown.
        long userId = authRepository.getUserData().getId();
        String authHeader = "Bearer " + authRepository.getAccessToken();

        new Thread(() -> {
            try {
                Response<TransactionStatusResponse> response = apiClient.getApiService().getTransactionStatus(userId, clientReference, authHeader).execute();

                if (response.isSuccessful() && response.body() != null) {
                    final TransactionStatusResponse txResponse = response.body();
                    UiThread.runIfAttached(this, () -> {
                        String status = txResponse.getData().getStatus();
                        String reason = txResponse.getData().getReason();

                        // Hide loading
                        loadingContainer.setVisibility(View.GONE);

                        // The comparison ignores case, and a null status falls to the else branch.
                        // So every non-pending status, including a failed one, is shown as final
                        // with isSuccess true.
                        if ("PENDING".equalsIgnoreCase(status)) {
                            // Re-enable the confirm button later if still pending
                            startConfirmButtonTimer(btnConfirmPayment, loadingContainer);
                            // Show status if pending
                            showCustomStatusModal(status, reason, "Please complete the payment and try again.", false);
                        } else {
                            // Close the previous dialog
                            dialog.dismiss();
                            // Show result if not pending
                            showCustomStatusModal(status, reason, "Redirecting to transactions page...", true);
                        }
                    });
                } else {
                    String errorMsg = "Failed to check transaction status";
                    if (response.errorBody() != null) {
                        try {
                            Gson gson = new Gson();
                            ErrorResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
                            if (errorResponse != null && errorResponse.getMessage() != null) {
                                errorMsg = errorResponse.getMessage();
                            }
                        } catch (Exception ignored) {}
                    }
                    final String finalErrorMsg = errorMsg;
                    UiThread.runIfAttached(this, () -> {
                        Toast.makeText(requireContext(), finalErrorMsg, Toast.LENGTH_LONG).show();
                        startConfirmButtonTimer(btnConfirmPayment, loadingContainer);
                    });
                }
            } catch (Exception e) {
                UiThread.runIfAttached(this, () -> {
                    String errorMsg = ErrorHandler.getNetworkErrorMessage(e, "Error checking status");
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show();
                    startConfirmButtonTimer(btnConfirmPayment, loadingContainer);
                });
            }
        }).start();
    }

    /**
     * isSuccess selects the layout and whether closing also dismisses the sheet. The status text
     * colour is chosen separately from the status string.
     */
    private void showCustomStatusModal(String status, String reason, String actionMessage, boolean isSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView;
        
        // Use different layouts based on the success flag
        if (isSuccess) {
            dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_transaction_success, null);
        } else {
            dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_transaction_status, null);
        }
        
        builder.setView(dialogView);

        AlertDialog statusDialog = builder.create();
        statusDialog.setCancelable(false);

        TextView tvStatusValue = dialogView.findViewById(R.id.tvStatusValue);
        TextView tvReasonValue = dialogView.findViewById(R.id.tvReasonValue);
        TextView tvActionMessage = dialogView.findViewById(R.id.tvActionMessage);
        Button btnClose = dialogView.findViewById(R.id.btnClose);
        Button btnViewTransactions = dialogView.findViewById(R.id.btnViewTransactions);

        // Set status and reason
        tvStatusValue.setText(status);
        tvReasonValue.setText(reason);
        tvActionMessage.setText(actionMessage);

        // Style status based on success or error
        if ("PENDING".equalsIgnoreCase(status)) {
            tvStatusValue.setTextColor(requireContext().getResources().getColor(android.R.color.holo_orange_dark));
        } else if ("COMPLETED".equalsIgnoreCase(status) || "SUCCESS".equalsIgnoreCase(status)) {
            tvStatusValue.setTextColor(requireContext().getResources().getColor(android.R.color.holo_green_dark));
        } else {
            tvStatusValue.setTextColor(requireContext().getResources().getColor(android.R.color.holo_red_dark));
        }

        // Closes the status dialog, and after success this bottom sheet too, which is otherwise not
        // cancelable. While the payment is pending the sheet stays: the payment dialog's Confirm needs it.
        btnClose.setOnClickListener(v -> {
            statusDialog.dismiss();
            if (isSuccess) dismiss();
        });

        // This does the same as Close: it dismisses the status dialog and, after a final status,
        // the sheet as well.
        btnViewTransactions.setOnClickListener(v -> {
            statusDialog.dismiss();
            if (isSuccess) dismiss();
        });

        // In the pending case this dialog is stacked over the still-open payment dialog, so
        // closing it returns the user to Confirm.
        statusDialog.show();
    }
}
