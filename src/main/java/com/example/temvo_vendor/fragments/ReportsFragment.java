/*
 * Shows the signed-in user's wallet transactions as a list that loads one page at a time from the
 * API through Retrofit, and opens a detail dialog when a row is tapped. Changing the search text
 * (after a 500 ms pause), applying the date filters, resetting, or clearing the search each calls
 * resetPagination() and then loadTransactions(), which sends page 0 with the current filters.
 * Scrolling to the end calls loadNextPage(), which moves currentPage forward before it loads.
 * isLoading, hasMorePages, currentPage and pageRequest are shared by every load path, and a reply
 * counts only if its request number is still the latest.
 */
package com.example.temvo_vendor.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.adapters.WalletTransactionAdapter;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.WalletTransactionResponse;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to WalletTransactionAdapter in setupRecyclerView(), so row taps come back through
 * onTransactionClick().
 */
public class ReportsFragment extends Fragment implements WalletTransactionAdapter.OnTransactionClickListener {

    // Views
    private LinearLayout filterSection;
    private LinearLayout btnToggleFilters;
    private ImageView ivFilterIcon;
    /**
     * Both fields hold text in MM-dd-yyyy, which the picker and the quick buttons write. The text
     * only reaches the request when applyFilters() copies it into currentFromDate and
     * currentToDate.
     */
    private EditText etFromDate, etToDate;
    private EditText etSearch;
    private RecyclerView rvTransactions;
    private ProgressBar progressBar;
    private TextView tvNoTransactions;

    // Data
    private WalletTransactionAdapter transactionAdapter;
    private PreferencesManager preferencesManager;

    // Calendar for date picker
    private Calendar fromCalendar = Calendar.getInstance();
    /**
     * Each calendar keeps the last date picked in its dialog, so the picker reopens on that date.
     * The quick buttons change only the text fields and not these calendars, and resetFilters()
     * replaces both calendars with today.
     */
    private Calendar toCalendar = Calendar.getInstance();

    // Filter state
    private int currentPage = 0;
    /**
     * Number of items asked for per request. currentPage counts from zero, so the first request is
     * page 0 with 10 items.
     */
    private final int pageSize = 10;
    /**
     * Set while a request is out and checked by both the scroll listener and loadTransactions().
     * It is cleared only by the reply to the latest request, by resetPagination(), or by the early
     * return when no user is stored.
     */
    private boolean isLoading = false;
    /** Numbers the page requests; a reply to any but the latest is dropped. */
    private int pageRequest = 0;
    /**
     * Becomes false when the server marks a page as the last one or returns an empty page, which
     * stops further scroll loads. resetPagination() sets it back to true.
     */
    private boolean hasMorePages = true;
    /**
     * Tracks whether the filter panel is open. toggleFilters() flips it, and applyFilters() reads
     * it to decide whether to close the panel.
     */
    private boolean isFilterVisible = false;
    /**
     * Empty strings mean no filter. currentSearchQuery follows every keystroke, while the two date
     * strings change only in applyFilters() and resetFilters(); getDateParam() turns an empty date
     * into null.
     */
    private String currentSearchQuery = "";
    private String currentFromDate = "";
    private String currentToDate = "";

    // Search delay handler
    private Handler searchHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each load reads the stored user and access token through this object.
        preferencesManager = new PreferencesManager(requireContext());
        // Bound to the main looper, so debounced loads run on the UI thread, where they touch
        // views and the shared paging fields.
        searchHandler = new Handler(Looper.getMainLooper());

        // Initialize views
        view.findViewById(R.id.ivBack).setOnClickListener(v -> requireActivity().onBackPressed());
        
        // Expandable filter section
        filterSection = view.findViewById(R.id.filterSection);
        btnToggleFilters = view.findViewById(R.id.btnToggleFilters);
        ivFilterIcon = view.findViewById(R.id.ivFilterIcon);
        // The press plays a 100 ms shrink first, and toggleFilters() runs only in its end action,
        // while the button grows back.
        btnToggleFilters.setOnClickListener(v -> {
            // Add subtle scale animation to button
            v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction(() -> {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                toggleFilters();
            }).start();
        });
        
        etFromDate = view.findViewById(R.id.etFromDate);
        etToDate = view.findViewById(R.id.etToDate);

        // Choosing a date only writes the text field; nothing loads until Apply is pressed. The
        // lambda reads fromCalendar when clicked, so it picks up the new calendar that
        // resetFilters() sets.
        etFromDate.setOnClickListener(v -> showDatePicker(fromCalendar, etFromDate));
        etToDate.setOnClickListener(v -> showDatePicker(toCalendar, etToDate));

        view.findViewById(R.id.tvReset).setOnClickListener(v -> resetFilters());

        // Quick date buttons
        Button btnToday = view.findViewById(R.id.btnToday);
        Button btnThisWeek = view.findViewById(R.id.btnThisWeek);
        Button btnThisMonth = view.findViewById(R.id.btnThisMonth);

        // The quick ranges fill both text fields only. Like the picker, they take effect only when
        // Apply is pressed.
        btnToday.setOnClickListener(v -> setToday());
        btnThisWeek.setOnClickListener(v -> setThisWeek());
        btnThisMonth.setOnClickListener(v -> setThisMonth());

        // Search functionality
        etSearch = view.findViewById(R.id.etSearch);
        ImageView ivClearSearch = view.findViewById(R.id.ivClearSearch);
        
        // Clear search functionality
        ivClearSearch.setOnClickListener(v -> {
            // setText("") also fires the text watcher below, which posts a second reload 500 ms
            // later. If the immediate load is still in flight then, its reply is dropped and the
            // page asked for again.
            etSearch.setText("");
            currentSearchQuery = "";
            resetPagination();
            loadTransactions();
        });

        // Search action listener (magnifying glass in keyboard)
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search key only hides the keyboard and consumes the event. The search
            // itself comes from the debounced text watcher.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) 
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The query is stored at once, but it is sent only by the delayed load below or by
                // another load that starts first.
                currentSearchQuery = s.toString();
                
                // Show/hide clear button
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
                
                // Delay search to avoid too many API calls
                if (searchHandler != null) {
                    // Dropping the pending load means only the last edit within 500 ms sends a
                    // request. For example, typing "abc" quickly gives one load, 500 ms after the
                    // "c".
                    searchHandler.removeCallbacksAndMessages(null);
                }
                searchHandler.postDelayed(() -> {
                    resetPagination();
                    loadTransactions();
                }, 500);
            }
        });

        view.findViewById(R.id.btnApplyFilters).setOnClickListener(v -> applyFilters());

        // Initialize RecyclerView
        rvTransactions = view.findViewById(R.id.rvTransactions);
        progressBar = view.findViewById(R.id.progressBar);
        tvNoTransactions = view.findViewById(R.id.tvNoTransactions);

        setupRecyclerView();

        // Setup scroll listener for pagination
        rvTransactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This cast holds because setupRecyclerView() always installs a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last loaded row is on screen. For example, with 10 items, the
                    // first visible at position 4 and 6 children, 4 + 6 >= 10 loads the next page.
                    // The >= 0 check skips the -1 that an empty list reports.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && !isLoading && hasMorePages) {
                        loadNextPage();
                    }
                }
            }
        });

        // Load initial data
        loadTransactions();
    }

    /**
     * On hide, the panel is set to GONE only when slide-up ends, so the animation stays visible.
     * On show, it is made VISIBLE first so slide-down has something to draw. The flag flips at the
     * end of both paths, and the icon turns 180 degrees while the panel is open.
     */
    private void toggleFilters() {
        if (isFilterVisible) {
            // Hide filters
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
            // Show filters
            filterSection.setVisibility(View.VISIBLE);
            Animation slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down);
            filterSection.startAnimation(slideDown);
            ivFilterIcon.animate().rotation(180f).setDuration(200).start();
        }
        isFilterVisible = !isFilterVisible;
    }

    /**
     * Writes the chosen date into the Calendar passed in, which is one of the two fields, and then
     * into its text field. Calendar months and DatePickerDialog months both count from 0, so they
     * pass through unchanged.
     */
    private void showDatePicker(Calendar calendar, EditText editText) {
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            updateDateEditText(editText, calendar);
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                requireContext(),
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

    /**
     * Writes MM-dd-yyyy, which is the pattern getDateParam() expects to parse; changing one
     * without the other makes the date filter silently send null.
     */
    private void updateDateEditText(EditText editText, Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        editText.setText(sdf.format(calendar.getTime()));
    }

    /**
     * etSearch.setText("") also fires the text watcher, which posts a second reset and load 500 ms
     * later. Clearing the date fields loads nothing by itself; the loadTransactions() call here
     * sends the unfiltered page 0.
     */
    private void resetFilters() {
        etFromDate.setText("");
        etToDate.setText("");
        etSearch.setText("");
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        currentSearchQuery = "";
        currentFromDate = "";
        currentToDate = "";

        resetPagination();
        loadTransactions();
    }

    private void setToday() {
        Calendar today = Calendar.getInstance();
        updateDateEditText(etFromDate, today);
        updateDateEditText(etToDate, today);
    }

    /**
     * Setting DAY_OF_WEEK to the locale's first weekday moves back within the current week. With a
     * Sunday-first locale and today a Wednesday, the from date becomes that week's Sunday and the
     * to date stays today.
     */
    private void setThisWeek() {
        Calendar today = Calendar.getInstance();
        Calendar weekStart = (Calendar) today.clone();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());

        updateDateEditText(etFromDate, weekStart);
        updateDateEditText(etToDate, today);
    }

    /**
     * Runs from day 1 of the current month to today.
     */
    private void setThisMonth() {
        Calendar today = Calendar.getInstance();
        Calendar monthStart = (Calendar) today.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);

        updateDateEditText(etFromDate, monthStart);
        updateDateEditText(etToDate, today);
    }

    /**
     * Must run before any resetPagination() or load, because both use transactionAdapter.
     * onViewCreated() calls it before the first load.
     */
    private void setupRecyclerView() {
        transactionAdapter = new WalletTransactionAdapter(this); // Pass the fragment as listener
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rvTransactions.setLayoutManager(layoutManager);
        rvTransactions.setAdapter(transactionAdapter);
        
        // Debug: Check if RecyclerView is properly configured
        System.out.println("RecyclerView adapter set: " + (rvTransactions.getAdapter() != null));
        System.out.println("RecyclerView layout manager set: " + (rvTransactions.getLayoutManager() != null));
        System.out.println("ReportsFragment implements interface: " + (this instanceof WalletTransactionAdapter.OnTransactionClickListener));
        System.out.println("Transaction adapter listener: " + (transactionAdapter != null));
        
        // Performance optimizations
        rvTransactions.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views ready for reuse instead of rebinding them.
        rvTransactions.setItemViewCacheSize(20); // Increase cache size
        rvTransactions.setDrawingCacheEnabled(true);
        rvTransactions.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Add item decoration for better spacing
        rvTransactions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Offsets are in pixels. Only the first row gets a top gap, so rows sit 8 apart
                // rather than 16. A position of -1 for a detached view gets only the bottom gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = 8;
                }
                outRect.bottom = 8;
                outRect.left = 0;
                outRect.right = 0;
            }
        });
    }

    /**
     * Sends currentPage with the current query and dates. On success it appends the page, and on
     * page 0 it first clears the list. Retrofit on Android delivers these callbacks on the main
     * thread, where the paging fields and views are also changed.
     */
    private void loadTransactions() {
        // A request started while another is in flight is dropped, not queued. resetPagination()
        // lets a new query or filter through.
        if (isLoading) return;

        isLoading = true;
        showLoading(true);

        // With no stored user, no request is sent, and the list stays as resetPagination() left
        // it.
        if (preferencesManager.getUserData() == null) {
            showLoading(false);
            isLoading = false;
            return;
        }

        long userId = preferencesManager.getUserData().getId();
        String accessToken = preferencesManager.getAccessToken();
        String authHeader = accessToken != null ? "Bearer " + accessToken : null;

        // Convert dates to ISO format (YYYY-MM-DD)
        String startDateParam = getDateParam(currentFromDate, true);  // true = from_date, add 00:00:00
        // A filled field turns into an ISO day bound, such as yyyy-MM-ddT00:00:00 for the start
        // and yyyy-MM-ddT23:59:59 for the end. An empty or unreadable field gives null.
        String endDateParam = getDateParam(currentToDate, false);     // false = to_date, add 23:59:59

        // The request number is raised just before sending and captured by both callbacks. Any
        // later load makes this request's reply stale.
        int request = ++pageRequest;
        ApiClient.getInstance(requireContext())
                .getApiService()
                .getWalletTransactions(
                        userId,
                        currentPage,
                        pageSize,
                        startDateParam,
                        endDateParam,
                        currentSearchQuery,
                        null, // type filter
                        authHeader
                )
                .enqueue(new Callback<WalletTransactionResponse>() {
                    @Override
                    public void onResponse(Call<WalletTransactionResponse> call, Response<WalletTransactionResponse> response) {
                        // A page of an earlier query or filter, replaced by resetPagination()
                        if (request != pageRequest) return;
                        // Only the latest request's reply clears isLoading, so a stale reply
                        // cannot reopen paging while the newer request is still out.
                        isLoading = false;
                        showLoading(false);

                        if (response.isSuccessful() && response.body() != null) {
                            WalletTransactionResponse walletResponse = response.body();
                            List<WalletTransactionResponse.WalletTransaction> transactions =
                                    walletResponse.getData().getContent();

                            // Page 0 clears the rows again here, in case anything was added since
                            // resetPagination() cleared them.
                            if (currentPage == 0) {
                                // First page, clear existing data
                                transactionAdapter.clearTransactions();
                            }

                            if (transactions != null && !transactions.isEmpty()) {
                                transactionAdapter.addTransactions(transactions);
                                tvNoTransactions.setVisibility(View.GONE);
                                rvTransactions.setVisibility(View.VISIBLE);

                                // Check if there are more pages
                                hasMorePages = !walletResponse.getData().isLast();
                            } else {
                                // No transactions found
                                if (currentPage == 0) {
                                    tvNoTransactions.setVisibility(View.VISIBLE);
                                    rvTransactions.setVisibility(View.GONE);
                                }
                                // An empty page ends paging. On page 0 it also swaps the list for
                                // the empty message.
                                hasMorePages = false;
                            }
                        } else {
                            // API call failed
                            if (currentPage == 0) {
                                tvNoTransactions.setVisibility(View.VISIBLE);
                                rvTransactions.setVisibility(View.GONE);
                            } else {
                                // The next scroll asks for the failed page again
                                currentPage--;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WalletTransactionResponse> call, Throwable t) {
                        // Handles transport failures the same way as an unsuccessful response: a
                        // stale reply is ignored, page 0 shows the empty message, and a later page
                        // is stepped back for retry.
                        if (request != pageRequest) return;
                        isLoading = false;
                        showLoading(false);

                        if (currentPage == 0) {
                            tvNoTransactions.setVisibility(View.VISIBLE);
                            rvTransactions.setVisibility(View.GONE);
                        } else {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * currentPage moves forward before the load. A failed reply steps it back, so the same page is
     * asked for again.
     */
    private void loadNextPage() {
        if (!isLoading && hasMorePages) {
            currentPage++;
            loadTransactions();
        }
    }

    /**
     * The only place the date text fields reach the request. The search query is already current
     * from the watcher, and the panel closes after the reload starts.
     */
    private void applyFilters() {
        // Get the selected dates and keep them in MM-dd-yyyy format for display/filtering
        currentFromDate = etFromDate.getText().toString();
        currentToDate = etToDate.getText().toString();

        resetPagination();
        loadTransactions();
        
        // Hide filter section after applying
        if (isFilterVisible) {
            toggleFilters();
        }
    }

    /**
     * Clearing the adapter here empties the list at once, before the new first page arrives.
     */
    private void resetPagination() {
        // A page still in flight belongs to the old query or filters: the new first page is sent
        // and the old page's reply dropped
        isLoading = false;
        currentPage = 0;
        hasMorePages = true;
        transactionAdapter.clearTransactions();
    }

    private void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTransactionClick(WalletTransactionResponse.WalletTransaction transaction) {
        // Debug: Check if this method is being called
        System.out.println("Transaction clicked: " + transaction.getTransactionReference());
        System.out.println("Transaction amount: " + transaction.getAmount());
        System.out.println("Transaction type: " + transaction.getType());
        
        // Show modal with full transaction details
        showTransactionDetailModal(transaction);
    }

    /**
     * Builds a new dialog on each tap. Name fields go through safeText() to show "N/A" when blank,
     * while the other text fields get their values as they are. The width is set to match the
     * parent, with a transparent window background so the layout's own background shows.
     */
    private void showTransactionDetailModal(WalletTransactionResponse.WalletTransaction transaction) {
        // Debug: Check if this method is being called
        System.out.println("Showing modal for transaction: " + transaction.getTransactionReference());
        // Create modal dialog
        Dialog modalDialog = new Dialog(requireContext());
        modalDialog.setContentView(R.layout.dialog_transaction_detail);
        
        // Set dialog window properties
        modalDialog.getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        
        // Set background transparency
        modalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        // Initialize views
        TextView tvModalAmount = modalDialog.findViewById(R.id.tvModalAmount);
        TextView tvModalStatus = modalDialog.findViewById(R.id.tvModalStatus);
        TextView tvModalType = modalDialog.findViewById(R.id.tvModalType);
        TextView tvModalDescription = modalDialog.findViewById(R.id.tvModalDescription);
        TextView tvModalProvider = modalDialog.findViewById(R.id.tvModalProvider);
        TextView tvModalChannel = modalDialog.findViewById(R.id.tvModalChannel);
        TextView tvModalNarration = modalDialog.findViewById(R.id.tvModalNarration);
        TextView tvModalUserFullName = modalDialog.findViewById(R.id.tvModalUserFullName);
        TextView tvModalSenderFullName = modalDialog.findViewById(R.id.tvModalSenderFullName);
        TextView tvModalRecipientFullName = modalDialog.findViewById(R.id.tvModalRecipientFullName);
        TextView tvModalTransactionRef = modalDialog.findViewById(R.id.tvModalTransactionRef);
        TextView tvModalExternalRef = modalDialog.findViewById(R.id.tvModalExternalRef);
        TextView tvModalCreatedDate = modalDialog.findViewById(R.id.tvModalCreatedDate);
        TextView tvModalSchoolId = modalDialog.findViewById(R.id.tvModalSchoolId);
        ImageView ivClose = modalDialog.findViewById(R.id.ivClose);
        
        // Populate with transaction data
        tvModalAmount.setText(MoneyFormatter.formatGHS(transaction.getAmount()));
        tvModalStatus.setText(transaction.getStatus());
        tvModalType.setText(transaction.getType());
        tvModalDescription.setText(transaction.getTransDescription());
        tvModalProvider.setText(transaction.getProvider());
        tvModalChannel.setText(transaction.getChannel());
        tvModalNarration.setText(transaction.getNarration());
        tvModalUserFullName.setText(safeText(transaction.getUserFullName()));
        tvModalSenderFullName.setText(safeText(transaction.getSenderFullName()));
        tvModalRecipientFullName.setText(safeText(transaction.getRecipientFullName()));
        tvModalTransactionRef.setText(transaction.getTransactionReference());
        tvModalExternalRef.setText(transaction.getExternalReference());
        
        // Format and display created date
        String formattedDate = formatDate(transaction.getCreatedAt());
        tvModalCreatedDate.setText(formattedDate);
        // String.valueOf turns the school id into text, so setText receives a string.
        tvModalSchoolId.setText(String.valueOf(transaction.getSchoolId()));
        
        // Close button functionality
        ivClose.setOnClickListener(v -> modalDialog.dismiss());
        
        // Show the modal
        modalDialog.show();
    }
    
    /**
     * Null or whitespace-only input gives "N/A"; any other value is returned unchanged and
     * untrimmed.
     */
    private String safeText(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "N/A";
        }
        return value;
    }
    
    /**
     * Tries each pattern in turn and shows the first match as "MMM dd, yyyy 'at' HH:mm". Blank
     * input gives "N/A", and text no pattern fits is returned as is. The order matters: parse()
     * accepts a matching prefix, so "yyyy-MM-dd" would also accept full timestamps and drop their
     * time if it were tried first. Times ending in 'Z' are read as UTC, the others in the device
     * time zone.
     */
    private String formatDate(String dateString) {
        if (dateString == null || dateString.trim().isEmpty()) {
            return "N/A";
        }
        
        try {
            // Try different date formats
            String[] possibleFormats = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"
            };
            
            for (String format : possibleFormats) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                    // The 'Z' is quoted as literal text, so the parser does not read a zone from
                    // it, which is why UTC is set here by hand.
                    if (format.endsWith("'Z'")) sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = sdf.parse(dateString);
                    
                    // Format to a more readable format
                    SimpleDateFormat readableFormat = new SimpleDateFormat("MMM dd, yyyy 'at' HH:mm", Locale.getDefault());
                    return readableFormat.format(date);
                } catch (ParseException ignored) {
                    // Try next format
                }
            }
            
            // If no format works, return the original string
            return dateString;
        } catch (Exception e) {
            // Any other exception during parsing also falls back to showing the raw text.
            return dateString;
        }
    }

    /**
     * Turns MM-dd-yyyy text into yyyy-MM-dd with a start-of-day or end-of-day time. Null, blank or
     * unparseable text gives null, meaning no bound is sent. SimpleDateFormat is lenient by
     * default, so an out-of-range month such as 13 rolls into the next year instead of failing.
     */
    private String getDateParam(String date, boolean isFromDate) {
        if (date != null && !date.trim().isEmpty()) {
            try {
                // Parse the date from MM-dd-yyyy format
                SimpleDateFormat inputFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
                Date parsedDate = inputFormat.parse(date);

                // Convert to ISO format (YYYY-MM-DD)
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String isoDate = outputFormat.format(parsedDate);

                // Add time components based on whether it's from_date or to_date
                if (isFromDate) {
                    // Neither time suffix carries a zone, so the server decides how to read it.
                    return isoDate + "T00:00:00"; // Start of day
                } else {
                    return isoDate + "T23:59:59"; // End of day
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending debounced load so it cannot run after the views are gone.
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
    }
}
