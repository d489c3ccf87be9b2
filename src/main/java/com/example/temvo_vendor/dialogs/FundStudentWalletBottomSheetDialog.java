/*
 * Runs a bottom-sheet flow where a vendor reads a student's NFC wristband, looks the student up,
 * and then moves money from the vendor's wallet to that student. The sheet starts in a scanning
 * state, with foreground dispatch enabled in onResume and a text loop on the shared handler. A tag
 * passed to handleNfcIntent becomes a card ID that is sent to the scan endpoint on a worker
 * thread. The reply fills the student fields and shows the deposit form, where validateInputs
 * checks the amount and PIN before processDeposit calls the transfer endpoint. On success, the
 * result goes to the callback, to a navigation destination, or to a plain alert, tried in that
 * order.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.TransferRequest;
import com.example.temvo_vendor.network.models.TransferResponse;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.utils.ImageLoader;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * The sheet moves through three visual states by toggling llNfcScanning, llStudentDetails and
 * llDepositForm, and the student fields below hold whatever the last successful scan returned
 * until the next scan overwrites them.
 */
public class FundStudentWalletBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String TAG = "FundStudentWalletBottomSheet";

    // UI Components
    private Button btnWaiting, btnConfirmDeposit, btnCancel;
    private ImageView ivBack, ivHelp, ivNfcIcon, ivStudentPhoto;
    private TextView tvInstruction, tvStudentName, tvStudentId, tvStudentBalance;
    private LinearLayout llNfcScanning, llStudentDetails, llDepositForm;
    private EditText etDepositAmount, etPin1, etPin2, etPin3, etPin4;

    // NFC
    private NfcAdapter nfcAdapter;
    /**
     * Built in onCreate and handed to enableForegroundDispatch in onResume; it stays null when the
     * device has no NFC adapter, and that case never reaches the dispatch call.
     */
    private PendingIntent pendingIntent;
    /**
     * Three filters covering the NDEF, tech and generic tag actions, so handleNfcIntent accepts
     * the same three actions.
     */
    private IntentFilter[] intentFiltersArray;
    /**
     * Each inner array holds a single technology, and foreground dispatch matches a tag that has
     * every technology in any one inner array, so a tag supporting just one of these eight
     * matches.
     */
    private String[][] techListsArray;
    /**
     * Gates the alternating button text loop: the loop re-posts itself only while this is true,
     * and handleNfcTag and onPause set it false to end it.
     */
    private boolean isScanning = false;

    // Animation
    private Animation pulseAnimation;
    /**
     * Main-looper handler shared by the scanning text loop and the delayed retry after a failed
     * scan; startScanning, handleNfcTag and onPause clear all of its pending work at once.
     */
    private Handler handler;

    // API Client and Preferences
    private ApiClient apiClient;
    /**
     * Supplies the access token, the vendor's user data and the vendor's cached wallet balance,
     * which validateInputs checks against and processDeposit updates.
     */
    private PreferencesManager preferencesManager;

    // Student data (will be populated from API response)
    private long studentId;
    /**
     * cardId is set from the tag before the scan request and read by the worker thread;
     * studentName falls back to "Unknown Student" when the response has none.
     */
    private String studentName, cardId;
    /**
     * Recipient user ID from the scan response; processDeposit sends the transfer to this ID, not
     * to studentId.
     */
    private long userId;
    /**
     * Boxed, so a scan response without a balance leaves it null; the success code adds the
     * deposit to it by unboxing.
     */
    private Double balance;
    /**
     * Set to an empty string when the response has no URL, so the photo code shows the bundled
     * placeholder and the click does nothing.
     */
    private String imageUrl;

    // Callback interface
    public interface FundingSuccessCallback {
        /**
         * Receives display-ready strings: the three amounts are already passed through
         * MoneyFormatter.formatGHC, and the transaction ID and timestamp are produced locally at
         * navigation time.
         */
        void onFundingSuccess(String studentName, long studentId, String depositAmount,
                              String previousBalance, String newBalance, String transactionId, String dateTime);
    }

    /**
     * Optional; when null, or when calling it throws, navigateToSuccessFragment uses direct
     * navigation instead.
     */
    private FundingSuccessCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler, API client and preferences are created before the NFC check, so onPause and
        // the network paths can use them even on a device without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        handler = new Handler(Looper.getMainLooper());
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // Returning here leaves pendingIntent and both dispatch arrays null; setupDialog and
        // onResume check nfcAdapter themselves and skip all NFC work.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        // Setup NFC intent
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // Targets the host activity itself with SINGLE_TOP, so a tap is delivered to the running
        // activity as a new intent rather than starting another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Marks the intent as coming from this sheet, so a receiver can tell it apart from other
        // intents.
        intent.putExtra("source", "FundStudentWalletBottomSheet");

        // Use FLAG_MUTABLE so the system can attach the tag to the NFC pending intent
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Setup intent filters to catch all NFC technologies
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // Registered alongside the NDEF filter so tags without NDEF data are still delivered
        // through the tech or generic tag actions.
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        intentFiltersArray = new IntentFilter[]{ndef, tech, tag};

        // Setup tech lists to catch all NFC technologies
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
        super.setupDialog(dialog, style);
        // Inflated with no parent because the view becomes the dialog's whole content; the layout
        // must hold every ID that initializeViews looks up.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_fund_student_wallet, null);
        dialog.setContentView(view);

        // Views are bound before the listeners and before startScanning, which writes to
        // btnWaiting and tvInstruction.
        initializeViews(view);
        setupClickListeners();
        setupPinInputListeners();

        // Without an adapter, the waiting button is disabled and tinted grey, and no loop is
        // started, so the sheet stays in its first state.
        if (nfcAdapter != null) {
            startScanning();
        } else {
            // Show NFC not available message
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }
    }

    /**
     * Binds every view once per dialog; each lookup logs whether the ID was found, which lets a
     * layout mismatch be seen in the log before it causes a NullPointerException later.
     */
    private void initializeViews(View view) {
        Log.d(TAG, "Initializing views...");

        // Scanning UI
        btnWaiting = view.findViewById(R.id.btnWaiting);
        Log.d(TAG, "btnWaiting found: " + (btnWaiting != null));

        llNfcScanning = view.findViewById(R.id.llNfcScanner);
        Log.d(TAG, "llNfcScanning found: " + (llNfcScanning != null));

        ivNfcIcon = view.findViewById(R.id.ivNfcIcon);
        Log.d(TAG, "ivNfcIcon found: " + (ivNfcIcon != null));

        tvInstruction = view.findViewById(R.id.tvInstruction);
        Log.d(TAG, "tvInstruction found: " + (tvInstruction != null));

        // Loaded once and reused by each startScanning call; handleNfcTag and onPause stop it with
        // clearAnimation.
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);

        // Student Details UI
        llStudentDetails = view.findViewById(R.id.llStudentDetails);
        Log.d(TAG, "llStudentDetails found: " + (llStudentDetails != null));

        tvStudentName = view.findViewById(R.id.tvStudentName);
        Log.d(TAG, "tvStudentName found: " + (tvStudentName != null));

        tvStudentId = view.findViewById(R.id.tvStudentId);
        Log.d(TAG, "tvStudentId found: " + (tvStudentId != null));

        tvStudentBalance = view.findViewById(R.id.tvStudentBalance);
        Log.d(TAG, "tvStudentBalance found: " + (tvStudentBalance != null));

        ivStudentPhoto = view.findViewById(R.id.ivStudentPhoto);
        Log.d(TAG, "ivStudentPhoto found: " + (ivStudentPhoto != null));

        // Deposit Form UI
        llDepositForm = view.findViewById(R.id.llDepositForm);
        Log.d(TAG, "llDepositForm found: " + (llDepositForm != null));

        etDepositAmount = view.findViewById(R.id.etDepositAmount);
        Log.d(TAG, "etDepositAmount found: " + (etDepositAmount != null));

        etPin1 = view.findViewById(R.id.etPin1);
        Log.d(TAG, "etPin1 found: " + (etPin1 != null));

        etPin2 = view.findViewById(R.id.etPin2);
        Log.d(TAG, "etPin2 found: " + (etPin2 != null));

        etPin3 = view.findViewById(R.id.etPin3);
        Log.d(TAG, "etPin3 found: " + (etPin3 != null));

        etPin4 = view.findViewById(R.id.etPin4);
        Log.d(TAG, "etPin4 found: " + (etPin4 != null));

        btnConfirmDeposit = view.findViewById(R.id.btnConfirmDeposit);
        Log.d(TAG, "btnConfirmDeposit found: " + (btnConfirmDeposit != null));

        btnCancel = view.findViewById(R.id.btnCancel);
        Log.d(TAG, "btnCancel found: " + (btnCancel != null));

        // Common UI
        ivBack = view.findViewById(R.id.ivBack);
        Log.d(TAG, "ivBack found: " + (ivBack != null));

        ivHelp = view.findViewById(R.id.ivHelp);
        Log.d(TAG, "ivHelp found: " + (ivHelp != null));

        Log.d(TAG, "Views initialization completed");
    }

    /**
     * All later state changes start here: confirm runs validateInputs and processDeposit in that
     * order, and cancel returns to scanning without dismissing.
     */
    private void setupClickListeners() {
        ivBack.setOnClickListener(v -> dismiss());

        ivHelp.setOnClickListener(v -> {
            Toast.makeText(requireContext(), "Help information will be shown here", Toast.LENGTH_SHORT).show();
        });

        btnConfirmDeposit.setOnClickListener(v -> {
            // processDeposit parses the amount without a try, so it relies on validateInputs
            // having accepted the text first.
            if (validateInputs()) {
                processDeposit();
            }
        });

        btnCancel.setOnClickListener(v -> {
            // Reset to scanning state
            resetToScanningState();
        });
    }

    /**
     * Chains the four PIN boxes so each filled box passes focus to the next; the last gets null
     * and keeps focus.
     */
    private void setupPinInputListeners() {
        etPin1.addTextChangedListener(new PinTextWatcher(etPin1, etPin2));
        etPin2.addTextChangedListener(new PinTextWatcher(etPin2, etPin3));
        etPin3.addTextChangedListener(new PinTextWatcher(etPin3, etPin4));
        etPin4.addTextChangedListener(new PinTextWatcher(etPin4, null));
    }

    /**
     * Entry to the waiting state, called from setupDialog, onResume, resetToScanningState and the
     * delayed retries after a failed scan.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        // Re-enables and re-tints the button, which a failed scan or a device without NFC may have
        // left in another state.
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Waiting for wristband tap...");
        tvInstruction.setText("Tap the wristband on the POS to\nidentify and fund student account");

        // Apply pulse animation
        btnWaiting.startAnimation(pulseAnimation);

        // Start scanning text animation
        startScanningTextAnimation();
    }

    /**
     * Each pass posts one runnable 1500 ms ahead, which flips the text and calls this method
     * again, so exactly one runnable is pending while scanning.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again at run time because isScanning can turn false during the 1500 ms
                // wait, for example when a tag arrives.
                if (!isScanning) return;

                // Decides by the current text: at 1.5 s "Waiting for wristband tap..." becomes
                // "Scanning...", at 3 s it flips back, and any other text (such as one set by
                // handleNfcTag) is replaced with the waiting text.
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
     * Clears the amount and all four PIN boxes but not the stored student fields; the next
     * successful scan replaces those.
     */
    private void resetToScanningState() {
        // Clear form fields
        etDepositAmount.setText("");
        // Clearing a PIN box leaves it empty, so PinTextWatcher does not move focus.
        etPin1.setText("");
        etPin2.setText("");
        etPin3.setText("");
        etPin4.setText("");

        // Show scanning UI
        llStudentDetails.setVisibility(View.GONE);
        llDepositForm.setVisibility(View.GONE);
        llNfcScanning.setVisibility(View.VISIBLE);

        // Keep NFC icon visible
        ivNfcIcon.setVisibility(View.VISIBLE);
        tvInstruction.setVisibility(View.VISIBLE);

        // Restart scanning
        startScanning();
    }

    /**
     * Foreground dispatch only works while the fragment is resumed, which is why it is enabled
     * here and disabled in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called - enabling foreground dispatch");
        if (nfcAdapter != null) {
            try {
                // Passes the three objects built in onCreate; failures are only logged, so the
                // sheet stays open without receiving taps.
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
     * Stops dispatch, the text loop and any pending retry together; onResume restarts scanning
     * only when no student is on screen.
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
        // Also drops a pending 2000 ms retry from a failed scan, which onResume then replaces with
        // an immediate startScanning.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Public entry for an intent built by pendingIntent, which reaches the host activity; the
     * three accepted actions match intentFiltersArray.
     */
    public void handleNfcIntent(Intent intent) {
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            // A matching action without a tag extra is logged and ignored, and the scanning state
            // keeps running.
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
     * Stops the scanning loop, turns the tag ID into cardId, and runs the scan request on a worker
     * thread; every failure ends in startScanning, immediately or after 2000 ms.
     */
    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");
        // Stop scanning and start animation
        isScanning = false;
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);

        // Each byte is written as its unsigned decimal value with no separator; for ID bytes 0x04,
        // 0xA1, 0x1F that gives "4", "161" and "31", so cardId is "416131".
        byte[] id = tag.getId();
        StringBuilder cardIdBuilder = new StringBuilder();
        for (byte b : id) cardIdBuilder.append(String.format("%d", b & 0xFF));

        this.cardId =  cardIdBuilder.toString();

        // Update UI to show processing
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Scanning wristband...");
        tvInstruction.setText("Processing student information...");

        // Call the scanWristband API
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            startScanning(); // Restart scanning
            return;
        }

        // Read on the main thread before the worker starts; the same "Bearer " plus token form is
        // used for the transfer request.
        String token = "Bearer " + preferencesManager.getAccessToken();

        // Retrofit's execute() is synchronous, and network calls on the main thread throw
        // NetworkOnMainThreadException. The call therefore runs on its own thread, and every view
        // change is posted back with UiThread.runIfAttached.
        new Thread(() -> {
            try {
                // Get current user ID for the request
                long currentUserId = preferencesManager.getUserData() != null ?
                        preferencesManager.getUserData().getId() : 0L;

                WristbandScanRequest request = new WristbandScanRequest(cardId, currentUserId);
                // Runs on the worker thread; an IOException or runtime error thrown here lands in
                // the catch below.
                Response<WristbandScanResponse> response = apiClient.getApiService()
                        .scanWristband(request, "YOUR_API_KEY", token)
                        .execute();

                // A non-2xx status or an empty body both count as failure and use the same retry
                // path.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandScanResponse data = response.body().getData();

                    // Log the API response data for debugging
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() +
                            ", studentName: " + data.getStudentName() +
                            ", balance: " + data.getBalance() +
                            ", userId: " + data.getUserId() +
                            ", imageUrl: " + data.getImageUrl());

                    // Update UI on main thread
                    UiThread.runIfAttached(this, () -> {
                        // Update UI to show success
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50));
                        btnWaiting.setText("Student Identified Successfully");
                        tvInstruction.setText("Student found! Enter deposit details below.");

                        // Store data from API response
                        this.studentId = data.getStudentId();
                        this.studentName = data.getStudentName() != null ? data.getStudentName() : "Unknown Student";
                        this.userId = data.getUserId();
                        this.imageUrl = data.getImageUrl() != null ? data.getImageUrl() : "";
                        this.balance = data.getBalance();

                        // Show student details
                        showStudentDetails();
                    });

                } else {
                    // Handle scan failure
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                        btnWaiting.setText("Failed to read wristband");
                        tvInstruction.setText("Failed to identify student. Please try again.");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        // Posted on the shared handler, so a pause within the 2000 ms cancels this
                        // retry.
                        handler.postDelayed(this::startScanning, 2000); // Restart scanning once the failure was seen
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                    btnWaiting.setText("Error reading wristband");
                    tvInstruction.setText("Error occurred. Please try again.");
                    Toast.makeText(requireContext(), "Error reading wristband", Toast.LENGTH_SHORT).show();
                    handler.postDelayed(this::startScanning, 2000); // Restart scanning once the error was seen
                });
            }
        }).start();
    }

    /**
     * Fills the student card from the fields stored by the scan, swaps the scanning panel for the
     * details and deposit panels, and focuses the amount box.
     */
    private void showStudentDetails() {
        Log.d(TAG, "showStudentDetails called - showing student details and deposit form");

        // Update student details
        tvStudentName.setText(studentName);
        // Display ID is a fixed prefix joined to studentId with a hyphen, for example studentId 42
        // shows as "…-42" after the prefix.
        tvStudentId.setText(String.format("TemVo-%d", studentId));
        tvStudentBalance.setText(MoneyFormatter.formatGHC(balance));

        // Load student photo using ImageLoader utility
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadStudentPhoto(
                    requireContext(),
                    imageUrl,
                    ivStudentPhoto
            );
        } else {
            ivStudentPhoto.setImageResource(R.drawable.student_photo);
        }

        // Make photo clickable for preview
        ivStudentPhoto.setOnClickListener(v -> {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImagePreviewDialog dialog = new ImagePreviewDialog(requireContext(), imageUrl);
                dialog.show();
            }
        });

        // Hide scanning UI and show student details + deposit form
        if (llNfcScanning != null) {
            Log.d(TAG, "Setting NFC scanning visibility to GONE");
            llNfcScanning.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "llNfcScanning is null!");
        }

        if (llStudentDetails != null) {
            Log.d(TAG, "Setting student details visibility to VISIBLE");
            llStudentDetails.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "llStudentDetails is null!");
        }

        if (llDepositForm != null) {
            Log.d(TAG, "Setting deposit form visibility to VISIBLE");
            llDepositForm.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "llDepositForm is null!");
        }

        // Focus on deposit amount field
        etDepositAmount.requestFocus();

        Log.d(TAG, "Student details and deposit form should now be visible");

        // Log the resulting visibility after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (llStudentDetails != null) {
                Log.d(TAG, "Student details visibility after delay: " +
                        (llStudentDetails.getVisibility() == View.VISIBLE ? "VISIBLE" :
                                llStudentDetails.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
            }
            if (llDepositForm != null) {
                Log.d(TAG, "Deposit form visibility after delay: " +
                        (llDepositForm.getVisibility() == View.VISIBLE ? "VISIBLE" :
                                llDepositForm.getVisibility() == View.GONE ? "GONE" : "INVISIBLE"));
            }
        }, 100);
    }

    /**
     * Checks in order: non-empty amount, parsable as a double, greater than zero, not above the
     * vendor's cached balance, then a four-character PIN; the first failure sets an error and
     * stops.
     */
    private boolean validateInputs() {
        String amount = etDepositAmount.getText().toString();
        // The PIN is the four boxes joined in order; a four-box PIN with one character each gives
        // length 4.
        String pin = etPin1.getText().toString() + etPin2.getText().toString() +
                etPin3.getText().toString() + etPin4.getText().toString();

        if (amount.isEmpty()) {
            etDepositAmount.setError("Please enter deposit amount");
            return false;
        }

        double depositAmount;
        try {
            depositAmount = Double.parseDouble(amount);
            if (depositAmount <= 0) {
                etDepositAmount.setError("Please enter a valid amount");
                return false;
            }

            // Check balance against user's wallet balance from preferences
            double availableBalance = preferencesManager.getUserBalance();
            if (depositAmount > availableBalance) {
                etDepositAmount.setError("Insufficient balance. Available: " + MoneyFormatter.formatGHC(availableBalance));
                Toast.makeText(requireContext(), "Insufficient balance Available: " + MoneyFormatter.formatGHC(availableBalance), Toast.LENGTH_SHORT).show();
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

    /**
     * Collects the validated amount and PIN, sends the transfer on a worker thread, and on success
     * updates the cached vendor balance and moves on to navigateToSuccessFragment.
     */
    private void processDeposit() {
        Log.d(TAG, "processDeposit called - starting deposit process");

        // Safe to parse directly only because the confirm listener calls validateInputs first.
        double depositAmount = Double.parseDouble(etDepositAmount.getText().toString());
        String pin = etPin1.getText().toString() + etPin2.getText().toString() +
                etPin3.getText().toString() + etPin4.getText().toString();

        Log.d(TAG, "Deposit details - Amount: " + depositAmount + ", PIN length: " + pin.length());

        // Get vendor user ID and token
        long vendorId = preferencesManager.getUserData().getId();
        String token = "Bearer " + preferencesManager.getAccessToken();

        Log.d(TAG, "Vendor user ID: " + vendorId + ", Token available: " + (token != null && !token.isEmpty()));

        // Checked before the button is disabled, so an offline attempt leaves confirm usable.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Log.w(TAG, "No internet connection available");
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        // Sends the scanned userId, the parsed amount, the fixed type "STUDENT_FUNDING" and the
        // joined four-digit PIN.
        TransferRequest request = new TransferRequest(userId, depositAmount, "STUDENT_FUNDING", pin);
        Log.d(TAG, "Transfer request created - recipientUserId: " + userId + ", amount: " + depositAmount);

        // Disabled until the request finishes so a second tap does not send the transfer twice.
        // Every failure path below re-enables it; on success the sheet closes.
        btnConfirmDeposit.setEnabled(false);
        new Thread(() -> {
            try {
                Log.d(TAG, "Making API call to transfer funds");
                Response<TransferResponse> response = apiClient.getApiService()
                        .transferFunds(vendorId, token, request)
                        .execute();

                Log.d(TAG, "API response received - successful: " + response.isSuccessful());

                if (response.isSuccessful() && response.body() != null) {
                    // The response balance is the one written to preferences below, which replaces
                    // the value validateInputs compares the next deposit against.
                    TransferResponse.TransferData data = response.body().getData();
                    Log.d(TAG, "Transfer successful - new balance: " + data.getBalance());

                    // Update UI and navigate to success fragment
                    UiThread.runIfAttached(this, () -> {
                        Toast.makeText(requireContext(), "Transfer successful", Toast.LENGTH_LONG).show();
                        // Written before navigating, so even if navigation fails the cached
                        // balance already reflects the server's reply.
                        preferencesManager.setUserBalance(data.getBalance());

                        // Navigate to success fragment with transfer result
                        Log.d(TAG, "User balance updated, navigating to success fragment");
                        navigateToSuccessFragment(data);
                    });
                } else {
                    // Handle API errors
                    String errorMessage = "Failed to process transfer";
                    if (response.errorBody() != null) {
                        try {
                            String errorBody = response.errorBody().string();
                            Log.e(TAG, "Error response body: " + errorBody);

                            // Check for specific PIN mismatch error
                            if (errorBody.contains("Invalid wallet PIN") || errorBody.contains("PIN_MISMATCH")) {
                                errorMessage = "Invalid wallet PIN";
                            } else if (errorBody.contains("message")) {
                                // Try to extract message from JSON
                                int messageStart = errorBody.indexOf("\"message\":");
                                if (messageStart != -1) {
                                    messageStart += 10; // Length of "message":
                                    int quoteStart = errorBody.indexOf("\"", messageStart);
                                    int messageValueStart = quoteStart + 1;
                                    int messageEnd = errorBody.indexOf("\"", messageValueStart);
                                    // If either quote is missing, the default message stays; the
                                    // check runs before substring, so a -1 index is never used.
                                    if (quoteStart != -1 && messageEnd != -1) {
                                        errorMessage = errorBody.substring(messageValueStart, messageEnd);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing error response", e);
                        }
                    }

                    // The lambda below needs an effectively final variable, and errorMessage is
                    // reassigned above.
                    final String finalErrorMessage = errorMessage;
                    Log.e(TAG, "Transfer failed: " + finalErrorMessage);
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



    /**
     * Builds the receipt values, then tries the callback, then a NavController from the view or
     * the activity, then tryFallbackNavigation; any exception in this method also goes to the
     * fallback.
     */
    private void navigateToSuccessFragment(TransferResponse.TransferData transferData) {
        try {
            Log.d(TAG, "navigateToSuccessFragment called - starting navigation process");

            // Generate transaction ID and current date/time
            String transactionId = "FUND-" + System.currentTimeMillis();
            String dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
            // The amount is read again from the box, which still holds it because nothing clears
            // the form on success.
            double depositAmount = Double.parseDouble(etDepositAmount.getText().toString());
            // Calculate new balance (previous balance + deposit amount)
            double newBalance = balance + depositAmount;

            Log.d(TAG, "Navigation details - Transaction ID: " + transactionId +
                    ", Student: " + studentName + ", Amount: " + depositAmount);

            // Try to use callback first if available
            if (callback != null) {
                Log.d(TAG, "Using callback for funding success");
                try {
                    // The callback is called on the main thread and gets formatted strings only;
                    // if it throws, control falls through to direct navigation with the same
                    // values.
                    callback.onFundingSuccess(
                            studentName,
                            studentId,
                            MoneyFormatter.formatGHC(depositAmount),
                            MoneyFormatter.formatGHC(balance),
                            MoneyFormatter.formatGHC(newBalance),
                            transactionId,
                            dateTime
                    );

                    // Dismiss the bottom sheet after callback with a small delay to ensure navigation happens first
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            dismiss();
                            Log.d(TAG, "Bottom sheet dismissed after callback");
                        } catch (Exception e) {
                            Log.e(TAG, "Error dismissing bottom sheet after callback", e);
                        }
                    }, 100);

                    return;
                } catch (Exception e) {
                    Log.e(TAG, "Error in callback, falling back to direct navigation", e);
                }
            }

            // Fallback to direct navigation
            Bundle bundle = new Bundle();
            bundle.putString("transactionId", transactionId);
            bundle.putString("studentName", studentName);
            bundle.putLong("studentId", studentId);
            bundle.putString("temvoId", String.format("TemVo-%d", studentId));
            bundle.putString("depositAmount", MoneyFormatter.formatGHC(depositAmount));
            bundle.putString("previousBalance", MoneyFormatter.formatGHC(balance));
            bundle.putString("newWalletBalance", MoneyFormatter.formatGHC(newBalance));
            bundle.putString("dateTime", dateTime);

            Log.d(TAG, "Bundle created successfully, attempting to find NavController");

            // Try to find NavController with error handling
            NavController navController = null;

            // Method 1: From current view
            try {
                // The view lookup is tried first; a null view or a thrown lookup leaves
                // navController null for the activity lookup.
                if (getView() != null) {
                    navController = Navigation.findNavController(getView());
                    Log.d(TAG, "NavController found from view: " + (navController != null));
                } else {
                    Log.w(TAG, "getView() returned null, trying activity context");
                }
            } catch (Exception e) {
                Log.w(TAG, "Error finding NavController from view: " + e.getMessage());
            }

            // Method 2: From activity if first method failed
            if (navController == null && getActivity() != null) {
                try {
                    // Looks up the host's nav_host_fragment; a throw is logged and leaves
                    // navController null.
                    navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                    Log.d(TAG, "NavController found from activity: " + (navController != null));
                } catch (Exception e) {
                    Log.w(TAG, "Error finding NavController from activity: " + e.getMessage());
                }
            }

            if (navController != null) {
                Log.d(TAG, "NavController found, navigating to fundStudentSuccessFragment");

                // Navigate to success fragment
                navController.navigate(R.id.fundStudentSuccessFragment, bundle);
                Log.d(TAG, "Navigation command sent successfully");

                // Dismiss the bottom sheet after navigation with a small delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        Log.d(TAG, "Delayed dismiss called, dismissing bottom sheet");
                        dismiss();
                        Log.d(TAG, "Bottom sheet dismissed successfully");
                    } catch (Exception e) {
                        Log.e(TAG, "Error dismissing bottom sheet", e);
                    }
                }, 500); // Delay to let navigation complete
            } else {
                Log.e(TAG, "NavController is null, cannot navigate");
                // Try alternative navigation method
                tryFallbackNavigation();
            }

        } catch (Exception e) {
            Log.e(TAG, "Error in navigateToSuccessFragment", e);
            tryFallbackNavigation();
        }
    }
    
    /**
     * Repeats the activity NavController lookup with freshly built values and falls back to
     * showFallbackSuccessDialog on any failure.
     */
    private void tryFallbackNavigation() {
        Log.d(TAG, "Attempting fallback navigation");
        
        try {
            // Try to find NavController from activity
            if (getActivity() != null) {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                if (navController != null) {
                    Log.d(TAG, "Fallback NavController found, attempting navigation");
                    
                    Bundle bundle = new Bundle();
                    // A new ID and timestamp are made here, so they can differ from the ones built
                    // in navigateToSuccessFragment.
                    String transactionId = "FUND-" + System.currentTimeMillis();
                    String dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
                    double depositAmount = Double.parseDouble(etDepositAmount.getText().toString());
                    // Unboxes balance the same way, so a null balance throws here too and ends in
                    // showFallbackSuccessDialog.
                    double newBalance = balance + depositAmount;
                    
                    bundle.putString("transactionId", transactionId);
                    bundle.putString("studentName", studentName);
                    bundle.putLong("studentId", studentId);
                    bundle.putString("temvoId", String.format("TemVo-%d", studentId));
                    bundle.putString("depositAmount", MoneyFormatter.formatGHC(depositAmount));
                    bundle.putString("previousBalance", MoneyFormatter.formatGHC(balance));
                    bundle.putString("newWalletBalance", MoneyFormatter.formatGHC(newBalance));
                    bundle.putString("dateTime", dateTime);
                    
                    navController.navigate(R.id.fundStudentSuccessFragment, bundle);
                    Log.d(TAG, "Fallback navigation successful");
                    
                    // Dismiss the bottom sheet
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            dismiss();
                            Log.d(TAG, "Bottom sheet dismissed after fallback navigation");
                        } catch (Exception e) {
                            Log.e(TAG, "Error dismissing bottom sheet in fallback", e);
                        }
                    }, 500);
                    
                } else {
                    Log.e(TAG, "Fallback NavController is null");
                    showFallbackSuccessDialog();
                }
            } else {
                Log.e(TAG, "Activity is null in fallback");
                showFallbackSuccessDialog();
            }
        } catch (Exception e) {
            Log.e(TAG, "Fallback navigation failed", e);
            showFallbackSuccessDialog();
        }
    }
    
    /**
     * Last fallback after a completed transfer; the transaction ID shown is generated again at
     * this point.
     */
    private void showFallbackSuccessDialog() {
        Log.d(TAG, "Showing fallback success dialog");
        
        try {
            // Show a simple success dialog as last resort
            new AlertDialog.Builder(requireContext())
                    .setTitle("Funding Successful")
                    .setMessage("Student account has been funded successfully!\n\nStudent: " + studentName + 
                               "\nAmount: " + MoneyFormatter.formatGHC(Double.parseDouble(etDepositAmount.getText().toString())) +
                               "\nTransaction ID: FUND-" + System.currentTimeMillis())
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        dismiss(); // Dismiss the bottom sheet
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            // Reached when the alert cannot be built or shown, for example when requireContext
            // throws because the fragment is detached; the sheet then closes with no confirmation.
            Log.e(TAG, "Error showing fallback dialog", e);
            // Last resort - just dismiss the bottom sheet
            dismiss();
        }
    }

    // Method to set callback from the fragment
    public void setFundingSuccessCallback(FundingSuccessCallback callback) {
        // Must be set before a transfer succeeds; navigateToSuccessFragment is the only reader, at
        // the moment of success.
        this.callback = callback;
    }

    // Custom TextWatcher for PIN inputs
    private static class PinTextWatcher implements TextWatcher {
        /**
         * The box being watched; kept as a pair with nextEditText, which is null for the last box.
         */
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
            // Moves focus forward only when the box holds exactly one character; clearing a box or
            // deleting a digit leaves focus where it is.
            if (s != null && s.length() == 1) {
                if (nextEditText != null) {
                    nextEditText.requestFocus();
                }
            }
        }
    }
}
