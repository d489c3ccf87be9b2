/*
 * Shows the student found by an NFC scan, using Safe Args navigation arguments: name, a "TemVo-"
 * id label, balance and photo. Tapping the photo opens a larger preview. Back returns to the
 * scanner and Home to the dashboard. Proceed forwards the card id, student id, name, user id,
 * image URL and balance unchanged to the withdrawal destination.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.dialogs.ImagePreviewDialog;
import com.example.temvo_vendor.utils.ImageLoader;
import com.example.temvo_vendor.utils.MoneyFormatter;

public class NfcIdentifiedFragment extends Fragment {

    private TextView tvStudentName;
    private TextView tvStudentId;
    private ImageView ivStudentPhoto;
    private TextView tvBalance;
    private Button btnHome;
    private Button btnProceed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All setup happens here; `initViews` must run first because `loadStudentData` writes into
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_nfc_identified, container, false);

        initViews(view);
        loadStudentData();
        setupClickListeners(view);

        return view;
    }

    private void initViews(View view) {
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        ivStudentPhoto = view.findViewById(R.id.ivStudentPhoto);
        tvBalance = view.findViewById(R.id.tvStudentBalance);
        btnHome = view.findViewById(R.id.btnHome);
        btnProceed = view.findViewById(R.id.btnProceed);
    }

    private void loadStudentData() {
        // Safe Args `fromBundle` reads the typed arguments and throws if a required one is
        // missing.
        NfcIdentifiedFragmentArgs args = NfcIdentifiedFragmentArgs.fromBundle(getArguments());

        long studentId = args.getStudentId();
        String studentName = args.getStudentName();
        String imageUrl = args.getImageUrl();
        Double balance = args.getBalance();

        // For example, a student id of 42 is shown as "TemVo-42".
        tvStudentId.setText(String.format("TemVo-%d", studentId));
        tvStudentName.setText(studentName);
        // The balance is unboxed here, so the argument must be non-null.
        tvBalance.setText(MoneyFormatter.formatGHC(balance.doubleValue()));

        // Load student photo using ImageLoader
        ImageLoader.loadStudentPhoto(requireContext(), imageUrl, ivStudentPhoto);
        
        // Set click listener to show large preview
        ivStudentPhoto.setOnClickListener(v -> {
            // `ImageLoader` is always called, but the preview opens only for a non-empty URL.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                new ImagePreviewDialog(requireContext(), imageUrl).show();
            }
        });
    }

    private void setupClickListeners(View view) {
        // Back button
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            // Uses the explicit action to the scanner rather than popping the back stack.
            navController.navigate(R.id.action_nfcIdentified_to_nfcScanner);
        });

        // Home button
        btnHome.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(R.id.action_nfcIdentified_to_dashboard);
        });

        // Proceed button
        btnProceed.setOnClickListener(v -> {
            // The arguments are re-read at click time and passed in the order the generated action
            // expects.
            NfcIdentifiedFragmentArgs args = NfcIdentifiedFragmentArgs.fromBundle(getArguments());

            NfcIdentifiedFragmentDirections.ActionNfcIdentifiedToWithdraw action =
                    NfcIdentifiedFragmentDirections.actionNfcIdentifiedToWithdraw(
                            args.getCardId(),
                            args.getStudentId(),
                            args.getStudentName(),
                            args.getUserId(),
                            args.getImageUrl(),
                            args.getBalance()
                    );
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(action);
        });
    }
}
