/*
 * Registers an NFC wristband with the server. onCreate builds the foreground-dispatch pending
 * intent and filters, onResume enables dispatch and starts the scanning button animation, and
 * onPause disables dispatch and drops every queued animation step. handleNfcIntent accepts only
 * tag-discovery intents and hands the tag to handleNfcTag, which encodes the tag ID as unsigned
 * decimal and as hex and posts both on a background thread. The isScanning flag and the
 * main-thread handler are shared by the text loop, the tag handler and the delayed restart after a
 * failed request. Success navigates to the unassigned wristbands list; failure restarts scanning
 * after two seconds.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WristbandRegistrationRequest;
import com.example.temvo_vendor.network.models.WristbandRegistrationResponse;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class WristbandRegistrationFragment extends Fragment {

    private static final String TAG = "WristbandRegistrationFragment";

    /**
     * Null when the device has no NFC hardware; onResume, onPause and onCreateView all check it
     * before touching dispatch or starting the loop.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Main-looper handler that runs both the button text loop and the two-second restart after a
     * failure; startScanning, onPause and handleNfcTag each clear all of its pending messages.
     */
    private Handler handler;

    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;

    private Button btnScanWristband;
    private Animation pulseAnimation;
    /**
     * True only from a startScanning call until the next onPause or tag; each queued loop step
     * rechecks it, so turning it false stops the loop at the next tick even if a step is already
     * posted.
     */
    private boolean isScanning = false;

    // Networking
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    public WristbandRegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        // Created before the NFC check below, so onPause can still clear it on a device without
        // NFC.
        handler = new Handler(Looper.getMainLooper());

        // Initialize networking components
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // Without NFC, the pending intent, filters and tech lists stay null; onResume and onPause
        // never use them because they skip dispatch when nfcAdapter is null.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        // Targets the host activity's own class with SINGLE_TOP, so a tag found while that
        // activity is in front goes to the existing instance rather than starting a new one.
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_MUTABLE is required because the system fills the tag extras into this intent at
        // dispatch time; request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and
        // refreshes its extras.
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);

        intentFiltersArray = new IntentFilter[]{ndef, tech, tag};

        // Each inner array is one alternative, and a tag must support every tech in an
        // alternative; with one tech per array, a tag that supports any one of these eight
        // matches.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wristband_registration, container, false);

        btnScanWristband = view.findViewById(R.id.btnScanWristband);

        // Load animation
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);

        ImageView ivBack = view.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(WristbandRegistrationFragment.this)
                    .navigate(R.id.action_wristbandRegistration_to_dashboard);
        });

        // Start scanning if NFC is available
        if (nfcAdapter != null) {
            // onResume calls startScanning again right after this, and the second call replaces
            // the first loop instead of adding another.
            startScanning();
        } else {
            // The button is disabled and relabelled, and no scanning loop is ever started.
            btnScanWristband.setEnabled(false);
            btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnScanWristband.setText("NFC Not Available");
        }

        return view;
    }

    /**
     * Puts the button back into its waiting state and starts one text loop; also the target of the
     * two-second restart after a failed registration.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        btnScanWristband.setEnabled(true);
        btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnScanWristband.setText(getString(R.string.tap_wristband_to_register));
        btnScanWristband.startAnimation(pulseAnimation);
        // Show scanning animation
        startScanningTextAnimation();
    }

    /**
     * Each step posts the next 1500 ms later, so the label reads "Scanning..." at 1.5 s and the
     * tap prompt again at 3 s, alternating until isScanning is false or the handler is cleared.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanning) return;

                // Compares against the string resource, so any other text on the button is
                // replaced by the prompt at the next step.
                if (btnScanWristband.getText().toString().equals(getString(R.string.tap_wristband_to_register))) {
                    btnScanWristband.setText("Scanning...");
                } else {
                    btnScanWristband.setText(getString(R.string.tap_wristband_to_register));
                }
                startScanningTextAnimation();
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
            startScanning(); // Restart scanning when resuming
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Dispatch has to be disabled before the activity finishes pausing, which is why it
            // happens here.
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        isScanning = false;
        if (btnScanWristband != null) {
            btnScanWristband.clearAnimation(); // Stop animation when paused
        }
        // This also cancels a pending two-second restart after a failed registration, so scanning
        // does not come back while the screen is paused.
        handler.removeCallbacksAndMessages(null); // Clean up animation handler
    }

    /**
     * Only the three NFC discovery actions are handled; any other intent, or one with no
     * EXTRA_TAG, is logged and ignored.
     */
    public void handleNfcIntent(Intent intent) {
        Log.d(TAG, "handleNfcIntent called with action: " + intent.getAction());

        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                Log.d(TAG, "Tag discovered: " + tag.toString());
                handleNfcTag(tag);
            } else {
                Log.e(TAG, "Tag is null");
            }
        }
    }

    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag for registration");
        // Stops the loop and the pulse first, so no queued step overwrites the registering label
        // set below.
        isScanning = false; // Stop scanning animation
        btnScanWristband.clearAnimation(); // Stop pulse animation
        handler.removeCallbacksAndMessages(null); // Clean up animation handler

        // Extract serial number (tag ID) as concatenated unsigned decimal byte values
        byte[] tagId = tag.getId();
        // Each byte is written as its unsigned value 0–255 with no padding or separator: ID bytes
        // 04 A1 0F give "4", "161" and "15", so "416115".
        StringBuilder serialNumber = new StringBuilder();
        for (byte b : tagId) {
            serialNumber.append(String.format("%d", b & 0xFF));
        }
        String finalIdDecimal = serialNumber.toString(); // Decimal values for serial number
        
        // Extract tag UID (hardware UID) in hexadecimal format
        StringBuilder uid = new StringBuilder();
        // The same bytes as two uppercase hex digits each, so 04 A1 0F gives "04A10F"; this string
        // is always twice as long as the byte count.
        for (byte b : tagId) {
            uid.append(String.format("%02X", b & 0xFF));
        }
        String finalIdUID = uid.toString();

        // Update UI to show registering state
        btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        // The stored access token is read on the main thread before the request starts and
        // prefixed for the Authorization header.
        btnScanWristband.setText(getString(R.string.registering_wristband));

        // Prepare registration request with both serial number and UID
        String token = "Bearer " + preferencesManager.getAccessToken();
        // The status and type strings are sent unchanged for every tag, whatever technology the
        // tag itself reports.
        WristbandRegistrationRequest request = new WristbandRegistrationRequest(
            finalIdDecimal,  // Serial number in decimal format
            "active",
            "MIFARE DESFire EV3",
            finalIdUID       // UID in hexadecimal format
        );

        // Call registration API
        new Thread(() -> {
            // execute() blocks, so the call runs off the main thread; every UI update below is
            // posted back with UiThread.runIfAttached.
            try {
                // Blocks this background thread until the response arrives or the client's timeout
                // expires.
                Response<WristbandRegistrationResponse> response = 
                    apiClient.getApiService().registerWristband(token, request).execute();

                // Only a 2xx status with a parsed body counts as success; a 2xx with no body falls
                // into the error branch with the default message.
                if (response.isSuccessful() && response.body() != null) {
                    WristbandRegistrationResponse registrationResponse = response.body();
                    Log.d(TAG, "Registration successful - ID: " + registrationResponse.getId() + 
                          ", Serial: " + registrationResponse.getSerialNumber());
                    
                    UiThread.runIfAttached(this, () -> {
                        btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50));
                        btnScanWristband.setText(getString(R.string.registration_successful));
                        
                        // No restart is scheduled on success; the fragment leaves for the
                        // unassigned wristbands list instead.
                        Toast.makeText(requireContext(), 
                            getString(R.string.wristband_registered_successfully), 
                            Toast.LENGTH_LONG).show();
                        
                        // Navigate to unassigned wristbands list
                        NavHostFragment.findNavController(WristbandRegistrationFragment.this)
                            .navigate(R.id.action_wristbandRegistration_to_unassignedWristbands);
                    });
                } else {
                    // Handle error response
                    String errorMessage = "Registration failed";
                    // A "message" field in a JSON error body replaces the default text; a failed
                    // read, non-JSON text or an empty body (for which fromJson returns null)
                    // throws inside this try, leaving "Registration failed".
                    if (response.errorBody() != null) {
                        try {
                            // string() consumes the error body, so it can be read only once.
                            String errorBody = response.errorBody().string();
                            Gson gson = new Gson();
                            JsonObject errorObj = gson.fromJson(errorBody, JsonObject.class);
                            if (errorObj.has("message")) {
                                errorMessage = errorObj.get("message").getAsString();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Error parsing error response", e);
                        }
                    }
                    
                    // Copied into a final local because the lambda below can capture only
                    // effectively final variables.
                    final String finalErrorMessage = errorMessage;
                    UiThread.runIfAttached(this, () -> {
                        btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                        btnScanWristband.setText(getString(R.string.registration_failed));
                        
                        // Inside these lambdas this is the fragment, so this::startScanning queues
                        // the fragment's restart on its handler after 2000 ms, and onPause cancels
                        // it if the screen leaves first.
                        Toast.makeText(requireContext(), finalErrorMessage, Toast.LENGTH_LONG).show();
                        
                        // Resume scanning after showing error
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                // Reached on I/O failure, timeout or any other exception thrown by the call; the
                // toast shows the exception's message after "Error: ".
                Log.e(TAG, "Error registering wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnScanWristband.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                    btnScanWristband.setText(getString(R.string.error_during_registration));
                    
                    Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    
                    // Resume scanning after showing error
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }

}
