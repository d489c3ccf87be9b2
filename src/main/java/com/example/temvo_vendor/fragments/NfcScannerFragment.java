/*
 * Turns a wristband tap into a server lookup and, when the lookup succeeds, into navigation to the
 * identified-student screen. While the fragment is resumed it holds NFC foreground dispatch and
 * runs a main-thread Handler loop that flips the status text. A tag delivered through
 * handleNfcIntent stops that loop, builds a decimal card id from the tag id and posts it with the
 * vendor id on a background thread. Results come back inside UiThread.runIfAttached callbacks,
 * which turn the status green and navigate, or turn it red and restart scanning after two seconds.
 * The handler, isScanning and btnWaiting are shared by these paths, and onPause stops both
 * dispatch and the loop.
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
import com.example.temvo_vendor.utils.ErrorHandler;
import com.example.temvo_vendor.utils.NetworkUtils;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import retrofit2.Response;

/**
 * First step of the full-screen cashout: waits for a wristband tap, looks the wristband up on the
 * server and hands the student on to NfcIdentifiedFragment. Tag intents reach this fragment only
 * through handleNfcIntent, called by the host activity.
 */
public class NfcScannerFragment extends Fragment {

    private static final String TAG = "NfcScannerFragment";
    private NfcAdapter nfcAdapter;
    /**
     * Relaunches the host activity with SINGLE_TOP, so a tag reaches the already running activity
     * as a new intent instead of a new instance. It stays null when the device has no adapter.
     */
    private PendingIntent pendingIntent;
    /**
     * Given to enableForegroundDispatch in onResume; the three actions match the three that
     * handleNfcIntent accepts.
     */
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;
    // A TextView in this layout, not a Button as in the other NFC screens.
    private TextView btnWaiting;
    /**
     * Loaded in onViewCreated, started by startScanning, and cleared when a tag is handled and in
     * onPause.
     */
    private Animation pulseAnimation;
    /**
     * Main-looper handler that carries both the text loop and the two-second retry posts, so
     * removeCallbacksAndMessages(null) on it cancels both at once.
     */
    private Handler handler;
    /**
     * Guards the text loop in startScanningTextAnimation. It is cleared when a tag is handled and
     * in onPause.
     */
    private boolean isScanning = false;
    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    public NfcScannerFragment() {
        super(R.layout.fragment_nfc_scanner);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getDefaultAdapter returns null on a device without NFC hardware, which is the case
        // handled below.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        // Bound to the main looper so the posted runnables run on the UI thread, where the views
        // may be touched.
        handler = new Handler(Looper.getMainLooper());
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // Without an adapter the dispatch fields stay null; every later NFC call checks nfcAdapter.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        // Same PendingIntent, filters and tech lists as the other NFC screens
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras when it fires this intent;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent instead of
        // creating a second one.
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentFiltersArray = new IntentFilter[] {
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };

        // Each inner array holds a single tech, and a tag matches an inner array when it has all
        // of that array's techs, so any one listed tech is enough.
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

        // Also used by onResume through startScanning, and null-checked in onPause.
        btnWaiting = view.findViewById(R.id.btnWaiting);
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);

        view.findViewById(R.id.ivBack).setOnClickListener(v ->
                NavHostFragment.findNavController(NfcScannerFragment.this).navigateUp());

        view.findViewById(R.id.ivHelp).setOnClickListener(v ->
                Toast.makeText(requireContext(), "Help information will be shown here", Toast.LENGTH_SHORT).show());

        // Scanning itself starts in onResume, together with foreground dispatch
        if (nfcAdapter == null) {
            // This grey state persists because onResume never calls startScanning when there is no
            // adapter.
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E)); // Gray color
            btnWaiting.setText("NFC Not Available");
        }
    }

    private void startScanning() {
        // Must be set before the loop starts, because startScanningTextAnimation returns at once
        // while the flag is false.
        isScanning = true;
        // Drops any loop already queued, so resuming twice does not run two loops
        handler.removeCallbacksAndMessages(null);
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Reset to yellow
        btnWaiting.setText("Waiting for wristband tap...");
        btnWaiting.startAnimation(pulseAnimation);
        startScanningTextAnimation();
    }

    /**
     * Alternates the button text every 1500 ms by re-posting itself, until isScanning is false or
     * the handler's callbacks are removed.
     */
    private void startScanningTextAnimation() {
        // The flag is checked both when posting and when the runnable fires, so a loop stops even
        // if the flag is cleared during the 1500 ms wait without its callbacks being removed.
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanning) return;

                // Each tick toggles based on the current text: "Waiting for wristband tap..."
                // becomes "Scanning..." after 1.5 s and changes back after 3 s.
                if (btnWaiting.getText().toString().equals("Waiting for wristband tap...")) {
                    btnWaiting.setText("Scanning...");
                } else {
                    btnWaiting.setText("Waiting for wristband tap...");
                }
                startScanningTextAnimation();
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dispatch is only active while the fragment is resumed
        if (nfcAdapter != null) {
            // Foreground dispatch may only be enabled while the activity is in the foreground,
            // which the fragment's onResume guarantees. Dispatch is enabled before the waiting
            // state is shown.
            nfcAdapter.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techListsArray);
            startScanning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // The platform requires foreground dispatch to be disabled before the activity
            // finishes pausing, so it is done here rather than later.
            nfcAdapter.disableForegroundDispatch(getActivity());
        }
        isScanning = false;
        if (btnWaiting != null) {
            btnWaiting.clearAnimation();
        }
        // Also drops a pending two-second retry, so startScanning does not run while the fragment
        // is paused.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Public entry point the host activity calls with each new intent. Intents with other actions
     * are only logged, and a matching intent without EXTRA_TAG is logged as an error.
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
        } else {
            Log.d(TAG, "Intent action not recognized: " + intent.getAction());
        }
    }

    private void handleNfcTag(Tag tag) {
        Log.d(TAG, "Handling NFC tag");

        // Stop the waiting loop so it cannot overwrite the status text below
        isScanning = false;
        btnWaiting.clearAnimation();
        // Also removes a retry that was still pending from an earlier failed scan.
        handler.removeCallbacksAndMessages(null);

        // Tag id as concatenated unsigned decimal bytes, e.g. 0x04 0xA1 -> "4161"
        StringBuilder cardIdBuilder = new StringBuilder();
        // b & 0xFF turns the signed byte into 0–255 before formatting. A tag with an empty id
        // yields an empty cardId, which is still sent.
        for (byte b : tag.getId()) {
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        String cardId = cardIdBuilder.toString();

        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107)); // Yellow
        btnWaiting.setText("Scanning wristband...");

        // With no connection the lookup is skipped, and startScanning puts the button straight
        // back into the waiting state.
        if (!NetworkUtils.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show();
            startScanning();
            return;
        }

        String token = "Bearer " + preferencesManager.getAccessToken();

        // Retrofit's execute() blocks, so the call runs on a new plain thread; cardId and token
        // are captured from the main thread.
        new Thread(() -> {
            try {
                // 0 is sent as the vendor id when no user data is stored.
                long vendorId = preferencesManager.getUserData() != null
                        ? preferencesManager.getUserData().getId() : 0;
                WristbandScanRequest request = new WristbandScanRequest(cardId, vendorId);

                Response<WristbandScanResponse> response = apiClient.getApiService()
                        .scanWristband(request, "YOUR_API_KEY", token)
                        .execute();

                // A non-2xx status or an empty body takes the red retry path below.
                if (response.isSuccessful() && response.body() != null) {
                    // The student fields sit under getData(); a null data throws into the catch below
                    WristbandScanResponse data = response.body().getData();
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() +
                          ", studentName: " + data.getStudentName() +
                          ", balance: " + data.getBalance() +
                          ", userId: " + data.getUserId());

                    // Views and navigation are touched only inside runIfAttached callbacks, never
                    // directly on this worker thread.
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50)); // Green
                        btnWaiting.setText("Student Identified");
                        openNfcIdentified(cardId, data);
                    });
                } else {
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                        btnWaiting.setText("Failed to read wristband");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        // Inside these lambdas "this" is the fragment, because lambdas do not
                        // rebind it, so the retry calls the fragment's startScanning two seconds
                        // later.
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                // Besides network and parsing failures, this catch receives the
                // NullPointerException thrown when the body carries no data.
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336)); // Red
                    btnWaiting.setText("Error reading wristband");
                    // The fallback text is used when ErrorHandler has no more specific message for
                    // the exception.
                    String errorMessage = ErrorHandler.getNetworkErrorMessage(e, "Error reading wristband");
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }

    /**
     * Passes the six NfcIdentifiedFragmentArgs. All of them are required and the strings must not
     * be null, so missing name and photo get defaults; balance goes in as a Double.
     */
    private void openNfcIdentified(String cardId, WristbandScanResponse data) {
        Bundle args = new Bundle();
        args.putString("cardId", cardId);
        args.putLong("studentId", data.getStudentId());
        args.putString("studentName", data.getStudentName() != null ? data.getStudentName() : "Unknown Student");
        args.putLong("userId", data.getUserId());
        args.putString("imageUrl", data.getImageUrl() != null ? data.getImageUrl() : "");
        args.putSerializable("balance", Double.valueOf(data.getBalance()));

        // Runs on the main thread, after the status has already turned green.
        NavHostFragment.findNavController(this).navigate(R.id.action_nfcScanner_to_nfcIdentified, args);
    }
}
