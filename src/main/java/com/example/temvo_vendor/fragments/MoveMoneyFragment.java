/*
 * A wallet withdrawal screen for the stored user. `onViewCreated` loads the user and cached
 * balance from `PreferencesManager`, binds views, then wires validation and the Withdraw button.
 * The amount is validated on every keystroke against the cached balance, and the PIN is assembled
 * from four single-box fields. A valid form sends a `WithdrawalRequest` through Retrofit. On
 * success the stored balance is replaced with the server's value, the form is cleared and the app
 * returns to the dashboard. On failure a message picked out of the error body is shown, and either
 * way the button is re-enabled.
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

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.User;
import com.example.temvo_vendor.network.models.WithdrawalRequest;
import com.example.temvo_vendor.network.models.WithdrawalResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveMoneyFragment extends Fragment {
    
    private static final String TAG = "MoveMoneyFragment";
    
    private TextView tvUserName;
    private TextView tvUserBalance;
    private TextView tvAmountError;
    private TextView tvPinError;
    private EditText etAmount;
    private EditText pin1, pin2, pin3, pin4;
    private Button btnWithdraw;
    
    private PreferencesManager preferencesManager;
    private User currentUser;
    /**
     * Read once from preferences and used as the upper bound in `validateAmount`; replaced by the
     * server balance after a successful withdrawal.
     */
    private double currentBalance;
    
    public MoveMoneyFragment() {
        // Passing the layout to the Fragment constructor lets the base class inflate it, so no
        // `onCreateView` override is needed.
        super(R.layout.fragment_move_money);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        preferencesManager = new PreferencesManager(requireContext());
        currentUser = preferencesManager.getUserData();
        currentBalance = preferencesManager.getUserBalance();
        
        // Views must be bound before the calls below write text and attach listeners to them.
        initializeViews(view);
        setupUserInfo();
        setupValidation();
        setupClickListeners();
    }
    
    private void initializeViews(View view) {
        tvUserName = view.findViewById(R.id.tvUserName);
        tvUserBalance = view.findViewById(R.id.tvUserBalance);
        tvAmountError = view.findViewById(R.id.tvAmountError);
        tvPinError = view.findViewById(R.id.tvPinError);
        etAmount = view.findViewById(R.id.etAmount);
        pin1 = view.findViewById(R.id.pin1);
        pin2 = view.findViewById(R.id.pin2);
        pin3 = view.findViewById(R.id.pin3);
        pin4 = view.findViewById(R.id.pin4);
        btnWithdraw = view.findViewById(R.id.btnWithdraw);
        
        // Back button
        view.findViewById(R.id.ivBack).setOnClickListener(v ->
            NavHostFragment.findNavController(this).navigateUp());
    }
    
    private void setupUserInfo() {
        // With no stored user the name keeps its layout text, but the balance is still shown.
        if (currentUser != null) {
            String fullName = currentUser.getFirstName() + " " + currentUser.getLastName();
            tvUserName.setText(fullName);
        }
        
        tvUserBalance.setText("Balance: " + MoneyFormatter.formatGHCedis(currentBalance));
    }
    
    private void setupValidation() {
        // Amount validation
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change, so clearing the field immediately shows "Amount is
                // required".
                validateAmount();
            }
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
        
        // PIN validation
        setupPinInputHandling();
    }
    
    private void setupClickListeners() {
        btnWithdraw.setOnClickListener(v -> {
            // The withdrawal starts only when both the amount and the PIN pass validation.
            if (validateForm()) {
                performWithdrawal();
            }
        });
    }
    
    private void setupPinInputHandling() {
        // One watcher serves all four boxes and finds which box changed by comparing `Editable`
        // identity.
        TextWatcher pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // Auto-focus next field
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
     * Checks run in order: empty, unparseable, not positive, above `currentBalance`. For example,
     * with a balance of 100, "abc" is an invalid format, "0" must be greater than 0, and "150" is
     * an insufficient balance.
     */
    private boolean validateAmount() {
        String amountStr = etAmount.getText().toString().trim();
        
        if (amountStr.isEmpty()) {
            tvAmountError.setText("Amount is required");
            tvAmountError.setVisibility(View.VISIBLE);
            return false;
        }
        
        try {
            double amount = Double.parseDouble(amountStr);
            if (amount <= 0) {
                tvAmountError.setText("Amount must be greater than 0");
                tvAmountError.setVisibility(View.VISIBLE);
                return false;
            }
            
            if (amount > currentBalance) {
                tvAmountError.setText("Insufficient balance");
                tvAmountError.setVisibility(View.VISIBLE);
                return false;
            }
            
            tvAmountError.setVisibility(View.GONE);
            return true;
        } catch (NumberFormatException e) {
            tvAmountError.setText("Invalid amount format");
            tvAmountError.setVisibility(View.VISIBLE);
            return false;
        }
    }
    
    private boolean validatePin() {
        String pin = pin1.getText().toString() + 
                    pin2.getText().toString() + 
                    pin3.getText().toString() + 
                    pin4.getText().toString();
        
        // The length is checked before the digits, so "12a4" passes this check and then fails the
        // regex.
        if (pin.length() != 4) {
            tvPinError.setText("Please enter complete PIN");
            tvPinError.setVisibility(View.VISIBLE);
            return false;
        }
        
        if (!pin.matches("\\d{4}")) {
            tvPinError.setText("PIN must contain only digits");
            tvPinError.setVisibility(View.VISIBLE);
            return false;
        }
        
        tvPinError.setVisibility(View.GONE);
        return true;
    }
    
    private boolean validateForm() {
        boolean isAmountValid = validateAmount();
        // Both validators run without short-circuiting, so a single tap updates both error labels.
        boolean isPinValid = validatePin();
        
        return isAmountValid && isPinValid;
    }
    
    private void performWithdrawal() {
        String amountStr = etAmount.getText().toString().trim();
        String pin = pin1.getText().toString() + pin2.getText().toString() + 
                    pin3.getText().toString() + pin4.getText().toString();
        
        // Parsing cannot fail here, because `validateForm` has just accepted the same field text.
        double amount = Double.parseDouble(amountStr);
        
        // Without a stored user there is no wallet to withdraw from
        if (currentUser == null) {
            Toast.makeText(requireContext(), getString(R.string.user_data_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Show loading state
        btnWithdraw.setEnabled(false);
        btnWithdraw.setText("Processing...");
        
        // The request carries the amount, the fixed "REDDE" value and the joined four-digit PIN.
        WithdrawalRequest request = new WithdrawalRequest(amount, "REDDE", pin);
        
        // Get auth token
        String authToken = "Bearer " + preferencesManager.getAccessToken();
        
        // The user id goes into the call, and the stored access token is sent with a "Bearer "
        // prefix. `enqueue` runs the call asynchronously and Retrofit delivers callbacks on
        // Android's main thread.
        ApiClient.getInstance(requireContext()).getApiService().withdrawFromWallet(
                currentUser.getId(), authToken, request).enqueue(new Callback<WithdrawalResponse>() {
            @Override
            public void onResponse(Call<WithdrawalResponse> call, Response<WithdrawalResponse> response) {
                // Skips every UI update if the fragment was detached while the request was in
                // flight.
                if (!isAdded()) return;
                // Reset button state
                btnWithdraw.setEnabled(true);
                btnWithdraw.setText("Withdraw Funds");
                
                if (response.isSuccessful() && response.body() != null) {
                    WithdrawalResponse withdrawalResponse = response.body();
                    
                    // With null data the balance stays unchanged, but the success toast, form
                    // reset and navigation still happen.
                    if (withdrawalResponse.getData() != null) {
                        // Update balance with the new balance from API response
                        double newBalance = withdrawalResponse.getData().getBalance();
                        
                        // Update user balance and refresh UI
                        preferencesManager.setUserBalance(newBalance);
                        currentBalance = newBalance;
                        tvUserBalance.setText("Balance: " + MoneyFormatter.formatGHCedis(newBalance));
                    }
                    
                    // Show success message with API response message
                    Toast.makeText(requireContext(), 
                        "Withdrawal successful! " + withdrawalResponse.getMessage(), 
                        Toast.LENGTH_LONG).show();
                    
                    // Clear form
                    etAmount.setText("");
                    // Clearing the amount field just above fires the amount watcher, which briefly
                    // shows "Amount is required" before navigation.
                    pin1.setText("");
                    pin2.setText("");
                    pin3.setText("");
                    pin4.setText("");
                    
                    // Navigate back to dashboard
                    navigateToDashboard();
                    
                } else {
                    // Handle different error responses
                    String errorMessage = "Withdrawal failed. Please try again.";
                    // Known texts are mapped first (PIN mismatch, then insufficient balance), and
                    // only then is a generic "message" value extracted. The body can be read only
                    // once.
                    if (response.errorBody() != null) {
                        try {
                            String errorBody = response.errorBody().string();
                            if (errorBody.contains("Invalid wallet PIN") || errorBody.contains("PIN_MISMATCH")) {
                                errorMessage = "Invalid wallet PIN";
                            } else if (errorBody.contains("Insufficient balance")) {
                                errorMessage = "Insufficient balance";
                            } else if (errorBody.contains("message")) {
                                // Pull the quoted value that follows "message":
                                int start = errorBody.indexOf("\"message\":");
                                if (start != -1) {
                                    // The offset 10 is the length of "message": including its
                                    // quotes. For {"message":"Limit reached"} the next quote opens
                                    // the value and the following one closes it, giving "Limit
                                    // reached".
                                    start = errorBody.indexOf("\"", start + 10);
                                    int end = errorBody.indexOf("\"", start + 1);
                                    if (start != -1 && end != -1) {
                                        errorMessage = errorBody.substring(start + 1, end);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The default failure text is kept when reading the error body fails.
                            Log.e(TAG, "Error parsing error response", e);
                        }
                    }
                    
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }
            
            @Override
            public void onFailure(Call<WithdrawalResponse> call, Throwable t) {
                // Guards the same way as `onResponse` before touching views.
                if (!isAdded()) return;
                // Reset button state
                btnWithdraw.setEnabled(true);
                btnWithdraw.setText("Withdraw Funds");
                
                Log.e(TAG, "Network error during withdrawal", t);
                Toast.makeText(requireContext(), 
                    "Network error. Please check your connection and try again.", 
                    Toast.LENGTH_LONG).show();
            }
        });
    }
    
    private void navigateToDashboard() {
        // Navigates by destination id to the dashboard after a successful withdrawal.
        NavHostFragment.findNavController(this)
                .navigate(R.id.dashboardFragment);
    }
}
