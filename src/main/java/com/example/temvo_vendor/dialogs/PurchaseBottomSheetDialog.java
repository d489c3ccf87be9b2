/*
 * Runs a card-based purchase in a bottom sheet: it waits for an NFC wristband tap, looks the card
 * up over the network, shows the holder's name, id, balance and photo, then collects an amount and
 * a four-digit PIN and submits a transaction. NFC foreground dispatch is turned on in onResume and
 * off in onPause, and tag intents reach the sheet only through the public handleNfcIntent, which
 * the host activity must call. Both network calls run synchronously on new threads and pass their
 * results to UiThread.runIfAttached, and only those lambdas touch views. Scan results are kept in
 * fields that showStudentDetails, the amount checks and processPurchase read later, and
 * isProcessingPurchase blocks a second submission until a failure path clears it. On success the
 * optional PurchaseSuccessCallback gets formatted figures and the sheet dismisses itself; Cancel
 * returns to scanning.
 */
package com.example.temvo_vendor.dialogs;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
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
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.temvo_vendor.R;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PurchaseBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String TAG = "PurchaseBottomSheet";
    
    /**
     * The device's default NFC adapter, or null when there is none; setupDialog, onResume and
     * onPause all check it before any NFC step.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Re-delivers the host activity to itself when a tag is seen; built in onCreate and handed to
     * enableForegroundDispatch together with the two arrays below.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;
    
    // UI Components
    private Button btnWaiting;
    private LinearLayout llNfcScanner;
    private LinearLayout llStudentDetails;
    private LinearLayout llPurchaseForm;
    private TextView tvStudentName;
    private TextView tvStudentId;
    private TextView tvStudentBalance;
    private EditText etAmount;
    private EditText pin1, pin2, pin3, pin4;
    private TextView tvPinError;
    private Button btnConfirmPurchase;
    private Button btnCancelPurchase;
    
    // Student data
    private String cardId;
    private long studentId;
    private String studentName;
    /**
     * Balance from the latest scan, before any purchase; both amount checks compare against it and
     * the success callback reports it as the original balance.
     */
    private double balance;
    private long userId;
    private String imageUrl;
    private ImageView ivStudentPhoto;
    
    // Animation
    private Animation pulseAnimation;
    /**
     * Main-thread handler that owns the scanning text loop and the delayed rescans after a failed
     * scan, so removeCallbacksAndMessages(null) cancels both at once. The scroll and focus delays
     * use their own Handlers and are not cancelled by it.
     */
    private Handler handler;
    /**
     * True only while waiting for a tap; the text loop checks it both before posting and when each
     * post runs, so clearing it stops the loop by the next tick even if callbacks were not
     * removed.
     */
    private boolean isScanning = false;
    /**
     * Kept so onStart can remove the listener it added last time before adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set when a submission starts; each failure path in processPurchase and resetToScanning clear
     * it, while the success path leaves it set because the sheet then dismisses.
     */
    private boolean isProcessingPurchase = false;
    
    // API Components
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;
    
    // Callback for purchase success
    public interface PurchaseSuccessCallback {
        /**
         * Called from the success path of processPurchase just before the sheet dismisses; the
         * money arguments arrive already formatted, with balance being the figure before the
         * purchase and newBalance the server's figure after it.
         */
        void onPurchaseSuccess(String studentName, long studentId, String amount, 
                             String vendorCharge, String systemCharge, String totalCharge, 
                             String newBalance, String balance, String transactionId, 
                             String dateTime);
    }
    
    /**
     * Optional; when null, the success path only shows a toast and dismisses.
     */
    private PurchaseSuccessCallback callback;

    /**
     * Prepares everything that needs no views: the NFC adapter, a main-thread handler, the API
     * client, preferences, and the foreground-dispatch intent and filters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize NFC adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        // Created before the NFC check below, because onPause calls removeCallbacksAndMessages on
        // it even when there is no adapter.
        handler = new Handler(Looper.getMainLooper());
        
        // Initialize API components
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());
        
        // Returning here leaves pendingIntent and both filter arrays null; setupDialog then shows
        // a disabled button and onResume and onPause skip dispatch.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Create pending intent for foreground dispatch
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // SINGLE_TOP makes a tap go to the running activity instead of stacking a new copy of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("source", "PurchaseBottomSheet"); // Identifier to distinguish source
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one pending intent and refreshes its
        // extras; it has to be mutable so the system can add the tag extra and action when it
        // fires it.
        pendingIntent = PendingIntent.getActivity(
                getActivity(), 0, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        
        // An intent for any of the three NFC actions is dispatched to the activity while it is in
        // the foreground.
        intentFiltersArray = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };
        
        // Each inner array is one tech list whose entries must all be present on the tag; with one
        // entry per list, a tag offering any single listed technology matches.
        techListsArray = new String[][]{
                new String[]{Ndef.class.getName()},
                new String[]{NfcA.class.getName()},
                new String[]{NfcB.class.getName()},
                new String[]{NfcF.class.getName()},
                new String[]{NfcV.class.getName()},
                new String[]{IsoDep.class.getName()},
                new String[]{MifareClassic.class.getName()},
                new String[]{MifareUltralight.class.getName()}
        };
    }

    /**
     * Builds the sheet's content: inflates the layout, wires listeners and validation, then starts
     * the scan loop, or shows a disabled button when NFC is missing. onResume reads
     * llStudentDetails, so these views are expected to exist before it runs.
     */
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Log.d(TAG, "setupDialog called - inflating layout");
        
        View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet_purchase, null);
        Log.d(TAG, "Layout inflated, view: " + (contentView != null));
        
        dialog.setContentView(contentView);
        Log.d(TAG, "Dialog content view set");

        // Set soft input mode for keyboard handling
        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE gives the window a smaller height when the keyboard opens, so the
            // scroll view can bring the amount and PIN boxes above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        Log.d(TAG, "Initializing views...");
        // Runs first because every later setup step dereferences the views found here.
        initializeViews(contentView);
        Log.d(TAG, "Setting up click listeners...");
        setupClickListeners(contentView);
        Log.d(TAG, "Setting up PIN input handling...");
        setupPinInputHandling();
        Log.d(TAG, "Setting up amount validation...");
        setupAmountValidation();
        
        // Start NFC scanning immediately
        if (nfcAdapter != null) {
            Log.d(TAG, "NFC adapter available, starting scanning");
            startScanning();
        } else {
            Log.d(TAG, "NFC adapter not available");
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }
        
        Log.d(TAG, "setupDialog completed");
    }
    
    /**
     * Looks up each view by id and logs whether it was found; a missing id leaves its field null
     * rather than failing here.
     */
    private void initializeViews(View contentView) {
        Log.d(TAG, "Initializing views...");
        
        btnWaiting = contentView.findViewById(R.id.btnWaiting);
        Log.d(TAG, "btnWaiting found: " + (btnWaiting != null));
        
        llNfcScanner = contentView.findViewById(R.id.llNfcScanner);
        Log.d(TAG, "llNfcScanner found: " + (llNfcScanner != null));
        
        llStudentDetails = contentView.findViewById(R.id.llStudentDetails);
        Log.d(TAG, "llStudentDetails found: " + (llStudentDetails != null));
        
        llPurchaseForm = contentView.findViewById(R.id.llPurchaseForm);
        Log.d(TAG, "llPurchaseForm found: " + (llPurchaseForm != null));
        
        tvStudentName = contentView.findViewById(R.id.tvStudentName);
        Log.d(TAG, "tvStudentName found: " + (tvStudentName != null));
        
        tvStudentId = contentView.findViewById(R.id.tvStudentId);
        Log.d(TAG, "tvStudentId found: " + (tvStudentId != null));
        
        tvStudentBalance = contentView.findViewById(R.id.tvStudentBalance);
        Log.d(TAG, "tvStudentBalance found: " + (tvStudentBalance != null));
        
        ivStudentPhoto = contentView.findViewById(R.id.ivStudentPhoto);
        Log.d(TAG, "ivStudentPhoto found: " + (ivStudentPhoto != null));
        
        etAmount = contentView.findViewById(R.id.etAmount);
        Log.d(TAG, "etAmount found: " + (etAmount != null));
        
        pin1 = contentView.findViewById(R.id.pin1);
        Log.d(TAG, "pin1 found: " + (pin1 != null));
        
        pin2 = contentView.findViewById(R.id.pin2);
        Log.d(TAG, "pin2 found: " + (pin2 != null));
        
        pin3 = contentView.findViewById(R.id.pin3);
        Log.d(TAG, "pin3 found: " + (pin3 != null));
        
        pin4 = contentView.findViewById(R.id.pin4);
        Log.d(TAG, "pin4 found: " + (pin4 != null));
        
        tvPinError = contentView.findViewById(R.id.tvPinError);
        Log.d(TAG, "tvPinError found: " + (tvPinError != null));
        
        btnConfirmPurchase = contentView.findViewById(R.id.btnConfirmPurchase);
        Log.d(TAG, "btnConfirmPurchase found: " + (btnConfirmPurchase != null));
        
        btnCancelPurchase = contentView.findViewById(R.id.btnCancelPurchase);
        Log.d(TAG, "btnCancelPurchase found: " + (btnCancelPurchase != null));
        
        // Loaded once and restarted by each startScanning; it is cleared when a tag arrives, on
        // pause and when the details are shown.
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);
        Log.d(TAG, "Views initialization completed");
    }
    
    private void setupClickListeners(View contentView) {
        ImageView ivBack = contentView.findViewById(R.id.ivBack);
        // Back closes the sheet without sending any request.
        ivBack.setOnClickListener(v -> dismiss());
        
        // validateInputs shows its own toast or PIN error, so a false result needs no further
        // handling; processPurchase then ignores repeat taps while a request is in flight.
        btnConfirmPurchase.setOnClickListener(v -> {
            if (validateInputs()) {
                processPurchase();
            }
        });
        
        btnCancelPurchase.setOnClickListener(v -> {
            // Reset to scanning state
            resetToScanning();
        });
        
        // Add click listeners to input fields to scroll them into view
        setupInputFieldClickListeners();
    }
    
    /**
     * One shared click listener for the amount and PIN boxes; after 100 ms it scrolls to the
     * tapped view's top minus 100 px, clamped at 0. A view with top 60 gives max(0, -40) = 0, one
     * with top 400 gives 300.
     */
    private void setupInputFieldClickListeners() {
        View.OnClickListener scrollToViewListener = v -> {
            // Use a small delay to ensure the keyboard is shown
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getView() != null) {
                    ScrollView scrollView = getView().findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        scrollView.smoothScrollTo(0, Math.max(0, v.getTop() - 100));
                    }
                }
            }, 100);
        };
        
        if (etAmount != null) {
            etAmount.setOnClickListener(scrollToViewListener);
        }
        if (pin1 != null) {
            pin1.setOnClickListener(scrollToViewListener);
        }
        if (pin2 != null) {
            pin2.setOnClickListener(scrollToViewListener);
        }
        if (pin3 != null) {
            pin3.setOnClickListener(scrollToViewListener);
        }
        if (pin4 != null) {
            pin4.setOnClickListener(scrollToViewListener);
        }
    }
    
    /**
     * Puts the sheet back into the waiting state: marks scanning, cancels queued loop ticks and
     * delayed rescans, re-enables and animates the wait button, shows only the scanner section and
     * starts a fresh text loop. It is called from setupDialog, onResume, resetToScanning and after
     * scan failures, and can run several times in a row.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        
        // Enable the wait button for scanning
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Waiting for wristband tap...");
        btnWaiting.startAnimation(pulseAnimation);
        
        // Show NFC scanner section and hide student details and purchase form
        llNfcScanner.setVisibility(View.VISIBLE);
        llStudentDetails.setVisibility(View.GONE);
        llPurchaseForm.setVisibility(View.GONE);
        
        // Start scanning text animation
        startScanningTextAnimation();
    }
    
    /**
     * Alternates the button text every 1500 ms by re-posting itself on handler: waiting text at 0
     * ms, 'Scanning...' at 1500 ms, waiting text again at 3000 ms. Any text other than the waiting
     * text is replaced by the waiting text on the next tick.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;
        
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked when the tick runs because isScanning can be cleared after the post
                // was queued.
                if (!isScanning) return;
                
                String currentText = btnWaiting.getText().toString();
                if (currentText.equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                
                startScanningTextAnimation();
            }
        }, 1500);
    }
    
    /**
     * The layout listener fires on every layout pass, including keyboard resizes. While the
     * purchase form is visible, it scrolls the form's top to 50 px below the top edge. A listener
     * is added on each onStart, in place of the one before.
     */
    @Override
    public void onStart() {
        super.onStart();
        
        // Ensure keyboard adjusts the view properly
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            
            // Add global layout listener to ensure proper scrolling, replacing the previous one
            getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = () -> {
                if (getView() != null) {
                    ScrollView scrollView = getView().findViewById(R.id.scrollView);
                    if (scrollView != null && llPurchaseForm.getVisibility() == View.VISIBLE) {
                        // Posting runs the scroll after the layout pass that triggered the
                        // listener has finished, so llPurchaseForm.getTop() reflects the resized
                        // window; the target is the form's top minus 50, clamped at 0.
                        scrollView.post(() -> {
                            scrollView.smoothScrollTo(0, Math.max(0, llPurchaseForm.getTop() - 50));
                        });
                    }
                }
            };
            getDialog().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
    
    /**
     * Foreground dispatch can only be enabled while the activity is resumed, hence here and not in
     * onCreate; any exception is logged and leaves the sheet in its current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called - enabling foreground dispatch");
        if (nfcAdapter != null) {
            try {
                nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
                Log.d(TAG, "Foreground dispatch enabled successfully");
                
                // Keep a student already shown; otherwise wait for a tap
                if (llStudentDetails.getVisibility() != View.VISIBLE) {
                    startScanning();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error enabling foreground dispatch", e);
            }
        } else {
            Log.e(TAG, "NFC adapter is null in onResume");
        }
    }
    
    /**
     * Mirrors onResume: dispatch is turned off while paused and the scan loop, animation and any
     * queued rescan are cancelled; onResume restarts scanning unless a student is on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        isScanning = false;
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Public entry point for an intent the host activity received: any of the three NFC actions
     * carrying a Tag extra goes to handleNfcTag, anything else is logged and ignored. It does not
     * look at isScanning, so a tap while a student is shown starts a new lookup.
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
     * Turns a tag into a lookup: stops the scan loop, derives cardId, checks connectivity, then
     * sends the scan request on a new thread. A success stores the holder's data and calls
     * showStudentDetails; an unsuccessful response or any exception shows a failure status and
     * calls startScanning after 2000 ms.
     */
    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");
        isScanning = false;
        
        // Stop pulse animation
        btnWaiting.clearAnimation();
        // Also drops any delayed rescan still queued from an earlier failure.
        handler.removeCallbacksAndMessages(null);
        
        // Build the card ID from the decimal values of the tag ID bytes
        byte[] cardIdBytes = tag.getId();
        StringBuilder cardIdBuilder = new StringBuilder();
        // Each byte is masked to 0-255 and written in decimal with no separator; bytes 0x04, 0xA1,
        // 0xFF give '4', '161' and '255', so cardId becomes '4161255'.
        for (byte b : cardIdBytes) {
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        // Read later by the worker thread and by processPurchase, so the transaction request
        // carries the card from the latest tap.
        cardId = cardIdBuilder.toString();
        
        // Show loading state
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Scanning wristband...");
        
        // Check network connectivity
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            // Offline, startScanning resets the button and sections at once, with no delayed
            // retry.
            startScanning();
            return;
        }
        
        // Get access token
        String token = preferencesManager.getAccessToken();
        String bearerToken = "Bearer " + token;
        
        // Make API call to scan wristband
        new Thread(() -> {
            // execute() is a blocking Retrofit call, which is why the request runs on its own
            // thread rather than the main one.
            try {
                // Get current user ID for the request
                long currentUserId = preferencesManager.getUserData() != null ? 
                    preferencesManager.getUserData().getId() : 0L;
                
                // Pairs the tapped card with the signed-in user's id, which falls back to 0 when
                // preferences hold no user data.
                WristbandScanRequest request = new WristbandScanRequest(cardId, currentUserId);
                Response<WristbandScanResponse> response = apiClient.getApiService()
                        .scanWristband(request, "YOUR_API_KEY", bearerToken)
                        .execute();
                
                // Only a 2xx status with a parsed body counts; the holder's fields come from the
                // nested getData() object.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandScanResponse scanResponse = response.body();
                    WristbandScanResponse data = scanResponse.getData();
                    
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() + 
                          ", studentName: " + data.getStudentName() + 
                          ", balance: " + data.getBalance() + 
                          ", userId: " + data.getUserId() + 
                          ", imageUrl: " + data.getImageUrl());
                    
                    Log.d(TAG, "API call successful, calling showStudentDetails on UI thread");
                    
                    // Update UI on main thread and call showStudentDetails
                    UiThread.runIfAttached(this, () -> {
                        Log.d(TAG, "Running on UI thread - updating button and calling showStudentDetails");
                        
                        // Mark the student as identified
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50));
                        btnWaiting.setText("Student Identified");
                            
                            // Store student data
                        studentId = data.getStudentId();
                        // A missing name or image URL is replaced here, so the labels and photo
                        // code below never receive null.
                        studentName = data.getStudentName() != null ? data.getStudentName() : "Unknown Student";
                        // Sent back as a string in the transaction request.
                        userId = data.getUserId();
                        imageUrl = data.getImageUrl() != null ? data.getImageUrl() : ""; // Get image URL from response
                        
                        // Use balance directly from response
                        balance = data.getBalance();
                        
                        Log.d(TAG, "Student data stored, calling showStudentDetails");
                        // Show student details and purchase form
                        showStudentDetails();
                        });
                    } else {
                    // Failed to scan
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                        btnWaiting.setText("Failed to read wristband");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        
                        // Restart scanning
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
                
        } catch (Exception e) {
                // Network errors, parse errors and a null data object all end up here.
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                    btnWaiting.setText("Error reading wristband");
                    String errorMessage = ErrorHandler.getNetworkErrorMessage(e, "Error reading wristband");
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    
                    // Restart scanning
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }
    
    /**
     * Switches from the scanner to details and form using the fields stored by the scan, loads the
     * photo or a placeholder, disables the wait button and, after 300 ms, focuses the amount box,
     * opens the keyboard and scrolls the form into view. The runnable queued 100 ms later only
     * logs visibility.
     */
    private void showStudentDetails() {
        Log.d(TAG, "showStudentDetails called - showing student details and purchase form");
        
        // Update student details
        tvStudentName.setText(studentName);
        // The id label is a fixed prefix followed by studentId.
        tvStudentId.setText("TemVo-" + studentId);
        tvStudentBalance.setText(MoneyFormatter.formatGHC(balance));
        
        // Load student photo
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadStudentPhoto(requireContext(), imageUrl, ivStudentPhoto);
        } else {
            // Set default placeholder image if no URL
            ivStudentPhoto.setImageResource(R.drawable.student_photo);
        }
        
        // Add click listener for preview (always set up, checks if URL is available)
        ivStudentPhoto.setOnClickListener(v -> {
            // imageUrl is read when the photo is tapped, not when the listener was set, so the
            // preview follows the latest scan.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImagePreviewDialog previewDialog = new ImagePreviewDialog(requireContext(), imageUrl);
                previewDialog.show();
            }
        });
        
        // Hide NFC scanner section and show student details and purchase form
        if (llNfcScanner != null) {
            Log.d(TAG, "Setting NFC scanner visibility to GONE");
            llNfcScanner.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "llNfcScanner is null!");
        }
        
        if (llStudentDetails != null) {
            Log.d(TAG, "Setting student details visibility to VISIBLE");
            llStudentDetails.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "llStudentDetails is null!");
        }
        
        if (llPurchaseForm != null) {
            Log.d(TAG, "Setting purchase form visibility to VISIBLE");
            llPurchaseForm.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "llPurchaseForm is null!");
        }
        
        // Clear any previous error messages
        clearPinError();
        clearAmountError();
        
        // Stop wrist button animation
        btnWaiting.clearAnimation();
        // startScanning re-enables it when the sheet returns to scanning.
        btnWaiting.setEnabled(false);
        Log.d(TAG, "Student details and purchase form should now be visible");
        
        // Focus on amount input field to trigger keyboard and enable interaction
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The sheet may have been closed in the meantime
            if (etAmount != null && isAdded()) {
                etAmount.requestFocus();
                // Show keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etAmount, InputMethodManager.SHOW_IMPLICIT);
                }
                
                // Scroll to show the input fields
                if (getView() != null) {
                    ScrollView scrollView = getView().findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        scrollView.post(() -> {
                            // Same target as the onStart layout listener: the form's top minus 50,
                            // clamped at 0.
                            scrollView.smoothScrollTo(0, Math.max(0, llPurchaseForm.getTop() - 50));
                        });
                    }
                }
            }
        }, 300);
        
        // Verify visibility after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (llStudentDetails != null) {
                Log.d(TAG, "Student details visibility after delay: " + 
                    (llStudentDetails.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                     llStudentDetails.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                
                View parent = (View) llStudentDetails.getParent();
                Log.d(TAG, "Student details parent: " + (parent != null ? parent.getClass().getSimpleName() : "null"));
                if (parent != null) {
                    Log.d(TAG, "Parent visibility: " + (parent.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                                                        parent.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                }
            }
            
            if (llPurchaseForm != null) {
                Log.d(TAG, "Purchase form visibility after delay: " + 
                    (llPurchaseForm.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                     llPurchaseForm.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                
                View parent = (View) llPurchaseForm.getParent();
                Log.d(TAG, "Purchase form parent: " + (parent != null ? parent.getClass().getSimpleName() : "null"));
                if (parent != null) {
                    Log.d(TAG, "Parent visibility: " + (parent.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                                                        parent.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                }
            }
        }, 100);
    }
    
    /**
     * One watcher serves all four PIN boxes; it finds the box by comparing the Editable with each
     * box's own and moves focus forward when a box reaches one character. pin1 moves to pin2, pin2
     * to pin3, pin3 to pin4; pin4 has no next box, and deleting never moves focus back.
     */
    private void setupPinInputHandling() {
        TextWatcher pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clear PIN error when user types
                clearPinError();
                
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
        
        // Add focus change listeners to ensure proper keyboard behavior
        setupPinFocusListeners();
    }
    
    /**
     * After 200 ms, scrolls to the focused box's top minus 150; this target is not clamped here,
     * but ScrollView.smoothScrollTo keeps it within the scrollable range.
     */
    private void setupPinFocusListeners() {
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            if (hasFocus) {
                // When any PIN field gets focus, ensure it's visible
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (getView() != null) {
                        ScrollView scrollView = getView().findViewById(R.id.scrollView);
                        if (scrollView != null) {
                            // Scroll to center the focused view
                            scrollView.smoothScrollTo(0, v.getTop() - 150);
                        }
                    }
                }, 200);
            }
        };
        
        pin1.setOnFocusChangeListener(focusListener);
        pin2.setOnFocusChangeListener(focusListener);
        pin3.setOnFocusChangeListener(focusListener);
        pin4.setOnFocusChangeListener(focusListener);
    }
    
    /**
     * Checks the amount on every edit and marks etAmount with an error without changing the text.
     * With balance 20, '25' gets the balance error, '-3' the negative error, '1e' the format
     * error, and '' or '0' no error; the rule that the amount must be above 0 is left to
     * validateInputs.
     */
    private void setupAmountValidation() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clear PIN error when user types
                clearPinError();
                
                String amountText = s.toString();
                if (!amountText.isEmpty()) {
                    try {
                        double amount = Double.parseDouble(amountText);
                        // Only show error if amount is negative or exceeds balance
                        // But don't clear the field or interfere with input
                        if (amount < 0) {
                            etAmount.setError("Amount cannot be negative");
                        } else if (amount > balance) {
                            etAmount.setError("Amount exceeds available balance");
                        } else {
                            // Clear any existing error when amount is valid
                            etAmount.setError(null);
                        }
                    } catch (NumberFormatException e) {
                        // Only show error for invalid format
                        etAmount.setError("Invalid amount");
                    }
                } else {
                    // Clear error when field is empty
                    clearAmountError();
                }
            }
        });
        
        // Add focus change listener to amount field
        etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            // Same delayed scroll as the PIN boxes, here to the amount box's top minus 100.
            if (hasFocus) {
                // When amount field gets focus, ensure it's visible
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (getView() != null) {
                        ScrollView scrollView = getView().findViewById(R.id.scrollView);
                        if (scrollView != null) {
                            // Scroll to center the amount field
                            scrollView.smoothScrollTo(0, etAmount.getTop() - 100);
                        }
                    }
                }, 200);
            }
        });
    }
    
    /**
     * Runs on Confirm and reports only the first problem, in this order: empty or unparsable
     * amount, amount of 0 or less, amount above the scanned balance, then a PIN that is not
     * exactly four characters. With balance 20, '0' fails, '20' passes and '20.01' fails; amount
     * problems use toasts, the PIN problem uses tvPinError.
     */
    private boolean validateInputs() {
        String amountText = etAmount.getText().toString().trim();
        if (amountText.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        try {
            double amount = Double.parseDouble(amountText);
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
        
        // The PIN is the four boxes' text joined in order; only the total length is checked.
        String pin = pin1.getText().toString() + pin2.getText().toString() + 
                    pin3.getText().toString() + pin4.getText().toString();
        if (pin.length() != 4) {
            showPinError("Please enter complete PIN");
            return false;
        }
        
        return true;
    }
    
    private void showPinError(String message) {
        if (tvPinError != null) {
            tvPinError.setText(message);
            tvPinError.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Called from both watchers, so any edit to the amount or a PIN box hides a PIN error that is
     * showing.
     */
    private void clearPinError() {
        if (tvPinError != null) {
            tvPinError.setText("");
            tvPinError.setVisibility(View.GONE);
        }
    }
    
    private void clearAmountError() {
        if (etAmount != null) {
            etAmount.setError(null);
        }
    }
    
    /**
     * Expects validateInputs to have just returned true, so the amount parses and the PIN is
     * complete. Builds the request on the main thread from cardId, the signed-in user's id, the
     * amount, the scanned userId and the PIN, then sends it on a new thread. No connection, a null
     * data object, success=false, a non-2xx response and an exception all restore Confirm and
     * clear isProcessingPurchase; success reports figures through the callback and dismisses.
     */
    private void processPurchase() {
        // Prevent multiple submissions
        if (isProcessingPurchase) {
            return;
        }
        
        // Set before any of the returns below, so a second tap during the request does nothing.
        isProcessingPurchase = true;
        
        double amount = Double.parseDouble(etAmount.getText().toString().trim());
        String pin = pin1.getText().toString() + pin2.getText().toString() + 
                    pin3.getText().toString() + pin4.getText().toString();
        
        // Get current user ID from preferences
        long currentUserId = preferencesManager.getUserData() != null ?
            preferencesManager.getUserData().getId() : 0L;
        
        // Get access token
        String token = preferencesManager.getAccessToken();
        String bearerToken = "Bearer " + token;
        
        // User ID returned by the wristband scan
        String studentUserId = String.valueOf(userId);
        
        // Create API request
        WristbandTransactionRequest request = new WristbandTransactionRequest(
                cardId, currentUserId, amount, studentUserId, pin);
        
        // Check network connectivity
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            btnConfirmPurchase.setEnabled(true);
            btnConfirmPurchase.setText("Confirm Purchase");
            isProcessingPurchase = false;
            return;
        }
        
        // Show loading state
        btnConfirmPurchase.setEnabled(false);
        btnConfirmPurchase.setText("Processing...");
        
        // Make API call
        new Thread(() -> {
            try {
                Response<WristbandTransactionResponse> response = apiClient.getApiService()
                        .processWristbandTransaction(bearerToken, request)
                        .execute();
                
                // A 2xx response with a body still has to pass two checks before it counts: a
                // non-null data object and success=true.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandTransactionResponse transactionResponse = response.body();
                    
                    // Check if data object is null
                    if (transactionResponse.getData() == null) {
                        Log.e(TAG, "Response data object is null");
                        UiThread.runIfAttached(this, () -> {
                            btnConfirmPurchase.setEnabled(true);
                            btnConfirmPurchase.setText("Confirm Purchase");
                            isProcessingPurchase = false;
                            Toast.makeText(requireContext(), "Invalid response format", Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                    
                    // Check if transaction was successful: only success=true counts, whatever
                    // balance or transaction id a declined transaction carries
                    boolean isTransactionSuccessful = transactionResponse.isSuccess();
                    
                    if (!isTransactionSuccessful) {
                        // Transaction failed - show error and don't navigate
                        UiThread.runIfAttached(this, () -> {
                            btnConfirmPurchase.setEnabled(true);
                            btnConfirmPurchase.setText("Confirm Purchase");
                            isProcessingPurchase = false;
                            
                            // Show transaction message if available
                            String errorMessage = transactionResponse.getTransactionMessage() != null ? 
                                    transactionResponse.getTransactionMessage() : "Failed to process purchase";
                            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                    
                    // Transaction is successful, proceed with success handling
                    UiThread.runIfAttached(this, () -> {
                        // Update button state
                        btnConfirmPurchase.setText("Completed");
                        // Confirm stays disabled and isProcessingPurchase stays set, because every
                        // branch below dismisses the sheet.
                        btnConfirmPurchase.setEnabled(false);
                        
                        // Show success message
                        Toast.makeText(requireContext(), "Purchase successful!", Toast.LENGTH_SHORT).show();
                        
                        // Call callback with response data (only if purchase was successful)
                        if (callback != null) {
                            try {
                                // Extract data from successful response
                                String originalAmount = MoneyFormatter.formatGHC(amount);
                                String vendorCharge = MoneyFormatter.formatGHC(transactionResponse.getVendorCharge());
                                String systemCharge = MoneyFormatter.formatGHC(transactionResponse.getSystemCharge());
                                // Vendor and system charges are summed before formatting, so 0.50
                                // and 0.25 give the formatted value of 0.75; the entered amount is
                                // formatted on its own and not added in.
                                String totalCharge = MoneyFormatter.formatGHC(transactionResponse.getVendorCharge() + transactionResponse.getSystemCharge());
                                String newBalance = MoneyFormatter.formatGHC(transactionResponse.getNewBalance());
                                // balance still holds the scanned, pre-purchase value; the
                                // server's new balance is reported separately.
                                String originalBalance = MoneyFormatter.formatGHC(balance);
                                String transactionId = transactionResponse.getTransactionId();
                                // A missing or empty id is replaced by 'TXN-' plus the current
                                // epoch milliseconds, so the receipt always carries an id.
                                if (transactionId == null || transactionId.isEmpty()) {
                                    transactionId = "TXN-" + System.currentTimeMillis();
                                }
                                
                                // Get current date/time
                                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM\nhh:mm a", Locale.getDefault());
                                // Two-line stamp in the device locale: abbreviated weekday, day
                                // and month on the first line, 12-hour time with the AM/PM marker
                                // on the second.
                                String dateTime = dateFormat.format(new Date());
                                
                                // Arguments follow the interface order, in which newBalance comes
                                // before the original balance.
                                callback.onPurchaseSuccess(studentName, studentId, originalAmount, vendorCharge, systemCharge, totalCharge, newBalance, originalBalance, transactionId, dateTime);
                                dismiss();
                            } catch (Exception e) {
                                // An exception from formatting or from the callback itself lands
                                // here; the sheet still closes because the server already reported
                                // success.
                                Log.e(TAG, "Error in purchase success callback", e);
                                // Still dismiss even if callback fails, since purchase was successful
                                dismiss();
                                Toast.makeText(requireContext(), "Purchase successful but callback failed", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // If no callback, just dismiss
                            dismiss();
                            Toast.makeText(requireContext(), "Purchase successful!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    } else {
                        // Handle error response
                    String errorMessage = "Failed to process purchase";
                        // For a non-2xx response the error body is read as JSON and a top-level
                        // 'message' string replaces the default text, so a body of
                        // {"message":"Wrong PIN"} shows 'Wrong PIN'. A body that is not JSON,
                        // lacks the key or cannot be read keeps 'Failed to process purchase'.
                        try {
                            if (response.errorBody() != null) {
                                // string() reads the whole error body and consumes it, so it can
                                // be read only once.
                                String errorBody = response.errorBody().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    if (jsonObject.has("message")) {
                                        errorMessage = jsonObject.getString("message");
                                    }
                                } catch (JSONException jsonException) {
                                    Log.e(TAG, "Error parsing error response JSON", jsonException);
                                }
                            }
                        } catch (Exception bodyException) {
                            Log.e(TAG, "Error reading error body", bodyException);
                        }
                        
                        // Copied to a final local because a lambda cannot capture errorMessage,
                        // which is reassigned above.
                        final String finalErrorMessage = errorMessage;
                        UiThread.runIfAttached(this, () -> {
                            btnConfirmPurchase.setEnabled(true);
                            btnConfirmPurchase.setText("Confirm Purchase");
                            isProcessingPurchase = false;
                        Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_LONG).show();
                        });
                    }
                
            } catch (Exception e) {
                Log.e(TAG, "Error processing purchase", e);
                // Extract error message from exception
                String errorMessage = "Error processing purchase";
                // A non-empty exception message is shown as it is; otherwise the default text is
                // used.
                if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                    errorMessage = e.getMessage();
                }
                final String finalErrorMessage = errorMessage;
                UiThread.runIfAttached(this, () -> {
                    btnConfirmPurchase.setEnabled(true);
                    btnConfirmPurchase.setText("Confirm Purchase");
                    isProcessingPurchase = false;
                    Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }
    
    /**
     * Leaves the form for scanning: empties the amount and PIN boxes, clears errors, hides details
     * and form, restores Confirm and the submission flag, then calls startScanning, which shows
     * the scanner and re-enables the wait button. Emptying the boxes fires the watchers, which
     * clear errors and, at length 0, move no focus. The scanned fields keep their values until the
     * next tap overwrites them.
     */
    private void resetToScanning() {
        // Clear inputs
        etAmount.setText("");
        pin1.setText("");
        pin2.setText("");
        pin3.setText("");
        pin4.setText("");
        
        // Clear any error states
        clearPinError();
        clearAmountError();
        
        // Reset UI state
        llStudentDetails.setVisibility(View.GONE);
        llPurchaseForm.setVisibility(View.GONE);
        
        // Reset button states
        btnConfirmPurchase.setEnabled(true);
        btnConfirmPurchase.setText("Confirm Purchase");
        
        // Reset processing flag
        isProcessingPurchase = false;
        
        // Restart scanning
        startScanning();
    }
    
    /**
     * The field is read only when a purchase succeeds, so a callback set any time before then
     * takes effect.
     */
    public void setPurchaseSuccessCallback(PurchaseSuccessCallback callback) {
        this.callback = callback;
    }
}
