package com.example.temvo_vendor.utils;

import androidx.fragment.app.FragmentActivity;

import com.example.temvo_vendor.dialogs.CashoutBottomSheetDialog;
import com.example.temvo_vendor.dialogs.FundStudentWalletBottomSheetDialog;
import com.example.temvo_vendor.dialogs.PurchaseBottomSheetDialog;
import com.example.temvo_vendor.dialogs.StudentBalanceBottomSheetDialog;

/**
 * Helper class for managing bottom sheet dialogs
 */
public class BottomSheetHelper {
    /**
     * The fragment manager records each sheet under one of these tags, so a sheet can later be
     * found by tag. Both overloads of a sheet share the same tag, so a lookup cannot tell them
     * apart.
     */
    private static final String TAG_PURCHASE_BOTTOM_SHEET = "PurchaseBottomSheet";
    private static final String TAG_CASHOUT_BOTTOM_SHEET = "CashoutBottomSheet";
    private static final String TAG_BALANCE_BOTTOM_SHEET = "StudentBalanceBottomSheet";
    private static final String TAG_FUND_STUDENT_WALLET_BOTTOM_SHEET = "FundStudentWalletBottomSheet";

    /**
     * Shows the purchase bottom sheet dialog
     * 
     * @param activity The activity context
     */
    public static void showPurchaseBottomSheet(FragmentActivity activity) {
        // A null or finishing activity shows nothing, and the caller gets no signal. The same
        // guard opens every show method.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        PurchaseBottomSheetDialog bottomSheet = new PurchaseBottomSheetDialog();
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_PURCHASE_BOTTOM_SHEET);
    }

    /**
     * Shows the purchase bottom sheet dialog with callback
     * 
     * @param activity The activity context
     * @param callback Callback for successful purchase
     */
    public static void showPurchaseBottomSheet(FragmentActivity activity,
            PurchaseBottomSheetDialog.PurchaseSuccessCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        PurchaseBottomSheetDialog bottomSheet = new PurchaseBottomSheetDialog();
        // The callback is attached before show(), so it is in place by the time the sheet can be
        // used.
        bottomSheet.setPurchaseSuccessCallback(callback);
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_PURCHASE_BOTTOM_SHEET);
    }

    /**
     * Shows the cashout bottom sheet dialog
     * 
     * @param activity The activity context
     */
    public static void showCashoutBottomSheet(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        CashoutBottomSheetDialog bottomSheet = new CashoutBottomSheetDialog();
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_CASHOUT_BOTTOM_SHEET);
    }

    /**
     * Shows the cashout bottom sheet dialog with callback
     * 
     * @param activity The activity context
     * @param callback Callback for successful cashout
     */
    public static void showCashoutBottomSheet(FragmentActivity activity,
            CashoutBottomSheetDialog.CashoutSuccessCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        CashoutBottomSheetDialog bottomSheet = new CashoutBottomSheetDialog();
        bottomSheet.setCashoutSuccessCallback(callback);
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_CASHOUT_BOTTOM_SHEET);
    }

    /**
     * Shows the student balance bottom sheet dialog
     * 
     * @param activity The activity context
     */
    public static void showStudentBalanceBottomSheet(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        StudentBalanceBottomSheetDialog bottomSheet = new StudentBalanceBottomSheetDialog();
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_BALANCE_BOTTOM_SHEET);
    }

    /**
     * Shows the fund student wallet bottom sheet dialog
     * 
     * @param activity The activity context
     */
    public static void showFundStudentWalletBottomSheet(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        FundStudentWalletBottomSheetDialog bottomSheet = new FundStudentWalletBottomSheetDialog();
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_FUND_STUDENT_WALLET_BOTTOM_SHEET);
    }

    /**
     * Shows the fund student wallet bottom sheet dialog with callback
     * 
     * @param activity The activity context
     * @param callback Callback for successful funding
     */
    public static void showFundStudentWalletBottomSheet(FragmentActivity activity,
            FundStudentWalletBottomSheetDialog.FundingSuccessCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        FundStudentWalletBottomSheetDialog bottomSheet = new FundStudentWalletBottomSheetDialog();
        bottomSheet.setFundingSuccessCallback(callback);
        bottomSheet.show(activity.getSupportFragmentManager(), TAG_FUND_STUDENT_WALLET_BOTTOM_SHEET);
    }

    /**
     * Shows the appropriate bottom sheet based on the type
     * 
     * @param activity The activity context
     * @param type     The type of bottom sheet to show
     */
    public static void showBottomSheet(FragmentActivity activity, BottomSheetType type) {
        // Passing two nulls sends PURCHASE and CASHOUT to their overloads without callbacks.
        showBottomSheet(activity, type, null, null);
    }

    /**
     * Shows the appropriate bottom sheet based on the type with callback for
     * purchase
     * 
     * @param activity        The activity context
     * @param type            The type of bottom sheet to show
     * @param purchaseCallback Callback for successful purchase transaction
     */
    public static void showBottomSheet(FragmentActivity activity, BottomSheetType type,
            PurchaseBottomSheetDialog.PurchaseSuccessCallback purchaseCallback) {
        showBottomSheet(activity, type, purchaseCallback, null);
    }

    /**
     * Shows the appropriate bottom sheet based on the type with callbacks for purchase and cashout
     * 
     * @param activity        The activity context
     * @param type            The type of bottom sheet to show
     * @param purchaseCallback Callback for successful purchase transaction
     * @param cashoutCallback  Callback for successful cashout transaction
     */
    public static void showBottomSheet(FragmentActivity activity, BottomSheetType type,
            PurchaseBottomSheetDialog.PurchaseSuccessCallback purchaseCallback,
            CashoutBottomSheetDialog.CashoutSuccessCallback cashoutCallback) {
        // type must not be null, because a switch on a null enum throws NullPointerException. The
        // activity is checked only inside the show methods called here. A new BottomSheetType
        // constant without a case here shows nothing.
        switch (type) {
            case PURCHASE:
                // A null callback is the same as no callback, so the overload without a callback
                // is used instead.
                if (purchaseCallback != null) {
                    showPurchaseBottomSheet(activity, purchaseCallback);
                } else {
                    showPurchaseBottomSheet(activity);
                }
                break;
            case CASHOUT:
                if (cashoutCallback != null) {
                    showCashoutBottomSheet(activity, cashoutCallback);
                } else {
                    showCashoutBottomSheet(activity);
                }
                break;
            // STUDENT_BALANCE and FUND_STUDENT_WALLET ignore both callbacks.
            case STUDENT_BALANCE:
                showStudentBalanceBottomSheet(activity);
                break;
            case FUND_STUDENT_WALLET:
                // This path never sets a funding callback. Callers that need one must call
                // showFundStudentWalletBottomSheet with a callback directly.
                showFundStudentWalletBottomSheet(activity);
                break;
        }
    }

    /**
     * Enum for different types of bottom sheets
     */
    public enum BottomSheetType {
        PURCHASE,
        CASHOUT,
        STUDENT_BALANCE,
        FUND_STUDENT_WALLET
    }
}
