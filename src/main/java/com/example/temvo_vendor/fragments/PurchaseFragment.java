/*
 * Lets a vendor charge a student wristband. A tap is read by NFC, the card ID is sent in a scan
 * request, and the returned student is shown with an amount field and a four-digit PIN. Confirming
 * sends a transaction request and, on success, navigates to a success screen with formatted
 * receipt values. The scan callback fills the cardId, studentId, studentName, userId, imageUrl and
 * balance fields, which display, validation and the transaction then read. onCreate prepares the
 * foreground-dispatch arguments and onResume/onPause enable and disable them; tag intents enter
 * through the public handleNfcIntent. Both network calls run synchronously on plain background
 * threads and return to the UI only through UiThread.runIfAttached.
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

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.dialogs.ImagePreviewDialog;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.network.models.WristbandTransactionRequest;
import com.example.temvo_vendor.network.models.WristbandTransactionResponse;
import com.example.temvo_vendor.utils.ErrorHandler;
import com.example.temvo_vendor.utils.ImageLoader;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PurchaseFragment extends Fragment {
    private static final String TAG = "PurchaseFragment";
    
    // NFC related fields
    private NfcAdapter nfcAdapter;
    /**
     * Reopens the hosting activity itself so that the system delivers the tag intent to it; it
     * stays null when the device has no NFC adapter, because onCreate returns before building it.
     */
    private PendingIntent pendingIntent;
    /**
     * Passed to enableForegroundDispatch together with techListsArray; the three actions cover
     * NDEF, tech-based and plain tag discovery.
     */
    private IntentFilter[] intentFiltersArray;
    /**
     * Each inner array holds a single technology, so a tag that supports any one of the eight
     * listed technologies matches.
     */
    private String[][] techListsArray;

    // NFC scanning variables
    private boolean isScanning = false;
    /**
     * Set at the start of processPurchase and cleared on every failure path and in
     * resetToScanning; after a successful purchase it stays true, so the confirm handler returns
     * early until the form is reset.
     */
    private boolean isProcessingPurchase = false;
    /**
     * Main-looper handler that carries the scanning text loop and the delayed return to scanning
     * after a failed scan; removeCallbacksAndMessages(null) on it drops both kinds of work at
     * once.
     */
    private Handler handler;
    
    // API related fields
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;
    
    // UI Components
    private Button btnWaiting;
    private LinearLayout llNfcScanner;
    private LinearLayout llStudentDetails;
    private LinearLayout llPurchaseForm;
    private Button btnConfirmPurchase;
    private Button btnCancelPurchase;
    private TextView tvStudentName;
    private TextView tvStudentId;
    private TextView tvStudentBalance;
    private EditText etAmount;
    private EditText pin1, pin2, pin3, pin4;
    private TextView tvPinError;

    private ImageView ivStudentPhoto;
    private Animation pulseAnimation;
    /**
     * Decimal string built from the tag's ID bytes in handleNfcTag; sent in both the scan and the
     * transaction request.
     */
    private String cardId;
    private long studentId;
    private String studentName;
    /**
     * Taken from the scan response and sent as a string in the transaction request.
     */
    private long userId;
    private String imageUrl;
    /**
     * Balance as reported by the scan; used for both amount checks and reported as previousBalance
     * on success, and never updated here after a purchase.
     */
    private double balance;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize NFC adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        // Created before the no-adapter return below, so onPause can always clear it even on
        // devices without NFC.
        handler = new Handler(Looper.getMainLooper());
        
        // Initialize API client and preferences
        apiClient = ApiClient.getInstance(requireContext());
        // Also created before the early return, so the rest of the fragment can use them whether
        // or not NFC exists.
        preferencesManager = new PreferencesManager(requireContext());
        
        // Without an adapter the dispatch arguments stay null; onResume and onPause both check
        // nfcAdapter first, so they are never used in that case.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        // Create PendingIntent for NFC
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // SINGLE_TOP lets the tap reach the running activity instance through onNewIntent instead
        // of starting a new copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE is needed because the system writes the tag extras into this intent when it
        // fires, and recent Android versions require an explicit mutability flag.
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 
            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Setup intent filters for all NFC types
        intentFiltersArray = new IntentFilter[] {
            new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
            new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };

        // Setup tech lists for different NFC technologies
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup below assumes these IDs exist in the inflated layout; a missing one
        // would surface as a NullPointerException when first used.
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);

        // Initialize views
        btnWaiting = view.findViewById(R.id.btnWaiting);
        llNfcScanner = view.findViewById(R.id.llNfcScanner);
        llStudentDetails = view.findViewById(R.id.llStudentDetails);
        llPurchaseForm = view.findViewById(R.id.llPurchaseForm);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        tvStudentBalance = view.findViewById(R.id.tvStudentBalance);
        ivStudentPhoto = view.findViewById(R.id.ivStudentPhoto);
        etAmount = view.findViewById(R.id.etAmount);

        // PIN code views
        pin1 = view.findViewById(R.id.pin1);
        pin2 = view.findViewById(R.id.pin2);
        pin3 = view.findViewById(R.id.pin3);
        pin4 = view.findViewById(R.id.pin4);
        tvPinError = view.findViewById(R.id.tvPinError);

        btnConfirmPurchase = view.findViewById(R.id.btnConfirmPurchase);
        btnCancelPurchase = view.findViewById(R.id.btnCancelPurchase);


        // Load animations
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);

        // Set click listeners
        ImageView ivBack = view.findViewById(R.id.ivBack);
        // The back arrow pops the navigation back stack instead of finishing the activity.
        ivBack.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            navController.popBackStack();
        });

        // Setup PIN input handling
        setupPinInputHandling();

        // Setup amount validation
        setupAmountValidation();

        // Setup payment buttons
        btnConfirmPurchase.setOnClickListener(v -> {
            // validateInputs shows its own toast or PIN error on failure, so nothing more is
            // needed here when it returns false.
            if (validateInputs()) {
                processPurchase();
            }
        });

        // Clears the form and the student, then goes back to waiting for a new tap.
        btnCancelPurchase.setOnClickListener(v -> {
            resetToScanning();
        });

        // Start NFC scanning if available
        if (nfcAdapter != null) {
            // This only puts the UI into the scanning state; tags are delivered only after
            // onResume enables foreground dispatch.
            startScanning();
        } else {
            // Grey, disabled button so the vendor can tell the scanner will never start on this
            // device.
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }

        return view;
    }

    /**
     * Puts the screen into its waiting state: only the scanner section is visible, and the button
     * pulses and alternates its text. It is called on first view creation, on resume, after failed
     * scans, after an offline tap and on cancel.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        btnWaiting.setEnabled(true);
        // Amber tint marks the waiting state; handleNfcTag reuses it while the scan request is in
        // flight.
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Set waiting color
        btnWaiting.setText("Waiting for wristband tap...");
        btnWaiting.startAnimation(pulseAnimation);

        // Show NFC scanner, hide other sections
        llNfcScanner.setVisibility(View.VISIBLE);
        llStudentDetails.setVisibility(View.GONE);
        llPurchaseForm.setVisibility(View.GONE);

        // Start the animation loop
        startScanningTextAnimation();
    }


    /**
     * Self-rescheduling loop. Each run, 1500 ms after it was posted, swaps the button text and
     * posts the next run, and the loop ends when isScanning turns false or the handler's queue is
     * cleared.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again at run time because isScanning can turn false between posting and
                // running, for example when a tag arrives.
                if (!isScanning) return;

                // Matches the exact waiting text; any other text, such as the one set after a tap,
                // is replaced by the waiting text on the next tick.
                if (btnWaiting.getText().toString().equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                startScanningTextAnimation();
            }
        }, 1500); // Change text every 1.5 seconds
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Foreground dispatch is allowed only while the activity is resumed, so it is enabled
            // here and paired with disableForegroundDispatch in onPause.
            nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
            
            // Keep a student already shown; otherwise wait for a tap
            if (llStudentDetails.getVisibility() != View.VISIBLE) {
                // On first display onCreateView has already called startScanning; calling it again
                // is harmless because startScanning clears the handler first, leaving a single
                // loop.
                startScanning();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        if (nfcAdapter != null) {
            // Must happen before the activity leaves the resumed state, which is why it sits in
            // onPause.
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        
        // Stops the text loop from rescheduling itself while the fragment is not visible.
        isScanning = false;
        // Guards the case where the view fields were never assigned.
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        
        // Also drops a pending 2-second return to scanning posted after a failed scan, leaving
        // onResume to decide the state.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Process a new NFC intent
     */
    public void handleNfcIntent(Intent intent) {
        // Accepts only the three NFC discovery actions; any other intent is logged and ignored.
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {

            // The tag object is the only input used from the intent; NDEF contents are not read.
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
     * Runs on the main thread because it touches views. It stops the scanning loop, turns the tag
     * ID into cardId, checks connectivity, then looks up the card on a background thread and shows
     * the student or an error.
     */
    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");
        // Stops the text loop so it cannot overwrite the status text set below.
        isScanning = false;
        
        // Stop the pulse animation when tag is detected
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        
        // Extract tag ID as concatenated unsigned byte values
        byte[] tagId = tag.getId();
        // Each byte is masked to 0..255 and appended in decimal with no separator, e.g. ID bytes
        // 0x04, 0xA1, 0x0F give "4", "161", "15" and the card ID "416115".
        StringBuilder cardIdBuilder = new StringBuilder();
        for (byte b : tagId) {
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        
        // Stored in a field so the later transaction request sends the same card ID.
        this.cardId = cardIdBuilder.toString();
        
        // Update button to show processing
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Scanning wristband...");
        
        // IMMEDIATE CHECKS - Check critical requirements before starting
        
        // 1. Check network connectivity
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            // The offline check happens before any thread starts, and the scanner restarts
            // immediately so the vendor can tap again.
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            startScanning(); // Go back to scanning state
            return;
        }
        
        // Get authorization token for API calls
        String token = "Bearer " + preferencesManager.getAccessToken();
        
        // execute() blocks until the HTTP call finishes, so the call runs off the main thread;
        // every view update goes back through UiThread.runIfAttached.
        new Thread(() -> {
            try {
                // Create scan request
                long vendorId = preferencesManager.getUserData() != null 
                    ? preferencesManager.getUserData().getId() : 0;
                WristbandScanRequest request = new WristbandScanRequest(cardId, vendorId);
                
                // Execute the API call
                Response<WristbandScanResponse> response = apiClient.getApiService()
                    .scanWristband(request, "YOUR_API_KEY", token)
                    .execute();
                
                // Success needs a 2xx status and a body; the student fields come from getData(),
                // and if that is null the getter calls below throw, landing in the catch block.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandScanResponse scanResponse = response.body();
                    WristbandScanResponse scanData = scanResponse.getData();
                    
                    // Log the response data for debugging
                    Log.d(TAG, "Scan response - studentId: " + scanData.getStudentId() + 
                          ", studentName: " + scanData.getStudentName() +
                          ", balance: " + scanData.getBalance() +
                          ", userId: " + scanData.getUserId() +
                          ", imageUrl: " + scanData.getImageUrl());
                    
                    // Post result to UI thread
                    UiThread.runIfAttached(this, () -> {
                        // Green tint marks a recognized card.
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50));
                        btnWaiting.setText("Student Identified");
                        
                        // Store student info for transaction
                        this.studentId = scanData.getStudentId();
                        // Fallback name so the details view never shows a null name.
                        this.studentName = scanData.getStudentName() != null ? scanData.getStudentName() : "Unknown Student";
                        // userId is sent with the transaction as the server gave it
                        this.userId = scanData.getUserId();

                        // An empty string makes showStudentDetails fall back to the bundled
                        // placeholder photo.
                        this.imageUrl = scanData.getImageUrl() != null ? scanData.getImageUrl() : "";
                        this.balance = scanData.getBalance();
                        
                        // Show student details
                        showStudentDetails();
                    });
                } else {
                    // Non-2xx or empty body: the button turns red and scanning restarts after 2000
                    // ms through the shared handler, so onPause can cancel that restart.
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                        btnWaiting.setText("Failed to read wristband");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        
                        // Go back to scanning state
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                // Catches network failures as well as exceptions thrown while reading the response
                // data, and routes both to the same red state.
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                    btnWaiting.setText("Error reading wristband");
                    // The toast text comes from ErrorHandler, which is given the exception and
                    // this default message.
                    String errorMessage = ErrorHandler.getNetworkErrorMessage(e, "Error reading wristband");
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    
                    // Go back to scanning state
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }

    /**
     * Called on the UI thread after a successful scan. It fills the views from the student fields,
     * switches from the scanner to the details and form, and leaves the waiting button disabled
     * until startScanning enables it again.
     */
    private void showStudentDetails() {
        // Update UI with student details
        tvStudentName.setText(studentName);
        // The ID is shown with a fixed prefix, e.g. studentId 57 is shown as "TemVo-57".
        tvStudentId.setText("TemVo-" + studentId);
        // Balance text goes through MoneyFormatter so it matches the amounts on the success
        // screen.
        tvStudentBalance.setText(MoneyFormatter.formatGHC(balance));



        // Load student photo using ImageLoader utility
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Any non-empty URL is handed to ImageLoader; an empty one uses the local placeholder.
            ImageLoader.loadStudentPhoto(requireContext(), imageUrl, ivStudentPhoto);
        } else {
            ivStudentPhoto.setImageResource(R.drawable.student_photo);
        }
        
        // Set up image click listener for preview
        ivStudentPhoto.setOnClickListener(v -> {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImagePreviewDialog dialog = new ImagePreviewDialog(requireContext(), imageUrl);
                dialog.show();
            }
        });

        // Show student details, hide scanner
        llNfcScanner.setVisibility(View.GONE);
        llStudentDetails.setVisibility(View.VISIBLE);
        llPurchaseForm.setVisibility(View.VISIBLE);

        // Clear any previous errors
        clearPinError();
        // Errors from a previous student are cleared so they do not carry over to this one.
        clearAmountError();

        // Stop scanning animations
        btnWaiting.clearAnimation();
        // Disabled while a student is shown; startScanning enables it again.
        btnWaiting.setEnabled(false);
    }

    /**
     * One watcher is shared by all four PIN boxes; it finds the source box by comparing the
     * Editable it receives with each box's own Editable.
     */
    private void setupPinInputHandling() {
        TextWatcher pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // Clear error when user starts typing
                clearPinError();
                
                // Focus moves forward only when a box now holds exactly one character; the fourth
                // box has no next box, and deleting to an empty box does not move focus back.
                if (s.length() == 1) {
                    // Move to next field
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
     * Gives live feedback only and never blocks submission; validateInputs makes the check that
     * counts. Zero passes here but is rejected on submit.
     */
    private void setupAmountValidation() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // Clear PIN error when user starts typing amount
                clearPinError();
                
                // The text is not trimmed here, while validateInputs trims it before parsing.
                String amountText = s.toString();
                if (!amountText.isEmpty()) {
                    try {
                        double amount = Double.parseDouble(amountText);
                        if (amount < 0) {
                            etAmount.setError("Amount cannot be negative");
                        } else if (amount > balance) {
                            etAmount.setError("Amount exceeds available balance");
                        } else {
                            etAmount.setError(null);
                        }
                    } catch (NumberFormatException e) {
                        etAmount.setError("Invalid amount");
                    }
                } else {
                    clearAmountError();
                }
            }
        });
    }

    /**
     * Checks run in this order, and the first failure returns false: amount present, amount
     * parses, amount above 0, amount at most the balance, PIN complete. Amount failures show a
     * toast; the PIN failure uses the inline error text.
     */
    private boolean validateInputs() {
        // Validate amount
        String amountText = etAmount.getText().toString().trim();
        if (amountText.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        try {
            double amount = Double.parseDouble(amountText);
            // Zero is rejected here even though the live watcher accepts it.
            if (amount <= 0) {
                Toast.makeText(requireContext(), "Amount must be greater than 0", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (amount > balance) {
                Toast.makeText(requireContext(), "Amount exceeds available balance", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(requireContext(), "Invalid amount", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        // Validate PIN
        String pinCode = pin1.getText().toString() + pin2.getText().toString() + 
                        pin3.getText().toString() + pin4.getText().toString();
        // Only the combined length is checked, e.g. boxes "1", "2", "3" and an empty fourth box
        // give "123" and fail.
        if (pinCode.length() != 4) {
            showPinError("Please enter complete PIN");
            return false;
        }
        
        return true;
    }

    private void showPinError(String message) {
        // Null guards let these helpers run safely before the views have been found.
        if (tvPinError != null) {
            tvPinError.setText(message);
            tvPinError.setVisibility(View.VISIBLE);
        }
    }
    
    private void clearPinError() {
        if (tvPinError != null) {
            tvPinError.setText("");
            tvPinError.setVisibility(View.GONE);
        }
    }
    
    /**
     * Only the error indicator is removed; the entered text stays.
     */
    private void clearAmountError() {
        if (etAmount != null) {
            etAmount.setError(null);
        }
    }

    /**
     * Runs only after validateInputs passes. It builds the transaction from the form and the
     * scanned student, rejects re-entry while a request is in flight, checks connectivity, then
     * sends the request on a background thread. Success leads to navigation; every failure
     * re-enables the confirm button and shows a toast.
     */
    private void processPurchase() {
        // Prevent multiple simultaneous purchase processing
        if (isProcessingPurchase) {
            return;
        }
        
        // Set on the main thread before any work, so a second click arriving before the button is
        // disabled still returns at the guard above.
        isProcessingPurchase = true;
        
        // Get purchase data
        double purchaseAmount = Double.parseDouble(etAmount.getText().toString().trim());
        String pinCode = pin1.getText().toString() + pin2.getText().toString() + 
                        pin3.getText().toString() + pin4.getText().toString();

        // Get vendor ID from preferences
        long vendorId = preferencesManager.getUserData() != null ? preferencesManager.getUserData().getId() : 0;

        // Get authorization token
        String token = "Bearer " + preferencesManager.getAccessToken();

        // Create transaction request
        String studentUserId = String.valueOf(userId);
        // Combines cardId from the last tap, the vendor, the amount and the PIN; the fields are
        // read now, so a later tap does not change this request.
        WristbandTransactionRequest request = new WristbandTransactionRequest(
            cardId,
            vendorId,
            purchaseAmount,
            studentUserId,
            pinCode
        );

        // IMMEDIATE CHECKS - Check critical requirements before starting
        
        // 1. Check network connectivity
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            // Releases the guard so the vendor can retry once back online.
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            btnConfirmPurchase.setEnabled(true);
            btnConfirmPurchase.setText("Confirm Purchase");
            isProcessingPurchase = false;
            return;
        }
        
        // Disable button to prevent multiple clicks
        btnConfirmPurchase.setEnabled(false);
        btnConfirmPurchase.setText("Processing...");

        // Same pattern as the scan: a blocking execute() on a worker thread, with results posted
        // through UiThread.runIfAttached.
        new Thread(() -> {
            try {
                Response<WristbandTransactionResponse> response = apiClient.getApiService()
                        .processWristbandTransaction(token, request)
                        .execute();

                // A 2xx response with a body still goes through the data, keyword and success-flag
                // checks before it counts as a purchase.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandTransactionResponse responseBody = response.body();
                    
                    // Check if response data object is null first
                    if (responseBody.getData() == null) {
                        // Data object is null - treat as error
                        Log.e(TAG, "Response data object is null");
                        // A missing data object is handled like a failed purchase: the button
                        // comes back and the guard is cleared.
                        UiThread.runIfAttached(this, () -> {
                            btnConfirmPurchase.setEnabled(true);
                            btnConfirmPurchase.setText("Confirm Purchase");
                            isProcessingPurchase = false;
                            Toast.makeText(requireContext(), "Invalid response format", Toast.LENGTH_LONG).show();
                        });
                        // Returns from the thread's lambda, ending the background work for this
                        // request.
                        return;
                    }
                    
                    // Log the response data for debugging
                    Log.d(TAG, "API Response - success: " + responseBody.isSuccess() + 
                          ", newBalance: " + responseBody.getNewBalance() + 
                          ", transactionId: " + responseBody.getTransactionId() +
                          ", message: " + responseBody.getMessage() +
                          ", status: " + responseBody.getStatus() +
                          ", vendorCharge: " + responseBody.getVendorCharge() +
                          ", systemCharge: " + responseBody.getSystemCharge());
                    
                    // Also log the data object for debugging
                    if (responseBody.getData() != null) {
                        // The detail values logged here come from the nested data object, while
                        // the decision below uses the top-level getters.
                        Log.d(TAG, "Data Object - success: " + responseBody.getData().isSuccess() + 
                              ", newBalance: " + responseBody.getData().getNewBalance() + 
                              ", transactionId: " + responseBody.getData().getTransactionId() +
                              ", message: " + responseBody.getData().getMessage() +
                              ", vendorCharge: " + responseBody.getData().getVendorCharge() +
                              ", systemCharge: " + responseBody.getData().getSystemCharge());
                    } else {
                        Log.w(TAG, "Data object is null in response");
                    }
                    
                    // Logged only; the charges are formatted again below for the success screen.
                    Log.d(TAG, "Charge Details - Vendor Charge: " + MoneyFormatter.formatGHC(responseBody.getVendorCharge()) + 
                          ", System Charge: " + MoneyFormatter.formatGHC(responseBody.getSystemCharge()) +
                          ", Total Charges: " + MoneyFormatter.formatGHC(responseBody.getVendorCharge() + responseBody.getSystemCharge()));

                    // Check for error messages in the response
                    boolean hasErrorMessage = false;
                    // The lowercased transaction message is scanned for failure keywords, and any
                    // match forces failure even when the success flag is true, e.g. "Daily LIMIT
                    // reached" contains "limit".
                    if (responseBody.getTransactionMessage() != null && 
                        !responseBody.getTransactionMessage().isEmpty()) {
                        String message = responseBody.getTransactionMessage().toLowerCase();
                        hasErrorMessage = message.contains("error") || message.contains("failed") || 
                                        message.contains("exceeds") || message.contains("limit") || 
                                        message.contains("invalid") || message.contains("insufficient") || 
                                        message.contains("denied") || message.contains("rejected") || 
                                        message.contains("unauthorized") || message.contains("forbidden") || 
                                        message.contains("bad request");
                        
                        if (hasErrorMessage) {
                            Log.d(TAG, "Error message detected in response: " + responseBody.getTransactionMessage());
                        }
                    }

                    // Check if response indicates success
                    // A response is considered successful if there is no error message and the
                    // success field is true
                    boolean isSuccessful = !hasErrorMessage && responseBody.isSuccess();
                    
                    // Both conditions must hold: no failure keyword and a true success flag.
                    if (isSuccessful) {
                        // Transaction successful
                        Log.d(TAG, "Transaction successful - newBalance: " + responseBody.getNewBalance() + 
                              ", transactionId: " + responseBody.getTransactionId() +
                              ", vendorCharge: " + responseBody.getVendorCharge() +
                              ", systemCharge: " + responseBody.getSystemCharge());
                        
                        // On success the guard is deliberately left true and the button shows
                        // "Completed" while disabled, so the same purchase cannot be sent again
                        // from this screen.
                        UiThread.runIfAttached(this, () -> {
                            btnConfirmPurchase.setText("Completed");
                            btnConfirmPurchase.setEnabled(false);
                            
                            // Show success message
                            Toast.makeText(requireContext(), "Purchase successful!", Toast.LENGTH_SHORT).show();
                            
                            // Navigate to purchase success screen with a small delay
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                try {
                                    // Runs 1000 ms later on the main thread; attachment is checked
                                    // again because the fragment may have been detached during the
                                    // delay.
                                    Log.d(TAG, "Attempting to navigate to success fragment");
                                    
                                    // Check if fragment is still attached
                                    if (!isAdded() || getActivity() == null) {
                                        Log.w(TAG, "Fragment not attached, cannot navigate");
                                        return;
                                    }
                                    
                                    // Use transaction ID from response, or generate fallback if null
                                    String transactionId = responseBody.getTransactionId();
                                    // A local ID based on the current time in milliseconds is used
                                    // when the response has none, so the success screen always
                                    // gets a value.
                                    if (transactionId == null || transactionId.isEmpty()) {
                                        transactionId = "TXN-" + System.currentTimeMillis();
                                        Log.w(TAG, "TransactionId was null, using fallback: " + transactionId);
                                    }
                                    
                                    // Log the navigation values for debugging
                                    Log.d(TAG, "Navigation values - studentName: " + studentName + 
                                          ", studentId: " + studentId + ", amount: " + MoneyFormatter.formatGHC(purchaseAmount) +
                                          ", newBalance: " + MoneyFormatter.formatGHC(responseBody.getNewBalance()) + ", transactionId: " + transactionId +
                                          ", vendorCharge: " + MoneyFormatter.formatGHC(responseBody.getVendorCharge()) + ", systemCharge: " + MoneyFormatter.formatGHC(responseBody.getSystemCharge()));
                                    
                    // The charges are summed here only for the receipt, e.g. vendorCharge 0.50
                    // plus systemCharge 0.25 gives totalCharges 0.75.
                    double vendorCharge = responseBody.getVendorCharge();
                    double systemCharge = responseBody.getSystemCharge();
                    double totalCharges = vendorCharge + systemCharge;
                                    
                                    Log.d(TAG, "Raw charge values - vendorCharge: " + vendorCharge + ", systemCharge: " + systemCharge + ", totalCharges: " + totalCharges);
                                    
                                    // Create bundle to pass arguments to success fragment
                                    Bundle args = new Bundle();
                                    // Amounts are passed as preformatted strings and studentId as
                                    // a long; the destination must read these exact keys and
                                    // types.
                                    args.putString("studentName", studentName);
                                    args.putLong("studentId", studentId);
                                    args.putString("purchaseAmount", MoneyFormatter.formatGHC(purchaseAmount));
                                    args.putString("vendorCharge", MoneyFormatter.formatGHC(responseBody.getVendorCharge()));
                                    args.putString("systemCharge", MoneyFormatter.formatGHC(responseBody.getSystemCharge()));
                                    args.putString("totalCharges", MoneyFormatter.formatGHC(totalCharges));
                                    args.putString("newWalletBalance", MoneyFormatter.formatGHC(responseBody.getNewBalance()));
                                    // The balance from the scan, i.e. before this purchase.
                                    args.putString("previousBalance", MoneyFormatter.formatGHC(balance));
                                    args.putString("transactionId", transactionId);
                                    // The pattern puts the weekday and date on one line and a
                                    // 12-hour time on the next, using the device locale.
                                    args.putString("dateTime", new SimpleDateFormat("EEE, d MMM\nhh:mm a", Locale.getDefault()).format(new Date()));
                                    
                                    // Try direct navigation first
                                    Log.d(TAG, "Attempting direct navigation to success fragment");
                                    
                                    try {
                                        // Get the navigation controller
                                        NavController navController = NavHostFragment.findNavController(this);
                                        
                                        // A successful navigate call is followed by the log line;
                                        // any exception it throws goes to the catch below.
                                        if (navController != null) {
                                            Log.d(TAG, "Navigation controller found, attempting navigation");
                                            
                                            // Try to navigate directly
                            navController.navigate(R.id.action_purchase_to_success, args);
                                            Log.d(TAG, "Navigation command executed successfully");
                                        } else {
                                            Log.e(TAG, "Navigation controller is null");
                                        }
                                    } catch (Exception e) {
                                        // Navigation failures are logged with the graph ID and
                                        // current destination for diagnosis; the 3-second check
                                        // below still runs afterwards.
                                        Log.e(TAG, "Navigation exception: " + e.getMessage(), e);
                                        
                                        // Try to get more info about the navigation graph
                                        try {
                                            NavController controller = NavHostFragment.findNavController(this);
                                            if (controller != null) {
                                                Log.d(TAG, "Navigation graph found with ID: " + controller.getGraph().getId());
                                                Log.d(TAG, "Current destination: " + controller.getCurrentDestination());
                                            }
                                        } catch (Exception ex) {
                                            Log.e(TAG, "Error examining navigation graph", ex);
                                        }
                                    }
                                    
                                    Log.d(TAG, "Direct navigation attempt completed");
                                    
                                    // Set up a fallback timer to check if navigation worked
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        // 3000 ms after the navigation attempt, if this fragment
                                        // is still added and has an activity, it pops the back
                                        // stack as a fallback.
                                        try {
                                            // Check if we're still on the purchase fragment
                                            if (isAdded() && getActivity() != null) {
                                                Log.w(TAG, "Navigation may have failed, attempting fallback to dashboard");
                                                // Pop back as a fallback
                                                NavController controller = NavHostFragment.findNavController(this);
                                                if (controller != null) {
                                                    controller.popBackStack();
                                                    Log.d(TAG, "Fallback navigation to dashboard successful");
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "Fallback navigation failed", e);
                                        }
                                    }, 3000); // Check after 3 seconds
                                    
                                    Log.d(TAG, "Navigation to success fragment completed");
                                } catch (Exception e) {
                                    // Any other error while preparing navigation leads to a toast
                                    // that the purchase succeeded, then a back-stack pop 2000 ms
                                    // later.
                                    Log.e(TAG, "Error navigating to success fragment", e);
                                    Toast.makeText(requireContext(), "Purchase successful but navigation failed", Toast.LENGTH_LONG).show();
                                    
                                    // Fallback: try to navigate back
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        try {
                                            Log.d(TAG, "Attempting fallback navigation to dashboard");
                                            NavController navController = NavHostFragment.findNavController(this);
                                            navController.popBackStack();
                                            Log.d(TAG, "Fallback navigation to dashboard successful");
                                        } catch (Exception fallbackException) {
                                            Log.e(TAG, "Fallback navigation also failed", fallbackException);
                                            Toast.makeText(requireContext(), "Navigation completely failed", Toast.LENGTH_LONG).show();
                                        }
                                    }, 2000); // 2 second delay
                                }
                            }, 1000); // 1 second delay to show success message
                        });

                    } else {
                        // Transaction failed
                        UiThread.runIfAttached(this, () -> {
                            // A rejected transaction restores the button and guard so the vendor
                            // can correct the amount or PIN and retry.
                            btnConfirmPurchase.setEnabled(true);
                            btnConfirmPurchase.setText("Confirm Purchase");
                            isProcessingPurchase = false;
                            // Prioritize transaction message, then fallback to generic message
                            String errorMessage;
                            // The server's transaction message is shown as-is when present,
                            // otherwise a generic failure text.
                            if (responseBody.getTransactionMessage() != null) {
                                errorMessage = responseBody.getTransactionMessage();
                            } else {
                                errorMessage = "Failed to process purchase";
                            }
                            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                            
                            // Log the failure for debugging
                            Log.e(TAG, "Transaction failed - success: " + responseBody.isSuccess() + 
                                  ", message: " + errorMessage +
                                  ", status: " + responseBody.getStatus() +
                                  ", newBalance: " + responseBody.getNewBalance() + 
                                  ", transactionId: " + responseBody.getTransactionId() +
                                  ", vendorCharge: " + responseBody.getVendorCharge() +
                                  ", systemCharge: " + responseBody.getSystemCharge());
                        });
                    }
                } else {
                    // HTTP error - try to extract a message from the error body
                    String errorMessage = "Failed to process purchase";
                    // Any error while reading the body leaves the generic message in place.
                    try {
                        if (response.errorBody() != null) {
                            // The error body can be read only once, so it is kept in a local
                            // string for both parsing attempts.
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error response body: " + errorBody);
                            Log.e(TAG, "HTTP Status Code: " + response.code());
                            try {
                                // A top-level "message" field, when present, becomes the toast
                                // text; "error" and "status" are only logged.
                                JSONObject errorJson = new JSONObject(errorBody);
                                if (errorJson.has("message")) {
                                    errorMessage = errorJson.getString("message");
                                    Log.d(TAG, "Extracted error message: " + errorMessage);
                                }
                                if (errorJson.has("error")) {
                                    Log.d(TAG, "Error field: " + errorJson.getString("error"));
                                }
                                if (errorJson.has("status")) {
                                    Log.d(TAG, "Status field: " + errorJson.getString("status"));
                                }
                            } catch (JSONException jsonException) {
                                Log.e(TAG, "Error parsing error response JSON", jsonException);
                                // Fall back to locating the quoted value after the "message" key
                                if (errorBody.contains("\"message\"")) {
                                    int quoteStart = errorBody.indexOf("\"", errorBody.indexOf(":", errorBody.indexOf("\"message\"")) + 1);
                                    int valueStart = quoteStart + 1;
                                    int quoteEnd = errorBody.indexOf("\"", valueStart);
                                    // quoteStart > 0 rules out the -1 returned when no quote
                                    // follows the colon.
                                    if (quoteStart > 0 && quoteEnd > quoteStart) {
                                        errorMessage = errorBody.substring(valueStart, quoteEnd);
                                        Log.d(TAG, "Extracted error message using regex: " + errorMessage);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error reading error body", e);
                    }
                    // Copied into a new variable because the lambda needs an effectively final
                    // value.
                    String finalErrorMessage = errorMessage;
                    UiThread.runIfAttached(this, () -> {
                        btnConfirmPurchase.setEnabled(true);
                        btnConfirmPurchase.setText("Confirm Purchase");
                        isProcessingPurchase = false;
                        Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_LONG).show();
                    });
                }

            } catch (Exception e) {
                Log.e(TAG, "Error processing purchase", e);
                // The exception's own message is shown when it has one, otherwise a generic text.
                String errorMessage = e.getMessage() != null && !e.getMessage().isEmpty() ? e.getMessage() : "Error processing purchase";
                UiThread.runIfAttached(this, () -> {
                    btnConfirmPurchase.setEnabled(true);
                    btnConfirmPurchase.setText("Confirm Purchase");
                    isProcessingPurchase = false;
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                });
            }
        }).start();
    }

    /**
     * Also reached from the cancel button. Clearing the fields triggers the text watchers, which
     * only clear errors here since empty fields move no focus. It then resets the sections, the
     * confirm button and the purchase guard before scanning again.
     */
    private void resetToScanning() {
        // Clear form inputs
        etAmount.setText("");
        pin1.setText("");
        pin2.setText("");
        pin3.setText("");
        pin4.setText("");
        
        // Clear any errors
        clearPinError();
        clearAmountError();
        
        // Hide student details and purchase form, show scanner
        llStudentDetails.setVisibility(View.GONE);
        llPurchaseForm.setVisibility(View.GONE);
        
        // Reset purchase button
        btnConfirmPurchase.setEnabled(true);
        btnConfirmPurchase.setText("Confirm Purchase");
        // Resetting the guard here is what allows a new purchase after a successful one left it
        // set.
        isProcessingPurchase = false;
        
        // Start scanning again
        startScanning();
    }
}
