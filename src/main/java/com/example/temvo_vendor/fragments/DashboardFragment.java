/*
 * Shows the signed-in vendor's name, school, app version and build mode, a wallet balance that can
 * be masked, and today's transaction count, and sends each tile and button to another screen.
 * onViewCreated binds the views and fills them from PreferencesManager, installs the listeners,
 * and then calls loadDashboard. loadDashboard fires two independent Retrofit requests. The balance
 * reply is written back into PreferencesManager, and showBalance always re-reads it from there, so
 * the stored balance is the one figure the card displays. Swipe-to-refresh repeats loadDashboard,
 * and logout calls AuthRepository.logout before starting LoginActivity in a new task.
 */
package com.example.temvo_vendor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.temvo_vendor.LoginActivity;
import com.example.temvo_vendor.R;
import com.example.temvo_vendor.network.ApiClient;
import com.example.temvo_vendor.network.ApiConfig;
import com.example.temvo_vendor.network.models.BalanceResponse;
import com.example.temvo_vendor.network.models.TransactionsResponse;
import com.example.temvo_vendor.network.models.User;
import com.example.temvo_vendor.repository.AuthRepository;
import com.example.temvo_vendor.utils.BottomSheetHelper;
import com.example.temvo_vendor.utils.MoneyFormatter;
import com.example.temvo_vendor.utils.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the vendor, the wallet balance, today's transaction count, and one tile for each
 * job. Every navigation action that leaves the dashboard starts here.
 */
public class DashboardFragment extends Fragment {

    /**
     * Log tag used by the two failure callbacks in loadDashboard.
     */
    private static final String TAG = "DashboardFragment";

    /**
     * Views are cached in onViewCreated because showBalance and the request callbacks write to
     * them after the layout is built.
     */
    private TextView tvTotalBalance, tvTransactionsToday;
    private ImageView ivBalanceVisibility;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Source of the stored user, access token and last saved balance. It is created in
     * onViewCreated, so showBalance, loadDashboard and logout must not run before that.
     */
    private PreferencesManager preferencesManager;
    /**
     * The mask state lives only in this field. A new fragment instance starts with the balance
     * shown again.
     */
    private boolean balanceVisible = true;

    /**
     * Passing the layout id lets Fragment inflate fragment_dashboard itself, so no onCreateView
     * override is needed.
     */
    public DashboardFragment() {
        super(R.layout.fragment_dashboard);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in a field initializer because requireContext throws until the
        // fragment is attached.
        preferencesManager = new PreferencesManager(requireContext());

        tvTotalBalance = view.findViewById(R.id.tvTotalBalance);
        tvTransactionsToday = view.findViewById(R.id.tvTransactionsToday);
        ivBalanceVisibility = view.findViewById(R.id.ivBalanceVisibility);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // With no stored user, the name and school labels keep their layout text, and
        // loadDashboard later returns early on the same null.
        User user = preferencesManager.getUserData();
        if (user != null) {
            ((TextView) view.findViewById(R.id.tvUserName)).setText(user.getFirstName() + " " + user.getLastName());
            ((TextView) view.findViewById(R.id.tvSchoolName)).setText(user.getSchoolName());
        }
        ((TextView) view.findViewById(R.id.tvVersionInfo)).setText("Version " + ApiConfig.getVersionDecimal());
        ((TextView) view.findViewById(R.id.tvBuildType)).setText(ApiConfig.isDevelopmentMode() ? "DEV" : "LIVE");

        // Shows the last saved balance at once, so the card has a figure while the network request
        // is still running.
        showBalance();
        // Toggling only flips the flag and redraws from preferences, with no network call. Masked,
        // the text is GHC **** and the eye icon drops to 40% opacity.
        ivBalanceVisibility.setOnClickListener(v -> {
            balanceVisible = !balanceVisible;
            showBalance();
        });
        // Each pull reruns both requests. Only the balance callback, or the no-user early return,
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::loadDashboard);

        view.findViewById(R.id.btnLogout).setOnClickListener(v -> logout());
        // One controller, captured by every click lambda below.
        NavController nav = NavHostFragment.findNavController(this);
        view.findViewById(R.id.btnSettings).setOnClickListener(v ->
                nav.navigate(DashboardFragmentDirections.actionDashboardToSettings()));
        view.findViewById(R.id.vendorCommissionsCard).setOnClickListener(v ->
                nav.navigate(DashboardFragmentDirections.actionDashboardToVendorCommissions()));
        // The tile order in the layout must match the order of the actions array built in
        // setupTiles.
        setupTiles(view.findViewById(R.id.gridActions), nav);

        // First load of balance and transaction count. It uses the same path as a manual refresh.
        loadDashboard();
    }

    /**
     * The tiles in gridActions have no ids; they are wired by position, in the layout's order.
     */
    private void setupTiles(GridLayout grid, NavController nav) {
        // Entry i is bound to grid child i. Inserting or removing a tile in the layout shifts
        // every later action by one position.
        View.OnClickListener[] actions = {
                // Purchase sheet: its callback arguments are those of the receipt action, in order
                v -> BottomSheetHelper.showPurchaseBottomSheet(requireActivity(),
                        (name, studentId, amount, vendorCharge, systemCharge, totalCharge, newBalance, balance, txId, dateTime) ->
                                nav.navigate(DashboardFragmentDirections.actionDashboardToPurchase(name, studentId, amount,
                                        vendorCharge, systemCharge, totalCharge, newBalance, balance, txId, dateTime))),
                v -> nav.navigate(R.id.purchaseFragment),
                v -> BottomSheetHelper.showCashoutBottomSheet(requireActivity(),
                        (name, studentId, amount, balanceAfter, balanceBefore, txId, dateTime, vendorCharge, systemCharge, totalCharge) ->
                                nav.navigate(DashboardFragmentDirections.actionDashboardToCashoutSuccess(name, studentId, amount,
                                        balanceAfter, balanceBefore, txId, dateTime, vendorCharge, systemCharge, totalCharge))),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToNfcScanner()),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToFundStudent()),
                v -> BottomSheetHelper.showFundStudentWalletBottomSheet(requireActivity(),
                        (name, studentId, depositAmount, previousBalance, newBalance, txId, dateTime) -> {
                            // The fund receipt goes as a plain Bundle under
                            // FundStudentSuccessFragment's keys, paired with the action id, not as
                            // a typed direction. The TemVo ID is built from studentId: 42 gives
                            // TemVo-42.
                            Bundle receipt = new Bundle();
                            receipt.putString(FundStudentSuccessFragment.ARG_STUDENT_NAME, name);
                            receipt.putLong(FundStudentSuccessFragment.ARG_STUDENT_ID, studentId);
                            receipt.putString(FundStudentSuccessFragment.ARG_TEMVO_ID, "TemVo-" + studentId);
                            receipt.putString(FundStudentSuccessFragment.ARG_DEPOSIT_AMOUNT, depositAmount);
                            receipt.putString(FundStudentSuccessFragment.ARG_PREVIOUS_BALANCE, previousBalance);
                            receipt.putString(FundStudentSuccessFragment.ARG_NEW_WALLET_BALANCE, newBalance);
                            receipt.putString(FundStudentSuccessFragment.ARG_TRANSACTION_ID, txId);
                            receipt.putString(FundStudentSuccessFragment.ARG_DATE_TIME, dateTime);
                            nav.navigate(DashboardFragmentDirections.actionDashboardToFundStudentSuccess().getActionId(), receipt);
                        }),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToStudentBalance()),
                v -> BottomSheetHelper.showStudentBalanceBottomSheet(requireActivity()),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToWristbandRegistration()),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToUnassignedWristbands()),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToMoveMoney()),
                v -> new SelfFundingFragment().show(getParentFragmentManager(), "SelfFundingBottomSheet"),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToReports()),
                v -> nav.navigate(DashboardFragmentDirections.actionDashboardToTransactionHistory()),
        };
        // Binds up to the smaller of the two counts. There are 14 actions, so a 12-child grid
        // leaves the last two unused, and a 16-child grid leaves two tiles without a listener.
        for (int i = 0; i < actions.length && i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setOnClickListener(actions[i]);
        }
    }

    /**
     * Reads the balance from preferences rather than a field, so it shows whatever the latest
     * successful request stored.
     */
    private void showBalance() {
        tvTotalBalance.setText(balanceVisible ? MoneyFormatter.formatGHC(preferencesManager.getUserBalance()) : "GHC ****");
        ivBalanceVisibility.setAlpha(balanceVisible ? 1f : 0.4f);
    }

    /**
     * The two requests complete in either order and touch different views. Without a stored user
     * there is no id to query, so the spinner is cleared here and nothing is sent.
     */
    private void loadDashboard() {
        User user = preferencesManager.getUserData();
        if (user == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Both requests send the stored access token as a Bearer authorization value.
        String token = "Bearer " + preferencesManager.getAccessToken();
        ApiClient.ApiService api = ApiClient.getInstance(requireContext()).getApiService();

        api.getWalletBalance(user.getId(), token).enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                // isAdded keeps a reply that arrives after the fragment has left from saving or
                // drawing. Such a reply is dropped, not stored.
                if (response.isSuccessful() && response.body() != null && isAdded()) {
                    preferencesManager.setUserBalance(response.body().getData());
                    showBalance();
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // On failure the stored balance and the card stay as they were.
                Log.e(TAG, "Error fetching balance", t);
            }
        });

        // Locale.US keeps the digits ASCII for the query. For a day D, the range sent is
        // DT00:00:00 to DT23:59:59 in device local time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        api.getWalletTransactions(user.getId(), today + "T00:00:00", today + "T23:59:59", token)
                .enqueue(new Callback<TransactionsResponse>() {
                    @Override
                    public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                        // A null data list counts as no answer, so the text keeps its previous
                        // value instead of showing 0.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null && isAdded()) {
                            // The count is the number of records returned for the day. An empty
                            // list shows "0 transactions today".
                            tvTransactionsToday.setText(response.body().getData().size() + " transactions today");
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                        // The count text is left unchanged and the spinner is not touched here.
                        Log.e(TAG, "Error fetching today's transactions", t);
                    }
                });
    }

    private void logout() {
        new AuthRepository(preferencesManager, requireContext()).logout();
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before LoginActivity starts, so Back
        // cannot return to the dashboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Also finishes the host activity explicitly.
        requireActivity().finish();
    }
}
