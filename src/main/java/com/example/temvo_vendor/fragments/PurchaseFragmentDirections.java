/*
 * Describes the navigation step from the purchase screen to the success screen and the ten receipt
 * values it carries: nine strings and one long id. A caller gets an action from the static factory
 * and may overwrite single values with the chaining setters. It then hands the action to the
 * navigation library, which reads getActionId for the destination and getArguments for the Bundle.
 * Every value lives in one untyped map keyed by argument name, and every setter, getter, the
 * Bundle copy, equals, hashCode and toString use the same key strings, so renaming a key in one
 * place means renaming it everywhere.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

import java.util.HashMap;

public class PurchaseFragmentDirections {
  /**
   * Private, so the class only serves as a holder for the static factory and is never
   * instantiated.
   */
  private PurchaseFragmentDirections() {
  }

  /**
   * Passes the values straight to the private constructor, which is the only way to get an action;
   * a null in any string argument throws IllegalArgumentException before an action exists.
   */
  public static ActionPurchaseToSuccess actionPurchaseToSuccess(
      @NonNull String studentName, long studentId, @NonNull String purchaseAmount,
      @NonNull String vendorCharge, @NonNull String systemCharge, @NonNull String totalCharges,
      @NonNull String newWalletBalance, @NonNull String previousBalance,
      @NonNull String transactionId, @NonNull String dateTime) {
    return new ActionPurchaseToSuccess(studentName, studentId, purchaseAmount, vendorCharge, systemCharge, totalCharges, newWalletBalance, previousBalance, transactionId, dateTime);
  }

  /**
   * Mutable action: setters change the stored values in place and return the same instance, so
   * changing a shared instance after handing it out changes what later getArguments calls produce.
   */
  public static class ActionPurchaseToSuccess implements NavDirections {
    /**
     * Raw map from argument name to value; strings are stored as String and the id as a boxed
     * Long, and the getters and getArguments cast them back, so a value stored under a key with
     * another type would fail at those casts.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks each string for null and stores the values in argument order; a null anywhere throws
     * at that point, and the half-filled map is discarded with the unfinished object. After a
     * normal return all ten keys are present.
     */
    @SuppressWarnings("unchecked")
    private ActionPurchaseToSuccess(@NonNull String studentName, long studentId,
        @NonNull String purchaseAmount, @NonNull String vendorCharge, @NonNull String systemCharge,
        @NonNull String totalCharges, @NonNull String newWalletBalance,
        @NonNull String previousBalance, @NonNull String transactionId,
        @NonNull String dateTime) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      // The id is a primitive long, so it needs no null check; put autoboxes it to Long.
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
     * Replaces the name under the same key. Like every string setter here, it rejects null with
     * IllegalArgumentException and returns this so calls can chain, e.g.
     * actionPurchaseToSuccess(...).setStudentName(name).setStudentId(7).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    /**
     * Overwrites the boxed id; any long, including zero or a negative value, is accepted
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setPurchaseAmount(@NonNull String purchaseAmount) {
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    /**
     * The map holds one value per key, so repeated calls to this or any setter keep only the last
     * value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPurchaseToSuccess setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    /**
     * Copies the map into a fresh Bundle under the same key names the destination reads back. Each
     * key is guarded by containsKey, but the constructor puts all ten, so every value is copied:
     * strings go in through putString and the id through putLong. A new Bundle is built on each
     * call, so later setter calls do not affect an earlier result.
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
        // Unboxes the stored Long; the cast holds because the constructor and setStudentId are the
        // only writers of this key.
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
     * Tells the navigation library which action in the navigation graph to follow; equals and
     * hashCode also include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_purchase_to_success;
    }

    /**
     * Getters cast straight from the map with no presence check; because the constructor fills
     * every key, each getter returns the last value set.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    /**
     * Unboxing would throw NullPointerException if the key were absent, and the constructor
     * prevents that by always putting it.
     */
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
     * Two actions are equal when they have the same class, agree on which keys are present, agree
     * on every value and share the action id. Strings are compared with a null-safe equals and the
     * id with ==. The first mismatch returns false without checking the rest.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPurchaseToSuccess that = (ActionPurchaseToSuccess) object;
      // Presence is compared before value, so a missing key is not confused with a key that holds
      // null.
      if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
        return false;
      }
      if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
        return false;
      }
      if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
        return false;
      }
      // Primitive comparison after unboxing, e.g. ids 42 and 42 match even when they are held in
      // different Long objects.
      if (getStudentId() != that.getStudentId()) {
        return false;
      }
      if (arguments.containsKey("purchaseAmount") != that.arguments.containsKey("purchaseAmount")) {
        return false;
      }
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
      // Compared last, in the same position it takes in hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value into result with the multiplier 31, in the same order that equals checks
     * them, so equal actions always get equal hashes; a null string adds 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
      // Mixes the high and low 32 bits of the id before truncating to int; e.g. id 5 gives 5 ^ 0 =
      // 5, while id 2^32 gives (2^32 ^ 1) truncated, which is 1 rather than 0.
      result = 31 * result + (int)(getStudentId() ^ (getStudentId() >>> 32));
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
     * Lists the action id and all ten argument values for logs and debugging; it uses the getters,
     * so it reflects the current map contents.
     */
    @Override
    public String toString() {
      return "ActionPurchaseToSuccess(actionId=" + getActionId() + "){"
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
}
