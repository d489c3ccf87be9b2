/*
 * Shows a cashout receipt built from the fragment's arguments and lets the vendor save it as a
 * one-page A4 PDF or share it. Both buttons first check storage permission through
 * StoragePermissionHelper. If permission is missing, the request goes out through one of two
 * launchers registered in onCreate, and their callbacks replay the remembered action held in
 * lastRequestedAction. Saving and sharing both draw the whole inflated view into a bitmap, scale
 * it onto a PDF page and write it into the receipt directory. Sharing then exposes that file
 * through a FileProvider URI and a chooser.
 */
package com.example.temvo_vendor.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.StoragePermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CashoutSuccessFragment extends Fragment {

    private static final String TAG = "CashoutSuccessFragment";

    /**
     * Every receipt value except studentId arrives as a display string that is already formatted,
     * and it is shown as given.
     */
    private String studentName;
    private long studentId;
    private String withdrawalAmount;
    private String newWalletBalance;
    private String previousBalance;
    private String transactionId;
    private String dateTime;
    private String vendorCharge;
    private String systemCharge;
    private String totalCharges;
    /**
     * Root view of the layout, stored in onViewCreated; generatePDFToFile draws this view, so the
     * PDF holds the full screen, buttons included.
     */
    private View receiptView;

    // Permission launchers
    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Used when the helper sends the user to system settings; its callback re-checks permission
     * because the activity result itself does not say whether access was granted.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;

    // Track what action was attempted when permission was requested
    private String lastRequestedAction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cashout_success, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launchers are registered here because registerForActivityResult must be called before
        // the fragment reaches the started state.
        super.onCreate(savedInstanceState);

        // Initialize permission launcher
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    handleLastRequestedAction();
                } else {
                    // On denial only a message is shown; the pending action stays recorded but
                    // does not run until the user taps a button again.
                    Toast.makeText(requireContext(),
                        "Storage permission is required to save receipts",
                        Toast.LENGTH_LONG).show();
                }
            }
        );

        // Initialize settings launcher
        settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Check if permission was granted after returning from settings
                if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
                    handleLastRequestedAction();
                } else {
                    Toast.makeText(requireContext(),
                        "Storage permission is required to save receipts",
                        Toast.LENGTH_LONG).show();
                }
            }
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        receiptView = view;

        // Get arguments from the previous fragment
        if (getArguments() != null) {
            studentName = getArguments().getString("studentName", "Unknown Student");
            studentId = getArguments().getLong("studentId", 0L);
            // Missing amounts default to MoneyFormatter's rendering of zero, so they look like
            // real zero amounts rather than blanks.
            withdrawalAmount = getArguments().getString("withdrawalAmount",
                MoneyFormatter.formatGHC(0.0));
            newWalletBalance = getArguments().getString("newWalletBalance",
                MoneyFormatter.formatGHC(0.0));
            previousBalance = getArguments().getString("previousBalance",
                MoneyFormatter.formatGHC(0.0));
            transactionId = getArguments().getString("transactionId", "Unknown");
            dateTime = getArguments().getString("dateTime", "Unknown");
            vendorCharge = getArguments().getString("vendorCharge",
                MoneyFormatter.formatGHC(0.0));
            systemCharge = getArguments().getString("systemCharge",
                MoneyFormatter.formatGHC(0.0));
            totalCharges = getArguments().getString("totalCharges",
                MoneyFormatter.formatGHC(0.0));
        }

        // Initialize views
        TextView tvStudentName = view.findViewById(R.id.tvStudentName);
        TextView tvStudentId = view.findViewById(R.id.tvStudentId);
        TextView tvPreviousBalance = view.findViewById(R.id.tvPreviousBalance);
        TextView tvWithdrawalAmount = view.findViewById(R.id.tvWithdrawalAmount);
        TextView tvNewWalletBalance = view.findViewById(R.id.tvNewWalletBalance);
        TextView tvTransactionId = view.findViewById(R.id.tvTransactionId);
        TextView tvDateTime = view.findViewById(R.id.tvDateTime);
        TextView tvVendorCharge = view.findViewById(R.id.tvVendorCharge);
        TextView tvSystemCharge = view.findViewById(R.id.tvSystemCharge);
        TextView tvTotalCharges = view.findViewById(R.id.tvTotalCharges);

        Button btnBackToDashboard = view.findViewById(R.id.btnBackToDashboard);
        ImageButton btnPrintReceipt = view.findViewById(R.id.btnPrintReceipt);
        ImageButton btnShareReceipt = view.findViewById(R.id.btnShareReceipt);

        // Set data
        tvStudentName.setText(studentName);
        // The numeric ID gets a fixed prefix: 42 becomes "TemVo-42", and a missing ID shows as
        // "TemVo-0".
        tvStudentId.setText("TemVo-" + studentId);
        tvPreviousBalance.setText(previousBalance);
        tvWithdrawalAmount.setText(withdrawalAmount);
        tvNewWalletBalance.setText(newWalletBalance);
        tvTransactionId.setText(transactionId);
        tvDateTime.setText(dateTime);
        tvVendorCharge.setText(vendorCharge);
        tvSystemCharge.setText(systemCharge);
        tvTotalCharges.setText(totalCharges);

        // Setup navigation
        NavController navController = Navigation.findNavController(view);

        btnBackToDashboard.setOnClickListener(v -> {
            navController.navigate(R.id.dashboardFragment);
        });

        btnPrintReceipt.setOnClickListener(v -> checkPermissionAndGeneratePDF());

        btnShareReceipt.setOnClickListener(v -> checkPermissionAndSharePDF());
    }

    /**
     * Check permissions before generating PDF
     */
    private void checkPermissionAndGeneratePDF() {
        // The action is recorded before the check so the asynchronous permission callbacks know
        // which operation to resume; each tap overwrites the earlier value.
        lastRequestedAction = "print";

        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            generateAndSavePDF();
        } else {
            // The helper receives both launchers and chooses whether to ask for the permission
            // directly or to open settings.
            StoragePermissionHelper.requestStoragePermission(this,
                permissionLauncher, settingsLauncher);
        }
    }

    /**
     * Check permissions before sharing PDF
     */
    private void checkPermissionAndSharePDF() {
        lastRequestedAction = "share";

        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            sharePDF();
        } else {
            StoragePermissionHelper.requestStoragePermission(this,
                permissionLauncher, settingsLauncher);
        }
    }

    /**
     * Handle the last requested action after permission is granted
     */
    private void handleLastRequestedAction() {
        // A null or unrecognised value does nothing, so a grant that arrives with no recorded tap
        // is ignored.
        if ("print".equals(lastRequestedAction)) {
            generateAndSavePDF();
        } else if ("share".equals(lastRequestedAction)) {
            sharePDF();
        }
    }

    /**
     * Generate PDF and save to appropriate folder based on Android version
     */
    private void generateAndSavePDF() {
        // Every exception, checked or unchecked, is caught here, logged, and shown to the user
        // with its message.
        try {
            // Get the directory where we'll save the receipt
            File receiptsDir = StoragePermissionHelper.getReceiptDirectory(requireContext());

            // Create filename
            String filename = "Cashout_Receipt_" + studentId + "_" +
                System.currentTimeMillis() + ".pdf";
            // The millisecond timestamp keeps repeated saves from overwriting each other; for
            // example, student 42 at 123456 ms gives Cashout_Receipt_42_123456.pdf.
            File pdfFile = new File(receiptsDir, filename);

            // Generate PDF
            generatePDFToFile(pdfFile);

            // Show success message with location info
            String locationMessage;
            // The message depends only on the SDK level, below Android 10 (Q) or not; it does not
            // read the path that was actually used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                locationMessage = "Receipt saved successfully to temvo_vendor folder";
            } else {
                locationMessage = "Receipt saved successfully to app Documents folder";
            }

            Toast.makeText(requireContext(), locationMessage, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Error generating PDF", e);
            Toast.makeText(requireContext(),
                "Failed to save receipt: " + e.getMessage(),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Generate PDF content and write to specified file
     * Uses content-wrapping approach - ignores screen size
     */
    private void generatePDFToFile(File pdfFile) throws IOException {
        // Create PDF document
        PdfDocument pdfDocument = new PdfDocument();

        // Force measure the receipt view for PDF generation
        receiptView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Measuring with UNSPECIFIED lets the view take its full content size whatever the screen
        // size is, and the layout call applies that size so getWidth and getHeight below return
        // it.
        receiptView.layout(0, 0, receiptView.getMeasuredWidth(), receiptView.getMeasuredHeight());

        // Use measured dimensions or fallback to defaults
        int contentWidth = receiptView.getWidth();
        int contentHeight = receiptView.getHeight();

        // If the view measures to zero in either dimension, a 1080x1920 canvas is used instead so
        // createBitmap does not fail on a zero size.
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = 1080;
            contentHeight = 1920;
        }

        // Create bitmap from receipt view with actual content dimensions
        Bitmap bitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888);
        Canvas contentCanvas = new Canvas(bitmap);
        receiptView.draw(contentCanvas);

        // Standard A4 page size
        int pageWidth = 595;   // A4 width in points
        // 595x842 points is A4 at 72 points per inch.
        int pageHeight = 842;  // A4 height in points

        // Start page and get PDF canvas
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas pdfCanvas = page.getCanvas();

        // Calculate scale to fit content to page while maintaining aspect ratio
        float scaleX = pageWidth / (float) contentWidth;
        float scaleY = pageHeight / (float) contentHeight;
        // Example for 1080x1920 content: scaleX = 595/1080 ≈ 0.551 and scaleY = 842/1920 ≈ 0.439,
        // so scale is 0.439, which keeps the aspect ratio and fits the height exactly.
        float scale = Math.min(scaleX, scaleY); // Use smaller scale to fit both dimensions

        // Center the content on the page
        float scaledWidth = contentWidth * scale;
        float scaledHeight = contentHeight * scale;
        // Continuing the example, the scaled size is about 473.6x842, so translateX ≈ 60.7 and
        // translateY = 0, which centres the image horizontally.
        float translateX = (pageWidth - scaledWidth) / 2f;
        float translateY = (pageHeight - scaledHeight) / 2f;

        // Apply transformations and draw
        pdfCanvas.translate(translateX, translateY);
        pdfCanvas.scale(scale, scale);
        pdfCanvas.drawBitmap(bitmap, 0, 0, null);

        // Finish page and write to file
        pdfDocument.finishPage(page);
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            pdfDocument.writeTo(outputStream);
        } finally {
            // The document is closed in finally, so its native resources are released even if
            // opening or writing the file throws.
            pdfDocument.close();
        }
    }

    /**
     * Share PDF
     */
    private void sharePDF() {
        // Each share renders and writes a new file rather than reusing one saved earlier, so both
        // buttons leave a PDF in the receipt directory.
        try {
            File receiptsDir = StoragePermissionHelper.getReceiptDirectory(requireContext());
            String filename = "Cashout_Receipt_" + studentId + "_" +
                System.currentTimeMillis() + ".pdf";
            File pdfFile = new File(receiptsDir, filename);

            // Generate PDF
            generatePDFToFile(pdfFile);

            // Share the PDF
            Uri pdfUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".provider",
                pdfFile
            );

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
            // The read grant lets the app picked in the chooser open the content URI without
            // needing storage permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Share Receipt"));

        } catch (Exception e) {
            Log.e(TAG, "Error sharing PDF", e);
            Toast.makeText(requireContext(),
                "Failed to share receipt: " + e.getMessage(),
                Toast.LENGTH_SHORT).show();
        }
    }
}
