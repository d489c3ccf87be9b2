/*
 * Builds the navigation requests that leave the dashboard screen. Each static factory returns a
 * NavDirections object that pairs an action id from R.id with the arguments that action carries.
 * Actions without arguments return an ActionOnlyNavDirections. The withdraw, purchase and
 * cashout-success actions return a nested class that keeps its arguments in a private map keyed by
 * argument name. A caller takes an object from a factory, may change values through the chainable
 * setters, and passes it to the navigation controller, which reads getActionId and getArguments to
 * reach the destination and deliver a Bundle.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Offers one static factory per outgoing dashboard action, each tied to one R.id constant, so
 * renaming an action in the navigation resource without matching it here stops this class from
 * compiling.
 */
public class DashboardFragmentDirections {
  /**
   * Private, so the class is reached only through its static methods and never instantiated.
   */
  private DashboardFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so the
   * fund-student destination receives no values from this call.
   */
  @NonNull
  public static NavDirections actionDashboardToFundStudent() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_fundStudent);
  }

  /**
   * Forwards the six withdraw arguments unchanged to the private constructor, where the null
   * checks first run. A null cardId, studentName, imageUrl or balance therefore throws
   * IllegalArgumentException here, at build time, rather than later when navigating. balance is a
   * boxed Double, so passing a null Double compiles and fails only at runtime.
   */
  @NonNull
  public static ActionDashboardToWithdraw actionDashboardToWithdraw(@NonNull String cardId,
      long studentId, @NonNull String studentName, long userId, @NonNull String imageUrl,
      @NonNull Double balance) {
    return new ActionDashboardToWithdraw(cardId, studentId, studentName, userId, imageUrl, balance);
  }

  /**
   * This and the other argument-free factories create a new object on every call, so no state is
   * shared between two navigations.
   */
  @NonNull
  public static NavDirections actionDashboardToSettings() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_settings);
  }

  @NonNull
  public static NavDirections actionDashboardToTransactionHistory() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_transactionHistory);
  }

  @NonNull
  public static NavDirections actionDashboardToReports() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_reports);
  }

  @NonNull
  public static NavDirections actionDashboardToVendorCommissions() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_vendorCommissions);
  }

  @NonNull
  public static NavDirections actionDashboardToStudentBalance() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_studentBalance);
  }

  @NonNull
  public static NavDirections actionDashboardToMoveMoney() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_moveMoney);
  }

  @NonNull
  public static NavDirections actionDashboardToNfcScanner() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_nfcScanner);
  }

  /**
   * Nine of the ten purchase arguments are Strings in one positional list. Swapping two of them,
   * for example vendorCharge and systemCharge, still compiles and shows up only as wrong values at
   * the destination. Amounts arrive as ready-made text, and nothing here parses them or checks
   * them as numbers.
   */
  @NonNull
  public static ActionDashboardToPurchase actionDashboardToPurchase(@NonNull String studentName,
      long studentId, @NonNull String purchaseAmount, @NonNull String vendorCharge,
      @NonNull String systemCharge, @NonNull String totalCharges,
      @NonNull String newWalletBalance, @NonNull String previousBalance,
      @NonNull String transactionId, @NonNull String dateTime) {
    return new ActionDashboardToPurchase(studentName, studentId, purchaseAmount, vendorCharge, systemCharge, totalCharges, newWalletBalance, previousBalance, transactionId, dateTime);
  }

  /**
   * The parameter order differs from actionDashboardToPurchase: here the three charge Strings come
   * last, after dateTime, while the purchase factory puts them right after the amount. A call
   * copied from one factory to the other must be reordered to keep the values in the right places.
   */
  @NonNull
  public static ActionDashboardToCashoutSuccess actionDashboardToCashoutSuccess(
      @NonNull String studentName, long studentId, @NonNull String withdrawalAmount,
      @NonNull String newWalletBalance, @NonNull String previousBalance,
      @NonNull String transactionId, @NonNull String dateTime, @NonNull String vendorCharge,
      @NonNull String systemCharge, @NonNull String totalCharges) {
    return new ActionDashboardToCashoutSuccess(studentName, studentId, withdrawalAmount, newWalletBalance, previousBalance, transactionId, dateTime, vendorCharge, systemCharge, totalCharges);
  }

  @NonNull
  public static NavDirections actionDashboardToSetupMobileMoney() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_setupMobileMoney);
  }

  @NonNull
  public static NavDirections actionDashboardToWristbandRegistration() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_wristbandRegistration);
  }

  @NonNull
  public static NavDirections actionDashboardToUnassignedWristbands() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_unassignedWristbands);
  }

  /**
   * Takes no arguments, unlike the purchase and cashout success actions, so the Bundle it delivers
   * is empty.
   */
  @NonNull
  public static NavDirections actionDashboardToFundStudentSuccess() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_fundStudentSuccess);
  }

  /**
   * Carries the withdraw arguments. Instances come only from actionDashboardToWithdraw because the
   * constructor is private. After construction the map holds all six keys; setters overwrite them,
   * and no code in the class removes any.
   */
  public static class ActionDashboardToWithdraw implements NavDirections {
    /**
     * Raw map from argument name to boxed value: Strings are stored as they are, longs become
     * Long, and balance stays a Double. The getters cast back to exactly these types, so storing
     * another type under a key would make the matching getter throw ClassCastException.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores the arguments in declaration order. When a check fails, the
     * IllegalArgumentException leaves the constructor, so the caller never receives a half-filled
     * object, even though earlier keys were already put into the map.
     */
    private ActionDashboardToWithdraw(@NonNull String cardId, long studentId,
        @NonNull String studentName, long userId, @NonNull String imageUrl,
        @NonNull Double balance) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      // The long is autoboxed to Long on put. No check is needed because a primitive can't be
      // null, and any value, including zero or a negative number, is accepted.
      this.arguments.put("studentId", studentId);
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      this.arguments.put("userId", userId);
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
    }

    /**
     * Replaces the stored cardId and returns this, so calls can be chained, as in
     * actionDashboardToWithdraw(...).setUserId(7).setBalance(0.0). The same null check as in the
     * constructor keeps null Strings out of the map.
     */
    @NonNull
    public ActionDashboardToWithdraw setCardId(@NonNull String cardId) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      return this;
    }

    /**
     * Overwrites the Long under studentId. The map keeps one entry per key, so repeated calls
     * leave only the last value.
     */
    @NonNull
    public ActionDashboardToWithdraw setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    @NonNull
    public ActionDashboardToWithdraw setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    @NonNull
    public ActionDashboardToWithdraw setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    public ActionDashboardToWithdraw setImageUrl(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    /**
     * Rejecting null here keeps a null balance out of the map. Any Double, including negative
     * values, NaN or infinity, is stored unchanged.
     */
    @NonNull
    public ActionDashboardToWithdraw setBalance(@NonNull Double balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    /**
     * Builds a new Bundle on every call from the current map contents. Setter calls made after a
     * Bundle was returned affect later calls but not that earlier Bundle. For objects of this
     * class every key is present, so each containsKey test passes and all six values are copied
     * under the same names.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cardId")) {
        String cardId = (String) arguments.get("cardId");
        __result.putString("cardId", cardId);
      }
      if (arguments.containsKey("studentId")) {
        // The cast unboxes the stored Long. It would throw NullPointerException on a missing or
        // null entry, but the constructor always puts a value under this key and nothing stores
        // null here.
        long studentId = (long) arguments.get("studentId");
        __result.putLong("studentId", studentId);
      }
      if (arguments.containsKey("studentName")) {
        String studentName = (String) arguments.get("studentName");
        __result.putString("studentName", studentName);
      }
      if (arguments.containsKey("userId")) {
        long userId = (long) arguments.get("userId");
        __result.putLong("userId", userId);
      }
      if (arguments.containsKey("imageUrl")) {
        String imageUrl = (String) arguments.get("imageUrl");
        __result.putString("imageUrl", imageUrl);
      }
      // Double implements Serializable through Number but not Parcelable, so a non-null balance
      // goes through putSerializable rather than putDouble. The destination has to read it back as
      // a Serializable and cast it to Double.
      if (arguments.containsKey("balance")) {
        Double balance = (Double) arguments.get("balance");
        if (Parcelable.class.isAssignableFrom(Double.class) || balance == null) {
          __result.putParcelable("balance", Parcelable.class.cast(balance));
        } else if (Serializable.class.isAssignableFrom(Double.class)) {
          __result.putSerializable("balance", Serializable.class.cast(balance));
        } else {
          throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * The navigation controller looks this id up in the current graph to choose the destination.
     * equals and hashCode include it too.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboard_to_withdraw;
    }

    /**
     * The unchecked cast works because every put under cardId stores a String.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardId() {
      return (String) arguments.get("cardId");
    }

    /**
     * Unboxes the stored Long; the key is set in the constructor, so the value is present for
     * every instance.
     */
    @SuppressWarnings("unchecked")
    public long getStudentId() {
      return (long) arguments.get("studentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
      return (long) arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImageUrl() {
      return (String) arguments.get("imageUrl");
    }

    /**
     * Returns the boxed value. Callers comparing two balances should use equals or doubleValue,
     * because == on Double compares references.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Double getBalance() {
      return (Double) arguments.get("balance");
    }

    /**
     * Two withdraw directions are equal when each argument is present in both or in neither, the
     * present values match, and the action ids match. getClass is used instead of instanceof, so
     * an instance of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardToWithdraw that = (ActionDashboardToWithdraw) object;
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      // Tolerates null on either side: the values count as equal when both are null or when equals
      // holds. With the constructor's checks, both sides are non-null Strings, so this comes down
      // to String.equals.
      if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
        return false;
      }
      if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
        return false;
      }
      // Compared as primitives after unboxing, so two ids of 5 match even when they are held by
      // different Long objects.
      if (getStudentId() != that.getStudentId()) {
        return false;
      }
      if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
        return false;
      }
      if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
        return false;
      }
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != that.getUserId()) {
        return false;
      }
      if (arguments.containsKey("imageUrl") != that.arguments.containsKey("imageUrl")) {
        return false;
      }
      if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
        return false;
      }
      if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
        return false;
      }
      // Double.equals compares bit patterns, unlike == on double values. Two NaN balances
      // therefore count as equal, while 0.0 and -0.0 do not.
      if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each argument into result with the multiplier 31, over the same values equals
     * compares, so equal objects always give equal hashes. The int arithmetic may overflow and
     * wrap, which only spreads the bits and keeps the result deterministic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCardId() != null ? getCardId().hashCode() : 0);
      // XORs the high and low 32 bits of the long before narrowing to int, the same formula as
      // Long.hashCode. For studentId 4294967297, the shift gives 1, the XOR gives 4294967296, and
      // the cast keeps the low 32 bits, which are 0. For studentId 5, the result is 5 ^ 0 = 5.
      result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
      result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
      result = 31 * result + (int) (getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
      // Double.hashCode is also based on the bit pattern, so it agrees with the Double.equals
      // comparison used in equals.
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      // Mixing in the action id means directions for different actions hash differently even when
      // they share argument values such as studentId.
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text for logging that shows the action id and every argument by name. It calls the getters,
     * so it reflects values changed by setters, for example balance=12.5 after setBalance(12.5).
     */
    @Override
    public String toString() {
      return "ActionDashboardToWithdraw(actionId=" + getActionId() + "){"
          + "cardId=" + getCardId()
          + ", studentId=" + getStudentId()
          + ", studentName=" + getStudentName()
          + ", userId=" + getUserId()
          + ", imageUrl=" + getImageUrl()
          + ", balance=" + getBalance()
          + "}";
    }
  }

  /**
   * Carries the purchase arguments. It uses the same storage and null checks as
   * ActionDashboardToWithdraw, but every value except studentId is a String, so the Bundle holds
   * nine Strings and one long.
   */
  public static class ActionDashboardToPurchase implements NavDirections {
    /**
     * Holds one Long under studentId and a String under each of the other nine keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Null checks run in parameter order, so when several arguments are null, the exception names
     * the first one: studentName before purchaseAmount, and so on down the list.
     */
    private ActionDashboardToPurchase(@NonNull String studentName, long studentId,
        @NonNull String purchaseAmount, @NonNull String vendorCharge, @NonNull String systemCharge,
        @NonNull String totalCharges, @NonNull String newWalletBalance,
        @NonNull String previousBalance, @NonNull String transactionId, @NonNull String dateTime) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      // studentId needs no check because it is a primitive long; zero is stored like any other
      // value.
      this.arguments.put("studentId", studentId);
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
    }

    /**
     * Chainable, and it changes only this object: a Bundle already taken from getArguments keeps
     * the old name.
     */
    @NonNull
    public ActionDashboardToPurchase setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    /**
     * Stores the text as given. An empty String passes the null check and reaches the destination
     * as an empty value.
     */
    @NonNull
    public ActionDashboardToPurchase setPurchaseAmount(@NonNull String purchaseAmount) {
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @NonNull
    public ActionDashboardToPurchase setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    /**
     * Copies all ten entries into a new Bundle with putString and putLong. Every value type here
     * has its own Bundle method, so no Serializable or Parcelable branch is needed.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("studentName")) {
        String studentName = (String) arguments.get("studentName");
        __result.putString("studentName", studentName);
      }
      if (arguments.containsKey("studentId")) {
        // Unboxes the Long that the constructor or setStudentId stored; it is never null.
        long studentId = (long) arguments.get("studentId");
        __result.putLong("studentId", studentId);
      }
      if (arguments.containsKey("purchaseAmount")) {
        String purchaseAmount = (String) arguments.get("purchaseAmount");
        __result.putString("purchaseAmount", purchaseAmount);
      }
      if (arguments.containsKey("vendorCharge")) {
        String vendorCharge = (String) arguments.get("vendorCharge");
        __result.putString("vendorCharge", vendorCharge);
      }
      if (arguments.containsKey("systemCharge")) {
        String systemCharge = (String) arguments.get("systemCharge");
        __result.putString("systemCharge", systemCharge);
      }
      if (arguments.containsKey("totalCharges")) {
        String totalCharges = (String) arguments.get("totalCharges");
        __result.putString("totalCharges", totalCharges);
      }
      if (arguments.containsKey("newWalletBalance")) {
        String newWalletBalance = (String) arguments.get("newWalletBalance");
        __result.putString("newWalletBalance", newWalletBalance);
      }
      if (arguments.containsKey("previousBalance")) {
        String previousBalance = (String) arguments.get("previousBalance");
        __result.putString("previousBalance", previousBalance);
      }
      if (arguments.containsKey("transactionId")) {
        String transactionId = (String) arguments.get("transactionId");
        __result.putString("transactionId", transactionId);
      }
      if (arguments.containsKey("dateTime")) {
        String dateTime = (String) arguments.get("dateTime");
        __result.putString("dateTime", dateTime);
      }
      return __result;
    }

    /**
     * Shared by equals, hashCode and toString, and read by the navigation controller to pick the
     * purchase destination.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboard_to_purchase;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      return (long) arguments.get("studentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPurchaseAmount() {
      return (String) arguments.get("purchaseAmount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVendorCharge() {
      return (String) arguments.get("vendorCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSystemCharge() {
      return (String) arguments.get("systemCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTotalCharges() {
      return (String) arguments.get("totalCharges");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewWalletBalance() {
      return (String) arguments.get("newWalletBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreviousBalance() {
      return (String) arguments.get("previousBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTransactionId() {
      return (String) arguments.get("transactionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateTime() {
      return (String) arguments.get("dateTime");
    }

    /**
     * Compares arguments in the order the constructor stores them and returns at the first
     * mismatch. For two purchases that differ only in dateTime, every earlier comparison runs
     * before the result becomes false.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardToPurchase that = (ActionDashboardToPurchase) object;
      if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
        return false;
      }
      if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
        return false;
      }
      if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
        return false;
      }
      if (getStudentId() != that.getStudentId()) {
        return false;
      }
      if (arguments.containsKey("purchaseAmount") != that.arguments.containsKey("purchaseAmount")) {
        return false;
      }
      // String.equals is exact, so amounts written differently compare unequal even when they mean
      // the same number: "10.00" does not equal "10.0".
      if (getPurchaseAmount() != null ? !getPurchaseAmount().equals(that.getPurchaseAmount()) : that.getPurchaseAmount() != null) {
        return false;
      }
      if (arguments.containsKey("vendorCharge") != that.arguments.containsKey("vendorCharge")) {
        return false;
      }
      if (getVendorCharge() != null ? !getVendorCharge().equals(that.getVendorCharge()) : that.getVendorCharge() != null) {
        return false;
      }
      if (arguments.containsKey("systemCharge") != that.arguments.containsKey("systemCharge")) {
        return false;
      }
      if (getSystemCharge() != null ? !getSystemCharge().equals(that.getSystemCharge()) : that.getSystemCharge() != null) {
        return false;
      }
      if (arguments.containsKey("totalCharges") != that.arguments.containsKey("totalCharges")) {
        return false;
      }
      if (getTotalCharges() != null ? !getTotalCharges().equals(that.getTotalCharges()) : that.getTotalCharges() != null) {
        return false;
      }
      if (arguments.containsKey("newWalletBalance") != that.arguments.containsKey("newWalletBalance")) {
        return false;
      }
      if (getNewWalletBalance() != null ? !getNewWalletBalance().equals(that.getNewWalletBalance()) : that.getNewWalletBalance() != null) {
        return false;
      }
      if (arguments.containsKey("previousBalance") != that.arguments.containsKey("previousBalance")) {
        return false;
      }
      if (getPreviousBalance() != null ? !getPreviousBalance().equals(that.getPreviousBalance()) : that.getPreviousBalance() != null) {
        return false;
      }
      if (arguments.containsKey("transactionId") != that.arguments.containsKey("transactionId")) {
        return false;
      }
      if (getTransactionId() != null ? !getTransactionId().equals(that.getTransactionId()) : that.getTransactionId() != null) {
        return false;
      }
      if (arguments.containsKey("dateTime") != that.arguments.containsKey("dateTime")) {
        return false;
      }
      if (getDateTime() != null ? !getDateTime().equals(that.getDateTime()) : that.getDateTime() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * String.hashCode depends only on characters, so two purchases built from equal text hash the
     * same even when they hold different String objects.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
      // Same high-and-low bit fold as Long.hashCode. A studentId below 2^31 and not negative
      // hashes to itself before being mixed into result.
      result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
      result = 31 * result + (getPurchaseAmount() != null ? getPurchaseAmount().hashCode() : 0);
      result = 31 * result + (getVendorCharge() != null ? getVendorCharge().hashCode() : 0);
      result = 31 * result + (getSystemCharge() != null ? getSystemCharge().hashCode() : 0);
      result = 31 * result + (getTotalCharges() != null ? getTotalCharges().hashCode() : 0);
      result = 31 * result + (getNewWalletBalance() != null ? getNewWalletBalance().hashCode() : 0);
      result = 31 * result + (getPreviousBalance() != null ? getPreviousBalance().hashCode() : 0);
      result = 31 * result + (getTransactionId() != null ? getTransactionId().hashCode() : 0);
      result = 31 * result + (getDateTime() != null ? getDateTime().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists all ten arguments by name after the action id, reading each through its getter at the
     * time of the call.
     */
    @Override
    public String toString() {
      return "ActionDashboardToPurchase(actionId=" + getActionId() + "){"
          + "studentName=" + getStudentName()
          + ", studentId=" + getStudentId()
          + ", purchaseAmount=" + getPurchaseAmount()
          + ", vendorCharge=" + getVendorCharge()
          + ", systemCharge=" + getSystemCharge()
          + ", totalCharges=" + getTotalCharges()
          + ", newWalletBalance=" + getNewWalletBalance()
          + ", previousBalance=" + getPreviousBalance()
          + ", transactionId=" + getTransactionId()
          + ", dateTime=" + getDateTime()
          + "}";
    }
  }

  /**
   * Carries the cashout-success arguments. It stores values the same way as
   * ActionDashboardToPurchase, but uses withdrawalAmount in place of purchaseAmount and places the
   * three charge keys last.
   */
  public static class ActionDashboardToCashoutSuccess implements NavDirections {
    /**
     * Holds one Long under studentId and a String under each of the other nine keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in this parameter order, so a null vendorCharge is reported only after every
     * earlier argument has passed its check.
     */
    private ActionDashboardToCashoutSuccess(@NonNull String studentName, long studentId,
        @NonNull String withdrawalAmount, @NonNull String newWalletBalance,
        @NonNull String previousBalance, @NonNull String transactionId, @NonNull String dateTime,
        @NonNull String vendorCharge, @NonNull String systemCharge,
        @NonNull String totalCharges) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      // Autoboxed without a check; any long value, including zero or a negative number, is kept as
      // given.
      this.arguments.put("studentId", studentId);
      if (withdrawalAmount == null) {
        throw new IllegalArgumentException("Argument \"withdrawalAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("withdrawalAmount", withdrawalAmount);
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    /**
     * Replaces the withdrawal text and returns this for chaining. A null argument throws before
     * the map changes, so the old value stays.
     */
    @NonNull
    public ActionDashboardToCashoutSuccess setWithdrawalAmount(@NonNull String withdrawalAmount) {
      if (withdrawalAmount == null) {
        throw new IllegalArgumentException("Argument \"withdrawalAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("withdrawalAmount", withdrawalAmount);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @NonNull
    public ActionDashboardToCashoutSuccess setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    /**
     * Writes the keys in the constructor's order. Bundle lookup is by name, so this order has no
     * effect on what the destination reads.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("studentName")) {
        String studentName = (String) arguments.get("studentName");
        __result.putString("studentName", studentName);
      }
      if (arguments.containsKey("studentId")) {
        // Unboxes the stored Long; the constructor guarantees the key is present.
        long studentId = (long) arguments.get("studentId");
        __result.putLong("studentId", studentId);
      }
      if (arguments.containsKey("withdrawalAmount")) {
        String withdrawalAmount = (String) arguments.get("withdrawalAmount");
        __result.putString("withdrawalAmount", withdrawalAmount);
      }
      if (arguments.containsKey("newWalletBalance")) {
        String newWalletBalance = (String) arguments.get("newWalletBalance");
        __result.putString("newWalletBalance", newWalletBalance);
      }
      if (arguments.containsKey("previousBalance")) {
        String previousBalance = (String) arguments.get("previousBalance");
        __result.putString("previousBalance", previousBalance);
      }
      if (arguments.containsKey("transactionId")) {
        String transactionId = (String) arguments.get("transactionId");
        __result.putString("transactionId", transactionId);
      }
      if (arguments.containsKey("dateTime")) {
        String dateTime = (String) arguments.get("dateTime");
        __result.putString("dateTime", dateTime);
      }
      if (arguments.containsKey("vendorCharge")) {
        String vendorCharge = (String) arguments.get("vendorCharge");
        __result.putString("vendorCharge", vendorCharge);
      }
      if (arguments.containsKey("systemCharge")) {
        String systemCharge = (String) arguments.get("systemCharge");
        __result.putString("systemCharge", systemCharge);
      }
      if (arguments.containsKey("totalCharges")) {
        String totalCharges = (String) arguments.get("totalCharges");
        __result.putString("totalCharges", totalCharges);
      }
      return __result;
    }

    /**
     * The only action id in this class with underscores after "to"; the constant name must match
     * the navigation resource exactly for the class to compile.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dashboard_to_cashout_success;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      return (long) arguments.get("studentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWithdrawalAmount() {
      return (String) arguments.get("withdrawalAmount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewWalletBalance() {
      return (String) arguments.get("newWalletBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreviousBalance() {
      return (String) arguments.get("previousBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTransactionId() {
      return (String) arguments.get("transactionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateTime() {
      return (String) arguments.get("dateTime");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVendorCharge() {
      return (String) arguments.get("vendorCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSystemCharge() {
      return (String) arguments.get("systemCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTotalCharges() {
      return (String) arguments.get("totalCharges");
    }

    /**
     * Same rules as the other equals methods: class identity first, then presence and value of
     * each of the ten arguments, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardToCashoutSuccess that = (ActionDashboardToCashoutSuccess) object;
      if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
        return false;
      }
      if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
        return false;
      }
      if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
        return false;
      }
      if (getStudentId() != that.getStudentId()) {
        return false;
      }
      if (arguments.containsKey("withdrawalAmount") != that.arguments.containsKey("withdrawalAmount")) {
        return false;
      }
      // Exact text comparison, so "50" and "50.00" count as different withdrawals.
      if (getWithdrawalAmount() != null ? !getWithdrawalAmount().equals(that.getWithdrawalAmount()) : that.getWithdrawalAmount() != null) {
        return false;
      }
      if (arguments.containsKey("newWalletBalance") != that.arguments.containsKey("newWalletBalance")) {
        return false;
      }
      if (getNewWalletBalance() != null ? !getNewWalletBalance().equals(that.getNewWalletBalance()) : that.getNewWalletBalance() != null) {
        return false;
      }
      if (arguments.containsKey("previousBalance") != that.arguments.containsKey("previousBalance")) {
        return false;
      }
      if (getPreviousBalance() != null ? !getPreviousBalance().equals(that.getPreviousBalance()) : that.getPreviousBalance() != null) {
        return false;
      }
      if (arguments.containsKey("transactionId") != that.arguments.containsKey("transactionId")) {
        return false;
      }
      if (getTransactionId() != null ? !getTransactionId().equals(that.getTransactionId()) : that.getTransactionId() != null) {
        return false;
      }
      if (arguments.containsKey("dateTime") != that.arguments.containsKey("dateTime")) {
        return false;
      }
      if (getDateTime() != null ? !getDateTime().equals(that.getDateTime()) : that.getDateTime() != null) {
        return false;
      }
      if (arguments.containsKey("vendorCharge") != that.arguments.containsKey("vendorCharge")) {
        return false;
      }
      if (getVendorCharge() != null ? !getVendorCharge().equals(that.getVendorCharge()) : that.getVendorCharge() != null) {
        return false;
      }
      if (arguments.containsKey("systemCharge") != that.arguments.containsKey("systemCharge")) {
        return false;
      }
      if (getSystemCharge() != null ? !getSystemCharge().equals(that.getSystemCharge()) : that.getSystemCharge() != null) {
        return false;
      }
      if (arguments.containsKey("totalCharges") != that.arguments.containsKey("totalCharges")) {
        return false;
      }
      if (getTotalCharges() != null ? !getTotalCharges().equals(that.getTotalCharges()) : that.getTotalCharges() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Hashes the same values that equals compares, in the same order, so two cashouts that are
     * equal always give the same hash.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
      // Folds the 64-bit id into 32 bits; ids that differ only in bits the fold cancels out can
      // share this part of the hash, which equals still tells apart.
      result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
      result = 31 * result + (getWithdrawalAmount() != null ? getWithdrawalAmount().hashCode() : 0);
      result = 31 * result + (getNewWalletBalance() != null ? getNewWalletBalance().hashCode() : 0);
      result = 31 * result + (getPreviousBalance() != null ? getPreviousBalance().hashCode() : 0);
      result = 31 * result + (getTransactionId() != null ? getTransactionId().hashCode() : 0);
      result = 31 * result + (getDateTime() != null ? getDateTime().hashCode() : 0);
      result = 31 * result + (getVendorCharge() != null ? getVendorCharge().hashCode() : 0);
      result = 31 * result + (getSystemCharge() != null ? getSystemCharge().hashCode() : 0);
      result = 31 * result + (getTotalCharges() != null ? getTotalCharges().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the action id followed by the ten arguments in constructor order, with studentId
     * printed as a plain number.
     */
    @Override
    public String toString() {
      return "ActionDashboardToCashoutSuccess(actionId=" + getActionId() + "){"
          + "studentName=" + getStudentName()
          + ", studentId=" + getStudentId()
          + ", withdrawalAmount=" + getWithdrawalAmount()
          + ", newWalletBalance=" + getNewWalletBalance()
          + ", previousBalance=" + getPreviousBalance()
          + ", transactionId=" + getTransactionId()
          + ", dateTime=" + getDateTime()
          + ", vendorCharge=" + getVendorCharge()
          + ", systemCharge=" + getSystemCharge()
          + ", totalCharges=" + getTotalCharges()
          + "}";
    }
  }
}
