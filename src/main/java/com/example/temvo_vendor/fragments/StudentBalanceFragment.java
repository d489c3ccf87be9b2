/*
 * Shows a student's wristband balance by reading an NFC tag and asking the server for that
 * student's details. While the fragment is resumed it claims NFC foreground dispatch and runs a
 * pulsing, text-swapping "waiting" button. When a discovery intent is passed to handleNfcIntent,
 * the tag ID is turned into a decimal string and sent to the wristband scan endpoint on a
 * background thread. On success the student's name, ID and formatted balance replace the scanning
 * layout; on failure scanning restarts after two seconds. The isScanning flag and the main-looper
 * handler are shared by the text loop, the lifecycle callbacks and the tag handler, and clearing
 * both is what stops the loop.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import retrofit2.Call;
import retrofit2.Response;

public class StudentBalanceFragment extends Fragment {

    private static final String TAG = "StudentBalanceFragment";
    private NfcAdapter nfcAdapter;
    /**
     * Built in onCreate and passed to enableForegroundDispatch in onResume; it stays null when the
     * device has no NFC adapter.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;
    private LinearLayout layoutNfcScanning;
    private LinearLayout layoutStudentDetails;
    private Button btnWaiting;
    private TextView tvStudentName;
    private TextView tvStudentId;
    private TextView tvBalance;
    private Button btnBackToHome;
    private Animation pulseAnimation;
    /**
     * Bound to the main looper so posted runnables can touch views; it carries both the text loop
     * and the delayed restarts after a failed scan.
     */
    private Handler handler;
    /**
     * Checked by the text loop before it reschedules and again when each queued tick runs, so
     * setting it false stops the loop even if a tick is already pending.
     */
    private boolean isScanning = false;
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;
    
    public StudentBalanceFragment() {
        // The Fragment constructor taking a layout ID inflates fragment_student_balance itself, so
        // there is no onCreateView.
        super(R.layout.fragment_student_balance);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize NFC adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        
        // Initialize handler for text animation
        handler = new Handler(Looper.getMainLooper());
        
        // Initialize ApiClient and PreferencesManager
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());
        
        // Returning early leaves pendingIntent, intentFiltersArray and techListsArray null, so
        // every later use is guarded by the same nfcAdapter null check.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Create a PendingIntent that will be used to launch the activity when an NFC tag is discovered
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        // SINGLE_TOP makes a tag tap reuse the running activity instance rather than stack a new
        // one. The PendingIntent must be mutable because the NFC service adds the tag extras to it
        // when dispatching.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // Ensure the PendingIntent is mutable
        pendingIntent = PendingIntent.getActivity(
            getActivity(), 0, intent, 
            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        
        // Intent filters for NDEF, tech and tag discovery
        intentFiltersArray = new IntentFilter[] {
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };
        
        // Set up a list of tech types the app wants to be notified about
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Initialize UI components
        layoutNfcScanning = view.findViewById(R.id.layoutNfcScanning);
        layoutStudentDetails = view.findViewById(R.id.layoutStudentDetails);
        btnWaiting = view.findViewById(R.id.btnWaiting);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        tvBalance = view.findViewById(R.id.tvBalance);
        btnBackToHome = view.findViewById(R.id.btnBackToHome);
        
        // Load pulse animation
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);
        
        // Set up back button
        view.findViewById(R.id.ivBack).setOnClickListener(v -> {
            // The back arrow and the "back to home" button both navigate through the same action
            // to the dashboard.
            NavHostFragment.findNavController(StudentBalanceFragment.this)
                    .navigate(R.id.action_studentBalance_to_dashboard);
        });
        
        // Set up back to home button
        btnBackToHome.setOnClickListener(v -> {
            NavHostFragment.findNavController(StudentBalanceFragment.this)
                    .navigate(R.id.action_studentBalance_to_dashboard);
        });
        
        // Start NFC scanning
        if (nfcAdapter != null) {
            // onResume also calls startScanning, so on first display the setup runs twice; the
            // queue clearing inside startScanning keeps only one text loop alive.
            startScanning();
        } else {
            // If NFC is not available, show a message
            btnWaiting.setEnabled(false);
            // With no adapter, only this disabled grey button is shown, and neither onResume nor
            // handleNfcIntent's tag path will start scanning.
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E)); // Gray color
            btnWaiting.setText("NFC Not Available");
        }
    }
    
    /**
     * Entry point for scanning. It is called from onViewCreated, from onResume, and two seconds
     * after a failed or errored scan. Clearing the handler queue also drops any retry that is
     * still pending.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Reset to yellow
        btnWaiting.setText("Waiting for wristband tap...");
        
        // Start pulse animation
        btnWaiting.startAnimation(pulseAnimation);
        
        // Start text animation
        startScanningTextAnimation();
    }
    
    /**
     * Toggles the button text every 1500 ms by comparing it with the waiting text: "Waiting…"
     * becomes "Scanning..." at 1.5 s, then "Waiting…" again at 3 s. Any other text, such as
     * "Scanning wristband...", falls to the else branch and becomes the waiting text.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;
        
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanning) return;
                
                String currentText = btnWaiting.getText().toString();
                if (currentText.equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                // Each tick reschedules itself, so the loop runs until isScanning is cleared or
                // the handler queue is emptied.
                startScanningTextAnimation();
            }
        }, 1500);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Enable NFC foreground dispatch when fragment is visible
        if (nfcAdapter != null) {
            // Foreground dispatch may only be enabled while the activity is resumed, and it must
            // be paired with the disable call in onPause.
            nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
            startScanning();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Disable NFC foreground dispatch when fragment is not visible
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        // Stops the text loop; onResume restarts it through startScanning.
        isScanning = false;
        // btnWaiting is only assigned in onViewCreated, so this guards a pause before the view
        // exists.
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        // Also discards a pending two-second restart, so a failed scan does not restart scanning
        // while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Public entry for an NFC intent from the host. All three discovery actions are treated the
     * same; any other action and a missing tag extra are only logged.
     */
    public void handleNfcIntent(Intent intent) {
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());
        
        // Handle the NFC intent
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
            NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                Log.d(TAG, "Tag discovered: " + tag.toString());
                Log.d(TAG, "Tag technologies: " + String.join(", ", tag.getTechList()));
                
                // Handle the tag
                handleNfcTag(tag);
            } else {
                Log.e(TAG, "Tag is null");
            }
        } else {
            Log.d(TAG, "Intent action not recognized: " + intent.getAction());
        }
    }
    
    /**
     * Runs on the main thread. It stops the waiting animation, builds the card ID, and starts a
     * network thread that reports back to the UI on completion.
     */
    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");
        
        // Stop scanning animation
        isScanning = false;
        // Stopping the loop first keeps a pending tick from overwriting the "Scanning
        // wristband..." text below.
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        
        // Get the tag ID as concatenated decimal byte values
        byte[] tagId = tag.getId();
        StringBuilder cardIdBuilder = new StringBuilder();
        for (byte b : tagId) {
            // Masking with 0xFF prints each byte as unsigned 0–255 with no separator. For example,
            // bytes 0x04 and 0xA2 give "4" then "162", so the ID is "4162".
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        String tagIdStr = cardIdBuilder.toString();
        
        // Show loading state
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Yellow
        btnWaiting.setText("Scanning wristband...");
        
        // Make API call to scan wristband
        String authHeader = "Bearer " + preferencesManager.getAccessToken();
        
        // Run on background thread
        new Thread(() -> {
            // Any exception in this block, including I/O failures and a null data object from the
            // response, leads to the catch branch and the red "Error reading wristband" state.
            try {
                // Get userId from stored user data if available
                long userId = 0;
                // userId stays 0 when no user data is stored.
                if (preferencesManager.getUserData() != null) {
                    userId = preferencesManager.getUserData().getId();
                }
                
                // Create request
                WristbandScanRequest request = new WristbandScanRequest(tagIdStr, userId);
                
                // Make API call
                Call<WristbandScanResponse> call = apiClient.getApiService().scanWristband(
                    request, "YOUR_API_KEY", authHeader);
                
                // execute() is synchronous and would block the main thread, which is why this work
                // runs on a separate thread.
                Response<WristbandScanResponse> response = call.execute();
                
                // A 2xx status with a non-null body is required; the student fields are then read
                // from the nested getData() object of the same response type.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandScanResponse scanResponse = response.body();
                    WristbandScanResponse data = scanResponse.getData();
                    
                    // Log all values from response
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() + 
                          ", studentName: " + data.getStudentName() + 
                          ", balance: " + data.getBalance() + 
                          ", userId: " + data.getUserId() + 
                          ", imageUrl: " + data.getImageUrl());
                    
                    // Update UI on main thread
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50)); // Green
                        btnWaiting.setText("Tag Read Successfully");
                        
                        // Display student details
                        // If studentName is null, use a default value
                        String studentName = data.getStudentName();
                        // A missing name is replaced so the name view never receives null.
                        if (studentName == null) {
                            studentName = "Unknown Student";
                        }
                        
                        data.getUserId();
                        data.getImageUrl();
                        
                        displayStudentDetails(
                            data.getStudentId(), 
                            studentName, 
                            data.getBalance()
                        );
                    });
                } else {
                    // Handle error response
                    UiThread.runIfAttached(this, () -> {
                        // A non-2xx status or an empty body ends here: red button, a toast, and a
                        // restart of scanning after two seconds.
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                        btnWaiting.setText("Failed to read wristband");
                        
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        
                        // Resume scanning once the failure was seen
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                // Logged with the stack trace before the UI is switched to the error state on the
                // main thread.
                Log.e(TAG, "Error scanning wristband", e);
                
                // Handle error on main thread
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                    btnWaiting.setText("Error reading wristband");
                    
                    Toast.makeText(requireContext(), "Error reading wristband", Toast.LENGTH_SHORT).show();
                    
                    // Resume scanning once the error was seen
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }
    
    /**
     * Fills the three detail views and swaps the scanning layout for the details layout.
     * startScanning resets only the button, not these layouts.
     */
    private void displayStudentDetails(long studentId, String studentName, double balance) {
        // Set student details
        tvStudentName.setText(studentName);
        tvStudentId.setText("Student ID: " + studentId);
        // The balance string comes entirely from MoneyFormatter.formatGHS.
        tvBalance.setText(MoneyFormatter.formatGHS(balance));
        
        // Show student details layout and hide scanning layout
        layoutNfcScanning.setVisibility(View.GONE);
        layoutStudentDetails.setVisibility(View.VISIBLE);
    }
}
