/*
 * Shows the receipt of a finished purchase and lets the vendor save it as a PDF or share that PDF.
 * onViewCreated copies the navigation arguments into fields, fills the text views and wires three
 * buttons: back to the dashboard, print and share. Print and share first record which one was
 * requested in lastRequestedAction, then run at once if storage permission is held or ask for it
 * otherwise. Both launchers registered in onCreate call handleLastRequestedAction once permission
 * turns out to be granted. Either action renders the whole fragment view into a bitmap and scales
 * it onto one A4 page.
 */
package com.example.temvo_vendor.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.StoragePermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PurchaseSuccessFragment extends Fragment {

    /**
     * Log tag for the PDF failures caught below.
     */
    private static final String TAG = "PurchaseSuccessFragment";
    
    /**
     * Receipt values copied from the arguments in onViewCreated; studentId also goes into the PDF
     * file name.
     */
    private String studentName;
    private long studentId;
    private String purchaseAmount;
    private String vendorCharge;
    private String systemCharge;
    private String totalCharges;
    private String newWalletBalance;
    private String previousBalance;
    private String transactionId;
    private String dateTime;
    
    /**
     * Root view of the fragment, kept so the PDF code can draw it. It is set in onViewCreated, so
     * the PDF methods rely on the view having been created.
     */
    private View receiptView;
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<android.content.Intent> settingsLauncher;
    /**
     * Holds "print", "share" or null; the permission callbacks read it to decide which action to
     * resume, and null resumes neither.
     */
    private String lastRequestedAction = null;
    
    public PurchaseSuccessFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_purchase_success, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both launchers are registered here, before the fragment starts, because
        // registerForActivityResult must be called before the lifecycle reaches STARTED.
        super.onCreate(savedInstanceState);
        
        // Register permission launchers
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // A denial only shows a toast; lastRequestedAction stays set, so a later grant
                // through the settings route can still resume the action.
                if (isGranted) {
                    // Permission granted, proceed with last requested action
                    handleLastRequestedAction();
                } else {
                    Toast.makeText(requireContext(), "Storage permission is required to save receipts", Toast.LENGTH_LONG).show();
                }
            }
        );
        
        // Covers the case where the user is sent to system settings: the result code is ignored
        // and the permission is checked again directly, because the grant happens outside this
        // request.
        settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
                result -> {
                // Check if permission is now granted
                if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
                    handleLastRequestedAction();
                } else {
                    Toast.makeText(requireContext(), "Storage permission is required to save receipts", Toast.LENGTH_LONG).show();
                }
            }
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout root doubles as the receipt that gets rendered into the PDF.
        receiptView = view;
        
        // Get arguments
        PurchaseSuccessFragmentArgs args = PurchaseSuccessFragmentArgs.fromBundle(getArguments());
        
        studentName = args.getStudentName();
        studentId = args.getStudentId();
        purchaseAmount = args.getPurchaseAmount();
        vendorCharge = args.getVendorCharge();
        systemCharge = args.getSystemCharge();
        totalCharges = args.getTotalCharges();
        newWalletBalance = args.getNewWalletBalance();
        previousBalance = args.getPreviousBalance();
        transactionId = args.getTransactionId();
        dateTime = args.getDateTime();
        

        
        // Set data
        ((TextView) view.findViewById(R.id.tvStudentName)).setText(studentName);
        ((TextView) view.findViewById(R.id.tvStudentId)).setText("TemVo-" + studentId);
        ((TextView) view.findViewById(R.id.tvPreviousBalance)).setText(previousBalance);
        ((TextView) view.findViewById(R.id.tvPurchaseAmount)).setText(purchaseAmount);
        // Set vendor charge - use passed value if available, otherwise default to 0
        if (vendorCharge != null && !vendorCharge.isEmpty()) {
            ((TextView) view.findViewById(R.id.tvVendorCharge)).setText(vendorCharge);
        } else {
            ((TextView) view.findViewById(R.id.tvVendorCharge)).setText(MoneyFormatter.formatGHC(0.0));
        }
        // Set system charge - use passed value if available, otherwise default to 0
        if (systemCharge != null && !systemCharge.isEmpty()) {
            ((TextView) view.findViewById(R.id.tvSystemCharge)).setText(systemCharge);
        } else {
            ((TextView) view.findViewById(R.id.tvSystemCharge)).setText(MoneyFormatter.formatGHC(0.0));
        }
        
        // Set total charges - use passed value if available, otherwise default to 0
        if (totalCharges != null && !totalCharges.isEmpty()) {
            ((TextView) view.findViewById(R.id.tvTotalCharges)).setText(totalCharges);
        } else {
            ((TextView) view.findViewById(R.id.tvTotalCharges)).setText(MoneyFormatter.formatGHC(0.0));
        }
        
        ((TextView) view.findViewById(R.id.tvNewWalletBalance)).setText(newWalletBalance);
        ((TextView) view.findViewById(R.id.tvTransactionId)).setText(transactionId);
        ((TextView) view.findViewById(R.id.tvDateTime)).setText(dateTime);
        
        // Back to Dashboard button
        Button backButton = view.findViewById(R.id.btnBackToDashboard);
        
        // Print Receipt button
        ImageButton printButton = view.findViewById(R.id.btnPrintReceipt);
        
        // Share Receipt button
        ImageButton shareButton = view.findViewById(R.id.btnShareReceipt);
        
        // Resolved once from the view and captured by the back button listener.
        NavController navController = Navigation.findNavController(view);
        
        backButton.setOnClickListener(v -> {
            // Goes straight to the dashboard destination by its id.
            navController.navigate(R.id.dashboardFragment);
        });
        
        printButton.setOnClickListener(v -> {
            checkPermissionAndGeneratePDF();
        });
        
        shareButton.setOnClickListener(v -> {
            checkPermissionAndSharePDF();
        });
    }
    
    /**
     * Sets the pending action before the check, so if permission must be requested, the callback
     * resumes printing; when permission is already held, the PDF is written at once.
     */
    private void checkPermissionAndGeneratePDF() {
        // Store this action to perform after permission is granted
        lastRequestedAction = "print";
        
        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            generateAndSavePDF();
        } else {
            StoragePermissionHelper.requestStoragePermission(this, permissionLauncher, settingsLauncher);
        }
    }
    
    /**
     * Same flow as printing, but the pending action is "share", so after a grant the callback
     * makes a new file and opens the share chooser.
     */
    private void checkPermissionAndSharePDF() {
        // Store this action to perform after permission is granted
        lastRequestedAction = "share";
        
        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            sharePDF();
        } else {
            StoragePermissionHelper.requestStoragePermission(this, permissionLauncher, settingsLauncher);
        }
    }
    
    /**
     * Any other value, including null, does nothing.
     */
    private void handleLastRequestedAction() {
        if ("print".equals(lastRequestedAction)) {
            generateAndSavePDF();
        } else if ("share".equals(lastRequestedAction)) {
            sharePDF();
        }
    }
    
    /**
     * Writes a new file on every call. The name is Purchase_Receipt_, the student id, an
     * underscore, the millisecond clock and .pdf, e.g. id 42 gives Purchase_Receipt_42_ followed
     * by the clock value, so repeated taps produce separate files.
     */
    private void generateAndSavePDF() {
        try {
            // Get receipt directory
            File receiptDir = StoragePermissionHelper.getReceiptDirectory(requireContext());
            
            // Generate filename with timestamp
            String fileName = "Purchase_Receipt_" + studentId + "_" + System.currentTimeMillis() + ".pdf";
            File pdfFile = new File(receiptDir, fileName);
            
            // Generate PDF
            generatePDFToFile(pdfFile);
            
            // The toast wording depends only on the SDK level, split at Android 10 (Q).
            String message = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q 
                ? "Receipt saved successfully to temvo_vendor folder" 
                : "Receipt saved successfully to app Documents folder";
            
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            
        } catch (Exception e) {
            // Any exception ends here, including an IOException from writing or a failure from the
            // directory lookup, and its message is shown to the user.
            Log.e(TAG, "Error generating PDF", e);
            Toast.makeText(requireContext(), "Failed to save receipt: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Renders the receipt view to a bitmap and places it on a single A4 page in the given file,
     * overwriting any file with that name. The PdfDocument is closed in finally whether or not
     * writing succeeds.
     */
    private void generatePDFToFile(File pdfFile) throws IOException {
        PdfDocument pdfDocument = new PdfDocument();
        
        // Measure the view with proper specs
        receiptView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                           View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with UNSPECIFIED lets the view take its full content size instead of the
        // screen size, and the layout call applies that size so getWidth and getHeight below
        // report it.
        receiptView.layout(0, 0, receiptView.getMeasuredWidth(), receiptView.getMeasuredHeight());
        
        // Get the actual width and height
        int width = receiptView.getWidth();
        int height = receiptView.getHeight();
        
        // createBitmap rejects a zero or negative size, so the fixed fallback keeps rendering
        // going when measuring gave nothing.
        if (width <= 0 || height <= 0) {
            // Fallback to a reasonable size if measurement failed
            width = 1080;
            height = 1920;
        }
        
        // Create a bitmap of the receipt view
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 view needs 1080 × 1920 × 4 ≈ 8.3
        // MB.
        Canvas canvas = new Canvas(bitmap);
        receiptView.draw(canvas);
        
        // Create a page description - use A4 size
        int pageWidth = 595;  // A4 width in points
        int pageHeight = 842; // A4 height in points
        
        // Page size is in PostScript points, 72 per inch, and this is page number 1 of a
        // single-page document.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        
        // Calculate scaling to fit the content
        float scaleX = (float) pageWidth / width;
        float scaleY = (float) pageHeight / height;
        // Taking the smaller factor fits the whole view on the page without distortion; e.g. for
        // 1080 by 1920, scaleX ≈ 0.551 and scaleY ≈ 0.439, so 0.439 is used and the image comes
        // out about 473.6 by 842 points.
        float scale = Math.min(scaleX, scaleY);
        
        // Draw on the PDF page
        Canvas pdfCanvas = page.getCanvas();
        // Centers the scaled image; in that example the x offset is (595 − 473.6) / 2 ≈ 60.7 and
        // the y offset is 0. Translate comes before scale so the offsets stay in page points.
        pdfCanvas.translate((pageWidth - width * scale) / 2, (pageHeight - height * scale) / 2);
        pdfCanvas.scale(scale, scale);
        pdfCanvas.drawBitmap(bitmap, 0, 0, null);
        
        pdfDocument.finishPage(page);
        
        // Save the PDF
        try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
            // Try-with-resources closes the stream first, then finally closes the document, also
            // when writeTo throws.
            pdfDocument.writeTo(fos);
        } finally {
            // Clean up
            pdfDocument.close();
        }
    }
    
    /**
     * Generates a fresh PDF exactly as printing does and then shares it; the file stays in the
     * receipt directory after sharing.
     */
    private void sharePDF() {
        try {
            // Get receipt directory
            File receiptDir = StoragePermissionHelper.getReceiptDirectory(requireContext());
            
            // Generate filename with timestamp
            String fileName = "Purchase_Receipt_" + studentId + "_" + System.currentTimeMillis() + ".pdf";
            File pdfFile = new File(receiptDir, fileName);
            
            // Generate PDF
            generatePDFToFile(pdfFile);
            
            // Create URI for sharing using FileProvider
            android.net.Uri fileUri = androidx.core.content.FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".provider",
                pdfFile
            );
            
            // Create intent to share
            android.content.Intent shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
            // fileUri is a content URI from FileProvider whose authority is the package name plus
            // ".provider". That must match a declared provider that serves this directory, or
            // getUriForFile throws into the catch below.
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
            // Grants the receiving app read access to the content URI; without it the chosen app
            // could not open the file.
            shareIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            // Start the chooser activity
            startActivity(android.content.Intent.createChooser(shareIntent, "Share Receipt"));
            
        } catch (Exception e) {
            // A failure at any step, from writing the file to the provider lookup or starting the
            // chooser, ends here with a toast showing the exception message.
            Log.e(TAG, "Error sharing PDF", e);
            Toast.makeText(requireContext(), "Failed to share receipt: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
    }
}
