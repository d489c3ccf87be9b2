/*
 * Runs a vendor screen that identifies a student from a tapped NFC wristband and then sends money
 * to that student's account. onCreate builds the foreground-dispatch setup, and onResume and
 * onPause switch it on and off. A tag intent passed to handleNfcIntent goes to handleNfcTag, which
 * turns the tag ID into a card string and posts it to the scan endpoint on a background thread. A
 * successful scan fills the student fields and shows the details and deposit form. Confirm runs
 * validateInputs and then processDeposit, whose transfer either opens the success screen with a
 * Bundle or shows an error; one main-thread Handler drives both the label flashing and the delayed
 * return to scanning.
 */
package com.example.temvo_vendor.fragments;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.TransferRequest;
import com.example.temvo_vendor.network.models.TransferResponse;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Response;

public class FundStudentAccountFragment extends Fragment {
    private static final String TAG = "FundStudentAccountFragment";
    
    /**
     * Stays null on devices without NFC, and every NFC call in this class checks it first.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Passed to enableForegroundDispatch together with techListsArray; both stay null when there
     * is no adapter, which is why the dispatch calls are guarded by the nfcAdapter check.
     */
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;
    
    // NFC scanning views
    private Button btnWaiting;
    private LinearLayout llNfcScanning;
    private GifImageView ivNfcIcon;
    private TextView tvInstruction;
    
    // Student details views
    private LinearLayout llStudentDetails;
    private TextView tvStudentName;
    private TextView tvStudentId;
    private TextView tvStudentBalance;
    
    // Deposit form views
    private LinearLayout llDepositForm;
    private EditText etDepositAmount;
    private EditText etPin1, etPin2, etPin3, etPin4;
    private Button btnConfirmDeposit;
    private Button btnCancel;
    
    // Navigation views
    private ImageView ivBack;
    private ImageView ivHelp;
    
    // Data from NFC scan
    private String cardId;
    /**
     * Filled from the scan response. userId is the recipient of the transfer, studentId is shown
     * behind a fixed prefix, and balance is the student's balance before the deposit.
     */
    private long studentId;
    private String studentName;
    private long userId;
    private String imageUrl;
    private Double balance;
    
    // Animation state
    private boolean isScanning = false;
    /**
     * Main-looper Handler shared by the label loop and the two-second retry after a failed scan,
     * so one removeCallbacksAndMessages(null) cancels both.
     */
    private Handler handler;
    private Animation pulseAnimation;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize NFC
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        handler = new Handler(Looper.getMainLooper());
        
        // Initialize API client and preferences
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());
        
        // Without an adapter, setup stops here and leaves pendingIntent and the filter arrays
        // null; onViewCreated then shows a disabled label instead of scanning.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Create pending intent for NFC foreground dispatch
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // SINGLE_TOP on an intent for the host activity's own class delivers a tap to the running
        // instance as a new intent instead of starting another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE is needed because the system fills the tag extras into this intent when it
        // fires.
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Set up intent filters for different NFC discovery modes
        intentFiltersArray = new IntentFilter[] {
            new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
            new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
        };
        
        // Set up tech list for NFC technologies
        techListsArray = new String[][] { 
            new String[] { Ndef.class.getName() },
            new String[] { NfcA.class.getName() },
            new String[] { NfcB.class.getName() },
            new String[] { NfcF.class.getName() },
            new String[] { NfcV.class.getName() },
            new String[] { IsoDep.class.getName() },
            new String[] { MifareClassic.class.getName() },
            new String[] { MifareUltralight.class.getName() }
        };
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_student_account, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Views must be bound before the listeners and before startScanning, because both touch
        // the bound fields.
        initializeViews(view);
        setupClickListeners();
        setupPinInputListeners();
        
        // Start NFC scanning if NFC is available
        if (nfcAdapter != null) {
            // onResume calls startScanning again right after this, and the queue clear at the
            // start of startScanning keeps that from running two label loops.
            startScanning();
        } else {
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }
    }
    
    private void initializeViews(View view) {
        // NFC scanning views
        btnWaiting = view.findViewById(R.id.btnWaiting);
        llNfcScanning = view.findViewById(R.id.llNfcScanning);
        ivNfcIcon = view.findViewById(R.id.ivNfcIcon);
        tvInstruction = view.findViewById(R.id.tvInstruction);
        
        // Animation
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);
        
        // Student details views
        llStudentDetails = view.findViewById(R.id.llStudentDetails);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        tvStudentBalance = view.findViewById(R.id.tvStudentBalance);
        
        // Deposit form views
        llDepositForm = view.findViewById(R.id.llDepositForm);
        etDepositAmount = view.findViewById(R.id.etDepositAmount);
        etPin1 = view.findViewById(R.id.etPin1);
        etPin2 = view.findViewById(R.id.etPin2);
        etPin3 = view.findViewById(R.id.etPin3);
        etPin4 = view.findViewById(R.id.etPin4);
        btnConfirmDeposit = view.findViewById(R.id.btnConfirmDeposit);
        btnCancel = view.findViewById(R.id.btnCancel);
        
        // Navigation views
        ivBack = view.findViewById(R.id.ivBack);
        ivHelp = view.findViewById(R.id.ivHelp);
    }
    
    /**
     * Shows the waiting state and starts the label loop. It is called from onViewCreated,
     * onResume, reset and the failure retry, and it can repeat because it clears the Handler queue
     * first.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        
        // Update button appearance
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Waiting for wristband tap...");
        
        // Update instruction text
        tvInstruction.setText("Tap the wristband on the POS to\nidentify and fund student account");
        
        // Start pulsing animation
        btnWaiting.startAnimation(pulseAnimation);
        
        // Start text flashing animation
        startScanningTextAnimation();
    }
    
    /**
     * Schedules one tick 1500 ms ahead. Each tick swaps the label and schedules the next, so the
     * text alternates every 1.5 s until isScanning turns false.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;
        
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again here because a tick may already be queued when scanning stops.
                if (!isScanning) return;
                
                String currentText = btnWaiting.getText().toString();
                // Any label other than the waiting text, including "Scanning...", becomes the
                // waiting text on this tick.
                if (currentText.equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                
                startScanningTextAnimation();
            }
        }, 1500);
    }
    
    private void setupClickListeners() {
        ivBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).navigateUp();
        });
        
        ivHelp.setOnClickListener(v -> {
            Toast.makeText(requireContext(), "Help information will be shown here", Toast.LENGTH_SHORT).show();
        });
        
        // Validation runs first because processDeposit assumes that the amount parses and the PIN
        // is complete.
        btnConfirmDeposit.setOnClickListener(v -> {
            if (validateInputs()) {
                processDeposit();
            }
        });
        
        // Returns to waiting for a new tap without making any network call.
        btnCancel.setOnClickListener(v -> {
            resetToScanningState();
        });
    }
    
    /**
     * Chains the four PIN boxes so typing a character moves focus forward; the last box has no
     * successor.
     */
    private void setupPinInputListeners() {
        // Auto-advance PIN input
        etPin1.addTextChangedListener(new PinTextWatcher(etPin1, etPin2));
        etPin2.addTextChangedListener(new PinTextWatcher(etPin2, etPin3));
        etPin3.addTextChangedListener(new PinTextWatcher(etPin3, etPin4));
        etPin4.addTextChangedListener(new PinTextWatcher(etPin4, null));
    }
    
    private static class PinTextWatcher implements TextWatcher {
        private final EditText currentEditText;
        private final EditText nextEditText;
        
        public PinTextWatcher(EditText currentEditText, EditText nextEditText) {
            this.currentEditText = currentEditText;
            this.nextEditText = nextEditText;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        
        @Override
        public void afterTextChanged(Editable s) {
            // Focus moves only when the box holds exactly one character. Clearing a box leaves
            // focus where it is, and the fourth box's null successor ends the chain.
            if (s != null && s.length() == 1 && nextEditText != null) {
                nextEditText.requestFocus();
            }
        }
    }
    
    /**
     * Clearing the PIN boxes fires their watchers, but at length 0 they move no focus. The student
     * fields are not cleared, and the next successful scan overwrites them.
     */
    private void resetToScanningState() {
        // Clear form
        etDepositAmount.setText("");
        etPin1.setText("");
        etPin2.setText("");
        etPin3.setText("");
        etPin4.setText("");
        
        // Hide details and form, show scanning
        llStudentDetails.setVisibility(View.GONE);
        llDepositForm.setVisibility(View.GONE);
        llNfcScanning.setVisibility(View.VISIBLE);
        ivNfcIcon.setVisibility(View.VISIBLE);
        tvInstruction.setVisibility(View.VISIBLE);
        
        startScanning();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Enable NFC foreground dispatch
        if (nfcAdapter != null) {
            // Foreground dispatch gives this screen priority for tags only while it is resumed, so
            // it is enabled here and undone in onPause.
            nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
            
            // Keep a student already shown; otherwise wait for a tap
            if (llStudentDetails.getVisibility() != View.VISIBLE) {
                startScanning();
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        // Disable NFC foreground dispatch
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        
        // Dropping the flag, the pulse and every Handler callback together stops any label tick or
        // pending retry from running while paused.
        isScanning = false;
        // btnWaiting stays null until onViewCreated binds it.
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Entry point for an intent handed in from outside this class. It accepts only the three
     * discovery actions registered in onCreate, passes on only intents that carry a tag extra, and
     * logs every other case.
     */
    public void handleNfcIntent(Intent intent) {
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());
        
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
                
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            
            if (tag != null) {
                Log.d(TAG, "Tag discovered: " + tag.toString());
                Log.d(TAG, "Tag technologies: " + String.join(", ", tag.getTechList()));
                
                handleNfcTag(tag);
            } else {
                Log.e(TAG, "Tag is null");
            }
        } else {
            Log.d(TAG, "Intent action not recognized: " + intent.getAction());
        }
    }
    
    /**
     * Stops the waiting loop first so a queued label tick cannot overwrite the processing text set
     * below, then looks the card up on the server.
     */
    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");
        
        // Stop scanning animation
        isScanning = false;
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        
        // Convert tag ID to string
        byte[] idBytes = tag.getId();
        StringBuilder sb = new StringBuilder();
        for (byte b : idBytes) {
            sb.append(String.format("%d", b & 0xFF));
        }
        cardId = sb.toString();
        
        // Update UI to show the wristband is being processed
        btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Scanning wristband...");
        tvInstruction.setText("Processing student information...");
        
        // Check network connectivity
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            startScanning();
            return;
        }
        
        // Call API with access token
        String accessToken = preferencesManager.getAccessToken();
        String authHeader = "Bearer " + accessToken;
        
        // execute() is a blocking call, so it must run off the main thread. Every view update goes
        // back through UiThread.runIfAttached.
        new Thread(() -> {
            try {
                // Falls back to employee id 0 when no user data is stored.
                long employeeId = preferencesManager.getUserData() != null ? preferencesManager.getUserData().getId() : 0;
                WristbandScanRequest request = new WristbandScanRequest(cardId, employeeId);
                String subscriptionKey = "YOUR_SUBSCRIPTION_KEY";
                Response<WristbandScanResponse> response = apiClient.getApiService().scanWristband(
                    request, subscriptionKey, authHeader).execute();
                
                if (response.isSuccessful() && response.body() != null) {
                    WristbandScanResponse data = response.body().getData();
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() +
                            ", studentName: " + data.getStudentName() +
                            ", balance: " + data.getBalance() +
                            ", userId: " + data.getUserId() +
                            ", imageUrl: " + data.getImageUrl());
                    
                    UiThread.runIfAttached(this, () -> {
                        // Update UI to show student found
                        btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFF4CAF50));
                        btnWaiting.setText("Student Identified Successfully");
                        tvInstruction.setText("Student found! Enter deposit details below.");
                        
                        // Store student data
                        studentId = data.getStudentId();
                        studentName = data.getStudentName() != null ? data.getStudentName() : "Unknown Student";
                        userId = data.getUserId();
                        imageUrl = data.getImageUrl() != null ? data.getImageUrl() : "";
                        balance = data.getBalance();
                        
                        // Show student details and form
                        showStudentDetails();
                    });
                } else {
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFFF44336));
                        btnWaiting.setText("Failed to read wristband");
                        tvInstruction.setText("Failed to identify student. Please try again.");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        // After a failure the screen shows it for two seconds, then returns to the
                        // waiting state for another tap.
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFFF44336));
                    btnWaiting.setText("Error reading wristband");
                    tvInstruction.setText("Error occurred. Please try again.");
                    Toast.makeText(requireContext(), "Error reading wristband", Toast.LENGTH_SHORT).show();
                    // Same two-second return to waiting as the failed-response path.
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }
    
    /**
     * Shows the name, the id behind a fixed prefix and the balance through MoneyFormatter, then
     * swaps the scanning block for the details and form. Focus goes to the amount field so typing
     * can start at once.
     */
    private void showStudentDetails() {
        // Update student details
        tvStudentName.setText(studentName);
        tvStudentId.setText(String.format("TemVo-%d", studentId));
        tvStudentBalance.setText(MoneyFormatter.formatGHC(balance));
                
        
        // Hide scanning UI, show details and form
        llNfcScanning.setVisibility(View.GONE);
        llStudentDetails.setVisibility(View.VISIBLE);
        llDepositForm.setVisibility(View.VISIBLE);
        
        // Focus on deposit amount input
        etDepositAmount.requestFocus();
    }
    
    /**
     * Checks in order and stops at the first failure: amount present, numeric, above zero and not
     * above the vendor's stored balance, then a four-character PIN. With a stored balance of 40,
     * "50" fails the balance check, "0" fails the positive check and "abc" lands in the
     * NumberFormatException branch.
     */
    private boolean validateInputs() {
        String amountStr = etDepositAmount.getText().toString();
        // The PIN is the four boxes joined; one empty box gives length 3 and fails the length
        // check.
        String pin = etPin1.getText().toString() + etPin2.getText().toString() + 
                    etPin3.getText().toString() + etPin4.getText().toString();
        
        if (amountStr.isEmpty()) {
            etDepositAmount.setError("Please enter deposit amount");
            return false;
        }
        
        try {
            double amount = Double.parseDouble(amountStr);
            if (amount <= 0) {
                etDepositAmount.setError("Please enter a valid amount");
                return false;
            }   
            
            // Check if amount exceeds user's balance
            double userBalance = preferencesManager.getUserBalance();
            if (amount > userBalance) {
                etDepositAmount.setError("Insufficient balance. Available: " + 
                    MoneyFormatter.formatGHC(userBalance));
                Toast.makeText(requireContext(), "Insufficient balance Available: "+ 
                    MoneyFormatter.formatGHC(userBalance), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            etDepositAmount.setError("Please enter a valid amount");
            return false;
        }

        
        if (pin.length() != 4) {
            Toast.makeText(requireContext(), "Please enter complete PIN", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        return true;
    }
    
    private void processDeposit() {
        // Parsed again with no try because validateInputs has just accepted the same text.
        double amount = Double.parseDouble(etDepositAmount.getText().toString());
        String pin = etPin1.getText().toString() + etPin2.getText().toString() + 
                    etPin3.getText().toString() + etPin4.getText().toString();
        
        // Get required data
        long vendorId = preferencesManager.getUserData().getId();
        String accessToken = preferencesManager.getAccessToken();
        String authHeader = "Bearer " + accessToken;
        
        // This check runs before the button is disabled, so returning here leaves confirm usable.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Create transfer request
        TransferRequest request = new TransferRequest(userId, amount, "cashout", pin);
        
        // Disabled until the request finishes so a second tap does not send the transfer twice.
        // Every failure path below re-enables it; on success the screen moves on.
        btnConfirmDeposit.setEnabled(false);
        new Thread(() -> {
            try {
                Response<TransferResponse> response = apiClient.getApiService().transferFunds(
                    vendorId, authHeader, request).execute();
                
                if (response.isSuccessful() && response.body() != null) {
                    TransferResponse transferResponse = response.body();
                    TransferResponse.TransferData data = transferResponse.getData();
                    UiThread.runIfAttached(this, () -> {
                        // Show success message
                        Toast.makeText(requireContext(), "Transfer successful", Toast.LENGTH_LONG).show();
                        
                        // Prepare success screen data
                        Bundle successData = new Bundle();
                        // The wallet id from the response serves as the transaction id on the
                        // success screen.
                        successData.putString("transactionId", String.valueOf(data.getWalletId()));
                        successData.putString("studentName", studentName);
                        successData.putLong("studentId", studentId);
                        successData.putString("temvoId", "TemVo-" + studentId);
                        successData.putString("depositAmount", MoneyFormatter.formatGHC(amount));
                        successData.putString("previousBalance", MoneyFormatter.formatGHC(balance));
                        // Computed locally as previous balance plus deposit, not taken from the
                        // response; for example, 20.00 + 5.50 shows 25.50.
                        successData.putString("newWalletBalance", MoneyFormatter.formatGHC(balance + amount));
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM\nhh:mm a", Locale.getDefault());
                        String currentDateTime = dateFormat.format(new Date());
                        successData.putString("dateTime", currentDateTime);
                        // The balance from the transfer response becomes the vendor balance that
                        // the next validateInputs compares against.
                        preferencesManager.setUserBalance(data.getBalance());
                        
                        // Navigate to success screen
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_fundStudent_to_success, successData);
                    });
                } else {
                    String errorMessage = "Failed to process transfer";
                    if (response.errorBody() != null) {
                        try {
                            // string() consumes the body stream, so it is read only once here.
                            String errorBody = response.errorBody().string();
                            // Try to extract error message from JSON
                            if (errorBody.contains("Invalid wallet PIN") || errorBody.contains("PIN_MISMATCH")) {
                                errorMessage = "Invalid wallet PIN";
                            } else if (errorBody.contains("message")) {
                                // Simple JSON parsing for error message
                                int messageIndex = errorBody.indexOf("\"message\":");
                                if (messageIndex != -1) {
                                    // The +10 skips the 10 characters of "message": so the search
                                    // finds the value's opening quote; for example,
                                    // {"message":"Limit reached"} yields Limit reached. Spaces
                                    // after the colon are passed over by the same forward search.
                                    int startQuote = errorBody.indexOf("\"", messageIndex + 10);
                                    int endQuote = errorBody.indexOf("\"", startQuote + 1);
                                    if (startQuote != -1 && endQuote != -1) {
                                        errorMessage = errorBody.substring(startQuote + 1, endQuote);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any read or parse error keeps the generic message.
                            Log.e(TAG, "Error parsing error response", e);
                        }
                    }
                    // Copied into a final local so the lambda can capture it.
                    String finalErrorMessage = errorMessage;
                    UiThread.runIfAttached(this, () -> {
                        Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_LONG).show();
                        btnConfirmDeposit.setEnabled(true);
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error processing transfer", e);
                UiThread.runIfAttached(this, () -> {
                    Toast.makeText(requireContext(), "Error processing transfer", Toast.LENGTH_SHORT).show();
                    btnConfirmDeposit.setEnabled(true);
                });
            }
        }).start();
    }
}
