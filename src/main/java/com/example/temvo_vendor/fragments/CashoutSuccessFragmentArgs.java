/*
 * Holds the ten values shown after a cash-out succeeds: a student name, a numeric student id and
 * eight strings for amounts, balances, charges, the transaction id and the date-time. They are
 * kept in a single map and can be converted to or from an Android Bundle or a SavedStateHandle for
 * use with the Navigation library. The static readers fromBundle and fromSavedStateHandle check
 * each key in a fixed order and throw IllegalArgumentException on the first one that is missing or
 * null. The nested Builder stages the same ten entries in its own map and copies them into a new
 * instance on build. Every way of creating an instance puts all ten keys, so the getters and the
 * to-converters always find a value for each.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements NavArgs so the Navigation library can treat it as a fragment's typed argument set;
 * instances can only be made through the two static readers or the Builder, because both
 * constructors are private.
 */
public class CashoutSuccessFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map for the static readers, which then fill in all ten keys one by one
   * before returning.
   */
  private CashoutSuccessFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so later Builder setter calls cannot
   * change an instance that has already been built.
   */
  private CashoutSuccessFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads all ten arguments from a Bundle and fails fast. The first key that is absent, or that
   * has a null String value, throws IllegalArgumentException, and no partly filled instance is
   * returned. The key order in this method sets which missing argument is reported when several
   * are missing.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static CashoutSuccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CashoutSuccessFragmentArgs __result = new CashoutSuccessFragmentArgs();
    // The class loader is set before any read, because the first get on a Bundle unparcels its
    // contents and needs a loader that can resolve the app's classes.
    bundle.setClassLoader(CashoutSuccessFragmentArgs.class.getClassLoader());
    // containsKey separates a missing key from a key that is present with a null value, and each
    // case gets its own exception message.
    if (bundle.containsKey("studentName")) {
      String studentName;
      // If the key holds a value that is not a String, Bundle.getString returns null instead of
      // throwing. That value then fails the null check below and is reported as a null argument.
      studentName = bundle.getString("studentName");
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("studentId")) {
      long studentId;
      // A primitive long cannot be null, so there is no null check here. Bundle.getLong returns 0
      // when the key holds a value of another type, so a mistyped studentId comes through as 0
      // rather than raising an error.
      studentId = bundle.getLong("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("withdrawalAmount")) {
      String withdrawalAmount;
      withdrawalAmount = bundle.getString("withdrawalAmount");
      if (withdrawalAmount == null) {
        throw new IllegalArgumentException("Argument \"withdrawalAmount\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("withdrawalAmount", withdrawalAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"withdrawalAmount\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newWalletBalance")) {
      String newWalletBalance;
      newWalletBalance = bundle.getString("newWalletBalance");
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newWalletBalance", newWalletBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"newWalletBalance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("previousBalance")) {
      String previousBalance;
      previousBalance = bundle.getString("previousBalance");
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousBalance", previousBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"previousBalance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("transactionId")) {
      String transactionId;
      transactionId = bundle.getString("transactionId");
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transactionId", transactionId);
    } else {
      throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateTime")) {
      String dateTime;
      dateTime = bundle.getString("dateTime");
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateTime", dateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vendorCharge")) {
      String vendorCharge;
      vendorCharge = bundle.getString("vendorCharge");
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorCharge", vendorCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorCharge\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("systemCharge")) {
      String systemCharge;
      systemCharge = bundle.getString("systemCharge");
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("systemCharge", systemCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"systemCharge\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("totalCharges")) {
      String totalCharges;
      totalCharges = bundle.getString("totalCharges");
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("totalCharges", totalCharges);
    } else {
      throw new IllegalArgumentException("Required argument \"totalCharges\" is missing and does not have an android:defaultValue");
    }
    // At this point the map holds exactly the ten keys.
    return __result;
  }

  /**
   * Works like fromBundle but reads from a SavedStateHandle, where a key can be present with a
   * stored null. Each String is still checked after it is read. Contains-then-get gives the same
   * two failure messages as the Bundle path.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static CashoutSuccessFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CashoutSuccessFragmentArgs __result = new CashoutSuccessFragmentArgs();
    // SavedStateHandle.get is generic, so the String assignment inserts a cast. A non-String value
    // under this key throws ClassCastException, not IllegalArgumentException.
    if (savedStateHandle.contains("studentName")) {
      String studentName;
      studentName = savedStateHandle.get("studentName");
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("studentId")) {
      long studentId;
      // The value is cast to Long and unboxed. It must have been stored as a Long, which is what
      // toSavedStateHandle writes; an Integer or other type under this key throws
      // ClassCastException.
      studentId = savedStateHandle.get("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("withdrawalAmount")) {
      String withdrawalAmount;
      withdrawalAmount = savedStateHandle.get("withdrawalAmount");
      if (withdrawalAmount == null) {
        throw new IllegalArgumentException("Argument \"withdrawalAmount\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("withdrawalAmount", withdrawalAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"withdrawalAmount\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("newWalletBalance")) {
      String newWalletBalance;
      newWalletBalance = savedStateHandle.get("newWalletBalance");
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newWalletBalance", newWalletBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"newWalletBalance\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("previousBalance")) {
      String previousBalance;
      previousBalance = savedStateHandle.get("previousBalance");
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousBalance", previousBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"previousBalance\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("transactionId")) {
      String transactionId;
      transactionId = savedStateHandle.get("transactionId");
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transactionId", transactionId);
    } else {
      throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dateTime")) {
      String dateTime;
      dateTime = savedStateHandle.get("dateTime");
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateTime", dateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vendorCharge")) {
      String vendorCharge;
      vendorCharge = savedStateHandle.get("vendorCharge");
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorCharge", vendorCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorCharge\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("systemCharge")) {
      String systemCharge;
      systemCharge = savedStateHandle.get("systemCharge");
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("systemCharge", systemCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"systemCharge\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("totalCharges")) {
      String totalCharges;
      totalCharges = savedStateHandle.get("totalCharges");
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("totalCharges", totalCharges);
    } else {
      throw new IllegalArgumentException("Required argument \"totalCharges\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The getters only cast the map entry. They rely on the construction paths having put all ten
   * keys with values of the right type.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getStudentName() {
    return (String) arguments.get("studentName");
  }

  @SuppressWarnings("unchecked")
  public long getStudentId() {
    // Casting an Object to long first casts it to Long and then unboxes it, so a value of any
    // other type here would throw ClassCastException.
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
   * Writes each present entry into a new Bundle with the put method for its type. Every instance
   * holds all ten keys, so the result holds all ten, which is what fromBundle requires when it
   * reads them back. For example, the output of toBundle passed to fromBundle gives an instance
   * equal to this one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.putString("studentName", studentName);
    }
    if (arguments.containsKey("studentId")) {
      long studentId = (long) arguments.get("studentId");
      // putLong keeps studentId as a primitive long, so fromBundle's getLong reads it back
      // unchanged and does not fall back to 0.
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
   * Builds a fresh SavedStateHandle with the same ten key-value pairs. This is the counterpart of
   * fromSavedStateHandle: what it writes there can be read back without a type mismatch.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.set("studentName", studentName);
    }
    if (arguments.containsKey("studentId")) {
      long studentId = (long) arguments.get("studentId");
      // The long is autoboxed to Long by set, which matches the Long unboxing that
      // fromSavedStateHandle does on studentId.
      __result.set("studentId", studentId);
    }
    if (arguments.containsKey("withdrawalAmount")) {
      String withdrawalAmount = (String) arguments.get("withdrawalAmount");
      __result.set("withdrawalAmount", withdrawalAmount);
    }
    if (arguments.containsKey("newWalletBalance")) {
      String newWalletBalance = (String) arguments.get("newWalletBalance");
      __result.set("newWalletBalance", newWalletBalance);
    }
    if (arguments.containsKey("previousBalance")) {
      String previousBalance = (String) arguments.get("previousBalance");
      __result.set("previousBalance", previousBalance);
    }
    if (arguments.containsKey("transactionId")) {
      String transactionId = (String) arguments.get("transactionId");
      __result.set("transactionId", transactionId);
    }
    if (arguments.containsKey("dateTime")) {
      String dateTime = (String) arguments.get("dateTime");
      __result.set("dateTime", dateTime);
    }
    if (arguments.containsKey("vendorCharge")) {
      String vendorCharge = (String) arguments.get("vendorCharge");
      __result.set("vendorCharge", vendorCharge);
    }
    if (arguments.containsKey("systemCharge")) {
      String systemCharge = (String) arguments.get("systemCharge");
      __result.set("systemCharge", systemCharge);
    }
    if (arguments.containsKey("totalCharges")) {
      String totalCharges = (String) arguments.get("totalCharges");
      __result.set("totalCharges", totalCharges);
    }
    return __result;
  }

  /**
   * Two instances are equal when, for each of the ten keys in turn, both hold or both lack the key
   * and the values match. It returns false at the first difference, so the cost depends on how
   * early the instances diverge.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass is compared instead of instanceof, so an object of any other runtime class is never
    // equal, even one whose map holds the same entries.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CashoutSuccessFragmentArgs that = (CashoutSuccessFragmentArgs) object;
    // Presence is checked before the value, so an instance that lacks a key is not equal to one
    // that holds it, even when the values the getters return would compare equal.
    if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
      return false;
    }
    if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
      return false;
    }
    if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
      return false;
    }
    // studentId is compared with != on primitives, so 42 equals 42 regardless of which boxed Long
    // object the map holds.
    if (getStudentId() != that.getStudentId()) {
      return false;
    }
    if (arguments.containsKey("withdrawalAmount") != that.arguments.containsKey("withdrawalAmount")) {
      return false;
    }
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
    return true;
  }

  /**
   * Combines the ten fields in the same order used by equals, starting from 1 and multiplying by
   * 31 before each field is added, so equal instances give equal codes. A null String would add 0;
   * for example, a null first field leaves result at 31 * 1 + 0 = 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
    // The long is folded into an int by XOR-ing its high 32 bits into its low 32 bits. For
    // studentId 5 the high half is 0, so 5 is added. For 4294967296 (2^32) the shift gives 1, the
    // XOR gives 4294967297, and the int cast keeps the low bits, which gives 1.
    result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
    result = 31 * result + (getWithdrawalAmount() != null ? getWithdrawalAmount().hashCode() : 0);
    result = 31 * result + (getNewWalletBalance() != null ? getNewWalletBalance().hashCode() : 0);
    result = 31 * result + (getPreviousBalance() != null ? getPreviousBalance().hashCode() : 0);
    result = 31 * result + (getTransactionId() != null ? getTransactionId().hashCode() : 0);
    result = 31 * result + (getDateTime() != null ? getDateTime().hashCode() : 0);
    result = 31 * result + (getVendorCharge() != null ? getVendorCharge().hashCode() : 0);
    result = 31 * result + (getSystemCharge() != null ? getSystemCharge().hashCode() : 0);
    result = 31 * result + (getTotalCharges() != null ? getTotalCharges().hashCode() : 0);
    return result;
  }

  /**
   * Lists all ten fields in declaration order. studentId is printed in decimal, and each String is
   * printed as it is, without quotes.
   */
  @Override
  public String toString() {
    return "CashoutSuccessFragmentArgs{"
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

  /**
   * Mutable staging area for a new argument set. Either start from all ten values or from an
   * existing instance, change any of them with the chained setters, then call build. The Builder
   * keeps its own map, separate from any instance.
   */
  public static final class Builder {
    /**
     * Like the outer map, this map holds nine String values and one boxed Long under the same ten
     * keys. Every constructor fills all ten, so the Builder getters also always find a value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters on this Builder never change the original
     * instance. The original already holds all ten keys, so the Builder starts complete.
     */
    public Builder(CashoutSuccessFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires every argument up front, so build can never produce an instance with a key missing.
     * Each String is checked just before it is stored.
     */
    public Builder(@NonNull String studentName, long studentId, @NonNull String withdrawalAmount,
        @NonNull String newWalletBalance, @NonNull String previousBalance,
        @NonNull String transactionId, @NonNull String dateTime, @NonNull String vendorCharge,
        @NonNull String systemCharge, @NonNull String totalCharges) {
      // The checks are mixed in with the puts, so a null in, say, withdrawalAmount throws after
      // studentName and studentId are already stored. The constructor then throws and the
      // half-filled Builder is never returned to the caller.
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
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

    /**
     * Can be called more than once. Each call copies the current map into a separate instance
     * through the private map constructor.
     */
    @NonNull
    public CashoutSuccessFragmentArgs build() {
      // Because of the copy in that constructor, setting new values on this Builder after build
      // leaves the returned instance unchanged.
      CashoutSuccessFragmentArgs result = new CashoutSuccessFragmentArgs(arguments);
      return result;
    }

    /**
     * Each String setter rejects null with the same message as the readers and constructors,
     * replaces the previous value under its key, and returns this Builder so calls can be chained.
     */
    @NonNull
    public Builder setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    /**
     * There is no null check because the parameter is a primitive. Any long, including 0 and
     * negative values, is stored as it is.
     */
    @NonNull
    public Builder setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    @NonNull
    public Builder setWithdrawalAmount(@NonNull String withdrawalAmount) {
      if (withdrawalAmount == null) {
        throw new IllegalArgumentException("Argument \"withdrawalAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("withdrawalAmount", withdrawalAmount);
      return this;
    }

    @NonNull
    public Builder setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @NonNull
    public Builder setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @NonNull
    public Builder setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @NonNull
    public Builder setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    @NonNull
    public Builder setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @NonNull
    public Builder setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @NonNull
    public Builder setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    /**
     * The Builder getters return the currently staged value, so they reflect any setter called
     * since the Builder was constructed.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      // As in the outer class, this casts to Long and then unboxes, which works because every
      // constructor stores studentId as a Long.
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

    /**
     * Returns the staged totalCharges, which is either the constructor argument or the value from
     * the latest setTotalCharges call.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getTotalCharges() {
      return (String) arguments.get("totalCharges");
    }
  }
}
