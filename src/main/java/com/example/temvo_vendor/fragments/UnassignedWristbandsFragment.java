/*
 * Shows the unassigned wristbands fetched from the API, page by page, in a searchable list, and
 * opens a details dialog when a row is tapped. Each request runs on a new background thread. Every
 * outcome is posted back through UiThread.runIfAttached, and that is where the shared lists and
 * paging fields are changed. allWristbands collects every loaded page, and filterWristbands
 * rebuilds filteredWristbands from it. That filtered list is the same object the adapter reads, so
 * it is always refilled in place. The isLoading flag is set before a request starts and cleared
 * inside each posted callback, which keeps requests from overlapping.
 */
package com.example.temvo_vendor.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.models.UnassignedWristbandsResponse;
import com.example.temvo_vendor.network.models.Wristband;
import com.example.temvo_vendor.utils.PreferencesManager;
import com.example.temvo_vendor.utils.UiThread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

public class UnassignedWristbandsFragment extends Fragment {
    private static final String TAG = "UnassignedWristbandsFragment";
    /**
     * Sent as the size of each requested page. It is also the fewest list items the scroll
     * listener needs before it will fetch another page.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText etSearch;
    private LinearLayout tvNoResults;
    private TextView tvTotalCount;

    private WristbandAdapter adapter;
    /**
     * Holds every wristband loaded since the last refresh, in page order. The filter reads it as
     * its source.
     */
    private List<Wristband> allWristbands = new ArrayList<>();
    /**
     * The adapter holds this exact list object, so it must be cleared and refilled rather than
     * reassigned, or the RecyclerView would keep showing the old list.
     */
    private List<Wristband> filteredWristbands = new ArrayList<>();

    private ApiClient apiClient;
    private PreferencesManager preferencesManager;

    // Pagination variables
    private int currentPage = 0;
    /**
     * Set on the main thread before a request starts and cleared in that request's posted
     * callback. While it is true, both scroll loading and swipe refresh return without doing
     * anything.
     */
    private boolean isLoading = false;
    /**
     * Becomes false after an array response, or after the page that the server marks as last. From
     * then on the scroll listener stops asking for more pages.
     */
    private boolean hasMoreData = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unassigned_wristbands, container, false);

        apiClient = ApiClient.getInstance(requireContext());
        preferencesManager = new PreferencesManager(requireContext());

        // The views must be looked up before the setup methods use them. The adapter must also
        // exist before the first load, because the load callback calls filterWristbands, which
        // notifies the adapter.
        initializeViews(view);
        setupRecyclerView();
        setupSearch();
        setupSwipeRefresh();

        // Setup back button
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_unassignedWristbands_to_dashboard));

        // The first load is treated as a refresh, so the callback clears allWristbands before it
        // adds page 0.
        loadWristbands(true);

        return view;
    }

    private void initializeViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        etSearch = view.findViewById(R.id.etSearch);
        tvNoResults = view.findViewById(R.id.tvNoResults);
        tvTotalCount = view.findViewById(R.id.tvTotalCount);
    }

    private void setupRecyclerView() {
        // The adapter receives filteredWristbands by reference, and taps are passed on to
        // showWristbandDetails.
        adapter = new WristbandAdapter(filteredWristbands, this::showWristbandDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // Add scroll listener for pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This cast depends on the LinearLayoutManager that was set two lines earlier.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Loads the next page when the last item comes into view. For example, with 20
                // items, 8 visible and the first visible at position 12, 8 + 12 = 20 >= 20
                // triggers a load. The position is -1 (NO_POSITION) when nothing is laid out. The
                // item count is the filtered size, so a search that leaves fewer than 20 matches
                // stops scroll loading.
                if (!isLoading && hasMoreData && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                    loadWristbands(false);
                }
            }
        });
    }

    private void setupSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation needed
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs again after every edit and is applied to the items already
                // loaded. No new request is made.
                filterWristbands(s.toString());
            }
        });
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A page still loading would be added to the emptied list, so the pull waits for it
            if (isLoading) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Paging restarts at page 0. Clearing the list here means it is empty even if the
            // request fails, and the refresh callback clears it again before adding new items.
            currentPage = 0;
            hasMoreData = true;
            allWristbands.clear();
            loadWristbands(true);
        });
    }

    /**
     * Runs the request off the main thread, then applies the result on it. The early return and
     * the flag set just below are both on the main thread, so a second call before the callback
     * runs does nothing.
     */
    private void loadWristbands(boolean isRefresh) {
        if (isLoading) return;

        isLoading = true;

        // The token is read on the main thread and captured by the lambda below.
        String authToken = "Bearer " + preferencesManager.getAccessToken();

        // Use background thread for API calls
        new Thread(() -> {
            try {
                Response<UnassignedWristbandsResponse> response = apiClient.getApiService()
                        .getUnassignedWristbands(currentPage, PAGE_SIZE, authToken).execute();

                if (response.isSuccessful() && response.body() != null) {
                    UnassignedWristbandsResponse wristbandResponse = response.body();

                    // Handle both array and paginated response formats
                    wristbandResponse.logDataStructure();

                    // The server's data can be either a bare list or a page object. A bare list is
                    // treated as the complete set, with no further pages.
                    if (wristbandResponse.isDataArray()) {
                        // Handle array response
                        List<Wristband> wristbands = wristbandResponse.getDataAsArray();
                        if (wristbands != null && !wristbands.isEmpty()) {
                            // With a bare list, the total shown is just the size of this batch.
                            long totalElements = wristbands.size();
                            Log.d(TAG, "Successfully loaded " + totalElements + " wristbands from array response");

                            // Update UI on main thread
                            UiThread.runIfAttached(this, () -> {
                                // A refresh replaces the collected items, while a scroll load adds
                                // this page after the earlier ones.
                                if (isRefresh) {
                                    allWristbands.clear();
                                }

                                allWristbands.addAll(wristbands);
                                hasMoreData = false; // No pagination for array response
                                // Advances only after a non-empty page, so the next request asks
                                // for the following page.
                                currentPage++;

                                // Applies the current search text again so the new items follow
                                // it. This also notifies the adapter and switches the empty view.
                                filterWristbands(etSearch.getText().toString());
                                updateTotalCount(totalElements);

                                if (isRefresh) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                // Cleared last, once the lists and views match the new data, so a
                                // scroll event cannot start the next page earlier.
                                isLoading = false;
                            });
                        } else {
                            // On an empty batch, allWristbands, currentPage and hasMoreData are
                            // left unchanged, and only the spinner and flag are reset.
                            Log.w(TAG, "Array response returned null or empty wristbands list");
                            UiThread.runIfAttached(this, () -> {
                                if (isRefresh) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                isLoading = false;
                                Toast.makeText(requireContext(), "No wristbands found", Toast.LENGTH_SHORT).show();
                            });
                        }
                    } else if (wristbandResponse.isDataObject()) {
                        // Handle paginated response
                        UnassignedWristbandsResponse.WristbandPageData pageData = wristbandResponse.getDataAsObject();
                        List<Wristband> wristbands = pageData.getContent();

                        if (wristbands != null && !wristbands.isEmpty()) {
                            // isLast from the page object decides whether scrolling may fetch
                            // more. For example, isLast false on page 0 allows page 1.
                            boolean hasMore = !pageData.isLast();
                            // This is the server's total across all pages, not the number loaded
                            // so far. For example, 45 can be shown while 20 rows are listed.
                            long totalElements = pageData.getTotalElements();

                            Log.d(TAG, "Successfully loaded " + totalElements + " wristbands from paginated response");

                            // Update UI on main thread
                            UiThread.runIfAttached(this, () -> {
                                if (isRefresh) {
                                    allWristbands.clear();
                                }

                                allWristbands.addAll(wristbands);
                                hasMoreData = hasMore;
                                currentPage++;

                                filterWristbands(etSearch.getText().toString());
                                updateTotalCount(totalElements);

                                if (isRefresh) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                isLoading = false;
                            });
                        } else {
                            Log.w(TAG, "Paginated response returned null or empty wristbands list");
                            UiThread.runIfAttached(this, () -> {
                                if (isRefresh) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                isLoading = false;
                                Toast.makeText(requireContext(), "No wristbands found", Toast.LENGTH_SHORT).show();
                            });
                        }
                    } else {
                        // Data that is neither a list nor a page object leaves the current list as
                        // it is and only reports an error.
                        Log.w(TAG, "Unknown response format - data is neither array nor paginated object");
                        UiThread.runIfAttached(this, () -> {
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            isLoading = false;
                            Toast.makeText(requireContext(), "Invalid response format", Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {

                    // Covers a non-2xx HTTP status or a missing body. The spinner and flag are
                    // reset just as on success.
                    UiThread.runIfAttached(this, () -> {

                        if (isRefresh) {

                            swipeRefreshLayout.setRefreshing(false);

                        }



                        isLoading = false;



                        String errorMessage = "Failed to load wristbands";



                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();

                    });

                }


            } catch (Exception e) {
                // Catches failures from the network call or parsing on the background thread. The
                // toast shows the exception's message.
                Log.e(TAG, "Error loading wristbands", e);

                UiThread.runIfAttached(this, () -> {

                    if (isRefresh) {

                        swipeRefreshLayout.setRefreshing(false);

                    }



                    isLoading = false;



                    Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                });

            }
        }).start();
    }

    /**
     * Rebuilds filteredWristbands in place from allWristbands. An empty query copies every item.
     * Otherwise an item is kept when its serial number, lowercased, contains the lowercased query.
     * For example, "AB1" matches "xab12". Items with a null serial number are dropped whenever a
     * query is set.
     */
    private void filterWristbands(String query) {

        filteredWristbands.clear();



        if (query.isEmpty()) {

            filteredWristbands.addAll(allWristbands);

        } else {

            String lowerCaseQuery = query.toLowerCase();

            for (Wristband wristband : allWristbands) {

                if (wristband.getSerialNumber() != null &&

                        wristband.getSerialNumber().toLowerCase().contains(lowerCaseQuery)) {

                    filteredWristbands.add(wristband);

                }

            }

        }



        // A full notify is needed because the shared list was changed in place.
        adapter.notifyDataSetChanged();



        // Show/hide no results message

        updateNoResultsVisibility();

    }


    /**
     * Fills the total_wristbands format string with the count passed in. That count is the server
     * total or the batch size, never the filtered count.
     */
    private void updateTotalCount(long totalCount) {

        tvTotalCount.setText(String.format(getString(R.string.total_wristbands), totalCount));

    }


    /**
     * An empty filtered list hides the RecyclerView and shows the no-results layout. This happens
     * whether nothing was loaded or the search matched nothing.
     */
    private void updateNoResultsVisibility() {

        if (filteredWristbands.isEmpty()) {

            tvNoResults.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);

        } else {

            tvNoResults.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Builds a new dialog on each tap. The content view must be set before the window size and the
     * findViewById lookups below.
     */
    private void showWristbandDetails(Wristband wristband) {

        // Create a custom dialog for wristband details

        Dialog dialog = new Dialog(requireContext());

        dialog.setContentView(R.layout.dialog_wristband_details);

        

        // Set dialog width to 90% of screen width

        int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // Replaces the window's default background with a transparent one, so only the layout's
        // own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        

        // Get the views

        TextView tvSerialNumber = dialog.findViewById(R.id.tvSerialNumber);

        TextView tvModel = dialog.findViewById(R.id.tvModel);

        TextView tvModelNumber = dialog.findViewById(R.id.tvModelNumber);

        TextView tvStatus = dialog.findViewById(R.id.tvStatus);

        TextView tvCreatedAt = dialog.findViewById(R.id.tvCreatedAt);

        TextView tvSchoolName = dialog.findViewById(R.id.tvSchoolName);

        TextView tvStudentName = dialog.findViewById(R.id.tvStudentName);

        

        // Set the wristband data

        tvSerialNumber.setText(getString(R.string.serial_number) + ": " + wristband.getSerialNumber());

        tvModel.setText(getString(R.string.model) + ": " + wristband.getModel());

        tvModelNumber.setText(getString(R.string.model_number) + ": " + wristband.getModelNumber());

        

        // Set status with color

        if (wristband.getStatus() != null) {

            tvStatus.setText(getString(R.string.status) + ": " + wristband.getStatus());

            // Styles the status as a colored badge with white bold text, in the same way as the
            // list rows.
            applyStatusColor(tvStatus, wristband.getStatus());

        } else {

            tvStatus.setText(getString(R.string.status) + ": N/A");

            tvStatus.setTextColor(getResources().getColor(android.R.color.darker_gray, null));

        }

        

        // Format and set created date

        if (wristband.getCreatedAt() != null) {

            try {

                // formatDate already returns the raw string on a parse failure. This catch is a
                // second fallback to the raw text.
                String formattedDate = formatDate(wristband.getCreatedAt());

                tvCreatedAt.setText(getString(R.string.created) + ": " + formattedDate);

            } catch (Exception e) {

                tvCreatedAt.setText(getString(R.string.created) + ": " + wristband.getCreatedAt());

            }

        } else {

            tvCreatedAt.setText(getString(R.string.created) + ": N/A");

        }

        

        // Set school and student info

        tvSchoolName.setText(getString(R.string.school) + ": " + 

                (wristband.getSchoolName() != null ? wristband.getSchoolName() : "N/A"));

        tvStudentName.setText(getString(R.string.student) + ": " + 

                (wristband.getStudentName() != null ? wristband.getStudentName() : "N/A"));

        

        // Set up close button

        View btnClose = dialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(v -> dialog.dismiss());

        

        dialog.show();

    }


    /**
     * Shows the list it was given at construction, which is the fragment's filteredWristbands, and
     * passes the tapped item to the listener.
     */
    private static class WristbandAdapter extends RecyclerView.Adapter<WristbandAdapter.WristbandViewHolder> {
        private List<Wristband> wristbands;
        private OnWristbandClickListener listener;

        public interface OnWristbandClickListener {
            void onWristbandClick(Wristband wristband);
        }

        public WristbandAdapter(List<Wristband> wristbands, OnWristbandClickListener listener) {
            this.wristbands = wristbands;
            this.listener = listener;
        }

        @NonNull
        @Override
        public WristbandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wristband, parent, false);
            return new WristbandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WristbandViewHolder holder, int position) {
            // A position out of range, a null item or an exception during binding shows the error
            // placeholder instead of crashing the list.
            try {
                // Add null checks and bounds checking
                if (position >= 0 && position < wristbands.size()) {
                    Wristband wristband = wristbands.get(position);
                    if (wristband != null) {
                        holder.bind(wristband);
                    } else {
                        Log.w(TAG, "Wristband at position " + position + " is null");
                        holder.bindError();
                    }
                } else {
                    Log.w(TAG, "Invalid position: " + position + ", size: " + wristbands.size());
                    holder.bindError();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error in onBindViewHolder at position " + position + ": " + e.getMessage());
                holder.bindError();
            }
        }

        @Override
        public int getItemCount() {
            return wristbands.size();
        }

        class WristbandViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSerialNumber;
            private TextView tvDate;
            private TextView tvStatus;

            private TextView tvModelNumber;

            public WristbandViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSerialNumber = itemView.findViewById(R.id.tvSerialNumber);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvStatus = itemView.findViewById(R.id.tvStatus);

                tvModelNumber = itemView.findViewById(R.id.tvModelNumber);

                itemView.setOnClickListener(v -> {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // re-laid out. The item is read from the shared list at the moment of the
                    // click.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onWristbandClick(wristbands.get(position));
                    }
                });
            }

            /**
             * Fills a row from one wristband, showing N/A for null fields. The status badge
             * styling and the date text are set on every bind because holders are reused for other
             * items.
             */
            public void bind(Wristband wristband) {
                try {
                    // Add null checks for wristband properties
                    String serialNumber = wristband.getSerialNumber();
                    String modelNumber = wristband.getModelNumber();
                    String status = wristband.getStatus();

                    tvSerialNumber.setText(serialNumber != null ? serialNumber : "N/A");
                    tvModelNumber.setText(modelNumber != null ? modelNumber : "N/A");

                    // Set status and color
                    if (status != null) {
                        tvStatus.setText(status);
                        applyStatusColor(tvStatus, status);
                    } else {
                        // A reused holder may still carry the badge background, padding and bold
                        // text from applyStatusColor, so all of them are reset here.
                        tvStatus.setText("N/A");
                        tvStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray, null));
                        tvStatus.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                        tvStatus.setPadding(0, 0, 0, 0);
                        tvStatus.setTypeface(null, Typeface.NORMAL);
                    }

                    // Format and display date with relative time
                    if (wristband.getCreatedAt() != null) {
                        try {
                            String formattedDate = formatDate(wristband.getCreatedAt());
                            tvDate.setText(formattedDate);
                            tvDate.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray, null));
                            // setTextSize(float) takes scaled pixels (sp), so this is 12sp.
                            tvDate.setTextSize(12);
                        } catch (Exception e) {
                            // If date formatting fails, show original date
                            tvDate.setText(wristband.getCreatedAt());
                        }
                    } else {
                        tvDate.setText("N/A");
                        tvDate.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray, null));
                    }

                    // Set background color
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.white, null));
                } catch (Exception e) {
                    Log.e(TAG, "Error binding wristband data: " + e.getMessage());
                    // Set default values if binding fails
                    tvSerialNumber.setText("Error");
                    tvModelNumber.setText("Error");
                    tvStatus.setText("Error");
                    tvDate.setText("Error");
                }
            }

            /**
             * Replaces only the text. Colors, padding and typeface stay as the last binding left
             * them.
             */
            public void bindError() {
                tvSerialNumber.setText("Error");
                tvModelNumber.setText("Error");
                tvStatus.setText("Error");
                tvDate.setText("Error");
            }
        }
    }

    /**
     * Apply color styling to status TextView based on status value
     */
    private static void applyStatusColor(TextView tvStatus, String status) {
        // Picks a color from substrings of the lowercased status, and the first matching group
        // wins. For example, "PENDING_ACTIVATION" does not contain "active" or "activated", so it
        // falls through to the orange pending color. "READY" becomes blue, and anything unmatched
        // becomes gray.
        if (status == null) return;
        
        String statusLower = status.toLowerCase();
        int colorResId;
        
        // "inactive" and "deactivated" contain "active"/"activated", so they are checked first
        if (statusLower.contains("inactive") || statusLower.contains("deactivated")) {
            colorResId = android.R.color.holo_red_dark;
        } else if (statusLower.contains("active") || statusLower.contains("activated")) {
            colorResId = android.R.color.holo_green_dark;
        } else if (statusLower.contains("pending") || statusLower.contains("waiting")) {
            colorResId = android.R.color.holo_orange_dark;
        } else if (statusLower.contains("registered") || statusLower.contains("ready")) {
            colorResId = android.R.color.holo_blue_dark;
        } else if (statusLower.contains("error") || statusLower.contains("failed")) {
            colorResId = android.R.color.holo_red_light;
        } else {
            colorResId = android.R.color.darker_gray;
        }
        
        // Apply colors
        try {
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(android.R.color.white, null));
            tvStatus.setBackgroundColor(tvStatus.getContext().getResources().getColor(colorResId, null));
            
            // Add some padding for better appearance
            int padding = (int) (8 * tvStatus.getContext().getResources().getDisplayMetrics().density);
            tvStatus.setPadding(padding, padding / 2, padding, padding / 2);
            
            // Make text bold
            tvStatus.setTypeface(null, Typeface.BOLD);
        } catch (Exception e) {
            // Fallback to default styling if applying the colors fails
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(android.R.color.white, null));
            tvStatus.setBackgroundColor(tvStatus.getContext().getResources().getColor(android.R.color.darker_gray, null));
            tvStatus.setPadding(0, 0, 0, 0);
            tvStatus.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Format date string to a more readable format with relative time
     */
    private static String formatDate(String dateString) {
        // Tries each input pattern in order and uses the first that parses. SimpleDateFormat.parse
        // need not consume the whole string, so the most detailed patterns come first. Otherwise
        // "yyyy-MM-dd" would accept a full timestamp and drop its time. If no pattern parses, or
        // anything throws, the original string is returned.
        if (dateString == null || dateString.isEmpty()) {
            return "N/A";
        }
        
        try {
            // Try different date formats
            SimpleDateFormat[] formats = {
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            };
            // Times that end in Z are in UTC
            formats[0].setTimeZone(TimeZone.getTimeZone("UTC"));
            formats[1].setTimeZone(TimeZone.getTimeZone("UTC"));
            
            // Patterns without a trailing Z use the device's default time zone.
            Date date = null;
            for (SimpleDateFormat format : formats) {
                try {
                    date = format.parse(dateString);
                    break;
                } catch (ParseException e) {
                    // Try next format
                }
            }
            
            if (date != null) {
                // Both calendars, and the display format below, use the device's default time
                // zone, so the labels follow local days.
                Calendar now = Calendar.getInstance();
                Calendar dateCal = Calendar.getInstance();
                dateCal.setTime(date);
                
                // Format the date based on how recent it is
                SimpleDateFormat displayFormat;
                // Checks run from newest to oldest. A time from the previous local day shows
                // "Yesterday at HH:mm", and one from earlier this year shows the month and day
                // without the year.
                if (isToday(dateCal, now)) {
                    displayFormat = new SimpleDateFormat("'Today at' HH:mm", Locale.getDefault());
                } else if (isYesterday(dateCal, now)) {
                    displayFormat = new SimpleDateFormat("'Yesterday at' HH:mm", Locale.getDefault());
                } else if (isThisYear(dateCal, now)) {
                    displayFormat = new SimpleDateFormat("MMM dd 'at' HH:mm", Locale.getDefault());
                } else {
                    displayFormat = new SimpleDateFormat("MMM dd, yyyy 'at' HH:mm", Locale.getDefault());
                }
                
                // Month names come from the device locale.
                return displayFormat.format(date);
            }
            
            // If all formats fail, return the original string
            return dateString;
        } catch (Exception e) {
            Log.w(TAG, "Error formatting date: " + dateString + ", error: " + e.getMessage());
            return dateString;
        }
    }
    
    /**
     * Check if date is today
     */
    private static boolean isToday(Calendar date, Calendar now) {
        // The year and day-of-year must both match, because the same day-of-year in another year
        // is a different day.
        return date.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
               date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
    
    /**
     * Check if date is yesterday
     */
    private static boolean isYesterday(Calendar date, Calendar now) {
        // Clones now so the caller's calendar is not changed. Subtracting a day on the first day
        // of the year rolls back into the previous year, so the year check still matches.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        
        return date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
               date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR);
    }
    
    /**
     * Check if date is this year
     */
    private static boolean isThisYear(Calendar date, Calendar now) {
        // Compares only the calendar year in the default time zone.
        return date.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }
}
