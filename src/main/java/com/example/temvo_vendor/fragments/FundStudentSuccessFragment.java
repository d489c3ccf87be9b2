/*
 * Shows a fund-deposit receipt built from navigation arguments, and on Print or Share turns that
 * same screen into a one-page PDF. The arguments fill the text views and `studentId`, which is
 * used only in PDF file names. Both buttons record the wanted action in `lastRequestedAction`
 * before checking storage permission. If permission is missing, `StoragePermissionHelper` is
 * handed two launchers registered in `onCreate`, and their callbacks resume the recorded action.
 * `generatePDFToFile` draws the whole root view into a bitmap and scales it onto an A4 page;
 * saving and sharing each write a new file, and sharing then offers it through a `FileProvider`
 * URI.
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.utils.StoragePermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FundStudentSuccessFragment extends Fragment {

    /**
     * Log tag used by the PDF save and share error handlers.
     */
    private static final String TAG = "FundStudentSuccessFragment";
    
    // Argument keys for deposit funding data
    public static final String ARG_STUDENT_NAME = "studentName";
    public static final String ARG_TEMVO_ID = "temvoId";
    public static final String ARG_DEPOSIT_AMOUNT = "depositAmount";
    public static final String ARG_PREVIOUS_BALANCE = "previousBalance";
    public static final String ARG_NEW_WALLET_BALANCE = "newWalletBalance";
    public static final String ARG_DATE_TIME = "dateTime";
    public static final String ARG_TRANSACTION_ID = "transactionId";
    /**
     * Optional long argument; when absent, the -1 default makes `onViewCreated` derive the id from
     * `temvoId` instead.
     */
    public static final String ARG_STUDENT_ID = "studentId";
    
    // Data fields
    private String studentName;
    private String temvoId;
    private String depositAmount;
    private String previousBalance;
    private String newWalletBalance;
    private String dateTime;
    private String transactionId;
    /**
     * Taken from `ARG_STUDENT_ID`, else parsed from `temvoId`, else the current time in
     * milliseconds; stays 0 when no arguments were passed.
     */
    private long studentId;
    
    // UI references
    private View receiptView;
    /**
     * Passed to `StoragePermissionHelper.requestStoragePermission`; its grant callback resumes
     * whichever action was recorded.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Also passed to the helper; when the launched activity returns, the result code is ignored
     * and permission is queried again.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Written by the two check methods before any permission request, so the asynchronous launcher
     * callbacks know what to resume; any other value, including null, resumes nothing.
     */
    private String lastRequestedAction = null; // "print" or "share"

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_student_success, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both launchers are registered here because `registerForActivityResult` must be called
        // during fragment initialization, before the fragment is started.
        super.onCreate(savedInstanceState);
        
        // Register permission launcher
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    handleLastRequestedAction();
                } else {
                    Toast.makeText(requireContext(), 
                        "Storage permission is required to save receipts", 
                        Toast.LENGTH_LONG).show();
                }
            }
        );
        
        // Register settings launcher
        settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The permission state, not the returned result, decides whether the pending
                // action runs.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The root view, including the buttons, is what later gets drawn into the PDF.
        receiptView = view;

        // Read deposit funding data from arguments
        Bundle args = getArguments();
        // Without arguments the fields stay null, the text views keep their layout text, and
        // `studentId` stays 0.
        if (args != null) {
            // `Bundle.getString` with a default returns "-" both for a missing key and for an
            // explicit null value.
            transactionId = args.getString(ARG_TRANSACTION_ID, "-");
            studentName = args.getString(ARG_STUDENT_NAME, "-");
            temvoId = args.getString(ARG_TEMVO_ID, "-");
            depositAmount = args.getString(ARG_DEPOSIT_AMOUNT, "-");
            previousBalance = args.getString(ARG_PREVIOUS_BALANCE, "-");
            newWalletBalance = args.getString(ARG_NEW_WALLET_BALANCE, "-");
            dateTime = args.getString(ARG_DATE_TIME, "-");

            // Populate receipt view
            ((TextView) view.findViewById(R.id.tvTransactionId)).setText(transactionId);
            ((TextView) view.findViewById(R.id.tvStudentName)).setText(studentName);
            ((TextView) view.findViewById(R.id.tvTemvoId)).setText(temvoId);
            ((TextView) view.findViewById(R.id.tvDepositAmount)).setText(depositAmount);
            ((TextView) view.findViewById(R.id.tvPreviousBalance)).setText(previousBalance);
            ((TextView) view.findViewById(R.id.tvNewWalletBalance)).setText(newWalletBalance);
            ((TextView) view.findViewById(R.id.tvDateTime)).setText(dateTime);
            
            // Extract student ID from temvoId (format: "TemVo-{id}")
            studentId = args.getLong(ARG_STUDENT_ID, -1L);
            // For example, "TemVo-42" becomes 42, while the "-" default throws
            // NumberFormatException and falls back to the current time in milliseconds.
            if (studentId == -1L) {
                try {
                    String idStr = temvoId.replace("TemVo-", "");
                    studentId = Long.parseLong(idStr);
                } catch (NumberFormatException e) {
                    // If parsing fails, generate a numeric ID based on timestamp
                    studentId = System.currentTimeMillis();
                }
            }
        }

        Button btnBack = view.findViewById(R.id.btnBackToDashboard);
        ImageButton btnPrint = view.findViewById(R.id.btnPrintReceipt);
        ImageButton btnShare = view.findViewById(R.id.btnShareReceipt);
        // Resolved once here; the Back listener navigates to the dashboard destination directly.
        NavController nav = Navigation.findNavController(view);

        btnBack.setOnClickListener(v -> nav.navigate(R.id.dashboardFragment));
        
        btnPrint.setOnClickListener(v -> {
            checkPermissionAndGeneratePDF();
        });
        
        btnShare.setOnClickListener(v -> {
            checkPermissionAndSharePDF();
        });
    }

    private void checkPermissionAndGeneratePDF() {
        // Recorded first, so a permission grant that arrives later can still resume printing.
        lastRequestedAction = "print";
        
        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            generateAndSavePDF();
        } else {
            StoragePermissionHelper.requestStoragePermission(
                this, 
                permissionLauncher, 
                settingsLauncher
            );
        }
    }

    private void checkPermissionAndSharePDF() {
        // Recorded first, so a permission grant that arrives later can still resume sharing.
        lastRequestedAction = "share";
        
        if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
            sharePDF();
        } else {
            StoragePermissionHelper.requestStoragePermission(
                this, 
                permissionLauncher, 
                settingsLauncher
            );
        }
    }

    private void handleLastRequestedAction() {
        // Called from both launcher callbacks once permission is confirmed.
        if ("print".equals(lastRequestedAction)) {
            generateAndSavePDF();
        } else if ("share".equals(lastRequestedAction)) {
            sharePDF();
        }
    }

    /**
     * Any failure, from resolving the directory through writing the file, ends in a log entry and
     * a toast instead of propagating.
     */
    private void generateAndSavePDF() {
        try {
            // Get receipt directory
            File receiptDir = StoragePermissionHelper.getReceiptDirectory(requireContext());
            
            // Create filename with timestamp
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The millisecond timestamp makes each print a new file, e.g.
            // "Fund_Receipt_42_<millis>.pdf".
            String fileName = "Fund_Receipt_" + studentId + "_" + timestamp + ".pdf";
            
            // Generate PDF file
            File pdfFile = new File(receiptDir, fileName);
            generatePDFToFile(pdfFile);
            
            // Show success message with file location
            String locationMessage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? "Receipt saved successfully to temvo_vendor folder"
                : "Receipt saved successfully to app Documents folder";
            
            Toast.makeText(requireContext(), locationMessage, Toast.LENGTH_SHORT).show();
            
        } catch (Exception e) {
            Log.e(TAG, "Error generating PDF", e);
            Toast.makeText(requireContext(), 
                "Failed to save receipt: " + e.getMessage(), 
                Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Renders `receiptView` into a one-page PDF at `pdfFile`. Exceptions from writing reach the
     * caller only after the document has been closed.
     */
    private void generatePDFToFile(File pdfFile) throws IOException {
        // Create a new PDF document
        PdfDocument pdfDocument = new PdfDocument();
        
        // Force the view to update its dimensions
        receiptView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Measuring with UNSPECIFIED lets the view report its full content size, and it is then
        // laid out at the origin so `getWidth` and `getHeight` match that size.
        receiptView.layout(0, 0, receiptView.getMeasuredWidth(), receiptView.getMeasuredHeight());
        
        // Get the view dimensions with fallback
        int width = receiptView.getWidth();
        int height = receiptView.getHeight();
        
        // Fallback dimensions if view is still 0
        if (width <= 0 || height <= 0) {
            // Without this fallback a zero size would make `createBitmap` fail and the scale
            // factors divide by zero.
            width = 1080;
            height = 1920;
        }
        
        // Create bitmap from view
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        receiptView.draw(canvas);
        
        // Create PDF page info (A4 size in portrait)
        int pageWidth = 595;
        // 595x842 points is A4 at 72 points per inch.
        int pageHeight = 842;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        
        // Start a page
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        
        // Calculate scaling to fit the page while maintaining aspect ratio
        float scaleX = (float) pageWidth / width;
        float scaleY = (float) pageHeight / height;
        // The smaller factor fits the whole image on the page. For example, 1080x2400 gives scaleX
        // 0.551 and scaleY 0.351, so scale 0.351, a width of about 379, left of about 108 and top
        // of 0.
        float scale = Math.min(scaleX, scaleY);
        
        // Calculate position to center the content
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        float left = (pageWidth - scaledWidth) / 2;
        float top = (pageHeight - scaledHeight) / 2;
        
        // Draw the bitmap on the PDF page
        Canvas pageCanvas = page.getCanvas();
        // Translating before scaling keeps the centering offset in page points rather than in
        // scaled units.
        pageCanvas.translate(left, top);
        pageCanvas.scale(scale, scale);
        pageCanvas.drawBitmap(bitmap, 0, 0, null);
        
        // Finish the page
        pdfDocument.finishPage(page);
        
        // Write the document to file
        try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
            // The stream closes via try-with-resources and the document via finally, even when
            // `writeTo` throws.
            pdfDocument.writeTo(fos);
        } finally {
            // Close the document
            pdfDocument.close();
        }
    }

    /**
     * Writes a fresh PDF for every share rather than reusing a saved one.
     */
    private void sharePDF() {
        try {
            // Get receipt directory
            File receiptDir = StoragePermissionHelper.getReceiptDirectory(requireContext());
            
            // Create filename with timestamp
            String timestamp = String.valueOf(System.currentTimeMillis());
            String fileName = "Fund_Receipt_" + studentId + "_" + timestamp + ".pdf";
            
            // Generate PDF file
            File pdfFile = new File(receiptDir, fileName);
            generatePDFToFile(pdfFile);
            
            // Share the file
            Uri uri = FileProvider.getUriForFile(requireContext(),
                requireContext().getPackageName() + ".provider",
                pdfFile);
            
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the receiving app could not read the content URI.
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
