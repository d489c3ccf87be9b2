/*
 * Runs a vendor cashout as a bottom sheet in three stages: wait for an NFC wristband tap, look the
 * wristband up on the server to show the student, then take an amount and a four-digit PIN and
 * submit a withdrawal. onCreate prepares foreground dispatch for the host activity, and onResume
 * and onPause switch it on and off. Tags come in through handleNfcIntent and go to handleNfcTag,
 * which derives cardId and calls the scan endpoint on a worker thread. The student fields stored
 * from that reply feed showStudentDetails, validateInputs and processCashout, which on success
 * reports formatted figures through CashoutSuccessCallback and then dismisses the sheet.
 * resetToScanning and startScanning return the sheet to the waiting state, and the shared handler
 * drives the label loop while it waits.
 */
package com.example.temvo_vendor.dialogs;

import android.app.Dialog;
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
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.ErrorResponse;
import com.example.temvo_vendor.network.models.PurchaseRequest;
import com.example.temvo_vendor.network.models.PurchaseResponse;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds both the view state and the network flow in one fragment. View work stays on the main
 * thread, while the two blocking HTTP calls run on new threads and hand their results back through
 * UiThread.runIfAttached.
 */
public class CashoutBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String TAG = "CashoutBottomSheet";

    // Callback interface for cashout success
    public interface CashoutSuccessCallback {
        /**
         * Receives the outcome of a successful cashout. Every money value arrives already
         * formatted by MoneyFormatter.formatGHC, dateTime spans two lines, and transactionId is
         * built on the device rather than taken from the server reply.
         */
        void onCashoutSuccess(String studentName, long studentId, String amount, String balanceAfter, String balanceBefore,
                             String transactionId, String dateTime, String vendorCharge, String systemCharge, String totalCharge);
    }
    
    /**
     * Set through setCashoutSuccessCallback. When it is null, a successful cashout still dismisses
     * the sheet and only shows a toast.
     */
    private CashoutSuccessCallback callback;
    /**
     * Guards processCashout against a second submit while a request is in flight. The failure
     * paths and resetToScanning clear it, but it stays set after a success because the sheet is
     * then dismissed.
     */
    private boolean isProcessingCashout = false;

    /**
     * Stays null on devices without NFC. In that case onCreate skips the dispatch setup, and
     * setupDialog shows the sheet with a disabled "NFC Not Available" button instead of starting
     * to scan.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Targets the host activity's own class, so tag intents go back to that activity. onCreate
     * fills it only when an adapter exists, together with the two arrays below.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    /**
     * Each inner array holds a single technology. Android accepts a tag that has all the
     * technologies of any one inner array, so listing them separately accepts a tag with any one
     * of the eight.
     */
    private String[][] techListsArray;
    /**
     * Main-thread handler shared by the waiting-label loop and the 2 s retry after a failed scan,
     * so removeCallbacksAndMessages(null) cancels both at once. The other delayed posts in this
     * class create their own Handler instances, and this call does not cancel them.
     */
    private Handler handler;
    /**
     * True only while the sheet waits for a tap. The label loop checks it before each step, and
     * handleNfcTag and onPause set it to false to stop the loop.
     */
    private boolean isScanning = false;
    /**
     * Kept as a field so that onStart can remove the listener it registered last time before it
     * adds a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    // UI Components
    private Button btnWaiting;
    /**
     * Three panels switch by visibility: llNfcScanner while waiting for a tap, then
     * llStudentDetails and llCashoutForm together once a wristband resolves to a student.
     */
    private LinearLayout llNfcScanner;
    private LinearLayout llStudentDetails;
    private LinearLayout llCashoutForm;
    private TextView tvStudentName, tvStudentId, tvStudentBalance;
    private ImageView ivStudentPhoto;
    private android.widget.EditText etAmount;
    private android.widget.EditText pin1, pin2, pin3, pin4;
    private TextView tvPinError;
    private Button btnConfirmCashout, btnCancelCashout;

    // Animation
    private Animation pulseAnimation;

    // Data
    private String cardId;
    /**
     * Filled from the scan reply in handleNfcTag and shown as "TemVo-" plus the number. cardId,
     * just above, holds the tag id as decimal digits and is sent again in the purchase request.
     */
    private long studentId;
    private String studentName;
    /**
     * Null when the scan reply reports 0, so the purchase request then carries null for the
     * student rather than 0.
     */
    private Long userId;
    /**
     * Never null after a successful scan, because a missing URL becomes "". showStudentDetails
     * then shows the default photo.
     */
    private String imageUrl;
    /**
     * Balance from the scan. It is the upper limit in both the live amount check and
     * validateInputs, and the starting figure for the balance-after value reported on success.
     * Nothing in this class refreshes it after a cashout.
     */
    private double balance;
    
    // API
    private ApiClient apiClient;
    /**
     * Supplies the access token for the Bearer header and the stored user whose id goes into both
     * the scan request and the purchase request.
     */
    private PreferencesManager preferencesManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the adapter, the handler and the API helpers before the dialog is built, so
        // setupDialog and the lifecycle methods can rely on them. Without NFC the method stops
        // after the toast, and pendingIntent and the two arrays stay null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        handler = new Handler(Looper.getMainLooper());
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        // Setup NFC
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // SINGLE_TOP makes the tag intent reach the running instance of the host activity through
        // onNewIntent instead of starting another copy. The "source" extra marks the intent as
        // coming from this sheet.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("source", "CashoutBottomSheet");
        // FLAG_MUTABLE lets the system add the discovered tag and action to the intent when it
        // fires. FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent that has
        // the same request code 0.
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // Registers the same three discovery actions that handleNfcIntent accepts. Any other
        // action that arrives there is only logged.
        intentFiltersArray = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };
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

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The DialogFragment calls this while building its dialog, before onStart and onResume. It
        // inflates the layout and wires every listener, so the view fields can only be used after
        // it has run.
        super.setupDialog(dialog, style);
        Log.d(TAG, "setupDialog called - inflating layout");

        // Inflated with a null parent because the dialog, set just below, owns the view rather
        // than a container.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cashout, null);
        Log.d(TAG, "Layout inflated, view: " + (view != null));
        dialog.setContentView(view);
        Log.d(TAG, "Dialog content view set");

        // Set soft input mode to adjust resize for keyboard
        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can
            // bring the amount and PIN fields above it. onStart applies the same mode again each
            // time the sheet starts.
            dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Initialize views
        Log.d(TAG, "Initializing views...");
        // The order matters: the listener setup calls below use the view fields that
        // initializeViews fills, and startScanning needs btnWaiting and pulseAnimation.
        initializeViews(view);
        
        // Setup click listeners
        Log.d(TAG, "Setting up click listeners...");
        setupClickListeners(view);
        
        // Setup PIN input handling
        Log.d(TAG, "Setting up PIN input handling...");
        setupPinInputHandling();
        
        // Setup amount validation
        Log.d(TAG, "Setting up amount validation...");
        setupAmountValidation();

        // Start scanning - check NFC availability
        if (nfcAdapter != null) {
            // Enters the waiting state straight away. onResume calls startScanning again, which
            // does not start a second label loop because startScanning clears the handler's queue
            // first.
            Log.d(TAG, "NFC adapter available, starting scanning");
            startScanning();
        } else {
            Log.d(TAG, "NFC adapter not available");
            // Without an adapter the button is disabled and relabelled. The scanner panel keeps
            // whatever visibility the layout gives it.
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }
        
        Log.d(TAG, "setupDialog completed");
    }

    private void initializeViews(View view) {
        Log.d(TAG, "Initializing views...");
        
        // Looks up each view by id in the inflated layout and logs whether it was found. The
        // layout must supply all these ids, because startScanning, the watchers and validateInputs
        // use the fields directly.
        btnWaiting = view.findViewById(R.id.btnWaiting);
        Log.d(TAG, "btnWaiting found: " + (btnWaiting != null));
        
        llNfcScanner = view.findViewById(R.id.llNfcScanner);
        Log.d(TAG, "llNfcScanner found: " + (llNfcScanner != null));
        
        llStudentDetails = view.findViewById(R.id.llStudentDetails);
        Log.d(TAG, "llStudentDetails found: " + (llStudentDetails != null));
        
        llCashoutForm = view.findViewById(R.id.llCashoutForm);
        Log.d(TAG, "llCashoutForm found: " + (llCashoutForm != null));
        
        tvStudentName = view.findViewById(R.id.tvStudentName);
        Log.d(TAG, "tvStudentName found: " + (tvStudentName != null));
        
        tvStudentId = view.findViewById(R.id.tvStudentId);
        Log.d(TAG, "tvStudentId found: " + (tvStudentId != null));
        
        tvStudentBalance = view.findViewById(R.id.tvStudentBalance);
        Log.d(TAG, "tvStudentBalance found: " + (tvStudentBalance != null));
        
        ivStudentPhoto = view.findViewById(R.id.ivStudentPhoto);
        Log.d(TAG, "ivStudentPhoto found: " + (ivStudentPhoto != null));
        
        etAmount = view.findViewById(R.id.etAmount);
        Log.d(TAG, "etAmount found: " + (etAmount != null));
        
        pin1 = view.findViewById(R.id.pin1);
        Log.d(TAG, "pin1 found: " + (pin1 != null));
        
        pin2 = view.findViewById(R.id.pin2);
        Log.d(TAG, "pin2 found: " + (pin2 != null));
        
        pin3 = view.findViewById(R.id.pin3);
        Log.d(TAG, "pin3 found: " + (pin3 != null));
        
        pin4 = view.findViewById(R.id.pin4);
        Log.d(TAG, "pin4 found: " + (pin4 != null));
        
        tvPinError = view.findViewById(R.id.tvPinError);
        Log.d(TAG, "tvPinError found: " + (tvPinError != null));
        
        btnConfirmCashout = view.findViewById(R.id.btnConfirmCashout);
        Log.d(TAG, "btnConfirmCashout found: " + (btnConfirmCashout != null));
        
        btnCancelCashout = view.findViewById(R.id.btnCancelCashout);
        Log.d(TAG, "btnCancelCashout found: " + (btnCancelCashout != null));

        // Load animation
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);
        
        Log.d(TAG, "Views initialization completed");
    }

    private void setupClickListeners(View view) {
        // The back arrow closes the whole sheet, while Cancel below only clears the form and goes
        // back to waiting for a tap.
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> dismiss());

        // Confirm runs validateInputs first. processCashout parses the amount again without a
        // catch, relying on that check having passed.
        btnConfirmCashout.setOnClickListener(v -> {
            if (validateInputs()) {
                processCashout();
            }
        });

        // Keeps the sheet open and hands control back to resetToScanning, so another wristband can
        // be tapped without reopening the sheet.
        btnCancelCashout.setOnClickListener(v -> {
            // Reset to scanning state
            resetToScanning();
        });
        
        // Setup smooth scrolling for all input fields
        setupInputFieldClickListeners();
    }
    
    /**
     * One shared click listener for the amount and PIN fields. It scrolls the tapped field near
     * the top of the scroll view 100 ms after the tap. On a field that is not yet focused, the
     * first tap only gives focus and so runs the focus listeners' scroll instead; later taps run
     * this one.
     */
    private void setupInputFieldClickListeners() {
        // Setup click listeners for amount field
        View.OnClickListener scrollToField = v -> {
            // Scroll after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getView() != null) {
                    View rootView = getView();
                    ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        // Scroll to show the field at top of view
                        int scrollY = Math.max(0, v.getTop() - 100); // Offset for better visibility
                        scrollView.smoothScrollTo(0, scrollY);
                    }
                }
            }, 100);
        };
        
        // Attach to all input fields
        if (etAmount != null) {
            etAmount.setOnClickListener(scrollToField);
        }
        
        if (pin1 != null) pin1.setOnClickListener(scrollToField);
        if (pin2 != null) pin2.setOnClickListener(scrollToField);
        if (pin3 != null) pin3.setOnClickListener(scrollToField);
        if (pin4 != null) pin4.setOnClickListener(scrollToField);
    }

    private void startScanning() {
        // Puts the sheet into the waiting state: only the scanner panel shows, the button turns
        // yellow and pulses, and the label loop restarts. It is called from setupDialog, onResume,
        // resetToScanning, after a failed scan and when a tap finds no connection.
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        // Re-enables the button that showStudentDetails disabled while a student was shown.
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Yellow
        btnWaiting.setText("Waiting for wristband tap...");
        btnWaiting.startAnimation(pulseAnimation);

        // Hiding the details and the form removes the previous student from view. The stored
        // student fields keep their values until the next successful scan overwrites them.
        llNfcScanner.setVisibility(View.VISIBLE);
        llStudentDetails.setVisibility(View.GONE);
        llCashoutForm.setVisibility(View.GONE);

        // Animate text changes
        startScanningTextAnimation();
    }

    private void startScanningTextAnimation() {
        // Self-rescheduling loop: each run flips the label and queues the next run 1500 ms later
        // on the shared handler, so the label changes every 1.5 s. The check inside run stops a
        // run that was already queued when isScanning turned false without the queue being
        // cleared.
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanning) return;
                
                String currentText = btnWaiting.getText().toString();
                // Any label other than the waiting text flips back to the waiting text, including
                // "Scanning...".
                if (currentText.equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                startScanningTextAnimation();
            }
        }, 1500);
    }

    // Handle keyboard behavior
    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the sheet becomes visible. The window exists only once the dialog has
        // one, hence the guard, and inside it the keyboard mode is reapplied and the layout
        // listener on the decor view is replaced.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            
            // Add global layout listener for keyboard changes
            View decorView = getDialog().getWindow().getDecorView();
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            // The previous onStart's listener is replaced, so they do not pile up
            observer.removeOnGlobalLayoutListener(layoutListener);
            // A global layout pass follows any relayout, including the keyboard opening or
            // closing. While the form is visible, each pass scrolls the form to 50 px below the
            // top, clamped at 0; for example, a form top of 420 scrolls to 370.
            layoutListener = () -> {
                View rootView = getView();
                if (rootView != null) {
                    ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                    if (scrollView != null && llCashoutForm.getVisibility() == View.VISIBLE) {
                        // Scroll to cashout form when keyboard appears
                        scrollView.post(() -> {
                            // Posted through the scroll view so that the position is read and the
                            // scroll done after the current layout pass has finished.
                            int scrollY = Math.max(0, llCashoutForm.getTop() - 50);
                            scrollView.smoothScrollTo(0, scrollY);
                        });
                    }
                }
            };
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called - enabling foreground dispatch");
        // Tag delivery is tied to the fragment being resumed: it is enabled here and disabled
        // again in onPause. Without an adapter nothing is enabled and the sheet stays in whatever
        // state setupDialog left.
        if (nfcAdapter != null) {
            try {
                // An exception from enabling dispatch is only logged, and the sheet then stays
                // open without receiving tags.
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

    @Override
    public void onPause() {
        super.onPause();
        // Stops tag delivery and the label loop. Clearing the shared handler also drops a pending
        // 2 s retry of startScanning after a failed scan, so onResume decides afresh whether to
        // scan.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        isScanning = false;
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void handleNfcIntent(Intent intent) {
        // Entry point for intents that foreground dispatch delivers to the host activity. Only the
        // three discovery actions that carry a Tag extra reach handleNfcTag; anything else is
        // logged and ignored.
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            // Reads the tag that the system attached to the intent through the mutable pending
            // intent.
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

    private void handleNfcTag(Tag tag) {
        // Stops the waiting loop, turns the tag id into cardId, and then resolves it to a student
        // on a worker thread. On success the student is stored and showStudentDetails runs; any
        // failure shows a toast and returns to scanning 2 s later through the shared handler.
        Log.d(TAG, "Handling NFC tag");
        isScanning = false;
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);

        // Extract card ID from tag
        byte[] tagId = tag.getId();
        // Each id byte is masked to 0 to 255 and written in decimal with no separator. For
        // example, the bytes 0x04, 0xA1 and 0x2F give "4" + "161" + "47" = "416147", and the same
        // string is later sent with the purchase request.
        StringBuilder cardIdBuilder = new StringBuilder();
        for (byte b : tagId) {
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        cardId = cardIdBuilder.toString();

        // Show processing UI
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Yellow
        btnWaiting.setText("Scanning wristband...");

        // Check connectivity before the API call
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            // With no connection the tap is dropped and scanning restarts at once, without the red
            // error state or the 2 s delay.
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            startScanning();
            return;
        }

        // Get access token
        String token = preferencesManager.getAccessToken();
        // The header is built on the main thread before the worker starts and is captured by the
        // lambda.
        String authHeader = "Bearer " + token;

        // Make API call in background
        new Thread(() -> {
            try {
                // Get user ID if available
                long userIdForCashout = 0;
                // The stored user's id goes with the card id, or 0 when no user data is stored.
                if (preferencesManager.getUserData() != null) {
                    userIdForCashout = preferencesManager.getUserData().getId();
                }

                WristbandScanRequest request = new WristbandScanRequest(cardId, userIdForCashout);
                // Sends the card id and the user id together with a fixed key argument and the
                // Bearer header.
                Call<WristbandScanResponse> call = apiClient.getApiService().scanWristband(
                    request,
                    "YOUR_NFC_API_KEY",
                    authHeader
                );

                // execute() blocks until the reply arrives, which is why this runs on a new
                // Thread. Network and parsing exceptions land in the outer catch below.
                Response<WristbandScanResponse> response = call.execute();

                // A 2xx reply with a body counts as a match. The student fields come from the
                // nested object that getData() returns.
                if (response.isSuccessful() && response.body() != null) {
                    // Success: wristband mapped to student
                    WristbandScanResponse scanResponse = response.body();
                    WristbandScanResponse data = scanResponse.getData();
                    
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() + 
                          ", studentName: " + data.getStudentName() + 
                          ", balance: " + data.getBalance() + 
                          ", userId: " + data.getUserId() + 
                          ", imageUrl: " + data.getImageUrl());
                    
                    Log.d(TAG, "API call successful, calling showStudentDetails on UI thread");
                    // The reply is applied to the views and fields only through
                    // UiThread.runIfAttached, not directly from the worker thread.
                    UiThread.runIfAttached(this, () -> {
                        Log.d(TAG, "Running on UI thread - updating button and calling showStudentDetails");
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50)); // Green
                        btnWaiting.setText("Student Identified");

                        // Store student data
                        studentId = data.getStudentId();
                        // Defaults keep nulls out of later code: a missing name becomes "Unknown
                        // Student", a userId of 0 becomes null, and a missing image URL becomes
                        // "", which showStudentDetails treats as having no photo.
                        studentName = data.getStudentName() != null ? data.getStudentName() : "Unknown Student";
                        userId = data.getUserId() != 0 ? data.getUserId() : null;
                        imageUrl = data.getImageUrl() != null ? data.getImageUrl() : "";
                        balance = data.getBalance();

                        Log.d(TAG, "Student data stored, calling showStudentDetails");
                        // Show student details and cashout form
                        showStudentDetails();
                    });
                } else {
                    // Error: wristband not found or not mapped
                    String errorMessage = "Failed to read wristband";
                    
                    // The error text is chosen in layers: first the default, then the
                    // ErrorResponse message, then a friendlier text for three known codes. Any
                    // other code keeps the server's message.
                    try {
                        if (response.errorBody() != null) {
                            String errorBody = response.errorBody().string();
                            Log.d(TAG, "Wristband scan error response body: " + errorBody);
                            
                            // Try to parse error response
                            try {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                                
                                // When Gson yields no message, the body is read as a plain JSON
                                // object. A JSONException there is not handled by the
                                // JsonSyntaxException catch below, so it reaches the outer catch
                                // and the default text stays.
                                if (errorResponse != null && errorResponse.getMessage() != null) {
                                    errorMessage = errorResponse.getMessage();
                                    
                                    // Handle specific error codes with user-friendly messages
                                    if (errorResponse.getErrorCode() != null) {
                                        // Codes that do not match any case fall through the switch
                                        // and keep the message from the server.
                                        switch (errorResponse.getErrorCode()) {
                                            case "WRISTBAND_NOT_FOUND":
                                                errorMessage = "Wristband not found or not registered";
                                                break;
                                            case "STUDENT_NOT_FOUND":
                                                errorMessage = "Student not found for this wristband";
                                                break;
                                            case "WRISTBAND_INACTIVE":
                                                errorMessage = "Wristband is inactive";
                                                break;
                                        }
                                    }
                                } else {
                                    // Fallback: try parsing as JSON directly
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    if (jsonObject.has("message")) {
                                        errorMessage = jsonObject.getString("message");
                                    }
                                }
                            } catch (com.google.gson.JsonSyntaxException e) {
                                Log.e(TAG, "Error parsing wristband scan error response as ErrorResponse", e);
                                // When Gson cannot parse the body as an object, for example a
                                // plain-text body, the JSON read is tried instead. If that fails
                                // as well, only a log line is written and the default text stays.
                                try {
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    if (jsonObject.has("message")) {
                                        errorMessage = jsonObject.getString("message");
                                    }
                                } catch (JSONException ex) {
                                    Log.e(TAG, "Error parsing wristband scan error response JSON", ex);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error reading wristband scan error body", e);
                    }
                    
                    // Copied to a final local so that the UI lambda can capture it.
                    final String finalErrorMessage = errorMessage;
                    
                    // The button text always reads "Failed to read wristband", and the specific
                    // reason appears only in the toast. The retry on the shared handler is
                    // cancelled if onPause runs or another tag arrives within the 2 s.
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                        btnWaiting.setText("Failed to read wristband");
                        Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_SHORT).show();
                        // Reset to scanning
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                // Covers timeouts, I/O failures and other exceptions from the call. ErrorHandler
                // turns the exception into a message, with "Error reading wristband" as the
                // fallback.
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                    btnWaiting.setText("Error reading wristband");
                    String errorMessage = ErrorHandler.getNetworkErrorMessage(e, "Error reading wristband");
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }

    private void showStudentDetails() {
        // Renders the stored student and switches the panels. It runs on the main thread after
        // handleNfcTag has set the student fields.
        Log.d(TAG, "showStudentDetails called - showing student details and cashout form");
        
        // Update student details
        tvStudentName.setText(studentName);
        // The id is prefixed as a display label; for example, studentId 1024 shows as
        // "TemVo-1024".
        tvStudentId.setText("TemVo-" + studentId);
        tvStudentBalance.setText(MoneyFormatter.formatGHC(balance));

        // Load student photo using centralized ImageLoader
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The photo URL is handed to ImageLoader; with an empty URL the bundled student_photo
            // drawable is shown instead.
            ImageLoader.loadStudentPhoto(requireContext(), imageUrl, ivStudentPhoto);
        } else {
            ivStudentPhoto.setImageResource(R.drawable.student_photo);
        }

        // Setup photo click for preview
        ivStudentPhoto.setOnClickListener(v -> {
            // The listener is set again on every scan but reads the field when tapped, so it
            // previews the current student's photo. Without a URL the tap does nothing.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImagePreviewDialog previewDialog = new ImagePreviewDialog(requireContext(), imageUrl);
                previewDialog.show();
            }
        });

        // Hide scanner and show student details + cashout form
        if (llNfcScanner != null) {
            // These null checks only write to the log, so a missing panel shows up in the log
            // instead of as a crash here.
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
        
        if (llCashoutForm != null) {
            Log.d(TAG, "Setting cashout form visibility to VISIBLE");
            llCashoutForm.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "llCashoutForm is null!");
        }
        
        // Clear any previous errors
        clearPinError();
        clearAmountError();

        // Keep button disabled and static
        btnWaiting.clearAnimation();
        // The waiting button stays disabled and still while a student is shown. startScanning
        // enables it again.
        btnWaiting.setEnabled(false);
        
        Log.d(TAG, "Student details and cashout form should now be visible");
        
        // Auto-focus on amount field after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The sheet may have been closed in the meantime
            if (etAmount != null && isAdded()) {
                // After 300 ms the amount field takes focus and the keyboard is requested with
                // SHOW_IMPLICIT. The form is then scrolled to 50 px below the top, clamped at 0,
                // in the same way as the onStart layout listener.
                etAmount.requestFocus();
                // Show keyboard
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) 
                    getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etAmount, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                }
                
                // Scroll to show the cashout form at top of view
                if (getView() != null) {
                    View rootView = getView();
                    ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        scrollView.post(() -> {
                            int scrollY = Math.max(0, llCashoutForm.getTop() - 50);
                            scrollView.smoothScrollTo(0, scrollY);
                        });
                    }
                }
            }
        }, 300);
        
        // Debug: Check visibility after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // This 100 ms check only logs the visibility of both panels and of their parents; it
            // changes no state.
            if (llStudentDetails != null) {
                Log.d(TAG, "Student details visibility after delay: " + 
                      (llStudentDetails.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                       llStudentDetails.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                
                // Check parent visibility
                View parent = (View) llStudentDetails.getParent();
                Log.d(TAG, "Student details parent: " + (parent != null ? parent.getClass().getSimpleName() : "null"));
                if (parent != null) {
                    Log.d(TAG, "Parent visibility: " + 
                          (parent.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                           parent.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                }
            }
            
            if (llCashoutForm != null) {
                Log.d(TAG, "Cashout form visibility after delay: " + 
                      (llCashoutForm.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                       llCashoutForm.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                
                // Check parent visibility
                View parent = (View) llCashoutForm.getParent();
                Log.d(TAG, "Cashout form parent: " + (parent != null ? parent.getClass().getSimpleName() : "null"));
                if (parent != null) {
                    Log.d(TAG, "Parent visibility: " + 
                          (parent.getVisibility() == View.VISIBLE ? "VISIBLE" : 
                           parent.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
                }
            }
        }, 100);
    }

    /**
     * One TextWatcher serves all four PIN fields. It works out which field changed by comparing
     * the edited Editable, by identity, with each field's getEditableText().
     */
    private void setupPinInputHandling() {
        // Setup PIN input with auto-advance
        android.text.TextWatcher pinWatcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Clear PIN error when user starts typing
                clearPinError();
                
                // Typing one character moves focus forward from pin1 to pin2 to pin3 to pin4, and
                // the last field keeps focus. Deleting leaves a length of 0, so focus never moves
                // back.
                if (s.length() == 1) {
                    // Auto-advance to next field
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
        
        // Add focus listeners for smooth scrolling
        setupPinFocusListeners();
    }
    
    private void setupPinFocusListeners() {
        // A PIN field that gains focus is scrolled 200 ms later to 150 px above its top within its
        // parent; for example, a top of 400 gives a target of 250.
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            if (hasFocus) {
                // Scroll after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (getView() != null) {
                        View rootView = getView();
                        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                        if (scrollView != null) {
                            // Scroll to show the focused PIN field at top
                            int scrollY = v.getTop() - 150; // Offset to show field at top
                            scrollView.smoothScrollTo(0, scrollY);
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
     * Live checks on each edit show an inline error for negative, over-balance or unparsable
     * amounts. Zero passes here, but validateInputs rejects it on confirm. With a balance of 50,
     * "60" gets the balance error, "-5" the negative error, "1.2.3" the invalid error, and "50"
     * clears the error.
     */
    private void setupAmountValidation() {
        // Setup amount field validation for negative numbers and realtime balance checking
        etAmount.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Clear PIN error when user modifies amount
                clearPinError();
                
                String amountStr = s.toString();
                if (!amountStr.isEmpty()) {
                    try {
                        // The balance used here is the one from the last scan, so the limit
                        // follows the student currently shown.
                        double amount = Double.parseDouble(amountStr);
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
        
        // Add focus listener for smooth scrolling
        etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the amount field scrolls it 200 ms later to 100 px above its top; for
            // example, a top of 300 gives 200. This focus listener sits alongside the click
            // listener from setupInputFieldClickListeners.
            if (hasFocus) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (getView() != null) {
                        View rootView = getView();
                        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
                        if (scrollView != null) {
                            int scrollY = etAmount.getTop() - 100;
                            scrollView.smoothScrollTo(0, scrollY);
                        }
                    }
                }, 200);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: amount present, parsable, above 0,
     * not above the balance, then a four-character PIN. Amount problems show as toasts and the PIN
     * problem in tvPinError. With a balance of 20.00, "20" passes and "20.01" fails with the
     * balance toast.
     */
    private boolean validateInputs() {
        // Validate amount
        String amountStr = etAmount.getText().toString().trim();
        // The text is trimmed, so input that is only spaces counts as empty.
        if (amountStr.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // Double.parseDouble also accepts forms such as "1e1" (10) besides plain decimals, and
            // these go through the same limits.
            double amount = Double.parseDouble(amountStr);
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
        String pin = pin1.getText().toString() + pin2.getText().toString() + 
                    pin3.getText().toString() + pin4.getText().toString();
        // The four field texts are joined and only the total length is checked. For example, "1",
        // "2", "3" and an empty field give "123", which shows the incomplete-PIN error.
        if (pin.length() != 4) {
            showPinError("Please enter complete PIN");
            return false;
        }

        return true;
    }
    
    /**
     * Used only for the PIN length check in validateInputs. A PIN that the server rejects comes
     * back as a toast instead.
     */
    private void showPinError(String message) {
        if (tvPinError != null) {
            tvPinError.setText(message);
            tvPinError.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Both watchers call this on every edit, so an error shown by validateInputs disappears as
     * soon as the amount or any PIN digit changes.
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

    private void processCashout() {
        // Prevent multiple calls
        if (isProcessingCashout) {
            return;
        }
        
        // Set before anything else, so a second tap on Confirm returns straight away. The failure
        // branches below clear it so that the vendor can try again.
        isProcessingCashout = true;
        
        // Parsed without a catch because validateInputs has just accepted the same trimmed text.
        double amount = Double.parseDouble(etAmount.getText().toString().trim());
        String pin = pin1.getText().toString() + pin2.getText().toString() + 
                    pin3.getText().toString() + pin4.getText().toString();

        // The third argument is the vendor's id from stored user data (0 when there is none, as in
        // the scan). userId is the student's id, and may be null.
        PurchaseRequest request = new PurchaseRequest(
            cardId,
            amount,
            preferencesManager.getUserData() != null ? preferencesManager.getUserData().getId() : 0,
            userId, // Student's user ID if available
            pin,
            null
        );

        // Get token for API call
        String token = preferencesManager.getAccessToken();
        String authHeader = "Bearer " + token;

        // The offline check comes after the request is built and before the button changes. It
        // restores the button and clears the guard, so a later tap can try again.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            btnConfirmCashout.setEnabled(true);
            btnConfirmCashout.setText("Confirm Cashout");
            isProcessingCashout = false;
            return;
        }

        // Show loading
        btnConfirmCashout.setEnabled(false);
        btnConfirmCashout.setText("Processing...");

        // Call API in background
        new Thread(() -> {
            try {
                // Sends the Bearer header and the purchase request. execute() blocks this worker
                // thread until the reply arrives.
                Call<PurchaseResponse> call = apiClient.getApiService().studentWithdraw(authHeader, request);
                Response<PurchaseResponse> response = call.execute();

                // A 2xx reply with a body is judged by its status field next. Non-2xx replies and
                // replies without a body go to the error-body parsing further down.
                if (response.isSuccessful() && response.body() != null) {
                    PurchaseResponse purchaseResponse = response.body();
                    Log.d(TAG, "Cashout API Response - status: " + purchaseResponse.getStatus() + 
                          ", message: " + purchaseResponse.getMessage() + 
                          ", data: " + (purchaseResponse.getData() != null ? "not null" : "null"));
                    if (purchaseResponse.getData() != null) {
                        Log.d(TAG, "Cashout Data - vendorCharge: " + purchaseResponse.getData().getVendorCharge() + 
                              ", systemCharge: " + purchaseResponse.getData().getSystemCharge());
                    }
                    
                    // Only a status of "success" counts; any other status is a failed cashout
                    if (purchaseResponse.getStatus() != null && purchaseResponse.getStatus().equalsIgnoreCase("success")) {
                        // Success
                        UiThread.runIfAttached(this, () -> {
                            // Update button to show completed
                            btnConfirmCashout.setText("Completed");
                            // The button stays disabled and reads "Completed", and
                            // isProcessingCashout stays true, because the sheet is dismissed
                            // below.
                            btnConfirmCashout.setEnabled(false);
                            
                            Toast.makeText(requireContext(), "Cashout successful!", Toast.LENGTH_SHORT).show();
                            
                            // Call callback if set - do this immediately without delay
                            if (callback != null) {
                                // The details for the receiver are computed here on the main
                                // thread from the fields stored at scan time and from the reply's
                                // charges.
                                try {
                                    Log.d(TAG, "Callback found, preparing cashout details");
                                    Log.d(TAG, "Callback object type: " + callback.getClass().getSimpleName());
                                    
                                    // Calculate balance after deduction
                                    double balanceAfter = balance - amount;
                                    
                                    // Format values
                                    String amountFormatted = MoneyFormatter.formatGHC(amount);
                                    // The balance after is computed locally from the scanned
                                    // balance and the amount, without the charges. A balance of
                                    // 100.00 and an amount of 30 give 70.00, even when charges are
                                    // reported.
                                    String balanceAfterFormatted = MoneyFormatter.formatGHC(balanceAfter);
                                    String balanceBeforeFormatted = MoneyFormatter.formatGHC(balance);
                                    
                                    // Get charges from response
                                    double vendorChargeValue = purchaseResponse.getData() != null ? 
                                        purchaseResponse.getData().getVendorCharge() : 0.0;
                                    // Each charge defaults to 0.0 when the reply has no data, and
                                    // the total is their sum; for example, a vendor charge of 1.50
                                    // and a system charge of 0.50 give 2.00.
                                    double systemChargeValue = purchaseResponse.getData() != null ? 
                                        purchaseResponse.getData().getSystemCharge() : 0.0;
                                    
                                    // Calculate total charge sum
                                    double totalChargeValue = vendorChargeValue + systemChargeValue;
                                    
                                    String vendorChargeFormatted = MoneyFormatter.formatGHC(vendorChargeValue);
                                    String systemChargeFormatted = MoneyFormatter.formatGHC(systemChargeValue);
                                    String totalChargeFormatted = MoneyFormatter.formatGHC(totalChargeValue);
                                    
                                    // Generate transaction ID and date/time
                                    String transactionId = "CASHOUT-" + System.currentTimeMillis();
                                    // The transaction id is "CASHOUT-" plus the device clock in
                                    // milliseconds, not a server reference. dateTime puts the
                                    // short day name, day and month on one line and the 12-hour
                                    // time with its AM/PM marker on a second line, using the
                                    // device locale.
                                    String dateTime = new SimpleDateFormat("EEE, d MMM\nhh:mm a", Locale.getDefault()).format(new Date());
                                    
                                    Log.d(TAG, "Calling callback with cashout details - studentName: " + studentName + ", amount: " + amount + ", vendorCharge: " + vendorChargeValue + ", systemCharge: " + systemChargeValue);
                                    
                                    // Call the callback with all details including charges
                                    callback.onCashoutSuccess(
                                        studentName,
                                        studentId,
                                        amountFormatted,
                                        balanceAfterFormatted,
                                        balanceBeforeFormatted,
                                        transactionId,
                                        dateTime,
                                        vendorChargeFormatted,
                                        systemChargeFormatted,
                                        totalChargeFormatted
                                    );
                                    
                                    // dismiss runs only after the callback returns, so the
                                    // receiver gets the details while the sheet is still attached.
                                    Log.d(TAG, "Callback completed successfully, dismissing bottom sheet");
                                    
                                    // Dismiss the bottom sheet after callback completes
                                    dismiss();
                                } catch (Exception e) {
                                    // If the callback throws, the sheet is still dismissed and a
                                    // long toast reports the failed callback, even though the
                                    // server has already reported success.
                                    Log.e(TAG, "Error in cashout success callback", e);
                                    // Dismiss anyway
                                    dismiss();
                                    Toast.makeText(requireContext(), "Cashout successful but callback failed", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Without a receiver the details computed above are skipped, and
                                // the only feedback is the toast.
                                Log.w(TAG, "No callback set for cashout success");
                                // If no callback, dismiss immediately
                                dismiss();
                                Toast.makeText(requireContext(), "Cashout successful!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Error in response
                        UiThread.runIfAttached(this, () -> {
                            // A 2xx reply whose status is not "success" re-enables Confirm with
                            // the form values kept, and shows the server's message or a default.
                            btnConfirmCashout.setEnabled(true);
                            btnConfirmCashout.setText("Confirm Cashout");
                            isProcessingCashout = false;
                            String errorMsg = purchaseResponse.getMessage() != null ? 
                                            purchaseResponse.getMessage() : "Failed to process cashout";
                            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show();
                        });
                    }
                } else {
                    // Error response - parse JSON error response
                    String errorMsg = "Failed to process cashout";
                    // This flag later decides whether the sheet closes 2 s after the error toast.
                    final boolean[] hasInsufficientBalanceError = {false}; // Wrap in array to make it final/effectively final
                    
                    try {
                        if (response.errorBody() != null) {
                            String errorBody = response.errorBody().string();
                            Log.d(TAG, "Error response body: " + errorBody);
                            
                            // Try to parse error response
                            try {
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                                Log.d(TAG, "Parsed ErrorResponse - message: " + (errorResponse != null ? errorResponse.getMessage() : "null") + 
                                      ", errorCode: " + (errorResponse != null ? errorResponse.getErrorCode() : "null"));
                                
                                // Only a message that is not blank is used. A blank or missing
                                // message falls to the plain JSON read of "message", and the empty
                                // check below catches a blank result from that read too.
                                if (errorResponse != null && errorResponse.getMessage() != null
                                        && !errorResponse.getMessage().trim().isEmpty()) {
                                    // Use the actual message from the response, but make it user-friendly
                                    errorMsg = errorResponse.getMessage().trim();
                                    
                                    // Handle specific error codes with user-friendly messages
                                    if (errorResponse.getErrorCode() != null) {
                                        // INSUFFICIENT_WALLET_BALANCE and INSUFFICIENT_FUNDS share
                                        // a branch, and they are the only codes in the switch that
                                        // set the close-on-error flag. Unlisted codes keep the
                                        // server's message as it is.
                                        switch (errorResponse.getErrorCode()) {
                                            case "INVALID_PIN":
                                                errorMsg = "Invalid PIN entered";
                                                break;
                                            case "INSUFFICIENT_WALLET_BALANCE":
                                            case "INSUFFICIENT_FUNDS":
                                                errorMsg = "Insufficient funds in student wallet";
                                                hasInsufficientBalanceError[0] = true;
                                                break;
                                            case "WALLET_NOT_FOUND":
                                                errorMsg = "Student wallet not found";
                                                break;
                                            // This code looks for two known phrases in the server
                                            // message and otherwise adds a prefix; for example,
                                            // "Timeout" becomes "Withdrawal failed: Timeout".
                                            case "WITHDRAWAL_INITIATION_FAILED":
                                                // Check if message contains additional helpful info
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
                                    // If no error code but we have a message, use it as-is
                                } else {
                                    // Try parsing as JSON directly
                                    JSONObject errorJson = new JSONObject(errorBody);
                                    // Reached when Gson found no usable message. A JSONException
                                    // here goes to the outer catch, and the default message stays.
                                    if (errorJson.has("message")) {
                                        errorMsg = errorJson.getString("message");
                                    }
                                }
                            } catch (com.google.gson.JsonSyntaxException e) {
                                Log.e(TAG, "Error parsing error response as ErrorResponse", e);
                                // Try parsing as JSON directly
                                try {
                                    JSONObject errorJson = new JSONObject(errorBody);
                                    if (errorJson.has("message")) {
                                        errorMsg = errorJson.getString("message");
                                    }
                                } catch (JSONException ex) {
                                    Log.e(TAG, "Error parsing error response JSON", ex);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error reading error body", e);
                    }
                    
                    // Ensure error message is not null or empty
                    if (errorMsg == null || errorMsg.trim().isEmpty() || errorMsg.trim().equals(".")) {
                        // A null, blank or "." message is replaced with the retry text, so the
                        // toast never shows an empty or meaningless message.
                        errorMsg = "Failed to process cashout. Please try again.";
                    }
                    
                    // Also check for insufficient balance in error message for additional detection
                    if (errorMsg.contains("Insufficient funds") || errorMsg.contains("insufficient") || 
                        errorMsg.contains("INSUFFICIENT")) {
                        // This check is case-sensitive and also catches server messages that come
                        // without a code: "Wallet has insufficient balance" matches
                        // "insufficient". The mapped text "Insufficient funds in student wallet"
                        // matches as well.
                        hasInsufficientBalanceError[0] = true;
                    }
                    
                    final String finalErrorMsg = errorMsg;
                    final boolean isInsufficientBalanceError = hasInsufficientBalanceError[0]; // Make it effectively final
                    
                    // Debug log to verify the message
                    Log.d(TAG, "Final error message to display: '" + finalErrorMsg + "'");
                    Log.d(TAG, "Is insufficient balance error: " + isInsufficientBalanceError);
                    
                    // Every error branch here re-enables Confirm and clears the guard. When the
                    // insufficient-funds flag is set, the sheet dismisses itself 2 s later through
                    // a fresh Handler, which onPause does not cancel.
                    UiThread.runIfAttached(this, () -> {
                        btnConfirmCashout.setEnabled(true);
                        btnConfirmCashout.setText("Confirm Cashout");
                        isProcessingCashout = false;
                        Toast.makeText(requireContext(), finalErrorMsg, Toast.LENGTH_LONG).show();
                        // Close bottom sheet if it's an insufficient balance error
                        if (isInsufficientBalanceError) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                dismiss();
                            }, 2000); // Close after 2 seconds
                        }
                    });
                }
            } catch (Exception e) {
                // For exceptions thrown by execute() or while handling the reply, the toast shows
                // the exception's own message, or "Error processing cashout" when it is null or
                // empty.
                Log.e(TAG, "Error processing cashout", e);
                final String finalErrorMsg = (e.getMessage() != null && !e.getMessage().isEmpty()) 
                    ? e.getMessage() 
                    : "Error processing cashout";
                UiThread.runIfAttached(this, () -> {
                    btnConfirmCashout.setEnabled(true);
                    btnConfirmCashout.setText("Confirm Cashout");
                    isProcessingCashout = false;
                    Toast.makeText(requireContext(), finalErrorMsg, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Cancel's handler: it returns the sheet to waiting for a new tap without closing it.
     */
    private void resetToScanning() {
        // Clear form
        etAmount.setText("");
        // Emptying the amount and PIN fields fires their watchers, which clear the errors as well.
        // The PIN watcher moves no focus because each length is 0.
        pin1.setText("");
        pin2.setText("");
        pin3.setText("");
        pin4.setText("");
        
        // Clear errors
        clearPinError();
        clearAmountError();
        
        // Hide student details and form, show scanner
        llStudentDetails.setVisibility(View.GONE);
        llCashoutForm.setVisibility(View.GONE);
        
        // Reset button state
        btnConfirmCashout.setEnabled(true);
        // Confirm is restored from "Completed" or "Processing..." and the guard is cleared, so the
        // next student starts with a usable button.
        btnConfirmCashout.setText("Confirm Cashout");
        isProcessingCashout = false;
        
        // Start scanning again
        startScanning();
    }
    
    /**
     * Set callback for cashout success
     */
    public void setCashoutSuccessCallback(CashoutSuccessCallback callback) {
        // Replaces any earlier receiver. It is read only when a cashout succeeds, so it can be set
        // at any time before then.
        this.callback = callback;
    }
}
