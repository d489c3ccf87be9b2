/*
 * Shows the vendor's commission history as a paged list with a running total, date filters and a
 * PDF export. onViewCreated wires the views and loads page 0. The scroll listener then increments
 * currentPage and calls loadTransactions, which requests one page of type COMMISSION for the
 * applied dates and appends the rows to both the adapter and listed. applyFilters and resetFilters
 * copy or clear the applied dates, then resetPagination empties both lists before reloading from
 * page 0. isLoading keeps a single request in flight, and the total and the export read only
 * listed, so they cover just the pages loaded so far.
 */
package com.example.temvo_vendor.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.adapters.WalletTransactionAdapter;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WalletTransactionResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.StoragePermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The vendor's commission transactions: the paginated wallet transactions with type COMMISSION,
 * filtered by date as on the reports screen, with their total and an export to a one-page PDF.
 */
public class VendorCommissionsFragment extends Fragment implements WalletTransactionAdapter.OnTransactionClickListener {

    /**
     * Sent as the type filter to getWalletTransactions; the argument just before it is passed as
     * null.
     */
    private static final String TYPE_COMMISSION = "COMMISSION";

    // Views
    private LinearLayout filterSection;
    private ImageView ivFilterIcon;
    private EditText etFromDate, etToDate;
    private RecyclerView rvTransactions;
    private ProgressBar progressBar;
    private TextView tvNoTransactions, tvTotalAmount;

    // Data
    private WalletTransactionAdapter transactionAdapter;
    /**
     * Created in onViewCreated, before the first loadTransactions call reads the user and token
     * from it.
     */
    private PreferencesManager preferencesManager;
    /** The rows listed so far, for the total and the export. */
    private final List<WalletTransactionResponse.WalletTransaction> listed = new ArrayList<>();

    /**
     * A grant runs the export straight away; a denial only shows a toast.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * These hold the date last picked in each dialog. The quick ranges do not update them, so a
     * picker reopens at its last picked date, and resetFilters sets both back to today.
     */
    private Calendar fromCalendar = Calendar.getInstance();
    private Calendar toCalendar = Calendar.getInstance();

    // Filter state, as in ReportsFragment: the applied dates change only in applyFilters()
    private int currentPage = 0;
    private final int pageSize = 10;
    /**
     * Set before a request is enqueued and cleared first in both callbacks, even when the view is
     * gone, so later loads are not blocked.
     */
    private boolean isLoading = false;
    /**
     * Becomes false when a response reports isLast, or when a page comes back empty or fails;
     * resetPagination sets it back to true.
     */
    private boolean hasMorePages = true;
    private boolean isFilterVisible = false;
    /**
     * Applied dates as MM-dd-yyyy text; an empty string means no bound on that side and becomes
     * null in getDateParam.
     */
    private String currentFromDate = "";
    private String currentToDate = "";

    public VendorCommissionsFragment() {
        super(R.layout.fragment_vendor_commissions);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launchers must be registered before the fragment reaches STARTED.
        super.onCreate(savedInstanceState);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                exportCommissions();
            } else {
                Toast.makeText(requireContext(), "Storage permission is required to export commissions", Toast.LENGTH_LONG).show();
            }
        });
        // The settings screen returns no grant result, so the permission is checked again on
        // return; if it is still missing, nothing happens.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
                exportCommissions();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferencesManager = new PreferencesManager(requireContext());

        view.findViewById(R.id.ivBack).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        filterSection = view.findViewById(R.id.filterSection);
        ivFilterIcon = view.findViewById(R.id.ivFilterIcon);
        view.findViewById(R.id.btnToggleFilters).setOnClickListener(v -> toggleFilters());

        etFromDate = view.findViewById(R.id.etFromDate);
        etToDate = view.findViewById(R.id.etToDate);
        etFromDate.setOnClickListener(v -> showDatePicker(fromCalendar, etFromDate));
        etToDate.setOnClickListener(v -> showDatePicker(toCalendar, etToDate));

        // With today as the start, both fields show today's date.
        view.findViewById(R.id.btnToday).setOnClickListener(v -> setRange(Calendar.getInstance()));
        view.findViewById(R.id.btnThisWeek).setOnClickListener(v -> {
            Calendar weekStart = Calendar.getInstance();
            // Setting DAY_OF_WEEK moves within the current week; for example, with Sunday as the
            // first day, a Wednesday moves back three days to that Sunday.
            weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
            setRange(weekStart);
        });
        view.findViewById(R.id.btnThisMonth).setOnClickListener(v -> {
            Calendar monthStart = Calendar.getInstance();
            // Day 1 of the current month, so the range covers the month so far.
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            setRange(monthStart);
        });

        view.findViewById(R.id.tvReset).setOnClickListener(v -> resetFilters());
        view.findViewById(R.id.btnApplyFilters).setOnClickListener(v -> applyFilters());
        // Exports directly when storage access is already held; otherwise the helper asks for it,
        // and the launchers registered in onCreate finish the export.
        view.findViewById(R.id.btnExport).setOnClickListener(v -> {
            if (StoragePermissionHelper.hasStoragePermission(requireContext())) {
                exportCommissions();
            } else {
                StoragePermissionHelper.requestStoragePermission(this, permissionLauncher, settingsLauncher);
            }
        });

        rvTransactions = view.findViewById(R.id.rvTransactions);
        progressBar = view.findViewById(R.id.progressBar);
        tvNoTransactions = view.findViewById(R.id.tvNoTransactions);
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount);

        transactionAdapter = new WalletTransactionAdapter(this);
        rvTransactions.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvTransactions.setAdapter(transactionAdapter);
        // Loads the next page once the last loaded row is on screen.
        rvTransactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    // For example, with 10 rows loaded, the first visible row at 3 and 7 children
                    // on screen, 7 + 3 >= 10, so page 1 loads. first >= 0 skips the check when no
                    // row is laid out, because findFirstVisibleItemPosition then returns -1.
                    if (layoutManager.getChildCount() + first >= layoutManager.getItemCount()
                            && first >= 0 && !isLoading && hasMorePages) {
                        // The page number is advanced before the load, and isLoading stops
                        // repeated scroll events from requesting it again while the request runs.
                        currentPage++;
                        loadTransactions();
                    }
                }
            }
        });

        // listed is still empty here, so the total shows zero until the first response arrives.
        updateTotal();
        loadTransactions();
    }

    private void toggleFilters() {
        // When collapsing, GONE is set only when the slide-up ends so the animation stays visible;
        // when expanding, the section is made VISIBLE first so the slide-down has something to
        // draw.
        if (isFilterVisible) {
            Animation slideUp = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    filterSection.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            filterSection.startAnimation(slideUp);
            ivFilterIcon.animate().rotation(0f).setDuration(200).start();
        } else {
            filterSection.setVisibility(View.VISIBLE);
            filterSection.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down));
            ivFilterIcon.animate().rotation(180f).setDuration(200).start();
        }
        // Flipped at once, even while the slide-up is still running.
        isFilterVisible = !isFilterVisible;
    }

    private void showDatePicker(Calendar calendar, EditText editText) {
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // DatePickerDialog's month is zero-based like Calendar's, so it is passed through
            // unchanged; the time-of-day fields keep their values.
            calendar.set(year, month, day);
            updateDateEditText(editText, calendar);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDateEditText(EditText editText, Calendar calendar) {
        // This must stay the same pattern that getDateParam parses, or applied dates would turn
        // into null bounds.
        editText.setText(new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(calendar.getTime()));
    }

    /** Quick ranges run from the given day to today. They fill the fields only; Apply filters. */
    private void setRange(Calendar start) {
        updateDateEditText(etFromDate, start);
        updateDateEditText(etToDate, Calendar.getInstance());
    }

    private void applyFilters() {
        // Only the field text is applied here, so picking dates without pressing Apply leaves the
        // loaded rows unchanged.
        currentFromDate = etFromDate.getText().toString();
        currentToDate = etToDate.getText().toString();
        resetPagination();
        loadTransactions();
        // The filter panel is collapsed after applying only if it is open.
        if (isFilterVisible) {
            toggleFilters();
        }
    }

    private void resetFilters() {
        etFromDate.setText("");
        etToDate.setText("");
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        currentFromDate = "";
        currentToDate = "";
        resetPagination();
        loadTransactions();
    }

    private void resetPagination() {
        currentPage = 0;
        hasMorePages = true;
        // The adapter and listed are cleared together so the total matches the rows shown; the
        // total reads zero until the reload answers.
        transactionAdapter.clearTransactions();
        listed.clear();
        updateTotal();
    }

    private void loadTransactions() {
        // A call made while a request is in flight returns without loading anything.
        if (isLoading) return;
        // With no stored user there is no id to query, so nothing loads.
        if (preferencesManager.getUserData() == null) return;

        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);

        long userId = preferencesManager.getUserData().getId();
        String accessToken = preferencesManager.getAccessToken();
        // When no token is stored, a null header is passed.
        String authHeader = accessToken != null ? "Bearer " + accessToken : null;

        ApiClient.getInstance(requireContext())
                .getApiService()
                .getWalletTransactions(userId, currentPage, pageSize,
                        getDateParam(currentFromDate, true), getDateParam(currentToDate, false),
                        null, TYPE_COMMISSION, authHeader)
                .enqueue(new Callback<WalletTransactionResponse>() {
                    @Override
                    public void onResponse(Call<WalletTransactionResponse> call, Response<WalletTransactionResponse> response) {
                        // Cleared before the attachment check, so the flag cannot stay set after
                        // the fragment leaves the screen.
                        isLoading = false;
                        // Once the view is gone, the view fields are left untouched.
                        if (!isAdded() || getView() == null) return;
                        progressBar.setVisibility(View.GONE);

                        List<WalletTransactionResponse.WalletTransaction> transactions = null;
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            transactions = response.body().getData().getContent();
                            hasMorePages = !response.body().getData().isLast();
                        }
                        // A page 0 response replaces whatever rows are shown instead of appending
                        // to them.
                        if (currentPage == 0) {
                            transactionAdapter.clearTransactions();
                            listed.clear();
                        }
                        if (transactions != null && !transactions.isEmpty()) {
                            transactionAdapter.addTransactions(transactions);
                            listed.addAll(transactions);
                        } else {
                            // An empty page or a failed call ends paging.
                            hasMorePages = false;
                        }
                        showList();
                    }

                    @Override
                    public void onFailure(Call<WalletTransactionResponse> call, Throwable t) {
                        // A failure keeps the current rows, page number and hasMorePages, and only
                        // refreshes the empty state and the total.
                        isLoading = false;
                        if (!isAdded() || getView() == null) return;
                        progressBar.setVisibility(View.GONE);
                        showList();
                    }
                });
    }

    private void showList() {
        // With no listed rows, the message is shown and the list is hidden; otherwise the reverse.
        boolean empty = listed.isEmpty();
        tvNoTransactions.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvTransactions.setVisibility(empty ? View.GONE : View.VISIBLE);
        updateTotal();
    }

    private void updateTotal() {
        tvTotalAmount.setText(MoneyFormatter.formatGHC(totalAmount()));
    }

    private double totalAmount() {
        // Sums amounts as doubles; for example, rows of 12.50 and 7.25 give 19.75.
        double total = 0;
        for (WalletTransactionResponse.WalletTransaction t : listed) {
            total += t.getAmount();
        }
        return total;
    }

    /** MM-dd-yyyy to yyyy-MM-ddT00:00:00 (from) or T23:59:59 (to); blank or unparsable gives null. */
    private String getDateParam(String date, boolean isFromDate) {
        if (date == null || date.trim().isEmpty()) return null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing, while text that does not match the pattern throws and gives
            // null.
            Date parsed = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).parse(date);
            String iso = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(parsed);
            return iso + (isFromDate ? "T00:00:00" : "T23:59:59");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the listed commissions to an A4 page: title, range, one line per row (date,
     * reference, amount) and the total. Rows that do not fit on the page are left out.
     */
    private void exportCommissions() {
        try {
            // The millisecond timestamp in the name keeps each export from overwriting an earlier
            // one.
            File pdfFile = new File(StoragePermissionHelper.getReceiptDirectory(requireContext()),
                    "Commissions_" + System.currentTimeMillis() + ".pdf");

            PdfDocument pdfDocument = new PdfDocument();
            // 595 by 842 points is a single A4 page numbered 1; nothing here starts a second page.
            PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setTextSize(12f);

            int y = 50;
            paint.setTextSize(18f);
            canvas.drawText("Vendor Commissions", 40, y, paint);
            paint.setTextSize(12f);
            y += 24;
            String range = currentFromDate.isEmpty() && currentToDate.isEmpty()
                    ? "All dates"
                    : "From " + (currentFromDate.isEmpty() ? "-" : currentFromDate)
                        + " to " + (currentToDate.isEmpty() ? "-" : currentToDate);
            canvas.drawText(range, 40, y, paint);
            y += 30;

            for (WalletTransactionResponse.WalletTransaction t : listed) {
                // Rows sit 18 apart from 104, so the last one drawn is at 770, which allows 38
                // rows; the 39th would fall at 788 and ends the loop.
                if (y > 780) break;
                // The T between date and time in createdAt becomes a space; a row without a date
                // gets an empty column.
                String date = t.getCreatedAt() != null ? t.getCreatedAt().replace('T', ' ') : "";
                canvas.drawText(date, 40, y, paint);
                // The columns start at x = 40, 200 and 450 for date, reference and amount.
                canvas.drawText(t.getTransactionReference() != null ? t.getTransactionReference() : "", 200, y, paint);
                canvas.drawText(MoneyFormatter.formatGHC(t.getAmount()), 450, y, paint);
                y += 18;
            }
            y += 12;
            // The total is computed over every listed row, including rows cut off the page.
            canvas.drawText("Total: " + MoneyFormatter.formatGHC(totalAmount()), 40, y, paint);

            pdfDocument.finishPage(page);
            // try-with-resources closes the stream, and the finally block closes the document even
            // if writing throws.
            try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                pdfDocument.writeTo(fos);
            } finally {
                pdfDocument.close();
            }

            Toast.makeText(requireContext(), "Commissions exported to " + pdfFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure, including creating the file or directory, ends here with the exception
            // message shown in the toast.
            Toast.makeText(requireContext(), "Failed to export commissions: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTransactionClick(WalletTransactionResponse.WalletTransaction transaction) {
        // A click only shows the reference and the formatted amount; no screen is opened.
        Toast.makeText(requireContext(),
                transaction.getTransactionReference() + " - " + MoneyFormatter.formatGHC(transaction.getAmount()),
                Toast.LENGTH_SHORT).show();
    }
}
