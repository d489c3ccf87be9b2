package com.example.temvo_vendor.dialogs;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WristbandScanRequest;
import com.example.temvo_vendor.network.models.WristbandScanResponse;
import com.example.temvo_vendor.utils.ImageLoader;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import retrofit2.Response;

/**
 * Bottom sheet variant of StudentBalanceFragment: waits for an NFC tap, looks the wristband up on
 * the server and shows the student's name, ID, photo and balance. Tags only arrive here when the
 * host activity forwards its NFC intents to handleNfcIntent (found by the "source" extra, which
 * equals the tag BottomSheetHelper shows this sheet with).
 */
public class StudentBalanceBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String TAG = "StudentBalanceBottomSheet";

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private String[][] techListsArray;

    // UI Components
    private Button btnWaiting;
    private LinearLayout llNfcScanner;
    private LinearLayout llStudentDetails;
    private TextView tvStudentName;
    private TextView tvStudentId;
    private TextView tvBalance;
    private ImageView ivStudentPhoto;

    private Animation pulseAnimation;
    private Handler handler;
    /**
     * True only while waiting for a tap. It gates the text loop and is cleared when a tag is
     * handled and in onPause.
     */
    private boolean isScanning = false;

    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    public StudentBalanceBottomSheetDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        handler = new Handler(Looper.getMainLooper());
        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // Without an adapter the dispatch fields stay null; later code only checks nfcAdapter.
        if (nfcAdapter == null) {
            Toast.makeText(getActivity(), "NFC is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(getActivity(), getActivity().getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("source", "StudentBalanceBottomSheet"); // Identifier to distinguish source
        // Mutable so the system can add the discovered tag to this intent
        pendingIntent = PendingIntent.getActivity(
                getActivity(), 0, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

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

    /**
     * Inflated here rather than in setupDialog (as the sibling sheets do), so getView() returns
     * the content. Scanning starts in onResume, together with foreground dispatch.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_student_balance, container, false);

        btnWaiting = view.findViewById(R.id.btnWaiting);
        llNfcScanner = view.findViewById(R.id.llNfcScanner);
        llStudentDetails = view.findViewById(R.id.llStudentDetails);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        tvBalance = view.findViewById(R.id.tvBalance);
        ivStudentPhoto = view.findViewById(R.id.ivStudentPhoto);
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_animation);

        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnBackToHome).setOnClickListener(v -> dismiss());

        llStudentDetails.setVisibility(View.GONE);
        if (nfcAdapter == null) {
            btnWaiting.setEnabled(false);
            btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF9E9E9E));
            btnWaiting.setText("NFC Not Available");
        }
        return view;
    }

    /**
     * Shows only the scanner section and restarts the waiting loop.
     */
    private void startScanning() {
        isScanning = true;
        // Drops any loop already queued, so it never runs twice
        handler.removeCallbacksAndMessages(null);
        btnWaiting.setEnabled(true);
        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Waiting for wristband tap...");
        btnWaiting.startAnimation(pulseAnimation);

        llNfcScanner.setVisibility(View.VISIBLE);
        llStudentDetails.setVisibility(View.GONE);

        startScanningTextAnimation();
    }

    /**
     * Swaps the button text every 1500 ms until isScanning is false or the handler's callbacks
     * are removed.
     */
    private void startScanningTextAnimation() {
        if (!isScanning) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanning) return;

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
        if (nfcAdapter != null) {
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
     * Public entry point for NFC intents from the host activity. Any other action, or a missing
     * EXTRA_TAG, is only logged.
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
        isScanning = false;
        btnWaiting.clearAnimation();
        handler.removeCallbacksAndMessages(null);

        // Tag id as concatenated unsigned decimal bytes, e.g. 0x04 0xA1 -> "4161"
        StringBuilder cardIdBuilder = new StringBuilder();
        for (byte b : tag.getId()) {
            cardIdBuilder.append(String.format("%d", b & 0xFF));
        }
        String cardId = cardIdBuilder.toString();

        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFFFC107));
        btnWaiting.setText("Scanning wristband...");

        String bearerToken = "Bearer " + preferencesManager.getAccessToken();

        new Thread(() -> {
            try {
                long currentUserId = preferencesManager.getUserData() != null ?
                    preferencesManager.getUserData().getId() : 0L;

                WristbandScanRequest request = new WristbandScanRequest(cardId, currentUserId);
                Response<WristbandScanResponse> response = apiClient.getApiService()
                        .scanWristband(request, "YOUR_API_KEY", bearerToken)
                        .execute();

                if (response.isSuccessful() && response.body() != null) {
                    // The student fields sit under getData(); a null data throws into the catch below
                    WristbandScanResponse data = response.body().getData();
                    Log.d(TAG, "Scan response - studentId: " + data.getStudentId() +
                          ", studentName: " + data.getStudentName() +
                          ", balance: " + data.getBalance());

                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFF4CAF50));
                        btnWaiting.setText("Tag Read Successfully");
                        showStudentDetails(data);
                    });
                } else {
                    UiThread.runIfAttached(this, () -> {
                        btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                        btnWaiting.setText("Failed to read wristband");
                        Toast.makeText(requireContext(), "Failed to read wristband", Toast.LENGTH_SHORT).show();
                        handler.postDelayed(this::startScanning, 2000);
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error scanning wristband", e);
                UiThread.runIfAttached(this, () -> {
                    btnWaiting.setBackgroundTintList(ColorStateList.valueOf(0xFFF44336));
                    btnWaiting.setText("Error reading wristband");
                    Toast.makeText(requireContext(), "Error reading wristband", Toast.LENGTH_SHORT).show();
                    handler.postDelayed(this::startScanning, 2000);
                });
            }
        }).start();
    }

    /**
     * Main thread only. Hides the scanner and shows the student; a further tap (dispatch stays on)
     * looks up the next wristband.
     */
    private void showStudentDetails(WristbandScanResponse data) {
        String imageUrl = data.getImageUrl() != null ? data.getImageUrl() : "";

        tvStudentName.setText(data.getStudentName() != null ? data.getStudentName() : "Unknown Student");
        tvStudentId.setText("TemVo-" + data.getStudentId());
        tvBalance.setText(MoneyFormatter.formatGHC(data.getBalance()));

        // ImageLoader shows the default photo for an empty URL
        ImageLoader.loadStudentPhoto(requireContext(), imageUrl, ivStudentPhoto);
        ivStudentPhoto.setOnClickListener(v -> {
            if (!imageUrl.isEmpty()) {
                new ImagePreviewDialog(requireContext(), imageUrl).show();
            }
        });

        llNfcScanner.setVisibility(View.GONE);
        llStudentDetails.setVisibility(View.VISIBLE);
    }
}
